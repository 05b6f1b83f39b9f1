/*
 * Runs a checkout window for an order passed in through the launching intent, offering a Braintree
 * card, PayPal and Google Pay, plus a saved card charged through CsCardPaymentController and the
 * Cardinal SDK. Start-up requests a Braintree client token, which CustomClientTokenProvider hands
 * to the Braintree clients. The token callback then checks Google Pay readiness and loads the
 * saved card source: the customer API for Braintree, or a JWT for the Cardinal flow. Tab clicks
 * flip the two selection booleans, redraw tabs and place-order buttons and re-validate the terms
 * checkbox and card inputs. A placed order becomes a nonce by the chosen route, sometimes through
 * 3-D Secure, and onNonceReceived adds device data and hands it to the add-on or VIP controller;
 * completion returns result 2000, while closing returns 6000. Typed card values and spinner
 * positions are mirrored in the static YourOrderUtility so they survive switching tabs.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiController;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.NonceApiController;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.caldetec.wowcher.model.checkout.Details;
import com.caldetec.wowcher.model.cybersource.request.Card;
import com.caldetec.wowcher.model.vve.Data;
import com.caldetec.wowcher.model.vve.PaymentInstrument;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.model.yourorder.OrderLineAddon;
import com.caldetec.wowcher.model.yourorder.ThreeDs;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.KittenDialog;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.ui.databinding.CustomDialogPaymentModuleBinding;
import com.caldetec.wowcher.ui.paymentModule.paymentView.PaymentViewModel;
import com.caldetec.wowcher.ui.secondcheckout.model.AddOnResponse;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.CardClient;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.GooglePayClient;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureListener;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.UserCanceledException;
import com.solretix.cardinalmobilesdk.Cardinal;
import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalRenderType;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.solretix.shared.userinterfaces.UiCustomization;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class PaymentActivity extends BaseActivity implements View.OnClickListener, PayPalListener, GooglePayListener,
        PaymentAddonCompletionListener, TokenApiListener, CustomerClientIdApiListener,
        BraintreeSavedNonceListener, ThreeDSecureListener, JwtTokenApiListener {

    /**
     * Failure types passed to onFinishMakePaymentFail. getErrorMsg gives AUTHENTICATION and
     * ISSUER_AUTHENTICATION their own strings and maps every other value to the general message,
     * while NO_MESSSAGE suppresses the alert altogether.
     */
    private static final int PAYMENT_ERROR_GENERAL = 0;
    private static final int PAYMENT_ERROR_NO_MESSSAGE = 1;
    private static final int PAYMENT_ERROR_AUTHENTICATION = 2;
    private static final int PAYMENT_ERROR_ISSUER_AUTHENTICATION = 3;
    /**
     * Tab identifiers used only as arguments to checkPaymentSelectedTab; the live selection is
     * held in payPalButtonSelected and googlePaybuttonSelected, and card means both are false.
     */
    private static final int GPAY_SELECTED = 1;
    private static final int CARD_SELECTED = 2;
    private static final int PAYPAL_SELECTED = 3;
    public AppCompatActivity activity;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean isPaymentNeedsToEnabled = true;
    private boolean allowSubscription = false;
    private ArrayList<OrderLineAddon> orderLineAddonList;
    private boolean isVipPurchaseSelected = false;
    private float orderAmount;
    private Integer productOrderId, orderLineId;
    private Typeface openSansBoldTypface, openSansRegularTypface;
    private PaymentCompletionListener paymentCompletionListener;
    private Data paymentData;
    private PaymentInstrument csPaymentInstrument;
    private String jwtToken;
    private String cvvNo;
    private Details csCardDetails;
    /**
     * Read from the intent; it shows the express-buy error banner, but only when the screen is not
     * running as the VIP hub.
     */
    boolean expressError;
    String TAG = "PAYMENT_MODULE";
    private boolean shouldOfferPayLater = false;
    private AddOnResponse addOnResponseObj;
    private boolean isVipHub = false;
    private String currency;
    private String cardType;
    /**
     * Created only when the JWT arrives in onTokenApiSuccess(String). Until then the saved CS card
     * branch of initiatePaymentOrder cannot charge and just hides the progress dialog.
     */
    private CsCardPaymentController csCardPaymentController;
    private PayPalClient payPalClient;
    private GooglePayClient googlePayClient;
    private KittenDialog mKittenDialog = null;
    /**
     * Double-submit guard for initiatePaymentOrder. It is cleared by placeYourOrder,
     * onFinishMakePaymentFail, braintreeGenericErrorMsg and the catch in initiatePaymentOrder.
     */
    public boolean isClicked = false;
    private Handler handler;
    private BraintreeClient braintreeClient;
    private DataCollector dataCollector;
    /**
     * Set by onTokenApiSuccess and read by CustomClientTokenProvider whenever a Braintree client
     * asks for authorization; null while a token request is pending.
     */
    private ClientTokenDTO clientTokenDTO;
    /**
     * isPaypalPaymentRequired is set by checkPaypalVisibility when some instrument has type
     * paypal. isCvvLayoutVisible mirrors layoutCvv through setCvvLayoutVisibility and makes
     * placeYourOrder demand a CVV before paying.
     */
    private boolean isPaypalPaymentRequired, isCvvLayoutVisible;
    private CustomerClientIdResponse customerClientIdResponse;
    /**
     * Saved card text remembered by setCreditCardDetail. The change-card toggle writes it back
     * into braintreeDefaultCard, and while it is non-null the change-card link stays visible on
     * the card tab.
     */
    private String cardNumber;

    /**
     * Nonce and device data of the current attempt; onNonceReceived stores the nonce, and its
     * DataCollector callback stores the device data before acknowledgePaymentReceipt sends both.
     */
    private String mBrainTreeDeviceData, mBrainTreeNonce;
    /**
     * Both flags are set by identifyCardPayment and both can be true.
     * onFinishGetPaymentClientTokenSuccess, setCreditCardDetail and initiatePaymentOrder test the
     * Braintree flag first. onFailureCustomerCardDetails clears it so the screen falls back to the
     * CS card or the entry form.
     */
    private boolean isBraintreeCardRequired = false;
    public LifeCycleOwner lifeCycleOwner = new LifeCycleOwner();
    private boolean isCsCardRequired = false;

    /**
     * Built in handleTextWatchers; each list holds the real values followed by a trailing hint
     * entry (Card Type, MM or YYYY).
     */
    private SpinnerHintAdapter mCardTypeAdapter = null;
    private SpinnerHintAdapter mMonthAdapter = null;
    private SpinnerHintAdapter mYearAdapter = null;
    private String paymentMethod;
    private PaymentViewModel paymentViewModel;
    private String purchaseSource;
    private boolean braintreePaymentFlow = false;

    /**
     * Per-attempt authentication values that onFinishMakePaymentFail clears together with the
     * Cardinal progress and device-profile flags below, so a retry starts from a clean state.
     */
    private String decisionEarlyReply_requestId = null;
    private int payerAuthEnrollOrderId;
    private String payerAuthEnrollTransactionId;

    private CustomDialogPaymentModuleBinding binding;
    private ThreeDSecureClient threeDSecureClient;
    /**
     * Passed to the 3-D Secure request as its card-add challenge flag.
     */
    private boolean is3dSecureRequired;
    /**
     * WebView user-agent string captured in handleTextWatchers and handed to initializeCardinal
     * together with the JWT.
     */
    private String userAgent;
    private String prevCustomerAuthToken;
    /**
     * Saved Braintree card from the customer API. Its masked number doubles as the marker that the
     * saved card is in use: the change-card toggle nulls it while another card is typed and
     * restores it afterwards.
     */
    private CreditCards braintreeDefaultCard;
    private boolean isCardinalPaymentInProgress;
    private boolean isCardinalPaymentSuccess = false;
    private boolean deviceProfileSuccess = false;
    private CustomProgressDialog customProgressDialog;
    private boolean isPaymentInfoAdded;
    private int count;
    private ThreeDs threeDs;
    /**
     * True for a guest with an express-checkout access token; Google Pay is then forced as the
     * selection and the card layout is hidden whenever the Google Pay tab is applied.
     */
    private boolean isExpressCheckoutShowGpayOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because almost every later step reads or writes its views;
        // it is attached with setContentView only at the end of onCreate.
        binding = CustomDialogPaymentModuleBinding.inflate(getLayoutInflater());
        activity = this;
        // A guest holding an express-checkout access token gets Google Pay preselected before any
        // other setup runs.
        if (!Utils.isUserloggedIn(this) && Utils.expressCheckoutAccessToken != null && !Utils.expressCheckoutAccessToken.isEmpty()) {
            isExpressCheckoutShowGpayOnly = true;
            googlePaybuttonSelected = true;
            payPalButtonSelected = false;
        }
        // fetchParams has to run before identifyCardPayment and the tab setup, which read the
        // paymentData, orderAmount and VIP flags it fills in.
        fetchParams();
        // Cardinal is configured here, well ahead of the initializeCardinal call that happens once
        // the JWT arrives.
        configureCardinal();
        setUpTermsView();
        paymentViewModel = new ViewModelProvider(activity).get(PaymentViewModel.class);
        mKittenDialog = new KittenDialog(this);
        handler = new Handler();
        initializeBraintree();
        identifyCardPayment();
        openSansRegularTypface = Utils.getRegularTypeface(this);
        openSansBoldTypface = Utils.getBoldTypeface(activity);
        // Clears the static card-entry state in YourOrderUtility so this screen starts with an
        // empty form; -1 is the value setChangeCardDetailsValues reads as no saved spinner
        // position.
        YourOrderUtility.setCardNumber(null);
        YourOrderUtility.setChangeCardDetailsClicked(false);
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSecurityCode(null);
        YourOrderUtility.setSpnrCardExpiryMonthPosition(-1);
        YourOrderUtility.setSpnrCardExpiryYearPosition(-1);
        YourOrderUtility.setDropDownValues(null);
        YourOrderUtility.setSpnrRowNamePos(0);
        YourOrderUtility.setSpnrColumnNamePos(0);
        YourOrderUtility.setSpnrNoOfQuantitiesDropDownPos(0);
        isPaymentInfoAdded = false;
        disableUnwantedViews();
        // handleTextWatchers attaches the spinner adapters. It must come before the tab calls
        // below, because validating the card tab reads the spinners' selected items and
        // mMonthAdapter.
        handleTextWatchers();
        // Google Pay starts hidden; handleButtons shows it again, and the token callback later
        // keeps or hides it depending on isReadyToPay.
        hideGpayBtnVisibility();
        // Shows the basket line for orderAmount after rounding by Utils.roundCheckout.
        setBasketTotal(binding.paymentModule.basketTotalText, Utils.roundCheckout(orderAmount));
        handleButtons();
        // Starts the client-token request; the payment area stays dimmed and untouchable until a
        // later callback calls showPaymentBackground.
        handleInitialAPI();
        setContentView(binding.getRoot());
        // Touches outside the window do not finish the screen, so the user leaves through the
        // close buttons or back, which set result 6000.
        setFinishOnTouchOutside(false);
        // Full width, height wrapped to content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void initializeBraintree() {
        // The client gets its authorization lazily from CustomClientTokenProvider, so these
        // clients can be created before the token request completes. The third argument is the
        // return URL scheme, built from the package name.
        braintreeClient = new BraintreeClient(this, new CustomClientTokenProvider(), getPackageName() + ".customwowcher");
        // The data collector supplies the device data that onNonceReceived sends with each nonce.
        dataCollector = new DataCollector(braintreeClient);
        googlePayClient = new GooglePayClient(this, braintreeClient);
        // The 3-D Secure client is used by execute3dSecureCard for new cards and for saved
        // Braintree cards.
        threeDSecureClient = new ThreeDSecureClient(this,braintreeClient);
    }

    public void fetchParams() {
        // Nothing is read when the activity starts without extras; paymentData then stays null,
        // which identifyCardPayment, checkPaypalVisibility and decideDefaultSelection treat as
        // having no instruments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Instruments arrive as a JSON string and are parsed with Gson into Data.
            paymentData = new Gson().fromJson(getIntent().getStringExtra("data"), Data.class);
            orderLineAddonList = (ArrayList<OrderLineAddon>) getIntent().getSerializableExtra("orderList");
            isVipPurchaseSelected = getIntent().getExtras().getBoolean("isVipPurchaseSelected", false);
            if (getIntent().getStringExtra("addOnResponse") != null) {
                addOnResponseObj = new Gson().fromJson(getIntent().getStringExtra("addOnResponse"), AddOnResponse.class);
            }
            // Missing numeric extras read as zero; a price of 0 makes the saved Braintree card
            // branch of initiatePaymentOrder skip the nonce API and send an empty nonce.
            orderAmount = getIntent().getExtras().getFloat("price");
            productOrderId = getIntent().getExtras().getInt("productOrderId");
            orderLineId = getIntent().getExtras().getInt("orderLineId");
            paymentCompletionListener = (PaymentCompletionListener) getIntent().getExtras().get("paymentCompletionListener");
            expressError = getIntent().getBooleanExtra("expressError", false);
            // A purchaseSource extra of 111 selects the first suffix sent to the payment
            // controllers; any other value, including a missing extra, selects _second_checkout.
            if (getIntent().getExtras().getInt("purchaseSource") == 111) {
                purchaseSource = "_my_wowcher";
            } else {
                purchaseSource = "_second_checkout";
            }
            isVipHub = getIntent().getBooleanExtra("isVipHub", false);
            currency = getIntent().getStringExtra("currency");
            Log.i(TAG, "VIP  HUB-->" + isVipHub);
        }
    }

    private void identifyCardPayment() {
        isBraintreeCardRequired = false;
        isCsCardRequired = false;
        // Scans every instrument. A credit_card with gateway bt flags the Braintree card flow; any
        // other gateway flags the saved CS card and keeps that instrument and its details, so with
        // several such entries the last one wins.
        if (paymentData != null && paymentData.getPaymentInstruments().size() > 0) {
            for (PaymentInstrument payment : paymentData.getPaymentInstruments()) {
                if (payment.getType().equalsIgnoreCase("credit_card")) {
                    if (payment.getGateway().equalsIgnoreCase("bt")) {
                        isBraintreeCardRequired = true;
                    } else {
                        isCsCardRequired = true;
                        csCardDetails = payment.getDetails();
                        csPaymentInstrument = payment;
                    }
                }
            }
        }
    }

    public void setBasketTotal(TextView mTextview, String totalAmount) {
        String qtyTxt = String.valueOf(1);
        // Builds the label with a fixed quantity of one item; the quantity digit and the appended
        // currency and amount are then coloured in the primary colour.
        String basketTotText = activity.getResources().getString(R.string.basket_total) + qtyTxt + " " + "item" +
                "): ";
        int qtyPos = basketTotText.indexOf("" + qtyTxt);

        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        sBuilder.append(basketTotText);
        sBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ColorPrimary)), qtyPos, qtyPos +
                        qtyTxt.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The symbol comes from getCurrencyType, so an empty currency extra falls back to EUR for
        // an ie location and GBP otherwise.
        sBuilder.append(Utils.getCurrencyType(getCurrencyType(), activity) + totalAmount);
        sBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ColorPrimary)), basketTotText.length(),
                sBuilder.
                        length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextview.setText(sBuilder);
    }


    /**
     * Separate from the KittenDialog used by showProgress; hideProgressDialog dismisses only this
     * one and does nothing when it was never shown.
     */
    public void showProgressDialog(){
        customProgressDialog = CustomProgressDialog.show(activity, "Loading...", false);
    }

    public void hideProgressDialog(){
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    private void handleInitialAPI(){
        // Dims and locks the payment area and disables the place-order button before the request;
        // the token, customer and JWT callbacks undo this through showPaymentBackground.
        hidePaymentBackground();
        count = 0;
        // Cleared so CustomClientTokenProvider does not hand out an old token while the new one is
        // being fetched.
        clientTokenDTO = null;
        // The result comes back to this activity through onTokenApiSuccess(ClientTokenDTO) or
        // onTokenFailure.
        new TokenApiController().generateClientToken("token", 100022, activity, this);
    }

    private void handleButtons(){
        binding.paymentButtonModule.singlePaypalButtonLayout.getRoot().setOnClickListener(this);
        binding.paymentButtonModule.paypalButtonsLayout.btnPayLater.setOnClickListener(this);
        binding.paymentButtonModule.paypalButtonsLayout.btnPayPal.setOnClickListener(this);
        binding.paymentButtonModule.btnYourorderPlaceyourorder.setOnClickListener(this);
        binding.paymentButtonModule.btnGooglepayPlaceyourorder.getRoot().setOnClickListener(this);
        binding.paymentModule.txtChangeCard.setOnClickListener(this);

        binding.paymentModule.layoutCard.setOnClickListener(view -> {
            Log.i(TAG,"Card option Click");
            initVipRenewalData(addOnResponseObj,PaymentMethods.CARD);
            if(isPaymentNeedsToEnabled) {
                checkPaymentSelectedTab(CARD_SELECTED);
                handlePlaceOrderButtonView(false);
            }
        });

        // Google Pay tab: VIP renewal text is prepared for Google Pay first, then the tab is
        // applied; false avoids re-running checkPaymentSelectedTab, which has just run.
        binding.paymentModule.layoutGpay.setOnClickListener(view -> {
            Log.i(TAG,"gpay option Click");
            initVipRenewalData(addOnResponseObj,PaymentMethods.GOOGLE_PAY);
            if(isPaymentNeedsToEnabled) {
                checkPaymentSelectedTab(GPAY_SELECTED);
                handlePlaceOrderButtonView(false);
            }
        });

        // Card tab: same steps as the Google Pay tab, but it passes true, so
        // handlePlaceOrderButtonView runs the card branch of checkPaymentSelectedTab once more.
        binding.paymentModule.layoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                initVipRenewalData(addOnResponseObj, PaymentMethods.CARD);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(CARD_SELECTED);
                    handlePlaceOrderButtonView(true);
                }
            }
        });

        // Order matters here: this call runs before checkPaypalVisibility sets
        // isPaypalPaymentRequired, so a PayPal default is honoured only by the repeat call inside
        // showGooglePayBtn.
        decideDefaultSelection();

        // With no paypal instrument this hides the PayPal tab and forces the card tab through
        // setCardSelection.
        checkPaypalVisibility();

        showGooglePayBtn();

        // Applies whichever selection the calls above left, including its tab-specific validation.
        handlePlaceOrderButtonView(true);

        // PayPal tab: also hides the PayPal warning before the tab is applied.
        binding.paymentModule.layoutPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.i(TAG,"Paypal option Click");
                initVipRenewalData(addOnResponseObj,PaymentMethods.PAYPAL);
                binding.paymentModule.layoutPaypalWarning.setVisibility(View.GONE);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(PAYPAL_SELECTED);
                    handlePlaceOrderButtonView(false);
                }
            }
        });

    }


    private void checkPaymentSelectedTab(int index) {
        switch (index) {
            // Wallet tabs hide every card input through resetPaymentViews, which first stores what
            // was typed, and then validate only the terms checkbox.
            case GPAY_SELECTED:
                googlePaybuttonSelected = true;
                payPalButtonSelected = false;
                binding.paymentModule.eCommercePayText.setText("Tap the 'Google Pay' button below and confirm " + "your purchase.");
                binding.paymentModule.eCommercePayText.setVisibility(View.VISIBLE);
                resetPaymentViews();
                // Express Google-Pay-only mode also removes the card tab and its panels.
                if(isExpressCheckoutShowGpayOnly){
                    hideCardLayout();
                }
                validatePlaceorderBtn(googlePaybuttonSelected);
                break;
            // The card tab shows one of three panels: the restored typed card in change-card mode,
            // the saved CS or Braintree card, or the empty entry form.
            case CARD_SELECTED:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                binding.paymentModule.eCommercePayText.setVisibility(View.GONE);
                binding.paymentModule.layoutCard.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_payment_type_bg));
                binding.paymentModule.layoutPaypal.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
                binding.paymentModule.layoutGpay.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
                // Change-card mode restores the values that saveChangeCardDetailsValues stored
                // when the user left the card tab.
                if (YourOrderUtility.isChangeCardDetailsClicked()) {
                    setChangeCardDetailsValues();
                } else {
                    // Here the CS saved card is tested before the Braintree one; it is shown from
                    // the instrument details without any API call.
                    if (isCsCardRequired && csCardDetails != null && csCardDetails.getMaskedPan() != null) {
                        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
                        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
                        binding.paymentModule.txtChangeCard.setVisibility(View.VISIBLE);
                        setCvvLayoutVisibility(false);
                    } else if (isBraintreeCardRequired && customerClientIdResponse != null &&
                            customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null) {
                        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
                        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
                        binding.paymentModule.txtChangeCard.setVisibility(View.VISIBLE);
                        setCvvLayoutVisibility(false);
                    } else {
                        setCvvLayoutVisibility(false);
                        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
                        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
                        binding.paymentModule.txtChangeCard.setVisibility(View.GONE);
                    }
                }
                if (cardNumber != null) {
                    binding.paymentModule.txtChangeCard.setVisibility(View.VISIBLE);
                }
                // With the entry form shown, the button can only be enabled through
                // validateCardType once a non-past expiry is picked. With a saved card shown, the
                // full card rule of validatePlaceorderBtn applies, since payPalButtonSelected is
                // false at this point.
                if (binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE) {
                    if (validateExipryDate(false)) {
                        validateCardType();
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    validatePlaceorderBtn(payPalButtonSelected);
                }

                break;

            case PAYPAL_SELECTED:
                googlePaybuttonSelected = false;
                payPalButtonSelected = true;
                binding.paymentModule.eCommercePayText.setText("You will be redirected to PayPal to complete the " +
                        "payment.");
                binding.paymentModule.eCommercePayText.setVisibility(View.VISIBLE);
                resetPaymentViews();
                validatePlaceorderBtn(payPalButtonSelected);
                break;
        }
    }


    /**
     * Called only in express Google-Pay-only mode; hiding layoutCard removes the card tab itself,
     * not just its panels.
     */
    private void hideCardLayout(){
        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
        binding.paymentModule.txtChangeCard.setVisibility(View.GONE);
        binding.paymentModule.layoutCard.setVisibility(View.GONE);
    }

    private void resetPaymentViews(){
        Utils.hideSoftKeyboard(activity);
        // Typed values are saved before the form is hidden so setChangeCardDetailsValues can
        // restore them if the card tab is chosen again in change-card mode.
        saveChangeCardDetailsValues();
        setCvvLayoutVisibility(false);
        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
        binding.paymentModule.txtChangeCard.setVisibility(View.GONE);
        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
    }

    private void disableUnwantedViews() {
        // The express-buy error banner appears only outside the VIP hub.
        if (expressError && !isVipHub) {
            binding.expressBuyErrorLayout.setVisibility(View.VISIBLE);
        } else {
            binding.expressBuyErrorLayout.setVisibility(View.GONE);
        }
        // The VIP hub swaps the normal close button for its banner's close, which returns the same
        // 6000 result as the normal close and back.
        if (isVipHub) {
            binding.vipPaymentTopBannerLayout.getRoot().setVisibility(View.VISIBLE);
            binding.paymentModule.paymentClose.setVisibility(View.GONE);
            binding.vipPaymentTopBannerLayout.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    setResult(6000, intent);
                    finish();
                }
            });
        } else {
            binding.vipPaymentTopBannerLayout.getRoot().setVisibility(View.GONE);
            binding.paymentModule.paymentClose.setVisibility(View.VISIBLE);
        }
        // Sections of the shared layout that this screen does not use are hidden, and the details
        // area is made touchable.
        binding.paymentModule.flightDealWarning.setVisibility(View.GONE);
        binding.paymentModule.purchaseCapWarningText.setVisibility(View.GONE);
        binding.paymentModule.relClearPay.setVisibility(View.GONE);
        binding.paymentModule.relKlarna.setVisibility(View.GONE);
        binding.paymentModule.layoutLoginRegisterWarning.setVisibility(View.GONE);
        binding.paymentModule.loginWarningText.setVisibility(View.GONE);
        binding.paymentModule.paymentDetailsLyt.enableTouch(true);
        binding.paymentModule.paymentRedeemMessageQuibble.setVisibility(View.GONE);
        binding.paymentModule.paymentRedeemMessage.setVisibility(View.GONE);
        binding.paymentModule.paymentWarning.setVisibility(View.GONE);
        binding.paymentModule.paymentKlarna.setVisibility(View.GONE);
        binding.paymentModule.lsLayoutPurchaseCapWarning.setVisibility(View.GONE);
        binding.paymentModule.layoutKlarna.setVisibility(View.GONE);
    }

    private void hideGpayBtnVisibility(){
        // A weight sum of 2 lets the two remaining tabs share the row. The Google Pay selection is
        // dropped and the buttons redrawn, which falls back to PayPal or card.
        binding.paymentModule.paymentModeLayout.setWeightSum(2);
        binding.paymentModule.layoutGpay.setVisibility(View.GONE);
        binding.paymentModule.gpayLyt.setVisibility(View.GONE);
        googlePaybuttonSelected = false;
        handlePlaceOrderButtonView(true);
    }

    private void showGooglePayBtn(){
        binding.paymentModule.layoutGpay.setVisibility(View.VISIBLE);
        // A weight sum of 3 for three tabs; the default is recomputed because a google_pay default
        // may apply now that the tab is visible.
        binding.paymentModule.paymentModeLayout.setWeightSum(3);
        binding.paymentModule.gpayLyt.setVisibility(View.VISIBLE);
        decideDefaultSelection();
        handlePlaceOrderButtonView(true);
    }


    /**
     * Highlights the selected tab and shows its place-order button from the two selection flags,
     * with card as the fallback when neither is set. With shouldCheckTab it also runs
     * checkPaymentSelectedTab for that tab; click handlers that have just run it pass false.
     * checkPaymentSelectedTab does not call back into this method, so the two cannot recurse.
     */
    private void handlePlaceOrderButtonView(boolean shouldCheckTab) {
        if (payPalButtonSelected) {
            binding.paymentModule.layoutPaypal.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_payment_type_bg));
            binding.paymentModule.layoutGpay.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentModule.layoutCard.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setVisibility(View.VISIBLE);
            binding.paymentButtonModule.btnGooglepayPlaceyourorder.payWithGpayBtn.setVisibility(View.GONE);
            binding.paymentButtonModule.btnYourorderPlaceyourorder.setVisibility(View.GONE);
            if (shouldCheckTab) {
                checkPaymentSelectedTab(PAYPAL_SELECTED);
            }
        } else if (googlePaybuttonSelected) {
            binding.paymentModule.layoutGpay.setBackground(ContextCompat.getDrawable(activity, R.drawable.selected_payment_type_bg));
            binding.paymentModule.layoutCard.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentModule.layoutPaypal.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentButtonModule.btnYourorderPlaceyourorder.setVisibility(View.GONE);
            binding.paymentButtonModule.btnGooglepayPlaceyourorder.payWithGpayBtn.setVisibility(View.VISIBLE);
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setVisibility(View.GONE);
            if (shouldCheckTab) {
                checkPaymentSelectedTab(GPAY_SELECTED);
            }
        } else {
            // The card tab is highlighted only while payments are enabled, and only then does the
            // card branch get re-validated.
            if (isPaymentNeedsToEnabled) {
                binding.paymentModule.layoutCard.setBackground(ContextCompat.getDrawable(activity,
                        R.drawable.selected_payment_type_bg));
            } else {
                binding.paymentModule.layoutCard.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));

            }
            binding.paymentModule.layoutGpay.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentModule.layoutPaypal.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_payment_type));
            binding.paymentButtonModule.btnYourorderPlaceyourorder.setVisibility(View.VISIBLE);
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setVisibility(View.GONE);
            binding.paymentButtonModule.btnGooglepayPlaceyourorder.payWithGpayBtn.setVisibility(View.GONE);
            if (shouldCheckTab && isPaymentNeedsToEnabled) {
                checkPaymentSelectedTab(CARD_SELECTED);
            }
        }
    }

    /**
     * handles Your order button visual view</br> true over active bg</br>false over inactive bg
     */
    public void handleYourOrderBtnBg(boolean key) {
        final RelativeLayout placeOrder = binding.paymentButtonModule.btnYourorderPlaceyourorder;
        // Only the button of the selected method gets the alpha, enabled state and click listener;
        // the card and PayPal backgrounds are restyled in both cases.
        View mPlaceOrder = handleAltPaymentBg(placeOrder);
        if (key) {
            placeOrder.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.dailyemail_subscriber_button));
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.dailyemail_subscriber_button));
            mPlaceOrder.setAlpha(1f);
            mPlaceOrder.setOnClickListener(this);
            mPlaceOrder.setEnabled(true);
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setEnabled(true);
        } else {
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.btn_subscribe));
            placeOrder.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.btn_subscribe));
            mPlaceOrder.setAlpha(0.3f);
            // Removing the listener as well as disabling keeps a disabled button from reaching
            // onClick.
            mPlaceOrder.setOnClickListener(null);
            mPlaceOrder.setEnabled(false);
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setEnabled(false);
        }
    }

    /**
     * Returns the place-order view of the active method: the Google Pay button, the PayPal button,
     * or the card button passed in.
     */
    private RelativeLayout handleAltPaymentBg(RelativeLayout view) {
        if (googlePaybuttonSelected) {
            return binding.paymentButtonModule.btnGooglepayPlaceyourorder.payWithGpayBtn;
        } else if (payPalButtonSelected) {
            return binding.paymentButtonModule.btnPaypalPlaceyourorder;
        } else {
            return view;
        }
    }


    /**
     * key true is the wallet rule, where only the terms checkbox counts. key false is the card
     * rule: checkbox, card present or typed, accepted type, not expired and valid CVV, evaluated
     * left to right, so once one fails the later checks and their error labels are skipped.
     */
    public void validatePlaceorderBtn(boolean key) {
        if (key) {
            if (binding.paymentModule.ecommerceCheckbox.isChecked()) {
                handleYourOrderBtnBg(true);
            } else {
                handleYourOrderBtnBg(false);
            }
        } else {

            if (binding.paymentModule.ecommerceCheckbox.isChecked() && isCreditCardDetailEntered() && isValidCard() && isCardNotExpired() &&
                    isValidCvv()) {
                handleYourOrderBtnBg(true);
            } else {
                handleYourOrderBtnBg(false);
            }
        }
    }


    private boolean isValidCard() {
        // A saved card with a masked number passes without looking at typed input. Otherwise the
        // type detected from the typed number must be MasterCard or Visa, toggling cardTypeError,
        // and a null type disables the button directly.
        if (isBraintreeCardRequired) {
            if (customerClientIdResponse != null && braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber()
                    != null) {
                return true;
            } else {
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase
                            ("Visa")) {
                        binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                        return true;
                    } else {
                        binding.paymentModule.cardTypeError.setVisibility(View.VISIBLE);
                        return false;
                    }
                } else {
                    handleYourOrderBtnBg(false);
                    return false;
                }
            }
        } else {
            if (csCardDetails != null && csCardDetails.getMaskedPan() != null) {
                return true;
            } else {
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase
                            ("Visa")) {
                        binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                        return true;
                    } else {
                        binding.paymentModule.cardTypeError.setVisibility(View.VISIBLE);
                        return false;
                    }
                } else {
                    handleYourOrderBtnBg(false);
                    return false;
                }
            }
        }
    }

    private boolean isValidCvv() {
        // For a saved card with the CVV box showing, exactly three characters are required, so 12
        // or 1234 fail. In change-card mode the typed security number must be exactly three
        // characters, and every other state passes.
        if (binding.paymentModule.layoutCvv.getVisibility() == View.VISIBLE &&
                binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() != View.VISIBLE) {
            return binding.paymentModule.editCvv.getText().toString().length() == 3;
        } else if (YourOrderUtility.isChangeCardDetailsClicked()) {
            return binding.paymentModule.edtYourorderCardsecurityno.getText().toString().length() == 3;
        }

        return true;
    }

    private boolean validateSpinnerSelection() {
        // Both positions must be below their adapter's count; the getCount() position that the
        // spinners are reset to fails this check and so counts as not chosen.
        return binding.paymentModule.spnrYourorderCardmonth.getSelectedItemPosition() < mMonthAdapter.getCount() &&
                binding.paymentModule.spnrYourorderCardyear.getSelectedItemPosition() < mYearAdapter.getCount();
    }


    /**
     * Card details are entered or a saved card is available
     *
     * @return true if entered or selected else false
     */
    private boolean isCreditCardDetailEntered() {

        // When the active gateway has a saved card, details count as entered; otherwise a typed
        // security number must be present.
        if (isBraintreeCardRequired) {
            if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null) {
                return true;
            }

            return binding.paymentModule.edtYourorderCardsecurityno.getText().toString().length() > 0 &&
                    binding.paymentModule.edtYourorderCardsecurityno.getText().toString().length() > 0;
        } else {
            if (csCardDetails != null && csCardDetails.getMaskedPan() != null) {
                return true;
            }
            return binding.paymentModule.edtYourorderCardsecurityno.getText().toString().length() > 0 &&
                    binding.paymentModule.edtYourorderCardsecurityno.getText().toString().length() > 0;
        }
    }

    /**
     * Set paypal visibility according to price range
     */
    private void checkPaypalVisibility() {
        // PayPal is offered only when some instrument has type paypal.
        isPaypalPaymentRequired = false;
        if (paymentData != null && paymentData.getPaymentInstruments() != null) {
            for (int i = 0; i < paymentData.getPaymentInstruments().size(); i++) {
                String key = paymentData.getPaymentInstruments().get(i).getType();
                if (key != null && key.equalsIgnoreCase("paypal")) {
                    isPaypalPaymentRequired = true;
                }
            }
        }
        if (isPaypalPaymentRequired) {
            binding.paymentModule.layoutPaypalWarning.setVisibility(View.GONE);
            binding.paymentModule.paymentPaypal.setVisibility(View.VISIBLE);
            binding.paymentButtonModule.btnPaypalPlaceyourorder.setVisibility(View.VISIBLE);

            // Amounts from 30 up to, but not including, 2000, outside the IE site, get the
            // two-button layout with Pay Later. For example 45.0 shows both buttons, while 25.0 or
            // 2000.0 show the single PayPal button.
            if (orderAmount >= 30 && orderAmount < 2000 && !Utils.isWowcherIE(this)) {
                binding.paymentButtonModule.paypalButtonsLayout.getRoot().setVisibility(View.VISIBLE);
                binding.paymentButtonModule.singlePaypalButtonLayout.getRoot().setVisibility(View.GONE);
            } else {
                binding.paymentButtonModule.paypalButtonsLayout.getRoot().setVisibility(View.GONE);
                binding.paymentButtonModule.singlePaypalButtonLayout.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            // Without PayPal the tab and its buttons are hidden, the warning is shown and the card
            // tab is forced.
            binding.paymentModule.layoutPaypal.setVisibility(View.GONE);
            binding.paymentButtonModule.paypalButtonsLayout.getRoot().setVisibility(View.GONE);
            binding.paymentButtonModule.singlePaypalButtonLayout.getRoot().setVisibility(View.GONE);
            binding.paymentModule.layoutPaypalWarning.setVisibility(View.VISIBLE);
            binding.paymentModule.paymentPaypal.setVisibility(View.INVISIBLE);
            setCardSelection();
        }
    }


    public void setCardSelection() {
        if (isPaymentNeedsToEnabled) {
            checkPaymentSelectedTab(CARD_SELECTED);
            handlePlaceOrderButtonView(false);
        }
    }

    private void hidePaymentBackground() {
        Log.i(TAG, "Hide Payment details");
        binding.paymentModule.progressView.setVisibility(View.VISIBLE);
        binding.paymentButtonModule.placeOrderButtonLayout.setAlpha(0.3f);
        binding.paymentModule.paymentDetailsLyt.setAlpha(0.1f);
        binding.paymentModule.paymentDetailsLyt.enableTouch(false);
        // Running the card rule here disables the place-order button while loading.
        validatePlaceorderBtn(false);
    }

    private void showPaymentBackground() {
        Log.i(TAG, "Show Payment details");
        // The progress view is hidden only when the binding has it.
        if(binding.paymentModule.progressView != null) {
            binding.paymentModule.progressView.setVisibility(View.GONE);
        }
        binding.paymentButtonModule.placeOrderButtonLayout.setAlpha(1f);
        binding.paymentModule.paymentDetailsLyt.setAlpha(1f);
        binding.paymentModule.paymentDetailsLyt.enableTouch(true);
    }

    private void decideDefaultSelection() {
        // Express Google-Pay-only mode overrides the instruments' defaults.
        if(isExpressCheckoutShowGpayOnly){
            Log.e("ISGPAY","TRUE");
            googlePaybuttonSelected = true;
            payPalButtonSelected = false;
        }else {
            Log.e("ISGPAY","FALSE");
            if (paymentData != null && paymentData.getPaymentInstruments() != null) {
                // Only the first instrument whose default is yes decides, because every branch
                // breaks. A google_pay default selects Google Pay, a paypal default selects PayPal
                // only if isPaypalPaymentRequired is already true, and anything else means card;
                // with no default instrument the flags keep their previous values.
                for (int i = 0; i < paymentData.getPaymentInstruments().size(); i++) {
                    if (paymentData.getPaymentInstruments().get(i).getDefault().equalsIgnoreCase("yes")) {
                        String type = paymentData.getPaymentInstruments().get(i).getType();
                        if (type != null && type.equalsIgnoreCase("google_pay")) {
                            googlePaybuttonSelected = true;
                            payPalButtonSelected = false;
                            break;
                        } else if (type != null && type.equalsIgnoreCase("paypal") && isPaypalPaymentRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = true;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            break;
                        }
                    }
                }
            }
        }

        // VIP renewal text is prepared for the method just chosen; the early returns keep the card
        // call from overwriting it.
        if(isVipPurchaseSelected && addOnResponseObj != null){
            if(googlePaybuttonSelected){
                initVipRenewalData(addOnResponseObj,PaymentMethods.GOOGLE_PAY);
                return;
            }else if(payPalButtonSelected){
                initVipRenewalData(addOnResponseObj,PaymentMethods.PAYPAL);
                return;
            }
            initVipRenewalData(addOnResponseObj,PaymentMethods.CARD);
        }else{
            binding.paymentButtonModule.vipRenewalText.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        prevCustomerAuthToken = Utils.getCustomerAuthToken(activity);
        switch (view.getId()) {
            // Sets the flag read by getPaypalRequest, which resets it once the request is built.
            case R.id.btn_pay_later:
                shouldOfferPayLater = true;
                placeYourOrder();
                break;
            // Google Pay skips initiatePaymentOrder and its isClicked guard and goes straight to
            // the Google Pay sheet.
            case R.id.btn_googlepay_placeyourorder:
                showProgress("Reserving products");
                enableGooglePay();
                break;
            // No break: the single PayPal button shows the progress text and then falls through
            // into the PayPal case.
            case R.id.single_paypal_button_layout:
                showProgress("Reserving products");
            case R.id.btn_pay_pal:
                shouldOfferPayLater = false;
                placeYourOrder();
                break;
            case R.id.btn_yourorder_placeyourorder:
                placeYourOrder();
                break;
            case R.id.txt_change_card:
                // Toggles between the saved card and the entry form. Leaving the form restores the
                // saved Braintree card's masked number from cardNumber; entering it nulls that
                // number, so isValidCard and isCreditCardDetailEntered stop treating the saved
                // card as present.
                if (binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE) {
                    YourOrderUtility.setChangeCardDetailsClicked(false);
                    try {
                        if (isBraintreeCardRequired) {
                            if (braintreeDefaultCard != null)
                                braintreeDefaultCard.setMaskedNumber(cardNumber);
                        }
                    } catch (Exception localException) {
                    }
                    binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
                    validatePlaceorderBtn(false);
                    binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
                    binding.paymentModule.txtChangeCard.setText(Html.fromHtml("Or use another card"));
                } else {
                    YourOrderUtility.setChangeCardDetailsClicked(true);
                    setCvvLayoutVisibility(false);
                    binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
                    binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
                    binding.paymentModule.txtChangeCard.setText(Html.fromHtml("<font color='#ec008d'>You can also use your saved card</font>"));
                    try {
                        if (isBraintreeCardRequired) {
                            if (braintreeDefaultCard != null)
                                braintreeDefaultCard.setMaskedNumber(null);
                        }
                    } catch (Exception localException) {
                    }
                    validatePlaceorderBtn(false);
                }
                break;
            default:
                Log.i(this.getClass().getName(), "Default onclick");
        }
    }

    private String getCurrencyType() {
        // Example: a currency extra of eur gives EUR; without one, an ie location gives EUR and
        // any other gives GBP.
        String currencyCode;
        if (currency != null && !currency.isEmpty()) {
            currencyCode = currency.toUpperCase();
        } else {
            if (Utils.getSelectedLocation(activity).getCountryCode().equalsIgnoreCase("ie")) {
                currencyCode = "EUR";
            } else {
                currencyCode = "GBP";
            }
        }
        return currencyCode;
    }

    private void enableGooglePay() {
        GooglePayRequest googlePayRequest = new GooglePayRequest();
        // The total is the float amount as text, so 12.5f becomes 12.5, and it is marked final
        // with the currency from getCurrencyType.
        googlePayRequest.setTransactionInfo(TransactionInfo.newBuilder()
                .setTotalPrice(String.valueOf(orderAmount))
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setCurrencyCode(getCurrencyType())
                .build());

        googlePayRequest.setBillingAddressRequired(true);
        // The client from initializeBraintree is normally present; it is rebuilt only when null.
        if (googlePayClient == null) {
            googlePayClient = new GooglePayClient(activity, braintreeClient);
        }
        // The result arrives in onGooglePaySuccess or onGooglePayFailure.
        googlePayClient.setListener(this);
        googlePayClient.requestPayment(activity, googlePayRequest);
    }


    private void placeYourOrder() {
        // isClicked is cleared first so an earlier cancelled or failed attempt does not block this
        // one; initiatePaymentOrder sets it again when it proceeds.
        isClicked = false;
        // When the CVV box for a saved card is shown, an empty CVV stops with an alert instead of
        // starting payment; the trimmed CVV is kept in cvvNo.
        if (isCvvLayoutVisible && binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() != View.VISIBLE) {
            if (!binding.paymentModule.editCvv.getText().toString().trim().isEmpty()) {
                cvvNo = binding.paymentModule.editCvv.getText().toString().trim();
                initiatePaymentOrder();
            } else {
                Utils.showAlertDialog(activity, "", "Please enter a valid security code.", "Ok");
            }
        } else {
            initiatePaymentOrder();
        }
    }

    /**
     * shows the progress dialog with the given message.
     *
     * @param message message to be shown in the progress dialog
     */
    protected void showProgress(String message) {
        mKittenDialog.changeProgressTextAs(message);
        mKittenDialog.show();
    }

    public void hideProgress() {
        if (mKittenDialog != null) {
            mKittenDialog.dismiss();
        }
    }

    /**
     * after validated the client token
     */
    public void onFinishGetPaymentClientTokenSuccess() {
        // Google Pay readiness decides whether its tab stays. Only then is the saved-card source
        // loaded: the customer API for Braintree, or the JWT request for the CS card, whose
        // details already came with the instruments and are shown right away. With neither, the
        // payment area is simply unlocked.
        googlePayClient.isReadyToPay(activity, (isReadyToPay, error) -> {
            if (isReadyToPay) {
                Log.i(TAG, "Wowcher gpay  ready to pay");
                showGooglePayBtn();
            } else {
                Log.i(TAG, "Wowcher gpay  hide");
                hideGpayBtnVisibility();
            }
            if (isBraintreeCardRequired) {
                executeCustomerApi();
            } else if (isCsCardRequired) {
                executeJwtApi();
                setCreditCardDetail(null);
            } else {
                showPaymentBackground();
            }
        });
    }

    private void executeJwtApi(){
        // Amount is sent as the float text; the token comes back through
        // onTokenApiSuccess(String).
        new JwtTokenApiController().executeJwtTokenAPI(String.valueOf(orderAmount), this, this);
    }

    private void executeCustomerApi() {
        // Uses the stored client token; the reply arrives in onSuccessCustomerCardDetails or
        // onFailureCustomerCardDetails.
        new CustomerClientIdApiController(activity, this).executeCustomerClientApi(clientTokenDTO);
    }

    private void getPaypalRequest() {
        PayPalRequest payPalRequest;
        // Pay Later uses a one-time checkout request for orderAmount in the currency extra exactly
        // as given, or EUR or GBP by location. The flag is reset so the next PayPal tap defaults
        // to the vault request.
        if (shouldOfferPayLater) {
            PayPalCheckoutRequest pal = new PayPalCheckoutRequest(String.valueOf(orderAmount));
            payPalRequest = pal;
            String payPalCurrency;
            if (currency != null && !currency.isEmpty()) {
                payPalCurrency = currency;
            } else {
                if (Utils.getSelectedLocation(activity).getCountryCode().equalsIgnoreCase("ie")) {
                    payPalCurrency = "EUR";
                } else {
                    payPalCurrency = "GBP";
                }
            }
            pal.setCurrencyCode(payPalCurrency);
            pal.setShouldOfferPayLater(true);
            shouldOfferPayLater = false;
        } else {
            // Without Pay Later a vault request is used, which carries no amount.
            payPalRequest = new PayPalVaultRequest();
        }

        // A new client is built per request; the nonce comes back in onPayPalSuccess.
        payPalClient = new PayPalClient(activity, braintreeClient);
        payPalClient.setListener(this);
        payPalClient.tokenizePayPalAccount(activity, payPalRequest);
    }

    public void onFinishMakePaymentFail(int failureType) {
        // Resets the double-submit guard and all per-attempt Cardinal and authentication state so
        // the user can retry, then alerts unless the type is PAYMENT_ERROR_NO_MESSSAGE.
        isClicked = false;
        deviceProfileSuccess = false;
        isCardinalPaymentInProgress = false;
        isCardinalPaymentSuccess = false;
        payerAuthEnrollOrderId = 0;
        payerAuthEnrollTransactionId = null;
        decisionEarlyReply_requestId = null;
        hideProgress();
        if (failureType != PAYMENT_ERROR_NO_MESSSAGE) {
            purchaseFailAlert(failureType);
        }
    }

    /**
     * alert dialog for Purchase fail
     */
    private void purchaseFailAlert(int errmsg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Setting Dialog Message
        alertDialog.setMessage(getErrorMsg(errmsg));
        alertDialog.setPositiveButton("Ok", null);
        alertDialog.show();
    }

    /**
     * @return paymentErrorMsg
     */
    private String getErrorMsg(int err) {
        String paymentErrorMessage = "";
        switch (err) {
            case PAYMENT_ERROR_AUTHENTICATION:
                paymentErrorMessage = activity.getString(R.string.payment_processing_error_authentication);
                break;
            case PAYMENT_ERROR_ISSUER_AUTHENTICATION:
                paymentErrorMessage = activity.getString(R.string.payment_processing_error_issuer_authentication);
                break;
            case PAYMENT_ERROR_GENERAL:
            default:
                paymentErrorMessage = activity.getString(R.string.payment_processing_error);
                break;
        }

        return paymentErrorMessage;
    }

    public void braintreeGenericErrorMsg(boolean showError) {
        // Common exit for Braintree, PayPal, Google Pay and 3-D Secure errors: dismisses progress
        // and frees isClicked, with the alert optional.
        hideProgress();
        isClicked = false;
        if (showError)
            purchaseFailAlert(PAYMENT_ERROR_GENERAL);
    }

    @Override
    public void onPayPalSuccess(@NonNull PayPalAccountNonce payPalAccountNonce) {
        if (payPalAccountNonce != null) {
            Log.i(TAG, "Wowcher paypal nonce");
            // The PayPal nonce joins the shared path in onNonceReceived.
            onNonceReceived(payPalAccountNonce.getString());
        } else {
            Log.i(TAG, "Wowcher paypal nonce ERROR");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onPayPalFailure(@NonNull Exception error) {
        // Cancelling only dismisses progress, without an alert.
        if (error instanceof UserCanceledException) {
            Log.i(TAG, "Wowcher paypal USER CANCEL");
            hideProgress();
        } else {
            Log.i(TAG, "Wowcher paypal EXCEPTION");
            braintreeGenericErrorMsg(true);
        }
    }

    public void onNonceReceived(String nonce) {
        // Shared end of every Braintree route: PayPal, Google Pay, 3-D Secure card and the
        // zero-amount saved card. Device data is collected asynchronously and the order is
        // acknowledged from its callback, so the nonce is kept in a field until then.
        showProgress("Completing purchase");
        mBrainTreeNonce = nonce;
        dataCollector.collectDeviceData(activity, new DataCollectorCallback() {
            @Override
            public void onResult(String deviceData, Exception error) {
                mBrainTreeDeviceData = deviceData;
                acknowledgePaymentReceipt(productOrderId, false, mBrainTreeNonce, mBrainTreeDeviceData, null);
            }
        });
    }


    @Override
    public void onGooglePaySuccess(@NonNull PaymentMethodNonce paymentMethodNonce) {
        if (paymentMethodNonce != null) {
            Log.i(TAG, "Wowcher gpay nonce");
            onNonceReceived(paymentMethodNonce.getString());
        } else {
            Log.i(TAG, "Wowcher gpay nonce error");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onGooglePayFailure(@NonNull Exception error) {
        Log.i(TAG, "Wowcher gpay  failure");
        if (error instanceof UserCanceledException) {
            hideProgress();
        } else {
            braintreeGenericErrorMsg(true);
        }
    }

    /**
     * acknowledge the payment has ben successfully received in our backend
     *
     * @param productOrderId product order id
     */
    private void acknowledgePaymentReceipt(Integer productOrderId, boolean isCsCardFlow, String tokenId, String mDeviceId, String carinalVersion) {
        // The label comes from the selection flags at this moment and is also returned as type by
        // paymentComplete.
        paymentMethod = "Card";
        if (payPalButtonSelected) {
            paymentMethod = "PayPal";
        } else if (googlePaybuttonSelected) {
            paymentMethod = "GooglePay";
        }

        // VIP hub orders go to PaymentVIPController; the rest go to PaymentAddonController with
        // the add-on lines and the subscription flag set by the VIP renewal logic. Both receive
        // this activity as listener.
        if (isVipHub) {
            PaymentVIPController controller = new PaymentVIPController();
            controller.executeBtTask(purchaseSource, orderAmount, paymentData.getBuyNow(), paymentMethod, productOrderId
                    , tokenId, mDeviceId, activity, this);
        } else {
            PaymentAddonController paymentAddonController = new PaymentAddonController();
            paymentAddonController.setLifeCycleOwner(lifeCycleOwner);
            paymentAddonController.executeAddonBtTask(allowSubscription, orderLineAddonList, purchaseSource, paymentViewModel, orderAmount,
                    paymentData.getBuyNow(), paymentMethod, productOrderId, tokenId, mDeviceId, activity, this);
        }

    }

    @Override
    public void onPaymentAddonComplete(String orderId) {
        paymentComplete(orderId);
    }

    public void paymentComplete(String orderId) {
        // Returns result 2000 with orderId and the method label, cleans up the Cardinal singleton
        // and finishes.
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", paymentMethod);
        setResult(2000, intent);
        Cardinal.getInstance().cleanup();
        finish();
    }

    @Override
    public void onPaymentAddonFailure(int errorId, String errorMessage) {
        // The error id is used as a failure type, so only the value of PAYMENT_ERROR_NO_MESSSAGE
        // suppresses the alert; the toast appears in every case.
        hideProgressDialog();
          onFinishMakePaymentFail(errorId);
          Toast.makeText(activity, "Payment FAILURE", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onTokenApiSuccess(ClientTokenDTO clientToken) {
        // A missing or empty token skips Google Pay readiness and the saved-card lookup and only
        // unlocks the screen.
        if (clientToken.getClientToken() != null && !clientToken.getClientToken().isEmpty()) {
            clientTokenDTO = clientToken;
            onFinishGetPaymentClientTokenSuccess();
        } else {
            showPaymentBackground();
            hideProgressDialog();
            hideProgress();
        }
    }

    @Override
    public void onTokenFailure(Exception error) {
        // Keeps the payment area dimmed and locked; only the progress dialog is dismissed.
        hidePaymentBackground();
        hideProgress();
    }

    @Override
    public void onSuccessCustomerCardDetails(CustomerClientIdResponse clientIdResponse) {
        Log.i(TAG, "Client Id response");
        // Stored before setCreditCardDetail runs because the tab checks read
        // customerClientIdResponse; a response without a customer leaves the card panels as they
        // were.
        customerClientIdResponse = clientIdResponse;
        showPaymentBackground();
        if (clientIdResponse != null && clientIdResponse.getCustomer() != null) {
            setCreditCardDetail(clientIdResponse);
        }
    }

    @Override
    public void onFailureCustomerCardDetails() {
        Log.i(TAG, "clientIdResponse in activity failed");
        // Clearing the flag makes setCreditCardDetail fall through to the CS card or the empty
        // entry form.
        isBraintreeCardRequired = false;
        showPaymentBackground();
        setCreditCardDetail(null);
    }

    private boolean isExistingCardExpired() {
        try {
            // Calendar months are zero-based, hence the +1.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

            // The expiry is split on the slash, month before it and year after it. Any failure to
            // split or parse, including missing details, counts as expired. A year above the
            // current one is never expired; in the current year a month before the current one is.
            String cardExpiryDate = csCardDetails.getExpiry();
            String[] expirySplit = cardExpiryDate.split("/");
            int expirtMonth = Integer.valueOf(expirySplit[0]);
            int expiryYear = Integer.valueOf(expirySplit[1]);
            if (expiryYear <= currentYear) {
                if (expirtMonth < currentMonth) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    private boolean isExistingBraintreeExpired() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;


            // Same rule as isExistingCardExpired, applied to the Braintree card's separate month
            // and year strings; a parse failure counts as expired.
            int expirtMonth = Integer.valueOf(braintreeDefaultCard.getExpirationMonth());
            int expiryYear = Integer.valueOf(braintreeDefaultCard.getExpirationYear());
            if (expiryYear <= currentYear) {
                if (expirtMonth < currentMonth) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    private String formatCardNumber(String cardNumber) {
        // Inserts " - " after every fourth character except at the end; for example 12345678
        // becomes 1234 - 5678 and 123456 becomes 1234 - 56.
        StringBuffer stringBuffer = new StringBuffer("");
        int count = 0;
        int length = cardNumber.length();
        while (count < length) {
            stringBuffer = stringBuffer.append(cardNumber.charAt(count));
            count++;
            if (count % 4 == 0 && (count != length)) {
                stringBuffer = stringBuffer.append(" - ");
            }
        }
        return stringBuffer.toString();
    }

    private String formatMonth(String month) {
        // Pads a single-digit month, so 3 becomes 03.
        return month.length() == 1 ? "0" + month : month;
    }

    /**
     * Card Details Extracted
     */
    private void setCreditCardDetail(CustomerClientIdResponse clientIdResponse) {
        // Starts by showing the saved-card panel; branches that find no usable card switch back to
        // the entry form through hideSavedCardLayout.
        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.GONE);
        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.VISIBLE);
        binding.paymentModule.txtChangeCard.setVisibility(View.VISIBLE);
        binding.paymentModule.txtChangeCard.setText(Html.fromHtml("Or use another card"));
        binding.paymentModule.txtYourorderUsercardtypeLabel.setTypeface(openSansRegularTypface);
        binding.paymentModule.txtYourorderUsercardtype.setTypeface(openSansRegularTypface);
        if (isBraintreeCardRequired) {
            if (clientIdResponse != null && clientIdResponse.getCustomer() != null
                    && clientIdResponse.getCustomer().getCreditCardDetail() != null) {
                braintreeDefaultCard = clientIdResponse.getCustomer().getCreditCardDetail();
                Log.i(TAG, "Setting braintree credit cards details");
                // An expired saved card is still shown, but with its expiry in the error colour
                // and the expired message visible; isCardNotExpired then keeps the place-order
                // button disabled.
                if (isExistingBraintreeExpired()) {
                    binding.paymentModule.txtYourorderExpiry.setTextColor(ContextCompat.getColor(activity,
                            R.color.error_msg_color));
                    binding.paymentModule.txtCardExpiredError.setVisibility(View.VISIBLE);
                } else {
                    binding.paymentModule.txtYourorderExpiry.setTextColor(ContextCompat.getColor(activity,
                            R.color.black));
                    binding.paymentModule.txtCardExpiredError.setVisibility(View.GONE);
                }
                braintreePaymentFlow = true;
                if (braintreeDefaultCard.getMaskedNumber() != null) {
                    binding.paymentModule.txtYourorderUsercardnumber.setText(formatCardNumber(braintreeDefaultCard.getMaskedNumber()));
                }
                if (braintreeDefaultCard.getCardType() != null) {
                    String cardTypebray = braintreeDefaultCard.getCardType();
                    binding.paymentModule.txtYourorderUsercardtype.setText(cardTypebray);
                    if (cardTypebray.equalsIgnoreCase("MASTERCARD")) {
                        binding.paymentModule.imgCardType.setImageDrawable(ContextCompat.getDrawable(activity,
                                R.drawable.ic_mastercard));
                    } else if (cardTypebray.equalsIgnoreCase("VISA")) {
                        binding.paymentModule.imgCardType.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_visa));
                    }
                }
                // The expiry is printed as month/year exactly as received.
                binding.paymentModule.txtYourorderExpiry.setText("Exp: " + braintreeDefaultCard.getExpirationMonth() + "/"
                        + braintreeDefaultCard.getExpirationYear());
                cardNumber = braintreeDefaultCard.getMaskedNumber() != null ? braintreeDefaultCard.getMaskedNumber() : null;
            } else {
                hideSavedCardLayout();
            }
        } else if (isCsCardRequired) {
            if (csCardDetails != null && csCardDetails.getMaskedPan() != null) {
                Log.i(TAG, "Setting CS credit cards details");
                if (isExistingCardExpired()) {
                    binding.paymentModule.txtYourorderExpiry.setTextColor(ContextCompat.getColor(activity,
                            R.color.error_msg_color));
                    binding.paymentModule.txtCardExpiredError.setVisibility(View.VISIBLE);
                } else {
                    binding.paymentModule.txtYourorderExpiry.setTextColor(ContextCompat.getColor(activity,
                            R.color.black));
                    binding.paymentModule.txtCardExpiredError.setVisibility(View.GONE);
                }
                if (csCardDetails.getMaskedPan() != null) {
                    binding.paymentModule.txtYourorderUsercardnumber.setText(formatCardNumber(csCardDetails.getMaskedPan()));
                }
                if (csCardDetails.getBrand() != null) {
                    String cardTypebray = csCardDetails.getBrand();
                    binding.paymentModule.txtYourorderUsercardtype.setText(cardTypebray);
                    if (cardTypebray.equalsIgnoreCase("MASTERCARD")) {
                        binding.paymentModule.imgCardType.setImageDrawable(ContextCompat.getDrawable(activity,
                                R.drawable.ic_mastercard));
                    } else if (cardTypebray.equalsIgnoreCase("VISA")) {
                        binding.paymentModule.imgCardType.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_visa));
                    }
                }
                // The CS expiry is printed as the single string from the instrument details.
                binding.paymentModule.txtYourorderExpiry.setText("Exp: " + csCardDetails.getExpiry());
                cardNumber = csCardDetails.getMaskedPan() != null ? csCardDetails.getBrand() : null;
            } else {
                hideSavedCardLayout();
            }
        } else {
            hideSavedCardLayout();
        }
        if (cardNumber != null) {
            binding.paymentModule.txtChangeCard.setVisibility(View.VISIBLE);
        }
        // Re-applies the default tab now that the saved card is known, so the card tab shows the
        // right panel.
        decideDefaultSelection();
        handlePlaceOrderButtonView(true);
    }

    public void hideSavedCardLayout() {
        setCvvLayoutVisibility(false);
        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
        binding.paymentModule.txtChangeCard.setVisibility(View.GONE);
    }

    public void setCvvLayoutVisibility(boolean falg) {
        // The CVV box opens only for a true flag while the card method is selected; showing it
        // re-validates, so the button waits for a three-digit CVV.
        if (falg && !payPalButtonSelected && !googlePaybuttonSelected) {
            isCvvLayoutVisible = true;
            binding.paymentModule.layoutCvv.setVisibility(View.VISIBLE);
            validatePlaceorderBtn(false);
        } else {
            isCvvLayoutVisible = false;
            binding.paymentModule.layoutCvv.setVisibility(View.GONE);
        }
    }


    private boolean isCardNotExpired() {
        // Change-card mode skips this check. With the entry form shown, a year after the current
        // one passes, otherwise the month must not be before the current one; while either spinner
        // shows its hint both values stay 0, so the check fails. With a saved card the gateway's
        // stored expiry decides.
        if (YourOrderUtility.isChangeCardDetailsClicked()) {
            return true;
        } else {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            if (binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE) {
                String yearPickerValue = binding.paymentModule.spnrYourorderCardyear.getSelectedItem().toString();
                String monthPickerValue = binding.paymentModule.spnrYourorderCardmonth.getSelectedItem().toString();
                int month = 0;
                int year = 0;
                if (!monthPickerValue.equalsIgnoreCase("MM") && !yearPickerValue.equalsIgnoreCase("YYYY")) {
                    year = Integer.valueOf(yearPickerValue);
                    month = Integer.valueOf(monthPickerValue);
                }
                if (year > currentYear) {
                    return true;
                } else {
                    if (month < currentMonth) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                if(isBraintreeCardRequired) {
                    return !isExistingBraintreeExpired();
                }else{
                    return !isExistingCardExpired();
                }

            }
        }
    }


    private boolean validateExipryDate(boolean flag) {
        // Only a month before the current one in the current year is rejected; a hint in either
        // spinner passes here.
        if (!binding.paymentModule.spnrYourorderCardmonth.getSelectedItem().toString().equalsIgnoreCase("MM")
                && !binding.paymentModule.spnrYourorderCardyear.getSelectedItem().toString().equalsIgnoreCase("YYYY")) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int year = Integer.parseInt(binding.paymentModule.spnrYourorderCardyear.getSelectedItem().toString());
            int month = Integer.parseInt(binding.paymentModule.spnrYourorderCardmonth.getSelectedItem().toString());

            if (year == currentYear && month < currentMonth) {
                if (flag) {
                    // 12 and 10 are the positions of MM and YYYY in the lists built by
                    // setMonthToMonthAdapter and setYearToYearAdapter, so the spinners return to
                    // their hints and the date error appears.
                    binding.paymentModule.spnrYourorderCardmonth.setSelection(12);
                    binding.paymentModule.spnrYourorderCardyear.setSelection(10);
                    binding.paymentModule.txtValidDateError.setVisibility(View.VISIBLE);
                }
                return false;
            }
            binding.paymentModule.txtValidDateError.setVisibility(View.GONE);
        }
        return true;
    }


    /**
     * Card type adapter
     */
    private void setCardTypeToCardTypeAdapter() {
        final List<String> list = new ArrayList<String>();
        list.add("MasterCard");
        list.add("Visa");
        // The hint entry comes last, after the two accepted types.
        list.add("Card Type");
        mCardTypeAdapter = new SpinnerHintAdapter(this, R.layout.spinner_text_view_with_color, list);
    }

    /**
     * Months adapter
     */
    private void setMonthToMonthAdapter() {
        final List<String> list = new ArrayList<String>();
        // Months 01 to 12 at positions 0 to 11, then MM at position 12.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        list.add("MM");
        mMonthAdapter = new SpinnerHintAdapter(this, R.layout.spinner_text_view_with_color, list);
    }

    /**
     * years adapter
     */
    private void setYearToYearAdapter() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Starting one year back and adding 1 to 10 gives the current year Y through Y+9, with
        // YYYY at position 10.
        year--;
        final List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 10; i++) {

            list.add(Integer.toString(year + i));

        }
        //For Empty year
        list.add("YYYY");
        mYearAdapter = new SpinnerHintAdapter(this, R.layout.spinner_text_view_with_color, list);
    }

    public Card getBraintreeCreditCardDetails() {
        Card mCreditCardDetails = new Card();
        try {
            // A saved card yields its masked number, stored expiry, card type and the literal CVV
            // XXX.
            if (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null) {
                mCreditCardDetails.setaAccountNumber(braintreeDefaultCard.getMaskedNumber());
                mCreditCardDetails.setbExpirationMonth(braintreeDefaultCard.getExpirationMonth());
                mCreditCardDetails.setcExpirationYear(braintreeDefaultCard.getExpirationYear());
                mCreditCardDetails.setdCvNumber("XXX");
                mCreditCardDetails.seteCardType(braintreeDefaultCard.getCardType());
            } else {
                // Otherwise Visa and MasterCard map to the fixed type codes shown and any other
                // detected type to an empty string; the typed number without spaces, the security
                // number and the spinner texts fill the rest. An exception leaves the fields set
                // so far and returns the partly filled object.
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        mCreditCardDetails.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        mCreditCardDetails.seteCardType("002");
                    } else {
                        mCreditCardDetails.seteCardType("");
                    }
                }
                mCreditCardDetails.setaAccountNumber(binding.paymentModule.edtYourorderCardnumber.getText().toString().
                        replaceAll("\\s+", ""));
                mCreditCardDetails.setdCvNumber(((EditText) findViewById(R.id.edt_yourorder_cardsecurityno)).getText().toString());
                mCreditCardDetails.setbExpirationMonth(((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).getSelectedItem().toString());
                mCreditCardDetails.setcExpirationYear(((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).getSelectedItem().toString());
            }
        } catch (Exception e) {
        }
        return mCreditCardDetails;
    }

    /**
     * Sets listeners
     */
    private void handleTextWatchers() {
        // The WebView exists only to read its default user-agent string for Cardinal;
        // runOnUiThread runs the block at once because onCreate is already on the main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    WebView myWebView = new WebView(activity);
                    WebSettings webSettings = myWebView.getSettings();
                    userAgent = webSettings.getUserAgentString();
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
        // Numeric keyboard and masked characters for the security number.
        binding.paymentModule.edtYourorderCardsecurityno.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.paymentModule.edtYourorderCardsecurityno.setTransformationMethod(PasswordTransformationMethod.getInstance());


        //Watcher that detects the card type and formats the card number
        TextWatcher textChangeWatcher = new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The type is recomputed from the digits on every change and the button is
                // disabled first; it is enabled again only through validatePlaceorderBtn once the
                // type is accepted and a non-past expiry is chosen on both spinners.
                cardType = Utils.GetCreditCardType(binding.paymentModule.edtYourorderCardnumber.getText().toString()
                        .replaceAll("\\s+", ""));
                binding.paymentModule.btnCardType.setVisibility(View.GONE);
                binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                handleYourOrderBtnBg(false);

                if (binding.paymentModule.edtYourorderCardnumber.getText().toString().length() <= 0) {
                    binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                    binding.paymentModule.btnCardType.setVisibility(View.GONE);
                }
                if (cardType != null && (cardType.equalsIgnoreCase("MasterCard") || cardType
                        .equalsIgnoreCase("Visa"))) {
                    binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                    binding.paymentModule.btnCardType.setVisibility(View.VISIBLE);
                    if (cardType.equalsIgnoreCase("MasterCard")) {
                        binding.paymentModule.cardTypeImg.setImageDrawable(ContextCompat.getDrawable(activity,
                                R.drawable.ic_mastercard));
                    } else if (cardType.equalsIgnoreCase("Visa")) {
                        binding.paymentModule.cardTypeImg.setImageDrawable(ContextCompat.getDrawable(activity, R
                                .drawable.ic_visa));
                    }
                    if (validateExipryDate(false) && validateSpinnerSelection()) {
                        validatePlaceorderBtn(payPalButtonSelected);
                    }
                } else if (cardType != null && cardType.equalsIgnoreCase("Unknown Card")) {
                    String number = binding.paymentModule.edtYourorderCardnumber.getText().toString().replaceAll("\\s+", "");
                    if (number.length() == 16) {
                        binding.paymentModule.cardTypeError.setVisibility(View.VISIBLE);
                        binding.paymentModule.btnCardType.setVisibility(View.GONE);
                    }
                }
            }

            //	groups the card number digits in blocks of four
            @Override
            public void afterTextChanged(Editable s) {
                isPaymentInfoAdded = true;
                // The first pass removes spaces that are not at positions 4, 9, 14 and so on, and
                // any space that ends the text. The second pass inserts a space before a digit
                // found at those positions, so typing 12345 becomes 1234 5. Editing the Editable
                // here fires the watchers again, and that second run finds nothing to change.
                for (int i = 0; i < s.length(); i++) {
                    if (space == s.charAt(i)) {
                        if ((i + 1) % 5 != 0 || (i + 1) == s.length()) {
                            s.delete(i, i + 1);
                            i--;
                        }
                    }
                }

                int digits = 4;
                for (int i = digits; i < s.length(); i += (digits + 1)) {
                    if ("0123456789".indexOf(s.charAt(i)) >= 0) {
                        s.insert(i, " ");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };

        binding.paymentModule.edtYourorderCardnumber.addTextChangedListener(textChangeWatcher);

        binding.paymentModule.edtYourorderCardnumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard hides it and validates the typed card; returning false lets
                // the default editor action still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.paymentModule.edtYourorderCardnumber.getWindowToken(), 0);
                    validateCardType();
                }
                return false;
            }

        });

        final TextWatcher textCSCWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The place-order button can only be enabled with a non-past expiry, both spinners
                // chosen and at least three characters; validateCardType then makes the final
                // call.
                if (validateExipryDate(false)) {

                    if (validateSpinnerSelection() && text.toString().length() >= 3) {
                        validateCardType();

                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    handleYourOrderBtnBg(false);
                }
            }

        };

        binding.paymentModule.edtYourorderCardsecurityno.addTextChangedListener(textCSCWatcher);

        binding.paymentModule.ecommerceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The background is set from the checkbox first, then overridden by the rule of
                // the selected method, so for card the other checks still apply.
                if (isChecked) {
                    handleYourOrderBtnBg(true);
                } else {
                    handleYourOrderBtnBg(false);
                }
                if (payPalButtonSelected || googlePaybuttonSelected) {
                    validatePlaceorderBtn(true);
                } else {
                    // validate other methods
                    validatePlaceorderBtn(false);
                }
            }
        });

        //cvv text watcher
        binding.paymentModule.editCvv.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The hint message shows under three characters; every change re-runs the card
                // rule, which includes the exact-length CVV check.
                if (text.toString().length() >= 3) {
                    binding.paymentModule.securityCodeMessage.setVisibility(View.GONE);
                } else {
                    binding.paymentModule.securityCodeMessage.setVisibility(View.VISIBLE);
                }
                validatePlaceorderBtn(false);
            }
        });

        binding.paymentModule.txtChangeCard.setOnClickListener(this);
        setCardTypeToCardTypeAdapter();
        setMonthToMonthAdapter();
        setYearToYearAdapter();
        mCardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.paymentModule.spnrYourorderCardmonth.setAdapter(mMonthAdapter);
        // Both spinners start on the getCount() position, which validateSpinnerSelection treats as
        // not chosen.
        binding.paymentModule.spnrYourorderCardmonth.setSelection(mMonthAdapter.getCount());
        addListenerToSpinner(binding.paymentModule.spnrYourorderCardmonth);
        binding.paymentModule.spnrYourorderCardyear.setAdapter(mYearAdapter);
        binding.paymentModule.spnrYourorderCardyear.setSelection(mYearAdapter.getCount());
        addListenerToSpinner(binding.paymentModule.spnrYourorderCardyear);

    }

    private void validateCardType() {
        // Typed digits and an accepted type are required; for MasterCard or Visa the full card
        // rule decides, otherwise the error shows and the button is disabled.
        if (cardType != null && !binding.paymentModule.edtYourorderCardnumber.getText().toString().isEmpty()) {
            if (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase
                    ("Visa")) {
                binding.paymentModule.cardTypeError.setVisibility(View.GONE);
                validatePlaceorderBtn(false);
            } else {
                binding.paymentModule.cardTypeError.setVisibility(View.VISIBLE);
                handleYourOrderBtnBg(false);
            }
        } else {
            handleYourOrderBtnBg(false);
        }
    }

    public void saveChangeCardDetailsValues() {
        // Stores the typed number without spaces, the security number and both spinner positions;
        // when setChangeCardDetailsValues restores the number, the formatting watcher puts the
        // spaces back.
        final int CardExpiryMonthPos = binding.paymentModule.spnrYourorderCardmonth.getSelectedItemPosition();
        final int CardExpiryYearPos = binding.paymentModule.spnrYourorderCardyear.getSelectedItemPosition();
        YourOrderUtility.setCardNumber(binding.paymentModule.edtYourorderCardnumber.getText().toString()
                .replaceAll("\\s+", ""));
        YourOrderUtility.setSecurityCode(binding.paymentModule.edtYourorderCardsecurityno.getText().toString());
        YourOrderUtility.setSpnrCardExpiryMonthPosition(CardExpiryMonthPos);
        YourOrderUtility.setSpnrCardExpiryYearPosition(CardExpiryYearPos);
    }

    /**
     * Spinner listener
     */
    private void addListenerToSpinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> idapter, View v, int position, long id) {
                // The first child is the selected view; a real month or year is drawn in black
                // while hint entries keep their colour.
                TextView tv = (TextView) idapter.getChildAt(0);
                if (tv != null) {
                    if (!tv.getText().toString().equalsIgnoreCase("MM") && !tv.getText().toString().equalsIgnoreCase("YYYY")) {
                        tv.setTextColor(Color.BLACK);

                    }
                }
                // Passing true resets both spinners to their hints when a past month of this year
                // is chosen; that reset itself fires this listener again.
                if (validateExipryDate(true)) {
                    if (validateSpinnerSelection()) {
                        validateCardType();

                    }
                } else {
                    handleYourOrderBtnBg(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void resetChangeCardDetailsValues() {
        // Re-setting the adapters returns both spinners to their hint positions and re-attaches
        // the validating listener.
        binding.paymentModule.spnrYourorderCardmonth.setAdapter(mMonthAdapter);
        binding.paymentModule.spnrYourorderCardmonth.setSelection(mMonthAdapter.getCount());
        addListenerToSpinner(binding.paymentModule.spnrYourorderCardmonth);
        binding.paymentModule.spnrYourorderCardyear.setAdapter(mYearAdapter);
        binding.paymentModule.spnrYourorderCardyear.setSelection(mYearAdapter.getCount());
        addListenerToSpinner(binding.paymentModule.spnrYourorderCardyear);
    }


    public void setChangeCardDetailsValues() {
        // The adapters are reset first so the saved positions apply to fresh spinners; a stored -1
        // keeps the hint and sets a prompt instead.
        isCvvLayoutVisible = false;
        binding.paymentModule.lnrlytYourorderGetcreditdetails.setVisibility(View.VISIBLE);
        binding.paymentModule.lnrlytYourorderShowcreditdetails.setVisibility(View.GONE);
        resetChangeCardDetailsValues();
        binding.paymentModule.edtYourorderCardnumber.setText(YourOrderUtility.getCardNumber());
        binding.paymentModule.edtYourorderCardsecurityno.setText(YourOrderUtility.getSecurityCode());
        final int spnrCardExpiryMonthPosition = YourOrderUtility.getSpnrCardExpiryMonthPosition();
        final int spnrCardExpiryYearPosition = YourOrderUtility.getSpnrCardExpiryYearPosition();
        if (spnrCardExpiryMonthPosition < 0) {
            binding.paymentModule.spnrYourorderCardmonth.setPrompt("Card Expiry Month");
        } else {
            binding.paymentModule.spnrYourorderCardmonth.setSelection(spnrCardExpiryMonthPosition);
        }
        if (spnrCardExpiryYearPosition < 0) {
            binding.paymentModule.spnrYourorderCardyear.setPrompt("Card Expiry Year");
        } else {
            binding.paymentModule.spnrYourorderCardyear.setSelection(spnrCardExpiryYearPosition);
        }
    }

    private void initiatePaymentOrder() {
        // Reset per attempt; set again by the Braintree card branches below.
        braintreePaymentFlow = false;
        try {
            // Without network, or while a submission is already in flight, nothing happens and no
            // message is shown.
            if ((NetworkManager.isNetworkAvailable(activity.getApplicationContext())) && !isClicked) {
                showProgress("Reserving products");
                isClicked = true;
                // Routes are tried in this order: PayPal, then the entry form (a new card, even if
                // a saved one exists), then the saved Braintree card, then the saved CS card.
                // Google Pay lands in the last branch, which only hides progress, because it is
                // started from onClick.
                if (payPalButtonSelected) {
                    getPaypalRequest();
                } else if (binding.paymentModule.lnrlytYourorderGetcreditdetails.getVisibility() == View.VISIBLE && !payPalButtonSelected
                        && !googlePaybuttonSelected) {
                    Log.i(TAG, "New Card Braintree flow");
                    tokenizeBraintreeCard(braintreeClient,is3dSecureRequired);
                    braintreePaymentFlow = true;
                } else if (isBraintreeCardRequired && !YourOrderUtility.isChangeCardDetailsClicked() && customerClientIdResponse != null
                        && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null && !payPalButtonSelected &&
                        !googlePaybuttonSelected) {
                    braintreePaymentFlow = true;
                    Log.i(TAG, "saved card flow");
                    // A zero total skips the nonce API and sends an empty nonce straight to
                    // onNonceReceived.
                    if (orderAmount == 0) {
                        onNonceReceived("");
                    } else {
                        if (braintreeDefaultCard.getToken() != null) {
                            // The stored card token is exchanged for a nonce; the reply arrives in
                            // onBraintreeNonceReceived and then passes through 3-D Secure.
                            new NonceApiController(activity, this).executeNonceApi(braintreeDefaultCard.getToken());
                        } else {
                            braintreeGenericErrorMsg(true);
                        }
                    }
                } else if (isCsCardRequired && !YourOrderUtility.isChangeCardDetailsClicked() && !payPalButtonSelected &&
                        !googlePaybuttonSelected) {
                    Log.i(TAG, "cs saved card");
                    hideProgress();
                    // The saved CS card is charged only when its instrument has durableToken yes
                    // and the JWT callback has already created csCardPaymentController; otherwise
                    // progress is just dismissed.
                    if (csPaymentInstrument != null && csPaymentInstrument.getDurableToken() != null && csPaymentInstrument.getDurableToken().equalsIgnoreCase("yes")) {
                        showProgress("Making purchase");
                        if(csCardPaymentController != null){
                            csCardPaymentController.setValues(orderLineAddonList, purchaseSource, paymentData, orderAmount, productOrderId,jwtToken,isVipHub);
                        }else{
                            hideProgress();
                        }
                    } else {
                        hideProgress();
                    }
                } else {
                    hideProgress();
                }
            }
        } catch (Exception e) {
            // Any exception frees the guard so the user can try again.
            isClicked = false;
        }
    }

    @Override
    public void onBraintreeNonceReceived(NonceResponse nonceResponse) {
        // The saved card's nonce goes through 3-D Secure like a newly typed card.
        if(nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null){

            Log.i(TAG, "nonce in activity " );
            execute3dSecureCard(nonceResponse.getTarget().getNonce());
        }else{
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onNonceFailure() {
        braintreeGenericErrorMsg(true);
    }

    public void tokenizeBraintreeCard(BraintreeClient braintreeClient, boolean is3dSecureEnabled) {
        try {
            is3dSecureRequired = is3dSecureEnabled;

            com.braintreepayments.api.Card mCard = new com.braintreepayments.api.Card();
            Card cards = getBraintreeCreditCardDetails();
            mCard.setNumber(cards.getaAccountNumber());
            // The spinner texts are joined with a slash, so month 03 and the chosen year become
            // 03/ followed by that year.
            mCard.setExpirationDate(cards.getbExpirationMonth() + "/" + cards.getcExpirationYear());
            mCard.setCvv(binding.paymentModule.edtYourorderCardsecurityno.getText().toString());

            CardClient cardClient = new CardClient(braintreeClient);
            // Successful tokenization continues with 3-D Secure on the new nonce instead of paying
            // directly.
            cardClient.tokenize(mCard, (cardNonce, error) -> {
                if (cardNonce != null) {
                    execute3dSecureCard(cardNonce.getString());
                } else {
                    braintreeGenericErrorMsg(true);
                }
            });
        } catch (Exception e) {

        }
    }

    public void execute3dSecureCard(String noncebt){
        // Requests 3-D Secure version 2 for orderAmount on the given nonce. performVerification
        // does the lookup and, without error, continuePerformVerification carries on, possibly
        // with a challenge; the result reaches onThreeDSecureSuccess or onThreeDSecureFailure
        // through the listener set here.
        ThreeDSecureRequest threeDSecureRequest = new ThreeDSecureRequest();
        threeDSecureRequest.setAmount(String.valueOf(orderAmount));
        threeDSecureRequest.setNonce(noncebt);
        threeDSecureRequest.setVersionRequested("2");
        threeDSecureRequest.setCardAddChallengeRequested(is3dSecureRequired);
        threeDSecureClient.setListener(PaymentActivity.this);
        threeDSecureClient.performVerification(activity, threeDSecureRequest, (request, error) ->{
            if (error == null) {
                threeDSecureClient.continuePerformVerification(activity, threeDSecureRequest, request);
            } else {
                braintreeGenericErrorMsg(true);
            }
        });
    }

    @Override
    public void onThreeDSecureSuccess(@NonNull ThreeDSecureResult threeDSecureResult) {
        // The verified card nonce is what onNonceReceived sends onward.
        CardNonce response = threeDSecureResult.getTokenizedCard();
        if(response != null){
            Log.i(TAG, "3D secure nonce " );
            onNonceReceived(response.getString());
        }else{
            Log.i(TAG, "3D secure nonce null");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onThreeDSecureFailure(@NonNull Exception error) {
        Log.i(TAG, "3D Secure failure");
        braintreeGenericErrorMsg(true);
    }

    @Override
    public void onTokenApiSuccess(String token) {
        // JWT path for the saved CS card: the token is kept for setValues in initiatePaymentOrder,
        // and Cardinal is initialised with it and the user agent captured earlier.
        jwtToken = token;
        showPaymentBackground();
        csCardPaymentController = new CsCardPaymentController(this);
        csCardPaymentController.initializeCardinal(token,userAgent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one; fetchParams is
        // not re-run.
        this.setIntent(intent);
    }

    public void threeDSecureFail() {
        // Public entry that can be called off the main thread; the failure handling is posted to
        // the UI thread because it touches dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFinishMakePaymentFail(PAYMENT_ERROR_GENERAL);
            }
        });
    }

    /**
     * CARDINAL CONFIGURATION
     */
    private void configureCardinal() {
        CardinalConfigurationParameters cardinalConfigurationParameters = new CardinalConfigurationParameters();
        // The app mode selects the Cardinal production or staging environment.
        if(Constants.getAppMode().equalsIgnoreCase("PROD")) {
            cardinalConfigurationParameters.setEnvironment(CardinalEnvironment.PRODUCTION);
        }else{
            cardinalConfigurationParameters.setEnvironment(CardinalEnvironment.STAGING);
        }
        cardinalConfigurationParameters.setRequestTimeout(8000);
        cardinalConfigurationParameters.setChallengeTimeout(5);

        // Lists the challenge render types passed to Cardinal: OTP, single select, multi select,
        // out-of-band and HTML.
        JSONArray rtArray = new JSONArray();
        rtArray.put(CardinalRenderType.OTP);
        rtArray.put(CardinalRenderType.SINGLE_SELECT);
        rtArray.put(CardinalRenderType.MULTI_SELECT);
        rtArray.put(CardinalRenderType.OOB);
        rtArray.put(CardinalRenderType.HTML);
        cardinalConfigurationParameters.setRenderType(rtArray);

        cardinalConfigurationParameters.setUiType(CardinalUiType.BOTH);

        UiCustomization uiCustomization = new UiCustomization();
        //Customization of the SDK UI can be done using UICustomization object available at the root of the SDK

        cardinalConfigurationParameters.setUICustomization(uiCustomization);

        // Cardinal is a singleton; paymentComplete calls cleanup on the same instance.
        Cardinal cardinal = Cardinal.getInstance();
        cardinal.configure(this, cardinalConfigurationParameters);

        Log.i(TAG, "CARDINAL CONFIGURE");

    }

    /**
     * Supplies the token held in clientTokenDTO to the Braintree clients; while that field is null
     * the callback is not invoked.
     */
    class CustomClientTokenProvider implements ClientTokenProvider {

        @Override
        public void getClientToken(@NonNull ClientTokenCallback clientTokenCallback) {
            if (clientTokenDTO != null) {
                clientTokenCallback.onSuccess(clientTokenDTO.getClientToken());
            }
        }
    }


    public void hideLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void setUpTermsView() {
        // The normal close returns 6000 with an empty intent, the same as back and the VIP banner
        // close.
        binding.paymentModule.paymentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(6000, intent);
                finish();
            }
        });

        String checkboxLabel = getResources().getString(R.string.yourorder_page_checkboxlabel);
        String textToLink = getResources().getString(R.string.terms_and_conditions);
        binding.paymentModule.eCommerceText.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the terms-and-conditions substring of the checkbox label is clickable; it opens
        // HyperLinkActivity with the IE or default e-commerce URL from prefs, chosen by location.
        SpannableString linkedText = SpannableString.valueOf(checkboxLabel);
        linkedText.setSpan(new NonUnderlinedClickableSpan(openSansBoldTypface) {
            public void onClick(View widget) {
                Intent intent1 = new Intent(PaymentActivity.this, HyperLinkActivity.class);
                String url = Utils.isLocationIE(PaymentActivity.this) ? Prefs.getPref
                        (Constants.MOBILEECOMMERCE_IE_KEY, PaymentActivity.this) : Prefs.getPref
                        (Constants.MOBILEECOMMERCE_KEY, PaymentActivity.this);
                intent1.putExtra("urlToLoad", url);
                startActivity(intent1);
            }
        }, checkboxLabel.indexOf(textToLink), checkboxLabel.indexOf(textToLink) + textToLink.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.paymentModule.eCommerceText.setText(linkedText);
        binding.paymentModule.eCommerceText.setLinkTextColor(ContextCompat.getColor(this, R.color.ColorPrimary));

        // Tapping elsewhere on the label toggles the checkbox, which triggers its validation
        // listener.
        binding.paymentModule.eCommerceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.paymentModule.ecommerceCheckbox.setChecked(!binding.paymentModule.ecommerceCheckbox.isChecked());
            }
        });
    }

    private void initVipRenewalData(AddOnResponse response, String primaryPayment){
        // When Constants.FIVE_PM equals 1 subscription is turned off and the renewal text hidden.
        if(Constants.FIVE_PM == 1){
            allowSubscription = false;
            binding.paymentButtonModule.vipRenewalText.setVisibility(View.GONE);
        }else {
            // The text is shown, and allowSubscription taken from the response, only with a VIP
            // purchase, a subscribable VIP, instruments that allow renewal for this method, and a
            // renewal date, validity and non-empty compliance text. isAllowVipRenewal also writes
            // allowSubscription as a side effect.
            if(isVipPurchaseSelected &&
                response.getVip() != null && response.getVip().isAllowSubscription() && paymentData != null && paymentData.getPaymentInstruments() != null && isAllowVipRenewal(paymentData.getPaymentInstruments(),primaryPayment) &&

                    response.getVip().getVipRenewalDate() != null && response.getVip().getVipOptInValidity() != null &&
                    response.getVip().getVipComplianceText() != null && !TextUtils.isEmpty(response.getVip().getVipComplianceText())) {
                allowSubscription = response.getVip().isAllowSubscription();
                binding.paymentButtonModule.vipRenewalText.setVisibility(View.VISIBLE);
            }else{
                binding.paymentButtonModule.vipRenewalText.setVisibility(View.GONE);
            }
            // The text is built even while hidden; any parse or format failure hides it.
            try {
                // Defaults to the pound sign unless the add-on summary supplies a currency.
                String currency = "\u00A3";
                String price, vipOptInValidDate, priceDaily;
                if (response.getAddonSummary() != null && response.getAddonSummary().getCurrency() != null) {
                    currency = Utils.getCurrencyType(response.getAddonSummary().getCurrency(), this);
                }
                price = currency + response.getVip().getPrice();
                // The renewal date arrives as a numeric string, is parsed to a long and formatted
                // as a date string.
                long timestamp = Long.parseLong(response.getVip().getVipRenewalDate());
                String vipRenewalDate = Utils.convertLongToDateString(timestamp, "yyyy-MM-d");

                // Price divided by the opt-in validity, to two decimals; for example 29.97 over 30
                // gives 1.00.
                priceDaily = currency + String.format("%.2f", response.getVip().getPrice()/Integer.parseInt(response.getVip().getVipOptInValidity()));

                // The literal word suffix in the pattern is replaced by the ordinal suffix that
                // Utils.getDayNumberSuffix returns for the day number.
                String renewalDate = Utils.convertGivenDateFormat(vipRenewalDate, "yyyy-MM-d", "d'suffix' MMM yyyy");
                String date = Utils.convertGivenDateFormat(vipRenewalDate, "yyyy-MM-d", "d");
                String day = Utils.getDayNumberSuffix(Integer.parseInt(date));
                vipOptInValidDate = renewalDate.replace("suffix", day);
                // When Constants.TTD equals 1 the compliance text is lower-cased with the US
                // locale.
                String text = 1 != Constants.TTD ? response.getVip().getVipComplianceText() : response.getVip().getVipComplianceText().toLowerCase(Locale.US);

                text += " " + getString(R.string.vip_renewal_text_see_full_t_and_c);

                textTermsVipRenewal(text, price, vipOptInValidDate,priceDaily);
            }catch (Exception e){
                e.printStackTrace();
                binding.paymentButtonModule.vipRenewalText.setVisibility(View.GONE);
            }
        }

    }

    private void textTermsVipRenewal(String text, String price, String vipOptInValidDate,String pricePerDay) {
        // Only the privacy-policy substring is linked; updateDrawState paints it in the link
        // colour and a semi-bold typeface.
        String privacyPolicy = getString(R.string.vip_renewal_privacy_policy_link);

        binding.paymentButtonModule.vipRenewalText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkedText = new SpannableString(text);

        linkedText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent1 = new Intent(PaymentActivity.this, HyperLinkActivity.class);
                String url = Utils.isLocationIE(PaymentActivity.this) ? Prefs.getPref
                        (Constants.MOBILEECOMMERCE_IE_KEY, PaymentActivity.this) : Prefs.getPref
                        (Constants.MOBILEECOMMERCE_KEY, PaymentActivity.this);
                intent1.putExtra("urlToLoad", url);
                intent1.putExtra("vipCheckoutTerms", true);
                startActivity(intent1);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(PaymentActivity.this));
            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        binding.paymentButtonModule.vipRenewalText.setText(linkedText);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(6000, intent);
        finish();
    }

    private Boolean isAllowVipRenewal(List<PaymentInstrument> paymentInstruments,String primaryPayment){
        // Renewal is allowed when an instrument of the chosen method allows subscription. For the
        // card method with no card instrument at all, the default instrument's flag decides
        // instead. Example: paypal allowing and card not allowing, with card chosen, gives false,
        // since a card instrument exists and blocks the fallback. The result is also stored in
        // allowSubscription.
        boolean isCard = false, isPaymentPaypal = false;

        for(int i = 0 ; i< paymentInstruments.size() ; i++){
            if(paymentInstruments.get(i).getType().equalsIgnoreCase(PaymentMethods.CARD)){
                isCard = true;
            }
            if(paymentInstruments.get(i).getType().equalsIgnoreCase(primaryPayment) && paymentInstruments.get(i).isAllowSubscription()){
                isPaymentPaypal = true;
                break;
            }
        }
        if(!isCard && !isPaymentPaypal && primaryPayment.equalsIgnoreCase(PaymentMethods.CARD)){
            for(int i = 0; i< paymentInstruments.size() ; i++){
                if(paymentInstruments.get(i).getDefault().equalsIgnoreCase("yes") && paymentInstruments.get(i).isAllowSubscription()){
                    isPaymentPaypal = true;
                    break;
                }
            }
        }
        allowSubscription = isPaymentPaypal;

        return isPaymentPaypal;
    }

}
