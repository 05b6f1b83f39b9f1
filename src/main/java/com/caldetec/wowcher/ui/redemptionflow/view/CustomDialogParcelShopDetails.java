/*
 * Builds a detail popup for one parcel shop. It shows distance, description, address, delivery
 * partner, price or free label, expected collection date, facility icons and opening hours, plus a
 * button that selects the shop. Every view is filled once, in init, which the constructor calls,
 * so the shop, product and flags must all be passed in at construction. Selecting dismisses the
 * popup and then hands the shop to the callback; the close area only dismisses.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopDetailPopupBinding;
import com.caldetec.wowcher.ui.redemptionflow.callback.ParcelShopDialogCallback;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.util.Utils;

import java.util.List;

public class CustomDialogParcelShopDetails extends Dialog {
    private final ParcelShopDialogCallback callback;
    private final ParcelShop parcelShop;
    /**
     * When true, the button text changes to the selected label, but the button stays clickable.
     */
    boolean isParcelShopAlreadySelected;
    private String currencySymbol;
    private Product product;
    /**
     * When true, the select button is hidden entirely, even if the already-selected label was
     * applied.
     */
    private boolean hideSelectButton;

    public CustomDialogParcelShopDetails(@NonNull Context context, ParcelShop parcelShop, String currencySymbol, boolean isParcelShopAlreadySelected, ParcelShopDialogCallback mParcelShopDialogCallback, Product product, boolean hideSelectButton) {
        super(context);
        this.parcelShop = parcelShop;
        this.callback = mParcelShopDialogCallback;
        this.isParcelShopAlreadySelected = isParcelShopAlreadySelected;
        this.currencySymbol = currencySymbol;
        this.product = product;
        this.hideSelectButton = hideSelectButton;
        // init runs last in the constructor, because it reads every field assigned above.
        init();
    }

    private void init() {
        // Inflated with no parent and attachToRoot false; setContentView then supplies the root's
        // layout params.
        ItemRedemptionClickAndCollectParcelshopDetailPopupBinding detailPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_redemption_click_and_collect_parcelshop_detail_popup, null, false);

        // Taps outside the popup do not close it, so closing takes the close area, the select
        // button or back.
        setCanceledOnTouchOutside(false);
        setContentView(detailPopupBinding.getRoot());

        if (isParcelShopAlreadySelected) {
            detailPopupBinding.txtSelectParcelshop.setText(getContext().getString(R.string.selected));
        }
        // This is checked after the label change, so hiding wins when both flags are true.
        if (hideSelectButton) {
            detailPopupBinding.txtSelectParcelshop.setVisibility(View.GONE);
        }

        // The helper receives the four icon layouts along with the shop's services and facilities.
        // Its boolean result decides whether the whole facilities block is shown.
        if (Utils.parcelShopServicesAndFacilitiesIconVisibility(detailPopupBinding.layoutPrinter, detailPopupBinding.layoutParking
                , detailPopupBinding.layoutDisability, detailPopupBinding.layoutAtm, parcelShop.getServices(), parcelShop.getFacilities())) {
            detailPopupBinding.lytFacilities.setVisibility(View.VISIBLE);
        } else {
            detailPopupBinding.lytFacilities.setVisibility(View.GONE);
        }

        // For example, a distance of 1.2 is shown as "1.2" followed by a space and the
        // distance-unit string.
        String formattedDistance = parcelShop.getDistance() + " " + getContext().getString(R.string.parcel_shop_distance_unit);
        detailPopupBinding.txtDistance.setText(formattedDistance);

        // The location type is shown in brackets after the description, for example "High Street
        // Store (LOCKER)".
        detailPopupBinding.txtDescription.setText(parcelShop.getDescription() + " (" + parcelShop.getLocationType() + ")");

        if (parcelShop.getAddress() != null) {
            if (parcelShop.getAddress().getAddressLine1() != null && parcelShop.getAddress().getAddressLine2() != null) {

                detailPopupBinding.txtAddress.setVisibility(View.VISIBLE);
                detailPopupBinding.txtAddress.setText(parcelShop.getAddress().getAddressLine1() + ", " + parcelShop.getAddress().getAddressLine2());
            } else if (parcelShop.getAddress().getAddressLine1() != null) {
                detailPopupBinding.txtAddress.setVisibility(View.VISIBLE);
                detailPopupBinding.txtAddress.setText(parcelShop.getAddress().getAddressLine1());
            } else {
                detailPopupBinding.txtAddress.setVisibility(View.GONE);
            }
        } else {
            detailPopupBinding.txtAddress.setVisibility(View.GONE);
        }

        detailPopupBinding.txtClickAndCollect.setText(getContext().getString(R.string.parcel_shop_detail_delivery_partner, parcelShop.getDeliveryPartner()));
        detailPopupBinding.txtDeliveryPartner.setText(parcelShop.getDeliveryPartner());

        // A clickAndCollectFree value of 0 shows the currency symbol before the rounded premium
        // price. Any other value shows the free label.
        if (parcelShop.getClickAndCollectFree() == 0) {
            detailPopupBinding.txtPaidOrFree.setText(currencySymbol + Utils.roundCheckout(parcelShop.getPremiumPrice()));
        } else {
            detailPopupBinding.txtPaidOrFree.setText(getContext().getString(R.string.free_text));
        }

        // The second click-and-collect option type hides the collection-fee row and its divider.
        // Every other type keeps them.
        if (product.getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
            detailPopupBinding.lytCollectionFee.setVisibility(View.GONE);
            detailPopupBinding.dividerCollectionFee.setVisibility(View.GONE);
        }

        // With delivery options, the date comes from the first option flagged as default, and is
        // blank when none is flagged. Without options, the product's own estimated date is used.
        if (product.getProductDeliveryOptions() != null && !product.getProductDeliveryOptions().isEmpty()) {
            // The index stays -1 only when no default is found, and isDefaultFound keeps that
            // value from being used.
            int defaultDeliveryOptionIndex = -1;
            boolean isDefaultFound = false;
            for (int i = 0; i < product.getProductDeliveryOptions().size(); i++) {
                if (product.getProductDeliveryOptions().get(i).isDefaultOption()) {
                    defaultDeliveryOptionIndex = i;
                    isDefaultFound = true;
                    break;
                }
            }
            if (isDefaultFound) {
                detailPopupBinding.txtCollectFromDate.setText(Utils.convertEstimatedDeliveryDateFromTimeMillis(product.getProductDeliveryOptions().get(defaultDeliveryOptionIndex).getEstimatedDeliveryDate()));
            } else {
                detailPopupBinding.txtCollectFromDate.setText("");
            }
        } else {
            detailPopupBinding.txtCollectFromDate.setText(Utils.convertEstimatedDeliveryDateFromTimeMillis(product.getEstimatedDeliveryDate()));
        }



        // One row is inflated into the weekdays container for each business hour. Null or empty
        // hours add nothing.
        List<ParcelShop.BusinessHour> businessHours = parcelShop.getBusinessHours();
        LinearLayout containerLayout = detailPopupBinding.layoutWeekdays;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if(businessHours!=null && !businessHours.isEmpty()) {
            for (ParcelShop.BusinessHour businessHour : businessHours) {
                // The row is inflated against the container with attachToRoot false so it gets
                // matching layout params, then added explicitly below.
                View itemView = inflater.inflate(R.layout.item_opening_day, containerLayout, false);
                TextView tvDay = itemView.findViewById(R.id.tv_day);
                TextView tvTime = itemView.findViewById(R.id.tv_time);

                // The day name is passed through toPascalCase before display.
                tvDay.setText(Utils.toPascalCase(businessHour.getDayOfWeek()));
                String openTime = businessHour.getOpenTime();
                String closeTime = businessHour.getCloseTime();
                // A missing open or close time shows "Closed" for that day.
                if (openTime != null && closeTime != null) {
                    tvTime.setText(openTime + " - " + closeTime);
                } else {
                    tvTime.setText("Closed");
                }

                containerLayout.addView(itemView);
            }
        }


        detailPopupBinding.txtSelectParcelshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so it is already closing while
                // the selection is handled.
                dismiss();
                callback.onParcelShopSelected(parcelShop);
            }
        });

        detailPopupBinding.lytClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window is set to full width and centred, with a transparent background inset by 10
        // pixels on each side so the content sits just inside the screen edges.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            // Create an InsetDrawable
            InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 10);
            getWindow().setBackgroundDrawable(insetDrawable);
        }

    }
}
