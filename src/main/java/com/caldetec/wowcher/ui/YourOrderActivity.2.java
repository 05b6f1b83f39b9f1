package com.caldetec.wowcher.ui;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.RegistrationParameters;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.ExpressBuyToken;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.BraintreeCardPaymentController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.DealHits;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.ThreeDSecureClient;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener{

    private LinearLayout layoutPaymentMethods;
    private ScrollView scrollView;
    private RelativeLayout stickyButtonsLayout;
    private LinearLayout getCreditDetails;

    private BraintreeCardPaymentController braintreeCardPaymentController;
    private ClearPayController clearPayController;

    private Typeface typeFaceRegular, typeFaceBold, typeFaceSemiBold;
    private boolean braintreePaymentRequired, isClearPayRequired, isFromViphub;
    private String currencySymbol;
    private String prevCustomerAuthToken;
    private CreditCards braintreeDefaultCard;

    private TextView txtExpressCheckoutCardNumberLoggedIn, txtTermsForLoggedInPayments, txtPayWithPaymentMethodsTerms;
    private ImageView cardTypeImgExpressCheckoutLoggedIn;

    private Handler handler;

    private boolean isPaymentInfoAdded;
    private boolean isFromVipSearch;
    private boolean showVipNewUi;
    private boolean isExpressCheckoutNewUserRegistered;

    private String userInputEmail;
    private String cardNumber;
    private String cardType;
    public static CallbackManager callbackManager;
    private AppEventsLogger logger;

    private RelativeLayout lnrlytYurorderMain;
    private LinearLayout dummyview;
    private LinearLayout dummyBoundaryLine;
    private LinearLayout placeOrderParentLayout;

    private LinearLayout linearDealfrefreshesMain;
    private TextView txtDealrefreshTimerMinFirstChar, txtDealrefreshTimerMinSecondChar,
            txtDealrefreshTimerSecondFirstChar,txtDealrefreshTimerSecondSecondChar, txtDealrefreshTimerTitle;

    private TrustPilotReviewView trustPilotReviewView;

    private Checkout mCheckoutObj;

    private ThreeDSecureClient threeDSecureClient;

    private BraintreeClient braintreeClient;
    private DataCollector dataCollector;
    private GooglePayClient googlePayClient;
    private boolean expressCheckoutEmailOptOut;

    private String vipConfigValue;

    public static boolean isVipCheckBoxTouched = false;

    /**
     * Supplies Braintree with the client token held in clientTokenDTO once one has been fetched.
     */
    class CustomClientTokenProvider implements ClientTokenProvider {

        @Override
        public void getClientToken(ClientTokenCallback clientTokenCallback) {
            if(clientTokenDTO != null) {
                clientTokenCallback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_your_order);

        // A new checkout starts with no order number and no loyalty popup pending.
        Utils.orderNumber = "";
        Utils.showLoyaltyPopup = false;

        showVipNewUi = Utils.configVipNewUI;
        vipConfigValue = Utils.configVipValue;

        typeFaceSemiBold = Utils.getSemiBoldTypeface(YourOrderActivity.this);
        typeFaceRegular = Utils.getRegularTypeface(YourOrderActivity.this);
        typeFaceBold = Utils.getBoldTypeface(YourOrderActivity.this);

        //clear user from my wowchers activity since user is initiating checkout again
        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), false);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("checkout", null);

        //clearing the local values for card/billing info
        YourOrderUtility.setCardNumber(null);
        YourOrderUtility.setChangeCardDetailsClicked(false);
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSecurityCode(null);
        YourOrderUtility.setSpnrCardExpiryMonthPosition(-1);
        YourOrderUtility.setSpnrCardExpiryYearPosition(-1);
        // Per-checkout flags start cleared; isVipCheckBoxTouched is static, so it would otherwise
        // keep the last checkout's value.
        isPaymentInfoAdded = false;
        isVipCheckBoxTouched = false;

        if (Constants.wowcherActivityInstance != null) {
            Constants.wowcherActivityInstance.isCheckoutApplinkFlow = false;
        }
        // Static and recreated on every onCreate, so it always belongs to the newest instance of
        // this screen.
        callbackManager = CallbackManager.Factory.create();
        getCreditDetails = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_getcreditdetails);
        // Without the main activity instance checkout cannot continue. Return to the splash screen
        // and return at once so nothing below runs.
        if (Constants.wowcherActivityInstance == null) {
            Utils.goToSplashScreen(YourOrderActivity.this);
            finish();
            return;
        }

        if(getIntent() != null){
            isFromVipSearch = getIntent().getBooleanExtra("vipSearch", false);
            isFromViphub = getIntent().getBooleanExtra("viphub", false);
        }

        Log.i("VIP_HUB in your order ", ""+isFromViphub);

        braintreeCardPaymentController = new BraintreeCardPaymentController(this);
        clearPayController = new ClearPayController(this);
        clearPayController.setConfig();

        CheckoutController checkoutController = CheckoutController.getInstance(YourOrderActivity.this);
        mCheckoutObj = checkoutController.getCheckoutObj();
        braintreePaymentRequired = braintreeCardPaymentController.isBraintreePaymentRequired(mCheckoutObj);
        // ClearPay is always treated as required here, whatever the checkout contents.
        isClearPayRequired = true;
        currencySymbol = Utils.getCurrencyType(mCheckoutObj.getOrderSummary().getCurrency(),this);
        // Auth token as it stood when checkout opened.
        prevCustomerAuthToken = Utils.getCustomerAuthToken(this);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.ColorPrimaryDark));
        logger = AppEventsLogger.newLogger(this);

        MMPTrackingHelper.initiateCheckout(this);

        setUpActionBar();
        // Seat row, column and quantity pickers start at their first entry.
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSpnrRowNamePos(0);
        YourOrderUtility.setSpnrColumnNamePos(0);
        YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
        DealHits.updateDealViewsFromCheckout(YourOrderActivity.this, getBasketDealIds());

        lnrlytYurorderMain = (RelativeLayout) findViewById(R.id.buttons_layout);
        dummyview = findViewById(R.id.dummyview);
        dummyBoundaryLine = findViewById(R.id.dummy_boundary_line);
        stickyButtonsLayout = findViewById(R.id.sticky_buttons_layout);
        layoutPaymentMethods = (LinearLayout) findViewById(R.id.layout_payment_methods);
        placeOrderParentLayout = findViewById(R.id.place_order_button_parent);
        txtTermsForLoggedInPayments = findViewById(R.id.txt_terms_for_logged_in_payments);
        txtPayWithPaymentMethodsTerms = findViewById(R.id.txt_pay_with_payment_methods_terms_logged_in);
        textTermsPayWithPaymentMethodsTerms(getString(R.string.express_terms_logged_in));

        scrollView = findViewById(R.id.parent_scroll_view);
        scrollView.setOnScrollChangeListener(this);
        initExpressCheckoutViewsForLoggedIn();
        initExpressCheckoutViews();
        initGlobalViews();


        trustPilotReviewView = findViewById(R.id.trust_pilot_review_layout);
        if(!Utils.hideTrustPilotBanner) {
            trustPilotReviewView.setVisibility(View.VISIBLE);
        }

        else {
            // Hide View
            trustPilotReviewView.setVisibility(View.GONE);
        }

        txtDealrefreshTimerMinFirstChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_min_first);
        txtDealrefreshTimerMinSecondChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_min_second);
        txtDealrefreshTimerSecondFirstChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_sec_first);
        txtDealrefreshTimerSecondSecondChar=(TextView) findViewById(R.id.txt_dealrefresh_timer_sec_second);
        txtDealrefreshTimerTitle=(TextView) findViewById(R.id.txt_dealrefresh_timer_title);
        linearDealfrefreshesMain=(LinearLayout) findViewById(R.id.checkout_deal_refresh);

        // An empty click listener makes the banner clickable, so taps on it are consumed and do
        // not reach views behind it.
        linearDealfrefreshesMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The true argument marks this as the initial render from onCreate.
        refreshPage(mCheckoutObj, true);

        showPromocodeFromBranchLink();

        String analyticCustContent=null;
        // TTD is checked before FIVE_PM; when neither equals 1 the default label is used.
        if(1 == Constants.TTD)
        {
            analyticCustContent="LivingSocial | Checkout";
        }
        else if (1 == Constants.FIVE_PM){
            analyticCustContent="5PM | Checkout";
        }
        else{
            analyticCustContent="Wowcher | Checkout";
        }

        UnbxdTrackingManager.getInstance(this).trackPageViewsEvent(analyticCustContent, "Cart");

        Bundle params = new Bundle();
        JSONArray contentId=getpurchasedDealsId(mCheckoutObj);
        // Defaults to GBP. Only an order currency of "eur", in any case, switches to EUR; every
        // other code is reported as GBP.
        Currency currency = Currency.getInstance("GBP");
        if("eur".equalsIgnoreCase(mCheckoutObj.getOrderSummary().getCurrency()))
        {
            currency = Currency.getInstance("EUR");
        }
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, getBasketProductQtyCount());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, String.valueOf(contentId));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, String.valueOf(currency));
        // The payment-info flag is 1 when a card number is held and 0 otherwise.
        if(cardNumber!=null){
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
        }
        else if(cardNumber==null){
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                mCheckoutObj.getOrderSummary().getFinalOrderAmount(),
                params);

        FirebaseAnalytics customerView = FirebaseAnalytics.getInstance(this);
        customerView.logEvent("basket_view", null);
        OmnitureTrackingManager.getInstance().trackCheckoutViews(this, mCheckoutObj.getOrderSummary().getFinalOrderAmount(), getBasketProductCount());

        if (mCheckoutObj != null) {
            ButtonMerchantHelper.getInstance(this).CartViewed(mCheckoutObj);
        }

        // No-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        handler = new Handler();
        setClearPayTerms();

        // The third argument is the return URL scheme used when Braintree switches out to the
        // browser and back.
        braintreeClient = new BraintreeClient(this, new CustomClientTokenProvider(), getPackageName() + ".custom");
        // DataCollector, Google Pay and 3-D Secure all share this one client and therefore the
        // same token provider.
        dataCollector = new DataCollector(braintreeClient);

        googlePayClient = new GooglePayClient(this, braintreeClient);
        threeDSecureClient = new ThreeDSecureClient(this, braintreeClient);
    }

    /**
     * Switches between letting the sticky buttons area scroll the page and giving it back normal
     * handling.
     */
    private void setScrollFromStickyLayout(boolean set) {

        if (set) {
            // forward touches on the sticky buttons to the scroll view
            stickyButtonsLayout.setOnTouchListener((v, event) -> {
                scrollView.onTouchEvent(event);
                // Returning true consumes the event, so the rest of the gesture keeps coming to
                // this listener.
                return true;
            });
            stickyButtonsLayout.setClickable(true);
            stickyButtonsLayout.setFocusable(true);
        } else {
            // Removing the listener and clearing clickable/focusable restores the layout's default
            // touch behaviour.
            stickyButtonsLayout.setOnTouchListener(null);
            stickyButtonsLayout.setClickable(false);
            stickyButtonsLayout.setFocusable(false);
        }
    }

    /**
     * Posts {"expressBuyTokenRequest":{"email":...}}. If userInputEmail is null, JSONObject.put
     * drops the key and an empty inner object is sent. The reply arrives through the
     * ResponseListener callbacks under this request code.
     */
    private void executeExpressBuyTokenTask() {

        JSONObject jsonObject = new JSONObject();
        JSONObject expressBuyJsonObject = new JSONObject();
        try {
            expressBuyJsonObject.put("email", userInputEmail);
            jsonObject.put("expressBuyTokenRequest", expressBuyJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            serverCommunicator.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_EXPRESS_BUY_TOKEN, this,
                    jsonObject, Utils.getStandardHeaders(this, false),
                    1000892, ExpressBuyToken.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a 201 that carries data logs the new user in. Every other status just dismisses the
     * progress dialog.
     */
    public void onFinishRegistrationTask(DealResponse dealResponse, int statusCode,
                                         Map<String, List<String>> headerFields, ApiHeaders apiHeaders) {
        switch (statusCode) {
            case 201:
                if (dealResponse != null && dealResponse.getData() != null) {
                    // Marks the account as created through express checkout and password-less
                    // before the session details are stored.
                    isExpressCheckoutNewUserRegistered = true;
                    Utils.setUserRegisteredFromExpressCheckout(this, true);
                    Utils.setExpressCheckoutPasswordLess(this, true);

                    String cookie = apiHeaders.getSetCookie();
                    String authToken = dealResponse.getData().getApiAuthToken();
                    String customerAuthToken = dealResponse.getData().getCustomerToken();

                    Utils.setUserName(this, userInputEmail);
                    Utils.setUserloggedIn(this);
                    Utils.setCookie(this, Utils.extractCookie(cookie));
                    // Classic response headers take precedence; ApiHeaders are used only when
                    // there are no header fields.
                    if (headerFields != null) {
                        Utils.processAuthTokenFromClassicRespHeaders(this, headerFields, dealResponse.getData().getCustomerToken(),
                                false, false);
                    } else if (apiHeaders != null) {
                        Utils.processAuthTokenFromRespHeaders(this, apiHeaders, dealResponse.getData().getCustomerToken(),
                                false, false);
                    }
                    // Runs last, after the cookie, user name and auth tokens have been stored.
                    generateClientToken("token", 1000582);

                }
                break;
            case 400:
                hideProgressDialog();
                break;
            case 401:
                hideProgressDialog();
                break;
            default:
                hideProgressDialog();
                break;
        }

    }

    /**
     * Registers the express-checkout email with "NA" for every name and address field. The same
     * email is sent as its own confirmation.
     */
    private void executeRegistrationTask() {

        String email =  userInputEmail;
        Utils.hideSoftKeyboard(this);

        RegistrationParameters registrationParameters = RegistrationParameters.getInstance();
        registrationParameters.setEmail(email);
        registrationParameters.setEmailConfirmation(email);
        registrationParameters.setFirstName("NA");
        registrationParameters.setSurname("NA");
        registrationParameters.setAddressLine1("NA");
        registrationParameters.setAddressLine2("NA");
        registrationParameters.setCity("NA");
        registrationParameters.setPostCode("NA");
        // Carries the opt-out choice made on the express-checkout form.
        registrationParameters.setEmailOptOut(expressCheckoutEmailOptOut);
        registrationParameters.setRejectDMGTContact(false);
        registrationParameters.setLocation(Utils.getSelectedLocation(this).getShortName());
        registrationParameters.setSubscriptionSource("expressGooglePay");

        try {
            String urlPath = ConstantsOld.URL_EXPRESS_REGISTRATION;

            Gson gson = new Gson();
            String regParamJson = gson.toJson(registrationParameters);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestRegistration", new JSONObject(regParamJson));
            // Extra headers are put after the standard ones, so they replace any standard header
            // with the same key.
            HashMap<String, String> headers = Utils.getStandardHeaders(YourOrderActivity.this, false);
            headers.put("Accept", "application/json; charset=utf-8");
            headers.put("Accept-Language", "en-us");
            headers.put("App-Version", ConstantsOld.APP_VERSION);
            headers.put("App-Platform", "Android");
            headers.put("Version", "v1.1");
            ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
            serverCommunicator.makePostRequest(ConstantsOld.getBaseUrl(this) + urlPath, this,
                    jsonObject, headers, 100089, DealResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the account status for the given email. The reply is parsed as Data under request
     * code 100016.
     */
    private void executeUserAccountRetrievalTask(String emailAddress) {
        JSONObject jsonObject = new JSONObject();
        JSONObject userRetrievalJsonObject = new JSONObject();
        try {
            userRetrievalJsonObject.put("email", emailAddress);
            jsonObject.put("requestSubscriptionDetails", userRetrievalJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            serverCommunicator.makePostRequest(Utils.getBaseUrl(this) + Constants.URL_USER_ACCOUNT_STATUS, this,
                    userRetrievalJsonObject, Utils.getStandardHeaders(this, false),
                    100016, Data.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether the user's default payment instrument is of the given type, matched
     * case-insensitively. Only the first instrument flagged as default counts. For CARD it also
     * needs a Braintree default card that has not expired. As a side effect it fills in the masked
     * card number and card icon.
     */
    private boolean checkDefaultPaymentMethodForExpressCheckoutLoggedIn(String paymentMethodType) {

        boolean isDefaultPaymentMethodFound = false;
        // If any link in this chain is null, no default is found and the method returns false.
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null &&
                mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {

            // only the first default payment instrument is considered
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (((PaymentInstrument) mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i)).isDefault()) {

                    String paymentType = ((PaymentInstrument) mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i)).getType();
                    if (paymentType != null && paymentType.equalsIgnoreCase(paymentMethodType)) {
                        isDefaultPaymentMethodFound = true;
                    }
                    // Stop at the first default whether or not its type matches, so a later
                    // default instrument is never looked at.
                    break;
                }

            }
        }
        boolean isCardDetailsValid = false;
        if(paymentMethodType.equalsIgnoreCase(PaymentMethods.CARD) && braintreeDefaultCard != null && isDefaultPaymentMethodFound) {
            Log.i("BRAINTREE_TAG", "Setting braintree credit cards details");
            isCardDetailsValid = false;
            if (!isExistingBraintreeExpired()) {
                isCardDetailsValid = true;
                if (braintreeDefaultCard.getMaskedNumber() != null) {
                    String cardNumber= formatCardNumber(braintreeDefaultCard.getMaskedNumber());
                    // Shows only the last five characters of the formatted number after a fixed
                    // mask.
                    txtExpressCheckoutCardNumberLoggedIn.setText("**** " + cardNumber.substring(cardNumber.length() - 5, cardNumber.length()));
                }
                if (braintreeDefaultCard.getCardType() != null){

                    String type=braintreeDefaultCard.getCardType();
                    // Only MASTERCARD and VISA change the icon; any other card type leaves the
                    // current image in place.
                    if(type.equalsIgnoreCase("MASTERCARD")){
                        cardTypeImgExpressCheckoutLoggedIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    }
                    else if(type.equalsIgnoreCase("VISA")){
                        cardTypeImgExpressCheckoutLoggedIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                    }
                }
            }
        }
        // For CARD both conditions must hold; for any other type only the default match matters.
        if(paymentMethodType.equalsIgnoreCase(PaymentMethods.CARD)){
            if(!isDefaultPaymentMethodFound || !isCardDetailsValid){
                return false;
            }else
                return true;

        }else
            return isDefaultPaymentMethodFound;
    }

}
