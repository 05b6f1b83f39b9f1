/*
 * Runs a deal's booking calendar screen. It reads the deal details from the launching intent's
 * extras and sets up the CalendarView, then either restores the static monthDataHolder when only
 * the selection is being changed or fetches month data with CalendarApiTask, which arrives in
 * onReceiveResponse. When the user picks a product, onProductSelection builds a SelectedProduct,
 * executeBasketController creates or updates the basket, and processCheckout loads the checkout
 * and opens the order screen or the empty basket screen. The static monthDataHolder is state
 * shared between launches: openYourOrderScreen stores the chosen month and product in it,
 * onActivityResult syncs it with the returned checkout, and onDestroy clears it.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.async.GetYourOrderTask;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.net.CalendarApiTask;
import com.caldetec.wowcher.customcalendar.ui.CalendarView;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for calendar month data (onReceiveResponse), for product picks from the
 * CalendarView (onProductSelection) and for the toolbar basket icon (onClick).
 */
public class CalendarActivity extends BaseActivity implements IResponseListener, IProductSelectionListener, View.OnClickListener {

    private CalendarView calendarView;
    private String dealId;
    private String dealTitle;
    private String urgencyText;
    private String reassuranceText;
    private ImageView imgViewBack;
    private boolean isPaypalDirectEnabled;
    private String categoryName;
    private String dealType;
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Static, so it outlives this instance: a later launch with isChangeSelection redraws the
     * calendar from it without a network call. It is only assigned once checkout succeeds, and any
     * instance's onDestroy sets it back to null.
     */
    public static MonthDataHolder monthDataHolder;
    private ProductDataHolder productDataHolder;
    /**
     * Holds the latest pick until checkout succeeds, when openYourOrderScreen copies it into
     * monthDataHolder; a failed basket or checkout leaves the stored selection unchanged.
     */
    private ProductDataHolder tempProductDataHolder;
    private MonthDataHolder tempMonthDataHolder;
    /**
     * False for a fresh selection and true only for the re-run after an auth failure.
     * processCheckout receives it as its redirect flag, so a second auth failure goes to the empty
     * basket screen and does not retry again.
     */
    private boolean isBasketRetry;
    private ArrayList<SelectedProduct> selectedProductArray;
    private boolean isGiftDeal;
    private boolean bookingCalendarOnRedemption;
    private boolean isFromVipSearch = false;
    private boolean isFromVipHub = false;
    private RelativeLayout basketIconLay;
    private TextView basketCountTextview;
    private String dealThumbnailImageUrl;
    /**
     * shipping, productPrice and productQuantity are totals filled by
     * getSelectedProductRevenueAndShippingAmount and read by the tracking calls.
     */
    private float shipping;
    private float productPrice;
    private int productQuantity;
    /**
     * When true, the screen restores the stored month data, and a successful checkout only records
     * the new selection instead of opening the order screen.
     */
    private boolean isChangeSelection;

