/*
 * Binds each parcel shop to a list row showing its service and facility icons, 1-based number,
 * distance, description with location type, address, price label, today's opening hours and a
 * Select or Selected label. Which shop counts as selected comes from the product: from the first
 * default delivery option when one exists, otherwise from the product itself, matched by id. Taps
 * on the more-information area and on the select label go to the dialog passed in. The adapter
 * never changes the selection itself, so labels only update when the dialog rebinds the list.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionClickAndCollectParcelShopFragmentDialog;
import com.caldetec.wowcher.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The list passed to the constructor is kept by reference. Anyone who changes it must notify this
 * adapter, because the item count and binding read it directly.
 */
public class RedemptionClickAndCollectParcelShopAdapter extends RecyclerView.Adapter<RedemptionClickAndCollectParcelShopAdapter.ClickAndCollectParcelShopViewHolder> {

    private Context mContext;
    /**
     * The empty list here is always replaced by the constructor argument.
     */
    private List<ParcelShop> parcelShopList = new ArrayList<>();
    private String currencySymbol;
    private int selectedPosition = -1;
    private boolean isClickAndCollectAdded = false;
    private List<String> selectedClickAndCollectIdList;
    private Product product;
    /**
     * The dialog that handles the details popup and the selection taps.
     */
    private RedemptionClickAndCollectParcelShopFragmentDialog mActivity;

    public RedemptionClickAndCollectParcelShopAdapter(Context mContext, List<ParcelShop> parcelShopList, String currencySymbol, RedemptionClickAndCollectParcelShopFragmentDialog mActivity, List<String> selectedClickAndCollectIdList, Product product) {
        this.mContext = mContext;
        this.parcelShopList = parcelShopList;
        this.currencySymbol = currencySymbol;
        this.mActivity = mActivity;
        this.selectedClickAndCollectIdList = selectedClickAndCollectIdList;
        this.product = product;
    }

