package com.caldetec.wowcher.ui;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.BraintreeCardPaymentController;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.braintreepayments.api.GooglePayCardNonce;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalAccountNonce;
import com.braintreepayments.api.PayPalListener;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.UserCanceledException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private static final String TAG = "BRAINTREE_TAG";
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private boolean is3dSecureRequired;
    private boolean braintreePaymentRequired;
    private CustomerClientIdResponse customerClientIdResponse;
    private ThreeDSecureClient threeDSecureClient;
    private boolean vipOptedIn;
    private boolean isCardApiCalled;
    private Checkout mCheckoutObj;
    private PaymentMethodNonce paymentMethodNonceForExpressCheckoutLoggedInGpay;
    private boolean isGpayExpressCheckoutButtonClicked, isGpayExpressCheckoutButtonClickedLoggedIn, isCardExpressCheckoutButtonClickedLoggedIn;
    private Timer timer;
    private HashMap flightPassengerData;
    private TimerTask timerTask;
    public Boolean isValidPassengerData = true;
    private BraintreeCardPaymentController braintreeCardPaymentController;
    private boolean isClicked;
    private RelativeLayout flightDealWarningLyt;
    private LinearLayout clearPayLyt;
    private RelativeLayout lsFlightDealWarningLyt;

    private ClearPayController clearPayController;
    private VipSummary paymentTypeVipSummary;
    private TextView clearPayTerms;

    /* While flight passenger data is present, re-validate it every second */
    public void startTimer() {
        // Place Order stays blocked from this call until the first tick has checked the map, so a
        // pending validation can never look valid.
        if (flightPassengerData != null && !flightPassengerData.isEmpty()) {
            isValidPassengerData = false;
            timerTask = new TimerTask() {
                public void run() {

                    // Any single false value blocks the order. A null map on a later tick counts
                    // as valid.
                    if (flightPassengerData != null && flightPassengerData.containsValue(false)) {
                        isValidPassengerData = false;
                    } else {
                        isValidPassengerData = true;
                    }
                    // The timer thread cannot touch views, so the update is handed to the UI
                    // thread.
                    updatePlaceOrderBtnView(isValidPassengerData);
                    Log.d("startTimer", "run: ");
                }
            };
            timer = new Timer();
            // Delay 0 runs the first check at once, then every 1000 ms until stopTimer cancels it.
            timer.schedule(timerTask, 0, 1000);
        } else {
            // With no flight passengers both warnings are hidden and the order is treated as valid
            // straight away.
            flightDealWarningLyt.setVisibility(View.GONE);
            lsFlightDealWarningLyt.setVisibility(View.GONE);
            isValidPassengerData = true;
        }
    }

    private void updatePlaceOrderBtnView(boolean isValidPassengerData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This reads the parameter, a snapshot taken on the timer thread, not the field.
                if (isValidPassengerData) {
                    flightDealWarningLyt.setVisibility(View.GONE);
                    lsFlightDealWarningLyt.setVisibility(View.GONE);
                    // Only the four alternative payment buttons can enable Place Order here. With
                    // none selected, valid passengers still leave it disabled.
                    if (payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected) {
                        validatePlaceorderBtn(true);
                    } else {
                        validatePlaceorderBtn(false);
                    }
                } else {
                    // Only the main warning layout is shown on failure. The ls variant is only
                    // ever hidden here.
                    flightDealWarningLyt.setVisibility(View.VISIBLE);
                    handleYourOrderBtnBg(false);
                }
            }
        });
    }

    /**
     * Can be called more than once: both references are nulled after cancelling.
     */
    public void stopTimer() {
        Log.d("stopTimer", "run: ");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // region: Paypal Callbacks >>>

    @Override
    public void onPayPalSuccess(PayPalAccountNonce payPalAccountNonce) {
        if (payPalAccountNonce != null) {
            Log.i(TAG, "Wowcher paypal nonce");
            onNonceReceived(payPalAccountNonce.getString());
        } else {
            Log.i(TAG, "Wowcher paypal nonce ERROR");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onPayPalFailure(Exception error) {
        // A user cancel only hides the progress indicator and shows no failure dialog.
        if (error instanceof UserCanceledException) {
            Log.i(TAG, "Wowcher paypal USER CANCEL");
            hideProgress();
        } else {
            Log.i(TAG, "Wowcher paypal EXCEPTION");
            braintreeGenericErrorMsg(true);
        }
    }
    // <<< endregion Paypal Callbacks

    // region: Gpay Callbacks >>>

    @Override
    public void onGooglePaySuccess(PaymentMethodNonce paymentMethodNonce) {
        if (paymentMethodNonce != null) {
            Log.i(TAG, "Wowcher gpay nonce");
            // The cast assumes Google Pay always returns a card nonce. Any other subtype throws
            // ClassCastException.
            GooglePayCardNonce googlePayCardNonce = ((GooglePayCardNonce) paymentMethodNonce);

            // Logged-in express checkout without a stored address keeps the nonce and saves the
            // billing address first. The nonce is not submitted here in that case.
            if (isGpayExpressCheckoutButtonClickedLoggedIn && !isUserAddressAvailable()) {
                this.paymentMethodNonceForExpressCheckoutLoggedInGpay = paymentMethodNonce;
                executeSaveBillingAddressTask(googlePayCardNonce);
            } else {
                executeSaveBillingAddressTask(googlePayCardNonce);
                onNonceReceived(paymentMethodNonce.getString());
            }
        } else {
            if (isGpayExpressCheckoutButtonClicked) {
                enableExpressCheckoutGpayButton();
            }
            Log.i(TAG, "Wowcher gpay nonce error");
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onGooglePayFailure(Exception error) {
        Log.i(TAG, "Wowcher gpay  failure");
        // The express button is re-enabled on both cancel and failure so the user can try again.
        if (isGpayExpressCheckoutButtonClicked) {
            enableExpressCheckoutGpayButton();
        }
        if (error instanceof UserCanceledException) {
            hideProgress();
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                // The flag is cleared before tracking, so each express click reports at most one
                // aborted or failed event.
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_aborted", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_aborted", null);
                }
            }
        } else {
            if (isGpayExpressCheckoutButtonClickedLoggedIn) {
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_gpay_failed", null);
                }
            }
            braintreeGenericErrorMsg(true);
        }
    }
    // <<< endregion Gpay Callbacks

    // region: Express Checkout Credit Card Callbacks >>>

    public void onExpressCheckoutCardLoggedInException(boolean isExpressCheckoutCardButtonClickedLoggedIn, Exception exception) {
        // When the caller passes true the event is always tracked as a failure, whatever the
        // exception type.
        if (isExpressCheckoutCardButtonClickedLoggedIn) {
            if (isCardExpressCheckoutButtonClickedLoggedIn) {
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                if (vipOptedIn) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                } else {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                }
            }
        } else {
            if (exception instanceof UserCanceledException) {
                // Analytics fire only when the logged-in card express button started the flow. The
                // flag is reset so the event is sent once.
                if (isCardExpressCheckoutButtonClickedLoggedIn) {
                    isCardExpressCheckoutButtonClickedLoggedIn = false;
                    if (vipOptedIn) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_aborted", null);
                    } else {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_aborted", null);
                    }
                }
            } else {
                if (isCardExpressCheckoutButtonClickedLoggedIn) {
                    isCardExpressCheckoutButtonClickedLoggedIn = false;
                    if (vipOptedIn) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
                    } else {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
                    }
                }
            }
        }
    }


    // <<< endregion Express Checkout Credit Card Callbacks


    public void braintreeGenericErrorMsg(boolean toSetAlertDialog) {
        showPaymentbackground();
        hideProgress();

        // Clearing isClicked lets the user start another payment attempt after the error.
        isClicked = false;
        if (toSetAlertDialog) {
            purchaseFailAlert(0);
        }

    }

    // region: Braintree Callbacks >>>

    @Override
    public void onSuccessCustomerCardDetails(CustomerClientIdResponse clientIdResponse) {
        Log.i(TAG, "clientIdResponse reached  activity");
        // Stored even when null. isCardApiCalled is set on both success and failure, so it means
        // "answered", not "succeeded".
        this.customerClientIdResponse = clientIdResponse;
        isCardApiCalled = true;
        if (clientIdResponse != null && clientIdResponse.getCustomer() != null) {
            setCreditCardDetail(clientIdResponse);
            showHideStickyGpayAndProceedToPaymentButton(false);
        } else {
            setCreditCardDetail(null);
            showHideStickyGpayAndProceedToPaymentButton(false);
        }
    }

    @Override
    public void onFailureCustomerCardDetails() {
        Log.i(TAG, "clientIdResponse in activity failed");
        isCardApiCalled = true;
        // A failed card lookup also turns off the Braintree card requirement.
        braintreePaymentRequired = false;
        setCreditCardDetail(null);
        showHideStickyGpayAndProceedToPaymentButton(false);
    }

    @Override
    public void onBraintreeNonceReceived(NonceResponse nonceResponse) {
        // A null response, target or nonce all end in the same generic error dialog.
        if (nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null) {
            Log.i(TAG, "nonce in activity success");
            // The 3D Secure client and flag must be set before execute3dSecureCard, which runs
            // with whatever the controller currently holds.
            braintreeCardPaymentController.setThreeDSecureClient(threeDSecureClient);
            braintreeCardPaymentController.setIs3dSecureRequired(is3dSecureRequired);
            braintreeCardPaymentController.execute3dSecureCard(
                    nonceResponse.getTarget().getNonce(),
                    mCheckoutObj,
                    vipOptedIn,
                    paymentTypeVipSummary);
        } else {
            braintreeGenericErrorMsg(true);
        }
    }

    @Override
    public void onNonceFailure() {
        // Only logged-in card express checkout is tracked. Every nonce failure still shows the
        // error dialog.
        if (isCardExpressCheckoutButtonClickedLoggedIn) {
            isCardExpressCheckoutButtonClickedLoggedIn = false;
            if (vipOptedIn) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_vip_failed", null);
            } else {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "sticky_checkout_card_failed", null);
            }
        }
        braintreeGenericErrorMsg(true);
    }

    // endregion Braintree Callbacks

    private void setClearPayTerms() {
        // Hidden at the start, and again in the catch, so a failure building the text never leaves
        // the layout visible.
        clearPayLyt.setVisibility(View.GONE);
        try {
            clearPayTerms.setMovementMethod(LinkMovementMethod.getInstance());
            String moreInfo = this.getResources().getString(R.string.more_info);
            String text = this.getResources().getString(R.string.clear_pay_payment_terms) + " " + moreInfo;
            SpannableString spannableStr = SpannableString.valueOf(text);
            ClickableSpan termsandcondition = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The link does nothing until a ClearPayController has been assigned.
                    if (clearPayController != null)
                        clearPayController.openDialog();
                }

                // Underlines the link and colours it black
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(getResources().getColor(R.color.black));

                }
            };
            // Make the "more info" part of the text clickable
            int index = text.indexOf(moreInfo);
            spannableStr.setSpan(termsandcondition, index, index + moreInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clearPayTerms.setText(spannableStr);
        } catch (Exception e) {
            clearPayLyt.setVisibility(View.GONE);
        }
    }

}
