package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.NonUnderlinedClickableSpan;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.ui.component.CustomTouchDisableLayout;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

/**
 * This class handles Your Order Screen.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener,
        CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener,
        View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {
    private RelativeLayout paypalButton;
    private RelativeLayout gPayBtnPlaceYourOrder;
    private RelativeLayout payPalBtnPlaceYourOrder;
    private RelativeLayout vipGpayBtnPlaceYourOrder = null;
    private RelativeLayout vipPayPalBtnPlaceYourOrder = null;
    private RelativeLayout paymentPaypal;
    private RelativeLayout clearPayButton;
    private RelativeLayout klarnaButton;
    private RelativeLayout klarnaPaymentIcon;
    private RelativeLayout paypalWarningLayout;
    private LinearLayout layoutCvv;
    private LinearLayout layoutPromoDiscount;
    private LinearLayout payPalBtn;
    private LinearLayout payPalBtnLater;
    private LinearLayout vipPayPalBtn;
    private LinearLayout vipPayPalBtnLater;
    private LinearLayout singlePaypalBtnLayout;
    private LinearLayout paypalButtonsLayout;
    private LinearLayout vipPaypalButtonsLayout;
    private LinearLayout vipSinglePaypalBtnLayout;
    private LinearLayout mLytRemainingWalletBalance = null;
    public RelativeLayout mBtnYourOrder = null;
    private ProgressBar progressView;
    private CheckBox mAcceptEcom = null;
    private Checkout mCheckoutObj;
    private Typeface typeFaceBold;
    private CustomTouchDisableLayout mPaymentDetailLayout;
    private LinearLayout yourOrderLayout;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private boolean isPaymentNeedsToEnabled;
    private RelativeLayout mBtnYourOrderKp;
    private LinearLayout klarnaPaymentLyt;
    private LinearLayout clearPayLyt;
    private boolean is3dSecureRequired;
    private boolean jwtloaderRequired = false;
    private boolean gPayloaderRequired;
    private boolean isPaypalPaymentRequired = false;
    private boolean isKlarnaPaymentRequired = false;
    private boolean braintreePaymentRequired;
    public Boolean isValidPassengerData = true;
    private LinearLayout vipRadioBtnLayout;
    private LinearLayout vipAltPaymentLayout;
    private RelativeLayout vipBuyNowBtnParentLayout;
    private TextView buyNowWoVipButtonText;
    private TextView priceWithoutVipText;
    private RelativeLayout buyWithVipLayout;
    private RelativeLayout buyWithoutVipLayout;
    private VipSummary paymentTypeVipSummary;
    private View postageTextSeparator;
    private View walletPromoView;
    public boolean isPurchaseCapReached;
    private boolean isCvvLayoutVisible;
    private boolean isClearPayRequired;
    private int count;
    private boolean showVipNewUi;

    /**
     * To check availability of google pay button.
     *
     */
    private boolean checkGpayVisibility() {

        hidePaymentbackground();

        // Reset on every check.
        count = 0;

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo()
                .getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions()
                .getPaymentInstruments() != null) {

            hidePaymentbackground();

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = ((PaymentInstrument) mCheckoutObj.getUserInfo().getPaymentOptions()
                        .getPaymentInstruments().get(i)).getType();

                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("google_pay")) {

                    gPayloaderRequired = true;
                    // The JWT request inside this loop does not check login, unlike the fallback
                    // branch further down.
                    generateClientToken("token", 100058);
                    if (is3dSecureRequired) {
                        jwtloaderRequired = true;

                        if (paymentTypeVipSummary != null) {
                            // The VIP opt-in total takes priority over the order total whenever a
                            // VIP summary exists. String.valueOf turns a double of 45.5 into
                            // "45.5".
                            executeJwtTokenAPI(String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
                        } else {
                            executeJwtTokenAPI(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
                        }
                    }

                    // Returns on the first google_pay instrument, skipping the fallback token
                    // request and the logged-in JWT block below. The payment area is left dimmed
                    // and locked here.
                    return true;
                }
            }
        }

        // Asks for the client token with the other request code only when no Google Pay loader is
        // pending.
        if (!gPayloaderRequired) {
            generateClientToken("token", 1000100);
        }

        // Outside the Google Pay branch, the 3D Secure JWT is requested only for logged-in users.
        if (is3dSecureRequired && Utils.isUserloggedIn(this)) {
            jwtloaderRequired = true;

            if (paymentTypeVipSummary != null) {
                executeJwtTokenAPI(String.valueOf(paymentTypeVipSummary.getVipOptInFinalOrderAmount()));
            } else {
                executeJwtTokenAPI(String.valueOf(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            }
        }

        // The background is restored only when nothing is loading; otherwise this method leaves it
        // dimmed and untouchable.
        if (!gPayloaderRequired && !jwtloaderRequired) {
            showPaymentbackground();
            hideGpayBtnVisibility();
        }

        return false;
    }

    /**
     * To check availability of paypal button.
     */
    private void checkPaypalVisibility() {
        isPaypalPaymentRequired = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions() != null
                && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null
                && mCheckoutObj.getOrderSummary() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = ((PaymentInstrument) mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i)).getType();

                // PayPal is offered only for a strictly positive total, so a fully discounted
                // order of 0.00 falls back to card.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("paypal") && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0.00) {

                    isPaypalPaymentRequired = true;
                }
            }
        }

        if (isPaypalPaymentRequired) {
            paypalWarningLayout.setVisibility(View.GONE);
            paymentPaypal.setVisibility(View.VISIBLE);
            paypalButton.setVisibility(View.VISIBLE);

            // The split PayPal buttons need 30.00 <= total < 2000.00 and a non-IE build. For
            // example, 29.99 and 2000.00 both get the single button.
            if(mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null &&
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= 30.00 &&
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount() < 2000.00 && !Utils.isWowcherIE(this)) {
                paypalButtonsLayout.setVisibility(View.VISIBLE);
                vipPaypalButtonsLayout.setVisibility(View.VISIBLE);
                singlePaypalBtnLayout.setVisibility(View.GONE);
                vipSinglePaypalBtnLayout.setVisibility(View.GONE);
            } else {
                paypalButtonsLayout.setVisibility(View.GONE);
                vipPaypalButtonsLayout.setVisibility(View.GONE);
                singlePaypalBtnLayout.setVisibility(View.VISIBLE);
                vipSinglePaypalBtnLayout.setVisibility(View.VISIBLE);
            }
        } else {
            paypalButton.setVisibility(View.GONE);
            paypalButtonsLayout.setVisibility(View.GONE);
            vipPaypalButtonsLayout.setVisibility(View.GONE);
            singlePaypalBtnLayout.setVisibility(View.GONE);
            vipSinglePaypalBtnLayout.setVisibility(View.GONE);
            paypalWarningLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the space the PayPal tab takes in the layout.
            paymentPaypal.setVisibility(View.INVISIBLE);
            // With no PayPal, the selection moves back to the card tab.
            setCardSelection();
        }
    }

    private void checkKlarnaClearPayVisibility() {

        isKlarnaPaymentRequired = false;
        isClearPayRequired = false;

        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null && mCheckoutObj.getOrderSummary() != null) {

            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {

                String paymentMethod = ((PaymentInstrument) mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i)).getType();
                // Klarna also needs the feature flag and a total above zero.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("klarna") && FeatureFlags.isKlarnaRequired() && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0.00) {
                    isKlarnaPaymentRequired = true;
                }
                // Clearpay bounds are inclusive at both ends, so 0.04 and 1000.00 both qualify and
                // 0.03 does not.
                if (paymentMethod != null && paymentMethod.equalsIgnoreCase("clearpay") && mCheckoutObj.getOrderSummary().getFinalOrderAmount() >= 0.04 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() <= 1000.00) {
                    isClearPayRequired = true;
                }
            }

        }

        if (isKlarnaPaymentRequired) {
            klarnaButton.setVisibility(View.VISIBLE);
            klarnaPaymentIcon.setVisibility(View.VISIBLE);
        } else {
            klarnaButton.setVisibility(View.GONE);
            klarnaPaymentLyt.setVisibility(View.GONE);
            klarnaPaymentIcon.setVisibility(View.GONE);

            // Falls back to card only when the Klarna flag is on. Hiding Clearpay never changes
            // the selected tab.
            if(FeatureFlags.isKlarnaRequired())
            setCardSelection();

        }

        if (isClearPayRequired) {
            clearPayButton.setVisibility(View.VISIBLE);
        } else {
            clearPayButton.setVisibility(View.GONE);
            clearPayLyt.setVisibility(View.GONE);
        }
    }

    /**
     * This method will set default tab selection for credit card
     */

    public void setCardSelection() {
        // Has no effect until payments are enabled. Tab 2 is the card tab.
        if (isPaymentNeedsToEnabled) {
            checkPaymentSelectedTab(2);
            handlePlaceOrderButtonView(false);
        }
    }

    /**
     * Background to be hidden
     */
    private void hidePaymentbackground() {
        progressView.setVisibility(View.VISIBLE);
        yourOrderLayout.setAlpha(0.3F);
        mPaymentDetailLayout.setAlpha(0.1F);
        mPaymentDetailLayout.enableTouch(false);
        // The place-order button stays disabled for as long as the background is dimmed.
        validatePlaceorderBtn(false);
    }

    /**
     * Background to be shown
     */
    private void showPaymentbackground() {

        // Guarded because this can run before the progress view is bound.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        yourOrderLayout.setAlpha(1F);
        mPaymentDetailLayout.setAlpha(1F);
        mPaymentDetailLayout.enableTouch(true);
        // Only an alternative payment method re-enables the button here. The card path stays
        // disabled.
        validatePlaceorderBtn(googlePaybuttonSelected || payPalButtonSelected || klarnabuttonSelected || clearPayButtonSelected);
    }

    /**
     * This method will set total saving text to green colour.
     *
     */

    private void setTotalSavingReassuranceTextColor(TextView tv) {

        String reassuranceText = getResources().getString(R.string.yourorder_reassurance_text);
        Spannable word = new SpannableString(getResources().getString(R.string.yourorder_totalSaving_reassurance));
        // The span runs from 0 to the prefix string's length plus one, so the total-saving string
        // must be at least that long or setSpan throws IndexOutOfBoundsException. With a
        // 10-character prefix, the first 11 characters turn green.
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, reassuranceText.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(word);
    }

    /**
     * Method to enable or disable the purchase button
     *
     *
     */
    public void handleYourOrderBtnBg(boolean isInvalidPassengerData) {

        // The purchase button is enabled only when the VIP radio check passes, the purchase cap is
        // not reached and passenger data is valid.
        boolean isNewVipRadioButtonSelected = checkForNewVipRadioSelection(isInvalidPassengerData);

        // Returns whichever button the current payment method uses, so only that button is toggled
        // below.
        RelativeLayout selectedLayout = handleAltPaymentBg();

        if (isNewVipRadioButtonSelected && !isPurchaseCapReached && isValidPassengerData) {

            //Enabled background
            mBtnYourOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.dailyemail_subscriber_button));
            mBtnYourOrderKp.setBackgroundDrawable(getResources().getDrawable(R.drawable.dailyemail_subscriber_button));
            buyWithVipLayout.setAlpha(1.0f);
            buyWithoutVipLayout.setAlpha(1.0f);

            // Enable button
            selectedLayout.setOnClickListener(this);

            selectedLayout.setEnabled(true);
            mBtnYourOrder.setEnabled(true);

            // The PayPal sub-buttons follow their parent only when PayPal is the active method.
            if (selectedLayout == payPalBtnPlaceYourOrder) {
                payPalBtn.setEnabled(true);
                payPalBtnLater.setEnabled(true);
                singlePaypalBtnLayout.setEnabled(true);
            }

            if (showVipNewUi) {
                buyWithVipLayout.setEnabled(true);
                buyWithoutVipLayout.setEnabled(true);

                if (selectedLayout == vipPayPalBtnPlaceYourOrder) {
                    vipPayPalBtn.setEnabled(true);
                    vipPayPalBtnLater.setEnabled(true);
                    vipSinglePaypalBtnLayout.setEnabled(true);
                }

                buyNowWoVipButtonText.setTextColor(getResources().getColor(R.color.black));
                priceWithoutVipText.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            mBtnYourOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_subscribe));
            mBtnYourOrderKp.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_subscribe));
            buyWithVipLayout.setAlpha(0.3f);
            buyWithoutVipLayout.setAlpha(0.3f);
            // Disable button
            selectedLayout.setOnClickListener(null);
            selectedLayout.setEnabled(false);
            mBtnYourOrder.setEnabled(false);

            if (selectedLayout == payPalBtnPlaceYourOrder) {
                payPalBtn.setEnabled(false);
                payPalBtnLater.setEnabled(false);
                singlePaypalBtnLayout.setEnabled(false);
            }

            if (showVipNewUi) {
                buyWithVipLayout.setEnabled(false);
                buyWithoutVipLayout.setEnabled(false);
                buyNowWoVipButtonText.setTextColor(getResources().getColor(R.color.white_color));
                priceWithoutVipText.setTextColor(getResources().getColor(R.color.white_color));

                if (selectedLayout == vipPayPalBtnPlaceYourOrder) {
                    vipPayPalBtn.setEnabled(false);
                    vipPayPalBtnLater.setEnabled(false);
                    vipSinglePaypalBtnLayout.setEnabled(false);
                }
            }
        }

    }

    private RelativeLayout handleAltPaymentBg() {
        // In the two-button VIP layout, Klarna, Clearpay and card all share the VIP buy-now
        // button, and only Google Pay or PayPal show the radio group.
        if (showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {

            if (googlePaybuttonSelected || payPalButtonSelected) {
                vipRadioBtnLayout.setVisibility(View.VISIBLE);
                vipAltPaymentLayout.setVisibility(View.GONE);

                if (payPalButtonSelected) {
                    return vipPayPalBtnPlaceYourOrder;
                } else {
                    return vipGpayBtnPlaceYourOrder;
                }

            } else {
                vipRadioBtnLayout.setVisibility(View.GONE);
                vipAltPaymentLayout.setVisibility(View.VISIBLE);

                return vipBuyNowBtnParentLayout;
            }

        } else {

            if (googlePaybuttonSelected) {
                return gPayBtnPlaceYourOrder;
            } else if (payPalButtonSelected) {
                return payPalBtnPlaceYourOrder;
            } else if (klarnabuttonSelected || clearPayButtonSelected) {
                return mBtnYourOrderKp;
            }
        }
        // Card is the default when no alternative method is selected.
        return mBtnYourOrder;
    }

    private void setPromoWalletViewLayout(View view, int visibility) {

        // Visibility is applied before the check so the separator reflects the new state.
        view.setVisibility(visibility);

        // The separators show when either the wallet balance or the promo discount row is visible.
        if(mLytRemainingWalletBalance.getVisibility() == View.VISIBLE || layoutPromoDiscount.getVisibility() == View.VISIBLE) {
            walletPromoView.setVisibility(View.VISIBLE);
            postageTextSeparator.setVisibility(View.VISIBLE);
        } else {
            walletPromoView.setVisibility(View.GONE);
            postageTextSeparator.setVisibility(View.GONE);
        }
    }

    private void setCvvLayoutVisibility(boolean isVisible) {

        // CVV entry applies only to card payment and is hidden whenever any alternative method is
        // selected.
        if(isVisible && !payPalButtonSelected && !googlePaybuttonSelected && !klarnabuttonSelected && !clearPayButtonSelected) {
            isCvvLayoutVisible = true;
            layoutCvv.setVisibility(View.VISIBLE);
            // Showing the CVV field disables the place-order button.
            validatePlaceorderBtn(false);
        } else {
            isCvvLayoutVisible = false;
            layoutCvv.setVisibility(View.GONE);
        }

    }

    public void checkForCvvVisibility() {
        // Braintree payments skip the CVV check entirely.
        if(braintreePaymentRequired) {
            return;
        }

        if(Utils.isUserloggedIn(this)) {
            // The CVV field changes only for a logged-in user with a default card and a CVV check
            // setting. Otherwise it is left as it is.
            if(mCheckoutObj != null && mCheckoutObj.getUserInfo() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions() != null &&
                    mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() != null &&
                    mCheckoutObj.getUserInfo().getPaymentCvvCheck() != null) {

                if(mCheckoutObj.getUserInfo().getPaymentCvvCheck().isEnabled()) {
                    setCvvLayoutVisibility(true);
                } else {
                    setCvvLayoutVisibility(false);
                }
            }
        }
    }

    private void setUpTermsView() {
        final TextView eComTextTV = (TextView) findViewById(R.id.e_commerce_text);
        final String eComText = getResources().getString(R.string.yourorder_page_checkboxlabel);
        final String eComLink = getResources().getString(R.string.terms_and_conditions);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        eComTextTV.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString linkableString = SpannableString.valueOf(eComText);

        linkableString.setSpan(new NonUnderlinedClickableSpan(typeFaceBold) {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // The IE location reads a different terms URL preference.
                intent.putExtra("urlToLoad",
                        Utils.isLocationIE(YourOrderActivity.this) ? Prefs.getPref(
                                Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) : Prefs.getPref(
                                Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(intent);
            }
        }, eComText.indexOf(eComLink), eComText.indexOf(eComLink) + eComLink.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        eComTextTV.setText(linkableString);
        eComTextTV.setLinkTextColor(getResources().getColor(R.color.ColorPrimary));
        eComTextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//Toggles the checkbox when the label is tapped
                mAcceptEcom.setChecked(!mAcceptEcom.isChecked());
            }
        });

    }

    private boolean isUserAddressAvailable() {
        // Reads the checkout held by CheckoutController rather than mCheckoutObj.
        UserDetailsData userDetailsData = CheckoutController.getInstance(this).getCheckoutObj()
                .getUserDetailsData();

        boolean isAddressAvailable = false;
        if (userDetailsData != null) {
            // Any one non-null field of town, first address line or postcode counts as an address,
            // and an empty string counts too. With no user details the result is false.
            isAddressAvailable = userDetailsData.getTown() != null ||
                    userDetailsData.getAddressLine1() != null ||
                    userDetailsData.getPostcode() != null ? true : false;
        }
        return isAddressAvailable;
    }
}