    @Override
    public ClickAndCollectParcelShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRedemptionClickAndCollectParcelshopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_redemption_click_and_collect_parcelshop, parent, false);
        return new ClickAndCollectParcelShopViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ClickAndCollectParcelShopViewHolder holder, int position) {


        final ParcelShop parcelShop = parcelShopList.get(position);

        // Hands the four icon views to a shared helper together with the shop's services and
        // facilities lists, so the helper decides each icon's state from those lists.
        Utils.parcelShopServicesAndFacilitiesIconVisibility(holder.binding.imgPrinter, holder.binding.imgParking, holder.binding.imgDisability, holder.binding.imgAtm, parcelShop.getServices(), parcelShop.getFacilities());
        holder.binding.txtDeliveryPartner.setText(parcelShop.getDeliveryPartner());
        // The number is 1-based, so position 0 shows "1".
        holder.binding.txtCount.setText((position + 1) + "");
        holder.binding.txtDistance.setText(parcelShop.getDistance() + " " + mContext.getString(R.string.parcel_shop_distance_unit));
        holder.binding.txtDescription.setText(parcelShop.getDescription() + " (" + parcelShop.getLocationType() + ")");

        // A free flag of 0 tints the pin with the paid colour, and any other value uses the free
        // colour. A shop with flag 0 and premium price 0 still gets the paid pin.
        if (parcelShop.getClickAndCollectFree() == 0) {
            ImageViewCompat.setImageTintList(holder.binding.imgLocation, ColorStateList.valueOf(mContext.getResources().getColor(R.color.pin_paid_location_color)));
        } else {
            ImageViewCompat.setImageTintList(holder.binding.imgLocation, ColorStateList.valueOf(mContext.getResources().getColor(R.color.pin_free_location_color)));
        }

        // Every branch sets visibility explicitly because recycled rows keep the previous shop's
        // state. Both lines present shows "line1, line2", and only line1 shows line1. If line1 is
        // null, the address is hidden even when line2 exists.
        if (parcelShop.getAddress() != null) {
            holder.binding.txtAddress.setVisibility(View.VISIBLE);
            if (parcelShop.getAddress().getAddressLine1() != null && parcelShop.getAddress().getAddressLine2() != null) {
                holder.binding.txtAddress.setText(parcelShop.getAddress().getAddressLine1() + ", " + parcelShop.getAddress().getAddressLine2());
            } else if (parcelShop.getAddress().getAddressLine1() != null) {
                holder.binding.txtAddress.setText(parcelShop.getAddress().getAddressLine1());
            } else {
                holder.binding.txtAddress.setVisibility(View.GONE);
            }
        } else {
            holder.binding.txtAddress.setVisibility(View.GONE);
        }

        // For the delivery option type matched by this constant, no price label is shown.
        // Otherwise a paid label appears only when the shop is not free and has a positive premium
        // price. For example, flag 0, price 2.5 and symbol "£" format paid_location with "£"
        // followed by the rounded 2.5. Every other case shows the standard location text.
        if (product.getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
            holder.binding.txtLocationWithPrice.setVisibility(View.GONE);
        } else {
            holder.binding.txtLocationWithPrice.setVisibility(View.VISIBLE);

            if (parcelShop.getClickAndCollectFree() == 0 && parcelShop.getPremiumPrice() > 0) {
                holder.binding.txtLocationWithPrice.setText(mContext.getString(R.string.paid_location, currencySymbol + Utils.roundCheckout(parcelShop.getPremiumPrice())));
            } else {
                holder.binding.txtLocationWithPrice.setText(mContext.getString(R.string.standard_location));
            }
        }

        // Only the first delivery option marked as default is used. If options exist but none is a
        // default, the label is always "select", and the product-level selected shop is not
        // checked.
        boolean isDelOptionFlowSupport = false;
        int defaultOptionsIndex = -1;
        if (product.getProductDeliveryOptions() != null && !product.getProductDeliveryOptions().isEmpty()) {
            for (int index = 0; index < product.getProductDeliveryOptions().size(); index++) {
                if (product.getProductDeliveryOptions().get(index).isDefaultOption()) {
                    defaultOptionsIndex = index;
                    isDelOptionFlowSupport = true;
                    break;
                }
            }
            if (isDelOptionFlowSupport && product.getProductDeliveryOptions().get(defaultOptionsIndex).getSelectedParcelShop() != null && product.getProductDeliveryOptions().get(defaultOptionsIndex).getSelectedParcelShop().getId() == parcelShop.getId()) {
                holder.binding.txtSelectParcelshop.setText(mContext.getString(R.string.selected));
            } else {
                holder.binding.txtSelectParcelshop.setText(mContext.getString(R.string.select));
            }
        } else {
            // This fallback is used when the product has no delivery options at all, whether the
            // list is null or empty.
            if (product.getSelectedParcelShop() != null && product.getSelectedParcelShop().getId() == parcelShop.getId()) {
                holder.binding.txtSelectParcelshop.setText(mContext.getString(R.string.selected));
            } else {
                holder.binding.txtSelectParcelshop.setText(mContext.getString(R.string.select));
            }
        }
        // The day name is formatted in English whatever the device locale, so it can be compared
        // case-insensitively with each entry's dayOfWeek, for example "Monday". It uses the
        // device's current date and default time zone.
        String todayDayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        List<ParcelShop.BusinessHour> businessHourList = parcelShop.getBusinessHours();
        if (businessHourList != null && !businessHourList.isEmpty()) {
            // The opening-time layout is hidden first and shown only when an entry for today is
            // found. The first matching entry wins, and null entries are skipped.
            holder.binding.layoutOpenTime.setVisibility(View.GONE);
            for (ParcelShop.BusinessHour businessHour : businessHourList) {
                if (businessHour != null && todayDayName.equalsIgnoreCase(businessHour.getDayOfWeek())) {
                    holder.binding.txtOpenTime.setText(mContext.getString(R.string.open_text) + " " + Utils.convert24To12(businessHour.getOpenTime()) + " - " + Utils.convert24To12(businessHour.getCloseTime()));
                    holder.binding.layoutOpenTime.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            holder.binding.layoutOpenTime.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that they capture this position's shop, not the
        // one a recycled row showed before.
        holder.binding.layoutMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.openParcelShopDetailsPopup(parcelShop);
            }
        });

        holder.binding.txtSelectParcelshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.selectedParcelShop(parcelShop);
            }
        });

        // Only the last row hides its divider.
        if (position == getItemCount() - 1) {
            holder.binding.dividerSeparator.setVisibility(View.GONE);
        } else {
            holder.binding.dividerSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return parcelShopList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an item's id changes whenever its position changes.
        return position;
    }

    /**
     * The holder keeps the generated binding so binding code reaches views without lookups.
     */
    public class ClickAndCollectParcelShopViewHolder extends RecyclerView.ViewHolder {
        public ItemRedemptionClickAndCollectParcelshopBinding binding;

        public ClickAndCollectParcelShopViewHolder(@NonNull ItemRedemptionClickAndCollectParcelshopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
