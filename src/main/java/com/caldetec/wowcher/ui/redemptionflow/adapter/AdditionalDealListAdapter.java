/*
 * Shows a list of voucher-code items in a RecyclerView, one data-bound row per item, with the
 * item's code, trimmed product title, price and rounded product image. The divider is hidden on
 * the last row. The adapter never changes the list itself: a delete tap passes the row's position
 * to the fragment's deleteComplementaryDealsFromList. The context must be a
 * RedemptionFlowActivity, because the price text casts it to read currencySymbol.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemAdditionalVoucherRedemptionBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionCheckoutFragment;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdditionalDealListAdapter extends RecyclerView.Adapter<AdditionalDealListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference, and getItemCount and binding read it at call time, so whoever
     * changes it must notify this adapter.
     */
    private final List<ValidVoucherCodesItem> validVoucherCodesItemList;
    private final RedemptionCheckoutFragment mFragment;

    public AdditionalDealListAdapter(Context context, List<ValidVoucherCodesItem> validVoucherCodesItemList, RedemptionCheckoutFragment mFragment) {
        this.context = context;
        this.validVoucherCodesItemList = validVoucherCodesItemList;
        this.mFragment = mFragment;
    }

    @NonNull
    @Override
    public AdditionalDealListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAdditionalVoucherRedemptionBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_additional_voucher_redemption, parent, false);
        return new AdditionalDealListAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalDealListAdapter.ViewHolder holder, int position) {

        // Each bind sets these four visibilities to the same fixed values, so a recycled row gets
        // this state whatever the previous item showed.
        holder.Itembinding.ivDelete.setVisibility(View.VISIBLE);
        holder.Itembinding.ivCodeStatus.setVisibility(View.GONE);
        holder.Itembinding.layoutVoucherCode.setVisibility(View.GONE);
        holder.Itembinding.tvIncDelivery.setVisibility(View.VISIBLE);

        // When the code is null or empty, tvCode is left holding whatever text it already had.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getVoucherCode()))
            holder.Itembinding.tvCode.setText(validVoucherCodesItemList.get(position).getVoucherCode());

        // getProduct() is dereferenced with no null check, so every item must carry a product for
        // binding to succeed.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getTitle())){
            holder.Itembinding.tvTitle.setText(validVoucherCodesItemList.get(position).getProduct().getTitle().trim());
        }

        if(validVoucherCodesItemList.get(position).getProduct().getPrice() != null){
            // The text is the activity's currency symbol followed by Utils.round of the price as a
            // float; a null price leaves the old text in place.
            holder.Itembinding.tvPrice.setText(((RedemptionFlowActivity)context).currencySymbol + Utils.round(validVoucherCodesItemList.get(position).getProduct().getPrice().floatValue()));
        }

        if(!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getImageUrl())){
            // Glide shows placeholder_background while loading and on failure, and clips the image
            // to corners of radius 14 pixels.
            Glide.with(context)
                    .load(validVoucherCodesItemList.get(position).getProduct().getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.Itembinding.redeemCheckoutProductImage);
        }

        // Only the final index has no divider: with 3 items, position 2 hides it while 0 and 1
        // show it. The else branch restores it on recycled rows.
        if(position == validVoucherCodesItemList.size() -1){
            holder.Itembinding.viewDevider.setVisibility(View.GONE);
        }else {
            holder.Itembinding.viewDevider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return validVoucherCodesItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemAdditionalVoucherRedemptionBinding Itembinding;

        public ViewHolder(@NonNull final ItemAdditionalVoucherRedemptionBinding itemView) {
            super(itemView.getRoot());

            this.Itembinding = itemView;
            // The listener is attached once per holder, and the position is read at click time. If
            // the holder has no binding position at that moment, the value passed on is
            // RecyclerView.NO_POSITION (-1).
            Itembinding.ivDelete.setOnClickListener(view -> {
                int absoluteAdapterPosition = getBindingAdapterPosition();
                mFragment.deleteComplementaryDealsFromList(absoluteAdapterPosition);

            });

        }
    }
}
