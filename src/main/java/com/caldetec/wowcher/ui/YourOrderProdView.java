/*
 * Builds and drives one product row of the order summary screen. createProdView inflates the row
 * and fills in prices, stock and purchase-cap warnings, the deposit choice, delivery options,
 * gifting controls and travel dates, plus flight and passenger details for international travel.
 * Each user action on the row (quantity, deposit, delivery option, gift choice, removal) sends a
 * basket request through BasketController. On success it calls processCheckoutAPI, which reloads
 * the checkout through CheckoutController and asks the activity to refresh. The instance keeps the
 * deal, the product and the latest checkout between those callbacks, and the gift pack helpers
 * read pack ids and quantities from that checkout.
 */
package com.caldetec.wowcher.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.ProductDeliveryOption;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.model.gift.GiftOptions;
import com.caldetec.wowcher.model.passengerdetails.PassengerDataModel;
import com.caldetec.wowcher.model.passengerdetails.PassengerDetailsModel;
import com.caldetec.wowcher.ui.adapter.PassengerDetailsAdapter;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves one row. Its fields are filled by createProdView and then shared by the
 * row's listeners and by the gift and checkout helpers, which run later from user actions and
 * network callbacks.
 */
public class YourOrderProdView {
    final YourOrderActivity yourOrderActivity;
    private TextView txtDepositLbl;
    TextView txtNowPriceNewUi;
    TextView txtNowVipPriceNewUi;
    TextView txtGetExtraOffVipNewUi;
    /**
     * Deposit and pay-in-full choices. Each radio and the layout around it trigger the same
     * update, and setRadioSelection keeps their checked state and styling opposite to each other.
     */
    private RadioButton payDepRadio, buyNowRadio;
    private RelativeLayout payDepLay, buyNowLay;
    private Product prodObject;
    private Deal dealObject;
    /**
     * Delivery option the user last tapped. It is kept so that a failed checkout reload after a
     * delivery change can be undone by toggleDeliveryOptionsRadioButtons.
     */
    private RadioButton selectedRadioButton;
    private final Resources resources;
    /**
     * isNotFirstTime and isNotFirstTimeGiftSpinner swallow the callback a spinner fires for its
     * first selection. isLsIe holds the IE location check and removes the next-day gift pack.
     * isDealCapAvailable is set by checkDealProductPurchaseCap when a deal-level limit is present,
     * and checkForReduceQuantityMessage reads it.
     */
    private boolean isNotFirstTime, isNotFirstTimeGiftSpinner, isLsIe, isDealCapAvailable;
    /**
     * Position of this row in the list. Row 0 hides the separator, and the value is also stored on
     * the quantity spinner as a tag.
     */
    private final int rowIndex;
    private final Typeface openSansRegularTypface, openSansBoldTypface, openSansSemiBoldTypface;
    private Checkout checkoutObj;
    private TextView nowPriceLabelText;
    private String currencySymbol;
    private TextView txtPayNow;
    private TextView txtPayDeposit;
    private TextView txtPayNowLbl;
    private TextView txtDealCapWarningMsg;
    private RelativeLayout dealCapAvailabilityWarning;
    private RelativeLayout bcorMessageLayout;
    private TextView bcorMessage;
    /**
     * Holds the delivery option rows. Each radio is wrapped in its own horizontal LinearLayout,
     * and RadioGroup only manages direct RadioButton children, so single selection is kept by
     * checking and unchecking the buttons in code.
     */
    private RadioGroup deliveryOptions_container;
    private LinearLayout deliveryOptions_layout, deliveryOptionsClickandCollectMsg;
    /**
     * previous_delivery_option is the radio matching the product's current delivery type.
     * delivery_options_radio is the radio most recently built and is overwritten for every option.
     */
    private RadioButton previous_delivery_option, delivery_options_radio;
    /**
     * Set when a delivery option update succeeds, so that a failed checkout reload reverts the
     * radio selection. It is cleared after either outcome of that reload.
     */
    private boolean isFromDeliveryOptions = false;
    /**
     * Flight times arrive in fromDateFormat and are shown as a day/month/year date and a separate
     * 24-hour time.
     */
    private String fromDateFormat = "yyyy-MM-dd hh:mm";
    private String toDateFormat = "dd/MM/yyyy";
    private String toTimeFormat = "HH:mm";
    private RelativeLayout warningMsgLayout;
    private RecyclerView resView_passengerdetails;
    private Dialog giftingDetailDialog;

    private EditText edt_yourorder_passengerdetail_phnumber;
    public ImageView outBoundFlightLogo;
    public ImageView inBoundFlightLogo;
    public ImageView detailsInBoundFlightLogo;
    public ImageView detailsOutBoundFlightLogo;

    public TextView detailsInBoundDate;
    public TextView detailsoutBoundDate;
    public TextView detailsOutboundFlightNumber;
    public TextView detailsInboundFlightNumber;

    public TextView outBoundDate;
    public TextView inBoundDateTxtView;
    public TextView outboundDepartureTimeTxtView;
    public TextView outBoundArrivalTime;
    public TextView inBoundDepartureTime;
    public TextView inBoundArrivalTime;
    public TextView outboundDepartureCode;
    public TextView outBoundArrivalCode;
    public TextView inBoundDepartureCode;
    public TextView inBoundArrivalCode;
    public RelativeLayout moreDetailsLayout;
    public TextView moreDetails;

    public TextView detailsOutboundDepartureTime;
    public TextView detailsOutboundArrivalTime;
    public TextView detailsInboundDepartureTime;
    public TextView detailsInboundArrivalTime;
    public TextView detailsOutboundDepartureAirport;
    public TextView detailsOutboundArrivalAirport;
    public TextView detailsInboundDepartureAirport;
    public TextView detailsInboundArrivalAirport;

    public LinearLayout passengerMainLayout;
    public RelativeLayout flightMainLayout;
    public TextView txt_yourorder_flight_details_label;

    /**
     * Scratch value rebuilt for each flight leg in setUpFlightDetailsView.
     */
    private String flightNumber;
    /**
     * Result of checkDealProductPurchaseCap: 0 when any limit is used up, -1 when no limit and no
     * user information exist, otherwise the lowest applicable limit.
     */
    private int dealpurchaseCap;
    /**
     * True for the stock-out messages and false for the already-purchased message. It is copied
     * into the activity's isPurchaseCapReached flag when the row turns unavailable.
     */
    private boolean showPaymentViewError;
    /**
     * Flags an odd quantity on per-person deals. The purchase-cap bubble below flags a quantity
     * above the cap.
     */
    RelativeLayout quantity_error_bubble;
    RelativeLayout quantity_error_bubble_purchase_cap;
    private LinearLayout yourorderNonVipTotal;
    LinearLayout vipPriceLayoutNewUi;
    private LinearLayout prodTotalPriceLay;
    //new gifting options layout
    private RelativeLayout newGiftingLayout;
    private LinearLayout newStdGiftingLayout;
    private LinearLayout newNddGiftingLayout;
    private LinearLayout newGiftPackOption;
    private TextView newNddTitle;
    private TextView newNddMessage;
    private TextView newStdTitle;
    private TextView newStdMessage;
    private CheckBox newNddCheckbox;
    private CheckBox newStdCheckbox;
    private CheckBox newGiftPackCheckbox;
    private LinearLayout newEgiftOption;
    private Spinner spinnerGiftOptions;
    private LinearLayout spinnerGiftOptionsLayout;
    private TextView newGiftPackTitle;
    private TextView newGiftPackPriceTtile;
    private CheckBox eGiftCheckbox;
    private TextView newEgiftTitle;
    private TextView newEgiftFreeTitle;
    private LinearLayout newGiftPackEgiftBottomSection;
    private LinearLayout newEgiftDetailSection;
    private LinearLayout newGiftPackDetailSection;
    /**
     * Gift option keys loaded from string resources in createProdView. Every gift comparison uses
     * them ignoring case, so they must be loaded before the gifting UI is built or any gift
     * listener runs.
     */
    private String keyNdd;
    private String keyStd;
    private String keyWrapped;
    private String keyEGift;
    private String keyNone;
    private String keyAddToGiftPack;

    private ImageView detailsImageIcon;

    /**
     * Reads the resources and the three typefaces once. setRadioSelection and the delivery option
     * rows reuse them on every restyle.
     */
    public YourOrderProdView(YourOrderActivity yourOrderActivity, int row) {
        this.yourOrderActivity = yourOrderActivity;
        resources = yourOrderActivity.getResources();
        rowIndex = row;
        openSansRegularTypface = Utils.getRegularTypeface(yourOrderActivity);
        openSansBoldTypface = Utils.getBoldTypeface(yourOrderActivity);
        openSansSemiBoldTypface = Utils.getSemiBoldTypeface(yourOrderActivity);
    }

