/*
 * Renders a list of voucher codes in a RecyclerView, one row per item, in one of three modes
 * picked by the constructor used: verified, redeem success, or selectable. In selectable mode,
 * tapping a row's product area flips that item's selected flag and rebinds the row, and
 * getSelectedList later gathers the flagged items for the caller. On the success screen each row
 * also shows savings, delivery or collection details and, when a parcel shop is attached, a
 * parcel-shop panel whose "more information" tap opens a details dialog. The context is cast to
 * RedemptionFlowActivity for its currencySymbol and to Activity for the dialog, so it must be that
 * activity. Selection state lives on the list items themselves, which the adapter holds by
 * reference.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemVerifyVoucherRedemptionBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.view.CustomDialogParcelShopDetails;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionFlowActivity;
import com.caldetec.wowcher.ui.redemptionflow.view.VerifyCodeFragment;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class for Verification codes on Verify code fragment
 * Performed - Handled Verify code list item
 *
 */

public class VerifyCodeListAdapter extends RecyclerView.Adapter<VerifyCodeListAdapter.ViewHolder> {
    /**
     * Used for resources and Glide, and cast to RedemptionFlowActivity whenever a price is
     * formatted, so it has to be that activity.
     */
    private Context context;
    /**
     * Backing list shared with the caller by reference; getItemCount reads its size and row taps
     * change the items' selected flags in place.
     */
    private List<ValidVoucherCodesItem> validVoucherCodesItemList;
    /**
     * When this flag and isRedeemSuccessPage are both false the adapter is in selectable mode,
     * with the status icon shown and rows responding to taps.
     */
    private boolean isVerifiedVoucher = false;
    private boolean isRedeemSuccessPage = false;

    /**
     * Set only by the four-argument constructor; the other constructors leave it null.
     */
    private VerifyCodeFragment mFragment;

    /**
     * Constructor use for Verification code list selected or un-selected
     *
     * @param context                   Context
     * @param validVoucherCodesItemList List of code
     * @param isVerifiedVoucher         isVerifiedVoucher
     */
    public VerifyCodeListAdapter(Context context, List<ValidVoucherCodesItem> validVoucherCodesItemList, boolean isVerifiedVoucher, VerifyCodeFragment mFragment) {
        this.context = context;
        this.validVoucherCodesItemList = validVoucherCodesItemList;
        this.isVerifiedVoucher = isVerifiedVoucher;
        this.mFragment = mFragment;
    }

    /**
     * Constructor use for redeemed code list in success page
     *
     * @param context                   Context
     * @param validVoucherCodesItemList List of code
     * @param isRedeemSuccessPage       isRedeemSuccessPage
     */
    public VerifyCodeListAdapter(Context context, List<ValidVoucherCodesItem> validVoucherCodesItemList, boolean isRedeemSuccessPage) {
        // Success-page mode; isVerifiedVoucher stays false, so onBindViewHolder takes the success
        // branch and fills the delivery and parcel-shop views.
        this.context = context;
        this.validVoucherCodesItemList = validVoucherCodesItemList;
        this.isRedeemSuccessPage = isRedeemSuccessPage;

    }

    /**
     * Constructor use for for redeem code entry and code verification page
     *
     * @param context                   Context
     * @param validVoucherCodesItemList List of code
     */
    public VerifyCodeListAdapter(Context context, List<ValidVoucherCodesItem> validVoucherCodesItemList) {
        // Both mode flags stay false, so rows show the check icon and toggle selection on tap.
        this.context = context;
        this.validVoucherCodesItemList = validVoucherCodesItemList;


    }


    @Override
    public int getItemCount() {
        // The count follows the list directly, so after the caller changes the list it must notify
        // the adapter for rows to match.
        return validVoucherCodesItemList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        ItemVerifyVoucherRedemptionBinding ItembindingUtil =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_verify_voucher_redemption, viewGroup, false);
        return new ViewHolder(ItembindingUtil);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every branch sets all four views because holders are recycled and may carry another
        // mode's state. Only ivCodeStatus differs: INVISIBLE keeps its space on the verified
        // screen, GONE removes it on the success screen, VISIBLE shows it for selection.
        if (isVerifiedVoucher) { // on verified screen
            holder.Itembinding.ivDelete.setVisibility(View.GONE);
            holder.Itembinding.ivCodeStatus.setVisibility(View.INVISIBLE);
            holder.Itembinding.layoutVoucherCode.setVisibility(View.VISIBLE);
            holder.Itembinding.tvIncDelivery.setVisibility(View.GONE);

        } else if (isRedeemSuccessPage) { // on success screen
            holder.Itembinding.ivDelete.setVisibility(View.GONE);
            holder.Itembinding.ivCodeStatus.setVisibility(View.GONE);
            holder.Itembinding.layoutVoucherCode.setVisibility(View.VISIBLE);
            holder.Itembinding.tvIncDelivery.setVisibility(View.GONE);
        } else {                    //else screen
            holder.Itembinding.ivDelete.setVisibility(View.GONE);
            holder.Itembinding.ivCodeStatus.setVisibility(View.VISIBLE);
            holder.Itembinding.layoutVoucherCode.setVisibility(View.VISIBLE);
            holder.Itembinding.tvIncDelivery.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so the code text is set only when a code is
        // present.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getVoucherCode())) {
            // set voucher code in textview
            holder.Itembinding.tvCode.setText(validVoucherCodesItemList.get(position).getVoucherCode());
        }

