/*
 * Lists the products of a deal as selectable cards, marks one of them as chosen, and reports the
 * chosen product through OnCMProductCallback. selectedPosition holds the chosen row and starts at
 * 0, so the first product is chosen before any tap. The view holder's click listener changes
 * selectedPosition, rebinds every row and then calls the callback. onBindViewHolder paints the
 * chosen or unchosen style, then picks the discount and price text from the VIP, admin-fee or
 * plain product values. The VIP path is taken only when Utils.configVipHub, the isVipUserPrefs
 * preference and the product's isVipDiscountAllowed are all true.
 */
package com.caldetec.wowcher.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.OnCMProductCallback;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ProductlistRowGiftingLayoutBinding;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class GiftingProductChannelManagerAdapter extends RecyclerView.Adapter<GiftingProductChannelManagerAdapter.CMPopupProductViewHolder> {
    /**
     * Public so callers can preset or read the chosen row. A value outside 0 to size minus 1
     * leaves every row unchosen, because no position matches it.
     */
    public int selectedPosition = 0;

    private Context mContext;
    private List<ProductDataHolder> productList;
    private OnCMProductCallback onCMProductCallback;
    /**
     * Put in front of each price as it is, with no space between.
     */
    private String currencySymbol;

    public GiftingProductChannelManagerAdapter(Context mContext, List<ProductDataHolder> productList, String currencySymbol, OnCMProductCallback onCMProductCallback) {
        this.mContext = mContext;
        this.productList = productList;
        this.currencySymbol = currencySymbol;
        this.onCMProductCallback = onCMProductCallback;

    }

    @NonNull
    @Override
    public CMPopupProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductlistRowGiftingLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.productlist_row_gifting_layout, parent, false);
        return new CMPopupProductViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CMPopupProductViewHolder holder, int position) {
        ProductDataHolder product = productList.get(position);

        // Chosen style: the card, the choose button, and the name and nights texts switch to the
        // primary colour set, and the button reads chosen instead of choose. Both branches set
        // every one of these views, so a recycled holder never keeps the other row's style.
        if (selectedPosition == position) {
            holder.binding.getRoot().setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_corner_primarycolor_));
            holder.binding.txtChoose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_blue_rounded_cornors_bcor));
            holder.binding.txtChoose.setTextColor(ContextCompat.getColor(mContext, R.color.beacor_button_choose));
            holder.binding.txtChoose.setText(R.string.chosen);
            holder.binding.friendlyNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.ColorPrimary));
            holder.binding.nightsLbl.setTextColor(ContextCompat.getColor(mContext, R.color.ColorPrimary));
            holder.binding.nightsTv.setTextColor(ContextCompat.getColor(mContext, R.color.ColorPrimary));
        } else {
            holder.binding.getRoot().setBackground(null);
            holder.binding.getRoot().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_beacor_product_unselected));
            holder.binding.txtChoose.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_with_blue_background_bcor));
            holder.binding.txtChoose.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            holder.binding.txtChoose.setText(R.string.choose);
            holder.binding.friendlyNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.tile_subtext_color));
            holder.binding.nightsLbl.setTextColor(ContextCompat.getColor(mContext, R.color.tile_subtext_color));
            holder.binding.nightsTv.setTextColor(ContextCompat.getColor(mContext, R.color.tile_subtext_color));
        }

        holder.binding.friendlyNameTv.setText(product.getFriendlyName());
        String discountPercentage;

        // VIP path: uses the VIP percentage, or the plain discount percentage when the VIP
        // percentage is null. Every string given to Float.parseFloat must hold a number; null or
        // non-numeric text throws.
        if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && product.isVipDiscountAllowed()) {
            if (product.getVipDiscountPercentage() != null){
                discountPercentage = Utils.round(Float.parseFloat(product.getVipDiscountPercentage())) + "%";
            } else {
                discountPercentage = Utils.round(Float.parseFloat(product.getDiscountPercentage())) + "%";
            }
        } else {
            // Non-VIP path: the percentage that includes the admin fee is used when it is present
            // and non-zero. Null or "0" falls back to the plain discount percentage; for example,
            // "0" parses to 0.0 and takes the else branch.
            if (product.getDiscountPercentageIncludingAdminFee() != null && Float.parseFloat(product.getDiscountPercentageIncludingAdminFee()) != 0){
                discountPercentage = Utils.round(Float.parseFloat(product.getDiscountPercentageIncludingAdminFee())) + "%";
            } else {
                discountPercentage = Utils.round(Float.parseFloat(product.getDiscountPercentage())) + "%";
            }
        }

        if (discountPercentage != null && !discountPercentage.trim().isEmpty()) {
            holder.binding.savePriceTv.setText(discountPercentage);
        }

        // Checks the same VIP condition again, reading the preference a second time. The VIP price
        // is shown as returned, with the currency symbol in front.
        if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && product.isVipDiscountAllowed()) {
            holder.binding.nowPriceTv.setText(currencySymbol + product.getVipPrice());
        } else {
            // The admin-fee price is reformatted to two decimals; for example, "12.5" with the
            // symbol "£" becomes "£12.50". The format uses the default locale, so the decimal
            // separator can differ. A null or zero admin-fee price falls back to getNowPrice,
            // which is printed without reformatting.
            if (product.getPriceIncludingAdminFee() != null && Float.parseFloat(product.getPriceIncludingAdminFee()) != 0){
                holder.binding.nowPriceTv.setText(String.format("%s%.2f", currencySymbol, Float.parseFloat(product.getPriceIncludingAdminFee())));
            } else {
                holder.binding.nowPriceTv.setText(currencySymbol + product.getNowPrice());
            }
        }

        holder.binding.nightsLbl.setVisibility(View.VISIBLE);
        holder.binding.nightsTv.setVisibility(View.VISIBLE);
        // Builds a string from the nights value so that setText receives text.
        holder.binding.nightsTv.setText("" + product.getNumberOfNights());

        // The badge shows only when the VIP hub is configured and the product is VIP exclusive.
        // Unlike the price checks, it does not look at the user's VIP preference.
        if (Utils.configVipHub && product.isVipExclusive()) {
            holder.binding.dealExlusiveBadge.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dealExlusiveBadge.setVisibility(View.GONE);
        }

        // Sold-out products keep their radio button untouched here. For other products, the chosen
        // row is checked, and the other rows are unchecked with their quantity spinner hidden.
        if (selectedPosition == position) {
            Log.i("Test", "Pos = " + position + ", Child = Visible");
            if (!product.isProductSoldOut()) {
                holder.binding.radioButton.setChecked(true);
            }
        } else {
            if (!product.isProductSoldOut()) {
                holder.binding.radioButton.setVisibility(View.VISIBLE);
                holder.binding.radioButton.setChecked(false);
                holder.binding.quantitySpinnerLay.setVisibility(View.GONE);
            }
        }

        holder.binding.saveLabelTv.setText(mContext.getString(R.string.save_upto_colon));

        // These lines run after both branches, so on every bind the was-price views are hidden and
        // the radio button ends up invisible, not clickable and not focusable. Taps are handled by
        // the card itself.
        holder.binding.wasLabelTv.setVisibility(View.GONE);
        holder.binding.wasPriceTv.setVisibility(View.GONE);
        holder.binding.radioButton.setClickable(false);
        holder.binding.radioButton.setFocusable(false);
        holder.binding.radioButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Returns the position as the id, so an item's id changes if the item moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Non-static so that its click listener can write selectedPosition and call
     * notifyDataSetChanged on the adapter that owns it.
     */
    public class CMPopupProductViewHolder extends RecyclerView.ViewHolder {
        public ProductlistRowGiftingLayoutBinding binding;

        public CMPopupProductViewHolder(ProductlistRowGiftingLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.getRoot().setOnClickListener(

                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getBindingAdapterPosition returns NO_POSITION while the holder is
                            // being removed or the data is waiting for layout; taps in that state
                            // are ignored.
                            int position = getBindingAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The new choice is stored and every row is rebound before the
                            // callback runs, so the previously chosen card loses its chosen style.
                            // The callback receives the product at the tapped position.
                            selectedPosition = position;

                            notifyDataSetChanged();
                            ProductDataHolder productDataHolder = productList.get(selectedPosition);

                            onCMProductCallback.onCMProductSelected(productDataHolder);
                        }
                    });
        }
    }


}
