/*
 * Lists the voucher codes being redeemed, one data-bound row per item, each showing the code,
 * product title, price and image. The price prefix is read from the hosting redemption-flow
 * screen, so the context given to the constructor must be that activity. The list is kept by
 * reference, and getItemCount reports its current size.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemVerifyVoucherRedemptionBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class YourDetailVoucherListAdapter extends RecyclerView.Adapter<YourDetailVoucherListAdapter.ViewHolder> {

    private Context context;
    private List<ValidVoucherCodesItem> validVoucherCodesItemList;

    public YourDetailVoucherListAdapter(Context context, List<ValidVoucherCodesItem> validVoucherCodesItemList) {
        this.context = context;
        this.validVoucherCodesItemList = validVoucherCodesItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVerifyVoucherRedemptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_verify_voucher_redemption, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each text field is set only when its source value is present; empty or null values leave
        // the field as it was.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getVoucherCode())) {
            holder.Itembinding.tvCode.setText(validVoucherCodesItemList.get(position).getVoucherCode());
        }

        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getTitle())) {
            // The title is trimmed so that leading or trailing spaces in the data don't show.
            holder.Itembinding.tvTitle.setText(validVoucherCodesItemList.get(position).getProduct().getTitle().trim());
        }

        if (validVoucherCodesItemList.get(position).getProduct().getPrice() != null) {
            // The context is cast to RedemptionFlowActivity to read its currencySymbol field, and
            // the price goes through Utils.round as a float before it is appended.
            holder.Itembinding.tvPrice.setText(((RedemptionFlowActivity) context).currencySymbol + Utils.round(validVoucherCodesItemList.get(position).getProduct().getPrice().floatValue()));
        }

        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getImageUrl())) {
            // Glide loads the image with 14-pixel rounded corners and shows the placeholder both
            // while loading and when loading fails.
            Glide.with(context)
                    .load(validVoucherCodesItemList.get(position).getProduct().getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.Itembinding.redeemCheckoutProductImage);
        }

        // The divider is hidden only under the last row, and it is set both ways because holders
        // are recycled: with 3 items, the row at position 2 hides it, and a holder reused at
        // position 0 shows it again.
        if (position == validVoucherCodesItemList.size() - 1) {
            holder.Itembinding.viewDevider.setVisibility(View.GONE);
        } else {
            holder.Itembinding.viewDevider.setVisibility(View.VISIBLE);
        }

        // The code status icon stays hidden for every row in this list.
        holder.Itembinding.ivCodeStatus.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return validVoucherCodesItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemVerifyVoucherRedemptionBinding Itembinding;

        public ViewHolder(ItemVerifyVoucherRedemptionBinding itemBinding) {
            super(itemBinding.getRoot());
            this.Itembinding = itemBinding;
        }
    }
}
