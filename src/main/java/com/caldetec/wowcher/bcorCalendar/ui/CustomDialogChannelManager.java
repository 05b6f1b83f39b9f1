/*
 * Shows a deal's purchase dialog in which the user picks a number of nights and a room type, loads
 * the matching products from the server, and sends the chosen product to the basket and checkout.
 * onCreate inflates the views and sets up both dropdowns, then requests products; the reply comes
 * back through onSuccess into setUpProductList, which fills the room and night lists and the
 * product list and picks the first product. Product taps reach onCMProductSelected through the
 * adapter and replace selectedProductArray. The buy button runs executeBasketController, then
 * processCheckout, then either openYourOrderScreen or the empty basket screen. setSocialCueText
 * must be called before the dialog is shown, because onCreate reads those texts once.
 */
package com.caldetec.wowcher.bcorCalendar.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.bcorCalendar.model.LeadInPriceProductsTiers;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.OnBcorProductCallback;
import com.caldetec.wowcher.controllers.OnCMProductCallback;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.customcalendar.model.CalendarRoomView;
import com.caldetec.wowcher.customcalendar.model.ProductChannelData;
import com.caldetec.wowcher.customcalendar.model.ProductChannelDataHolderResponse;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.EmptyBasketActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.adapter.GiftingProductChannelManagerAdapter;
import com.caldetec.wowcher.ui.databinding.CustomDialogChannelManagerGiftingBinding;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for the buy and close buttons, as the network response listener
 * for product requests, and as the product callback handed to the list adapter.
 */
public class CustomDialogChannelManager extends Dialog implements OnBcorProductCallback, View.OnClickListener, ResponseListener, OnCMProductCallback {
    /**
     * Used for inflation, intents, toasts and the progress dialog; only the first constructor sets
     * it.
     */
    public Activity activity;
    private CustomDialogChannelManagerGiftingBinding binding;
    /**
     * Replaced by the instance that CustomProgressDialog.show returns each time the spinner opens,
     * so hideProgressDailog always dismisses the latest one.
     */
    private CustomProgressDialog customProgressDialog = null;
    private final String TAG = "CM_CALENDAR";
    private  String currencySymbol;
    private Deal mSelectedDeal;
    /**
     * Holds the single product that will be sent to the basket; rebuilt by setProductArray and
     * null until the first product list loads.
     */
    private ArrayList<SelectedProduct> selectedProductArray;
    private ProductChannelData productChannelData;
    private ListView listView;
    private LinearLayout layoutOfPopup;
    private PopupWindow popupMessage;
    /**
     * Reset to false on each buy tap and set true before the one basket re-run that follows a
     * checkout auth failure, so a second auth failure ends at the empty basket screen instead of
     * retrying again.
     */
    private boolean isBasketRetry;

    private String urgencyText;
    private String reassuranceText;
    /**
     * These three totals are recomputed from selectedProductArray in
     * getSelectedProductRevenueAndShippingAmount and read by the tracking calls.
     */
    private float shipping;
    private float productPrice;
    private int productQuantity;

    /**
     * Text shown in the nights field and sent as the nights query value; starts at one night and
     * becomes the text of whichever list row is tapped.
     */
    private String noOfNights = "1";
    /**
     * Room types from the latest response, in the same order as the room dropdown rows, so a row
     * position indexes straight into this list.
     */
    List<CalendarRoomView> calendarRoomViewList = new ArrayList<>();
    private int selectedRoomTypePos = 0;

    private int maxNights = 14;
    /**
     * Becomes true on the first setProductArray call so the calendar is fetched only once per
     * dialog.
     */
    private boolean isFirstTime = false;
    private TextView txtAdminFeeDescription;

    /**
     * Keeps the activity, currency symbol and deal that onCreate and every request read later, and
     * applies the customDialog style.
     */
    public CustomDialogChannelManager(Activity a, BcorLeadProductsResponse bcorLeadProductsResponse, String currencySymbol, Deal selectedDeal) {
        super(a, R.style.customDialog);
        this.activity = a;
        this.currencySymbol = currencySymbol;
        this.mSelectedDeal = selectedDeal;
    }