        // Each item must carry a non-null Product, because the title, price, image and delivery
        // reads below call getProduct() without a check.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getTitle())) {
            // set product title in textview
            holder.Itembinding.tvTitle.setText(validVoucherCodesItemList.get(position).getProduct().getTitle().trim());
        }
        if (validVoucherCodesItemList.get(position).getProduct().getPrice() != null) {
            // set product price in textview
            holder.Itembinding.tvPrice.setText(((RedemptionFlowActivity) context).currencySymbol + Utils.round(validVoucherCodesItemList.get(position).getProduct().getPrice().floatValue()));
        }

        // The same drawable serves as both placeholder and error image, and RoundedCorners(14)
        // rounds the loaded bitmap with a 14-pixel radius.
        if (!TextUtils.isEmpty(validVoucherCodesItemList.get(position).getProduct().getImageUrl())) {
            // Set imageview using Glide
            Glide.with(context)
                    .load(validVoucherCodesItemList.get(position).getProduct().getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.Itembinding.redeemCheckoutProductImage);

        }

        // The icon is chosen in every mode, but it shows only where the branch above left
        // ivCodeStatus visible.
        if (validVoucherCodesItemList.get(position).isSelected()) {
            //Set selected drawable
            holder.Itembinding.ivCodeStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_redemption_voucher_check));

        } else {
            //Set Unselected drawable
            holder.Itembinding.ivCodeStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_redemption_voucher_uncheck));

        }

        // Only selectable mode gets a click listener; the verified and success screens are
        // read-only.
        if (!isVerifiedVoucher && !isRedeemSuccessPage) {
            //Handle click to select or un-select a code
            holder.Itembinding.lnProductDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping the flag on the item is what getSelectedList reads later, and
                    // notifyItemChanged rebinds this row so the check or uncheck drawable matches.
                    // For example, an unchecked item that is tapped becomes selected and is
                    // redrawn with the check icon.
                    validVoucherCodesItemList.get(position).setSelected(!validVoucherCodesItemList.get(position).isSelected());
                    notifyItemChanged(position);
                }
            });
        }

        // With three items, only position 2 hides its divider.
        if (position == validVoucherCodesItemList.size() - 1) {
            //Hide last separator
            holder.Itembinding.viewDevider.setVisibility(View.GONE);

        } else {
            //show separator for all codes
            holder.Itembinding.viewDevider.setVisibility(View.VISIBLE);

        }
        // Success-page details: savings, delivery or collection info, and the parcel-shop panel.
        if (isRedeemSuccessPage) {
            // The panel is hidden first and shown again only by bindParcelShopUi when a parcel
            // shop exists.
            holder.Itembinding.redemptionCheckoutChooseParcelshopLayoutRoot.setVisibility(View.GONE);
            // The savings line appears only when the product has a discount, formatted the same
            // way as the price.
            if (validVoucherCodesItemList.get(position).getProduct().getDiscount() != null) {
                holder.Itembinding.tvSaved.setVisibility(View.VISIBLE);
                holder.Itembinding.tvSaved.setText("You saved " + ((RedemptionFlowActivity) context).currencySymbol + Utils.round(validVoucherCodesItemList.get(position).getProduct().getDiscount().floatValue()));
            } else {
                holder.Itembinding.tvSaved.setVisibility(View.GONE);
            }
            //Item deliverypostage or parcelshopeoptions
            if (validVoucherCodesItemList.get(position).getProduct().getProductDeliveryOptions() != null && !validVoucherCodesItemList.get(position).getProduct().getProductDeliveryOptions().isEmpty()) {
                // Uses the first delivery option flagged as default. If none is flagged, ifPresent
                // does nothing and the delivery views keep their current state.
                validVoucherCodesItemList.get(position).getProduct().getProductDeliveryOptions().stream()
                        .filter(ProductDeliveryOptionsItem::isDefaultOption)
                        .findFirst()
                        .ifPresent(defaultBaseDelivery -> {

                            // This binds the default option's shop. A product-level shop checked
                            // further down is bound afterwards, so its data ends up in the panel.
                            if (defaultBaseDelivery.getSelectedParcelShop() != null)
                                bindParcelShopUi(holder,position,defaultBaseDelivery.getSelectedParcelShop());

                            //EST Delivery Date
                            if (defaultBaseDelivery.getEstimatedDeliveryDate() == null) {
                                // With no estimated date the whole delivery row is hidden, tooltip
                                // icon included.
                                holder.Itembinding.lnDelivery.setVisibility(View.GONE);
                            } else {
                                holder.Itembinding.lnDelivery.setVisibility(View.VISIBLE);

                                holder.Itembinding.tvDelivery.setText(Utils.convertEstimatedDeliveryDateFromTimeMillis(defaultBaseDelivery.getEstimatedDeliveryDate()));
                                //If smart tiem flag true Active tooltip icon and bind ontap
                                if (defaultBaseDelivery.isUseSmartEstimate()) {
                                    holder.Itembinding.iconRedemptionDeliveryDateIcon.setVisibility(View.VISIBLE);
                                    holder.Itembinding.iconRedemptionDeliveryDateIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.showTooltip(v, context);
                                        }
                                    });
                                } else {
                                    holder.Itembinding.iconRedemptionDeliveryDateIcon.setVisibility(View.GONE);
                                }
                            }


                            //Postage Details
                            holder.Itembinding.tvPostage.setText(defaultBaseDelivery.getDeliveryOptionName());

                            // The option type chooses the label wording; the click-and-collect
                            // address line stays hidden in both cases.
                            if (Utils.isClickAndCollectParcelShopProduct(defaultBaseDelivery.getDeliveryOptionType())) {
                                //Click & Collect Delivery Options
                                holder.Itembinding.tvDeliveryLbl.setText("Est. collection:");
                                holder.Itembinding.tvClickAndCollectAddress.setVisibility(View.GONE);


                            } else {
                                holder.Itembinding.tvClickAndCollectAddress.setVisibility(View.GONE);
                                holder.Itembinding.tvDeliveryLbl.setText("Est. delivery:");
                            }
                            // The postage detail block is shown whenever a default option exists.
                            holder.Itembinding.lnPostageDetail.setVisibility(View.VISIBLE);
                        });
            }else{//Old Product Handling

                // Legacy path for products without delivery options. An old click-and-collect
                // order with type CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 shows the label, date
                // and address every time. A newer click-and-collect parcel-shop product shows them
                // only when a date exists. Anything else hides the postage block.
                if (validVoucherCodesItemList.get(position).getProduct().isOldClickAndCollectOrder() && validVoucherCodesItemList.get(position).getProduct().getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1) {


                    holder.Itembinding.tvDeliveryLbl.setText("Est. collection:");
                    holder.Itembinding.lytPostage.setVisibility(View.VISIBLE);
                    holder.Itembinding.tvPostage.setText(context.getString(R.string.click_collect_label));
                    holder.Itembinding.lnPostageDetail.setVisibility(View.VISIBLE);

                    holder.Itembinding.lnDelivery.setVisibility(View.VISIBLE);

                    holder.Itembinding.tvDelivery.setText(Utils.convertEstimatedDeliveryDateFromTimeMillis(validVoucherCodesItemList.get(position).getProduct().getEstimatedDeliveryDate()));

                    holder.Itembinding.tvClickAndCollectAddress.setVisibility(View.VISIBLE);


                } else if (!validVoucherCodesItemList.get(position).getProduct().isOldClickAndCollectOrder() && Utils.isClickAndCollectParcelShopProduct(validVoucherCodesItemList.get(position).getProduct().getDeliveryOptionTypeId())) {

                    //Click & Collect Delivery Options
                    holder.Itembinding.tvDeliveryLbl.setText("Est. collection:");
                    holder.Itembinding.tvClickAndCollectAddress.setVisibility(View.GONE);

                    // Without a date only lnDelivery is hidden; the postage views are left as they
                    // are.
                    if (validVoucherCodesItemList.get(position).getProduct().getEstimatedDeliveryDate() == null) {
                        holder.Itembinding.lnDelivery.setVisibility(View.GONE);
                    } else {

                        holder.Itembinding.lytPostage.setVisibility(View.VISIBLE);
                        holder.Itembinding.tvPostage.setText(context.getString(R.string.click_collect_label));
                        holder.Itembinding.lnPostageDetail.setVisibility(View.VISIBLE);
                        holder.Itembinding.lnDelivery.setVisibility(View.VISIBLE);

                        holder.Itembinding.tvDelivery.setText(Utils.convertEstimatedDeliveryDateFromTimeMillis(validVoucherCodesItemList.get(position).getProduct().getEstimatedDeliveryDate()));

                    }

                } else {
                    holder.Itembinding.lnPostageDetail.setVisibility(View.GONE);
                }
            }
            // Runs after the delivery-option step, so a shop set on the product overrides any shop
            // bound from the default option.
            if (validVoucherCodesItemList.get(position).getProduct().getSelectedParcelShop() !=null){
                bindParcelShopUi(holder,position,validVoucherCodesItemList.get(position).getProduct().getSelectedParcelShop());
            }
        }

    }

    /**
     * Use For bind Parcelshop Data to the selected parcel shop layout
     *
     * @param holder                - ViewHolder
     * @param pos                   - Item position
     * @param selectedParcelShopObj - Parcel shop objext
     */
    private void bindParcelShopUi(ViewHolder holder, int pos, ParcelShop selectedParcelShopObj) {

        //Show HIde checkout parcel shop layout root layout
        holder.Itembinding.redemptionCheckoutChooseParcelshopLayoutRoot.setVisibility(View.VISIBLE);
        // Both the outer container and the included selected-shop layout must be visible before
        // the content is filled.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.getRoot().setVisibility(View.VISIBLE);
        bindSelectedParcelShopDataToUI(holder, pos, selectedParcelShopObj);

    }

    /**
     * Use For bind Parcelshop Data to the Select Layout
     *
     * @param holder                - ViewHolder
     * @param pos                   - Item position
     * @param parcelShopItem - Parcel shop objext
     */

    @SuppressLint("SetTextI18n")
    private void bindSelectedParcelShopDataToUI(ViewHolder holder, int pos, ParcelShop parcelShopItem) {

        // Utils decides which of the four service and facility icons to show from the shop's
        // services and facilities lists.
        Utils.parcelShopServicesAndFacilitiesIconVisibility(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgPrinter,
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgParking, holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgDisability, holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgAtm, parcelShopItem.getServices(), parcelShopItem.getFacilities());
        // This label is hidden at the end of the method, along with the price line.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setText(context.getString(R.string.change));
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDeliveryPartner.setText(parcelShopItem.getDeliveryPartner());
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtCount.setVisibility(View.GONE);
        //Assign distance
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDistance.setText(parcelShopItem.getDistance() + " " + context.getString(R.string.parcel_shop_distance_unit));
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtDescription.setText(parcelShopItem.getDescription() + " (" + parcelShopItem.getLocationType() + ")");
        // A clickAndCollectFree of 0 marks a paid location and gets the paid pin tint; any other
        // value gets the free tint. The same test picks the price text further down.
        if (parcelShopItem.getClickAndCollectFree() == 0) {
            ImageViewCompat.setImageTintList(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_paid_location_color)));
        } else {
            ImageViewCompat.setImageTintList(holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(context.getResources().getColor(R.color.pin_free_location_color)));
        }
        if (parcelShopItem.getAddress() != null) {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.VISIBLE);

            // Given a first line A and a second line B, the text is "A, B". With only A it is "A".
            // Without A the view is hidden even when B exists.
            if (parcelShopItem.getAddress().getAddressLine1() != null && parcelShopItem.getAddress().getAddressLine2() != null) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelShopItem.getAddress().getAddressLine1() + ", " + parcelShopItem.getAddress().getAddressLine2());
            } else if (parcelShopItem.getAddress().getAddressLine1() != null) {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelShopItem.getAddress().getAddressLine1());
            } else {
                holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
            }
        } else {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
        }

        if (parcelShopItem.getClickAndCollectFree() == 0) {
            // Fills the paid-location string with the currency symbol followed by
            // Utils.roundCheckout of the premium price.
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.paid_location, ((RedemptionFlowActivity) context).currencySymbol + Utils.roundCheckout(parcelShopItem.getPremiumPrice())));
        } else {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(context.getString(R.string.standard_location));
        }

        // Locale.ENGLISH gives English day names whatever the device language, so they can match
        // the dayOfWeek strings below, which are compared ignoring case.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // "EEEE" gives full day name (e.g., Monday)
        String currentDay = dateFormat.format(new Date());

        //Bind Bussiness hours
        List<ParcelShop.BusinessHour> businessHours = parcelShopItem.getBusinessHours();

        if (businessHours != null && !businessHours.isEmpty()) {

            // The first entry for today wins and the loop stops there. If the list has no entry
            // for today, the open-time layout keeps the visibility it already had.
            for (ParcelShop.BusinessHour item : businessHours) {

                if (item != null && currentDay.equalsIgnoreCase(item.getDayOfWeek())) {
                    // Shows the open-text string, then the opening and closing times converted to
                    // 12-hour form and joined by " - ".
                    holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtOpenTime.setText(context.getString(R.string.open_text) + " " + Utils.convert24To12(item.getOpenTime()) + " - " + Utils.convert24To12(item.getCloseTime()));
                    holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.VISIBLE);
                    break;
                }
            }

        } else {
            holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.GONE);
        }

        // The listener captures pos and looks up the item's product only when tapped, then passes
        // it to the details dialog along with the shop.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.layoutMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParcelShopDetailsPopup(parcelShopItem, context, validVoucherCodesItemList.get(pos).getProduct());
            }
        });


        // Both views end hidden regardless of the text set above, so the success page shows
        // neither the change action nor the price line.
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setVisibility(View.GONE);
        holder.Itembinding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setVisibility(View.GONE);
    }

    /**
     * Builds the parcel-shop details dialog with the activity's currency symbol and the product.
     * It is shown only while the activity is not finishing, because showing a dialog for a
     * finishing activity can fail. After it is shown, its window is set to dim the screen behind
     * it with a dim amount of 0.8.
     */
    public void openParcelShopDetailsPopup(ParcelShop item, Context context, Product product) {
        CustomDialogParcelShopDetails customDialogParcelShopDetails = new CustomDialogParcelShopDetails(context, item, ((RedemptionFlowActivity) context).currencySymbol, true, null, product, true);
        if (!((Activity) context).isFinishing()) {
            customDialogParcelShopDetails.show();
            WindowManager.LayoutParams lp = customDialogParcelShopDetails.getWindow().getAttributes();
            lp.dimAmount = 0.8f;
            customDialogParcelShopDetails.getWindow().setAttributes(lp);
            customDialogParcelShopDetails.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }


    }

