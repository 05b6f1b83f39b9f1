/*
 * Shows one RecyclerView row per voucher whose validity can be extended, with its title, an
 * extension price prefixed by the given currency symbol, an extend-until date and a checkbox. Taps
 * on a row's checkbox area go to the OnItemSelectedCallback with the row position, and taps on a
 * row that is no longer bound are dropped. The adapter only reads the list and never changes it,
 * so the callback owner must update the items and notify the adapter before the checkbox redraws.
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
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class VveDropDownBenefitsAdapter extends RecyclerView.Adapter<VveDropDownBenefitsAdapter.VveDropdownViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference. Callback positions index into it, so it must match what the
     * adapter was last notified about.
     */
    private List<VouchersValidityExtension> vouchersValidityExtensionList;
    private OnItemSelectedCallback onItemSelectedCallback;
    private String currencySymbol;

    public VveDropDownBenefitsAdapter(Context mContext, List<VouchersValidityExtension> vouchersValidityExtensionList, OnItemSelectedCallback onItemSelectedCallback, String currencySymbol) {
        this.mContext = mContext;
        this.vouchersValidityExtensionList = vouchersValidityExtensionList;
        this.onItemSelectedCallback = onItemSelectedCallback;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public VveDropdownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVveWowcherBenefitsBinding itemVveWowcherBenefitsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_vve_wowcher_benefits, parent, false);
        return new VveDropdownViewHolder(itemVveWowcherBenefitsBinding);
    }

    @Override
    public void onBindViewHolder(VveDropdownViewHolder holder, int position) {
        VouchersValidityExtension vouchersValidityExtension = vouchersValidityExtensionList.get(position);

        holder.binding.txtProductName.setText(vouchersValidityExtension.getVoucherTitle());
        // Price text is the currency symbol followed directly by Utils.round of the extension
        // amount, with no space between them.
        holder.binding.txtPrice.setText(currencySymbol + Utils.round(vouchersValidityExtension.getExtensionPrice().getAmount()));
        holder.binding.txtExtendValidity.setText(mContext.getString(R.string.extend_until) + " " +
                vouchersValidityExtension.getExtensionDate());

        // The checkbox shows unchecked only when the user excluded this voucher from the
        // extension; every other item shows checked.
        if (vouchersValidityExtension.isExcludedByUser()) {
            holder.binding.checkbox.setChecked(false);
        } else {
            holder.binding.checkbox.setChecked(true);
        }

        // The divider under the last row is hidden. With a single item, position 0 is also the
        // last position, so both branches hide it.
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
        return vouchersValidityExtensionList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class VveDropdownViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that onBindViewHolder can fill the views of a recycled holder.
         */
        public ItemVveWowcherBenefitsBinding binding;

        public VveDropdownViewHolder(@NonNull ItemVveWowcherBenefitsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

            itemView.layoutCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns NO_POSITION while the row is being removed
                    // or before a pending adapter update is laid out. Returning early keeps -1
                    // from being used as a list index.
                    int position = VveDropdownViewHolder.this.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The second argument is the item's current inclusion state, true when it is
                    // not excluded, not the toggled value. Changing the flag is left to the
                    // callback.
                    if (vouchersValidityExtensionList.get(position).isExcludedByUser()) {
                        onItemSelectedCallback.onItemSelected(getBindingAdapterPosition(), false);
                    } else {
                        onItemSelectedCallback.onItemSelected(getBindingAdapterPosition(), true);

                    }
                }
            });

        }
    }
}
