package com.caldetec.wowcher.ui;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PostalAddress;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the checkout screen. It handles card, PayPal and Google Pay payment, promo codes and
 * wallet, the VIP option, and the express checkout sticky bar for both guests and logged-in users.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {
    // <editor-fold defaultstate="collapsed" desc="fields">


    public static boolean isVipCheckBoxTouched;
    private String mBrainTreeDeviceData;
    private String mBrainTreeNonce;
    private Checkout mCheckoutObj;
    private CheckBox mChkUseWallet = null;
    private EditText mEdtAccNo = null;
    private EditText mEdtScurityNo = null;
    private TextView txtPromoCodeAlert;
    private TextView txtApplyPromoCode;
    private RelativeLayout layoutPromoCode;
    private EditText editPromoCode;
    private boolean isClicked;
    private String prevCustomerAuthToken;
    private ImageView homeButton;
    private LinearLayout getCreditDetails;
    private boolean isCardinalPaymentInProgress;
    private boolean braintreePaymentRequired;
    private CustomerClientIdResponse customerClientIdResponse;
    private DataCollector dataCollector;
    private CountDownTimer dealRefreshcountDownTimer;
    private TimerTask timerTask;
    private boolean isCvvLayoutVisible;
    private LinearLayout expressCheckoutBasketRootLayout;
    private RelativeLayout proceedBtnLayout;
    private RadioButton buyWithVipRadioBtn;
    private RadioButton buyWithoutVipRadioBtn;
    private LinearLayout expressCheckoutBasketRootLayoutLoggedIn;
    private LinearLayout layoutExpressCheckoutCardButtonLoggedIn;
    private LinearLayout layoutExpressCheckoutGpayButtonLoggedIn;
    private TextView txtYourOrderProductShoppingBasketLabel;
    private String currencySymbol;
    private boolean isGpayExpressCheckoutButtonClicked;
    private boolean isExpressCheckoutNewUserRegistered;
    private boolean isInFront;
    private String userInputEmail;
    private ScrollView scrollView;
    private RelativeLayout layoutSwitchExpressCheckout;
    private boolean isCardApiCalled;
    private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
    private boolean isGpayExpressCheckoutUiShownAlready;
    private boolean isCardExpressCheckoutUiShownAlready;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="init UI component">

    private void setupExpressCheckoutViews(String finalPaymentMethod, boolean isRefreshDataOnly, boolean isUiInitialApiDataResponse) {
        if (!Utils.isUserloggedIn(this) && isExpressCheckoutAvailable(finalPaymentMethod)) {
            // Posted so it runs after the pending layout pass. The one-pixel scroll produces a
            // scroll change on the newly shown guest layout.
            scrollView.post(() -> scrollView.smoothScrollTo(0, 1));
            setStickyBuyLayout();
            txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary_express_checkout_with_total_price, currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount())));
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.VISIBLE);
            proceedBtnLayout.setVisibility(View.GONE);
        } else if (Utils.isUserloggedIn(this) && !isUserHasVipMembership() && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && Utils.configExpressCheckoutLoginFlow && isCardApiCalled && checkDefaultPaymentMethodForExpressCheckoutLoggedIn(PaymentMethods.CARD)) {
            setStickyBuyLayout();
            setExpressCheckoutTotalToPayPriceLoggedIn(PaymentMethods.CARD);
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutCardButtonLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutGpayButtonLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            proceedBtnLayout.setVisibility(View.GONE);
            // The "shown" analytics event fires at most once per activity instance for each
            // button. The event name records whether the VIP switch layout was visible at that
            // moment.
            if(!isCardExpressCheckoutUiShownAlready) {
                isCardExpressCheckoutUiShownAlready = true;
                if (layoutSwitchExpressCheckout.getVisibility() == View.VISIBLE) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_shown", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_shown", null);
                }
            }
        } else if (Utils.isUserloggedIn(this) && !isUserHasVipMembership() && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && Utils.configExpressCheckoutLoginFlow && isCardApiCalled && (checkDefaultCardPaymentMethodAndNoSavedCardForExpressCheckoutLoggedIn() || !checkDefaultPaymentMethodForExpressCheckoutLoggedIn() || checkDefaultPaymentMethodForExpressCheckoutLoggedIn(PaymentMethods.GOOGLE_PAY))) {
            setStickyBuyLayout();
            setExpressCheckoutTotalToPayPriceLoggedIn(PaymentMethods.GOOGLE_PAY);
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.VISIBLE);
            layoutExpressCheckoutCardButtonLoggedIn.setVisibility(View.GONE);
            layoutExpressCheckoutGpayButtonLoggedIn.setVisibility(View.VISIBLE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            proceedBtnLayout.setVisibility(View.GONE);
            if(!isGpayExpressCheckoutUiShownAlready) {
                isGpayExpressCheckoutUiShownAlready = true;
                if (layoutSwitchExpressCheckout.getVisibility() == View.VISIBLE) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_shown", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_shown", null);
                }
            }
        } else {
            txtYourOrderProductShoppingBasketLabel.setText(getString(R.string.deal_summary));
            expressCheckoutBasketRootLayoutLoggedIn.setVisibility(View.GONE);
            expressCheckoutBasketRootLayout.setVisibility(View.GONE);
            // A data-only refresh leaves the proceed button as it was.
            if (isRefreshDataOnly) {
                return;
            }
            // The proceed button appears only on the first API data response, and only after the
            // card API has been called.
            if (isUiInitialApiDataResponse && isCardApiCalled) {
                proceedBtnLayout.setVisibility(View.VISIBLE);
            } else {
                proceedBtnLayout.setVisibility(View.GONE);
            }
        }
    }


    private void startExpressCheckoutGpayPayment() {
        enableGooglePay(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()), null);
    }

    public void executeSaveBillingAddressTask(GooglePayCardNonce gPayResult) {
        // Continue only with a Google Pay result and when one of two paths applies: a guest who
        // tapped the express Google Pay button and has just registered, or a logged-in user who
        // tapped it and has no saved address.
        if (gPayResult == null || (!isGpayExpressCheckoutButtonClicked || !isExpressCheckoutNewUserRegistered) && (!isGpayExpressCheckoutButtonClickedLoggedIn || isUserAddressAvailable())) {
            return;
        }
        UserDetailsData userDetails = CheckoutController.getInstance(this).getCheckoutObj().getUserDetailsData();
        String title;
        String email;
        PostalAddress gPayShippingAddress = gPayResult.getShippingAddress();

        String gPayShippingFullName;
        if (gPayShippingAddress.getRecipientName() != null && !TextUtils.isEmpty(gPayShippingAddress.getRecipientName())) {
            gPayShippingFullName = gPayShippingAddress.getRecipientName();
        } else {
            // Each missing address or name field falls back to "NA", so every key in the request
            // body always holds a non-empty value.
            gPayShippingFullName = "NA";
        }

        String firstName;
        String lastName;
        if (isGpayExpressCheckoutButtonClicked && isExpressCheckoutNewUserRegistered) {
            // Cleared here so that a later result for the same registration does not take this
            // branch again.
            isExpressCheckoutNewUserRegistered = false;
            email = userInputEmail;
            // Split on the first space, e.g. "Jane Ann Smith" gives first name "Jane" and last
            // name "Ann Smith". A single word such as "Jane" gives last name "NA".
            firstName = gPayShippingFullName.split(" ")[0];
            lastName = gPayShippingFullName.split(" ").length > 1 ? gPayShippingFullName.substring(gPayShippingFullName.indexOf(" ") + 1) : "NA";
            title = "Mr";
        } else if (isGpayExpressCheckoutButtonClickedLoggedIn && !isUserAddressAvailable()) {
            email = userDetails.getEmail();
            firstName = userDetails.getFirstName();
            if (userDetails.getLastName() != null && !TextUtils.isEmpty(userDetails.getLastName())) {
                lastName = userDetails.getLastName();
            } else {
                lastName = "NA";
            }
            // The stored last name is kept when present. The shipping name only fills it when it
            // is missing.
            if (lastName.equalsIgnoreCase("NA") && gPayShippingFullName.split(" ").length > 1) {
                lastName = gPayShippingFullName.substring(gPayShippingFullName.indexOf(" ") + 1);
            }
            if (userDetails.getTitle() != null && !TextUtils.isEmpty(userDetails.getTitle())) {
                title = userDetails.getTitle();
            } else {
                title = "Mr";
            }
        } else {
            email = "NA";
            firstName = "NA";
            lastName = "NA";
            title = "Mr";
        }

        String gPayShippingAddressLine1;
        if (gPayShippingAddress.getStreetAddress() != null && !TextUtils.isEmpty(gPayShippingAddress.getStreetAddress())) {
            gPayShippingAddressLine1 = gPayShippingAddress.getStreetAddress();
        } else {
            gPayShippingAddressLine1 = "NA";
        }

        String addressLine2;
        if (gPayShippingAddress.getLocality() != null && !TextUtils.isEmpty(gPayShippingAddress.getLocality())) {
            addressLine2 = gPayShippingAddress.getLocality();
        } else {
            addressLine2 = "NA";
        }

        String gPayShippingTown = "NA";
        if (gPayShippingAddress.getRegion() != null && !TextUtils.isEmpty(gPayShippingAddress.getRegion())) {
            gPayShippingTown = gPayShippingAddress.getRegion();
        }

        String postCode;
        if (gPayShippingAddress.getPostalCode() != null && !TextUtils.isEmpty(gPayShippingAddress.getPostalCode())) {
            postCode = gPayShippingAddress.getPostalCode();
        } else {
            postCode = "NA";
        }

        gPayShippingAddress.getCountryCodeAlpha2();

        JSONObject jsonBodyObj = new JSONObject();
        JSONObject userArray = new JSONObject();

        try {
            userArray.put("title", title);
            userArray.put("firstName", firstName);
            userArray.put("lastName", lastName);
            userArray.put("postcode", postCode);
            userArray.put("addressLine1", gPayShippingAddressLine1);
            userArray.put("addressLine2", addressLine2);
            if (gPayShippingTown != null && !TextUtils.isEmpty(gPayShippingTown)) {
                userArray.put("town", gPayShippingTown);
            } else {
                userArray.put("town", "NA");
            }
            userArray.put("email", email);
            jsonBodyObj.put("user", userArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerCommunicator serverCommunicator = new ServerCommunicator(this, this);
        try {
            // The request code 100012 tags this PUT so its response can be matched in the response
            // listener. Failures here are only logged, and the payment flow goes on.
            serverCommunicator.makePutRequest(ConstantsOld.getBaseUrl(this) + ConstantsOld.URL_USER_DETAILS, this, jsonBodyObj, Utils.getStandardHeaders(this, true), 100012, UserDetailsData.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void showPromocodeFromBranchLink() {
        if (Utils.isUserloggedIn(this) && !TextUtils.isEmpty(Utils.getBranchLinkPromocode())) {
            Drawable drawableUp = getResources().getDrawable(R.drawable.arrow_up);
            txtApplyPromoCode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
            layoutPromoCode.setVisibility(View.VISIBLE);
            editPromoCode.setText(Utils.getBranchLinkPromocode());
            // A promo code is not applied when the order total is zero or less and the wallet is
            // not in use. Otherwise it is applied with the current wallet checkbox state.
            if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 0 && !mCheckoutObj.isWalletApplied()) {
                txtPromoCodeAlert.setVisibility(View.VISIBLE);
                txtPromoCodeAlert.setText("Promo code can't be applied on this price");
            } else {
                txtPromoCodeAlert.setVisibility(View.GONE);
                applyOrRemovePromoCode(mChkUseWallet.isChecked(), false);
            }
        }
    }

    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.your_order_tool_bar);
        setSupportActionBar(toolbar);
        // With a non-null root, inflate attaches the layout to this new LinearLayout and returns
        // that LinearLayout. The wrapper becomes the custom view, and the lookups below search
        // inside it.
        View mCustomView = getLayoutInflater().inflate(R.layout.your_order_custom_tool_bar, new LinearLayout(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle("");
        ImageView backButton = mCustomView.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Add Omniture Tracking
                OmnitureTrackingManager.getInstance();
                OmnitureTrackingManager.trackContinueShopping(YourOrderActivity.this);
                YourOrderActivity.this.onBackPressed();
            }
        });

        homeButton = mCustomView.findViewById(R.id.home_continue_shopping);
        homeButton.setOnClickListener(this);

        View mainLayout = findViewById(R.id.lnrlyt_yourorder_main);
        addPaddingForEdgeToEdge(mainLayout, toolbar);

    }

    // </editor-fold>
    @Override
    protected void onDestroy() {
        // A guest who started express Google Pay is logged out when the screen is destroyed.
        if (isGpayExpressCheckoutButtonClicked) {
            logoutExpressCheckoutUser();
        }
        if (dealRefreshcountDownTimer != null) {
            dealRefreshcountDownTimer.cancel();
        }
        dismissTimerDialogAndStopTimer();
        WowcherActivity.app_killed = null;
        isVipCheckBoxTouched = false;
        // The card details must be saved before the flag is cleared below. Otherwise they are
        // lost.
        if (YourOrderUtility.isChangeCardDetailsClicked())
            saveChangeCardDetailsValues();
        WowcherActivity.isPaymentPageVisible = false;
        YourOrderUtility.setChangeCardDetailsClicked(false);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        isInFront = false;
        super.onPause();
        ((WowcherApplication)getApplication()).startActivityTransitionTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Don't reinitialize any content, if we are just returning from card payment
        if (isCardinalPaymentInProgress)
            return;

        WowcherActivity.isPaymentPageVisible = true;
        // If the customer auth token changed while the screen was away, for example through a
        // logout or another login, the screen is left. This applies only once a previous token has
        // been recorded.
        if (prevCustomerAuthToken != null && !prevCustomerAuthToken.equalsIgnoreCase(Utils.getCustomerAuthToken(this))) {
            onBackPressed();
            return;
        }
        isInFront = true;

        isClicked = false;
        mCheckoutObj = CheckoutController.getInstance(this).getCheckoutObj();

        // The timer is started only when no task exists yet.
        if (timerTask == null) {
            startTimer();
        }

        // Set values for Change credit card details dialog
        if (YourOrderUtility.isChangeCardDetailsClicked()) {
            saveChangeCardDetailsValues();
            setChangeCardDetailsValues();
        } else
            resetChangeCardDetailsValues();

        // Handle button visibility
        handlePlaceOrderButtonView(true);

        // Designing user details
        if (Utils.isUserloggedIn(this)) {
            designUserDetails();
        }
        // Remove inactive time
        ((WowcherApplication)getApplication()).stopActivityTransitionTimer();
        // The background markers are cleared only when the app came back within the abandoned-cart
        // limit. For example, a limit of 30 minutes is 1,800,000 ms. Longer absences keep the
        // markers set.
        if (Prefs.getPreferences(this, "your_order_app_background", Boolean.valueOf(false))) {
            long minToMilliseconds = TimeUnit.MILLISECONDS.convert(Constants.ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN, TimeUnit.MINUTES);
            long inAppBackgroundTime = calculateTimeDifference();
            if (inAppBackgroundTime < minToMilliseconds) {
                Prefs.remove(this, "app_background_start_timestamp");
                Prefs.remove(this, "your_order_app_background");
            }
        }
    }


    /**
     * Returns false until both radio buttons are bound.
     */
    private boolean isVipRadioSelected() {
        return buyWithoutVipRadioBtn != null && buyWithVipRadioBtn != null && (buyWithoutVipRadioBtn.isSelected() || buyWithVipRadioBtn.isSelected());
    }

    @Override
    public void onNonceReceived(String nonce) {
        showProgress("Completing purchase");
        mBrainTreeNonce = nonce;
        // Device data arrives through an asynchronous callback. Nothing here waits for it before
        // acknowledgePaymentReceipt runs.
        dataCollector.collectDeviceData(this, new DataCollectorCallback() {
            @Override
            public void onResult(@Nullable String deviceData, @Nullable Exception error) {
                mBrainTreeDeviceData = deviceData;
            }
        });
        acknowledgePaymentReceipt(false, null, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
        // The background start is recorded only when the whole app went to the background, not
        // when another screen of the app covers this one.
        if(Utils.isAppIsInBackground(this)) {
            Prefs.setPreferences(this, "your_order_app_background", Boolean.valueOf(Utils.isAppIsInBackground(this)));
            Prefs.setPreferences(this, "app_background_start_timestamp", new Date().getTime());
        }
    }

    public void saveChangeCardDetailsValues() {
        Spinner spnrExpiryMonth = this.findViewById(R.id.spnr_yourorder_cardmonth);
        int spnrMonthPos = spnrExpiryMonth.getSelectedItemPosition();
        Spinner spnrExpiryYear = this.findViewById(R.id.spnr_yourorder_cardyear);
        int spnrYearPos = spnrExpiryYear.getSelectedItemPosition();

        // Storing the entered card details
        YourOrderUtility.setCardNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
        YourOrderUtility.setSecurityCode(mEdtScurityNo.getText().toString());
        YourOrderUtility.setSpnrCardExpiryMonthPosition(spnrMonthPos);
        YourOrderUtility.setSpnrCardExpiryYearPosition(spnrYearPos);
    }

    public void setChangeCardDetailsValues() {
        isCvvLayoutVisible = false;
        getCreditDetails.setVisibility(View.VISIBLE);
        LinearLayout showCreditCardLayout = this.findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        showCreditCardLayout.setVisibility(View.GONE);
        // The fields are reset first so that the restored values below are the ones that remain.
        this.resetChangeCardDetailsValues();

        // Restoring the stored card details
        mEdtAccNo.setText(YourOrderUtility.getCardNumber());
        mEdtScurityNo.setText(YourOrderUtility.getSecurityCode());
        int preSelectedMonth = YourOrderUtility.getSpnrCardExpiryMonthPosition();
        int preSelectedYear = YourOrderUtility.getSpnrCardExpiryYearPosition();
        // A negative stored position means no month was chosen, so the prompt is shown instead of
        // a selection.
        if (preSelectedMonth < 0)
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardmonth)).setPrompt("Card Expiry Month");
        else
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(preSelectedMonth);

        if (preSelectedYear < 0)
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardyear)).setPrompt("Card Expiry Year");
        else
            ((Spinner) this.findViewById(R.id.spnr_yourorder_cardyear)).setSelection(preSelectedYear);

        // The masked card number is cleared only when neither a Braintree payment nor a client ID
        // response is in play. Any exception from the chain of getters, such as a missing default
        // card, is ignored.
        try {
            if (braintreePaymentRequired || customerClientIdResponse != null)
                return;
            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().setMaskedPan(null);
        } catch (Exception ignored) {
        }
    }

}