    private GetYourOrderTask getYourOrderTask;
    private boolean isDynamicTravelDeal = false;
    private boolean isPricePerPerson = false;
    private boolean isDayEventDeal;
    private String dealCurrency;
    private String dealShareUrl;
    /**
     * initializeUI already sets the admin fee, so onResume skips the first call and refreshes the
     * fee only on later resumes, such as after returning from the order screen.
     */
    private boolean isAdminFeeFirstTimeLoaded = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initializeUI();
    }

    /**
     * Refreshes the admin fee on every resume except the first one, and reloads the basket count
     * badge each time.
     */
    @Override protected void onResume() {
        super.onResume();
        if (isAdminFeeFirstTimeLoaded){
            calendarView.setAdminFee();
        }
        isAdminFeeFirstTimeLoaded = true;
        // Both callbacks are empty, so the result matters only through what the controller does
        // with the count TextView; a failure is silently ignored.
        BasketController.getInstance(this).executeBasketCountTask(basketCountTextview, null, new FlowCompletionListener() {
            @Override public void onComplete(Object responseObj, int flowIdentifier) {

            }

            @Override public void onFailure(Object errorObj, int flowIdentifier) {

            }
        });
    }

    /**
     * Wires the toolbar and views, reads the intent extras, configures the calendar and finally
     * loads month data. The launching intent must carry extras: with none, bundle is null and the
     * first getString throws.
     */
    private void initializeUI() {
        // Draws the status bar background itself in the primary dark colour instead of leaving it
        // translucent.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        addPaddingForEdgeToEdge(findViewById(R.id.lyt_calendar_main), toolbar);
        // Utils.isGiftPackNeeded is a global flag that onProductSelection sets, so it is reset
        // here to keep a gift choice from an earlier screen from carrying over.
        Utils.isGiftPackNeeded = false;
        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent("Calendar | " + getResources().getString(R.string.app_name), "Miscellaneous");
        imgViewBack = (ImageView) toolbar.findViewById(R.id.img_back);
        imgViewBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        customProgressDialog = new CustomProgressDialog(CalendarActivity.this);
        basketCountTextview = (TextView) toolbar.findViewById(R.id.basket_icon_count);
        basketIconLay = (RelativeLayout) toolbar.findViewById(R.id.basket_icon_lay);
        basketIconLay.setOnClickListener(this);
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.setProductSelectionListener(this);
        Bundle bundle = getIntent().getExtras();
        dealId = bundle.getString("DealId");
        dealTitle = bundle.getString("DealTitle");
        urgencyText = bundle.getString("urgencyText");
        reassuranceText = bundle.getString("reassuranceText");
        bookingCalendarOnRedemption = bundle.getBoolean("bookingCalendarOnRedemption");
        isGiftDeal = bundle.getBoolean("isGiftDeal", false);
        Log.i("GIFT_RESPONSE CALENDAR ISGIFTABLE ", isGiftDeal + "");

        // The VIP flags are read only when the VIP hub is configured; otherwise they stay false
        // and are not forwarded to the order screen.
        if (Utils.configVipHub) {
            isFromVipSearch = bundle.getBoolean("vipSearch", false);
            isFromVipHub = bundle.getBoolean("viphub", false);
        }
        isDynamicTravelDeal = bundle.getBoolean("DynamicTravelDeal", false);
        isPricePerPerson = bundle.getBoolean("isPPP", false);
        dealType = bundle.getString("DealType");
        calendarView.setDynamicTravelDeal(isDynamicTravelDeal);
        calendarView.setPricePerPersonDeal(isPricePerPerson);
        // Only the INTERNATIONAL_TRAVEL deal type is treated as a CYF deal. isCyfDeal has to be
        // set before handleCyfViewsVisibility and before getSelectedBookingParams further down,
        // because both read it.
        if (!TextUtils.isEmpty(dealType) && dealType.equalsIgnoreCase("INTERNATIONAL_TRAVEL")) {
            calendarView.isCyfDeal = true;
            ProductDisplay productDisplayData = (ProductDisplay) bundle.get("Product Display");
            if (productDisplayData != null) {
                calendarView.setFlightSpinner(productDisplayData);
            }
        } else {
            calendarView.isCyfDeal = false;
        }
        handleCyfViewsVisibility();
        calendarView.setSocialCueText(urgencyText, reassuranceText);
        // The gift button shows only for a gift deal that is neither booked on redemption nor a
        // dynamic travel deal; any one of those three conditions hides it.
        boolean hideGift = !isGiftDeal || bookingCalendarOnRedemption || isDynamicTravelDeal;
        calendarView.handleGiftButtonVisibility(!hideGift);

        // The social cue area is hidden only when both texts are empty; one non-empty text is
        // enough to show it.
        if (TextUtils.isEmpty(reassuranceText) && TextUtils.isEmpty(urgencyText)) {
            calendarView.lytSocialCue.setVisibility(View.GONE);
        } else {
            calendarView.lytSocialCue.setVisibility(View.VISIBLE);
            calendarView.showSocialCueValues();
        }
        categoryName = bundle.getString("category_name");
        dealThumbnailImageUrl = bundle.getString("DealThumbnail");
        dealCurrency = bundle.getString("DealCurrency");
        dealShareUrl = bundle.getString("dealShareUrl");
        calendarView.setBaseUrl(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_WOWCHER_CALENDAR);
        calendarView.setDealId("" + dealId);
        calendarView.setHeaderText(dealTitle);
        calendarView.setCurrencyType(dealCurrency, this);
        calendarView.setAdminFee();
        // The exception is discarded, so a missing selected deal leaves the calendar with its
        // default deposit setting.
        try {
            calendarView.setIsDepositAvailable(DataStore.getInstance().getSelectedDeal().isDepositAvailable());
        }catch (Exception e){}
        if (dealThumbnailImageUrl != null && !dealThumbnailImageUrl.isEmpty()) {
            Picasso.with(this).load(dealThumbnailImageUrl).placeholder(R.drawable.wow_img_loader_thumbnail).error(R.drawable.wow_img_loader_thumbnail).into(calendarView.getThumbnailImageView());
        }

        isChangeSelection = bundle.getBoolean("isChangeSelection");
        // Booking parameters are sent only for CYF deals; every other deal sends an empty string.
        String selectedBookingParams = "";
        if (calendarView.isCyfDeal) {
            selectedBookingParams = calendarView.getSelectedBookingParams();
        }
        // Restores the stored month only when a selection is being changed and a stored month
        // still exists; otherwise, including after onDestroy cleared it, a fresh calendar request
        // is made.
        if (isChangeSelection && monthDataHolder != null) {
            calendarView.setStartAndEndDates(monthDataHolder.getStartDate(), monthDataHolder.getEndDate());
            calendarView.updateCalendarWithExisting(monthDataHolder);
        } else {
            CalendarApiTask calendarApiTask = new CalendarApiTask();
            calendarApiTask.setUiBridge(this, this, 1, null, null, selectedBookingParams, true,
                    calendarView);
            calendarApiTask.initiateLoader();
            calendarApiTask.processCalendarApi();
        }
        // Logs the options step with the deal id against a fixed "Calendar" deal type.
        Bundle analayticsBundle = new Bundle();
        analayticsBundle.putString("deal_id",dealId);
        analayticsBundle.putString("deal_type","Calendar");
        FirebaseAnalytics.getInstance(this).logEvent("options_proceed", analayticsBundle);
    }

    /**
     * Shows the CYF spinner layout only for CYF deals and removes it from layout for all others.
     */
    private void handleCyfViewsVisibility() {
        if (calendarView.isCyfDeal) {
            calendarView.cyfSpinnerLyt.setVisibility(View.VISIBLE);
        } else {
            calendarView.cyfSpinnerLyt.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every start, so the calendar page view is tracked again each time the screen becomes
     * visible.
     */
    @Override protected void onStart() {
        super.onStart();
        OmnitureTrackingManager.getInstance().trackCalendarPage(this, dealId);
    }

    /**
     * Casts the response straight to MonthDataHolder, so any other type throws. The local variable
     * shadows the static field, which is therefore left unchanged here.
     */
    @Override public void onReceiveResponse(Object responseObj, int flowIdentifier) {
        final MonthDataHolder monthDataHolder = (MonthDataHolder) responseObj;
        calendarView.currentMonthDataHolderModified = monthDataHolder;
        calendarView.setStartAndEndDates(monthDataHolder.getStartDate(), monthDataHolder.getEndDate());
        calendarView.updateCalendar(monthDataHolder);
    }

    /**
     * Each pick replaces the whole selection list with a single product. The gift flag and gifting
     * data are set only for a gift pick that is not booked on redemption. isBasketRetry is reset
     * so that one auth-failure retry is allowed again.
     */
    @Override public void onProductSelection(MonthDataHolder currentMonthDataHolder, ProductDataHolder productDataHolder, boolean isGiftDeal) {
        tempMonthDataHolder = currentMonthDataHolder;
        tempProductDataHolder = productDataHolder;
        SelectedProduct selectedProduct = getSelectedProduct(currentMonthDataHolder, productDataHolder);
        selectedProductArray = new ArrayList<>();
        if (isGiftDeal && !bookingCalendarOnRedemption) {
            Utils.isGiftPackNeeded = true;
            selectedProduct.setGift(true);
            selectedProduct.setGifting(Utils.getGiftingObject(this));
        } else {
            Utils.isGiftPackNeeded = false;
            selectedProduct.setGift(false);
            selectedProduct.setGifting(null);
        }
        selectedProduct.setBookingCalendarOnRedemption(bookingCalendarOnRedemption);
        selectedProductArray.add(selectedProduct);
        isBasketRetry = false;
        executeBasketController();
    }

    /**
     * The flag is true from the basket icon and false after adding a product. On an auth failure
     * the add path logs out and re-runs basket creation once, while the icon path and the re-run
     * go to the empty basket screen.
     */
    private void processCheckout(boolean redirectToEmptyBasketOnAuthError) {
        // The listener runs on the checkout result; the flag picks the auth-failure behaviour
        // described above.
        CheckoutController.getInstance(this).setFlowIdentifier(1003)
                .processCheckoutAPI(false, null, new FlowCompletionListener() {
                    // A checkout with at least one deal opens the order screen; a null checkout or
                    // an empty deal list opens the empty basket screen instead.
                    @Override public void onComplete(Object responseObj, int flowIdentifier) {
                        ButtonMerchantHelper.getInstance(CalendarActivity.this).productAddToCartFromCalendar(dealTitle, dealCurrency, dealShareUrl, productPrice,
                                categoryName, productQuantity, dealId);
                        Checkout checkoutObj = CheckoutController.getInstance(CalendarActivity.this).getCheckoutObj();
                        if (checkoutObj != null && checkoutObj.getDeals() != null && checkoutObj.getDeals().size() > 0) {
                            openYourOrderScreen();
                        } else {
                            Intent emptyBasketIntent = new Intent(CalendarActivity.this, EmptyBasketActivity.class);
                            startActivityForResult(emptyBasketIntent, 1002);
                        }
                        calendarView.setProgressBar(false);
                        hideProgressDailog();
                    }

                    @Override public void onFailure(Object errorObj, int flowIdentifier) {
                        // An auth failure always logs out first. Non-auth failures only clear the
                        // calendar progress indicators, and every failure ends by dismissing the
                        // dialog.
                        if (errorObj instanceof AuthFailureError) {
                            Constants.wowcherActivityInstance.executeLogoutTask(true);
                            if (redirectToEmptyBasketOnAuthError) {
                                hideProgressDailog();
                                Intent emptyBasketIntent = new Intent(CalendarActivity.this, EmptyBasketActivity.class);
                                startActivityForResult(emptyBasketIntent, 1002);
                            } else {
                                // The flag has to be set before the re-run, because the basket
                                // completion handler passes it back into processCheckout.
                                isBasketRetry = true;
                                executeBasketController();
                            }
                        } else {
                            calendarView.setProgressBar(false);
                            calendarView.hideButtonProgress();
                        }
                        hideProgressDailog();
                    }
                });
    }

    /**
     * Builds the basket entry from the picked product and the month's selected date. Deposit
     * fields are copied only when the selected deal exists and allows deposits.
     */
    private SelectedProduct getSelectedProduct(MonthDataHolder currentMonthDataHolder, ProductDataHolder productDataHolder) {
        SelectedProduct selectedProduct = new SelectedProduct();
        selectedProduct.setDealId(dealId);
        selectedProduct.setProductId(productDataHolder.getVoucherProductId());
        selectedProduct.setCheckInDate(productDataHolder.getCheckInDate());
        selectedProduct.setCheckInLongDate(currentMonthDataHolder.getSelectedDate());
        selectedProduct.setCheckOutDate(productDataHolder.getCheckOutDate());
        if (DataStore.getInstance().getSelectedDeal()!=null && DataStore.getInstance().getSelectedDeal().isDepositAvailable()){
            selectedProduct.setDepositSelected(productDataHolder.isPayDepositSelected());
            selectedProduct.setDepPrice(productDataHolder.getDepositPrice());
            selectedProduct.setDespositId(productDataHolder.getDepositId());
        }
        selectedProduct.setFullPrice(productDataHolder.getNowPrice());
        // Parses the chosen quantity and clamps zero or negative values to 1. For price-per-person
        // deals odd values are rounded up: "3" becomes 4 and "0" becomes 1, then 2. If the
        // quantity is not a number, or the deal is missing, the catch falls back to 2 for
        // price-per-person deals and 1 otherwise.
        try {
            int quantity =Integer.parseInt(productDataHolder.getQuantitySelected());
            if (quantity<=0) {quantity = 1;}
            if (DataStore.getInstance().getSelectedDeal().isPricePerPerson() && quantity%2!=0){
                quantity = quantity + 1;
            }
            selectedProduct.setSelQuantity(quantity);
        }catch (Exception e){
            if (DataStore.getInstance().getSelectedDeal()!=null && DataStore.getInstance().getSelectedDeal().isPricePerPerson()){
                selectedProduct.setSelQuantity(2);
            }else {
                selectedProduct.setSelQuantity(1);
            }
        }
        selectedProduct.setNowPrice(productDataHolder.getNowPrice());
        selectedProduct.setSavePrice(productDataHolder.getNewSavePrice());
        selectedProduct.setWasPrice(productDataHolder.getWasPrice());
        selectedProduct.setTitle(productDataHolder.getProductTitle());
        selectedProduct.setThumbnailUrl(dealThumbnailImageUrl);
        selectedProduct.setPurchaseUrl(dealShareUrl);
        selectedProduct.setDealType("calendar");
        selectedProduct.setFlights(productDataHolder.getFlights());
        // Finds the first deal product whose id matches, ignoring case, and caps the quantity at
        // the smaller of purchase cap and max purchasable: cap 10 and max 4 gives 4, cap 3 and max
        // 4 gives 3. Any exception leaves max quantity and postage unset.
        try {
            List<ProductDeal> productsDealList = DataStore.getInstance().getSelectedDeal().getProducts();
            for (ProductDeal productDeal:productsDealList
                 ) {
                if (productDeal.getId().equalsIgnoreCase(selectedProduct.getProductId())){
                    if (productDeal.getPurchaseCap()>productDeal.getMaxPurchasableQuantity()){
                        selectedProduct.setMaxQuantity(productDeal.getMaxPurchasableQuantity());
                    }else {
                        selectedProduct.setMaxQuantity(productDeal.getPurchaseCap());
                    }
                    selectedProduct.setPostagePrice(productDeal.getPostagePrice());
                    break;
                }

            }

        }catch (Exception e){
            // Product not available or deal not loaded
        }

        return selectedProduct;
    }

    /**
     * Creates and shows a new dialog on each call rather than reusing customProgressDialog.
     */
    @Override
    public Dialog getCustomProgressDialog() {
        return CustomProgressDialog.show(this, "Loading...", false);
    }

    /**
     * Copies the pick into the static monthDataHolder in both branches. Only a fresh selection
     * opens YourOrderActivity with request code 1 and fires the tracking events; a changed
     * selection just stores the result.
     */
    private void openYourOrderScreen() {
        if (!isChangeSelection) {
            if (tempMonthDataHolder != null) {
                tempMonthDataHolder.setSelectedProductData(tempProductDataHolder);
                monthDataHolder = tempMonthDataHolder;
            }
            Intent yourOrderIntent = new Intent(CalendarActivity.this, YourOrderActivity.class);
            if (Utils.configVipHub) {
                yourOrderIntent.putExtra("vipSearch", isFromVipSearch);
                yourOrderIntent.putExtra("viphub", isFromVipHub);
            }
            startActivityForResult(yourOrderIntent, 1);
            calendarView.setProgressBar(false);
            calendarView.hideButtonProgress();
            // Navigation has already started, so an exception anywhere in tracking is discarded
            // and the events after it are skipped without affecting the flow.
            try {
            if (tempMonthDataHolder != null) {
                // The totals must be computed first, since the tracking call right after reads
                // shipping, productPrice and productQuantity.
                getSelectedProductRevenueAndShippingAmount(selectedProductArray);
                MMPTrackingHelper.trackDealCheckout(CalendarActivity.this, DataStore.getInstance().getSelectedDeal(), shipping, productPrice, productQuantity);
                String location = Utils.getSelectedLocation(getApplicationContext()).getShortName();
                OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(CalendarActivity.this, DataStore.getInstance().getSelectedDeal(),
                        "payment details", Utils.selectedTab, location, categoryName, CategoriesDealUtility.subCategoryTitle);
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("deal_id",dealId);
                FirebaseAnalytics.getInstance(this).logEvent("add_to_basket", analyticsBundle);
                FirebaseAnalytics.getInstance(this).logEvent("basket_checkout", null);
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                Bundle parameters = new Bundle();
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, dealId);
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                // Reports GBP when the deal currency is "gbp" in any case, and EUR for every other
                // currency.
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, String.valueOf(DataStore.getInstance().getSelectedDeal().getCurrency(this).equalsIgnoreCase("gbp")? "GBP":"EUR"));
                parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS,productQuantity);
                logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,parameters);

            }
            } catch (Exception e){}
        } else if (tempMonthDataHolder != null) {
            tempMonthDataHolder.setSelectedProductData(tempProductDataHolder);
            monthDataHolder = tempMonthDataHolder;
        }
    }

    /**
     * Result 1109 is passed on to this screen's caller and closes it. Any other result copies the
     * quantity, the deposit choice and the buying limit from the checkout's matching product into
     * the stored selection, then refreshes whichever product list is active.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1109) {
            setResult(1109);
            this.finish();
        } else {
            if (CheckoutController.getInstance(this).getCheckoutObj() != null) {
                // Errors are swallowed, for example when monthDataHolder is still null because no
                // selection ever reached checkout.
                try {
                    Product product = getProductFromReturnedList(monthDataHolder.getSelectedProductData().getVoucherProductId());
                    if (product != null) {
                        monthDataHolder.getSelectedProductData().setQuantitySelected(String.valueOf(product.getQuantity()));
                        monthDataHolder.getSelectedProductData().setIsPayDeposit(product.isPayDeposit());
                        // The user-specific limit wins when user deal info is present; otherwise
                        // the product's purchase cap is used.
                        int maxQtyUserCanBuy = -1;
                        if (product.getUserDealInfo() != null) {
                            maxQtyUserCanBuy = product.getUserDealInfo().getMaxQuantityUserCanBuy();
                        } else {
                            maxQtyUserCanBuy = product.getPurchaseCap();
                        }
                        monthDataHolder.getSelectedProductData().setPurchasableQuantity(maxQtyUserCanBuy);
                        if (calendarView.isCyfDeal && calendarView.cyfProductAdapter != null) {
                            calendarView.cyfProductAdapter.notifyDataSetChanged();
                        } else {
                            calendarView.calendarProductAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Recomputes the totals from zero over products with a positive quantity. Shipping uses the
     * admin fee unless it is empty or "0", and the postage price otherwise. For example quantity
     * 2, price "19.99", admin fee "0" and postage "2.50" give price 39.98, shipping 5.0 and
     * quantity 2. A missing or non-numeric price throws to the caller.
     */
    private void getSelectedProductRevenueAndShippingAmount(ArrayList<SelectedProduct> selectedProducts){
        shipping = 0 ;
        productPrice = 0;
        productQuantity = 0;
        for (SelectedProduct selectedProduct : selectedProducts) {
            if (selectedProduct.getSelQuantity() > 0) {
                productPrice += ((float)selectedProduct.getSelQuantity()*Float.parseFloat(selectedProduct.getNowPrice()));
                if (!TextUtils.isEmpty(selectedProduct.getAdminFee()) && !selectedProduct.getAdminFee().equalsIgnoreCase("0")){
                    shipping += ((float)selectedProduct.getSelQuantity()*Float.parseFloat(selectedProduct.getAdminFee()));
                }else {
                    shipping += ((float)selectedProduct.getSelQuantity()*Float.parseFloat(selectedProduct.getPostagePrice()));
                }
                productQuantity = productQuantity +selectedProduct.getSelQuantity();
                // Sends one cart event per counted product, with its quantity as text.
                UnbxdTrackingManager.getInstance(CalendarActivity.this).trackCartEvent(dealId,
                        selectedProduct.getProductId(),
                        String.valueOf(selectedProduct.getSelQuantity()));
            }
        }
    }

    /**
     * With a network connection, sends the selection to the basket and continues to checkout on
     * success. Without one, it clears the progress bar and offers a dialog whose try-again button
     * calls this method again.
     */
    private void executeBasketController() {
        if (NetworkManager.isNetworkAvailable(getApplicationContext())) {
            calendarView.setProgressBar(true);
            BasketController.getInstance(this).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArray,
                    new FlowCompletionListener() {
                        // isBasketRetry is read at completion time, so the retry state set in
                        // processCheckout reaches the second checkout attempt.
                        @Override public void onComplete(Object responseObj, int flowIdentifier) {
                            processCheckout(isBasketRetry);
                        }

                        // An auth failure logs out and opens the empty basket screen; every
                        // failure clears the progress bar and the button progress.
                        @Override public void onFailure(Object errorObj, int flowIdentifier) {
                            if (errorObj instanceof AuthFailureError) {
                                Constants.wowcherActivityInstance.executeLogoutTask(true);
                                Intent emptyBasketIntent = new Intent(CalendarActivity.this, EmptyBasketActivity.class);
                                startActivityForResult(emptyBasketIntent, 1002);
                            }
                            calendarView.setProgressBar(false);
                            calendarView.hideButtonProgress();
                        }
                    });
        } else {
            calendarView.setProgressBar(false);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CalendarActivity.this);
            alertDialog.setTitle(R.string.no_network_found);
            alertDialog.setMessage(R.string.cant_buy_this_deal_now);
            alertDialog.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    executeBasketController();
                    dialog.dismiss();
                }
            });
            alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do Nothing
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Handles the order-details result. A 200 with a purchasable deal stores the deal info and
     * payment options and opens the order screen, and a 200 that is not purchasable does nothing
     * more. A 401 logs out and opens login with request code 401 whether or not data came back.
     * Other codes show the server message, if any, or a generic server failure dialog when data is
     * missing, each with a try-again button.
     */
    public void onFinishGetYourOrderTask(YourOrderResponse yourOrderResponse, int responseCode) {
        if (yourOrderResponse != null && yourOrderResponse.getData() != null
            && yourOrderResponse.getData().getUserDealInfo() != null) {
            if (responseCode == 200) {
                if (yourOrderResponse.getData().getUserDealInfo().isDealPurchasableByUser()) {
                    DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(yourOrderResponse.getData().getUserDealInfo());
                    DataStore.getInstance().setPaymentOptions(yourOrderResponse.getData().getPaymentOptions());
                    isPaypalDirectEnabled = yourOrderResponse.getData().isPaypalDirectEnabled();
                    openYourOrderScreen();
                }
            } else if (responseCode == 401) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                Intent calendarLoginIntent = new Intent(CalendarActivity.this, ExistingUserLoginActivity.class);
                calendarLoginIntent.putExtra(Constants.API_AUTH_ERROR_401, true);
                startActivityForResult(calendarLoginIntent, 401);
            } else {
                if (yourOrderResponse.getMessage() != null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(CalendarActivity.this);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage(yourOrderResponse.getMessage());
                    alertDialog.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            executeBasketController();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Do Nothing
                        }
                    });
                    alertDialog.create().show();
                }
            }
        } else if (responseCode == 401) {
            Constants.wowcherActivityInstance.executeLogoutTask(true);
            Intent calendarLoginIntent = new Intent(CalendarActivity.this, ExistingUserLoginActivity.class);
            calendarLoginIntent.putExtra(Constants.API_AUTH_ERROR_401, true);
            startActivityForResult(calendarLoginIntent, 401);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CalendarActivity.this);
            alertDialog.setTitle(R.string.server_fail);
            alertDialog.setMessage(R.string.cant_buy_this_deal_now);
            alertDialog.setNegativeButton(R.string.try_again, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    executeBasketController();
                    dialog.dismiss();
                }
            });
            alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do Nothing
                }
            });
            alertDialog.create().show();
        }
        // Runs on every path, so the calendar progress bar is cleared even when no dialog or
        // screen is opened.
        calendarView.setProgressBar(false);
    }

    /**
     * Clearing the shared holder means a later launch with isChangeSelection finds nothing stored
     * and fetches fresh month data.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        monthDataHolder = null;
    }

    /**
     * Shows a new dialog only when the current one is not showing. It relies on initializeUI
     * having created customProgressDialog, since a null field would throw here.
     */
    public void showProgressDailog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);
        }
    }

    /**
     * Dismisses only a showing dialog, so repeated calls from several failure paths have no
     * further effect; any exception is only printed.
     */
    public void hideProgressDailog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored basket id sends the basket icon through checkout with auth failures redirected to
     * the empty basket screen; with no id it opens the empty basket screen directly. The tracking
     * events fire in both cases.
     */
    @Override public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.basket_icon_lay:
                showProgressDailog();
                if (!BasketController.getInstance(this).getBasketIdPref().isEmpty()) {
                    processCheckout(true);
                } else {
                    startActivityForResult(new Intent(this, EmptyBasketActivity.class), 1002);
                    hideProgressDailog();
                }
                OmnitureTrackingManager.getInstance().trackBasketIconClicks(this);
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("user_email",Utils.getUserName(this));
                FirebaseAnalytics.getInstance(this).logEvent("basket_icon_click", analyticsBundle);
                break;
        }
    }

    /**
     * Searches every product of every checkout deal and returns the first one whose id matches,
     * ignoring case. It returns null when nothing matches or when any step throws, for example
     * because there is no checkout object.
     */
    public Product getProductFromReturnedList(String selectedProductId) {
        try {
            List<Deal> fromReturnedList = CheckoutController.getInstance(this).getCheckoutObj().getDeals();
            for (Deal deal : fromReturnedList) {
                List<Product> products = deal.getProducts();
                for (Product product : products) {
                    if (selectedProductId.equalsIgnoreCase(String.valueOf(product.getId()))) {
                        return product;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
