/*
 * Lists the delivery options for one voucher as radio-style rows, each with its name, optional
 * postage cost, estimated delivery date and, for click-and-collect parcel shop types that have a
 * chosen shop, a panel of shop details. selectedPosition tracks the ticked row; it starts at -1
 * and, while still -1, is taken from the first bound row flagged as default. A row tap logs
 * analytics and, for parcel shop types, stores the voucher and option indexes in static Utils
 * fields and opens the fragment's location picker. It then clears every item's parcel shop and
 * default flag, marks the tapped item default, reports the whole list through the callback and
 * redraws every row. The context must be a RedemptionFlowActivity for the currency symbol.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemPostageProductDeliveryOptionItemBinding;
import com.caldetec.wowcher.ui.redemptionflow.callback.OnPostageProductDeliveryOptionCallback;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionCheckoutFragment;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostageProdctDeliveryOptionAdapter extends RecyclerView.Adapter<PostageProdctDeliveryOptionAdapter.ViewHolder> {

    private Activity context;
    private RedemptionCheckoutFragment mFragment;
    private List<ProductDeliveryOptionsItem> productDeliveryOptionsItems;
    /**
     * -1 means no row is ticked yet. It is set either lazily in onBindViewHolder from an item's
     * default flag or by a tap.
     */
    private int selectedPosition = -1;

    /**
     * Index of the voucher these options belong to. It is written to a static Utils field before
     * the picker opens and is passed to the parcel shop details popup.
     */
    private int selectedVoucherPosition;
    private OnPostageProductDeliveryOptionCallback onPostageProductDeliveryOptionCallback;

    public PostageProdctDeliveryOptionAdapter(Activity context, List<ProductDeliveryOptionsItem> productDeliveryOptionsItems, RedemptionCheckoutFragment mFragment, int selectedVoucherPosition, OnPostageProductDeliveryOptionCallback onPostageProductDeliveryOptionCallback) {
        this.context = context;
        this.productDeliveryOptionsItems = productDeliveryOptionsItems;
        this.mFragment = mFragment;
        this.selectedVoucherPosition = selectedVoucherPosition;
        this.onPostageProductDeliveryOptionCallback = onPostageProductDeliveryOptionCallback;
    }

    @NonNull
    @Override
    public PostageProdctDeliveryOptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPostageProductDeliveryOptionItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_postage_product_delivery_option_item, parent, false);

        return new PostageProdctDeliveryOptionAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull PostageProdctDeliveryOptionAdapter.ViewHolder holder, int position) {

        // The boxed postage cost is unboxed for the comparison, so a null cost would throw. A
        // positive cost gives "name - " plus the currency symbol and Utils.round of the cost; zero
        // or below shows the name alone.
        if (productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getCustomerPostageCost() > 0) {
            holder.itemBinding.redemptionCheckoutDeliveryOptionTitle.setText(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionName() + " - " + ((RedemptionFlowActivity) context).currencySymbol + Utils.round(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getCustomerPostageCost().floatValue()));
        } else {
            holder.itemBinding.redemptionCheckoutDeliveryOptionTitle.setText(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionName());
        }

        // Only smart-estimate options show the info icon, and tapping it opens Utils.showTooltip
        // on that icon. Other options hide it so recycled rows lose it.
        if (productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).isUseSmartEstimate()) {

            holder.itemBinding.iconRedemptionDeliveryDateIcon.setVisibility(View.VISIBLE);

            holder.itemBinding.iconRedemptionDeliveryDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showTooltip(view, context);
                }
            });

        } else {
            holder.itemBinding.iconRedemptionDeliveryDateIcon.setVisibility(View.GONE);
        }

        // The estimated date is held as time in milliseconds and is turned into text by Utils
        // before "Est. delivery " is prefixed.
        holder.itemBinding.redemptionCheckoutDeliveryOptionShippingDate.setText("Est. delivery " + Utils.convertEstimatedDeliveryDateFromTimeMillis(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getEstimatedDeliveryDate()));

        // Only applies before any choice exists. If the default item is at index 1, binding that
        // row sets selectedPosition to 1; after that, default flags no longer move the tick until
        // a tap changes it.
        if (selectedPosition == -1 && productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).isDefaultOption()) {
            selectedPosition = holder.getAbsoluteAdapterPosition();
        }

        // Must come after the default check, so that the row which has just become selected is
        // drawn ticked in this same bind.
        holder.setSelection();

        // A new listener is made on each bind. It uses the bound position for the parcel shop
        // indexes and setDefaultOption, but reads the holder's current position for analytics and
        // selectedPosition.
        holder.itemBinding.redemptionCheckoutDeliveryOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Parcel shop types log one fixed event name; any other option logs its name plus
                // "_postage_redemption", so an option named X logs "X_postage_redemption" to both
                // trackers.
                if (Utils.isClickAndCollectParcelShopProduct(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionType())) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(context, "Click_n_collect_redemption", null);
                    FirebaseAnalytics.getInstance(context).logEvent("Click_n_collect_redemption", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(context, productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionName() + "_postage_redemption", null);
                    FirebaseAnalytics.getInstance(context).logEvent((productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionName() + "_postage_redemption"), null);
                }

                if (Utils.isClickAndCollectParcelShopProduct(productDeliveryOptionsItems.get(holder.getAbsoluteAdapterPosition()).getDeliveryOptionType())) {
                    // These static fields are shared by every instance, so the latest tap in any
                    // adapter overwrites the indexes saved before the picker opens.
                    Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = selectedVoucherPosition;
                    Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = position;
                    mFragment.openParcelShopLocationPicker(Utils.getPriceTypeForParcelShop(productDeliveryOptionsItems.get(position).getDeliveryOptionType()));
                }

                // Clears the chosen shop from every item, including the one tapped, so after the
                // redraw bindParcelShopUi hides the shop panel on all rows until a shop is set on
                // an item again.
                productDeliveryOptionsItems.forEach(item -> {
                    item.setSelectedParcelShop(null);
                    item.setDefaultOption(false);
                });

                // After this step exactly one item is flagged default: the tapped one. The
                // callback receives the whole list with that flag.
                productDeliveryOptionsItems.get(position).setDefaultOption(true);
                selectedPosition = holder.getAbsoluteAdapterPosition();
                onPostageProductDeliveryOptionCallback.onPostageProductDeliveryOptionSelected(productDeliveryOptionsItems);
                // Rebinding every row moves the tick from the old row to the new one and refreshes
                // each row's parcel shop panel.
                notifyDataSetChanged();
            }
        });

        // Runs on every bind, so the panel's visibility always follows the item's current type and
        // chosen shop.
        boolean isClickAndCollectParcelShop = Utils.isClickAndCollectParcelShopProduct(productDeliveryOptionsItems.get(position).getDeliveryOptionType());
        bindParcelShopUi(holder, position, productDeliveryOptionsItems.get(position).getSelectedParcelShop(), isClickAndCollectParcelShop);
    }

    /**
     * The panel shows only for a parcel shop type that has a selected shop. Both other cases hide
     * it, so recycled rows do not keep a stale panel.
     */
    private void bindParcelShopUi(ViewHolder holder, int position, ParcelShop selectedParcelShop, boolean isClickAndCollectParcelShop) {
        if (isClickAndCollectParcelShop) {
            if (selectedParcelShop != null) {
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.VISIBLE);
                bindSelectedParcelShopDataToUI(holder, position, selectedParcelShop);
            } else {
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.GONE);
            }
        } else {
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the panel from a shop that must be non-null, which bindParcelShopUi checks before
     * calling this method.
     */
    private void bindSelectedParcelShopDataToUI(ViewHolder holder, int position, ParcelShop selectedParcelShop) {
        Utils.parcelShopServicesAndFacilitiesIconVisibility(holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgPrinter,
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgParking,
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgDisability,
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgAtm,
                selectedParcelShop.getServices(),
                selectedParcelShop.getFacilities());

        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setText(context.getString(R.string.change));
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDeliveryPartner.setText(selectedParcelShop.getDeliveryPartner());
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtCount.setText("1");
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDistance.setText(selectedParcelShop.getDistance() + " " + context.getString(R.string.parcel_shop_distance_unit));
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDescription.setText(selectedParcelShop.getDescription() + " (" + selectedParcelShop.getLocationType() + ")");

        // A click-and-collect-free value of 0 tints the pin with the paid colour; any other value
        // uses the free colour.
        if (selectedParcelShop.getClickAndCollectFree() == 0) {
            ImageViewCompat.setImageTintList(holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_paid_location_color)));
        } else {
            ImageViewCompat.setImageTintList(holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_free_location_color)));
        }

        if (selectedParcelShop.getAddress() != null) {
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.VISIBLE);
            if (selectedParcelShop.getAddress().getAddressLine1() != null && selectedParcelShop.getAddress().getAddressLine2() != null) {
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(selectedParcelShop.getAddress().getAddressLine1() + ", " + selectedParcelShop.getAddress().getAddressLine2());
            } else if (selectedParcelShop.getAddress().getAddressLine1() != null) {
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(selectedParcelShop.getAddress().getAddressLine1());
            } else {
                holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
            }
        } else {
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
        }

        if (selectedParcelShop.getClickAndCollectFree() == 0) {
            // A paid shop shows the paid label with the currency symbol and Utils.roundCheckout of
            // the premium price; a free shop shows the standard label. The label is hidden at the
            // end of this method either way.
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.paid_location, ((RedemptionFlowActivity) context).currencySymbol + Utils.roundCheckout(selectedParcelShop.getPremiumPrice())));
        } else {
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.standard_location));
        }

        // Formats the full day name in English, such as "Monday", so it can be matched
        // case-insensitively against each business hour's day whatever the device locale.
        String currentDayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());

        List<ParcelShop.BusinessHour> searchedBusinessHours = selectedParcelShop.getBusinessHours();
        // The first non-null entry whose day matches shows its open and close times converted to
        // 12-hour form by Utils. If no entry matches, layoutOpenTime keeps its previous
        // visibility.
        if (searchedBusinessHours != null && !searchedBusinessHours.isEmpty()) {
            for (ParcelShop.BusinessHour businessHour : searchedBusinessHours) {
                if (businessHour != null && currentDayOfWeek.equalsIgnoreCase(businessHour.getDayOfWeek())) {
                    holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtOpenTime.setText(context.getString(R.string.open_text) + " " + Utils.convert24To12(businessHour.getOpenTime()) + " - " + Utils.convert24To12(businessHour.getCloseTime()));
                    holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.GONE);
        }

        // The popup receives the shop captured in this bind along with the voucher index.
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.openParcelShopDetailsPopup(selectedParcelShop, selectedVoucherPosition);
            }
        });

        // Tapping the panel reopens the location picker with the same static indexes as a row tap,
        // without changing the selection or logging analytics.
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = selectedVoucherPosition;
                Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = position;
                mFragment.openParcelShopLocationPicker(Utils.getPriceTypeForParcelShop(productDeliveryOptionsItems.get(position).getDeliveryOptionType()));
            }
        });

        // Hidden after being filled, so neither the "change" text nor the price label is visible
        // on the panel.
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setVisibility(View.GONE);
        holder.itemBinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return productDeliveryOptionsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemPostageProductDeliveryOptionItemBinding itemBinding;

        public ViewHolder(@NonNull final ItemPostageProductDeliveryOptionItemBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding = itemView;
        }

        /**
         * Compares the holder's current position with selectedPosition. The selected row gets the
         * highlighted background and filled radio, and every other row gets the bordered
         * background and empty radio; both branches set both views, so recycled rows reset.
         */
        public void setSelection() {
            if (getAbsoluteAdapterPosition() == selectedPosition) {
                itemBinding.redemptionCheckoutDeliveryOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.caeaff_rounded_bg));
                itemBinding.redemptionCheckoutDeliveryOptionTick.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_button_selected));
            } else {
                itemBinding.redemptionCheckoutDeliveryOptionTick.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_button_unselected));
                itemBinding.redemptionCheckoutDeliveryOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.black_border_rounded_bg));
            }
        }
    }
}
