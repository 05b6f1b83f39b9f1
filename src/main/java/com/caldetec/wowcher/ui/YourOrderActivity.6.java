package com.caldetec.wowcher.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.ui.component.CustomTouchDisableLayout;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.KlarnaPaymentViewCallBackImpl;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView;

/**
 * Checkout screen for a single order. It registers itself as the listener for clicks, check
 * changes, sign-in, login tabs, PayPal, Google Pay, saved Braintree nonces, email opt-out,
 * scrolling, VIP status and flow completion, so one instance handles callbacks from all of these.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener,
        TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener,
        BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener,
        VipStatusListener, FlowCompletionListener {

    private Checkout mCheckoutObj;
    private TextView txtPromoCodeDiscount;
    private TextView txtPromoCodeAlert;
    private TextView txtPromoCode;
    private TextView txtWallet;
    private TextView txtMarketCreditAlert;
    private EditText editPromoCode;
    private RelativeLayout informationTooltip;
    private TextView txtYourorderVipWelcomeDiscountLabel;
    private TextView txtVipAdminFeeDiscountValue;
    private TextView txtPromoCodeLabel;
    private LinearLayout lnVipAdminFeeDiscountLyt;
    public LoginRegisterView loginRegisterView;
    protected LinearLayout vipLayout;

    private TextView txtTotalPrice;
    private TextView totalSavingReassuranceText;
    private TextView totalSavingAmountText;
    private TextView txtTotalToPayLabel;
    private RelativeLayout mBtnYourOrderKp;
    private LinearLayout singlePaypalBtnLayout;
    private LinearLayout paypalButtonsLayout;
    private RelativeLayout paypalWarningLayout;
    private RelativeLayout clearPayButton;
    private RelativeLayout paypalButton;
    private RelativeLayout klarnaButton;
    private RelativeLayout mGpayButton;
    private RelativeLayout payPalBtnPlaceYourOrder;
    private RelativeLayout payWithGooglepay;
    private RelativeLayout paymentPaypal;
    private RelativeLayout gPayBtnPlaceYourOrder;
    private RelativeLayout gpayMarkLayout;
    private RelativeLayout klarnaPaymentIcon;
    private LinearLayout cardButton;
    private ImageView vipOrderSummaryInfoImg;
    private ImageView vipHubOrderSummaryInfoImg;
    private RelativeLayout ls_layoutLoginRegisterWarning;
    private RelativeLayout flightDealWarningLyt;
    private RelativeLayout lsFlightDealWarningLyt;

    private CustomTouchDisableLayout mPaymentDetailLayout;

    private LinearLayout layoutSubTotal;
    private LinearLayout layoutCvv;
    private RelativeLayout layoutPromoCode;
    private RelativeLayout layoutHeaderWarning;
    private TextView txtHeaderWarning;
    private LinearLayout adminFeeLay;
    private TextView adminFeeTV;
    private TextView postagePricingTV;
    private ImageView imgExclamation;
    private RelativeLayout layoutPurchaseCapWarning;
    private RelativeLayout lsLayoutPurchaseCapWarning;
    private RelativeLayout cvvMessageLayout;
    private TextView loginRegisterWarningText;
    private TextView lsLoginRegisterWarningText;
    /**
     * Read once by initGlobalViews to choose which warning to show and whether payment is enabled,
     * so it must be set before that method runs.
     */
    public boolean isPurchaseCapReached;
    private TextView purchaseCapWarningText;
    private LinearLayout layoutYourDetails;
    private TextView txtApplyPromoCode;
    private LinearLayout btnApplyPromoCode;
    private LinearLayout linearLayoutPromoCode;
    private View viewFadedPromo;
    private LinearLayout layoutPromoCodeChild;
    private RelativeLayout marketingCreditMessage;
    private TextView marketingCreditMessageText;

    //Labels
    private TextView postageAmountText;
    private TextView postageTooltipReassuranceText;
    private LinearLayout totalSavingReassuranceLyt;
    private LinearLayout layoutGiftPackInclPostage;
    private TextView giftpackInclPostageAmountText;
    private TextView giftpackInclPostageLabel;
    private RelativeLayout layoutLoginRegisterWarning; //This is for registered and logged out user
    private RelativeLayout payment_warning_lyt;        //This is for payment warning
    private FrameLayout layoutWallet;

    /**
     * Holds the value from Utils.GetCreditCardType for the digits typed so far. It can be null,
     * and only "MasterCard", "Visa" and "Unknown Card" are acted on.
     */
    private String cardType;
    private ImageView cardTypeImg;
    private TextView cardTypeError;
    private RelativeLayout cardTypeButton;

    private TextView mTxtToPay;
    private RelativeLayout mTxtToPayBg;
    private TextView mTxtWalletRemaining;

    private Button mBtnChangeAddressDetails;

    private TextView txtAddress;
    private TextView txtAddressLabel;
    private TextView txtEmail;
    private TextView txtFirstName;
    private TextView txtChangeCard;
    private TextView txtPaymentTypeConfirm;
    private View postageTextSeparator;

    private TextView txtSurname;
    private GoogleSignInView googleSignInView;

    private ProgressBar progressView;
    private boolean showVipNewUi;
    public KlarnaPaymentView paymentView;
    private LinearLayout layoutWalletInner;
    private LinearLayout layoutTermsNOrder;
    private LinearLayout payPalBtn;
    private LinearLayout payPalBtnLater;
    //Delivery fields
    private LinearLayout layoutPaymentDetails;
    private LinearLayout klarnaPaymentLyt;
    private TextView clearPayTerms;
    private LinearLayout clearPayLyt;
    private Typeface typeFaceRegular;
    /**
     * Cached copy of "logged in and purchase cap not reached", worked out in initGlobalViews.
     */
    private boolean isPaymentNeedsToEnabled;
    private KlarnaPaymentViewCallBackImpl callBackKp;
    /**
     * Set to true by every edit of the card number field, including one that clears it.
     */
    private boolean isPaymentInfoAdded;
    private EditText editCvv;
    private LinearLayout layoutPromoDiscount;
    private LinearLayout layoutTotalPrice;
    private LinearLayout mLayoutPaymentMode;
    private TextView txt_basket_total;

    /**
     * Binds every view on the checkout screen and wires its listeners. The Klarna callback, card
     * watchers and spinners are set up here, so later code that uses these fields assumes this
     * method has already run.
     */
    private void initGlobalViews() {
        mKittenDialog = new KittenDialog(this);
        initializeCheckoutNewVipView();
        decideDefaultSelectionInitial();
        // The sticky pay button is hidden only under the new VIP UI when the user is logged out or
        // the VIP layout is the two-button variant. In every other case it is shown.
        if (showVipNewUi && (!Utils.isUserloggedIn(this)
                || getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons)))) {
            showPayWithPaymentMethodsStickyButton = false;
            showHidePayWithPaymentMethodsStickyButton();
        } else {
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        }
        yourorderVipDiscountLabelLayout = (LinearLayout) findViewById(R.id.yourorder_vip_discount_label);
        txtYourorderVipWelcomeDiscountLabel = (TextView) findViewById(R.id.txt_yourorder_vip_welcome_discount_label);
        txtVipAdminFeeDiscountValue = (TextView) findViewById(R.id.txt_yourorder_vip_admin_fee_discount_value);
        lnVipAdminFeeDiscountLyt = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_admin_fee_discount);
        progressView = (ProgressBar) findViewById(R.id.progress_view);
        mTxtToPay = (TextView) findViewById(R.id.txt_yourorder_to_pay);
        mTxtToPayBg = (RelativeLayout) findViewById(R.id.txt_yourorder_to_pay_bg);
        woVipTxtTotalToPayLyt = (LinearLayout) findViewById(R.id.wo_vip_total_to_pay_lyt);
        woVipTxtToPay = (TextView) findViewById(R.id.txt_wo_vip_total_to_pay);
        woVipTxtToPayLabel = (TextView) findViewById(R.id.txt_wo_vip_total_to_pay_label);
        txtTotalToPayLabel = (TextView) findViewById(R.id.txt_yourorder_to_pay_label);
        gPayBtnPlaceYourOrder = (RelativeLayout) findViewById(R.id.btn_googlepay_placeyourorder);
        payWithGooglepay = (RelativeLayout) findViewById(R.id.btn_googlepay_placeyourorder);
        payPalBtnPlaceYourOrder =  findViewById(R.id.btn_paypal_placeyourorder);
        mBtnYourOrderKp = (RelativeLayout) findViewById(R.id.btn_yourorder_placeyourorderkp);
        payPalBtn =  findViewById(R.id.btn_pay_pal);
        payPalBtnLater =  findViewById(R.id.btn_pay_later);
        singlePaypalBtnLayout = findViewById(R.id.single_paypal_button_layout);
        paypalButtonsLayout =  findViewById(R.id.paypal_buttons_layout);
        paypalWarningLayout = (RelativeLayout)findViewById(R.id.layout_paypal_warning);
        mBtnYourOrder = (RelativeLayout) findViewById(R.id.btn_yourorder_placeyourorder);
        // The card place-order button starts visible. Whether it looks enabled is decided later by
        // handleYourOrderBtnBg and validatePlaceorderBtn.
        mBtnYourOrder.setVisibility(View.VISIBLE);
        mBtnYourOrder.setOnClickListener(this);
        gPayBtnPlaceYourOrder.setOnClickListener(this);
        mBtnYourOrderKp.setOnClickListener(this);
        payPalBtnPlaceYourOrder.setOnClickListener(this);
        payPalBtn.setOnClickListener(this);
        payPalBtnLater.setOnClickListener(this);
        singlePaypalBtnLayout.setOnClickListener(this);
        yourOrderLayout = (LinearLayout) findViewById(R.id.place_order_button_layout);
        informationTooltip = (RelativeLayout) findViewById(R.id.information_tooltip);
        informationTooltip.setOnClickListener(this);
        mLayoutPaymentMode = (LinearLayout) findViewById(R.id.payment_mode_layout);
        ViewGroup root = (ViewGroup) findViewById(R.id.orderRoot);
        // getLayoutTransition() returns null unless the layout has a LayoutTransition. Both roots
        // must declare one in their XML, or these calls throw a NullPointerException.
        root.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        ViewGroup detailsRoot = (ViewGroup) findViewById(R.id.your_details_root);
        detailsRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        txtApplyPromoCode = (TextView) findViewById(R.id.txt_apply_promo_code);
        linearLayoutPromoCode = (LinearLayout) findViewById(R.id.linear_layout_promo_code);
        layoutWallet = (FrameLayout) findViewById(R.id.layout_wallet);

        marketingCreditMessage = (RelativeLayout) findViewById(R.id.marketing_credit_message);
        marketingCreditMessageText = (TextView) findViewById(R.id.marketing_credit_message_text);
        layoutWalletInner = (LinearLayout) findViewById(R.id.wallet_sub_layout);

        layoutPromoCode = (RelativeLayout) findViewById(R.id.layout_promo_code_parent);
        layoutPromoCodeChild = (LinearLayout) findViewById(R.id.layout_promo_code);
        viewFadedPromo = (View) findViewById(R.id.view_fade_promo_code);
        txtMarketCreditAlert = (TextView) findViewById(R.id.market_credit_alert);
        txtWallet = (TextView) findViewById(R.id.text_wallet);

        editPromoCode = (EditText) findViewById(R.id.edit_promo_code);
        editPromoCode.setTypeface(Utils.getRegularTypeface(this));
        btnApplyPromoCode = (LinearLayout) findViewById(R.id.layout_apply_promo_code);
        txtPromoCodeDiscount = (TextView) findViewById(R.id.txt_yourorder_remaining_promo_code);
        layoutPromoDiscount = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_remaining_promo_code);
        txtPromoCodeAlert = (TextView) findViewById(R.id.promo_code_alert);
        txtPromoCode = (TextView) findViewById(R.id.txt_promo_code);

        txtTotalPrice = (TextView) findViewById(R.id.txt_yourorder_total_price);
        txtPromoCodeLabel = (TextView) findViewById(R.id.txt_yourorder_remaining_promo_code_label);
        layoutTotalPrice = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_total_price);
        layoutSubTotal = findViewById(R.id.layout_sub_total);
        layoutCvv = findViewById(R.id.layoutCvv);
        layoutHeaderWarning = findViewById(R.id.layoutProductAvailabilityWarning);
        txtHeaderWarning = findViewById(R.id.txtProductAvailabilityWarning);
        imgExclamation = (ImageView) findViewById(R.id.img_exclamation);

        googleSignInView = (GoogleSignInView) findViewById(R.id.google_signin_view);
        googleSignInView.setListener(this);
        googleSignInView.setLocation(Utils.getSelectedLocation(this));
        layoutYourDetails = (LinearLayout) findViewById(R.id.your_details_root);

        loginRegisterView = (LoginRegisterView) findViewById(R.id.loginRegisterView);
        loginRegisterView.setLoginRegisterClickListener(this);
        loginRegisterView.setTabSelectionListener(this);
        loginRegisterView.setListener(this);

        cardButton = (LinearLayout) findViewById(R.id.layout_card);
        paypalButton = (RelativeLayout) findViewById(R.id.layout_paypal);
        klarnaButton = (RelativeLayout) findViewById(R.id.rel_klarna);
        klarnaPaymentIcon = findViewById(R.id.payment_klarna);
        mGpayButton = (RelativeLayout) findViewById(R.id.layout_gpay);
        clearPayButton = (RelativeLayout) findViewById(R.id.rel_clear_pay);
        mPaymentDetailLayout = (CustomTouchDisableLayout) findViewById(R.id.payment_details_Lyt);

        cvvMessageLayout = (RelativeLayout) findViewById(R.id.security_code_message);
        editCvv = (EditText) findViewById(R.id.edit_cvv);
        txtChangeCard = (TextView) findViewById(R.id.txt_change_card);
        txtPaymentTypeConfirm = (TextView) findViewById(R.id.e_commerce_pay_text);
        txt_basket_total = (TextView) findViewById(R.id.basket_total_text);

        //For register and logout user
        layoutLoginRegisterWarning = (RelativeLayout) findViewById(R.id.layoutLoginRegisterWarning);
        loginRegisterWarningText = (TextView) findViewById(R.id.login_warning_text);
        ls_layoutLoginRegisterWarning = (RelativeLayout) findViewById(R.id.ls_layoutLoginRegisterWarning);
        lsLoginRegisterWarningText = (TextView) findViewById(R.id.ls_login_warning_text);
        layoutPurchaseCapWarning = (RelativeLayout) findViewById(R.id.layoutPurchaseCapWarning);
        lsLayoutPurchaseCapWarning = (RelativeLayout) findViewById(R.id.ls_layoutPurchaseCapWarning);
        payment_warning_lyt = (RelativeLayout) findViewById(R.id.payment_warning);        //This is for payment warning
        flightDealWarningLyt = (RelativeLayout) findViewById(R.id.flight_deal_warning);
        lsFlightDealWarningLyt = (RelativeLayout) findViewById(R.id.ls_flight_deal_warning);
        purchaseCapWarningText = (TextView) findViewById(R.id.purchase_cap_warning_text);
        layoutTermsNOrder = (LinearLayout) findViewById(R.id.layoutTermsNOrder);
        layoutPaymentDetails = (LinearLayout) findViewById(R.id.rellyt_yourorder_paymentdetails);
        postagePricingLay = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_postpackaging);
        postagePricingTV = (TextView) findViewById(R.id.txt_yourorder_postpackcharge);
        adminFeeLay = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_adminfee);
        adminFeeTV = (TextView) findViewById(R.id.txt_yourorder_adminfee);
        postageTooltipReassuranceText = (TextView) findViewById(R.id.postage_tooltip_reassurance_text);
        postageAmountText = (TextView) findViewById(R.id.txt_yourorder_postpack_amount);
        totalSavingReassuranceText = (TextView) findViewById(R.id.txt_yourorder_totalSaving_reassurance);
        setTotalSavingReassuranceTextColor(totalSavingReassuranceText);
        totalSavingAmountText = (TextView) findViewById(R.id.txt_yourorder_totalSavingAmount);
        totalSavingReassuranceLyt = (LinearLayout) findViewById(R.id.totalSaving_reassurance_lyt);
        layoutGiftPackInclPostage = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_final_giftpack_price);
        giftpackInclPostageAmountText = (TextView) findViewById(R.id.txt_yourorder_giftpack_include_postage);
        giftpackInclPostageLabel = (TextView) findViewById(R.id.txt_yourorder_final_giftpack_price_label);
        vipLayout = (LinearLayout) findViewById(R.id.vip_sub_layout);
        vipOrderSummaryText = (TextView) findViewById(R.id.text_vip);
        vipOrderSummaryText.setOnClickListener(this);
        vipOrderSummaryInfoImg = (ImageView) findViewById(R.id.info_vip);
        vipHubOrderSummaryInfoImg = (ImageView) findViewById(R.id.info_vip_hub);
        vipOrderSummaryInfoImg.setOnClickListener(this);
        vipHubOrderSummaryInfoImg.setOnClickListener(this);
        vipOrderSummaryCheckBox = (CheckBox) findViewById(R.id.check_vip);
        vipOrderSummaryCheckBox.setOnClickListener(this);
        vipOrderSummaryLabel = (ImageView) findViewById(R.id.vip_logo_img);
        vipOrderSummaryLabelLayout = (RelativeLayout) findViewById(R.id.vip_logo_layout);

        klarnaPaymentLyt = (LinearLayout) findViewById(R.id.layoutKlarna);
        clearPayTerms = (TextView) findViewById(R.id.clear_pay_checkout_terms);
        clearPayLyt = (LinearLayout) findViewById(R.id.layoutClearPay);

        paymentView = (KlarnaPaymentView) findViewById(R.id.paymentView);
        // The category and callback must be set on the Klarna view before any payment session is
        // started on it.
        paymentView.setCategory("pay_later");
        callBackKp = new KlarnaPaymentViewCallBackImpl();
        paymentView.registerPaymentViewCallback(callBackKp);

        // Logged out: show the login warning and login view and hide the user's details. Cap
        // reached: show the purchase-cap warning instead. The landscape ("ls") cap warning is
        // hidden only in the logged-out branch.
        if (!Utils.isUserloggedIn(this)) {
            layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
            layoutPurchaseCapWarning.setVisibility(View.GONE);
            lsLayoutPurchaseCapWarning.setVisibility(View.GONE);
            layoutYourDetails.setVisibility(View.GONE);
            loginRegisterView.setVisibility(View.VISIBLE);
        } else if (isPurchaseCapReached) {
            layoutLoginRegisterWarning.setVisibility(View.GONE);
            layoutPurchaseCapWarning.setVisibility(View.VISIBLE);
            layoutYourDetails.setVisibility(View.VISIBLE);
            loginRegisterView.setVisibility(View.GONE);
        } else {
            layoutLoginRegisterWarning.setVisibility(View.GONE);
            layoutPurchaseCapWarning.setVisibility(View.GONE);
            layoutYourDetails.setVisibility(View.VISIBLE);
            loginRegisterView.setVisibility(View.GONE);
        }
        // Payment details and the terms section are enabled only for a logged-in user who has not
        // reached the purchase cap. Both containers always follow the same flag.
        boolean isEnable = Utils.isUserloggedIn(this) && !isPurchaseCapReached;
        isPaymentNeedsToEnabled = isEnable;
        enableDisableViews(layoutPaymentDetails, isEnable);
        enableDisableViews(layoutTermsNOrder, isPaymentNeedsToEnabled);

        btnApplyPromoCode.setOnClickListener(this);
        txtApplyPromoCode.setOnClickListener(this);
        txtWallet.setOnClickListener(this);

        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every change to the security number. The place-order button is passed on to
            // validateCardType only when the expiry is valid, a spinner selection exists and at
            // least three characters are typed. Otherwise its background is set to disabled.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (validateExipryDate(false)) {
                    if (validateSpinnerSelection() && s.toString().length() >= 3) {
                        validateCardType();
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    handleYourOrderBtnBg(false);
                }
            }
        };
        mEdtAccNo = (EditText) findViewById(R.id.edt_yourorder_cardnumber);
        mEdtScurityNo = (EditText) findViewById(R.id.edt_yourorder_cardsecurityno);
        // Digits only, masked like a password.
        mEdtScurityNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtScurityNo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cardTypeError = (TextView) findViewById(R.id.card_type_error);
        cardTypeError.setTypeface(typeFaceRegular);
        mEdtScurityNo.addTextChangedListener(tw);
        cardTypeButton = (RelativeLayout) findViewById(R.id.btn_card_type);
        cardTypeImg = (ImageView) findViewById(R.id.card_type_img);

        TextWatcher cardNumberTW = new TextWatcher() {
            private static final char space = ' ';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before detection because afterTextChanged inserts a space
                // after every four digits.
                cardType = Utils.GetCreditCardType(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                cardTypeButton.setVisibility(View.GONE);
                cardTypeError.setVisibility(View.GONE);
                // Each edit first disables the button and hides the brand icon and error. Only the
                // Visa/MasterCard branch below can re-enable the button.
                handleYourOrderBtnBg(false);
                if (mEdtAccNo.getText().toString().length() <= 0) {
                    cardTypeError.setVisibility(View.GONE);
                    cardTypeButton.setVisibility(View.GONE);
                }
                if (cardType != null && (cardType.equalsIgnoreCase("MasterCard") || cardType.equalsIgnoreCase("Visa"))) {
                    cardTypeError.setVisibility(View.GONE);
                    cardTypeButton.setVisibility(View.VISIBLE);
                    if (cardType.equalsIgnoreCase("MasterCard")) {
                        cardTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    } else if (cardType.equalsIgnoreCase("Visa")) {
                        cardTypeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));

                    }
                    if (validateExipryDate(false) && validateSpinnerSelection()) {
                        validatePlaceorderBtn(payPalButtonSelected);
                    }
                } else if (cardType != null && cardType.equalsIgnoreCase("Unknown Card")
                        && mEdtAccNo.getText().toString().replaceAll("\\s+", "").length() == 16) {
                    // Reached only when the stripped number is exactly 16 digits and still
                    // unrecognised. Shorter partial input never shows the card-type error.
                    cardTypeError.setVisibility(View.VISIBLE);
                    cardTypeButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Groups the card number into blocks of four digits separated by spaces
            public void afterTextChanged(Editable s) {
                isPaymentInfoAdded = true;
                // First pass removes every space that is not at index 4, 9, 14 and so on, where
                // (index + 1) % 5 == 0. It also removes a trailing space. For example, after a
                // backspace "1234 " becomes "1234". The index does not advance after a delete,
                // because the next character has shifted into position v.
                int v = 0;
                while (v < s.length()) {
                    if (space == s.charAt(v)) {
                        int k = v + 1;
                        if (k % 5 != 0 || k == s.length()) {
                            s.delete(v, k);
                            continue;
                        }
                    }
                    v++;
                }
                // Second pass inserts a space before each digit found at index 4, 9, 14 and so on.
                // Pasting "1234567812345678" gives "1234 5678 1234 5678" (19 chars). Editing the
                // Editable here calls this watcher again. The nested call sees already grouped
                // text, changes nothing, and so ends the recursion.
                v = 4;
                while (v < s.length()) {
                    if ("0123456789".indexOf(s.charAt(v)) >= 0)
                        s.insert(v, " ");

                    v += 5;
                }
            }
        };
        mEdtAccNo.addTextChangedListener(cardNumberTW);
        mEdtAccNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Done hides the keyboard and checks the card type. It returns false, so the IME
            // action still gets its default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEdtAccNo.getWindowToken(), 0);
                    validateCardType();
                }
                return false;
            }
        });

        mAcceptEcom = (CheckBox) findViewById(R.id.ecommerce_checkbox);
        mAcceptEcom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The background follows the checkbox first. validatePlaceorderBtn then runs with
                // true when any alternative method (PayPal, Google Pay, Klarna, Clear Pay) is
                // selected, so its result is what the button finally shows.
                if (b) {
                    handleYourOrderBtnBg(true);
                } else {
                    handleYourOrderBtnBg(false);
                }
                if (payPalButtonSelected || googlePaybuttonSelected || klarnabuttonSelected || clearPayButtonSelected) {
                    validatePlaceorderBtn(true);
                } else {
                    validatePlaceorderBtn(false);
                }
            }
        });

        txtChangeCard.setOnClickListener(this);

        mBtnChangeAddressDetails = (Button) findViewById(R.id.change_address_details);
        mBtnChangeAddressDetails.setOnClickListener(this);


        mLytRemainingWalletBalance = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_remainingwalletbalance);

        mChkUseWallet = (CheckBox) findViewById(R.id.check_wallet);
        mChkUseWallet.setOnCheckedChangeListener(this);

        mTxtWalletRemaining = (TextView) findViewById(R.id.txt_yourorder_remainingwalletbalance);
        walletPromoView = findViewById(R.id.walletPromoView);
        postageTextSeparator = findViewById(R.id.postage_text_separator);
        if (mCheckoutObj != null) {
            // Assumes getUserInfo() is non-null and that getWalletIndex() is a valid index into
            // the credit balances list. The list is read only when payment options exist, because
            // the && short-circuits.
            int selectedCreditBalance = getWalletIndex();
            if (mCheckoutObj.isWalletApplied() && mCheckoutObj.getUserInfo().getPaymentOptions() != null && mCheckoutObj.getUserInfo().getPaymentOptions().getCreditBalances().get(selectedCreditBalance).getBalance() > 0) {
                // Both branches hide the remaining-balance row. Only an applied wallet with a
                // positive balance also unchecks the wallet box. Because this activity is that
                // box's listener, unchecking a checked box calls onCheckedChanged.
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
                mChkUseWallet.setChecked(false);
            } else {
                setPromoWalletViewLayout(mLytRemainingWalletBalance, View.GONE);
            }


        }

        mDealDetailsLnr = (LinearLayout) findViewById(R.id.lnrlyt_yourorder_adddealinfo);
        // These three calls create mCardTypeAdapter, mMonthAdapter and mYearAdapter. They must
        // come before the setDropDownViewResource calls below, which dereference those adapters.
        setCardTypeToCardTypeAdapter();
        setMonthToMonthAdapter();
        setYearToYearAdapter();

        mCardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setAdapter(mMonthAdapter);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).setSelection(mMonthAdapter.getCount());
        // The selection above is set to getCount() before this listener is attached.
        addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardmonth));

        ((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setAdapter(mYearAdapter);
        ((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).setSelection(mYearAdapter.getCount());
        addListenerToSpinner((Spinner) findViewById(R.id.spnr_yourorder_cardyear));
        setUpTermsView();
        editCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The security-code message stays visible until at least three characters are
                // entered. Every change re-runs validatePlaceorderBtn(false).
                if (s.toString().length() >= 3) {
                    cvvMessageLayout.setVisibility(View.GONE);
                } else {
                    cvvMessageLayout.setVisibility(View.VISIBLE);
                }
                validatePlaceorderBtn(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtAddress = (TextView) findViewById(R.id.txt_yourorder_address);
        txtAddressLabel = (TextView) findViewById(R.id.txt_yourorder_addresslabel);
        txtEmail = (TextView) findViewById(R.id.txt_email);
        txtFirstName = (TextView) findViewById(R.id.txt_first_name);
        txtSurname = (TextView) findViewById(R.id.txt_sur_name);
        txtAddress.setTypeface(typeFaceRegular);

        gpayMarkLayout = findViewById(R.id.gpay_lyt);
        paymentPaypal = findViewById(R.id.payment_paypal);
        // Runs last, after the Google Pay and PayPal layouts are bound, since it decides their
        // visibility.
        hideGpayBtnVisibility();
    }
}
