package com.caldetec.wowcher.ui;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.carddetails.CreditCards;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.PaymentInstrument;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.util.ClearPayController;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.YourOrderUtility;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.Calendar;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener,
        PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener,
        EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private LinearLayout adminFeeLay;
    private TextView adminFeeTV;
    private CreditCards braintreeDefaultCard;
    private boolean buyWithVip;
    private boolean buyWithoutVip;
    private String cardType;
    private TextView cardTypeError;
    private ClearPayController clearPayController;
    private String currencySymbol;
    private PaymentInstrument defaultCreditCard;
    private EditText editCvv;
    private LinearLayout getCreditDetails;
    private RelativeLayout informationTooltip;
    private LinearLayout layoutCvv;
    private RelativeLayout layoutLoginRegisterWarning;
    private TextView loginRegisterWarningText;
    private TextView lsLoginRegisterWarningText;
    private RelativeLayout ls_layoutLoginRegisterWarning;
    private Checkout mCheckoutObj;
    private LinearLayout mLayoutVip;
    private TextView postageAmountText;
    private TextView postagePricingTV;
    private TextView postageTooltipReassuranceText;
    private ProgressBar progressView;
    private ScrollView scrollView;
    private boolean showVipNewUi;
    private TextView totalSavingAmountText;
    private LinearLayout totalSavingReassuranceLyt;
    private TextView txt_basket_total;
    private LinearLayout vipAltPaymentLayout;
    private LinearLayout vipDiscountValidityLyt;
    private LinearLayout vipDoubleDiscountLyt;
    private TextView vipDoubleDiscountValue;
    protected LinearLayout vipLayout;
    private boolean vipOptedIn;
    private LinearLayout vipRadioBtnLayout;
    private SpinnerHintAdapter mMonthAdapter = null;
    private SpinnerHintAdapter mYearAdapter = null;
    private CheckBox mAcceptEcom = null;
    private KittenDialog mKittenDialog = null;
    private EditText mEdtAccNo = null;
    private EditText mEdtScurityNo = null;
    private LinearLayout postagePricingLay = null;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private boolean braintreePaymentRequired;
    private CustomerClientIdResponse customerClientIdResponse;
    private boolean showPayWithPaymentMethodsStickyButton;

    protected void showProgress(String message) {
        mKittenDialog.changeProgressTextAs(message);
        // The dialog is not shown while the activity is finishing, because it could no longer
        // attach to the closing window.
        if (!isFinishing()) {
            mKittenDialog.show();
        }
    }

    private void hideProgress() {
        if (mKittenDialog != null) {
            mKittenDialog.dismiss();
        }
    }

    private boolean isHighRiskDealPresent() {
        // Null deals count as no high-risk deal.
        if (mCheckoutObj.getDeals() != null) {
            for (Deal deal : mCheckoutObj.getDeals()) {
                if (deal.getHighFraudRisk()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void validatePlaceorderBtn(boolean iTerms) {
        boolean isHighRiskDealPresent = isHighRiskDealPresent();
        // Both warnings are hidden first. Only the branches below can show the portrait one again,
        // so a stale warning never survives revalidation.
        AddAddressWarningTextVisibility(false);
        AddAddressWarningTextVisibilityLs(false);
        if (Utils.isUserloggedIn(this) && progressView.getVisibility() == View.GONE) {
            // With ClearPay selected, no checkout token means the button stays disabled whatever
            // the terms or card state.
            if (clearPayController != null && clearPayButtonSelected && clearPayController.getCheckoutToken() == null) {
                if (userAddressRequiredForKlarna()) {
                    AddAddressWarningTextVisibility(true);
                }
                handleYourOrderBtnBg(false);

            } else if ((isHighRiskDealPresent || Utils.isGoogleLoggedIn(this) || klarnabuttonSelected) && userAddressRequiredForKlarna()) {
                AddAddressWarningTextVisibility(true);
                handleYourOrderBtnBg(false);
            } else if (mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 0 || mCheckoutObj.isWalletApplied() || isBasketContainOnlyFreeProduct()) {
                if (iTerms) {
                    if (mAcceptEcom.isChecked()) {
                        // With the two-button VIP layout and PayPal or Google Pay chosen, the user
                        // must also pick with-VIP or without-VIP.
                        if (showVipNewUi && (payPalButtonSelected || googlePaybuttonSelected) && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                            handleYourOrderBtnBg(buyWithoutVip || buyWithVip);
                        } else {
                            handleYourOrderBtnBg(true);
                        }
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                } else {
                    // The checks short-circuit in this order. isValidCard and isValidCvv change
                    // the card-type error and button state, so they run only when every earlier
                    // check has passed.
                    if (mAcceptEcom.isChecked() && isCreditCardDetailEntered() && isValidCard() && isCardNotExpired() && isValidCvv()) {
                        handleYourOrderBtnBg(true);
                    } else {
                        handleYourOrderBtnBg(false);
                    }
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        } else {
            handleYourOrderBtnBg(false);
        }
    }

    private void AddAddressWarningTextVisibility(boolean status) {
        // When logged out, visibility is left untouched, so whatever state was set before stays.
        if (Utils.isUserloggedIn(this)) {
            if (status) {
                layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
                loginRegisterWarningText.setText(getResources().getString(R.string.add_full_address));
            } else
                layoutLoginRegisterWarning.setVisibility(View.GONE);
        }
    }

    private void AddAddressWarningTextVisibilityLs(boolean status) {
        if (Utils.isUserloggedIn(this)) {
            if (status) {
                ls_layoutLoginRegisterWarning.setVisibility(View.VISIBLE);
                lsLoginRegisterWarningText.setVisibility(View.VISIBLE);
                lsLoginRegisterWarningText.setText(getResources().getString(R.string.add_full_address));
            } else {
                lsLoginRegisterWarningText.setVisibility(View.GONE);
                ls_layoutLoginRegisterWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides Klarna, this also gates high-risk deals and Google sign-in in validatePlaceorderBtn.
     */
    private boolean userAddressRequiredForKlarna() {
        // This is false when the checkout or user details are null. It is true when any of town,
        // first address line or postcode is null. An empty string still counts as present.
        return mCheckoutObj != null && mCheckoutObj.getUserDetailsData() != null && (mCheckoutObj.getUserDetailsData().getTown() == null || mCheckoutObj.getUserDetailsData().getAddressLine1() == null || mCheckoutObj.getUserDetailsData().getPostcode() == null);
    }

    private boolean isValidCvv() {
        // The CVV must be exactly 3 characters. The stored-card CVV field is checked only while
        // the new-card form is hidden. Otherwise the form's security field is checked only after
        // change-card was clicked.
        if (layoutCvv.getVisibility() == View.VISIBLE && getCreditDetails.getVisibility() != View.VISIBLE) {
            return editCvv.getText().toString().length() == 3;
        } else
            return !YourOrderUtility.isChangeCardDetailsClicked() || mEdtScurityNo.getText().toString().length() == 3;
    }

    private void addListenerToSpinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> view, View parent,
                                       int position, long id) {
                TextView textView = (TextView) view.getChildAt(0);
                if (textView != null) {
                    // Placeholder entries keep their own text color, and any real month or year
                    // turns black.
                    if (!textView.getText().toString().equalsIgnoreCase("MM") && !textView.getText().toString().equalsIgnoreCase("YYYY"))
                        textView.setTextColor(Color.BLACK);
                }
                // The order is expiry first, then the selection range, then card type. Only a
                // valid card type reaches validatePlaceorderBtn(false).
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

    private void validateCardType() {
        // With no card type or an empty card number, the button is disabled without showing the
        // type error.
        if (cardType != null && !mEdtAccNo.getText().toString().isEmpty()) {
            if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                cardTypeError.setVisibility(View.VISIBLE);
                handleYourOrderBtnBg(false);
            } else {
                cardTypeError.setVisibility(View.GONE);
                validatePlaceorderBtn(false);
            }
        } else {
            handleYourOrderBtnBg(false);
        }
    }

    private boolean isValidCard() {
        // Each path that returns true needs either a saved card with a masked number or an entered
        // type of MasterCard or Visa. When neither exists, the button is disabled here and the
        // method falls through to return false.
        if (braintreePaymentRequired) {
            if (customerClientIdResponse != null &&
                    (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null)) {
                return true;
            } else if (cardType != null) {
                if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                    cardTypeError.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    cardTypeError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        } else if ((mCheckoutObj.getUserInfo() != null)
                && (mCheckoutObj.getUserInfo().getPaymentOptions() != null)) {
            PaymentInstrument defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
            if ((defaultCreditCard != null) && (defaultCreditCard.getDetails() != null)
                    && (defaultCreditCard.getDetails().getMaskedPan() != null)) {
                return true;
            } else if (cardType != null) {
                if (!cardType.equalsIgnoreCase("MasterCard") && !cardType.equalsIgnoreCase("Visa")) {
                    cardTypeError.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    cardTypeError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                handleYourOrderBtnBg(false);
            }
        }
        return false;
    }

    private boolean isCardNotExpired() {
        boolean btnEnbled = true;
        boolean isBtnClicked = YourOrderUtility.isChangeCardDetailsClicked();
        // Once the change-card button has been clicked, this check always passes. Expiry is then
        // left to the spinner listener and validateExipryDate.
        if (isBtnClicked) {
            return true;
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (getCreditDetails.getVisibility() == View.VISIBLE) {
            // spinnerMonth holds the card-year spinner and spinnerYear the card-month spinner. The
            // parse below swaps them back, so year comes from the year spinner and month from the
            // month spinner.
            Spinner spinnerMonth = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
            Spinner spinnerYear = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
            String strMonth = spinnerMonth.getSelectedItem().toString();
            String strYear = spinnerYear.getSelectedItem().toString();
            int month = 0;
            int year = 0;
            // While either spinner still shows its placeholder, year and month stay 0. Since month
            // 0 is below any current month, the check then returns false.
            if (!strYear.equalsIgnoreCase("MM") && !strMonth.equalsIgnoreCase("YYYY")) {
                year = Integer.valueOf(strMonth);
                month = Integer.valueOf(strYear);
            }
            if (year > currentYear) {
                btnEnbled = true;
            } else if (month >= currentMonth) {
                btnEnbled = true;
            } else {
                btnEnbled = false;
            }
        } else {
            if (braintreePaymentRequired) {
                btnEnbled = !isExistingBraintreeExpired();
            } else {
                btnEnbled = !isExistingCardExpired();
            }
        }
        return btnEnbled;
    }

    private boolean validateExipryDate(boolean isDisabled) {
        Spinner month = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
        Spinner year = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
        TextView textView = (TextView) findViewById(R.id.txt_valid_date_error);
        if (!(month.getSelectedItem().toString().equalsIgnoreCase("MM")) && !(year.getSelectedItem().toString().equalsIgnoreCase("YYYY"))) {

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int selectedYear = Integer.parseInt(year.getSelectedItem().toString());
            int selectedMonth = Integer.parseInt(month.getSelectedItem().toString());

            //a past month of the current year is expired
            if ((selectedYear == currentYear) && (selectedMonth < currentMonth)) {
                //Dispaly error msg
                if (isDisabled) {
                    // Resetting to these fixed positions happens only when isDisabled is true.
                    // Callers passing false get the result without the spinners being moved.
                    month.setSelection(12);
                    year.setSelection(10);
                    textView.setVisibility(View.VISIBLE);
                }
                return false;
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    // Check user has selected valid credit card details or not
    private boolean validateSpinnerSelection() {
        Spinner month = (Spinner) findViewById(R.id.spnr_yourorder_cardmonth);
        Spinner year = (Spinner) findViewById(R.id.spnr_yourorder_cardyear);
        // Both selected positions must be below their adapter counts.
        return month.getSelectedItemPosition() < mMonthAdapter.getCount() && year.getSelectedItemPosition() < mYearAdapter.getCount();
    }

    private boolean isCreditCardDetailEntered() {
        boolean enable = false;
        // The security field is looked up again on every call, so isValidCvv reads the view found
        // here.
        mEdtScurityNo = (EditText) findViewById(R.id.edt_yourorder_cardsecurityno);
        // A saved card counts as entered. Otherwise both the number and the security field only
        // need to be non-empty; lengths are checked elsewhere.
        if (braintreePaymentRequired) {
            if (customerClientIdResponse != null && customerClientIdResponse.getCustomer() != null && (braintreeDefaultCard != null && braintreeDefaultCard.getMaskedNumber() != null)) {
                enable = true;
            } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                enable = true;
            } else {
                enable = false;
            }
        } else {
            if (mCheckoutObj.getUserInfo() != null
                    && mCheckoutObj.getUserInfo().getPaymentOptions() != null) {
                PaymentInstrument defaultCreditCard = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                if ((defaultCreditCard != null) && (defaultCreditCard.getDetails() != null)
                        && (defaultCreditCard.getDetails().getMaskedPan() != null)) {
                    enable = true;
                } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                    enable = true;
                } else {
                    enable = false;
                }
            } else if (mEdtAccNo.getText().toString().length() > 0 && mEdtScurityNo.getText().toString().length() > 0) {
                enable = true;
            } else {
                enable = false;
            }

        }
        return enable;
    }

    private void handlePostageAndAdminFee() {
        handlePostageMessageVisibilty(mCheckoutObj);
        float totalPostageAmount = mCheckoutObj.getOrderSummary().getTotalPostageAmount();
        float finalPostageAmount = mCheckoutObj.getOrderSummary().getFinalPostageAmount();
        if (totalPostageAmount > 0) {
            if (mCheckoutObj.getOrderSummary().getPostageDiscountItemThreshold() != null) {
                informationTooltip.setVisibility(View.VISIBLE);
            } else {
                informationTooltip.setVisibility(View.GONE);
            }
            // The struck-through original appears in brackets only when a postage discount applies
            // and a threshold exists. For example, a total of 4.99 and a final of 0 shows the
            // bracketed struck amount next to the final 0.
            if (mCheckoutObj.getOrderSummary().getTotalPostageDiscount() > 0 && mCheckoutObj.getOrderSummary().getPostageDiscountItemThreshold() != null) {
                postageAmountText.setText("(" + getCurrencySymbol() + Utils.roundCheckout(totalPostageAmount) + ")");
                postageAmountText.setPaintFlags(postageAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                postageAmountText.setVisibility(View.VISIBLE);
            } else {
                postageAmountText.setVisibility(View.GONE);
            }
            postagePricingLay.setVisibility(View.VISIBLE);
            postagePricingTV.setText(getCurrencySymbol() + Utils.roundCheckout(finalPostageAmount));
        } else {
            postagePricingLay.setVisibility(View.GONE);
            // The tooltip is shown whenever no postage is charged, whether or not a threshold
            // exists.
            informationTooltip.setVisibility(View.VISIBLE);
            postageAmountText.setVisibility(View.GONE);
        }
        float totalAdminFee = mCheckoutObj.getOrderSummary().getTotalAdminFee();
        if (totalAdminFee > 0) {
            adminFeeLay.setVisibility(View.VISIBLE);
            adminFeeTV.setText(getCurrencySymbol() + Utils.roundCheckout(totalAdminFee));
        } else {
            adminFeeLay.setVisibility(View.GONE);
        }
        float totalSavingAmount = mCheckoutObj.getOrderSummary().getTotalSavingAmount();
        // The saving row needs a positive amount and the display flag from the order summary.
        if (totalSavingAmount <= 0 || !mCheckoutObj.getOrderSummary().getDisplaySaving()) {
            totalSavingReassuranceLyt.setVisibility(View.GONE);
        } else {
            totalSavingAmountText.setText(getCurrencySymbol() + Utils.roundCheckout(totalSavingAmount));
            totalSavingReassuranceLyt.setVisibility(View.VISIBLE);
        }
    }

    public void handlePostageMessageVisibilty(Checkout checkout) {
        // The reassurance text appears only when postage is charged, no postage discount has
        // applied yet and a threshold exists.
        if (checkout.getOrderSummary().getTotalPostageAmount() > 0 && checkout.getOrderSummary().getTotalPostageDiscount() == 0 && checkout.getOrderSummary().getPostageDiscountItemThreshold() != null) {
            postageTooltipReassuranceText.setVisibility(View.VISIBLE);
        } else {
            postageTooltipReassuranceText.setVisibility(View.GONE);
        }
    }

    public void designOrderSummary() {
        String const_vip_layout = getVipLayout();
        // The VIP layout value picks one of three UIs. Any value other than TWO_BUTTONS or
        // CHECKBOX hides every VIP section.
        if (const_vip_layout.equalsIgnoreCase("TWO_BUTTONS")) {//Two buttons
            // The stored VIP tick is cleared, so the two-button layout starts with no VIP choice.
            Prefs.setPreferences(this, "userTickedVipPrefs", false);
            designNewVip();
            showHideStickyGpayAndProceedToPaymentButton(true);
            showPayWithPaymentMethodsStickyButton = false;
            showHidePayWithPaymentMethodsStickyButton();
            // This one-pixel scroll fires a scroll change without visibly moving the content.
            scrollView.scrollBy(0, 1);
        } else if (const_vip_layout.equalsIgnoreCase("CHECKBOX")) {
            designVipCheckBoxSections();
            showHideStickyGpayAndProceedToPaymentButton(false);
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        } else {
            vipLayout.setVisibility(View.GONE);
            // With VIP hidden, opt-in and the stored tick are both cleared, and the pay price
            // falls back to the plain final amount.
            vipOptedIn = false;
            Prefs.setPreferences(this, "userTickedVipPrefs", false);
            mLayoutVip.setVisibility(View.GONE);
            vipDiscountValidityLyt.setVisibility(View.GONE);
            vipAltPaymentLayout.setVisibility(View.GONE);
            vipRadioBtnLayout.setVisibility(View.GONE);
            setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            if (showVipNewUi && !Utils.isUserloggedIn(this)) {
                showHideStickyGpayAndProceedToPaymentButton(true);
            } else {
                showHideStickyGpayAndProceedToPaymentButton(false);
            }
            showPayWithPaymentMethodsStickyButton = true;
            showHidePayWithPaymentMethodsStickyButton();
        }

        // The row is hidden first so each redraw starts from a clean state. It reappears only for
        // a VIP user when the config flag is on and the discount is positive.
        vipDoubleDiscountLyt.setVisibility(View.GONE);
        if (Utils.configVipHub && Prefs.getPreferences(this, "isVipUserPrefs", false) && mCheckoutObj.getOrderSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser() > 0) {
            vipDoubleDiscountLyt.setVisibility(View.VISIBLE);
            // The discount is shown with a leading minus, using the currencySymbol field rather
            // than getCurrencySymbol().
            vipDoubleDiscountValue.setText("-" + currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getBasketDiscountForExistingVipUser()));
        }
        designPromoCodeAndWalletSections(const_vip_layout);
        handlePostageAndAdminFee();
        handleGiftWrapAndGiftPackSection();
        // The total order amount is shown as the total price, and the final order amount as the
        // basket total.
        setTotalPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalOrderAmount()));
        setBasketTotal(txt_basket_total, Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
    }
}
