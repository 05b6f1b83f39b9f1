/*
 * Shows one RecyclerView row per voucher that can take protection, with its title, a price
 * prefixed by the given currency symbol, a refund-until date and a checkbox. Taps on a row's
 * checkbox area go to the OnItemSelectedCallback with the row position. The adapter only reads the
 * list and never changes it, so the callback owner has to update the items and notify the adapter
 * before the rows redraw.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemVveWowcherBenefitsBinding;
import com.caldetec.wowcher.ui.secondcheckout.callback.OnItemSelectedCallback;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersAvailableForPmv;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class PmvDropDownBenefitsAdapter extends RecyclerView.Adapter<PmvDropDownBenefitsAdapter.PmvDropdownViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference. Positions passed to the callback index into it, so it must
     * stay in step with what the adapter was last notified about.
     */
    private List<VouchersAvailableForPmv> protectMyVoucherList;
    private OnItemSelectedCallback onItemSelectedCallback;
    private String currencySymbol;

    public PmvDropDownBenefitsAdapter(Context mContext, List<VouchersAvailableForPmv> protectMyVoucherList, OnItemSelectedCallback onItemSelectedCallback, String currencySymbol) {
        this.mContext = mContext;
        this.protectMyVoucherList = protectMyVoucherList;
        this.onItemSelectedCallback = onItemSelectedCallback;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public PmvDropdownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVveWowcherBenefitsBinding itemVveWowcherBenefitsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_vve_wowcher_benefits, parent, false);
        return new PmvDropdownViewHolder(itemVveWowcherBenefitsBinding);
    }

    @Override
    public void onBindViewHolder(PmvDropdownViewHolder holder, int position) {
        VouchersAvailableForPmv vouchersAvailableForPmv = protectMyVoucherList.get(position);

        holder.binding.txtProductName.setText(vouchersAvailableForPmv.getVoucherTitle());
        // Price text is the currency symbol followed directly by Utils.round of the amount, with
        // no space between them.
        holder.binding.txtPrice.setText(currencySymbol + Utils.round(vouchersAvailableForPmv.getProtectMyVoucherPrice().getAmount()));
        holder.binding.txtExtendValidity.setText(mContext.getString(R.string.refund_until) + " " +
                vouchersAvailableForPmv.getRefundUntilDate());

        // The checkbox shows unchecked only when the user excluded this voucher; every other item
        // shows checked.
        if (vouchersAvailableForPmv.isExcludedByUser()) {
            holder.binding.checkbox.setChecked(false);
        } else {
            holder.binding.checkbox.setChecked(true);
        }

        // The divider under the last row is hidden. With one item, position 0 is also the last
        // position, so both branches end the same way.
        if (getItemCount() == 1) {
            holder.binding.line.setVisibility(View.GONE);
        } else {
            if (position == getItemCount() - 1) {
                holder.binding.line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return protectMyVoucherList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class PmvDropdownViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that onBindViewHolder can fill the views of a recycled holder.
         */
        public ItemVveWowcherBenefitsBinding binding;

        public PmvDropdownViewHolder(@NonNull ItemVveWowcherBenefitsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

            itemView.layoutCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The second argument is the item's current inclusion state, true when it is
                    // not excluded, not a toggled value. The callback decides what to change.
                    if (protectMyVoucherList.get(PmvDropdownViewHolder.this.getBindingAdapterPosition()).isExcludedByUser()) {
                        onItemSelectedCallback.onItemSelected(getBindingAdapterPosition(), false);
                    } else {
                        onItemSelectedCallback.onItemSelected(getBindingAdapterPosition(), true);

                    }
                }
            });

        }
    }
}