    public CustomDialogChannelManager(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialogChannelManager(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // customProgressDialog is created before initViews because initViews starts a fetch that
        // calls showProgressDailog, which reads it.
        super.onCreate(savedInstanceState);
        binding = CustomDialogChannelManagerGiftingBinding.inflate(getLayoutInflater());
        binding.dialogCmBuyBtn.setOnClickListener(this);
        binding.dialogCmClose.setOnClickListener(this);
        customProgressDialog = new CustomProgressDialog(this.activity);
        binding.dialogCmTitle.setText(this.mSelectedDeal.getHeadline());
        // Runs once here, so social cue texts set after the dialog is created do not reach the
        // views.
        showSocialCueLayout();
        setContentView(binding.getRoot());
        initViews();
        // Applied after setContentView so the window spans the full width while its height follows
        // the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the nights popup and its list, wires the nights and room dropdowns, then requests
     * products for the default night count.
     */
    private void initViews() {
        binding.txtNoOfNights.setText(noOfNights);
        LinearLayout viewGroup = new LinearLayout(activity);
        // With a non-null root, inflate attaches the layout to viewGroup and returns viewGroup
        // itself, so the search below runs inside that wrapper.
        View listView1 = LayoutInflater.from(activity).inflate(R.layout.listview_layout_cm_deal, viewGroup);
        listViewNights = (ListView) listView1.findViewById(R.id.subCategoriesList);
        layoutOfPopupNights = new LinearLayout(activity);
        layoutOfPopupNights.setOrientation(LinearLayout.VERTICAL);
        layoutOfPopupNights.addView(listView1);
        popupMessageNights = new PopupWindow(layoutOfPopupNights, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        listViewNights.setOnItemClickListener((parent, view, position, id) -> {

            binding.txtNoOfNights.setText(parent.getItemAtPosition(position).toString());
            // The row text becomes the new night count, e.g. tapping "3" makes the next request
            // send nights=3.
            noOfNights = parent.getItemAtPosition(position).toString();
            Log.e("NoOfNights", noOfNights);
            if (popupMessageNights != null) {
                popupMessageNights.dismiss();
            }
            // A new fetch replaces the room list and resets the room and product selection to the
            // first entries.
            fetchProductData(noOfNights);
            OmnitureTrackingManager.getInstance().trackCustomLinks(activity, "cm_gifting_nights_dropdown_click", null);
            FirebaseAnalytics.getInstance(activity).logEvent("cm_gifting_nights_dropdown_click", null);
        });

        binding.layoutNightsDropdown.setOnClickListener((v) -> {

            Log.e("ClickedMy", "");
            // Outside-touchable plus focusable lets a tap outside the popup close it.
            popupMessageNights.setContentView(layoutOfPopupNights);
            popupMessageNights.setOutsideTouchable(true);
            popupMessageNights.setFocusable(true);

            ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
            // The transparent inset drawable leaves 25 pixels of margin on the left, right and
            // bottom of the list.
            InsetDrawable backgroundDrawable = new InsetDrawable(bg, 25, 0, 25, 25);
            popupMessageNights.setBackgroundDrawable(backgroundDrawable);

            // The -2 vertical offset lifts the popup two pixels so it sits against the anchor.
            popupMessageNights.showAsDropDown(binding.layoutNightsDropdown, 0, -2);

        });

        initRoomTypeDropdown();

        fetchProductData(String.valueOf(noOfNights));
    }

    /**
     * Sets up the room type popup; picking a row swaps the product list to that room's products.
     */
    private void initRoomTypeDropdown() {
        binding.roomTypeText.setText(activity.getString(R.string.select_room_type));
        LinearLayout viewGroup = new LinearLayout(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.listview_layout_cm_deal, viewGroup);

        listView = (ListView) view.findViewById(R.id.subCategoriesList);

        layoutOfPopup = new LinearLayout(activity);
        layoutOfPopup.setOrientation(LinearLayout.VERTICAL);
        layoutOfPopup.addView(view);
        popupMessage = new PopupWindow(layoutOfPopupNights, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            binding.roomTypeText.setText(parent.getItemAtPosition(position).toString());
            if (popupMessage != null) {
                popupMessage.dismiss();
            }

            // Skips the swap when no rooms have loaded; otherwise the row position picks the same
            // room from calendarRoomViewList.
            if (calendarRoomViewList != null && calendarRoomViewList.size() > 0) {
                selectedRoomTypePos = position;

                // Passing this as the callback routes product taps in the new list to
                // onCMProductSelected.
                productChanelManagerAdapter = new GiftingProductChannelManagerAdapter(getContext(), calendarRoomViewList.get(position).getCalendarProductViewVOList(), currencySymbol, this);
                binding.resViewCmRecylerviewProducts.setAdapter(productChanelManagerAdapter);
                productChanelManagerAdapter.notifyDataSetChanged();
                binding.resViewCmRecylerviewProducts.setNestedScrollingEnabled(false);
            }
            OmnitureTrackingManager.getInstance().trackCustomLinks(activity, "cm_gifting_roomtype_dropdown_click", null);
            FirebaseAnalytics.getInstance(activity).logEvent("cm_gifting_roomtype_dropdown_click", null);
        });

        binding.layoutRoomTypeDropdown.setOnClickListener((v) -> {

            Log.e("ClickedMy", "");
            // The content is set to the room list on every open, so this popup shows room types.
            popupMessage.setContentView(layoutOfPopup);
            popupMessage.setOutsideTouchable(true);
            popupMessage.setFocusable(true);

            ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable backgroundDrawable = new InsetDrawable(bg, 25, 0, 25, 25);
            popupMessage.setBackgroundDrawable(backgroundDrawable);

            popupMessage.showAsDropDown(binding.layoutRoomTypeDropdown, 0, -2);

        });
    }

    GiftingProductChannelManagerAdapter productChanelManagerAdapter;

    /**
     * Requests products for the deal and night count, e.g. deal 123 with two nights gives base +
     * "/travel/products/deal/123?gifting=true&nights=2&dynamicTravelDeal=true".
     */
    private void fetchProductData(String numberOfNights) {
        showProgressDailog();
        HashMap<String, String> headerMap = Utils.getStandardHeaders(getContext(), false);

        String query = "gifting=" + true + "&nights=" + numberOfNights + "&dynamicTravelDeal=" + true;
        String BaseUrl = Utils.getBaseUrl(activity);
        String url = BaseUrl + "/travel/products/deal/" + mSelectedDeal.getDealId() + "?" + query;
        Log.i(TAG, "url " + url);
        // Tag 4 is the value onSuccess checks before parsing the reply as
        // ProductChannelDataHolderResponse.
        new ServerCommunicator(activity, this).makeGetRequest(url, activity, headerMap,
                4, ProductChannelDataHolderResponse.class);
    }


    private PopupWindow popupMessageNights;
    private LinearLayout layoutOfPopupNights;
    private ListView listViewNights;

    /**
     * Hides the whole social cue block when both texts are null or empty; otherwise shows it and
     * fills each part on its own.
     */
    private void showSocialCueLayout() {
        if (TextUtils.isEmpty(reassuranceText) && TextUtils.isEmpty(urgencyText)) {
            binding.dialogCmSocialCueParent.socialCueLayout.setVisibility(View.GONE);
        } else {
            binding.dialogCmSocialCueParent.socialCueLayout.setVisibility(View.VISIBLE);
            showSocialCueValues();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close and buy buttons use this listener, so any other view here is the buy
        // button.
        if (view == binding.dialogCmClose) {
            dismiss();
        } else {
            showProgressDailog();
            // Clearing the flag gives each buy tap its own single retry after a checkout auth
            // failure.
            isBasketRetry = false;
            executeBasketController();
        }
    }

    private void showProgressDailog() {
        // The guard stops a second spinner from stacking when a fetch and a purchase overlap.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(activity, "Loading...",false);
        }
    }

    private void hideProgressDailog() {
        // Any exception from dismissing the spinner is printed and ignored so callers carry on.
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text shows its own row when present; an empty or null text hides its row and clears the
     * label.
     */
    private void showSocialCueValues() {
        if (!TextUtils.isEmpty(reassuranceText)) {
            binding.dialogCmSocialCueParent.lytReassurance.setVisibility(View.VISIBLE);
            binding.dialogCmSocialCueParent.reassuranceText.setText(reassuranceText);
        } else {
            binding.dialogCmSocialCueParent.lytReassurance.setVisibility(View.GONE);
            binding.dialogCmSocialCueParent.reassuranceText.setText("");
        }
        if (!TextUtils.isEmpty(urgencyText)) {
            binding.dialogCmSocialCueParent.lytUrgency.setVisibility(View.VISIBLE);
            binding.dialogCmSocialCueParent.urgencyText.setText(urgencyText);
        } else {
            binding.dialogCmSocialCueParent.lytUrgency.setVisibility(View.GONE);
            binding.dialogCmSocialCueParent.urgencyText.setText("");
        }

    }

    /**
     * Only stores the texts; they take effect when onCreate builds the views.
     */
    public void setSocialCueText(String urgencyText, String reassuranceText) {
        this.urgencyText = urgencyText;
        this.reassuranceText = reassuranceText;
    }

    /**
     * Sends the single selected product to the basket, then continues to checkout; with no network
     * it shows an alert instead and leaves the spinner up until the user cancels.
     */
    private void executeBasketController() {
        if (NetworkManager.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            // Flow identifier 1003 is the same value processCheckout sets on the checkout
            // controller.
            BasketController.getInstance(activity).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArray, new FlowCompletionListener() {
                @Override
                public void onComplete(Object responseObj, int flowIdentifierId) {
                    // Before the retry, an auth failure during checkout logs out and retries the
                    // basket flow once instead of opening the empty basket screen.
                    processCheckout(isBasketRetry);
                }

                @Override
                public void onFailure(Object responseObj, int flowIdentifierId) {
                    // An auth failure logs the user out and opens the empty basket screen with
                    // request code 1002. Other failures hide the spinner and show an error toast.
                    if (responseObj instanceof AuthFailureError) {

                        // Logs out through the activity instance held in Constants before opening
                        // the empty basket screen.
                        Constants.wowcherActivityInstance.executeLogoutTask(true);
                        Intent inta = new Intent(activity, EmptyBasketActivity.class);
                        activity.startActivityForResult(inta, 1002);
                    } else {
                        hideProgressDailog();
                        Toast.makeText(activity, activity.getResources().getString(R.string.ERROR_MSG), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The negative button is labelled Try again and the positive button Cancel.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setTitle(R.string.no_network_found);
            alertDialogBuilder.setMessage(R.string.cant_buy_this_deal_now);
            alertDialogBuilder.setNegativeButton(R.string.try_again, (dialog, which) -> {
                // Runs the whole flow again before closing this alert; if the device is still
                // offline, a new alert appears.
                executeBasketController();
                dialog.dismiss();
            });
            alertDialogBuilder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                // Cancel only hides the spinner; the purchase dialog stays open.
                hideProgressDailog();
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
    }

    /**
     * On success, an empty or missing checkout deal list sends the user to the empty basket
     * screen; otherwise the order screen opens. The parameter decides what an auth failure does.
     */
    private void processCheckout(boolean isRedirectToEmptyBasketOnAuthError) {
        CheckoutController.getInstance(activity).setFlowIdentifier(1003).processCheckoutAPI(false, null, new FlowCompletionListener() {
            @Override
            public void onComplete(Object responseObj, int flowIdentifierId) {
                ButtonMerchantHelper.getInstance(activity).productAddToCartFromCalendar(mSelectedDeal.getTitle(), mSelectedDeal.getCurrency(), mSelectedDeal.getShareUrl(), productPrice, mSelectedDeal.getCategory().getShortName(), productQuantity, mSelectedDeal.getDealId());
                Checkout checkoutObj = CheckoutController.getInstance(activity).getCheckoutObj();
                // A null checkout, a null deal list or zero deals all count as an empty basket.
                if (checkoutObj == null || checkoutObj.getDeals() == null || checkoutObj.getDeals().size() <= 0) {
                    hideProgressDailog();
                    Intent intent = new Intent(activity, EmptyBasketActivity.class);
                    activity.startActivityForResult(intent, 1002);
                } else {
                    openYourOrderScreen();
                }
            }

            @Override
            public void onFailure(Object responseObj, int flowIdentifierId) {
                if (responseObj instanceof AuthFailureError) {

                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    // On the first auth failure the flag is false, so the basket flow runs again
                    // and calls back here with true; a second auth failure then opens the empty
                    // basket screen.
                    if (isRedirectToEmptyBasketOnAuthError) {
                        Intent intent = new Intent(activity, EmptyBasketActivity.class);
                        activity.startActivityForResult(intent, 1002);
                    } else {
                        // The spinner stays visible through the retry because the flow restarts
                        // without hiding it.
                        isBasketRetry = true;
                        executeBasketController();
                    }

                } else {
                    hideProgressDailog();
                    Toast.makeText(activity, activity.getResources().getString(R.string.ERROR_MSG), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Closes the dialog and spinner, opens the order screen with request code 1, then sends
     * tracking events; any tracking exception is swallowed, so it never blocks navigation.
     */
    private void openYourOrderScreen() {
        dismiss();
        hideProgressDailog();
        Intent intent = new Intent(activity, YourOrderActivity.class);
        activity.startActivityForResult(intent, 1);
        try {
            // Totals must be computed first because the checkout tracking calls below read
            // shipping, productPrice and productQuantity.
            getSelectedProductRevenueAndShippingAmount(selectedProductArray);
            MMPTrackingHelper.trackDealCheckout(activity, DataStore.getInstance().getSelectedDeal(), shipping, productPrice, productQuantity);
            String locationSLug = Utils.getSelectedLocation(FacebookSdk.getApplicationContext()).getShortName();
            OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(activity, DataStore.getInstance().getSelectedDeal(), "payment details", Utils.selectedTab, locationSLug, mSelectedDeal.getCategory().getShortName(), CategoriesDealUtility.subCategoryTitle);

            Bundle bundle = new Bundle();
            bundle.putString("deal_id", mSelectedDeal.getDealId());
            FirebaseAnalytics.getInstance(activity).logEvent("add_to_basket", bundle);
            FirebaseAnalytics.getInstance(activity).logEvent("basket_checkout", null);

            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle fb_bundle = new Bundle();
            fb_bundle.putString("fb_content_id", mSelectedDeal.getDealId());
            fb_bundle.putString("fb_content_type", "product");
            // A currency of "gbp" in any letter case is sent as "GBP"; any other value is sent as
            // "EUR".
            fb_bundle.putString("fb_currency", String.valueOf(mSelectedDeal.getCurrency(activity).equalsIgnoreCase("gbp") ? "GBP" : "EUR"));
            fb_bundle.putInt("fb_num_items", productQuantity);
            logger.logEvent("fb_mobile_add_to_cart", fb_bundle);


        } catch (Exception ignored) {

        }
    }

    /**
     * Sums price, shipping and item count over lines with a positive quantity. Example: quantity
     * 1, now price "89.00" and admin fee "5" give productPrice 89.0, shipping 5.0 and
     * productQuantity 1. An empty or "0" admin fee uses the postage price instead, so postage
     * "2.99" gives shipping 2.99.
     */
    private void getSelectedProductRevenueAndShippingAmount(ArrayList<SelectedProduct> selectedProductArray) {
        shipping = 0.00f;
        productPrice = 0.00f;
        productQuantity = 0;
        for (SelectedProduct selectedProduct : selectedProductArray) {
            if (selectedProduct.getSelQuantity() > 0) {
                // Float.parseFloat throws on non-numeric or null text, and openYourOrderScreen
                // catches that.
                productPrice = productPrice + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getNowPrice()));
                if (!TextUtils.isEmpty(selectedProduct.getAdminFee()) && !selectedProduct.getAdminFee().equalsIgnoreCase("0")) {
                    shipping = shipping + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getAdminFee()));
                } else {
                    shipping = shipping + (selectedProduct.getSelQuantity() * Float.parseFloat(selectedProduct.getPostagePrice()));
                }
                productQuantity = productQuantity + selectedProduct.getSelQuantity();

                // Sends one cart event for each counted product line with its quantity.
                UnbxdTrackingManager.getInstance(activity).trackCartEvent(mSelectedDeal.getDealId(), selectedProduct.getProductId(), String.valueOf(selectedProduct.getSelQuantity()));
            }
        }
    }


    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Requests products with a numberOfNights query and the same tag 4, so the reply takes the
     * same path as fetchProductData; no spinner is shown here.
     */
    public void executeChannelManagerApiTask(String numberofNights) {
        String url = Utils.getBaseUrl(activity) + "/travel/products/deal/" + mSelectedDeal.getDealId() + "?&numberOfNights=" + numberofNights;
        Log.i(TAG, "url " + url);
        new ServerCommunicator(activity, this).makeGetRequest(url, activity, Utils.getStandardHeaders(activity, false),
                4, ProductChannelDataHolderResponse.class);
    }


    @Override
    public void onSuccess(Object result, Object rawResponse, int tagID) {
        // The spinner is hidden before the tag check, so any reply clears it.
        hideProgressDailog();
        if (tagID == 4) {
            final ProductChannelDataHolderResponse productDataHolderResponse = (ProductChannelDataHolderResponse) result;
            // A null reply or missing product data is treated as an error, which closes the
            // dialog.
            if (productDataHolderResponse != null && productDataHolderResponse.getProductData() != null) {
                productChannelData = productDataHolderResponse.getProductData();
                setUpProductList();
            } else {
                triggerError();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int tagID) {
        // Any network error shows a toast and closes the dialog, including one from changing the
        // night count.
        hideProgressDailog();
        triggerError();
    }

    private void triggerError() {
        Toast.makeText(activity, activity.getResources().getString(R.string.ERROR_MSG), Toast.LENGTH_SHORT).show();
        // Dismissing here closes the whole purchase dialog, not only the spinner.
        dismiss();
    }

    /**
     * Applies the latest reply. It shows the rooms, defaults to the first room and its first
     * product so buying works before any tap, and fills the nights list. A missing nights list
     * hides both steps, even when products loaded.
     */
    private void setUpProductList() {
        if (productChannelData != null) {
            if (productChannelData.getCalendarProductViewVOList() != null && productChannelData.getCalendarProductViewVOList().size() > 0) {
                // Clearing first stops rooms from a previous fetch from piling up.
                calendarRoomViewList.clear();
                calendarRoomViewList.addAll(productChannelData.getCalendarProductViewVOList());
                binding.lnRoomType.setVisibility(View.VISIBLE);
                binding.layoutRoomTypeDropdown.setVisibility(View.VISIBLE);
                ArrayList<String> roomTypeList = new ArrayList<String>();
                for (int i = 0; i < calendarRoomViewList.size(); i++) {
                    roomTypeList.add(calendarRoomViewList.get(i).getRoomType());
                }
                ArrayAdapter adapter = new ArrayAdapter( activity, R.layout.custom_spinner,R.id.spinnerText, roomTypeList);
                listView.setAdapter(adapter);
                binding.roomTypeText.setText(calendarRoomViewList.get(0).getRoomType());
                selectedRoomTypePos = 0;

                productChanelManagerAdapter = new GiftingProductChannelManagerAdapter(activity, calendarRoomViewList.get(0).getCalendarProductViewVOList(), currencySymbol, this);
                binding.resViewCmRecylerviewProducts.setLayoutManager(new LinearLayoutManager(activity));
                binding.resViewCmRecylerviewProducts.setAdapter(productChanelManagerAdapter);
                // Assumes the first room has at least one product; that product becomes the
                // default selection.
                setProductArray(calendarRoomViewList.get(0).getCalendarProductViewVOList().get(0));
                binding.resViewCmRecylerviewProducts.setVisibility(View.VISIBLE);
                binding.noProductText.setVisibility(View.GONE);
                binding.dialogCmBuyBtn.setEnabled(true);
                binding.lnRoomType.setVisibility(View.VISIBLE);
                binding.lnStep2.setVisibility(View.VISIBLE);
                // The estimated admin fee note appears only when the deal's fee is present and not
                // "0"; the currency symbol is put before the rounded fee.
                if (mSelectedDeal != null && mSelectedDeal.getAdminFee() != null && !mSelectedDeal.getAdminFee().isEmpty() && !mSelectedDeal.getAdminFee().equalsIgnoreCase("0")) {
                    binding.txtAdminFeeDescription.setText(getContext().getString(R.string.admin_fee_text_estimated, currencySymbol + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));
                    binding.txtAdminFeeDescription.setVisibility(View.VISIBLE);
                }

            } else {
                // With no rooms, the buy button is disabled and the room and product step is
                // hidden.
                binding.noProductText.setVisibility(View.VISIBLE);
                binding.resViewCmRecylerviewProducts.setVisibility(View.GONE);
                binding.dialogCmBuyBtn.setEnabled(false);
                binding.lnRoomType.setVisibility(View.GONE);
                binding.lnStep2.setVisibility(View.GONE);
                binding.txtAdminFeeDescription.setVisibility(View.GONE);
            }

            // The nights dropdown rows come straight from the reply's night values.
            if (productChannelData.getMaxNumBerOfNights() != null && !productChannelData.getMaxNumBerOfNights().isEmpty()) {
               ArrayAdapter adapter = new ArrayAdapter( activity, R.layout.custom_spinner,R.id.spinnerText, productChannelData.getMaxNumBerOfNights());
                listViewNights.setAdapter(adapter);
            } else {
                binding.noProductText.setVisibility(View.VISIBLE);
                binding.resViewCmRecylerviewProducts.setVisibility(View.GONE);
                binding.dialogCmBuyBtn.setEnabled(false);
                binding.lnRoomType.setVisibility(View.GONE);
                binding.lnStep2.setVisibility(View.GONE);
                // Without night values, the nights step is hidden as well, leaving only the
                // no-product message.
                binding.layoutNights.setVisibility(View.GONE);
                binding.lnStep1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the selection with a new one-item list, marking it as a gift when the shared gift
     * flag is set. The first call also loads the calendar for the current month and year, e.g.
     * March gives month "3" because Calendar.MONTH starts at zero.
     */
    private void setProductArray(ProductDataHolder productDataHolder) {
        final SelectedProduct selectedProduct = getSelectedProduct(productDataHolder);
        selectedProductArray = new ArrayList<>();
        if (Utils.isGiftPackNeeded) {
            selectedProduct.setGift(true);
            selectedProduct.setGifting(Utils.getGiftingObject(activity));
        }
        selectedProductArray.add(selectedProduct);
        if (!isFirstTime) {
            isFirstTime = true;
            Calendar calender = Calendar.getInstance();
            String month = String.valueOf(calender.get(Calendar.MONTH) + 1);
            String year = String.valueOf(calender.get(Calendar.YEAR));
            binding.cmCalendarView.setActivityContext(activity);
            // The calendar uses the product id of the first selected product; later product
            // changes do not reload it.
            binding.cmCalendarView.fetchCalendarData(mSelectedDeal.getDealId(), String.valueOf(productDataHolder.getVoucherProductId()), true, month, year, 1);

        }

    }

    /**
     * Lead-in tier selections have no effect in this dialog.
     */
    @Override
    public void onBecorSelected(LeadInPriceProductsTiers leadInPriceProductsTiers) {

    }

    /**
     * Called by the product adapter on a tap; the tapped product replaces the basket selection.
     */
    @Override
    public void onCMProductSelected(ProductDataHolder productDataHolder) {
        setProductArray(productDataHolder);

        OmnitureTrackingManager.getInstance().trackCustomLinks(activity, "cm_gifting_product_click", null);
        FirebaseAnalytics.getInstance(activity).logEvent("cm_gifting_product_click", null);
    }

    /**
     * Builds a basket line with quantity 1. The price including admin fee is used when it is
     * non-null and not zero, e.g. "94.00" over a now price of "89.00"; "0" falls back to the now
     * price. Non-numeric text in that price throws out of this method.
     */
    private SelectedProduct getSelectedProduct(ProductDataHolder productDataHolder) {
        SelectedProduct selectedProduct = new SelectedProduct();
        selectedProduct.setDealId(mSelectedDeal.getDealId());
        selectedProduct.setProductId(productDataHolder.getVoucherProductId() + "");
        selectedProduct.setSelQuantity(1);
        selectedProduct.setNumberOfNights(productDataHolder.getNumberOfNights());
        if (productDataHolder.getPriceIncludingAdminFee() != null && Float.parseFloat(productDataHolder.getPriceIncludingAdminFee()) != 0) {
            selectedProduct.setNowPrice(productDataHolder.getPriceIncludingAdminFee() + "");
        } else {
            selectedProduct.setNowPrice(productDataHolder.getNowPrice() + "");
        }

        selectedProduct.setTitle(productDataHolder.getFriendlyName());
        selectedProduct.setPurchaseUrl(mSelectedDeal.getShareUrl());
        selectedProduct.setDealType("calendar");

        // Looks for the deal product whose id matches in any letter case, and stops at the first
        // match. The max quantity becomes the smaller of purchase cap and max purchasable, e.g.
        // cap 10 and max 4 give 4, cap 2 and max 4 give 2. Any exception leaves max quantity and
        // postage unset.
        try {
            //setting max purchasable quantity
            for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                if (productDeal.getId().equalsIgnoreCase(selectedProduct.getProductId())) {
                    if (productDeal.getPurchaseCap() > productDeal.getMaxPurchasableQuantity()) {
                        selectedProduct.setMaxQuantity(productDeal.getMaxPurchasableQuantity());
                    } else {
                        selectedProduct.setMaxQuantity(productDeal.getPurchaseCap());
                    }
                    //passing postage price
                    selectedProduct.setPostagePrice(productDeal.getPostagePrice());

                    break;
                }
            }
        } catch (Exception ignored) {

        }
        return selectedProduct;
    }

}
