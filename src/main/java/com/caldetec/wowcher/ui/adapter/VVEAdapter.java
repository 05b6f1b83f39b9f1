/*
 * Shows a header row followed by one row per voucher extension offer, and starts checkout for the
 * offer the user taps. setDataList hands over the offers and the payment data, and applies them on
 * the main thread before the list refreshes. Each item row shows the title, price and new expiry
 * date, and its action label follows the buy-now flag from that data. Tapping the action stores
 * the selection on the fragment, then launches either the express-buy or the full payment screen
 * through the supplied launcher. The launch passes the price, order ids, serialized payment data
 * and a single add-on entry.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrument;
import com.caldetec.wowcher.model.vve.VVEResponse;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.ui.MyWowchersFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.ExpressBuyActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentActivity;
import com.caldetec.wowcher.ui.paymentModule.paymentmoduleview.PaymentCompletionListener;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VVEAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MyWowchersFragment mFragment;
    /**
     * View types returned by getItemViewType; the header uses type 0 and appears only at position
     * 0.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_HEADER = 0;
    /**
     * Buy-now flag copied from the payment data in setDataList; it chooses between the extend-now
     * and extend labels on each item row.
     */
    private Boolean isBuyNow;
    /**
     * Launcher supplied by the caller; the checkout screen is started through it, so the result
     * goes back to whoever registered the launcher.
     */
    ActivityResultLauncher<Intent> startActivityForResult;

    private final Activity mContext;
    private ArrayList<VVEResponse> vveList;
    private PaymentCompletionListener paymentCompletionListener;
    /**
     * Payment data from the last setDataList; while it is null, tapping an item does nothing.
     */
    private Data paymentInstrumentData;

    private List<PaymentInstrument> paymentInstrumentList;

    public VVEAdapter(Activity mContext, MyWowchersFragment mFragment, PaymentCompletionListener paymentCompletionListener, ActivityResultLauncher<Intent> activityResultLauncher) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.paymentCompletionListener = paymentCompletionListener;
        this.startActivityForResult = activityResultLauncher;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vve_list_header, parent, false);
            holder = new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vve_item_row, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder itemHolder = (HeaderViewHolder) holder;

        } else {
            // The header occupies position 0, so list items are shifted by one
            final int itemPosition = position - 1;
            final ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.voucherLabel.setText(vveList.get(itemPosition).getVoucherTitle());
            // Price text is the currency symbol from Utils followed by the amount string as
            // received, not rounded here.
            itemHolder.extensionPrice.setText(Utils.getCurrencyType(vveList.get(itemPosition).getExtensionPrice().getCurrency(), mContext) + vveList.get(itemPosition).getExtensionPrice().getAmount());
            itemHolder.voucherExtensionDate.setText("Extend until " + vveList.get(itemPosition).getExtensionDate());

            itemHolder.extendNowText.setText(isBuyNow ? mContext.getString(R.string.extend_now) : mContext.getString(R.string.extend));
            itemHolder.extendNowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checkout starts only when payment data has arrived and the offer has an
                    // amount, because the amount is parsed to a float below.
                    if ((paymentInstrumentData != null) && (vveList.get(itemPosition).getExtensionPrice().getAmount() != null)) {
                        Intent intent;
                        Integer productOrderId = vveList.get(itemPosition).getProductOrderId();
                        Integer orderLineId = vveList.get(itemPosition).getOrderLineId();
                        Integer dealVoucherId = vveList.get(itemPosition).getDealVoucherId();
                        Float extPrice = Utils.roundFloat(Float.parseFloat(vveList.get(itemPosition).getExtensionPrice().getAmount()));
                        String currency = vveList.get(itemPosition).getExtensionPrice().getCurrency();

                        // The fragment's previous selection is cleared before the tapped offer's
                        // price, ids, buy-now flag, payment data and currency are stored on it.
                        mFragment.clearSelectedVve();
                        mFragment.setSelectedVveData(extPrice, productOrderId, orderLineId, dealVoucherId, paymentInstrumentData.getBuyNow(), paymentInstrumentData, currency);

                        // The buy-now flag is read from the payment data itself, the same value
                        // that set the label, and picks which checkout screen opens.
                        if (paymentInstrumentData.getBuyNow()) {
                            intent = new Intent(mContext, ExpressBuyActivity.class);
                        } else {
                            intent = new Intent(mContext, PaymentActivity.class);
                        }
                        // A one-entry add-on list marks this purchase as a VVE extension of the
                        // given order line and product order.
                        ArrayList<OrderLineAddon> orderLineAddonList = new ArrayList<>();
                        OrderLineAddon orderLineAddon = new OrderLineAddon();
                        orderLineAddon.setAddonType("VVE");
                        orderLineAddon.setOrderLineId(orderLineId);
                        orderLineAddon.setProductOrderId(productOrderId);
                        orderLineAddonList.add(orderLineAddon);

                        intent.putExtra("price", extPrice);
                        intent.putExtra("productOrderId", productOrderId);
                        intent.putExtra("orderLineId", orderLineId);
                        intent.putExtra("expressError", false);
                        intent.putExtra("purchaseSource", 111);
                        // The payment data is sent as a JSON string made with Gson, so the screen
                        // receives it as text rather than as an object.
                        intent.putExtra("data", new Gson().toJson(paymentInstrumentData));
                        intent.putExtra("orderList", orderLineAddonList);
                        intent.putExtra("currency", vveList.get(itemPosition).getExtensionPrice().getCurrency());
                        startActivityForResult.launch(intent);
                        // The tracking event follows the launch call and fires once for each tap
                        // that passes the checks above.
                        OmnitureTrackingManager.getInstance().trackSecondCheckout(mContext, "vve-dropdown-click", "my vouchers: vve");
                    }

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so three offers give a count of 4, with the items at
        // positions 1 to 3.
        return vveList.size() + 1;
    }

    public void setDataList(ArrayList<VVEResponse> vveList, Data paymentInstrumentData) {
        // The buy-now value is read now on the calling thread and captured for the posted task.
        final Boolean buyNow = paymentInstrumentData.getBuyNow();

        // Posting to the main looper lets setDataList be called off the UI thread. The data is
        // swapped and refreshed together, after this method returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                VVEAdapter.this.vveList = vveList;
                VVEAdapter.this.paymentInstrumentData = paymentInstrumentData;
                isBuyNow = buyNow;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position maps to list index position minus
        // one in onBindViewHolder.
        if (position == 0) {
            return VIEW_HEADER;
        } else {
            return VIEW_ITEM;
        }
    }


    /**
     * Holds the four text views of an item row, looked up once when the row is created so that
     * binding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomSemiBoldTextView voucherLabel, extensionPrice;
        CustomBoldTextView voucherExtensionDate, extendNowText;

        public ViewHolder(View v) {
            super(v);
            voucherLabel = v.findViewById(R.id.voucher_label);
            voucherExtensionDate = v.findViewById(R.id.vve_extension_date);
            extensionPrice = v.findViewById(R.id.extension_price);
            extendNowText = v.findViewById(R.id.extend_now_text);


        }
    }


    /**
     * The header row binds no data, so its holder only wraps the inflated view.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View v) {
            super(v);

        }
    }


}