//Use for convert Est delivery Date time to Date String in 14th Oct format

    private String convertEstimatedDeliveryDate(Long timemilis) {
        // Picks the day-of-month suffix from the last digits of the day. Day 21 ends in 1 but not
        // 11 and gets "st"; day 11 gets "th"; 22 gets "nd"; 13 gets "th". Quoted letters in the
        // pattern are literal, so the result is a short weekday, the day with its suffix, and a
        // short month.
        String strDate = "";
        String day = Utils.convertLongToDateString(timemilis, "d");
        if (day.endsWith("1") && !day.endsWith("11")) {
            strDate = Utils.convertLongToDateString(timemilis.longValue(), "EE d'st' MMM");
        } else if (day.endsWith("2") && !day.endsWith("12")) {
            strDate = Utils.convertLongToDateString(timemilis.longValue(), "EE d'nd' MMM");
        } else if (day.endsWith("3") && !day.endsWith("13")) {
            strDate = Utils.convertLongToDateString(timemilis.longValue(), "EE d'rd' MMM");
        } else {
            strDate = Utils.convertLongToDateString(timemilis.longValue(), "EE d'th' MMM");
        }


        return strDate;
    }


    /**
     * Use for get list of selected code
     */
    public List<ValidVoucherCodesItem> getSelectedList() {
        // Returns a new list in display order holding the same item objects, or an empty list when
        // nothing is selected.
        List<ValidVoucherCodesItem> validVoucherCodesItems = new ArrayList<>();
        for (int i = 0; i < validVoucherCodesItemList.size(); i++) {
            if (validVoucherCodesItemList.get(i).isSelected())
                validVoucherCodesItems.add(validVoucherCodesItemList.get(i));
        }
        return validVoucherCodesItems;
    }

    /**
     * Keeps the generated binding, so onBindViewHolder reaches each view through a field instead
     * of looking it up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemVerifyVoucherRedemptionBinding Itembinding;

        public ViewHolder(@NonNull ItemVerifyVoucherRedemptionBinding Itembinding) {
            super(Itembinding.getRoot());
            this.Itembinding = Itembinding;
        }
    }
}
