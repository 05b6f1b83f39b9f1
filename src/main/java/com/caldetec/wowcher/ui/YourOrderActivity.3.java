package com.caldetec.wowcher.ui;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.ArrayList;
import java.util.List;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener, TabSelectionListener
        , PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener,
        View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {
    private boolean braintreePaymentRequired;
    private CreditCards braintreeDefaultCard;
    private Checkout mCheckoutObj;
    private ScrollView scrollView;
    private TextView txtYourOrderProductShoppingBasketLabel;
    private LinearLayout expressCheckoutBasketRootLayout;
    private TextView txtExpressBasketTerms;
    private LinearLayout layoutExpressCheckoutGpayButton;
    private EditText edttxtExpressCheckoutEmail;
    private boolean isExpressCheckoutNewUserRegistered;
    /**
     * cardNumber holds the masked number restored to the saved card when the entry form is closed.
     */
    private String userInputEmail, cardNumber;
    private LinearLayout getCreditDetails;
    private TextView txtChangeCard;
    private LinearLayout layoutExpressCheckoutCardButtonLoggedIn, expressCheckoutBasketRootLayoutLoggedIn;
    private ImageView cardTypeImgExpressCheckoutLoggedIn;
    private TextView txtExpressBasketTermsLoggedIn, txtExpressCheckoutVipRenewalTextLoggedIn, txtExpressCheckoutPayAmountWithCardLoggedIn, txtJoinVipToSaveExtraExpressCheckoutLoggedIn, txtExpressCheckoutCardNumberLoggedIn;
    private LinearLayout layoutExpressCheckoutGpayButtonLoggedIn, layoutExpressCheckoutVipBenefits;
    private RelativeLayout layoutSwitchExpressCheckout;
    private SwitchCompat switchExpressCheckoutVipLoggedIn;
    private boolean payPalButtonSelected = false;

    /**
     * Flag set to true when clicking on Google Pay button.
     */
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private boolean isGpayExpressCheckoutButtonClicked, isCardExpressCheckoutButtonClickedLoggedIn;
    private VipSummary paymentTypeVipSummary;
    /**
     * Defaults to card until another payment type is chosen.
     */
    private String expressCheckoutLoggedInVipPaymentType = PaymentMethods.CARD;
    private boolean isGpayExpressCheckoutButtonClickedLoggedIn;
    private boolean vipOptedIn;

    /**
     * Always sets up the express views for Google Pay, passing false as the second argument.
     */
    private void showHideStickyGpayAndProceedToPaymentButton(boolean vipSwitchActionFlow) {
        setupExpressCheckoutViews(PaymentMethods.GOOGLE_PAY, false, vipSwitchActionFlow);
    }

    /**
     * Returns true only when the first instrument flagged as default has type CARD, compared
     * case-insensitively. The loop stops at the first default even if it is not a card. A null
     * anywhere in the chain, or an empty list, gives false.
     */
    private boolean checkDefaultCardPaymentMethodAndNoSavedCardForExpressCheckoutLoggedIn() {
        boolean showCardOptionForExpressCheckoutLoggedIn = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).isDefault()) { // if we have default payment method for express checkout
                    String mPreviousPaymentMethod = mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).getType();
                    if (mPreviousPaymentMethod != null && mPreviousPaymentMethod.equalsIgnoreCase(PaymentMethods.CARD)) {
                        showCardOptionForExpressCheckoutLoggedIn = true;
                    }
                    break;
                }
            }
        }
        return showCardOptionForExpressCheckoutLoggedIn;
    }

    /**
     * Returns true if any payment instrument is flagged as default. A null in the chain, or an
     * empty list, gives false.
     */
    private boolean checkDefaultPaymentMethodForExpressCheckoutLoggedIn() {
        boolean defaultPaymentMethodForExpressCheckout = false;
        if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments() != null) {
            for (int i = 0; i < mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().size(); i++) {
                if (mCheckoutObj.getUserInfo().getPaymentOptions().getPaymentInstruments().get(i).isDefault()) { // if we have default payment method for express checkout
                    defaultPaymentMethodForExpressCheckout = true;
                    break;
                }
            }
        }
        return defaultPaymentMethodForExpressCheckout;
    }

    private void initExpressCheckoutViewsForLoggedIn() {
        expressCheckoutBasketRootLayoutLoggedIn = findViewById(R.id.express_checkout_basket_view_layout_logged_in);

        txtExpressBasketTermsLoggedIn = findViewById(R.id.txt_express_basket_terms_logged_in);
        txtExpressCheckoutVipRenewalTextLoggedIn = findViewById(R.id.txt_express_checkout_vip_renewal_text_logged_in);
        txtExpressCheckoutPayAmountWithCardLoggedIn = findViewById(R.id.txt_express_checkout_pay_amount_with_card_logged_in);
        txtJoinVipToSaveExtraExpressCheckoutLoggedIn = findViewById(R.id.txt_join_vip_to_save_extra_express_checkout_logged_in);
        txtExpressCheckoutCardNumberLoggedIn = findViewById(R.id.txt_express_checkout_card_number_logged_in);
        cardTypeImgExpressCheckoutLoggedIn = findViewById(R.id.card_type_img_express_checkout_logged_in);
        layoutExpressCheckoutGpayButtonLoggedIn = findViewById(R.id.layout_express_checkout_gpay_button_logged_in);
        layoutExpressCheckoutCardButtonLoggedIn = findViewById(R.id.layout_express_checkout_card_button_logged_in);
        switchExpressCheckoutVipLoggedIn = findViewById(R.id.switch_express_checkout_vip_logged_in);
        layoutExpressCheckoutVipBenefits = findViewById(R.id.layout_express_checkout_vip_benefits);
        layoutSwitchExpressCheckout = findViewById(R.id.layout_switch_express_checkout);

        textTermsExpressCheckoutLoggedIn(getString(R.string.express_terms_logged_in));

        setSpananbleTextVipBenefitsExpressCheckout(true, false);
        layoutExpressCheckoutGpayButtonLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentSelectedTab(1);
                handlePlaceOrderButtonView(false);
                refreshPage(null, false);
                // Exactly one of the two logged-in express flags is true, recording which button
                // started the flow.
                isCardExpressCheckoutButtonClickedLoggedIn = false;
                isGpayExpressCheckoutButtonClickedLoggedIn = true;
                // The VIP choice is read from the switch at click time, so toggling the switch
                // alone never changes vipOptedIn.
                if (switchExpressCheckoutVipLoggedIn.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                if (vipOptedIn)
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_gpay_vip_initiated", null);
                else
                    OmnitureTrackingManager.getInstance()
                            .trackCustomLinks(YourOrderActivity.this, "sticky_checkout_gpay_initiated", null);

                // This runs before the price is computed below, which reads paymentTypeVipSummary.
                setExpressCheckoutLoggedInPaymentTypeVipSummary(expressCheckoutLoggedInVipPaymentType);
                // The progress indicator is shown before Google Pay is launched with the chosen
                // amount.
                showProgress("Reserving products");
                String finalOrderPrice;
                if (paymentTypeVipSummary != null) {
                    // Picks the amount Google Pay is asked to charge. If paymentTypeVipSummary is
                    // set, its VIP opt-in amount is used when the switch is on. Otherwise the
                    // order summary's own VIP summary is used when the switch is on and that
                    // summary exists. In every other case the plain final order amount is used.
                    finalOrderPrice = String.valueOf(vipOptedIn ? paymentTypeVipSummary.getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount());
                } else {
                    finalOrderPrice = String.valueOf(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null ? mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount() : mCheckoutObj.getOrderSummary().getFinalOrderAmount());
                }
                enableGooglePay(finalOrderPrice, null);

            }
        });
        layoutExpressCheckoutCardButtonLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPaymentSelectedTab(2);
                handlePlaceOrderButtonView(false);
                refreshPage(null, false);
                // Marks the card button as the starter of this flow and clears the Google Pay
                // flag.
                isCardExpressCheckoutButtonClickedLoggedIn = true;
                isGpayExpressCheckoutButtonClickedLoggedIn = false;
                if (switchExpressCheckoutVipLoggedIn.isChecked()) {
                    vipOptedIn = true;
                } else {
                    vipOptedIn = false;
                }
                if (vipOptedIn)
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_card_vip_initiated", null);
                else
                    OmnitureTrackingManager.getInstance()
                            .trackCustomLinks(YourOrderActivity.this, "sticky_checkout_card_initiated", null);
                setExpressCheckoutLoggedInPaymentTypeVipSummary(expressCheckoutLoggedInVipPaymentType);
                LinearLayout changeCard = findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
                // When the new-card entry form is open, the view reverts to the saved card before
                // ordering. The masked number is put back from cardNumber, the form is hidden and
                // the "use another card" link is shown again.
                if (getCreditDetails.getVisibility() == View.VISIBLE) {
                    YourOrderUtility.setChangeCardDetailsClicked(false);
                    // Any exception while restoring the masked number is ignored, so the view
                    // still switches back and the order is still placed.
                    try {
                        // Braintree checkouts keep the saved card in braintreeDefaultCard. Other
                        // checkouts keep it on the checkout's default credit card details.
                        if (braintreePaymentRequired && braintreeDefaultCard != null) {
                            braintreeDefaultCard.setMaskedNumber(cardNumber);
                        } else {
                            mCheckoutObj.getUserInfo().getPaymentOptions()
                                    .getDefaultCreditCard().getDetails().setMaskedPan(cardNumber);
                        }
                    } catch (Exception e) {
                    }
                    checkForCvvVisibility();
                    getCreditDetails.setVisibility(View.GONE);
                    validatePlaceorderBtn(false);
                    changeCard.setVisibility(View.VISIBLE);
                    txtChangeCard.setText(Html.fromHtml("Or use another card"));
                }
                // This is reached whether or not the entry form was open.
                placeYourOrder();
            }
        });
        switchExpressCheckoutVipLoggedIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutExpressCheckoutVipBenefits.setVisibility(View.VISIBLE);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_vip_toggledon", null);
                } else {
                    layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);
                    OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "sticky_checkout_vip_toggledoff", null);
                }
                // Recomputes the total for whichever express button is showing: card if the card
                // button is visible, otherwise Google Pay.
                setExpressCheckoutTotalToPayPriceLoggedIn(layoutExpressCheckoutCardButtonLoggedIn.getVisibility() == View.VISIBLE ? PaymentMethods.CARD : PaymentMethods.GOOGLE_PAY);
                // Posting defers the scroll until after the visibility change above has been laid
                // out.
                scrollView.post(() -> scrollView.smoothScrollTo(0, 1));


            }
        });

    }

    private void initExpressCheckoutViews() {
        txtYourOrderProductShoppingBasketLabel = findViewById(R.id.txt_yourorder_product_label);
        expressCheckoutBasketRootLayout = findViewById(R.id.express_checkout_basket_view_layout);
        txtExpressBasketTerms = findViewById(R.id.txt_express_basket_terms);
        layoutExpressCheckoutGpayButton = findViewById(R.id.layout_express_checkout_gpay_button);
        edttxtExpressCheckoutEmail = findViewById(R.id.edttxt_express_checkout_email);

        // set opt-in text
        textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_in));

        layoutExpressCheckoutGpayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, "express_checkout", null);
                // disable button while the email is validated and the user details are retrieved
                disableExpressCheckoutGpayButton();
                // Only the Google Pay flag is left set, so later payment callbacks treat this as a
                // Google Pay flow.
                payPalButtonSelected = false;
                klarnabuttonSelected = false;
                clearPayButtonSelected = false;
                googlePaybuttonSelected = true;
                isGpayExpressCheckoutButtonClicked = true;
                // log out any previous user on this device before express checkout
                logoutExpressCheckoutUser();
                // The email is trimmed before validation. On an invalid email or no network, the
                // button is re-enabled and the flow stops.
                if (Utils.isValidEmail(edttxtExpressCheckoutEmail.getText().toString().trim())) {
                    if (NetworkManager.isNetworkAvailable(YourOrderActivity.this)) {
                        showProgressDialog();
                        userInputEmail = edttxtExpressCheckoutEmail.getText().toString().trim();
                        // Kept in a shared static so later steps of the express flow can read the
                        // entered email.
                        Utils.expressCheckoutEmail = userInputEmail;
                        executeUserAccountRetrievalTask(userInputEmail);
                    } else {
                        enableExpressCheckoutGpayButton();
                        Toast.makeText(YourOrderActivity.this, R.string.cant_get_today_deal,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    enableExpressCheckoutGpayButton();
                    Toast.makeText(YourOrderActivity.this,
                            R.string.bubbletxt_validemail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void disableExpressCheckoutGpayButton() {
        layoutExpressCheckoutGpayButton.setEnabled(false);
        layoutExpressCheckoutGpayButton.setClickable(false);
        // Half opacity signals the disabled state. It is reset to full opacity when the button is
        // re-enabled.
        layoutExpressCheckoutGpayButton.setAlpha((float) 0.5);
    }

    /**
     * Also clears the new-user flag, so a later flow does not treat a previous registration as its
     * own.
     */
    private void logoutExpressCheckoutUser() {
        Utils.logoutExpressCheckoutUser(getApplicationContext(), false);
        isExpressCheckoutNewUserRegistered = false;
    }

    /**
     * Re-enabling also logs out, so every failure path leaves no express-checkout user signed in.
     */
    private void enableExpressCheckoutGpayButton() {
        layoutExpressCheckoutGpayButton.setEnabled(true);
        layoutExpressCheckoutGpayButton.setClickable(true);
        layoutExpressCheckoutGpayButton.setAlpha((float) 1.0);
        logoutExpressCheckoutUser();
    }

    /**
     * Assumes mCheckoutObj, its deals, and each deal's sub-category and names are non-null. A deal
     * counts as gambling only if both its name and its short name match.
     */
    private boolean isGamblingDealPresent() {
        List<Deal> deals = mCheckoutObj.getDeals();
        boolean isGambling = false;
        for (int i = 0; i < deals.size(); i++) {
            if (deals.get(i).getSubCategory().getName().equalsIgnoreCase("bingo-gambling") && deals.get(i).getSubCategory().getShortName().equalsIgnoreCase("gambling")) {
                isGambling = true;
                break;
            }
        }
        return isGambling;
    }

    /**
     * Express checkout is offered only when the config flag is on, no gambling deal is in the
     * basket, and the one-click instruments include one whose type matches, case-insensitively. A
     * missing or empty one-click list gives false.
     */
    private boolean isExpressCheckoutAvailable(String expressCheckoutButtonType) {
        if (Utils.configExpressCheckout && !isGamblingDealPresent()) {
            if (mCheckoutObj != null && mCheckoutObj.getUserInfo() != null) {
                if (mCheckoutObj.getUserInfo().getOneClickPaymentOptions() != null && mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments() != null && !mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments().isEmpty()) {
                    ArrayList<PaymentInstrument> mExpressCheckoutPaymentInstruments = mCheckoutObj.getUserInfo().getOneClickPaymentOptions().getPaymentInstruments();
                    for (int i = 0; i < mExpressCheckoutPaymentInstruments.size(); i++) {
                        if (mExpressCheckoutPaymentInstruments.get(i).getType().equalsIgnoreCase(expressCheckoutButtonType)) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }
}
