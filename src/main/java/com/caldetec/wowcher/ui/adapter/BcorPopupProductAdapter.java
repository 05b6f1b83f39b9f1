/*
 * Lists product tiers in a popup as selectable cards, where the single row at selectedPosition is
 * styled as chosen and shows its quantity picker. Clicking a card moves selectedPosition, rebinds
 * every row and reports the chosen tier to OnBcorProductCallback; binding the selected row and
 * changing a quantity also report it. onBindViewHolder sets the price, saving and title fields
 * from the tier and, when the tier allows it, fills the quantity spinner through
 * initQuantitySpinner. The chosen quantity is written back onto the tier objects in the shared
 * list, so it survives row recycling.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.bcorCalendar.model.LeadInPriceProductsTiers;
import com.caldetec.wowcher.controllers.OnBcorProductCallback;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.RowBcorPopUpProductListBinding;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BcorPopupProductAdapter extends RecyclerView.Adapter<BcorPopupProductAdapter.BcorPopupProductViewHolder> {

    private Context mContext;
    private List<LeadInPriceProductsTiers> leadInPriceProductsTiersList;
    /**
     * Starts at 0, so the first tier appears chosen before any click; it is public and can be read
     * or preset from outside.
     */
    public int selectedPosition = 0;
    private String currencySymbol;
    private OnBcorProductCallback onBcorProductCallback;

    public BcorPopupProductAdapter(Context mContext, List<LeadInPriceProductsTiers> leadInPriceProductsTiersList,
                                   String currencySymbol, OnBcorProductCallback onBcorProductCallback) {
        this.mContext = mContext;
        this.leadInPriceProductsTiersList = leadInPriceProductsTiersList;
        this.currencySymbol = currencySymbol;
        this.onBcorProductCallback = onBcorProductCallback;
    }

    /**
     * Listeners are attached once per holder and look up getBindingAdapterPosition when the event
     * happens, so a recycled holder acts on the item it currently shows.
     */
    public class BcorPopupProductViewHolder extends RecyclerView.ViewHolder {

        public RowBcorPopUpProductListBinding binding;

        public BcorPopupProductViewHolder(final RowBcorPopUpProductListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds all rows so the old card loses its chosen
                    // styling and the new one gains it; that rebind fires the callback again from
                    // onBindViewHolder before this call does.
                    selectedPosition = getBindingAdapterPosition();
                    notifyDataSetChanged();
                    LeadInPriceProductsTiers tiersItem = leadInPriceProductsTiersList.get(selectedPosition);
                    onBcorProductCallback.onBecorSelected(tiersItem);
                }
            });

            binding.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Spinner items are Integers, so their text parses back to the same number.
                    // The quantity is stored on this row's tier, but the callback reports the tier
                    // at selectedPosition, which can be a different row.
                    String selectedQty = binding.quantitySpinner.getSelectedItem().toString();
                    leadInPriceProductsTiersList.get(getBindingAdapterPosition())
                            .setQuantitySelected(Integer.parseInt(selectedQty));

                    LeadInPriceProductsTiers tiersItem = leadInPriceProductsTiersList.get(selectedPosition);
                    onBcorProductCallback.onBecorSelected(tiersItem);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }


    @Override
    public BcorPopupProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBcorPopUpProductListBinding productListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_bcor_pop_up_product_list, parent, false);
        return new BcorPopupProductViewHolder(productListBinding);
    }

    @Override
    public void onBindViewHolder(BcorPopupProductViewHolder holder, final int position) {
        final LeadInPriceProductsTiers leadInPriceProductsTiers = leadInPriceProductsTiersList.get(position);


        // Only the chosen row shows the quantity layout and the highlighted title; all other rows
        // get the unselected card and a "choose" button.
        if (selectedPosition == position) {
            holder.binding.rootLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_primarycolor_));
            holder.binding.txtChoose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_blue_rounded_cornors_bcor));

            holder.binding.txtChoose.setTextColor(ContextCompat.getColor(mContext, R.color.beacor_button_choose));
            holder.binding.txtChoose.setText(R.string.chosen);

            holder.binding.quantityLayout.setVisibility(View.VISIBLE);
            holder.binding.dialogBcorTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ColorPrimary));
            LeadInPriceProductsTiers tiersItem = leadInPriceProductsTiersList.get(selectedPosition);
            // Fires on every bind of the chosen row, including rebinds after a click or a scroll.
            onBcorProductCallback.onBecorSelected(tiersItem);
        } else {
            holder.binding.rootLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_beacor_product_unselected));
            holder.binding.txtChoose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_blue_background_bcor));
            holder.binding.txtChoose.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            holder.binding.txtChoose.setText(R.string.choose);

            holder.binding.quantityLayout.setVisibility(View.GONE);
            holder.binding.dialogBcorTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tile_subtext_color));
        }

        // The "was" price needs both an original price and a discount, and an original price of
        // zero counts as none.
        if (leadInPriceProductsTiers.getOriginalPrice() != null && leadInPriceProductsTiers.getDiscount() != null && leadInPriceProductsTiers.getOriginalPrice().floatValue() != 0) {
            holder.binding.bcorWasValue.setVisibility(View.VISIBLE);
            holder.binding.bcorWasTitle.setVisibility(View.VISIBLE);
            holder.binding.bcorWasValue.setText(currencySymbol + Utils.round(leadInPriceProductsTiers.getOriginalPrice().floatValue()));
        } else {
            holder.binding.bcorWasTitle.setVisibility(View.GONE);
            holder.binding.bcorWasValue.setVisibility(View.GONE);
        }

        if (leadInPriceProductsTiers.getPrice() != null && !TextUtils.isEmpty(String.valueOf(leadInPriceProductsTiers.getPrice()))) {
            holder.binding.bcorNowValue.setVisibility(View.VISIBLE);
            holder.binding.bcorNowTitle.setVisibility(View.VISIBLE);

            // The admin-fee price wins when it is above zero, e.g. a price of 40 with an admin-fee
            // price of 42 shows 42 after the currency symbol; otherwise the plain price is shown.
            if (leadInPriceProductsTiers.getPriceIncludingAdminFee() > 0.0f) {
                holder.binding.bcorNowValue.setText(currencySymbol + Utils.round(leadInPriceProductsTiers.getPriceIncludingAdminFee().floatValue()));
            } else {
                holder.binding.bcorNowValue.setText(currencySymbol + Utils.round(leadInPriceProductsTiers.getPrice().floatValue()));
            }
        } else {
            holder.binding.bcorNowTitle.setVisibility(View.GONE);
            holder.binding.bcorNowValue.setVisibility(View.GONE);
        }

        if (leadInPriceProductsTiers.getOriginalPrice() != null && leadInPriceProductsTiers.getPrice() != null && leadInPriceProductsTiers.getOriginalPrice() == leadInPriceProductsTiers.getPrice()) {
            holder.binding.bcorWasTitle.setVisibility(View.GONE);
            holder.binding.bcorWasValue.setVisibility(View.GONE);
        }

        // A representation of "amount", in any letter case, puts the currency symbol before the
        // saving; any other non-empty representation adds a percent sign, e.g. a discount of "15"
        // shows "15%". The admin-fee discount is preferred when it is non-empty. If a discount
        // exists but the representation is null or empty, the save views keep whatever visibility
        // they already had.
        if (leadInPriceProductsTiers.getDiscount() != null && !TextUtils.isEmpty(leadInPriceProductsTiers.getDiscount())) {
            if (leadInPriceProductsTiers.getDiscountRepresentation() != null && !TextUtils.isEmpty(leadInPriceProductsTiers.getDiscountRepresentation())) {
                if (leadInPriceProductsTiers.getDiscountRepresentation().equalsIgnoreCase("amount")) {
                    holder.binding.bcorSaveValue.setVisibility(View.VISIBLE);
                    holder.binding.bcorSaveTitle.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(leadInPriceProductsTiers.getDiscountIncludingAdminFee())) {
                        holder.binding.bcorSaveValue.setText(currencySymbol + leadInPriceProductsTiers.getDiscountIncludingAdminFee());
                    } else {
                        holder.binding.bcorSaveValue.setText(currencySymbol + leadInPriceProductsTiers.getDiscount());
                    }

                } else {
                    holder.binding.bcorSaveValue.setVisibility(View.VISIBLE);
                    holder.binding.bcorSaveTitle.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(leadInPriceProductsTiers.getDiscountIncludingAdminFee())) {
                        holder.binding.bcorSaveValue.setText(leadInPriceProductsTiers.getDiscountIncludingAdminFee() + "%");
                    } else {
                        holder.binding.bcorSaveValue.setText(leadInPriceProductsTiers.getDiscount() + "%");
                    }
                }
            }

        } else {
            holder.binding.bcorSaveTitle.setVisibility(View.GONE);
            holder.binding.bcorSaveValue.setVisibility(View.GONE);
        }


        if (leadInPriceProductsTiers.getFriendlyName() != null) {
            holder.binding.dialogBcorTitle.setVisibility(View.VISIBLE);
            holder.binding.dialogBcorTitle.setText(leadInPriceProductsTiers.getFriendlyName());

        } else {
            holder.binding.dialogBcorTitle.setVisibility(View.GONE);
        }

        // The spinner's top value is the smaller of the purchasable and available quantities, e.g.
        // 5 purchasable and 3 available gives choices 1 to 3; with only an available count, that
        // count is used. When a purchasable count exists without an available count, no spinner is
        // built and the layout keeps the visibility set by the selection styling above.
        if (leadInPriceProductsTiers.isShowQuantity()) {
            if (leadInPriceProductsTiers.getPurchasableQuantity() != null) {
                if (leadInPriceProductsTiers.getQuantityAvailable() != null) {
                    initQuantitySpinner(holder, position, leadInPriceProductsTiers,
                            Math.min(leadInPriceProductsTiers.getPurchasableQuantity(), leadInPriceProductsTiers.getQuantityAvailable()));
                }
            } else if (leadInPriceProductsTiers.getQuantityAvailable() != null) {
                initQuantitySpinner(holder, position, leadInPriceProductsTiers, leadInPriceProductsTiers.getQuantityAvailable());
            } else {
                holder.binding.quantityLayout.setVisibility(View.GONE);
            }
        } else {
            holder.binding.quantityLayout.setVisibility(View.GONE);
        }

        // Whatever the checks above decided, both "was" views end hidden after every bind.
        holder.binding.bcorWasTitle.setVisibility(View.GONE);
        holder.binding.bcorWasValue.setVisibility(View.GONE);

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list order changes.
        return position;
    }


    @Override
    public int getItemCount() {
        return leadInPriceProductsTiersList.size();
    }

    /**
     * Builds the choices 1 to qtyAvailable in order; a count below 1 hides the quantity layout
     * instead.
     */
    private void initQuantitySpinner(final BcorPopupProductViewHolder holder, int position, final LeadInPriceProductsTiers leadInPriceProductsTiers, int qtyAvailable) {
        if (qtyAvailable >= 1) {
            final ArrayList<Integer> qtyArray = new ArrayList<>();
            for (int i = 1; i <= qtyAvailable; i++) {
                qtyArray.add(i);
            }

            // The closed spinner and its drop-down each inflate their own custom layout rather
            // than the built-in item layout.
            ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(mContext, android.R.layout.simple_spinner_item, qtyArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return getDisplayView(position, parent, false);
                }

                public View getDisplayView(int position, ViewGroup parent, boolean isDroped) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.spinner_layout, parent, false);
                    TextView tv = v.findViewById(R.id.text);
                    tv.setText(Integer.toString(qtyArray.get(position)));

                    // Drawing the closed view stores the shown value on the tier, so the tier's
                    // quantitySelected follows whatever the spinner displays.
                    leadInPriceProductsTiers.setQuantitySelected(qtyArray.get(position));
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return getCustomView(position, parent, true);
                }

                // Only getDropDownView calls this, always with isDroped true, so every drop-down
                // row gets fixed margins of 20 and 30 pixels.
                public View getCustomView(int position, ViewGroup parent, boolean isDroped) {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_layout, parent, false);
                    TextView tv = v.findViewById(R.id.text);
                    tv.setText(Integer.toString(qtyArray.get(position)));
                    View divider = v.findViewById(R.id.divider);
                    RadioButton radioButton = v.findViewById(R.id.radioButton);

                    // The row matching the spinner's current choice has its radio button clicked
                    // on, and every other row is cleared.
                    if (position == holder.binding.quantitySpinner.getSelectedItemPosition()) {
                        radioButton.performClick();
                    } else {
                        radioButton.setChecked(false);
                    }

                    // The first row hides its divider so the list doesn't start with a line.
                    if (position == 0) {
                        divider.setVisibility(View.GONE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }

                    if (isDroped) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                        layoutParams.setMargins(20, 30, 20, 30);
                        tv.setLayoutParams(layoutParams);
                    }
                    return v;
                }

            };

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

            holder.binding.quantitySpinner.setAdapter(adapter);

            // A stored quantity above 0 is found by value; since the choices start at 1, quantity
            // 3 sits at index 2. A stored value of 0 leaves the spinner on its first item.
            if (leadInPriceProductsTiersList.get(position).getQuantitySelected() != 0) {
                int selectedIndex = adapter.getPosition(leadInPriceProductsTiersList.get(position).getQuantitySelected());
                holder.binding.quantitySpinner.setSelection(selectedIndex);
            }

        } else {
            holder.binding.quantityLayout.setVisibility(View.GONE);
        }
    }
}
