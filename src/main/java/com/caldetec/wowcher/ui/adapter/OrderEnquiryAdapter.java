/*
 * Lists deal vouchers for an order enquiry below one header row and opens
 * OrderEnquiryDetailActivity for the voucher that is tapped. Position 0 is always the header, so
 * getItemCount adds one and onBindViewHolder reads the voucher at position minus one. The header
 * text is set once, when its holder is created. Item rows get the voucher's product and status and
 * a new click listener on each bind.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.ui.OrderEnquiryDetailActivity;
import com.caldetec.wowcher.ui.R;

import java.util.List;

public class OrderEnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private List<DealVoucher> listDealVouchers;
    private Context context;

    public OrderEnquiryAdapter(Context context, List<DealVoucher> listDealVouchers) {
        // The list must not be null, because getItemCount calls size() on it.
        this.listDealVouchers = listDealVouchers;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_enquiry_row, parent, false);
            return new OrderHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_enquiry_row_header, parent, false);
            return new OrderHeaderHolder(itemView);
        }
        // Only the two types from getItemViewType should reach here; any other value fails at once
        // with an exception.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position > 0 also excludes the header slot, so position - 1 always falls inside the
        // list; for example, position 1 shows the first voucher.
        if (holder instanceof OrderHolder && position > 0) {
            OrderHolder orderHolder = (OrderHolder) holder;
            DealVoucher dealVoucher = listDealVouchers.get(position - 1);

            orderHolder.txtDealName.setText(dealVoucher.getDealProduct());
            orderHolder.txtStatus.setText(dealVoucher.getStatus());

            orderHolder.layoutOrderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The voucher is passed as an extra, which requires DealVoucher to be
                    // Parcelable or Serializable. The boolean flag tells the detail screen it was
                    // opened from this list.
                    Intent intent = new Intent(context, OrderEnquiryDetailActivity.class);
                    intent.putExtra("order", dealVoucher);
                    intent.putExtra("is_from_order_enquiry", true);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header on its own.
        return listDealVouchers.size() + 1;
    }

    /**
     * Replaces the list without calling any notify method, so the change appears on screen only
     * after the caller triggers a notify.
     */
    public void setmDeals(List<DealVoucher> listDealVouchers) {
        this.listDealVouchers = listDealVouchers;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private class OrderHolder extends RecyclerView.ViewHolder {

        private TextView txtOrderNumber;
        private TextView txtPurchasedDate;
        private TextView txtDealName;
        private TextView txtMerchantName;
        private TextView txtStatus;
        private LinearLayout layoutOrderRow;

        OrderHolder(View itemView) {
            super(itemView);

            txtOrderNumber = itemView.findViewById(R.id.txt_order_number);
            txtPurchasedDate = itemView.findViewById(R.id.txt_purchased_date);
            txtDealName = itemView.findViewById(R.id.txt_order_name);
            txtMerchantName = itemView.findViewById(R.id.txt_merchant_name);
            txtStatus = itemView.findViewById(R.id.txt_status);
            layoutOrderRow = itemView.findViewById(R.id.layout_order_enquiry);
        }
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's context for the header
     * message. The message is set once in the constructor because onBindViewHolder does nothing
     * for the header.
     */
    private class OrderHeaderHolder extends RecyclerView.ViewHolder {

        TextView txtMsg;

        OrderHeaderHolder(View itemView) {
            super(itemView);

            txtMsg = itemView.findViewById(R.id.txt_msg);
            txtMsg.setText(context.getString(R.string.pick_order));
        }
    }
}
