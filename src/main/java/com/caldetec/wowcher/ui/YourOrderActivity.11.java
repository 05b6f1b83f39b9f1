package com.caldetec.wowcher.ui;

import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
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
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.cybersource.request.Card;
import com.caldetec.wowcher.ui.adapter.SpinnerHintAdapter;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener,
        PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener,
        EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {
    public boolean isPurchaseCapReached = false;
    private LinearLayout layoutPromoCodeChild;
    private RelativeLayout layoutPromoCode;
    private LinearLayout layoutPromoDiscount;
    private TextView txtPromoCodeLabel, txtPromoCodeAlert, txtPromoCodeDiscount, txtApplyPromoCode;
    private View viewFadedPromo;
    private EditText editPromoCode;
    private EditText editCvv;
    private boolean isCvvLayoutVisible = false;
    private boolean isPromoApplyOrRemoveClicked = false, isPromoCodeAllowed;
    private SpinnerHintAdapter mCardTypeAdapter = null;
    private SpinnerHintAdapter mMonthAdapter = null;
    private SpinnerHintAdapter mYearAdapter = null;
    private LinearLayout mDealDetailsLnr = null;
    private EditText mEdtAccNo = null;
    String cvvNo = "";
    private TextView txtChangeCard;
    private LinearLayout btnApplyPromoCode;
    private LinearLayout getCreditDetails;
    private String cardType, cardNumber, currencySymbol;
    private PaymentInstrument defaultCreditCard;
    private HashMap flightPassengerData;
    private CreditCards braintreeDefaultCard;
    private Checkout mCheckoutObj;
    private Typeface typeFaceRegular;
    private boolean braintreePaymentRequired;
    private boolean braintreePaymentFlow;
    private List<Product> dealProducts;

    private void refreshWalletAndPromoCodeSection(boolean isPrCoApplied, boolean isWalletApplied) {
        String promoCode = mCheckoutObj.getPromoCode().getValue();
        // The below code will disable the promotional codes if the wallet is applied, everytime you do a refresh.
        if (isWalletApplied) {
            if (!isPromoCodeAllowed) {
                for (int i = 0; i < layoutPromoCodeChild.getChildCount(); i++) {
                    View child = layoutPromoCodeChild.getChildAt(i);
                    if (!(child instanceof LinearLayout)) {
                        child.setEnabled(false);
                    } else
                        child.setClickable(false);
                }
                // The faded overlay and alert only change while the promo section is visible.
                if (layoutPromoCode.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.VISIBLE);
                    txtPromoCodeAlert.setVisibility(View.VISIBLE);
                    txtPromoCodeAlert.setText(getString(R.string.promo_code_alert));
                    txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
                    txtApplyPromoCode.setEnabled(false);
                }
            } else {
                if (layoutPromoCode.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.GONE);
                    txtPromoCodeAlert.setVisibility(View.GONE);
                    txtApplyPromoCode.setTextColor(getResources().getColor(R.color.total_color));
                    txtApplyPromoCode.setEnabled(true);
                }
            }
        } else {
            // Inputs are re-enabled only when promo codes are allowed. Otherwise the current
            // enabled state is left as it is.
            if (isPromoCodeAllowed) {
                for (int i = 0; i < layoutPromoCodeChild.getChildCount(); i++) {
                    View child = layoutPromoCodeChild.getChildAt(i);
                    if (!(child instanceof LinearLayout)) {
                        child.setEnabled(true);
                    } else
                        child.setClickable(true);
                }
                if (layoutPromoCode.getVisibility() == View.VISIBLE || viewFadedPromo.getVisibility() == View.VISIBLE) {
                    viewFadedPromo.setVisibility(View.GONE);
                    txtPromoCodeAlert.setVisibility(View.GONE);
                    txtApplyPromoCode.setTextColor(ContextCompat.getColor(this, R.color.total_color));
                    txtApplyPromoCode.setEnabled(true);
                }
            }
        }

        // A non-empty code that did not apply shows the server's message for it. When the code is
        // null or empty, neither branch runs and the promo views keep their state.
        if (!isPrCoApplied && promoCode != null && !promoCode.isEmpty()) {
            btnApplyPromoCode.setEnabled(true);
            txtPromoCodeAlert.setVisibility(View.VISIBLE);
            txtPromoCodeAlert.setText(mCheckoutObj.getPromoCode().getMessage());
            couponApplied(false);
        } else if (isPrCoApplied && promoCode != null && !promoCode.isEmpty()) {
            // The toast appears only after the user taps apply or remove, so plain refreshes stay
            // silent. The analytics event below is logged on every refresh while the code is
            // applied.
            if(isPromoApplyOrRemoveClicked) {
                Toast.makeText(this, "Promo code applied successfully", Toast.LENGTH_SHORT).show();
            }
            FirebaseAnalytics.getInstance(this).logEvent("promocode", null);
            setPromoWalletViewLayout(layoutPromoDiscount, 0);
            float promoDiscountAmount = mCheckoutObj.getPromoCode().getDiscount();
            txtPromoCodeLabel.setText(getString(R.string.yourorder_page_remaining_promo_code) + " (" + Utils.round(promoDiscountAmount) + "%):");
            txtPromoCodeDiscount.setText("-" + currencySymbol + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalPromoCodeDiscount()));
            btnApplyPromoCode.setEnabled(true);
            txtPromoCodeAlert.setVisibility(View.GONE);
            couponApplied(true);
            // The code field is locked while a code is applied.
            editPromoCode.setEnabled(false);
        }
    }

    /**
     * Rebuilds the basket from scratch. Views, dealProducts and the passenger map are cleared
     * first so a repeat call does not duplicate rows.
     */
    private void designShoppingBasket() {
        mDealDetailsLnr.removeAllViews();
        dealProducts.clear();
        int count = 0;

        // Reset before the rows are rebuilt so a value from an earlier render does not carry over.
        isPurchaseCapReached = false;
        showShoppingBasketVipLabel();
        flightPassengerData = new HashMap();
        for (int i = 0; i < mCheckoutObj.getDeals().size(); i++) {
            Deal deal = mCheckoutObj.getDeals().get(i);

            for (int j = 0; j < deal.getProducts().size(); j++) {
                // Gift packs and gift wraps never get their own row, and products of deals with
                // visibility off are skipped.
                if (!deal.getProducts().get(j).isGiftPack() && !deal.getProducts().get(j).isGiftWrap()) {
                    if (deal.isVisibility()) {
                        createPassengerDataHashMap(deal, deal.getProducts().get(j), j);
                        // count numbers only the rows actually added across all deals. The
                        // passenger map instead gets j, the product's index within its own deal,
                        // including skipped products.
                        YourOrderProdView dealView = new YourOrderProdView(this, count);
                        View viewTemp = dealView.createProdView(deal, deal.getProducts().get(j));
                        dealProducts.add(deal.getProducts().get(j));
                        mDealDetailsLnr.addView(viewTemp);
                        count++;
                    }
                }
            }
        }
    }

    private void setCreditCardDetail(CustomerClientIdResponse mCustomerClientIdResponse) {
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.lnrlyt_yourorder_showcreditdetails);
        TextView txtCardLabel = (TextView) this.findViewById(R.id.txt_yourorder_usercardtype_label);
        TextView txtCardType = (TextView) this.findViewById(R.id.txt_yourorder_usercardtype);
        TextView txtCardNumber = (TextView) this.findViewById(R.id.txt_yourorder_usercardnumber);
        TextView txtExpire = (TextView) this.findViewById(R.id.txt_yourorder_expiry);
        TextView txt_card_expired_error = (TextView) this.findViewById(R.id.txt_card_expired_error);
        ImageView imgCardType = (ImageView) this.findViewById(R.id.img_card_type);
        getCreditDetails.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        txtChangeCard.setVisibility(View.VISIBLE);
        txtChangeCard.setText(Html.fromHtml("Or use another card</font>"));
        txtCardLabel.setTypeface(typeFaceRegular);
        txtCardType.setTypeface(typeFaceRegular);
        // Braintree and Cyber Source read the saved card from different sources. In either branch,
        // a missing link in the chain shows the new-card form and hides the saved-card row.
        if (braintreePaymentRequired) {
            if (mCustomerClientIdResponse == null || mCustomerClientIdResponse.getCustomer() == null || mCustomerClientIdResponse.getCustomer().getCreditCardDetail() == null) {
                setCvvLayoutVisibility(false);
                getCreditDetails.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                txtChangeCard.setVisibility(View.GONE);
            } else {
                braintreeDefaultCard = mCustomerClientIdResponse.getCustomer().getCreditCardDetail();
                Log.i("BRAINTREE_TAG", "Setting braintree credit cards details");
                if (isExistingBraintreeExpired()) {
                    txtExpire.setTextColor(getResources().getColor(R.color.error_msg_color));
                    txt_card_expired_error.setVisibility(View.VISIBLE);
                } else {
                    txtExpire.setTextColor(getResources().getColor(R.color.black));
                    txt_card_expired_error.setVisibility(View.GONE);
                }
                // Marks that a Braintree card was shown. The block at the end then runs the
                // default selection and enables the place-order button once, and resets the flag.
                braintreePaymentFlow = true;
                if (braintreeDefaultCard.getMaskedNumber() != null)
                    txtCardNumber.setText(formatCardNumber(braintreeDefaultCard.getMaskedNumber()));
                if (braintreeDefaultCard.getCardType() != null) {
                    String cardType = braintreeDefaultCard.getCardType();
                    txtCardType.setText(cardType);
                    if (cardType.equalsIgnoreCase("MASTERCARD"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    else if (cardType.equalsIgnoreCase("VISA"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                }
                txtExpire.setText("Exp: " + braintreeDefaultCard.getExpirationMonth() + "/" + braintreeDefaultCard.getExpirationYear());
                this.cardNumber = braintreeDefaultCard.getMaskedNumber() != null ? braintreeDefaultCard.getMaskedNumber() : null;
            }
        } else {
            if (this.mCheckoutObj.getUserInfo() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard() == null || this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails() == null) {
                setCvvLayoutVisibility(false);
                getCreditDetails.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                txtChangeCard.setVisibility(View.GONE);

            } else {
                if (isExistingCardExpired()) {
                    txtExpire.setTextColor(getResources().getColor(R.color.error_msg_color));
                    txt_card_expired_error.setVisibility(View.VISIBLE);
                } else {
                    txtExpire.setTextColor(getResources().getColor(R.color.black));
                    txt_card_expired_error.setVisibility(View.GONE);
                }
                Log.i("BRAINTREE_TAG", "Setting Cyber source credit cards details");
                PaymentInstrument defaultPaymentInstrument = this.mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
                txtCardType.setText(defaultPaymentInstrument.getDetails().getBrand());
                txtCardNumber.setText(formatCardNumber(defaultPaymentInstrument.getDetails().getMaskedPan()));
                if (defaultPaymentInstrument.getDetails().getBrand() != null) {
                    String cardType = defaultPaymentInstrument.getDetails().getBrand();
                    if (cardType.equalsIgnoreCase("MASTERCARD"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_mastercard));
                    else if (cardType.equalsIgnoreCase("VISA"))
                        imgCardType.setImageDrawable(getResources().getDrawable(R.drawable.ic_visa));
                }
                txtExpire.setText("Exp: " + defaultPaymentInstrument.getDetails().getExpiry());
            }
        }
        // cardNumber is only assigned in the Braintree branch, so the Cyber Source branch relies
        // on whatever value it already holds.
        if (cardNumber != null) {
            txtChangeCard.setVisibility(View.VISIBLE);
            if (braintreePaymentFlow) {
                braintreePaymentFlow = false;
                decideDefaultSelection();
                handlePlaceOrderButtonView(true);
            }

        }
    }

    /**
     * Expects the saved expiry as "month/year" with a four-digit year. Any failure, such as a null
     * chain, a missing "/" or a non-numeric part, is treated as expired, so a bad value is flagged
     * rather than hidden.
     */
    private boolean isExistingCardExpired() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so +1 makes it match the 1–12 expiry month.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            String existingCardExpiry = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard().getDetails().getExpiry();
            int existingMonth = Integer.valueOf(existingCardExpiry.split("/")[0]);
            int existingYear = Integer.valueOf(existingCardExpiry.split("/")[1]);
            // A card stays valid through its expiry month. Only a month strictly before the
            // current one, or an earlier year, counts as expired.
            return existingYear < currentYear || (existingYear == currentYear && existingMonth < currentMonth);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same rule as isExistingCardExpired, using the separate month and year strings of the
     * Braintree card. A null or non-numeric value counts as expired.
     */
    private boolean isExistingBraintreeExpired() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int existingMonth = Integer.valueOf(braintreeDefaultCard.getExpirationMonth());
            int existingYear = Integer.valueOf(braintreeDefaultCard.getExpirationYear());
            return existingYear < currentYear || (existingYear == currentYear && existingMonth < currentMonth);
        } catch (Exception e) {
            return true;
        }
    }

    // Groups the card number in blocks of four separated by " - ".
    private String formatCardNumber(String strCardNo) {
        StringBuffer cardNumber = new StringBuffer("");
        int stringLength = strCardNo.length();
        int j = 0;
        for (int k = 0; k < stringLength; k++) {
            cardNumber = cardNumber.append(strCardNo.charAt(k));
            j = k + 1;
            // The j != stringLength check stops a trailing separator when the length is a multiple
            // of four. A 9-character input ends in " - 9".
            if (j % 4 == 0 && j != stringLength) {
                cardNumber = cardNumber.append(" - ");
            }
        }

        return cardNumber.toString();
    }

    private String formatMonth(String month) {

        // Pads a single digit, e.g. "3" becomes "03". Longer or empty strings come back unchanged.
        return month.length() == 1 ? "0" + month : month;
    }

    /**
     * A saved default card takes priority over the form. Its masked number and split server expiry
     * are sent with a fixed "XXX" security code instead of the CVV field.
     */
    public Card getCreditCardDetails() {
        Card card = new Card();
        try {
            PaymentInstrument paymentInstrument = mCheckoutObj.getUserInfo().getPaymentOptions().getDefaultCreditCard();
            if (paymentInstrument != null && paymentInstrument.getDetails() != null && paymentInstrument.getDetails().getMaskedPan() != null) {
                card.setaAccountNumber(paymentInstrument.getDetails().getMaskedPan());
                String expiryFromServer = paymentInstrument.getDetails().getExpiry();
                String[] expiryArray = expiryFromServer.split("/");
                card.setbExpirationMonth(expiryArray[0]);
                card.setcExpirationYear(expiryArray[1]);
                card.setdCvNumber("XXX");
                card.seteCardType(paymentInstrument.getDetails().getBrand());
            } else {
                // Form cards map Visa to "001" and MasterCard to "002", and anything else to "".
                // If cardType is null, the type is left unset.
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        card.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        card.seteCardType("002");
                    } else {
                        card.seteCardType("");
                    }
                }
                card.setaAccountNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                card.setdCvNumber(((EditText) findViewById(R.id.edt_yourorder_cardsecurityno)).getText().toString());
                card.setbExpirationMonth(((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).getSelectedItem().toString());
                card.setcExpirationYear(((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).getSelectedItem().toString());
            }
        } catch (Exception ignored) {
        }
        return card;
    }

    public Card getBraintreeCreditCardDetails() {
        Card card = new Card();
        try {
            // The form fields are used when there is no Braintree default card or it has no masked
            // number. Otherwise the saved card's values are sent.
            if (braintreeDefaultCard == null || braintreeDefaultCard.getMaskedNumber() == null) {
                if (cardType != null) {
                    if (cardType.equalsIgnoreCase("Visa")) {
                        card.seteCardType("001");
                    } else if (cardType.equalsIgnoreCase("MasterCard")) {
                        card.seteCardType("002");
                    } else {
                        card.seteCardType("");
                    }
                }
                card.setaAccountNumber(mEdtAccNo.getText().toString().replaceAll("\\s+", ""));
                card.setdCvNumber(((EditText) findViewById(R.id.edt_yourorder_cardsecurityno)).getText().toString());
                card.setbExpirationMonth(((Spinner) findViewById(R.id.spnr_yourorder_cardmonth)).getSelectedItem().toString());
                card.setcExpirationYear(((Spinner) findViewById(R.id.spnr_yourorder_cardyear)).getSelectedItem().toString());
            } else {
                card.setaAccountNumber(braintreeDefaultCard.getMaskedNumber());
                card.setbExpirationMonth(braintreeDefaultCard.getExpirationMonth());
                card.setcExpirationYear(braintreeDefaultCard.getExpirationYear());
                card.setdCvNumber("XXX");
                card.seteCardType(braintreeDefaultCard.getCardType());
            }
        } catch (Exception ignored) {
        }
        return card;
    }

    private void setCardTypeToCardTypeAdapter() {
        List<String> cardType = new ArrayList<String>();
        cardType.add("MasterCard");
        cardType.add("Visa");
        cardType.add("Card Type");
        mCardTypeAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, cardType);
    }

    private void setMonthToMonthAdapter() {
        List<String> monthDetails = new ArrayList<String>();
        // Months are zero-padded ("01".."12") so they match two-digit expiry months. The "MM" hint
        // is added after them, as with the card type and year lists.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthDetails.add("0" + i);
            } else {
                monthDetails.add("" + i);
            }
        }
        monthDetails.add("MM");
        mMonthAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, monthDetails);
    }

    private void setYearToYearAdapter() {

        int _currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With startYear one below the current year, the loop offers the current year and the nine
        // after it. Year Y gives Y through Y+9, then the "YYYY" hint.
        int startYear = _currentYear - 1;
        List<String> yearDetails = new ArrayList<String>();

        for (int i = 1; i <= 10; i++) {
            yearDetails.add(Integer.toString(startYear + i));
        }
        yearDetails.add("YYYY");
        mYearAdapter = new SpinnerHintAdapter(YourOrderActivity.this, R.layout.spinner_text_view_with_color, yearDetails);
    }

    private void placeYourOrder() {
        // A CVV is required only when the CVV row is shown and the new-card form is hidden, i.e. a
        // saved card is being used. Whitespace-only input is rejected.
        if (isCvvLayoutVisible && getCreditDetails.getVisibility() != View.VISIBLE) {
            if (!editCvv.getText().toString().trim().isEmpty()) {
                cvvNo = editCvv.getText().toString().trim();
                initiatePaymentOrder();
            } else
                Utils.showAlertDialog(this, "", "Please enter a valid security code.", "Ok");
        } else
            initiatePaymentOrder();
    }

}
