package com.caldetec.wowcher.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.TimerTask;

/**
 * Your Order page.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener,
        GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener,
        EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private String vipPaymentType = PaymentMethods.CARD;

    private LinearLayout mLayoutPaymentMode;

    private Checkout mCheckoutObj;

    private LinearLayout cardButton;
    private RelativeLayout mGpayButton;
    private RelativeLayout clearPayButton;
    private RelativeLayout paypalButton;
    private RelativeLayout klarnaButton;
    private RelativeLayout paypalWarningLayout;
    private RelativeLayout mTxtToPayBg;
    private RelativeLayout klarnaPaymentIcon;
    private TextView woVipTxtToPayLabel;
    protected CheckBox vipOrderSummaryCheckBox;

    private String cardNumber;

    private boolean vipOptedIn;
    private boolean isPaypalPaymentRequired = false;
    private boolean isKlarnaPaymentRequired = false;
    private boolean braintreePaymentRequired;
    private boolean isClearPayRequired;
    private boolean isPaymentNeedsToEnabled;
    private boolean is3dSecureRequired;
    private PaymentInstrument defaultCreditCard;
    private boolean isGpayExpressCheckoutButtonClicked;
    private boolean isExpressCheckoutVipBenefitsAlreadyConfigured;
    private TimerTask timerTask;
    private TextView vipRenewalText;
    private ProgressBar vipRenewalTextProgressBar;
    private TextView vipRenewalTextRadioButton;

    public boolean isPurchaseCapReached = false;

    /**
     * Refreshes the page from the current checkout object.
     */
    public void refreshPage(Object mCustomerClientIdResponse, boolean isFirstTime) {
        stopTimer();

        resetVipRadioSelection();

        // The VIP opt-in counts only while the VIP section is visible and the checkbox exists and
        // is ticked. A hidden section or a null checkbox always gives false.
        if (findViewById(R.id.vip_sub_layout).getVisibility() == View.VISIBLE && (vipOrderSummaryCheckBox != null) && vipOrderSummaryCheckBox.isChecked()) {
            vipOptedIn = true;
        } else {
            vipOptedIn = false;
        }
        mCheckoutObj = CheckoutController.getInstance(this).getCheckoutObj();

        isExpressCheckoutVipBenefitsAlreadyConfigured = false;

        // The express checkout user is logged out only on a refresh that follows a Google Pay
        // express click, never on the first load. The flag is cleared straight after, so this
        // happens at most once per click.
        if (isGpayExpressCheckoutButtonClicked) {
            if (!isFirstTime) {
                logoutExpressCheckoutUser();
            }
        }
        isGpayExpressCheckoutButtonClicked = false;
        setupExpressCheckoutViews(PaymentMethods.GOOGLE_PAY, true, false);

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentThreeDSCheck() != null)
            is3dSecureRequired = mCheckoutObj.getUserInfo().getPaymentThreeDSCheck().isEnabled();

        AbandonDealTracker.getInstance(this).executeAbandonApiCall(getAbandonEmailPayload(false),
                !isFirstTime);

        if (mCheckoutObj.getDeals() != null && mCheckoutObj.getDeals().size() != 0) {

            if (mCheckoutObj.getBasketReserveTimestamp() != null && !mCheckoutObj.getBasketReserveTimestamp().isEmpty()) {
                try {
                    // Both timestamps are parsed as whole numbers in the units
                    // Utils.getCurrentTimestamp returns. For example, 1000300 - 1000000 = 300
                    // left. A non-numeric or empty value throws, which the catch below treats the
                    // same as an expired reservation.
                    long diff = Long.parseLong(mCheckoutObj.getBasketReserveTimestamp()) - Long.parseLong(Utils.getCurrentTimestamp());
                    if (diff > 0) {
                        // The refresh and timer UI are posted 500 ms later on the main thread.
                        // diff is worked out before that delay, so it is already about 500 ms
                        // stale when it is used.
                        Handler myHandler = new Handler(Looper.getMainLooper());
                        myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have started finishing during the 500 ms delay.
                                // In that case no dialog or timer is set up.
                                if (!isFinishing()) {
                                    setUpDealRefresh(diff);
                                    if (Utils.isShowCheckoutTimer) {
                                        showCheckOutTimerDialog(diff);
                                        // The static flag is cleared once the dialog is shown.
                                        // Later refreshes only show it again if something sets the
                                        // flag back to true.
                                        Utils.isShowCheckoutTimer = false;
                                        Handler dismissHandler = new Handler(Looper.getMainLooper());
                                        dismissHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissTimerDialogAndStopTimer();
                                            }
                                        }, 3000);
                                    }
                                    showRefreshTimerLayout();
                                }
                            }
                        }, 500);
                    } else {
                        hideRefreshTimerLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideRefreshTimerLayout();
                }
            } else {
                hideRefreshTimerLayout();
            }

        } else {
            // Execution carries on after the redirect. The early return below stops it only when
            // the user info is missing too.
            redirectToEmptyBasket();
        }

        // Nothing more to show without user info and deals
        if (mCheckoutObj.getUserInfo() == null && (mCheckoutObj.getDeals() == null || mCheckoutObj.getDeals().size() == 0)) {
            return;
        }

        // The saved card is read only when Braintree payment is not required. When there are no
        // user info or payment options, cardNumber keeps its previous value. When there is no
        // default card or no card details, it becomes null.
        if (!braintreePaymentRequired) {
            if (mCheckoutObj.getUserInfo() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                if (defaultCreditCard != null && defaultCreditCard.getDetails() != null)
                    cardNumber = defaultCreditCard.getDetails().getMaskedPan();
                else
                    cardNumber = null;
            }
        }

        designShoppingBasket();
        if (Utils.isUserloggedIn(YourOrderActivity.this))
            designUserDetails();
        // The timer is started only when no task exists, so repeated refreshes do not start a
        // second one.
        if (timerTask == null) {
            startTimer();
        }
        designOrderSummary();
        handleLayoutOnLoginChange();
        designPaymentDetails(isFirstTime);
        // Renewal data follows the selected method, checked in the order Google Pay, PayPal,
        // Klarna, Clearpay, then card. With no saved instruments, all renewal views are hidden.
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            if (googlePaybuttonSelected) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
            } else if (payPalButtonSelected) {
                initVipRenewalData(PaymentMethods.PAYPAL);
            } else if (klarnabuttonSelected) {
                initVipRenewalData(PaymentMethods.KLARNA);
            } else if (clearPayButtonSelected) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
            } else {
                initVipRenewalData(PaymentMethods.CARD);
            }
        } else {
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
            vipRenewalTextProgressBar.setVisibility(View.GONE);
        }

        // The non-VIP label and highlighted background are used only for a logged-in non-VIP user,
        // in the two-button VIP layout, on the "MODERN" interface variant.
        if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)) && (Utils.isUserloggedIn(this)) && mCheckoutObj != null && mCheckoutObj.getVipSubscriptionDetails() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN") && !mCheckoutObj.getUserInfo().isVipUser()) {
            woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_non_vip_label));
            mTxtToPayBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_location_and_push_popup, null));
        } else {
            woVipTxtToPayLabel.setText(getResources().getString(R.string.yourorder_page_to_pay_label));
            // Resource id 0 removes any background set by the branch above.
            mTxtToPayBg.setBackgroundResource(0);
        }
    }

    /**
     * designing the View according to the payment details
     */
    private void designPaymentDetails(boolean isFirstTime) {
        if (Utils.isUserloggedIn(this)) {

            checkPaypalVisibility();

            checkKlarnaClearPayVisibility();
        } else {
            // When logged out, Klarna is always shown and Clearpay follows isClearPayRequired.
            // When logged in, the visibility checks above decide both.
            klarnaButton.setVisibility(View.VISIBLE);
            klarnaPaymentIcon.setVisibility(View.VISIBLE);
            if (isClearPayRequired) {
                clearPayButton.setVisibility(View.VISIBLE);
            } else {
                clearPayButton.setVisibility(View.GONE);
            }
        }
        //Default radio button selection
        if (isFirstTime) {
            if (!braintreePaymentRequired) {
                setCreditCardDetail(null);
            }

            // A default is taken from the saved instruments only when checkGpayVisibility returns
            // false. Otherwise no default is chosen here.
            if (!checkGpayVisibility()) {
                decideDefaultSelection();
                handlePlaceOrderButtonView(true);
            }
        } else {
            if (klarnabuttonSelected) {
                checkPaymentSelectedTab(4);
            }
            // A Clearpay selection that is no longer allowed drops back to card.
            if (clearPayButtonSelected) {
                if (isClearPayRequired) {
                    checkPaymentSelectedTab(5);
                } else {
                    setCardSelection();
                }
            }
            if (isClearPayRequired) {
                // The weight sum is 3 base tabs, plus 1 for Klarna and 1 for Clearpay. Both
                // available gives 5; neither gives 3.
                mLayoutPaymentMode.setWeightSum((isKlarnaPaymentRequired) ? 5 : 4);
            } else {
                mLayoutPaymentMode.setWeightSum((isKlarnaPaymentRequired) ? 4 : 3);
            }
        }

        // Each refresh assigns new listeners, and each replaces the one set before, so clicks
        // never stack. Renewal data is always updated, but the selection only changes and the page
        // only refreshes when payment is enabled. The tab numbers used are 1 Google Pay, 2 card, 3
        // PayPal, 4 Klarna, 5 Clearpay.
        cardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.CARD);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(2);
                    handlePlaceOrderButtonView(false);
                    // isFirstTime is false here, so the current selection is kept rather than
                    // re-derived from the saved default.
                    refreshPage(null, false);
                }
            }
        });

        mGpayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
                if (isPaymentNeedsToEnabled) {
                    resetVipRadioSelection();
                    checkPaymentSelectedTab(1);
                    handlePlaceOrderButtonView(false);
                    OmnitureTrackingManager.getInstance().trackGpayClick(getApplicationContext());
                    refreshPage(null, false);
                }
            }

        });

        clearPayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(5);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        klarnaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initVipRenewalData(PaymentMethods.KLARNA);
                if (isPaymentNeedsToEnabled) {
                    checkPaymentSelectedTab(4);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        paypalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The PayPal warning is hidden on any PayPal click, even when payment is not
                // enabled.
                paypalWarningLayout.setVisibility(View.GONE);
                initVipRenewalData(PaymentMethods.PAYPAL);
                if (isPaymentNeedsToEnabled) {
                    resetVipRadioSelection();
                    checkPaymentSelectedTab(3);
                    handlePlaceOrderButtonView(false);
                    refreshPage(null, false);
                }
            }

        });

        // Payment options are shown for a positive total, an applied wallet, or a basket of free
        // products only. Reaching the purchase cap hides them in every case.
        if ((mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0 || mCheckoutObj.isWalletApplied()
                || isBasketContainOnlyFreeProduct()) && !isPurchaseCapReached) {
            showPaymentLayout();
        } else {
            hidePaymentLayout();

        }

        checkForCvvVisibility();

        // Place order is validated with false only when none of the four alternative methods is
        // selected, that is, when card is the method.
        if (!payPalButtonSelected && !googlePaybuttonSelected && !klarnabuttonSelected && !clearPayButtonSelected) {
            validatePlaceorderBtn(false);
        } else {
            validatePlaceorderBtn(true);
        }
    }

    /**
     * Select payment mode by default based on the user choice.
     */
    private void decideDefaultSelectionInitial() {
        // The first instrument marked default decides the selection, and the loop stops there. If
        // none is marked default, all selection flags keep their previous values. Unlike
        // decideDefaultSelection, this ignores whether PayPal, Klarna or Clearpay are currently
        // available.
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions()
                    .getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i).isDefault()) {
                    String type = mCheckoutObj.getUserInfo().getPaymentOptions()
                            .getPaymentInstruments().get(i).getType();
                    // A null or unrecognised type falls through to card.
                    if (type != null && type.equalsIgnoreCase("google_pay")) {
                        googlePaybuttonSelected = true;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.GOOGLE_PAY;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("paypal")) {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = true;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.PAYPAL;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("klarna")) {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = true;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.KLARNA;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("clearpay")) {
                        // Clearpay is kept only for totals from 0.04 to 1000 inclusive. For
                        // example, 0.03 gives card, 1000.00 gives Clearpay, and 1000.01 gives
                        // card.
                        if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= .04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = true;
                            vipPaymentType = PaymentMethods.CLEARPAY;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.CARD;
                        break;
                    }
                }

            }

        }
    }

    /**
     * Select payment mode by default based on the user choice.
     */
    private void decideDefaultSelection() {
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions()
                    .getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i).isDefault()) {
                    String type = mCheckoutObj.getUserInfo().getPaymentOptions()
                            .getPaymentInstruments().get(i).getType();
                    if (type != null && type.equalsIgnoreCase("google_pay")) {
                        googlePaybuttonSelected = true;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.GOOGLE_PAY;
                        break;
                    } else if (type != null && type.equalsIgnoreCase("paypal")) {
                        // A saved PayPal default becomes card when PayPal is not currently
                        // offered. Klarna and Clearpay below fall back the same way.
                        if (isPaypalPaymentRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = true;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.PAYPAL;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else if (type != null && type.equalsIgnoreCase("klarna")) {
                        if (isKlarnaPaymentRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = true;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.KLARNA;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else if (type != null && type.equalsIgnoreCase("clearpay")) {
                        // Clearpay needs both the 0.04 to 1000 inclusive total and
                        // isClearPayRequired; otherwise card is used.
                        if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= .04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000 && isClearPayRequired) {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = true;
                            vipPaymentType = PaymentMethods.CLEARPAY;
                            break;
                        } else {
                            googlePaybuttonSelected = false;
                            payPalButtonSelected = false;
                            klarnabuttonSelected = false;
                            clearPayButtonSelected = false;
                            vipPaymentType = PaymentMethods.CARD;
                            break;
                        }
                    } else {
                        googlePaybuttonSelected = false;
                        payPalButtonSelected = false;
                        klarnabuttonSelected = false;
                        clearPayButtonSelected = false;
                        vipPaymentType = PaymentMethods.CARD;
                        break;
                    }
                }

            }

        }
        // Renewal data is re-initialised to match the selection just made, in the same order as in
        // refreshPage.
        if (mCheckoutObj != null
                && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {
            if (googlePaybuttonSelected) {
                initVipRenewalData(PaymentMethods.GOOGLE_PAY);
            } else if (payPalButtonSelected) {
                initVipRenewalData(PaymentMethods.PAYPAL);
            } else if (klarnabuttonSelected) {
                initVipRenewalData(PaymentMethods.KLARNA);
            } else if (clearPayButtonSelected) {
                initVipRenewalData(PaymentMethods.CLEARPAY);
            } else {
                initVipRenewalData(PaymentMethods.CARD);
            }
        } else {
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
        }
    }

}
