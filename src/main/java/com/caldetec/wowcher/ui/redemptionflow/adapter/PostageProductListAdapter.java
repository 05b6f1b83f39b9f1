/*
 * Renders one checkout row per voucher item, showing its code, title, price, saving, image, an
 * optional nested list of postage delivery options and, for click-and-collect parcel-shop
 * products, a pickup-shop section. Choosing a shop runs through two static positions in Utils:
 * tapping select or change stores this row's index, sets the delivery-option index to -1 and asks
 * the fragment to open the location picker. When the picker returns, setSelectedParcelShop reads
 * and resets both indexes, writes the shop into the model, notifies the outer callback and rebinds
 * every row. Nested option adapters report choices through a callback that writes the options back
 * to the product before forwarding them.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemPostageProductListBinding;
import com.caldetec.wowcher.ui.redemptionflow.callback.OnPostageProductDeliveryOptionCallback;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionCheckoutFragment;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostageProductListAdapter extends RecyclerView.Adapter<PostageProductListAdapter.ViewHolder> {
    /**
     * Must be a RedemptionFlowActivity, because the bind code casts it to read currencySymbol for
     * prices.
     */
    private Activity context;
    /**
     * Held by reference as passed in; delivery-option and parcel-shop choices are written into
     * these items, and getUpdatedList hands back this same list.
     */
    private List<ValidVoucherCodesItem> list;
    private RedemptionCheckoutFragment mFragment;
    private OnPostageProductDeliveryOptionCallback onPostageProductDeliveryOptionCallback;

    public PostageProductListAdapter(Activity context, List<ValidVoucherCodesItem> list, RedemptionCheckoutFragment mFragment, OnPostageProductDeliveryOptionCallback onPostageProductDeliveryOptionCallback) {
        this.context = context;
        this.list = list;
        this.mFragment = mFragment;
        this.onPostageProductDeliveryOptionCallback = onPostageProductDeliveryOptionCallback;
        // Resets the shared picker indexes to -1, meaning no pending selection, so
        // setSelectedParcelShop cannot apply a row index left over from an earlier adapter.
        Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = -1;
        Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = -1;
    }

    @NonNull
    @Override
    public PostageProductListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPostageProductListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_postage_product_list, parent, false);
        return new PostageProductListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PostageProductListAdapter.ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(list.get(position).getVoucherCode())) {
            holder.Itembinding.tvCode.setText(list.get(position).getVoucherCode());

        }
        // Every branch from here on dereferences getProduct(), so each item is expected to carry a
        // non-null product.
        if (!TextUtils.isEmpty(list.get(position).getProduct().getTitle())) {
            holder.Itembinding.tvTitle.setText(list.get(position).getProduct().getTitle().trim());

        }

        if (list.get(position).getProduct().getPrice() != null) {
            // The price is rounded through Utils.round on its float value and prefixed with the
            // activity's currency symbol; the discount below is appended as it is, without
            // rounding.
            holder.Itembinding.tvPrice.setText(((RedemptionFlowActivity) context).currencySymbol + Utils.round(list.get(position).getProduct().getPrice().floatValue()));
        }
        if (list.get(position).getProduct().getDiscount() != null) {
            holder.Itembinding.tvSaved.setText("You saved " + ((RedemptionFlowActivity) context).currencySymbol + list.get(position).getProduct().getDiscount());
        }
        if (!TextUtils.isEmpty(list.get(position).getProduct().getImageUrl())) {
            // Loads the product image with 14-pixel rounded corners, showing the placeholder
            // background while loading and on error.
            Glide.with(context)
                    .load(list.get(position).getProduct().getImageUrl())
                    .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(holder.Itembinding.redeemCheckoutProductImage);
        }
        if (list.get(position).getProduct().getProductDeliveryOptions() != null && !list.get(position).getProduct().getProductDeliveryOptions().isEmpty()) {
            holder.Itembinding.lnShippingOption.setVisibility(View.VISIBLE);
            // A new nested adapter and layout manager are built on every bind, given this row's
            // position. Its callback first stores the updated option list on this row's product,
            // so getUpdatedList reflects the choice, and only then forwards the list to the outer
            // callback.
            PostageProdctDeliveryOptionAdapter mAdapter = new PostageProdctDeliveryOptionAdapter(context, list.get(position).getProduct().getProductDeliveryOptions(), mFragment, position, new OnPostageProductDeliveryOptionCallback() {
                @Override
                public void onPostageProductDeliveryOptionSelected(List<ProductDeliveryOptionsItem> productDeliveryOptionsItems) {
                    list.get(position).getProduct().setProductDeliveryOptions(productDeliveryOptionsItems);
                    onPostageProductDeliveryOptionCallback.onPostageProductDeliveryOptionSelected(productDeliveryOptionsItems);
                }
            });
            holder.Itembinding.rvPostageDeliveryOption.setLayoutManager(new LinearLayoutManager(context));
            holder.Itembinding.rvPostageDeliveryOption.setAdapter(mAdapter);

        } else {
            holder.Itembinding.lnShippingOption.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last row; with three items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == (list.size() - 1)) {
            holder.Itembinding.viewDevider.setVisibility(View.GONE);
        } else {
            holder.Itembinding.viewDevider.setVisibility(View.VISIBLE);

        }
        boolean isParcelShopVisible = false;

        // The parcel-shop section is shown only when the delivery type is a click-and-collect
        // parcel-shop type and the product is not flagged as an old click-and-collect order.
        if (Utils.isClickAndCollectParcelShopProduct(list.get(position).getProduct().getDeliveryOptionTypeId()) && !list.get(holder.getAbsoluteAdapterPosition()).getProduct().isOldClickAndCollectOrder()) {
            isParcelShopVisible = true;
        } else {
            isParcelShopVisible = false;
        }

        // Passes the product-level selected shop, which is set by the row-only branch of
        // setSelectedParcelShop.
        bindParcelShopUi(holder, position, list.get(position).getProduct().getSelectedParcelShop(), isParcelShopVisible);

    }

    /**
     * Shows or hides the pickup section and wires its select button. Within a visible section, a
     * chosen shop shows the filled shop card, while no shop shows the chooser prompt instead.
     */
    private void bindParcelShopUi(PostageProductListAdapter.ViewHolder holder, int position, ParcelShop pickupFromParcelShop, boolean isParcelShopVisible) {
        if (isParcelShopVisible) {
            holder.Itembinding.redemptionCheckoutChooseParcelshopLayoutRoot.setVisibility(View.VISIBLE);
            holder.Itembinding.redemptionCheckoutChooseParcelshopSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the row and clearing the option index to -1 makes
                    // setSelectedParcelShop take its row-only branch when the picker returns.
                    Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = position;
                    Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = -1;
                    mFragment.openParcelShopLocationPicker(Utils.getPriceTypeForParcelShop(list.get(position).getProduct().getDeliveryOptionTypeId()));
                }
            });
            if (pickupFromParcelShop != null) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.VISIBLE);
                holder.Itembinding.redemptionChooseParchelshopLayout.setVisibility(View.GONE);
                bindSelectedParcelShopDataToUI(holder, position, pickupFromParcelShop);
            } else {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.GONE);
                holder.Itembinding.redemptionChooseParchelshopLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.Itembinding.redemptionCheckoutChooseParcelshopLayoutRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the selected-shop card with partner, distance, description, address, price line and
     * today's opening hours, and wires the details and change links. The position is used to read
     * the product's delivery type and is passed on to the fragment.
     */
    private void bindSelectedParcelShopDataToUI(@NonNull PostageProductListAdapter.ViewHolder holder, int position, ParcelShop parcelshop) {
        Utils.parcelShopServicesAndFacilitiesIconVisibility(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgPrinter, holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgParking, holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgDisability, holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgAtm, parcelshop.getServices(), parcelshop.getFacilities());
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setText(context.getString(R.string.change));
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDeliveryPartner.setText(parcelshop.getDeliveryPartner());
        // The count label is always set to 1 for the single selected shop.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtCount.setText("1");
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDistance.setText(parcelshop.getDistance() + " " + context.getString(R.string.parcel_shop_distance_unit));
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDescription.setText(parcelshop.getDescription() + " (" + parcelshop.getLocationType() + ")");
        // A clickAndCollectFree value of 0 tints the pin with the paid colour; any other value
        // uses the free colour.
        if (parcelshop.getClickAndCollectFree() == 0) {
            ImageViewCompat.setImageTintList(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_paid_location_color)));
        } else {
            ImageViewCompat.setImageTintList(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_free_location_color)));
        }
        if (parcelshop.getAddress() != null) {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.VISIBLE);
            if (parcelshop.getAddress().getAddressLine1() != null && parcelshop.getAddress().getAddressLine2() != null) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelshop.getAddress().getAddressLine1() + ", " + parcelshop.getAddress().getAddressLine2());
            } else if (parcelshop.getAddress().getAddressLine1() != null) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelshop.getAddress().getAddressLine1());
            } else {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
            }
        } else {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
        }
        // For the CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2 delivery type the price line is hidden.
        // Otherwise a paid shop shows its premium price rounded by Utils.roundCheckout with the
        // currency symbol, and a free shop shows the standard-location text.
        if (list.get(position).getProduct().getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setVisibility(View.GONE);

        } else {
            if (parcelshop.getClickAndCollectFree() == 0) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.paid_location, ((RedemptionFlowActivity) context).currencySymbol + Utils.roundCheckout(parcelshop.getPremiumPrice())));
            } else {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.standard_location));
            }
        }
        // The weekday name is formatted in English, whatever the device locale, so it can match
        // the dayOfWeek strings of the business hours. The comparison ignores case, so "Monday"
        // matches "MONDAY".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String currentDayName = simpleDateFormat.format(new Date());

        List<ParcelShop.BusinessHour> businessHourList = parcelshop.getBusinessHours();

        if (businessHourList != null && !businessHourList.isEmpty()) {
            // The first non-null entry for today wins; its open and close times are converted from
            // 24-hour to 12-hour form by Utils.convert24To12.
            for (ParcelShop.BusinessHour businessHour : businessHourList) {
                if (businessHour != null && currentDayName.equalsIgnoreCase(businessHour.getDayOfWeek())) {
                    holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtOpenTime.setText(context.getString(R.string.open_text) + " " + Utils.convert24To12(businessHour.getOpenTime()) + " - " + Utils.convert24To12(businessHour.getCloseTime()));
                    holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.GONE);
        }
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details popup receives the shop and its row position.
                mFragment.openParcelShopDetailsPopup(parcelshop, position);
            }
        });
        // The change link does the same as the select button: it records the row, clears the
        // option index and reopens the picker.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = position;
                Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = -1;
                mFragment.openParcelShopLocationPicker(Utils.getPriceTypeForParcelShop(list.get(position).getProduct().getDeliveryOptionTypeId()));
            }
        });
    }

    /**
     * Applies the shop returned by the location picker. Both static indexes are read and reset to
     * -1 first, so a repeated call without a new tap changes nothing. Negative row indexes are
     * ignored.
     */
    public void setSelectedParcelShop(ParcelShop parcelShop) {
        int selectedPosition = Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION;
        int postageDeliveryOptionPosition = Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS;
        Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = -1;
        Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = -1;
        // Both indexes set: option-level path. Every option's shop and default flag are cleared,
        // then the option at postageDeliveryOptionPosition becomes the default and gets the shop
        // only if its type is a click-and-collect parcel-shop type. For example, with row 1 and
        // option 2, all options of row 1 are cleared and option 2 is marked default.
        if (selectedPosition >= 0 && postageDeliveryOptionPosition >= 0) {
            //remove default option from all postage
            if (list.get(selectedPosition).getProduct().getProductDeliveryOptions() != null && !list.get(selectedPosition).getProduct().getProductDeliveryOptions().isEmpty()) {
                for (int deliveryPosition = 0; deliveryPosition < list.get(selectedPosition).getProduct().getProductDeliveryOptions().size(); deliveryPosition++) {
                    list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(deliveryPosition).setSelectedParcelShop(null);
                    list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(deliveryPosition).setDefaultOption(false);
                }

            }

            if (list.get(selectedPosition).getProduct().getProductDeliveryOptions() != null && !list.get(selectedPosition).getProduct().getProductDeliveryOptions().isEmpty()) {
                list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(postageDeliveryOptionPosition).setDefaultOption(true);
                if (Utils.isClickAndCollectParcelShopProduct(list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(postageDeliveryOptionPosition).getDeliveryOptionType())) {
                    list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(postageDeliveryOptionPosition).setSelectedParcelShop(parcelShop);
                } else {
                    list.get(selectedPosition).getProduct().getProductDeliveryOptions().get(postageDeliveryOptionPosition).setSelectedParcelShop(null);
                }
            }
            // The outer callback receives the whole updated option list of the affected row.
            onPostageProductDeliveryOptionCallback.onPostageProductDeliveryOptionSelected(list.get(selectedPosition).getProduct().getProductDeliveryOptions());
            // Every row is rebound, because the parcel-shop section and the nested options read
            // the changed model.
            notifyDataSetChanged();
        } else if (selectedPosition >= 0) {
            // Row-only path, taken after a tap in this adapter's pickup section: the shop is
            // stored on the product itself, which onBindViewHolder passes to bindParcelShopUi.
            list.get(selectedPosition).getProduct().setSelectedParcelShop(parcelShop);
            onPostageProductDeliveryOptionCallback.onPostageProductDeliveryOptionSelected(list.get(selectedPosition).getProduct().getProductDeliveryOptions());
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the same list given to the constructor, with the user's delivery-option and
     * parcel-shop choices written into its items.
     */
    public List<ValidVoucherCodesItem> getUpdatedList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the row layout, including the nested selected-shop card reached through
         * redemptionClickAndCollectParcelshopSelectedLayout.
         */
        ItemPostageProductListBinding Itembinding;


        public ViewHolder(ItemPostageProductListBinding itembinding) {
            super(itembinding.getRoot());

            this.Itembinding = itembinding;
        }
    }
}
