package com.caldetec.wowcher.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.KlarnaPaymentManager;
import com.caldetec.wowcher.util.KlarnaPaymentViewCallBackImpl;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;

/**
 * Checkout screen for choosing a payment method (card, PayPal, Google Pay, Klarna, Clearpay) and
 * placing the order, with an optional VIP add-on.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener,
        TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener,
        EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    public RelativeLayout mBtnYourOrder = null;
    private LinearLayout cardButton;
    private RelativeLayout paypalButton;
    private RelativeLayout mGpayButton;
    private RelativeLayout klarnaButton;
    private RelativeLayout clearPayButton;
    /**
     * At most one of these four flags is true, because checkPaymentSelectedTab clears the other
     * three whenever it sets one. When all four are false, card payment is the selected method.
     */
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private RelativeLayout gPayBtnPlaceYourOrder;
    private RelativeLayout vipGpayBtnPlaceYourOrder = null;
    private RelativeLayout payPalBtnPlaceYourOrder;
    private RelativeLayout vipPayPalBtnPlaceYourOrder = null;
    private RelativeLayout mBtnYourOrderKp;

    private TextView txtPaymentTypeConfirm;
    private LinearLayout klarnaPaymentLyt;
    private LinearLayout clearPayLyt;
    private LinearLayout getCreditDetails;

    /**
     * Set only in the Klarna branch of handlePlaceOrderButtonView, from its argument.
     */
    public boolean isKlarnaDefaultSelected;
    private boolean buyWithoutVip;
    private boolean buyWithVip;
    private RadioButton buyWithVipRadioBtn, buyWithoutVipRadioBtn;
    private TextView txtChangeCard;
    private String cardNumber;
    public boolean isPurchaseCapReached = false;
    private CreditCards braintreeDefaultCard;
    private CustomerClientIdResponse customerClientIdResponse;
    private boolean braintreePaymentRequired;
    private KlarnaPaymentViewCallBackImpl callBackKp;
    public KlarnaPaymentView paymentView;
    private ClearPayController clearPayController;
    private Checkout mCheckoutObj;
    private boolean isPaymentNeedsToEnabled;
    private VipSummary paymentTypeVipSummary;
    private boolean showVipNewUi;
    private LinearLayout vipRadioBtnLayout;
    private TextView vipRadioUsebtnText;
    private RelativeLayout radioSelectionWarningLyt;
    protected CheckBox vipOrderSummaryCheckBox;
    private boolean vipOptedIn;


    /**
     * Restyles the method buttons and shows the matching place-order button from the current
     * flags. The flags are tested in a fixed order (PayPal, Google Pay, Klarna, Clearpay, then
     * card), so the first true one wins. The tab logic runs again only when isKlarnaSelected is
     * true.
     */
    private void handlePlaceOrderButtonView(boolean isKlarnaSelected) {
        //logic to change the place order button for each payment methods
        if (payPalButtonSelected) {
            paypalButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            payPalBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            // The VIP variant of each place-order button is always shown or hidden together with
            // the plain one.
            vipPayPalBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(3);
            }

        } else if (googlePaybuttonSelected) {
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mBtnYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.VISIBLE);
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(1);
            }

        } else if (klarnabuttonSelected) {

            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.VISIBLE);

            isKlarnaDefaultSelected = isKlarnaSelected;
            if (isKlarnaSelected) {
                checkPaymentSelectedTab(4);
            }

        } else if (clearPayButtonSelected) {
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrder.setVisibility(View.GONE);
            // Clearpay uses the same place-order button as Klarna.
            mBtnYourOrderKp.setVisibility(View.VISIBLE);

            if (isKlarnaSelected) {
                checkPaymentSelectedTab(5);
            }

        } else {
            //By default. It will be Credit card payment type
            if (isPaymentNeedsToEnabled || isPurchaseCapReached) {
                cardButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
            } else {
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            }
            mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
            mBtnYourOrder.setVisibility(View.VISIBLE);
            payPalBtnPlaceYourOrder.setVisibility(View.GONE);
            vipPayPalBtnPlaceYourOrder.setVisibility(View.GONE);
            gPayBtnPlaceYourOrder.setVisibility(View.GONE);
            vipGpayBtnPlaceYourOrder.setVisibility(View.GONE);
            mBtnYourOrderKp.setVisibility(View.GONE);
            // The card tab is selected again only when a payment is needed and the cap is not
            // reached.
            if (isKlarnaSelected && isPaymentNeedsToEnabled && !isPurchaseCapReached) {
                checkPaymentSelectedTab(2);
            }
        }
    }

    // Tabs: 1 Google Pay, 2 credit card, 3 PayPal, 4 Klarna, 5 Clearpay
    private void checkPaymentSelectedTab(int paymentTabSelected) {
        switch (paymentTabSelected) {
            case 2:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                // The flags must be cleared before this call and before validation below, because
                // both read the current selection.
                checkForCvvVisibility();
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                cardButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));

                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                resetVipRadioSelection();
                // Card details typed earlier are put back when the change-card path is active.
                // Otherwise the code picks between the saved-card summary and the card entry form.
                if (YourOrderUtility.isChangeCardDetailsClicked()) {
                    setChangeCardDetailsValues();
                } else {
                    LinearLayout showCardDetailslyt = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
                    // The saved card from checkout is shown only when Braintree is not required
                    // and a masked PAN is present. A null anywhere along the user info chain
                    // counts as no saved card.
                    if (braintreePaymentRequired || mCheckoutObj.getUserInfo() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() == null ||
                            mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getMaskedPan() == null) {
                        // With Braintree required, the summary is shown only when the client-id
                        // response, its customer and a default Braintree card all exist. Otherwise
                        // the entry form is shown and the CVV row is hidden.
                        if (braintreePaymentRequired && customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && braintreeDefaultCard != null) {
                            getCreditDetails.setVisibility(View.GONE);
                            showCardDetailslyt.setVisibility(View.VISIBLE);
                            txtChangeCard.setVisibility(View.VISIBLE);
                        } else {
                            setCvvLayoutVisibility(false);
                            getCreditDetails.setVisibility(View.VISIBLE);
                            showCardDetailslyt.setVisibility(View.GONE);
                            txtChangeCard.setVisibility(View.GONE);
                        }
                    } else {
                        getCreditDetails.setVisibility(View.GONE);
                        showCardDetailslyt.setVisibility(View.VISIBLE);
                        txtChangeCard.setVisibility(View.VISIBLE);
                    }
                }
                // A known card number always makes the change-card link visible, overriding the
                // choice made above.
                if (cardNumber != null) {
                    txtChangeCard.setVisibility(View.VISIBLE);
                }

                // Field checks run only while the entry form is visible. An invalid expiry
                // disables the button without checking the card type.
                if (getCreditDetails.getVisibility() == View.VISIBLE) {
                    if (validateExipryDate(false)) {
                        validateCardType();
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                }

                validatePlaceorderBtn(false);
                break;
            case 3:
                payPalButtonSelected = true;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                txtPaymentTypeConfirm.setText("You will be redirected to PayPal to complete the payment.");
                txtPaymentTypeConfirm.setVisibility(View.VISIBLE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                resetPaymentViews();

                //resetting the VIP selection
                if (!isVipRadioSelected()) {
                    resetVipRadioSelection();
                }
                validatePlaceorderBtn(payPalButtonSelected);
                break;
            case 1:
                payPalButtonSelected = false;
                googlePaybuttonSelected = true;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                txtPaymentTypeConfirm.setText("Tap the 'Google Pay' button below and confirm your purchase.");
                txtPaymentTypeConfirm.setVisibility(View.VISIBLE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.GONE);
                //resetting the VIP selection

                if (!isVipRadioSelected()) {
                    resetVipRadioSelection();
                }
                resetPaymentViews();
                validatePlaceorderBtn(googlePaybuttonSelected);
                break;
            case 4:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = true;
                clearPayButtonSelected = false;
                handleYourOrderBtnBg(false);
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                klarnaPaymentLyt.setVisibility(View.VISIBLE);
                clearPayLyt.setVisibility(View.GONE);

                //create kp session and load view
                KlarnaPaymentManager klarnaPaymentManager = KlarnaPaymentManager.getInstance(this);
                klarnaPaymentManager.setPaymentView(paymentView);
                // The VIP radios are reset before the opt-in is read. The opt-in comes only from
                // the order-summary checkbox, and only while the VIP layout is visible.
                resetVipRadioSelection();
                callBackKp.setActivity(this, false);
                if (findViewById(R.id.vip_sub_layout).getVisibility() == View.VISIBLE && vipOrderSummaryCheckBox != null && vipOrderSummaryCheckBox.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                // A Klarna session is created or updated only for a logged-in user. An expired or
                // missing session gets a new one; otherwise the existing one is updated with the
                // current opt-in.
                if (Utils.isUserloggedIn(this)) {
                    if (isKlarnaSessionExpired()) {
                        klarnaPaymentManager.createKlarnaSession(mCheckoutObj, vipOptedIn, 1115, paymentTypeVipSummary);
                    } else {
                        klarnaPaymentManager.updateKlarnaSession(mCheckoutObj, false, vipOptedIn, 1116, paymentTypeVipSummary);
                    }
                }

                resetPaymentViews();
                //resetting the background
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                break;
            case 5:
                payPalButtonSelected = false;
                googlePaybuttonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = true;
                handleYourOrderBtnBg(false);
                txtPaymentTypeConfirm.setVisibility(View.GONE);
                klarnaPaymentLyt.setVisibility(View.GONE);
                clearPayLyt.setVisibility(View.VISIBLE);
                // A Clearpay checkout token is fetched only if the controller exists; the layout
                // is still shown either way.
                if (clearPayController != null) {
                    clearPayController.fetchCheckoutToken(mCheckoutObj, paymentTypeVipSummary);
                }
                resetPaymentViews();
                resetVipRadioSelection();
                //resetting the background
                paypalButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                mGpayButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                cardButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                klarnaButton.setBackground(getResources().getDrawable(R.drawable.bg_payment_type));
                clearPayButton.setBackground(getResources().getDrawable(R.drawable.selected_payment_type_bg));
                validatePlaceorderBtn(clearPayButtonSelected);
                break;
        }
    }

    /**
     * Returns true unless a stored Klarna timestamp, in epoch milliseconds, is no more than 47
     * hours old. 47 * 60 * 60 * 1000 = 169,200,000 ms. An empty or missing value counts as
     * expired. A timestamp in the future gives a negative difference and counts as valid.
     */
    private boolean isKlarnaSessionExpired() {
        boolean isSessionExpired = true;
        try {
            String timeStamp = Prefs.getPref("kpTimestamp", YourOrderActivity.this);
            if (!TextUtils.isEmpty(timeStamp) && ((System.currentTimeMillis() - Long.parseLong(timeStamp)) <= 47 * 60 * 60 * 1000L)) {
                //hours, minutes, seconds, milliseconds
                isSessionExpired = false;
            }
        } catch (Exception e) {
            // An unparsable timestamp is cleared, so the next check sees it as empty and reports
            // expired without throwing.
            Prefs.setPreferences(YourOrderActivity.this, "kpTimestamp", "");
            Log.e("TAG", "checkKpValidSession: " + e);
        }
        return isSessionExpired;
    }

    /**
     * Hides the card views when leaving the card tab. Entered card details are saved first so the
     * card tab can restore them.
     */
    private void resetPaymentViews() {
        Utils.hideSoftKeyboard(YourOrderActivity.this);
        saveChangeCardDetailsValues();
        LinearLayout showCardDetailslyt = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        LinearLayout layoutTermsNOrder = findViewById(R.id.layoutTermsNOrder);
        setCvvLayoutVisibility(false);
        showCardDetailslyt.setVisibility(View.GONE);
        txtChangeCard.setVisibility(View.GONE);
        getCreditDetails.setVisibility(View.GONE);
    }

    /**
     * Applies only to the new VIP UI with the "TWO_BUTTONS" layout and all radio views present.
     * Both radios are unchecked and deselected, both choice flags are cleared, and the warning and
     * prompt are shown so the user must choose again.
     */
    private void resetVipRadioSelection() {
        if (showVipNewUi && getVipLayout().equalsIgnoreCase("TWO_BUTTONS") && vipRadioBtnLayout != null && buyWithVipRadioBtn != null && buyWithoutVipRadioBtn != null) {
            buyWithVipRadioBtn.setSelected(false);
            buyWithVipRadioBtn.setChecked(false);
            buyWithoutVipRadioBtn.setSelected(false);
            buyWithoutVipRadioBtn.setChecked(false);
            buyWithVip = false;
            buyWithoutVip = false;
            radioSelectionWarningLyt.setVisibility(View.VISIBLE);
            vipRadioUsebtnText.setVisibility(View.VISIBLE);
        }
    }


}