    /**
     * Returns the filled row. It also stores dealObj and prodObj in fields and reads the current
     * checkout, and the later listeners depend on both. Order matters here:
     * checkDealProductPurchaseCap fills dealpurchaseCap and isDealCapAvailable before
     * checkDealProductPurchaseCapReached reads them, and the gift keys are loaded before the
     * gifting layouts are built.
     */
    public View createProdView(final Deal dealObj, final Product prodObj) {
        LayoutInflater inflater = yourOrderActivity.getLayoutInflater();
        // inflate with a non-null root attaches the row to the new LinearLayout and returns that
        // LinearLayout. So v wraps the row, and every lookup below searches inside it.
        View v = inflater.inflate(R.layout.yourorder_product_row, new LinearLayout(yourOrderActivity));
        currencySymbol = Utils.getCurrencyType(dealObj.getCurrency(), yourOrderActivity);
        vipPriceLayoutNewUi = v.findViewById(R.id.vip_layout);
        txtNowVipPriceNewUi = v.findViewById(R.id.your_order_product_vip_price);
        txtGetExtraOffVipNewUi = v.findViewById(R.id.your_order_product_vip_price_offer);
        txtNowPriceNewUi = v.findViewById(R.id.your_order_product_non_vip_label_value);
        yourorderNonVipTotal = v.findViewById(R.id.vip_layout);
        payDepLay = v.findViewById(R.id.pay_deposit_lay);
        buyNowLay = v.findViewById(R.id.buy_now_lay);
        payDepRadio = v.findViewById(R.id.pay_deposit_radioButton);
        buyNowRadio = v.findViewById(R.id.buy_now_radioButton);
        deliveryOptions_layout = v.findViewById(R.id.deliveryOptions_layout);
        deliveryOptionsClickandCollectMsg = v.findViewById(R.id.click_and_collect_msg);
        deliveryOptions_container = v.findViewById(R.id.deliveryOptions_container);
        View productSeparatorView = v.findViewById(R.id.productSeparatorView);
        spinnerGiftOptions = v.findViewById(R.id.spinner_giftoptions);
        spinnerGiftOptionsLayout = v.findViewById(R.id.gifting_options_layout);
        detailsImageIcon = v.findViewById(R.id.gift_pack_details);
        LinearLayout productChildLay = v.findViewById(R.id.product_child_lay);
        LinearLayout checkInCheckOutLayout = v.findViewById(R.id.layout_check_in_check_out);
        LinearLayout availableDatesLayout = v.findViewById(R.id.layout_available_dates);
        TextView availableDatesText = v.findViewById(R.id.txt_available_dates);
        bcorMessageLayout = v.findViewById(R.id.bcor_message_layout);
        bcorMessage = v.findViewById(R.id.bcor_message);
        // Only rows after the first draw a separator above themselves.
        if (this.rowIndex == 0) {
            productSeparatorView.setVisibility(View.GONE);
        } else {
            productSeparatorView.setVisibility(View.VISIBLE);
        }
        // The child section holds the deposit choices and is shown only for products that have a
        // deposit product.
        if (prodObj.getDepositProduct() != null) {
            productChildLay.setVisibility(View.VISIBLE);
        } else {
            productChildLay.setVisibility(View.GONE);
        }
        // Read once per row. It hides the next-day gift pack option and stops next-day pack
        // requests in the gift helpers.
        isLsIe = Utils.isLocationIE(yourOrderActivity);
        final ImageView dealImg = v.findViewById(R.id.img_view_deal);
        final ImageView hotDeal = v.findViewById(R.id.exclusive_imageView);
        TextView txtTitle = v.findViewById(R.id.txt_title);
        warningMsgLayout = v.findViewById(R.id.productErrorMsgLyt);
        dealCapAvailabilityWarning = v.findViewById(R.id.layoutDealCapAvailabilityWarning);
        dealCapAvailabilityWarning.setVisibility(View.GONE);
        TextView txtProductAvailabilityWarning = warningMsgLayout.findViewById(R.id.txtProductAvailabilityWarning);
        this.txtDealCapWarningMsg = dealCapAvailabilityWarning.findViewById(R.id.txtDealCapAvailabilityWarning);
        TextView wasPriceTv = v.findViewById(R.id.was_price_tv);
        TextView txtSavePrice = v.findViewById(R.id.save_price_tv);
        TextView numberOfNightsTv = v.findViewById(R.id.nights_tv);
        TextView txtNowPrice = v.findViewById(R.id.now_price_tv);
        TextView checkInTv = v.findViewById(R.id.checkin_date_tv);
        TextView checkInLabelTextView = v.findViewById(R.id.txtCheckInLabel);
        TextView checkOutLabelTextView = v.findViewById(R.id.txtCheckOutLabel);
        TextView checkoutTv = v.findViewById(R.id.checkout_date_tv);
        LinearLayout nowLay = v.findViewById(R.id.now_lay);
        LinearLayout wasLay = v.findViewById(R.id.was_lay);
        LinearLayout saveLay = v.findViewById(R.id.save_lay);
        LinearLayout nightsLay = v.findViewById(R.id.nights_lay);
        final Spinner quantitySpinner = v.findViewById(R.id.quantity_spinner);
        LinearLayout payDeposeRadGrp = v.findViewById(R.id.pay_deposit_radioGroup);
        txtPayDeposit = v.findViewById(R.id.pay_deposit_tv);
        txtPayNow = v.findViewById(R.id.pay_now_tv);
        txtDepositLbl = v.findViewById(R.id.pay_deposit_lbl);
        txtPayNowLbl = v.findViewById(R.id.pay_now_lbl);
        quantity_error_bubble = v.findViewById(R.id.quantity_error_bubble);
        quantity_error_bubble_purchase_cap = v.findViewById(R.id.quantity_error_bubble_red);
        quantity_error_bubble_purchase_cap.setVisibility(View.GONE);
        prodTotalPriceLay = v.findViewById(R.id.product_total_lay);
        TextView txtProdTotalPrice = v.findViewById(R.id.prod_total_price_tv);
        RelativeLayout recyclebinLay = v.findViewById(R.id.recyclebin_lay);
        resView_passengerdetails = v.findViewById(R.id.resView_passengerdetails);
        edt_yourorder_passengerdetail_phnumber = v.findViewById(R.id.edt_yourorder_passengerdetail_phnumber);
        outBoundFlightLogo = v.findViewById(R.id.flight_logo);
        inBoundFlightLogo = v.findViewById(R.id.inbound_flight_logo);
        detailsInBoundFlightLogo = v.findViewById(R.id.details_inbound_flight_logo);
        detailsOutBoundFlightLogo = v.findViewById(R.id.details_outbound_flight_logo);
        detailsInBoundDate = v.findViewById(R.id.details_inbound_date);
        detailsoutBoundDate = v.findViewById(R.id.details_outbound_date);
        detailsOutboundFlightNumber = v.findViewById(R.id.details_outbound_flight_name);
        detailsInboundFlightNumber = v.findViewById(R.id.details_inbound_flight_name);
        outBoundDate = v.findViewById(R.id.outbound_date);
        inBoundDateTxtView = v.findViewById(R.id.inbound_date);
        outboundDepartureTimeTxtView = v.findViewById(R.id.outbound_departure_time);
        outBoundArrivalTime = v.findViewById(R.id.outbound_arrival_time);
        inBoundDepartureTime = v.findViewById(R.id.inbound_departure_time);
        inBoundArrivalTime = v.findViewById(R.id.inbound_arrival_time);
        outboundDepartureCode = v.findViewById(R.id.outbound_departure_airport);
        outBoundArrivalCode = v.findViewById(R.id.outbound_arrival_airport);
        inBoundDepartureCode = v.findViewById(R.id.inbound_departure_airport);
        inBoundArrivalCode = v.findViewById(R.id.inbound_arrival_airport);
        moreDetails = v.findViewById(R.id.more_details);
        moreDetailsLayout = v.findViewById(R.id.more_detail_flight);
        detailsOutboundDepartureTime = v.findViewById(R.id.details_outbound_departure_time);
        detailsOutboundArrivalTime = v.findViewById(R.id.details_outbound_arrival_time);
        detailsInboundDepartureTime = v.findViewById(R.id.details_inbound_departure_time);
        detailsInboundArrivalTime = v.findViewById(R.id.details_inbound_arrival_time);
        detailsOutboundDepartureAirport = v.findViewById(R.id.details_outbound_departure_airport);
        detailsOutboundArrivalAirport = v.findViewById(R.id.details_outbound_arrival_airport);
        detailsInboundDepartureAirport = v.findViewById(R.id.details_inbound_departure_airport);
        detailsInboundArrivalAirport = v.findViewById(R.id.details_inbound_arrival_airport);
        passengerMainLayout = v.findViewById(R.id.passengerMainLayout);
        flightMainLayout = v.findViewById(R.id.flightMainLayout);
        txt_yourorder_flight_details_label = v.findViewById(R.id.txt_yourorder_flight_details_label);

        // The exclusive badge needs both a VIP-exclusive product and the VIP hub configuration
        // switch.
        if (prodObj.isVipExclusive() && Utils.configVipHub) {
            hotDeal.setVisibility(View.VISIBLE);
        } else {
            hotDeal.setVisibility(View.GONE);
        }

        //new gifting design
        newGiftingLayout = v.findViewById(R.id.new_gift_options_layout);
        newGiftPackOption = v.findViewById(R.id.new_gift_options_layout_giftpack);
        newGiftPackCheckbox = v.findViewById(R.id.new_gift_options_giftpack_checkbox);
        newGiftPackTitle = v.findViewById(R.id.new_gift_options_giftpack_title);
        newGiftPackPriceTtile = v.findViewById(R.id.new_gift_options_giftpack_price);
        newEgiftOption = v.findViewById(R.id.new_gift_options_layout_egift);
        eGiftCheckbox = v.findViewById(R.id.new_gift_options_egift_checkbox);
        newEgiftTitle = v.findViewById(R.id.new_gift_options_egift_title);
        newEgiftFreeTitle = v.findViewById(R.id.new_gift_options_egift_free);
        newGiftPackEgiftBottomSection = v.findViewById(R.id.gifting_options_giftpack_egift_detail);
        newEgiftDetailSection = v.findViewById(R.id.gifting_options_egift_message);
        newGiftPackDetailSection = v.findViewById(R.id.gifting_options_giftpack_options);
        newNddCheckbox = v.findViewById(R.id.new_gifting_options_ndd_checkbox);
        newNddTitle = v.findViewById(R.id.new_gifting_options_ndd_title);
        newNddMessage = v.findViewById(R.id.new_gifting_options_ndd_message);
        newNddGiftingLayout = v.findViewById(R.id.new_gifting_options_ndd);
        newStdCheckbox = v.findViewById(R.id.new_gifting_options_std_checkbox);
        newStdTitle = v.findViewById(R.id.new_gifting_options_std_title);
        newStdMessage = v.findViewById(R.id.new_gifting_options_std_message);
        newStdGiftingLayout = v.findViewById(R.id.new_gifting_options_std);

        // Opens the gift pack detail dialog. The wrapped flag is true when the deal's gifting
        // options list contains the exact, case-sensitive string "wrapped".
        detailsImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isWrapped = false;
                if (dealObj.getGiftingOptions() != null && dealObj.getGiftingOptions().contains("wrapped")) {
                    isWrapped = true;
                }

                showGiftingDetailDialog(isWrapped);
            }
        });

        // Removes this product from the basket. isGiftProduct is recomputed on each click when the
        // product has a gift type, and it decides whether the gift pack must be re-synced after
        // the deletion.
        recyclebinLay.setOnClickListener(new View.OnClickListener() {
            boolean isGiftProduct = false;

            @Override
            public void onClick(View view) {
                yourOrderActivity.showProgressDialog();
                if (prodObj.getGifting() != null && prodObj.getGifting().getType()!=null){
                    isGiftProduct = prodObj.getGifting().getType().equalsIgnoreCase(keyNdd) || prodObj.getGifting().getType().equalsIgnoreCase(keyStd);
                }
                // On success, a product gifted with a standard or next-day pack goes through
                // handleGiftSelection with keyNone and no second progress dialog, so the pack is
                // lowered or deleted before the checkout reload. Other products reload the
                // checkout directly, and the removal is reported to the analytics trackers.
                BasketController.getInstance(yourOrderActivity).setFlowIdentifier(1006).executeDeleteSingleProductTask(prodObj.getId() + "", new FlowCompletionListener() {

                    @Override
                    public void onComplete(Object response, int flowIdentifier) {
                        if (isGiftProduct) {
                            handleGiftSelection(keyNone,false);
                        } else {
                            processCheckoutAPI();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("deal_id", String.valueOf(dealObj.getId()));
                        FirebaseAnalytics.getInstance(yourOrderActivity).logEvent("remove_from_basket", bundle);
                        MMPTrackingHelper.removeFromCart(yourOrderActivity, dealObj.getId());
                        OmnitureTrackingManager.getInstance().trackProductDeletionFromBasket(yourOrderActivity, prodObj);
                    }

                    // Only authentication failures are passed to the activity. Any failure closes
                    // the progress dialog opened at the start of the click.
                    @Override
                    public void onFailure(Object response, int code) {
                        if (response instanceof AuthFailureError) {
                            yourOrderActivity.onFailure((VolleyError) response, code);
                        }
                        yourOrderActivity.hideProgressDialog();
                    }
                });
            }
        });
        // The product image is preferred over the deal image. The request is tagged with the
        // activity, so Picasso can pause or cancel the screen's image loads together by that tag.
        if (prodObj.getImage() != null && prodObj.getImage().getImageUrl() != null) {
            Picasso.with(yourOrderActivity).load(prodObj.getImage().getImageUrl()).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).tag(yourOrderActivity).into(dealImg);
        } else if (dealObj.getImage() != null) {
            Picasso.with(yourOrderActivity).load(dealObj.getImage().getImageUrl()).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).tag(yourOrderActivity).into(dealImg);
        }
        // Deals booked through a calendar after purchase show the product's friendly name instead
        // of its title.
        if (dealObj.isBookingCalendarOnRedemption()) {
            txtTitle.setText(prodObj.getFriendlyName());
        } else {
            txtTitle.setText(prodObj.getTitle());
        }
        // Both prices use the deal's currency symbol. The radio state mirrors the product's
        // payDeposit flag, and the click handlers send the product id as a string.
        if (prodObj.getDepositProduct() != null) {
            payDeposeRadGrp.setVisibility(View.VISIBLE);
            txtPayDeposit.setText(currencySymbol + Utils.round(prodObj.getDepositProduct().getPrice()));
            txtPayNow.setText(currencySymbol + Utils.round(prodObj.getPrice()));
            if (prodObj.isPayDeposit()) {
                setRadioSelection(true);
            } else {
                setRadioSelection(false);
            }
            handleRadioClick(prodObj.getId() + "");
        } else {
            payDeposeRadGrp.setVisibility(View.VISIBLE);
        }

        // Builds delivery option radios; the section is hidden unless the product has more than
        // one option.
        checkProductDeliveryOptions(prodObj);
        // The quantity list starts from the most the user may buy, or from the product's purchase
        // cap when there is no user information. Remaining stock then limits it: a user limit of 5
        // with 3 left gives the entries 1 to 3.
        dealpurchaseCap = checkDealProductPurchaseCap(dealObj, prodObj);
        int qtyAvailable = 0;
        final int purchaseCap = prodObj.getPurchaseCap();
        if (prodObj.getUserDealInfo() != null) {
            qtyAvailable = (prodObj.getUserDealInfo().getMaxQuantityUserCanBuy());
        } else {
            qtyAvailable = purchaseCap;
        }
        qtyAvailable = checkForQuantityUpdate(qtyAvailable, dealObj, prodObj);

        // Entries are the strings "1" up to qtyAvailable. When qtyAvailable is 0 the spinner is
        // empty.
        List<String> quantities = new ArrayList<>();
        for (int i = 1; i <= qtyAvailable; i++) {
            quantities.add("" + i);
        }
        // Both the closed view and the drop-down tint position 0 gray and the other entries black.
        // The drop-down builds its entries through super.getView.
        ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(yourOrderActivity, android.R.layout.simple_spinner_item, quantities) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == 0) {
                    // Set the hint text color gray
                    ((TextView) v).setTextColor(Color.GRAY);
                } else {
                    ((TextView) v).setTextColor(Color.BLACK);
                }
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == 0) {
                    // Set the hint text color gray
                    ((TextView) v).setTextColor(Color.GRAY);
                } else {
                    ((TextView) v).setTextColor(Color.BLACK);
                }
                return v;
            }
        };
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        quantitySpinner.setAdapter(quantityAdapter);

        // Spinner positions are quantity minus one, so a basket quantity of 3 selects "3" at
        // position 2. A quantity of 0 or less is treated as 1.
        int index = 0;
        if (prodObj.getQuantity() > 0) {
            index = prodObj.getQuantity();
        } else {
            index = 1;
        }
        // Per-person deals expect an even count. Quantity 3 shows the bubble because 3 % 2 is 1;
        // quantity 4 hides it.
        if (dealObj.getPricePerPerson()) {
            if (index % 2 != 0) {
                quantity_error_bubble.setVisibility(View.VISIBLE);
            } else {
                quantity_error_bubble.setVisibility(View.GONE);
            }
        } else {
            quantity_error_bubble.setVisibility(View.GONE);
        }
        index = index - 1;
        // Any exception from setSelection is logged so that the rest of the row still renders.
        try {
            quantitySpinner.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "createProdView: " + e.getMessage());
        }
        // When a discount is shown, the admin-fee-inclusive percentage is used if it is above 0,
        // and the plain one otherwise. The now price and the row total below follow the same rule
        // and prefer admin-fee-inclusive amounts above 0.
        if (prodObj.isDisplayDiscount()) {
            saveLay.setVisibility(View.VISIBLE);
            wasLay.setVisibility(View.VISIBLE);
            if (prodObj.getDiscountPercentageIncludingAdminFee() > 0.00F) {
                txtSavePrice.setText(Utils.round(prodObj.getDiscountPercentageIncludingAdminFee()) + "%");
            } else {
                txtSavePrice.setText(Utils.round(prodObj.getDiscountPercentage()) + "%");
            }
            wasPriceTv.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(prodObj.getOriginalPrice()));
        } else {
            saveLay.setVisibility(View.GONE);
            wasLay.setVisibility(View.GONE);
        }
        if (prodObj.getPriceIncludingAdminFee() > 0.00F) {
            txtNowPrice.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(prodObj.getPriceIncludingAdminFee()));
        } else {
            txtNowPrice.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(prodObj.getPrice()));
        }
        // International travel rows cannot change the quantity here. The spinner is made
        // unclickable and drawn at 30% opacity.
        if (dealObj.getDealType() != null && dealObj.getDealType().equals("INTERNATIONAL_TRAVEL")) {
            quantitySpinner.setClickable(false);
            quantitySpinner.setAlpha(0.3f);
        } else {
            quantitySpinner.setClickable(true);
            quantitySpinner.setAlpha(1f);
        }
        quantitySpinner.setTag(R.string.index_tag, Integer.valueOf(rowIndex));

        // A Spinner calls onItemSelected for its first selection as well. isNotFirstTime swallows
        // that first call so building the row sends no update. Later choices send the new
        // quantity, never the deposit choice, and report the cart event.
        quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                Integer quantity = 0;
                try {
                    quantity = Integer.valueOf(adapter.getItemAtPosition(position).toString());
                    if (isNotFirstTime) {
                        updateQtyOrDepositOption(prodObj.getId() + "", quantity, false);
                        UnbxdTrackingManager.getInstance(yourOrderActivity).trackCartEvent(String.valueOf(dealObj.getId()), String.valueOf(prodObj.getId()), String.valueOf(quantity));
                    } else {
                        isNotFirstTime = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });

        if (prodObj.getTotalProductAmountIncludingAdminFee() > 0.00F) {
            txtProdTotalPrice.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(prodObj.getTotalProductAmountIncludingAdminFee()));
        } else {
            txtProdTotalPrice.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(prodObj.getTotalProductAmount()));
        }

        // Stored for the gift, quantity and removal flows, which run after this method returns and
        // act on these objects and on the checkout read from CheckoutController.
        dealObject = dealObj;
        prodObject = prodObj;
        checkoutObj = CheckoutController.getInstance(yourOrderActivity).getCheckoutObj();

        // The two-price VIP layout appears only when all of these hold: the activity uses the
        // two-button VIP layout, the user is logged in and not yet VIP, the subscription's UI
        // variant is MODERN, and the product has a positive VIP amount. In that case it replaces
        // the plain total.
        if (checkoutObj != null && yourOrderActivity.getVipLayout().equalsIgnoreCase(yourOrderActivity.getString(R.string.vip_two_buttons))
                && Utils.isUserloggedIn(yourOrderActivity) && checkoutObj.getVipSubscriptionDetails() != null
                && checkoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null
                && checkoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !checkoutObj.getUserInfo().isVipUser() && prodObj.getTotalProductVipAmount() > 0) {
            txtNowVipPriceNewUi.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout((prodObj.getTotalProductVipAmount())));
            txtNowPriceNewUi.setText(yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout((prodObj.getTotalProductAmount())));
            txtGetExtraOffVipNewUi.setText(yourOrderActivity.getString(R.string.save_extra_off, yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(Float.parseFloat(prodObj.getVipDiscountAmount()))));
            prodTotalPriceLay.setVisibility(View.GONE);
            vipPriceLayoutNewUi.setVisibility(View.VISIBLE);
        } else {
            prodTotalPriceLay.setVisibility(View.VISIBLE);
            vipPriceLayoutNewUi.setVisibility(View.GONE);
        }

        // Loaded before the gifting section because designNewGiftingOptions,
        // addGiftOptionsToSpinner and createGiftPackOptions compare the server's keys against
        // these values.
        keyAddToGiftPack = yourOrderActivity.getResources().getString(R.string.key_add_to_gift_pack);
        keyEGift = yourOrderActivity.getResources().getString(R.string.key_add_to_e_gift);
        keyWrapped = yourOrderActivity.getResources().getString(R.string.key_wrapped);
        keyNone = yourOrderActivity.getResources().getString(R.string.key_none);
        keyNdd = yourOrderActivity.getResources().getString(R.string.key_add_to_ndd);
        keyStd = yourOrderActivity.getResources().getString(R.string.key_add_to_std);

        //gifting spinner
        if (dealObject.getGiftable()) {
            // Dynamic travel deals that already have a check-in date offer no gifting. Otherwise
            // the configuration switch picks either the card layout or the older spinner.
            if (dealObject.getDisplay().isDynamicTravelDeal() && prodObj.getCheckInDate() != null && !TextUtils.isEmpty(prodObj.getCheckInDate())) {
                spinnerGiftOptionsLayout.setVisibility(View.GONE);
                newGiftingLayout.setVisibility(View.GONE);
            } else {

                if (Utils.configNewGiftingOptions) {
                    newGiftingLayout.setVisibility(View.VISIBLE);
                    spinnerGiftOptionsLayout.setVisibility(View.GONE);
                    designNewGiftingOptions(prodObj,dealObj);
                } else {
                    spinnerGiftOptionsLayout.setVisibility(View.VISIBLE);
                    addGiftOptionsToSpinner(prodObj, dealObj);
                    newGiftingLayout.setVisibility(View.GONE);
                }

            }
        } else {
            spinnerGiftOptionsLayout.setVisibility(View.GONE);
            newGiftingLayout.setVisibility(View.GONE);
        }


        // Must run after checkDealProductPurchaseCap, because it reads dealpurchaseCap and
        // isDealCapAvailable and may show the deal-cap warning as a side effect. A non-empty
        // message or a cap of 0 turns the row into an unavailable state.
        String message = checkDealProductPurchaseCapReached(dealObj, prodObj);

        if ((!TextUtils.isEmpty(message)) || (dealpurchaseCap == 0)) {
            // The product's quantity is set to the cap, and the prices, quantity and gifting
            // controls are hidden. An image alpha of 100 on the 0 to 255 scale dims the picture to
            // about 39% opacity.
            prodObj.setQuantity(dealpurchaseCap);
            yourOrderActivity.isPurchaseCapReached = showPaymentViewError;
            warningMsgLayout.setVisibility(View.VISIBLE);
            txtProductAvailabilityWarning.setText(Html.fromHtml(message));
            txtProductAvailabilityWarning.setTextColor(resources.getColor(R.color.color_promo_code_text));
            dealImg.setAlpha(100);
            wasLay.setVisibility(View.GONE);
            saveLay.setVisibility(View.GONE);
            nowLay.setVisibility(View.GONE);
            quantitySpinner.setVisibility(View.GONE);
            productChildLay.setVisibility(View.GONE);
            prodTotalPriceLay.setVisibility(View.GONE);
            spinnerGiftOptionsLayout.setVisibility(View.GONE);
            newGiftingLayout.setVisibility(View.GONE);
        } else {
            warningMsgLayout.setVisibility(View.GONE);
        }

        // The flight section needs flight data on the product. The passenger section is built even
        // without it, using the product's quantity.
        if (dealObj.getDealType() != null && dealObj.getDealType().equals("INTERNATIONAL_TRAVEL")) {
            passengerMainLayout.setVisibility(View.VISIBLE);
            flightMainLayout.setVisibility(View.VISIBLE);
            txt_yourorder_flight_details_label.setVisibility(View.VISIBLE);
            //Setup Flight Details in passengerMainLayout
            if (prodObj.getFlights() != null) {
                setUpFlightDetailsView(prodObj.getFlights());
            } else {
                flightMainLayout.setVisibility(View.GONE);
                txt_yourorder_flight_details_label.setVisibility(View.GONE);
            }
            setupPassengerDetailsView(prodObj.getQuantity(), dealObj.getId(), prodObj.getId());
        } else {
            passengerMainLayout.setVisibility(View.GONE);
            flightMainLayout.setVisibility(View.GONE);
            txt_yourorder_flight_details_label.setVisibility(View.GONE);
        }
        // The condition groups as calendar-on-redemption OR (dynamic travel AND no check-in date),
        // since && binds tighter than ||. Such rows with a null check-in date show the booking
        // message and the count of available dates. Rows that have a date lose gifting and go on
        // to show their dates.
        boolean isReadyToCheckIn = false;
        if (dealObj.isBookingCalendarOnRedemption() || dealObj.getDisplay().isDynamicTravelDeal() && TextUtils.isEmpty(prodObj.getCheckInDate())) {
            if (prodObj.getCheckInDate() == null) {
                bcorMessageLayout.setVisibility(View.VISIBLE);
                checkInCheckOutLayout.setVisibility(View.GONE);
                if (prodObj.getAvailabilityDatesCount() != null) {
                    availableDatesLayout.setVisibility(View.VISIBLE);
                    availableDatesText.setText(prodObj.getAvailabilityDatesCount() + " " + yourOrderActivity.getResources().getString(R.string.dates_available));
                } else {
                    availableDatesLayout.setVisibility(View.GONE);
                }
            } else {

                bcorMessageLayout.setVisibility(View.GONE);
                //gifting disabled
                spinnerGiftOptionsLayout.setVisibility(View.GONE);
                newGiftingLayout.setVisibility(View.GONE);
                availableDatesLayout.setVisibility(View.GONE);
                isReadyToCheckIn = true;
            }
        } else {
            isReadyToCheckIn = true;
            availableDatesLayout.setVisibility(View.GONE);
        }
        // When check-in equals check-out (ignoring case), the row shows a single "Date:" line.
        // Otherwise it shows both the In and Out dates.
        if (isReadyToCheckIn) {
            if (prodObj.getCheckInDate() != null) {
                checkInCheckOutLayout.setVisibility(View.VISIBLE);
                if (prodObj.getCheckInDate().equalsIgnoreCase(prodObj.getCheckOutDate())) {
                    checkInLabelTextView.setText("Date: ");
                    checkInTv.setText(prodObj.getCheckInDate());
                    checkoutTv.setVisibility(View.GONE);
                    checkOutLabelTextView.setVisibility(View.GONE);
                } else {
                    checkoutTv.setVisibility(View.VISIBLE);
                    checkOutLabelTextView.setVisibility(View.VISIBLE);
                    checkInLabelTextView.setText("In: ");
                    checkInTv.setText(prodObj.getCheckInDate());
                    checkoutTv.setText(prodObj.getCheckOutDate());
                }
            } else {
                checkInCheckOutLayout.setVisibility(View.GONE);
            }
        }

        // For dynamic travel, the booking message depends only on whether a check-in date is set,
        // which overrides the choice made above. The nights line is hidden when the value is empty
        // or "0", and shows the raw count otherwise.
        if (dealObj.getDisplay().isDynamicTravelDeal()) {
            if (prodObj.getCheckInDate() != null && !TextUtils.isEmpty(prodObj.getCheckInDate()))
                bcorMessageLayout.setVisibility(View.GONE);
            else
                bcorMessageLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(prodObj.getNumberOfNights()) || prodObj.getNumberOfNights().equalsIgnoreCase("0")) {
                nightsLay.setVisibility(View.GONE);
                numberOfNightsTv.setText("");
            } else {
                nightsLay.setVisibility(View.VISIBLE);
                String nightsText = "";
                if (!prodObj.getNumberOfNights().equalsIgnoreCase("1")) {
                    nightsText = resources.getString(R.string.nights_camelcase);
                }
                numberOfNightsTv.setText(prodObj.getNumberOfNights());
            }
        } else {
            nightsLay.setVisibility(View.GONE);
            numberOfNightsTv.setText("");
        }
        // The configuration switch can hide the quantity spinner for dynamic travel rows, even
        // when it was shown above.
        if (dealObj.getDisplay().isDynamicTravelDeal() && Utils.configIsCMQuantiyHidden){
            quantitySpinner.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Limits the offered quantity by stock. It returns 0 when the deal or the product has none
     * left, and otherwise the smaller of the product's remaining stock and qtyAvailable. For
     * example, qtyAvailable 10 with 4 remaining returns 4, and 2 with 4 remaining returns 2.
     */
    private int checkForQuantityUpdate(int qtyAvailable, Deal dealObject, Product productObject) {
        int leftQty = 0;
        if (dealObject.getTotalRemaining() <= 0) {
            return leftQty;

        } else {
            if (productObject.getTotalRemaining() > 0) {
                if (productObject.getTotalRemaining() < qtyAvailable) {
                    return productObject.getTotalRemaining();
                } else {
                    return qtyAvailable;
                }
            } else {
                return leftQty;
            }
        }
    }

    /**
     * Combines every limit into one cap. dealCap starts at -1, meaning no limit seen yet. Any
     * present limit of 0 or less returns 0 at once, and each positive limit replaces the cap when
     * it is lower or when there is no cap yet. Only the deal's own cap and its weekly and daily
     * remainders set isDealCapAvailable. Example: deal cap 10, deal weekly remaining 6 and product
     * cap 8 give 6; a user maximum of 5 then gives min(5, 6) = 5.
     */
    private int checkDealProductPurchaseCap(Deal dealObject, Product productObject) {
        isDealCapAvailable = false;
        int dealCap = -1;

        if (dealObject.getPurchaseCap() != null) {
            if (dealObject.getPurchaseCap() <= 0) {
                return 0;
            } else {
                dealCap = dealObject.getPurchaseCap();
                // set flag if Deal cap value available.
                isDealCapAvailable = true;
            }
        }


        if (dealCap == 0) {
            return 0;
        }

        if (dealObject.getTotalRemainingForWeek() != null) {
            if (dealObject.getTotalRemainingForWeek() <= 0) {
                return 0;
            } else {
                if (dealObject.getTotalRemainingForWeek() < dealCap || dealCap < 0) {
                    dealCap = dealObject.getTotalRemainingForWeek();
                }
                // set flag if Deal cap value available.
                isDealCapAvailable = true;
            }
        }

        if (dealObject.getTotalRemainingForDay() != null) {
            if (dealObject.getTotalRemainingForDay() <= 0) {
                return 0;
            } else {
                if (dealObject.getTotalRemainingForDay() < dealCap || dealCap < 0) {
                    dealCap = dealObject.getTotalRemainingForDay();
                }
                // set flag if Deal cap value available.
                isDealCapAvailable = true;
            }
        }

        if (productObject.getPurchaseCap() != null) {
            if (productObject.getPurchaseCap() <= 0) {
                return 0;
            } else {
                if (productObject.getPurchaseCap() < dealCap || dealCap < 0) {
                    dealCap = productObject.getPurchaseCap();
                }
            }
        }

        if (productObject.getTotalRemainingForWeek() != null) {
            if (productObject.getTotalRemainingForWeek() <= 0) {
                return 0;
            } else {
                if (productObject.getTotalRemainingForWeek() < dealCap || dealCap < 0) {
                    dealCap = productObject.getTotalRemainingForWeek();
                }
            }
        }

        // The product's daily remainder lowers only the returned value, not dealCap. It is still
        // compared against dealCap, so the result is the lowest of all the limits.
        int returnValue = dealCap;
        if (productObject.getTotalRemainingForDay() != null) {
            if (productObject.getTotalRemainingForDay() <= 0) {
                returnValue = 0;
            } else {
                if (productObject.getTotalRemainingForDay() < dealCap || dealCap < 0) {
                    returnValue = productObject.getTotalRemainingForDay();

                }
            }
        }

        // User limits apply last. With no other limit (-1) the user's maximum is returned as it
        // is; otherwise the smaller of the two is returned. With no limits and no user information
        // the method returns -1.
        if (productObject.getUserDealInfo() != null) {
            if (returnValue < 0) {
                returnValue = productObject.getUserDealInfo().getMaxQuantityUserCanBuy();
            } else {
                returnValue = Math.min(productObject.getUserDealInfo().getMaxQuantityUserCanBuy(), returnValue);
            }
        }

        return returnValue;
    }

    /**
     * Picks the row's warning in a fixed priority: deal weekly stock, deal daily stock, product
     * weekly stock, product daily stock, then the user's purchase limit or either object not being
     * purchasable. The caller shows the message through Html.fromHtml, so the bold tag renders.
     * When none applies, the message stays empty and checkForReduceQuantityMessage decides on the
     * softer reduce-quantity warning.
     */
    private String checkDealProductPurchaseCapReached(Deal dealObject, Product productObject) {
        String message = "";
        // Reset to true on every call. Only the already-purchased branch sets it to false.
        showPaymentViewError = true;
        if ((dealObject.getTotalRemainingForWeek() != null) && (dealObject.getTotalRemainingForWeek() <= 0)) {
            message = "This deal is currently out of stock, please check back again next week";
        } else if ((dealObject.getTotalRemainingForDay() != null) && (dealObject.getTotalRemainingForDay() <= 0)) {
            message = "This deal is currently out of stock, please check back again tomorrow";
        } else if ((productObject.getTotalRemainingForWeek() != null) && (productObject.getTotalRemainingForWeek() <= 0)) {
            message = "This product is currently out of stock, please check back again next week";
        } else if ((productObject.getTotalRemainingForDay() != null) && (productObject.getTotalRemainingForDay() <= 0)) {
            message = "This product is currently out of stock, please check back again tomorrow";
        } else if (((productObject.getUserDealInfo() != null) &&
                ((productObject.getUserDealInfo().getPurchaseCapReached())
                        || (productObject.getUserDealInfo().getMaxQuantityUserCanBuy() <= 0)))
                || (!dealObject.getPurchasable())
                || (!productObject.getPurchasable())) {
            showPaymentViewError = false;
            message = "You've already purchased the max quantity for this product. <b>It will be removed at purchase.</b>";
        } else {
            checkForReduceQuantityMessage(dealObject, productObject);
        }
        return message;
    }

    /**
     * Shows the reduce-quantity warning when the basket holds more than the cap. With a deal-level
     * limit, the cap is compared with the total quantity across the deal's products; otherwise it
     * is compared with this product's own quantity.
     */
    private void checkForReduceQuantityMessage(Deal dealObject, Product productObject) {
        // if Deal cap available then the message shows the deal cap value,
        // otherwise it is shown once the product's quantity exceeds the cap
        if (isDealCapAvailable && (dealpurchaseCap < fetchMaxValueOfDeal(dealObject))) {
            // The running sum equals the current product's quantity only while every earlier
            // product has quantity 0. So the text lands on the first product of the deal with a
            // non-zero quantity, and sibling rows do not repeat it. Example: quantities 0, 2 and 1
            // put the text on the second product's row only. The cap bubble and the activity flag
            // are set on any row that reaches this loop.
            int totalQtyForSibling = 0;
            for (Product product : dealObject.getProducts()) {
                totalQtyForSibling += product.getQuantity();
                if (totalQtyForSibling > 0 && (totalQtyForSibling == product.getQuantity()) && (product.getId() == productObject.getId())) {
                    String message = "Max quantity for these products is " + dealpurchaseCap + ". Reduce your quantity to purchase";
                    txtDealCapWarningMsg.setText(message);
                    dealCapAvailabilityWarning.setVisibility(View.VISIBLE);
                }
                quantity_error_bubble_purchase_cap.setVisibility(View.VISIBLE);
                yourOrderActivity.isPurchaseCapReached = true;
            }
        } else if (dealpurchaseCap < productObject.getQuantity()) {

            String message = "Max quantity for these products is " + dealpurchaseCap + ". Reduce your quantity to purchase";
            txtDealCapWarningMsg.setText(message);
            dealCapAvailabilityWarning.setVisibility(View.VISIBLE);
            quantity_error_bubble_purchase_cap.setVisibility(View.VISIBLE);
            yourOrderActivity.isPurchaseCapReached = true;
        } else {
            quantity_error_bubble_purchase_cap.setVisibility(View.GONE);
            dealCapAvailabilityWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Sum of the basket quantities over all the deal's products. It is 0 when every product has
     * quantity 0.
     */
    private int fetchMaxValueOfDeal(Deal dealObject) {

        int totalQty = 0;
        for (Product product : dealObject.getProducts()) {
            totalQty = totalQty + product.getQuantity();
        }
        return totalQty;
    }

    /**
     * Wires both the radio and the layout around it for each payment choice, so a tap anywhere on
     * the choice sends the update. -1 is sent in place of a quantity.
     */
    private void handleRadioClick(final String productId) {
        buyNowRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateQtyOrDepositOption(productId, -1, false);
            }
        });
        buyNowLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateQtyOrDepositOption(productId, -1, false);
            }
        });
        payDepRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateQtyOrDepositOption(productId, -1, true);
            }
        });
        payDepLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateQtyOrDepositOption(productId, -1, true);
            }
        });
    }

    /**
     * Sends the quantity or deposit change and reloads the checkout on success. It also sets
     * isNotFirstTimeGiftSpinner, so from then on the gift spinner's selection callback is acted on
     * rather than swallowed. The progress dialog is closed here only on failure; on success the
     * checkout reload handles it.
     */
    private void updateQtyOrDepositOption(String productId, int qty, boolean isDepPay) {
        isNotFirstTimeGiftSpinner = true;
        int prodObjQuantity = prodObject.getQuantity();
        if (prodObject.getGifting() != null && prodObject.getGifting().getType() != null) {
            boolean isWrapped = prodObject.getGifting().getType().equalsIgnoreCase(keyWrapped);
        }

        //update quantity
        yourOrderActivity.showProgressDialog();
        BasketController.getInstance(yourOrderActivity).setFlowIdentifier(1005).updateProductQuantity(productId, qty, isDepPay, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int completeCode) {
                processCheckoutAPI();
            }

            @Override
            public void onFailure(Object exception, int completeCode) {
                yourOrderActivity.hideProgressDialog();
            }
        });


    }

    /**
     * Reloads the checkout. It passes whether the VIP checkbox counts as ticked (only in the
     * CHECKBOX layout), whether the VIP section is visible, and the wallet and promo code state.
     */
    public void processCheckoutAPI() {
        CheckoutController.getInstance(yourOrderActivity).isCheckedVipCheckbox(yourOrderActivity.getVipLayout().equalsIgnoreCase("CHECKBOX") && yourOrderActivity.vipOrderSummaryCheckBox.isChecked(), yourOrderActivity.vipLayout.getVisibility() == View.VISIBLE);
        CheckoutController.getInstance(yourOrderActivity).setCheckoutFlowCount(0).setFlowIdentifier(1003).processCheckoutAPI(yourOrderActivity.isWalletSelected(), yourOrderActivity.getPromoCodeEntered(), new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int completeCode) {
                Log.i("ProcessCheckoutSuccess", response.toString());

                // The field is replaced so the gift helpers see fresh pack quantities. A logged-in
                // user whose checkout now holds exactly one deal, where the activity reports a VIP
                // deal, gets the VIP product removed instead of a page refresh, and the progress
                // dialog stays open for that task. Every other case refreshes the page and closes
                // the dialog.
                checkoutObj = CheckoutController.getInstance(yourOrderActivity).getCheckoutObj();
                if (!Utils.isUserloggedIn(yourOrderActivity) || checkoutObj.getDeals()==null || checkoutObj.getDeals().size() != 1 || !yourOrderActivity.isCheckoutObjContainVipDeal()) {
                    yourOrderActivity.refreshPage(response, false);
                    yourOrderActivity.hideProgressDialog();
                    isFromDeliveryOptions = false;
                } else {
                    yourOrderActivity.executeDeleteVipProductTask(checkoutObj.getVipSubscriptionDetails().getProductId().toString());
                }
            }

            // A failure right after a delivery option change puts the radio selection back on the
            // previous option.
            @Override
            public void onFailure(Object exception, int completeCode) {
                yourOrderActivity.hideProgressDialog();
                yourOrderActivity.onFailure((VolleyError) exception, completeCode);
                if (isFromDeliveryOptions) {
                    isFromDeliveryOptions = false;
                    toggleDeliveryOptionsRadioButtons(selectedRadioButton);
                }
            }
        });

    }

    /**
     * Highlights one choice. The selected side gets the selected background, a bold typeface and
     * black text; the other side gets a white background, a regular typeface and the subtext
     * colour.
     */
    private void setRadioSelection(boolean isDep) {
        try {
            if (isDep) {
                payDepRadio.setChecked(true);
                buyNowRadio.setChecked(false);
                payDepLay.setBackgroundColor(resources.getColor(R.color.depoit_selected_bg));
                buyNowLay.setBackgroundColor(resources.getColor(R.color.white_color));
                txtPayDeposit.setTypeface(openSansBoldTypface);
                txtDepositLbl.setTypeface(openSansBoldTypface);
                txtPayNow.setTypeface(openSansRegularTypface);
                txtPayNowLbl.setTypeface(openSansRegularTypface);
                txtPayDeposit.setTextColor(resources.getColor(R.color.black));
                txtDepositLbl.setTextColor(resources.getColor(R.color.black));
                txtPayNowLbl.setTextColor(resources.getColor(R.color.tile_subtext_color));
                txtPayNow.setTextColor(resources.getColor(R.color.tile_subtext_color));
            } else {
                payDepRadio.setChecked(false);
                buyNowRadio.setChecked(true);
                payDepLay.setBackgroundColor(resources.getColor(R.color.white_color));
                buyNowLay.setBackgroundColor(resources.getColor(R.color.depoit_selected_bg));
                txtPayDeposit.setTypeface(openSansRegularTypface);
                txtDepositLbl.setTypeface(openSansRegularTypface);
                txtPayNow.setTypeface(openSansBoldTypface);
                txtPayNowLbl.setTypeface(openSansBoldTypface);
                txtPayNowLbl.setTextColor(resources.getColor(R.color.black));
                txtPayNow.setTextColor(resources.getColor(R.color.black));
                txtDepositLbl.setTextColor(resources.getColor(R.color.tile_subtext_color));
                txtPayDeposit.setTextColor(resources.getColor(R.color.tile_subtext_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the flag marks the next checkout reload as coming from a delivery change, so a
     * failure there can revert the radios. On failure the radios are reverted at once. The option
     * type is sent as the string taken from the radio's tag.
     */
    private void updateDelieveryOptions(int poductId, String deliveryOptionType, final RadioButton selectedRadioButton) {
        BasketController.getInstance(yourOrderActivity).setFlowIdentifier(1008).executeProductDeliveryOptionsUpdate(poductId, deliveryOptionType, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int flowIdentifier) {
                isFromDeliveryOptions = true;
                processCheckoutAPI();
            }

            @Override
            public void onFailure(Object response, int code) {
                isFromDeliveryOptions = false;
                yourOrderActivity.hideProgressDialog();
                toggleDeliveryOptionsRadioButtons(selectedRadioButton);
            }
        });
    }

    /**
     * Rechecks and re-highlights previous_delivery_option and clears the tapped radio. It relies
     * on previous_delivery_option having been set when the rows were built.
     */
    private void toggleDeliveryOptionsRadioButtons(RadioButton selectedRadioButton) {
        previous_delivery_option.setChecked(true);
        previous_delivery_option.setBackgroundResource(R.drawable.delivery_options_radio_bg);
        selectedRadioButton.setChecked(false);
        selectedRadioButton.setBackground(null);
    }

    /**
     * Options are shown only when there is more than one. Click-and-collect types are skipped
     * unless the feature flag asks for them, so with the flag off, a product offering two options
     * where one is click-and-collect shows the section with a single radio.
     */
    private void checkProductDeliveryOptions(Product prodObj) {
        if (prodObj != null && prodObj.getProductDeliveryOptions() != null && !prodObj.getProductDeliveryOptions().isEmpty() && prodObj.getProductDeliveryOptions().size() > 1) {
            for (ProductDeliveryOption prodOption : prodObj.getProductDeliveryOptions()) {

                if (!FeatureFlags.isClickAndCollectRequired() && (prodOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 || prodOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2)) {
                    continue;
                } else {
                    addDeliveryOptionsRadioSelection(prodOption, prodObj.getId(), prodObj.getDeliveryOptionType());
                }
            }
        } else {
            deliveryOptions_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row: a radio that takes the free width and, for smart estimates or
     * click-and-collect in the new flow, an info icon. The radio matching the product's current
     * delivery type starts checked and becomes previous_delivery_option.
     */
    private void addDeliveryOptionsRadioSelection(ProductDeliveryOption prodOption, int productId, Integer deliveryOptionType) {
        deliveryOptions_layout.setVisibility(View.VISIBLE);

        LinearLayout linearlayout = new LinearLayout(yourOrderActivity);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        linearlayout.setGravity(Gravity.CENTER_VERTICAL);
        delivery_options_radio = new RadioButton(yourOrderActivity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        delivery_options_radio.setLayoutParams(layoutParams);

        // Sizes are given in dp and converted to pixels for the screen density; for example, 8 dp
        // is 16 px at density 2.
        int pixels_circle_radio = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, yourOrderActivity.getResources().getDisplayMetrics());
        int pixels_radio_text_leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, yourOrderActivity.getResources().getDisplayMetrics());
        int pixels_radio_top_bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, yourOrderActivity.getResources().getDisplayMetrics());

        delivery_options_radio.setPadding(pixels_circle_radio, pixels_radio_top_bottomPadding,
                pixels_radio_text_leftPadding, pixels_radio_top_bottomPadding);
        // The radio's own button is removed and the custom circle drawable is drawn to the left of
        // the text instead, using the padding and gap computed above.
        delivery_options_radio.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(yourOrderActivity, R.drawable.btn_radio_filter), null, null, null);
        delivery_options_radio.setButtonDrawable(null);
        delivery_options_radio.setCompoundDrawablePadding(pixels_circle_radio);
        delivery_options_radio.setId(View.generateViewId());
        delivery_options_radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // The final label is the option name, then this green "(get it by <date>*)" part, then the
        // cost, as built in setDelivery_optionsTextColor.
        String radioText = " (get it by " + convertEstimatedDeliveryDate(prodOption.getEstimatedDeliveryDate()) + "*) ";
        delivery_options_radio.setTypeface(openSansRegularTypface);
        setDelivery_optionsTextColor(delivery_options_radio, prodOption, radioText, deliveryOptionType);

        linearlayout.addView(delivery_options_radio);

        if (prodOption.isUseSmartEstimate() || (Utils.configNewClickCollect && (prodOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 || prodOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2)))//For Tooltip Text
        {
            ImageView infoIcon = new ImageView(yourOrderActivity);
            infoIcon.setImageResource(R.drawable.info_icon_blue);
            // The tag holds the option type so the click handler can choose between the
            // click-and-collect address dialog and the tooltip.
            infoIcon.setTag(prodOption.getDeliveryOptionType());

            int pixels_info_icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, yourOrderActivity.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams infoIconLayoutParams = new LinearLayout.LayoutParams(pixels_info_icon, pixels_info_icon);
            // setMargins takes pixels, so this 8 is not density-scaled, unlike the 18 dp icon
            // size.
            infoIconLayoutParams.setMargins(8, 0, 0, 0);
            infoIcon.setLayoutParams(infoIconLayoutParams);
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((int) view.getTag() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 || (int) view.getTag() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
                        CustomClickAndCollectDialogFragment cncAddressPopup = CustomClickAndCollectDialogFragment.newInstance();
                        cncAddressPopup.show(yourOrderActivity.getSupportFragmentManager(), "ClickAndCollectAddress");
                        cncAddressPopup.setType((int) view.getTag());
                    } else {
                        Utils.showTooltip(view, yourOrderActivity);
                    }
                }
            });

            linearlayout.addView(infoIcon);
        }
        deliveryOptions_container.addView(linearlayout);


        // Comparing intValue() avoids comparing Integer objects by identity, and needs the
        // product's delivery type to be non-null. In the older click-and-collect flow the message
        // appears only for the first click-and-collect type.
        if (prodOption.getDeliveryOptionType().intValue() == deliveryOptionType.intValue()) {
            delivery_options_radio.setChecked(true);
            previous_delivery_option = delivery_options_radio;
            previous_delivery_option.setBackgroundResource(R.drawable.delivery_options_radio_bg);
            if (!Utils.configNewClickCollect) {//Old Code
                if (prodOption.getDeliveryOptionType() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1) {
                    deliveryOptionsClickandCollectMsg.setVisibility(View.VISIBLE);
                } else {
                    deliveryOptionsClickandCollectMsg.setVisibility(View.GONE);
                }
            }
        } else {
            delivery_options_radio.setChecked(false);
        }
        // The tag carries the option type, used both for the click-and-collect message check and
        // as the value sent to the server.
        delivery_options_radio.setTag(prodOption.getDeliveryOptionType());
        delivery_options_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped radio is highlighted and the previous one cleared before the request
                // returns; on failure toggleDeliveryOptionsRadioButtons restores them.
                // previous_delivery_option itself is not moved here.
                yourOrderActivity.showProgressDialog();
                selectedRadioButton = (RadioButton) view;
                selectedRadioButton.setBackgroundResource(R.drawable.delivery_options_radio_bg);
                previous_delivery_option.setBackground(null);
                updateDelieveryOptions(productId, view.getTag().toString(), (RadioButton) view);
                if (!Utils.configNewClickCollect) {//Old Code
                    if ((int) view.getTag() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1) {
                        deliveryOptionsClickandCollectMsg.setVisibility(View.VISIBLE);
                    } else {
                        deliveryOptionsClickandCollectMsg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds the label as name, then radioText, then cost. The green span covers only radioText,
     * and SPAN_EXCLUSIVE_EXCLUSIVE keeps the cost appended afterwards from turning green. The
     * current option is bold throughout; the other options bold only the cost. A paid option
     * reads: name, the green "(get it by ...*)", then "- " with the currency symbol and the
     * rounded cost.
     */
    private void setDelivery_optionsTextColor(RadioButton delivery_options_radio, ProductDeliveryOption prodOption, String radioText, Integer deliveryOptionType) {

        String cost = "";

        // A cost of 0 or less is shown as the free text.
        if (prodOption.getCustomerPostageCost() > 0) {
            cost = "- " + yourOrderActivity.getCurrencySymbol() + Utils.roundCheckout(Float.valueOf(prodOption.getCustomerPostageCost().toString()));
        } else {
            cost = "- " + yourOrderActivity.getString(R.string.free_text);
        }

        String finalString = prodOption.getDeliveryOptionName();
        SpannableStringBuilder sb = new SpannableStringBuilder(finalString);
        sb.append(radioText);
        sb.setSpan(new ForegroundColorSpan(yourOrderActivity.getResources().getColor(R.color.green)), finalString.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(cost);
        //in bold
        if (prodOption.getDeliveryOptionType().intValue() == deliveryOptionType.intValue()) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new StyleSpan(Typeface.BOLD), sb.length() - cost.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // For option types 41 and 44, the first "Free locations" or "Paid locations" found in the
        // label is coloured blue. When neither is present, colorText is empty and indexOf returns
        // 0, so the isEmpty check is what stops a zero-length span.
        if (prodOption.getDeliveryOptionType() == 41 || prodOption.getDeliveryOptionType() == 44) {
            String radioTextValue = sb.toString();
            String colorText = "";
            if (radioTextValue.contains("Free locations")) {
                colorText = "Free locations";
            } else if (radioTextValue.contains("Paid locations")) {
                colorText = "Paid locations";
            }
            //In Blue color
            int colorStart = radioTextValue.indexOf(colorText);
            int colorEnd = colorStart + colorText.length();
            if (!TextUtils.isEmpty(colorText) && colorStart >= 0 && colorEnd <= radioTextValue.length())
                sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(yourOrderActivity,R.color.redemption_stage_blue)), colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        delivery_options_radio.setText(sb);
    }

    /**
     * Adds an English ordinal to the day of the month. Days ending in 1, 2 or 3 get st, nd or rd,
     * except 11, 12 and 13, which get th like all other days. For example, 1 and 21 give st, 22
     * gives nd, and 13 gives th. The quoted letters in each pattern are printed literally.
     */
    private String convertEstimatedDeliveryDate(Long estimatedDeliveryDate) {
        String numberFormat = Utils.convertLongToDateString(estimatedDeliveryDate, "d");
        if (numberFormat.endsWith("1") && !numberFormat.endsWith("11")) {
            return Utils.convertLongToDateString(estimatedDeliveryDate, "EE d'st' MMM");
        } else if (numberFormat.endsWith("2") && !numberFormat.endsWith("12")) {
            return Utils.convertLongToDateString(estimatedDeliveryDate, "EE d'nd' MMM");
        } else if (numberFormat.endsWith("3") && !numberFormat.endsWith("13")) {
            return Utils.convertLongToDateString(estimatedDeliveryDate, "EE d'rd' MMM");
        } else {
            return Utils.convertLongToDateString(estimatedDeliveryDate, "EE d'th' MMM");

        }
    }

    /**
     * Sets up the card-style gifting section. It is hidden when the deal has no gifting options or
     * none survive createGiftPackOptions. The gift pack card appears when a standard or next-day
     * pack is offered. The current choice is styled, and click handlers toggle a choice off to
     * keyNone or on to its own key.
     */
    private void designNewGiftingOptions(Product prodObj, Deal dealObj) {
        String giftType = keyNone;
        spinnerGiftOptionsLayout.setVisibility(View.GONE);
        if (dealObj == null || dealObj.getGiftingOptions() == null) {
            newGiftingLayout.setVisibility(View.GONE);
            return;
        }

        List<GiftOptions> list = createGiftPackOptions(dealObj.getGiftingOptions());
        if (list.isEmpty()) {
            newGiftingLayout.setVisibility(View.GONE);
            return;
        }

        if (prodObj != null && prodObj.getGifting() != null && (prodObj.getGifting().getType() != null)) {
            giftType = prodObj.getGifting().getType();
        }

        boolean isGiftPack = false;
        boolean isNdd = false;
        boolean isStd = false;

        for (GiftOptions option : list) {
            if (option.getKey().equalsIgnoreCase(keyNdd)) {
                isGiftPack = true;
                isNdd = true;

            }
            if (option.getKey().equalsIgnoreCase(keyStd)) {
                isGiftPack = true;
                isStd = true;
            }
        }


        // The card's "From" price uses the standard pack's price even when only the next-day pack
        // is offered, and the text is left as it is when no price is returned.
        if (isGiftPack) {
            String price = getGiftProductPrice(keyStd);
            if (!TextUtils.isEmpty(price)) {
                String message = "From " + yourOrderActivity.getCurrencySymbol() + price;
                newGiftPackPriceTtile.setText(message);
            }
            newGiftPackOption.setVisibility(View.VISIBLE);
        } else {
            newGiftPackOption.setVisibility(View.GONE);
        }

        if (isNdd) {
            newNddGiftingLayout.setVisibility(View.VISIBLE);

            String nddPrice = getGiftProductPrice(keyNdd);

            if (!TextUtils.isEmpty(nddPrice)){
                // Both pack titles put the currency symbol and price into a string resource, and
                // keep their layout text when no price is available.
                String nddMsg = yourOrderActivity.getResources().getString(R.string.gift_pack_ndd,yourOrderActivity.getCurrencySymbol()+nddPrice);
                newNddTitle.setText(nddMsg);
            }
        } else {
            newNddGiftingLayout.setVisibility(View.GONE);
        }
        if (isStd){
            newStdGiftingLayout.setVisibility(View.VISIBLE);
            String stdPrice = getGiftProductPrice(keyStd);
            if (!TextUtils.isEmpty(stdPrice)){
                String stdMsg = yourOrderActivity.getResources().getString(R.string.gift_pack_std,yourOrderActivity.getCurrencySymbol()+stdPrice);
                newStdTitle.setText(stdMsg);
            }
        }else {
            newStdGiftingLayout.setVisibility(View.GONE);
        }

        // Any other type, including none, resets both cards and hides the shared bottom section.
        if (giftType.equalsIgnoreCase(keyEGift)) {
            handleEGiftUi();
        } else if (giftType.equalsIgnoreCase(keyNdd)){
            //Ndd option gift pack ui
            handleGiftPackUi();
            handleNddUi();
        } else if (giftType.equalsIgnoreCase(keyStd)){
            //std gift pack ui
            handleGiftPackUi();
            handleStdUi();
        }
        else {
            clearGiftingOptions();
            newGiftPackEgiftBottomSection.setVisibility(View.GONE);
        }

        // Each handler reads the checkbox before anything changes: a ticked option sends keyNone
        // and an unticked one sends its key. The gift pack card itself selects the standard pack.
        newEgiftOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = eGiftCheckbox.isChecked() ? keyNone : keyEGift;
                handleGiftSelection(key,true);

            }
        });

        newGiftPackOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = newGiftPackCheckbox.isChecked() ? keyNone : keyStd;
                handleGiftSelection(key,true);
            }
        });

        newNddGiftingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = newNddCheckbox.isChecked() ? keyNone : keyNdd;
                handleGiftSelection(key,true);
            }
        });

        newStdGiftingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = newStdCheckbox.isChecked() ? keyNone : keyStd;
                handleGiftSelection(key,true);
            }
        });


    }

    /**
     * Selects next-day and deselects standard. handleStdUi is its mirror image, so the two pack
     * choices are not styled as selected together.
     */
    private void handleNddUi() {
        newNddCheckbox.setChecked(true);
        newNddTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newNddMessage.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newNddGiftingLayout.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_options_selected));

        newStdCheckbox.setChecked(false);
        newStdTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.ColorPrimary));
        newStdMessage.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newStdGiftingLayout.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_options_unselected));
    }

    private void handleStdUi() {
        newStdCheckbox.setChecked(true);
        newStdTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newStdMessage.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newStdGiftingLayout.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_options_selected));

        newNddCheckbox.setChecked(false);
        newNddTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.ColorPrimary));
        newNddMessage.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newNddGiftingLayout.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_options_unselected));
    }

    /**
     * Resets both the e-gift and gift pack cards to unselected styling and hides their detail
     * sections.
     */
    private void clearGiftingOptions() {

        newGiftPackEgiftBottomSection.setVisibility(View.GONE);
        eGiftCheckbox.setChecked(false);
        newEgiftFreeTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.black));
        newEgiftTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.black));
        newEgiftOption.setBackground(ContextCompat.getDrawable(yourOrderActivity, R.drawable.rounded_corner_color_eaf4fd_right_bottom));

        newGiftPackDetailSection.setVisibility(View.GONE);
        newGiftPackCheckbox.setChecked(false);
        newGiftPackTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newGiftPackPriceTtile.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newGiftPackOption.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_unselected));
    }

    /**
     * Selects e-gift and deselects the gift pack card, showing the e-gift message in the shared
     * bottom section.
     */
    private void handleEGiftUi() {
        newGiftPackEgiftBottomSection.setVisibility(View.VISIBLE);
        newEgiftDetailSection.setVisibility(View.VISIBLE);
        eGiftCheckbox.setChecked(true);
        newEgiftFreeTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.white_color));
        newEgiftTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.white_color));
        newEgiftOption.setBackground(ContextCompat.getDrawable(yourOrderActivity, R.drawable.rounded_corner_cprimary_right_bottom));

        newGiftPackDetailSection.setVisibility(View.GONE);
        newGiftPackCheckbox.setChecked(false);
        newGiftPackTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newGiftPackPriceTtile.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.black));
        newGiftPackOption.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_unselected));
    }

    /**
     * Selects the gift pack card and deselects e-gift. The shared bottom section shows the pack
     * options in place of the e-gift message.
     */
    private void handleGiftPackUi() {
        newGiftPackCheckbox.setChecked(true);
        newGiftPackDetailSection.setVisibility(View.VISIBLE);
        newGiftPackTitle.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newGiftPackPriceTtile.setTextColor(ContextCompat.getColor(yourOrderActivity,R.color.white_color));
        newGiftPackOption.setBackground(ContextCompat.getDrawable(yourOrderActivity,R.drawable.bg_gift_pack_selected));

        eGiftCheckbox.setChecked(false);
        newEgiftFreeTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.black));
        newEgiftTitle.setTextColor(ContextCompat.getColor(yourOrderActivity, R.color.black));
        newEgiftOption.setBackground(ContextCompat.getDrawable(yourOrderActivity, R.drawable.rounded_corner_color_eaf4fd_right_bottom));

        newGiftPackEgiftBottomSection.setVisibility(View.VISIBLE);
        newEgiftDetailSection.setVisibility(View.GONE);
    }

    /**
     * Older spinner-based gift choice. Each entry shows the option name, plus the price when
     * getGiftProductPrice returns one. The spinner starts on the product's current gift type, or
     * on the first entry when that type is not listed.
     */
    private void addGiftOptionsToSpinner(Product prodObj, Deal dealObject) {
        List<GiftOptions> list = dealObject.getGiftingOptions() != null ? createGiftPackOptions(dealObject.getGiftingOptions()) : null;
        if (dealObject != null && dealObject.getGiftingOptions() != null && dealObject.getGiftingOptions().size() > 0) {

            if (list != null && list.size() > 0) {
                ArrayAdapter<GiftOptions> adapter = new ArrayAdapter<GiftOptions>(yourOrderActivity, android.R.layout.simple_spinner_item, list) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return getDisplayView(position, parent, false);
                    }

                    public View getDisplayView(int position, ViewGroup parent, boolean isDropdownView) {
                        View view = LayoutInflater.from(yourOrderActivity).inflate(R.layout.spinner_layout, parent, false);
                        TextView label = (TextView) view.findViewById(R.id.text);
                        label.setTextColor(Color.parseColor("#000000"));

                        // The position check keeps lookups inside the list built for this row.
                        if (position < list.size()) {
                            String gp_price = getGiftProductPrice(list.get(position).getKey());

                            String key_name = list.get(position).getName();

                            if (!TextUtils.isEmpty(gp_price)) {
                                label.setText(key_name  + " - " + yourOrderActivity.getCurrencySymbol() + gp_price);
                                // Priced labels use the dimension resource size. Unpriced ones use
                                // 14, which setTextSize(float) reads as scaled pixels.
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(yourOrderActivity, R.dimen.gifting_options_text_size));
                            } else {
                                label.setText(key_name);
                                label.setTextSize(14);
                            }

                        }

                        return view;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        return getCustomView(position, parent, true);
                    }

                    public View getCustomView(int position, ViewGroup parent, boolean isDropdown) {

                        View view = LayoutInflater.from(yourOrderActivity).inflate(R.layout.spinner_layout, parent, false);
                        TextView label = (TextView) view.findViewById(R.id.text);

                        if (position < list.size()){
                            String gp_price = getGiftProductPrice(list.get(position).getKey());

                            String key_name = list.get(position).getName();

                            if (!TextUtils.isEmpty(gp_price)) {
                                label.setText(key_name  + " - " + yourOrderActivity.getCurrencySymbol() + gp_price);
                            } else {
                                label.setText(key_name);
                            }
                        }



                        label.setTextColor(Color.parseColor("#000000"));

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
                        // Drop-down entries get 20 px margins on every side, since setMargins
                        // takes pixels.
                        params.setMargins(20, 20, 20, 20);
                        label.setLayoutParams(params);
                        return view;
                    }
                };


                adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                spinnerGiftOptions.setAdapter(adapter);
                if (prodObj != null && prodObj.getGifting() != null && prodObj.getGifting().getType() != null) {
                    int index = getGiftOptionsIndex(spinnerGiftOptions, prodObj.getGifting().getType());
                    spinnerGiftOptions.setSelection(index);
                }

                spinnerGiftOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                        // Known keys are replaced by the resource key values, so later comparisons
                        // and the request body use those exact strings; other keys pass through
                        // unchanged. The first callback, for the initial selection, is swallowed
                        // unless a quantity or deposit update has already set
                        // isNotFirstTimeGiftSpinner.
                        GiftOptions giftOption = (GiftOptions) adapter.getItemAtPosition(position);
                        String key;
                        if (giftOption.getKey().equalsIgnoreCase(keyNdd)) {
                            key = keyNdd;
                        } else if (giftOption.getKey().equalsIgnoreCase(keyStd)) {
                            key = keyStd;
                        }else if (giftOption.getKey().equalsIgnoreCase(keyEGift)) {
                            key = keyEGift;
                        }
                        else if (giftOption.getKey().equalsIgnoreCase(keyNone)) {
                            key = keyNone;
                        }else {
                            key = giftOption.getKey();
                        }
                        if (isNotFirstTimeGiftSpinner) {
                            handleGiftSelection(key,true);
                        } else {
                            isNotFirstTimeGiftSpinner = true;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> adapter) {
                    }
                });
            } else {
                spinnerGiftOptionsLayout.setVisibility(View.GONE);
                newGiftingLayout.setVisibility(View.GONE);
            }

        } else {
            spinnerGiftOptionsLayout.setVisibility(View.GONE);
            newGiftingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a gift choice for this product. Choosing a pack adds the pack product when it is
     * absent, or raises its quantity by this product's quantity, and then patches this product.
     * Choosing none or e-gift for a product that had a pack lowers or deletes that pack first.
     * Each request chain ends in updateBasketProduct, which reloads the checkout.
     */
    private void handleGiftSelection(String key, boolean isProgressDialogRequired) {
        if (isProgressDialogRequired){
            yourOrderActivity.showProgressDialog();
        }

        // Both sums exclude this product, so they count the units that still need each pack once
        // this product leaves it.
        boolean giftProductAvaialble = isNddProductAvailable();
        int orgquantity = prodObject.getQuantity();
        int nddSumOfRemainingGiftableProducts = getSumOfRemainingGiftableProducts(prodObject.getId(), keyNdd);
        int stdSumOfRemainingGiftableProducts = getSumOfRemainingGiftableProducts(prodObject.getId(), keyStd);

        if (!key.equalsIgnoreCase(keyNone) && !key.equalsIgnoreCase(keyEGift)) {
            //add ndd or std product
            if (key.equalsIgnoreCase(keyStd)) {
                if (!isStdProductAvailable()) {
                    addGiftPackProduct(keyStd);
                } else {
                    // Example: a pack already at 3 and a product quantity of 2 send a pack
                    // quantity of 5.
                    int qty = getStdProductQty() + orgquantity;
                    updateGiftPackProductQuantity(qty, key, key);
                }
            } else if (key.equalsIgnoreCase(keyNdd)) {
                // The next-day pack is requested here only outside the IE location.
                if (!isLsIe) {
                    if (!isNddProductAvailable()) {
                        addGiftPackProduct(keyNdd);
                    } else {
                        int qty = getNddProductQty() + orgquantity;
                        updateGiftPackProductQuantity(qty, key, key);
                    }
                }

            }

        } else {
            //remove gift pack if added and update egift or remove
            if (prodObject.getGifting() != null && prodObject.getGifting().getType() != null && (prodObject.getGifting().getType().equalsIgnoreCase(keyStd) || prodObject.getGifting().getType().equalsIgnoreCase(keyNdd))) {
                // A standard pack in the basket is handled before a next-day one. If no other
                // product uses it, the pack is deleted. If it holds more units than the others
                // need, it is lowered by this product's quantity; otherwise only this product is
                // patched. Example: pack 5, others 3 and product 2 send 3; pack 3 with others 3
                // just patches.
                if (isStdProductAvailable()) {
                    if (stdSumOfRemainingGiftableProducts == 0) {
                        deleteGiftPackNddProduct(keyStd, false, key);
                        return;
                    }
                    int stdQty = getStdProductQty();
                    if (stdQty > stdSumOfRemainingGiftableProducts) {
                        int qty = stdQty - orgquantity;
                        updateGiftPackProductQuantity(qty, keyStd, key);
                    } else {
                        updateBasketProduct(key);
                    }

                } else if (giftProductAvaialble && !isLsIe) {
                    if (nddSumOfRemainingGiftableProducts == 0) {
                        deleteGiftPackNddProduct(keyNdd, false, key);
                        return;
                    }
                    int nddQty = getNddProductQty();
                    if (nddQty > nddSumOfRemainingGiftableProducts) {
                        int qty = nddQty - orgquantity;
                        updateGiftPackProductQuantity(qty, keyNdd, key);
                    } else {
                        updateBasketProduct(key);
                    }
                } else {
                    updateBasketProduct(key);
                }
            } else {
                updateBasketProduct(key);
            }
        }
    }

    /**
     * Deletes the pack product for key, using the pack id from the checkout's gifting details, and
     * then patches this product with spinnerItemKey. With flag true it would first go on to delete
     * the other pack type; every call in this class passes false.
     */
    private void deleteGiftPackNddProduct(String key, boolean flag, String spinnerItemKey) {
        String type;
        if (key.equalsIgnoreCase(keyNdd)) {
            type = keyStd;
        } else {
            type = keyNdd;
        }
        int prodId = 0;
        if (key.equalsIgnoreCase(keyNdd)) {
            prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
        } else {
            prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
        }
        String finalType = type;

        BasketController.getInstance(yourOrderActivity).setFlowIdentifier(1006).executeDeleteSingleProductTask(prodId + "", new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int completeCode) {
                if (flag) {
                    deleteGiftPackNddProduct(finalType, false,spinnerItemKey);
                } else {
                    updateBasketProduct(spinnerItemKey);
                }
            }

            @Override
            public void onFailure(Object response, int completeCode) {
                if (response instanceof AuthFailureError) {
                    yourOrderActivity.onFailure((VolleyError) response, completeCode);
                }
                yourOrderActivity.hideProgressDialog();
            }
        });
    }

    /**
     * Patches this product's gifting to key. The pack id sent is the next-day pack's for keyNdd
     * and the standard pack's for every other key, including none and e-gift. Missing gifting
     * details throw inside the try, which closes the progress dialog. Success reloads the
     * checkout.
     */
    private void updateBasketProduct(String key) {
        try {
            int prodId = 0;
            if (key.equalsIgnoreCase(keyNdd)) {
                prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
            } else {
                prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
            }
            // The body is {"gift":true,"gifting":{"gift":true,"giftPackProductId":id,"type":key}}.
            JSONObject jo = new JSONObject();
            jo.put("gift", true);
            JSONObject gift_jo = new JSONObject();
            gift_jo.put("gift", true);
            gift_jo.put("giftPackProductId", prodId);
            gift_jo.put("type", key);
            jo.put("gifting", gift_jo);
            Log.i("GIFT_RESPONSE UPDATE BASKET PRODUCT", jo.toString());
            BasketController.getInstance(yourOrderActivity).setFlowIdentifier(100056).executeBasketPatch(jo, String.valueOf(prodObject.getId()), new FlowCompletionListener() {
                @Override
                public void onComplete(Object response, int flowIdentifier) {
                    processCheckoutAPI();
                }

                @Override
                public void onFailure(Object response, int completeCode) {
                    yourOrderActivity.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            yourOrderActivity.hideProgressDialog();
        }
    }

    /**
     * Sets the pack product's quantity and then patches this product with spinnerItemKey. A
     * negative quantity stops the chain and closes the dialog; for example, a pack of 1 lowered by
     * a product quantity of 2 gives -1. A quantity of 0 is still sent.
     */
    private void updateGiftPackProductQuantity(int qty, String key, String spinnerItemKey) {
        try {
            if (qty < 0) {
                yourOrderActivity.hideProgressDialog();
                return;
            }
            int prodId = 0;
            if (key.equalsIgnoreCase(keyNdd)) {
                prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
            } else {
                prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
            }
            JSONObject jo = new JSONObject();
            jo.put("giftPack", true);
            jo.put("quantity", qty);
            BasketController.getInstance(yourOrderActivity).setFlowIdentifier(100056).executeBasketPatch(jo, String.valueOf(prodId), new FlowCompletionListener() {
                @Override
                public void onComplete(Object response, int flowIdentifier) {
                    updateBasketProduct(spinnerItemKey);
                }

                @Override
                public void onFailure(Object response, int completeCode) {
                    yourOrderActivity.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            yourOrderActivity.hideProgressDialog();
        }
    }


    /**
     * Adds a pack product as a non-deposit gift pack line, with this product's quantity and the
     * pack's deal, product and delivery type from the checkout, then patches this product with
     * giftType. The next-day pack's data is used only outside the IE location; otherwise the
     * standard pack's data is sent.
     */
    private void addGiftPackProduct(final String giftType) {
        try {
            int qty = prodObject.getQuantity();
            int dealId = 0;
            int prodId = 0;
            int deliveryType = 0;

            if (giftType.equalsIgnoreCase(keyNdd) && !isLsIe) {
                dealId = checkoutObj.getGiftingDetails().getNdd_gpk().getDealId();
                prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
                deliveryType = checkoutObj.getGiftingDetails().getNdd_gpk().getDeliveryOptionType();
            } else {
                dealId = checkoutObj.getGiftingDetails().getStd_gpk().getDealId();
                prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
                deliveryType = checkoutObj.getGiftingDetails().getStd_gpk().getDeliveryOptionType();
            }

            JSONObject jo = new JSONObject();
            jo.put("dealId", dealId);
            jo.put("gift", false);
            jo.put("giftPack", true);
            jo.put("id", prodId);
            jo.put("payDeposit", false);
            jo.put("quantity", qty);
            jo.put("deliveryOptionType", deliveryType);
            BasketController.getInstance(yourOrderActivity).setFlowIdentifier(100082).executeAddGiftPackProduct(jo, 100082, new FlowCompletionListener() {
                @Override
                public void onComplete(Object response, int flowIdentifier) {
                    Log.i("ProcessGiftPOSTSuccess", "Success");
                    updateBasketProduct(giftType);
                }

                @Override
                public void onFailure(Object response, int completeCode) {
                    yourOrderActivity.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            yourOrderActivity.hideProgressDialog();
        }
    }

    /**
     * True when the checkout's deal with the standard pack's deal id contains the pack's product
     * id. False when the checkout, gifting details, pack details or this row's deal products are
     * missing.
     */
    private boolean isStdProductAvailable() {
        boolean valueFound = false;
        if (checkoutObj != null && checkoutObj.getGiftingDetails() != null && dealObject != null && dealObject.getProducts() != null) {
            if (checkoutObj.getDeals() != null && checkoutObj.getGiftingDetails() != null && checkoutObj.getGiftingDetails().getStd_gpk() != null) {
                int prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
                List<Deal> dealList = checkoutObj.getDeals();
                for (Deal deals : dealList) {
                    if (deals.getId() == checkoutObj.getGiftingDetails().getStd_gpk().getDealId()) {
                        for (Product product : deals.getProducts()) {
                            if (product.getId() == prodId) {
                                valueFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return valueFound;
    }

    /**
     * Next-day counterpart of isStdProductAvailable, using the next-day pack's deal and product
     * ids.
     */
    private boolean isNddProductAvailable() {
        boolean valueFound = false;
        if (checkoutObj != null && checkoutObj.getGiftingDetails() != null && dealObject != null && dealObject.getProducts() != null) {
            if (checkoutObj.getDeals() != null && checkoutObj.getGiftingDetails() != null && checkoutObj.getGiftingDetails().getNdd_gpk() != null) {
                int prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
                List<Deal> dealList = checkoutObj.getDeals();
                for (Deal deals : dealList) {
                    if (deals.getId() == checkoutObj.getGiftingDetails().getNdd_gpk().getDealId()) {
                        for (Product product : deals.getProducts()) {
                            if (product.getId() == prodId) {
                                valueFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return valueFound;
    }

    /**
     * Adds up the quantities of every product in every checkout deal, other than prodId, whose
     * gifting type matches type ignoring case. Example: two other products gifted with the
     * standard pack at quantities 1 and 2 give 3. Returns 0 when the checkout, its deals or this
     * row's deal products are missing.
     */
    private int getSumOfRemainingGiftableProducts(int prodId, String type) {
        int sum = 0;
        if (checkoutObj == null || dealObject == null || dealObject.getProducts() == null) {
            return sum;
        }
        List<Deal> dealList = checkoutObj.getDeals();
        if (dealList == null) {
            return sum;
        }

        for (Deal deals : dealList) {
            for (Product product : deals.getProducts()) {
                if (product.getId() != prodId && product.getGifting() != null && product.getGifting().getType() != null && product.getGifting().getType().equalsIgnoreCase(type)) {
                    sum = sum + product.getQuantity();
                }
            }
        }
        return sum;
    }

    /**
     * Quantity of the next-day pack product in the checkout, or 0 when it is not there.
     */
    private int getNddProductQty() {
        int qty = 0;
        if (checkoutObj != null && checkoutObj.getGiftingDetails() != null && dealObject != null && dealObject.getProducts() != null) {
            if (checkoutObj.getDeals() != null && checkoutObj.getGiftingDetails() != null && checkoutObj.getGiftingDetails().getNdd_gpk() != null) {
                int prodId = checkoutObj.getGiftingDetails().getNdd_gpk().getProductId();
                List<Deal> dealList = checkoutObj.getDeals();
                for (Deal deals : dealList) {
                    if (deals.getId() == checkoutObj.getGiftingDetails().getNdd_gpk().getDealId()) {
                        for (Product product : deals.getProducts()) {
                            if (product.getId() == prodId) {
                                qty = product.getQuantity();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return qty;
    }

    /**
     * Quantity of the standard pack product in the checkout, or 0 when it is not there.
     */
    private int getStdProductQty() {
        int qty = 0;
        if (checkoutObj != null && checkoutObj.getGiftingDetails() != null && dealObject != null && dealObject.getProducts() != null) {
            if (checkoutObj.getDeals() != null && checkoutObj.getGiftingDetails() != null && checkoutObj.getGiftingDetails().getStd_gpk() != null) {
                int prodId = checkoutObj.getGiftingDetails().getStd_gpk().getProductId();
                List<Deal> dealList = checkoutObj.getDeals();
                for (Deal deals : dealList) {
                    if (deals.getId() == checkoutObj.getGiftingDetails().getStd_gpk().getDealId()) {
                        for (Product product : deals.getProducts()) {
                            if (product.getId() == prodId) {
                                qty = product.getQuantity();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return qty;
    }

    /**
     * Position of the option whose key matches item ignoring case, or 0 (the first entry) when
     * none matches.
     */
    private int getGiftOptionsIndex(Spinner spiner, String item) {
        for (int i = 0; i < spiner.getCount(); i++) {
            GiftOptions gp = (GiftOptions) spiner.getItemAtPosition(i);
            if (gp != null) {
                if (gp.getKey().equalsIgnoreCase(item)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Turns the server's keys into displayable options, in server order. The next-day and standard
     * packs need the gift pack feature flag, and next-day is dropped for the IE location. E-gift
     * and none are kept, and any other key, the wrapped key included, is left out.
     */
    private List<GiftOptions> createGiftPackOptions(List<String> giftingOptionList) {
        List<GiftOptions> list = new ArrayList<>();

        //gifting option keys
        for (String key : giftingOptionList) {
            if (key.equalsIgnoreCase(keyNdd) && FeatureFlags.isGiftPackNddStdRequired()) {
                if (!isLsIe) {
                    String keyName = yourOrderActivity.getString(R.string.gift_pack_ndd_text);
                    list.add(new GiftOptions(keyName, keyNdd));
                }
            } else if (key.equalsIgnoreCase(keyEGift)) {
                list.add(new GiftOptions(yourOrderActivity.getString(R.string.send_as_e_gift), keyEGift));

            } else if (key.equalsIgnoreCase(keyStd) && FeatureFlags.isGiftPackNddStdRequired()) {
                String keyName = yourOrderActivity.getString(R.string.gift_pack_std_text);
                list.add(new GiftOptions(keyName, keyStd));
            } else if (key.equalsIgnoreCase(keyNone)) {
                list.add(new GiftOptions(yourOrderActivity.getString(R.string.none), keyNone));
            }
        }
        return list;
    }

    /**
     * Builds and shows a new gift pack information dialog on each call and replaces the stored
     * reference. The gift pack section is hidden when Constants.FIVE_PM is 1, and its image when
     * Constants.TTD is 1. The immediate-delivery phrase is coloured and inserted into the e-gift
     * text through SpanFormatter, and the next-day delivery note is hidden for the IE location.
     */
    public void showGiftingDetailDialog(boolean isWrapped) {
        giftingDetailDialog = new Dialog(yourOrderActivity, R.style.GiftingDetailDialog);
        View rootView = LayoutInflater.from(yourOrderActivity).inflate(R.layout.gift_pack_detail_dialog, null, true);
        giftingDetailDialog.setContentView(rootView);
        LinearLayout giftPackOptions = rootView.findViewById(R.id.gift_pack_layout);
        ImageView giftPckImage = rootView.findViewById(R.id.gift_pack_image);
        if (Constants.FIVE_PM == 1) {
            giftPackOptions.setVisibility(View.GONE);
        } else {
            giftPackOptions.setVisibility(View.VISIBLE);
            if (Constants.TTD == 1) {
                giftPckImage.setVisibility(View.GONE);
            }

        }
        Context context = yourOrderActivity;
        String immediateDelivery = context.getString(R.string.immediate_delivery);
        SpannableString spannableString = new SpannableString(immediateDelivery);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.gifting_color)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String string = context.getString(R.string.e_gift_text1);
        CharSequence text = SpanFormatter.format(string, spannableString);

        TextView egiftText1 = rootView.findViewById(R.id.txt_egift_text1);
        egiftText1.setText(text);

        TextView deliveryDescText = rootView.findViewById(R.id.txt_delivery_desc);
        RelativeLayout gift_pack_ndd_delivery_desc_Layout = rootView.findViewById(R.id.gift_pack_ndd_delivery_desc);
        deliveryDescText.setText(R.string.giftpack_text5_ndd);
        gift_pack_ndd_delivery_desc_Layout.setVisibility(Utils.isLocationIE(yourOrderActivity) ? View.GONE : View.VISIBLE);


        ImageView giftingCloseIcon = rootView.findViewById(R.id.gifting_close);
        giftingCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftingDetailDialog.dismiss();
            }
        });
        giftingDetailDialog.show();

        // The window is sized after show() to full width and content height.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        giftingDetailDialog.getWindow().setLayout(width, height);


    }

    /**
     * Restores passenger details saved in default shared preferences under the deal id, fills in
     * the phone number, and pads the list with blank passengers up to quantity. Saved entries
     * beyond quantity are kept. Afterwards the deal and product ids are written to preferences and
     * the saved data is copied under the product id key.
     */
    public void setupPassengerDetailsView(int quantity, int id, int productId) {

        ArrayList<PassengerDetailsModel> passengerDetailsModelList = new ArrayList<>();
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(yourOrderActivity);
        PassengerDataModel passengerDataModel = null;
        String passengerDetailJson = preference.getString(id + "", null);
        Gson gson = new Gson();
        // Gson returns null for a null string, so a deal with nothing saved leaves
        // passengerDataModel null.
        passengerDataModel = gson.fromJson(passengerDetailJson, PassengerDataModel.class);
        if (passengerDataModel != null && passengerDataModel.getPassengerDetailsModel() != null) {
            passengerDetailsModelList = passengerDataModel.getPassengerDetailsModel();
        }
        if (passengerDataModel != null && passengerDataModel.getPhoneNumber() != null) {
            edt_yourorder_passengerdetail_phnumber.setText(passengerDataModel.getPhoneNumber());
        }

        edt_yourorder_passengerdetail_phnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edt_yourorder_passengerdetail_phnumber.setBackgroundResource(R.drawable.edittext_with_blue_border);
                } else {
                    // When the field loses focus, fewer than 9 characters give the red border and
                    // anything longer the grey one. Only the length is checked.
                    if (edt_yourorder_passengerdetail_phnumber.getText().length() < 9) {
                        edt_yourorder_passengerdetail_phnumber.setBackgroundResource(R.drawable.edittext_with_red_border);
                    } else {
                        edt_yourorder_passengerdetail_phnumber.setBackgroundResource(R.drawable.edittext_with_grey_border);
                    }
                }
            }
        });
        if (passengerDetailsModelList == null) {
            passengerDetailsModelList = new ArrayList<>();
        }
        // Example: with nothing saved and quantity 2, two blank entries labelled "Passenger 1" and
        // "Passenger 2" are added.
        if (quantity > passengerDetailsModelList.size()) {
            int newItemCount = quantity - passengerDetailsModelList.size();
            for (int i = 0; i < newItemCount; i++) {
                PassengerDetailsModel passengerDetailsModel = new PassengerDetailsModel();
                String title = "";
                passengerDetailsModel.setTitle(title);
                passengerDetailsModel.setFirstName("");
                passengerDetailsModel.setLastName("");
                passengerDetailsModel.setDay("");
                passengerDetailsModel.setMonth("");
                passengerDetailsModel.setYear("");
                int pos = i + 1;
                title = "Passenger " + pos;
                passengerDetailsModel.setPassengerCount(title);

                passengerDetailsModelList.add(passengerDetailsModel);
            }
        }


        PassengerDetailsAdapter passengerDetailsAdapter = new PassengerDetailsAdapter(yourOrderActivity, updatePassengerList(passengerDetailsModelList), id, edt_yourorder_passengerdetail_phnumber, productId, resView_passengerdetails, quantity);
        resView_passengerdetails.setAdapter(passengerDetailsAdapter);
        resView_passengerdetails.setNestedScrollingEnabled(false);
        if (getArrayList("dealIds") == null || getArrayList("dealIds").contains(id)) {
            storeDealIdInPreference("dealIds", id);
        }
        if (getArrayList("productIds") == null || getArrayList("productIds").contains(productId)) {
            storeDealIdInPreference("productIds", productId);
        }

        // Copies the data read under the deal id to the product id key.
        if (passengerDataModel != null) {
            replaceProdIdDataWithDealIdData(productId, passengerDataModel);
        }
    }

    /**
     * Sets every first-time flag on each entry, changing the passed list in place, and returns
     * that same list.
     */
    public ArrayList<PassengerDetailsModel> updatePassengerList(ArrayList<PassengerDetailsModel> passengerList) {
        for (int i = 0; i < passengerList.size(); i++) {
            PassengerDetailsModel passengerDetailsModel = passengerList.get(i);
            passengerDetailsModel.setFirstTimeFirstName(true);
            passengerDetailsModel.setFirstTimeLastName(true);
            passengerDetailsModel.setFirstTimeMonth(true);
            passengerDetailsModel.setFirstTimeTitle(true);
            passengerDetailsModel.setFirstTimeYear(true);
            passengerDetailsModel.setFirstTimeDay(true);
            passengerList.set(i, passengerDetailsModel);
        }
        return passengerList;
    }

    /**
     * Serialises the model with Gson and writes it under the product id as a string key. apply()
     * writes to disk asynchronously.
     */
    private void replaceProdIdDataWithDealIdData(int prodId, PassengerDataModel passengerDataModel) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(yourOrderActivity);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        Gson gson = new Gson();

        String json = gson.toJson(passengerDataModel);
        prefsEditor.putString(prodId + "", json);
        prefsEditor.apply();

    }

    /**
     * Writes a JSON array holding only this id under key, replacing whatever list was stored
     * there.
     */
    private void storeDealIdInPreference(String key, int id) {
        ArrayList<String> arrayItems = new ArrayList<>();

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(yourOrderActivity);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        Gson gson = new Gson();

        arrayItems.add(String.valueOf(id));

        String json = gson.toJson(arrayItems);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    /**
     * Reads the JSON array stored under key, or returns null when nothing is stored.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(yourOrderActivity);
        Gson gson = new Gson();
        String json = mPrefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Fills both the summary and the expanded flight views. The return leg is the outbound leg
     * reversed: the departure airport also fills the inbound arrival, and the arrival airport
     * fills the inbound departure. Each departure time supplies both the leg's date and its
     * departure time.
     */
    private void setUpFlightDetailsView(FlightList flight) {
        if (flight != null) {
            if (flight.getDepartureAirport() != null) {
                if (flight.getDepartureAirport().getCode() != null) {
                    String departureAirportCode = flight.getDepartureAirport().getCode();
                    outboundDepartureCode.setText(departureAirportCode);
                    inBoundArrivalCode.setText(departureAirportCode);
                    if (flight.getDepartureAirport().getName() != null) {
                        String departureAirportName = flight.getDepartureAirport().getName();
                        detailsOutboundDepartureAirport.setText(departureAirportCode + " " + departureAirportName);
                        detailsInboundArrivalAirport.setText(departureAirportCode + " " + departureAirportName);
                    }
                }
            }
            if (flight.getArrivalAirport() != null) {
                if (flight.getArrivalAirport().getCode() != null) {
                    String arrivalAirportCode = flight.getArrivalAirport().getCode();
                    outBoundArrivalCode.setText(arrivalAirportCode);
                    inBoundDepartureCode.setText(arrivalAirportCode);
                    if (flight.getArrivalAirport().getName() != null) {
                        String arrivalAirportName = flight.getArrivalAirport().getName();
                        detailsOutboundArrivalAirport.setText(arrivalAirportCode + " " + arrivalAirportName);
                        detailsInboundDepartureAirport.setText(arrivalAirportCode + " " + arrivalAirportName);
                    }
                }
            }
            if (flight.getInbound() != null) {
                if (flight.getInbound().getDepartureTime() != null) {
                    String inboundDate = Utils.convertGivenDateFormat(flight.getInbound().getDepartureTime(), fromDateFormat, toDateFormat);
                    inBoundDateTxtView.setText(inboundDate);
                    detailsInBoundDate.setText(inboundDate);
                    String inboundDepartureTime = Utils.convertGivenDateFormat(flight.getInbound().getDepartureTime(), fromDateFormat, toTimeFormat);
                    detailsInboundDepartureTime.setText(inboundDepartureTime);
                    inBoundDepartureTime.setText(inboundDepartureTime);
                }
                if (flight.getInbound().getArrivalTime() != null) {
                    String inboundArrivalTime = Utils.convertGivenDateFormat(flight.getInbound().getArrivalTime(), fromDateFormat, toTimeFormat);
                    detailsInboundArrivalTime.setText(inboundArrivalTime);
                    inBoundArrivalTime.setText(inboundArrivalTime);
                }
                // Reset for each leg, then built as airline followed by flight number, either part
                // optional; for example, airline "AB" and number "123" give "AB123".
                flightNumber = null;
                if (flight.getInbound().getAirline() != null) {
                    flightNumber = flight.getInbound().getAirline();
                }
                if (flight.getInbound().getFlightNumber() != null) {
                    flightNumber = (flightNumber != null ? flightNumber : "") + flight.getInbound().getFlightNumber();
                }
                if (flightNumber != null) {
                    detailsInboundFlightNumber.setText(flightNumber);
                }
            }
            if (flight.getOutbound() != null) {
                if (flight.getOutbound().getDepartureTime() != null) {
                    String outboundDate = Utils.convertGivenDateFormat(flight.getOutbound().getDepartureTime(), fromDateFormat, toDateFormat);
                    outBoundDate.setText(outboundDate);
                    detailsoutBoundDate.setText(outboundDate);
                    String outboundDepartureTime = Utils.convertGivenDateFormat(flight.getOutbound().getDepartureTime(), fromDateFormat, toTimeFormat);
                    detailsOutboundDepartureTime.setText(outboundDepartureTime);
                    outboundDepartureTimeTxtView.setText(outboundDepartureTime);
                }
                if (flight.getOutbound().getArrivalTime() != null) {
                    String outboundArrivalTime = Utils.convertGivenDateFormat(flight.getOutbound().getArrivalTime(), fromDateFormat, toTimeFormat);
                    detailsOutboundArrivalTime.setText(outboundArrivalTime);
                    outBoundArrivalTime.setText(outboundArrivalTime);
                }
                flightNumber = null;
                if (flight.getOutbound().getAirline() != null) {
                    flightNumber = flight.getOutbound().getAirline();
                }
                if (flight.getOutbound().getFlightNumber() != null) {
                    flightNumber = (flightNumber != null ? flightNumber : "") + flight.getOutbound().getFlightNumber();
                }
                if (flightNumber != null) {
                    detailsOutboundFlightNumber.setText(flightNumber);
                }
            }
        }
        // Each leg's airline logo is looked up from its flight number and loaded into both the
        // summary and the expanded view.
        if (flight.getOutbound() != null) {
            Picasso.with(yourOrderActivity).load(Utils.getFlightLogo(flight.getOutbound().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(outBoundFlightLogo);
            Picasso.with(yourOrderActivity).load(Utils.getFlightLogo(flight.getOutbound().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsOutBoundFlightLogo);
        }
        if (flight.getInbound() != null) {
            Picasso.with(yourOrderActivity).load(Utils.getFlightLogo(flight.getInbound().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(inBoundFlightLogo);
            Picasso.with(yourOrderActivity).load(Utils.getFlightLogo(flight.getInbound().getFlightNumber())).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsInBoundFlightLogo);
        }

        // The expanded section starts open or closed from the flight's flag. The link then toggles
        // it and swaps its label between "More Details" and "Less Details".
        if (flight.isFlightDetailsVisible()) {
            moreDetailsLayout.setVisibility(View.VISIBLE);
            moreDetails.setText("Less Details");
        } else {
            moreDetailsLayout.setVisibility(View.GONE);
            moreDetails.setText("More Details");
        }
        moreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreDetailsLayout.getVisibility() == View.VISIBLE) {
                    moreDetailsLayout.setVisibility(View.GONE);
                    moreDetails.setText("More Details");
                } else {
                    moreDetailsLayout.setVisibility(View.VISIBLE);
                    moreDetails.setText("Less Details");
                }
            }
        });
    }

    /**
     * Returns the pack price including postage, as a string, only when price display or the new
     * gifting layout is switched on and the key is the standard or next-day pack. Otherwise it
     * returns an empty string, which callers treat as no price. The pack details are read from
     * checkoutObj.
     */
    private String getGiftProductPrice(String key){
        if (Utils.configGpdpi || Utils.configNewGiftingOptions){
            if (key.equalsIgnoreCase(keyNdd) || key.equalsIgnoreCase(keyStd)){
                return String.valueOf(Utils.roundFloat(key.equalsIgnoreCase(keyNdd) ? checkoutObj.getGiftingDetails().getNdd_gpk().getPriceIncludingPostage() : checkoutObj.getGiftingDetails().getStd_gpk().getPriceIncludingPostage()));
            }else {
                return  "";
            }

        }else {
            return "";
        }
    }

}
