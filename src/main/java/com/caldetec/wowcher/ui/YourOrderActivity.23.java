package com.caldetec.wowcher.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.VipOptInType;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.CreditBalance;
import com.caldetec.wowcher.model.checkout.PaymentOptions;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.List;
import java.util.Locale;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener,
        TabSelectionListener, PayPalListener, GooglePayListener,
        CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener,
        VipStatusListener, FlowCompletionListener {

    private Checkout mCheckoutObj;

    private String currencySymbol;

    private TextView txtEnjoyVipDiscount;
    private LinearLayout yourorderVipEnjoyDiscountLayoutNew;
    private TextView txtEnjoyVipDiscountTitleNew;
    private TextView txtEnjoyVipDiscountTitlePriceNew;
    private TextView txtEnjoyVipDiscountDescNew;

    private TextView priceWithoutVipText;
    private TextView priceWithVipText;
    private TextView priceWithoutVipRadioText;
    private TextView priceWithVipRadioText;
    private TextView vipValidityLabel;
    private TextView vipValidityValue;
    private TextView vipDiscountValue;
    private LinearLayout vipValidityLyt;
    private LinearLayout vipDiscountLyt;
    private VipSummary paymentTypeVipSummary;
    private String vipConfigValue;

    /**
     * Fills the VIP price, discount and validity rows and the enjoy-discount texts. When
     * paymentTypeVipSummary is set, it is the source and its opt-in subscription is read without a
     * check, so that subscription must be non-null. Otherwise the order summary's VIP summary is
     * used. The discount and validity rows are only ever hidden by this code, never made visible
     * again.
     */
    private void orderSummaryVipTrial(float vipValidityPrice, int vipValidityDays,
            String timeUnit) {
        setVipTotalToPayPrice();

        if (paymentTypeVipSummary != null) {
            float vipBasketDiscount = paymentTypeVipSummary.getVipOptInSubscription()
                    .getVipOptInBasketDiscount();
            if (vipBasketDiscount > 0.00f) {
                Log.i("BRAINTREE_TAG", "VIP Discount");
                vipDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(vipBasketDiscount));
            } else {
                // A zero or negative discount hides the row instead of showing a zero discount.
                vipDiscountLyt.setVisibility(View.GONE);
            }
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(paymentTypeVipSummary.getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            TextView vipFcTitleTxt = findViewById(R.id.txt_vip_fc_title);
            vipFcTitleTxt.setText(getString(R.string.vip_fc_title));
            String savingValue = "";
            // With an admin fee present, the saving shown is the order summary's total VIP opt-in
            // saving rather than the basket discount alone. The same rule picks the saving text in
            // both span blocks below.
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingValue=getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving());
            }else{
                savingValue=getCurrencySymbol()+Utils.roundCheckout(vipBasketDiscount);
            }
            // The bound is a double while the discount is a float, so 4.99f widens to just under
            // 4.99 and takes the else branch. Only 5.00 and above get the over-max title with the
            // saving in bold primary colour.
            if(vipBasketDiscount>4.99) {
                String vipDiscountString = getString(R.string.save_an_addition_text, savingValue);
                SpannableString vipDiscount = new SpannableString(vipDiscountString);
                vipDiscount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vipDiscount.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vipFcTitleTxt.setText(SpanFormatter.format(getString(R.string.vip_fc_title_over_max_discount), vipDiscount));
            }else{
                PaymentOptions paymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
                float marketingCreditBalance=0.00f;
                if (paymentOptions != null) {
                    List<CreditBalance> creditBalances = paymentOptions.getCreditBalances();
                    // getWalletIndex() must be a valid index into the credit balances. With no
                    // payment options, the marketing balance counts as zero.
                    marketingCreditBalance = creditBalances.get(getWalletIndex()).getMarketingBalance();
                }
                // vipConfigValue must be non-null here. With "d" and no marketing credit, the
                // benefit title replaces the default one.
                if(vipConfigValue.equalsIgnoreCase("d") && marketingCreditBalance<=0.00d){
                    vipFcTitleTxt.setText(getString(R.string.vip_fc_benefit_text));
                }else{
                    vipFcTitleTxt.setText(getString(R.string.vip_fc_title));
                }
            }
        } else {
            // This fallback reads the order summary's VIP summary without a null check, unlike the
            // guarded discount read further down.
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(
                    mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
        }
        String validityStr = "";
        // A paid plan shows its price, and a zero price with a positive length shows the
        // free-trial text. A non-positive length hides the validity row and leaves the enjoy title
        // as it was. The label uses the year form, so 12 months reads "One year" followed by the
        // of_wowcher_vip text.
        if (vipValidityPrice > 0.00f && vipValidityDays > 0) {
            Log.i("BRAINTREE_TAG", "VIP validity");
            validityStr = getDurationString(vipValidityDays, timeUnit, true);
            vipValidityLabel.setText(validityStr + " " + getString(R.string.of_wowcher_vip));
            vipValidityValue.setText(getCurrencySymbol() + Utils.roundCheckout(vipValidityPrice));
            // In the paths that set the enjoy texts below, this title is overwritten with the
            // upper-case duration without the year form.
            txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, validityStr));
            txtEnjoyVipDiscountTitlePriceNew.setText(getCurrencySymbol() + Utils.roundCheckout(vipValidityPrice));
        } else if (vipValidityDays > 0) {
            Log.i("BRAINTREE_TAG", "VIP validity");
            validityStr = getDurationString(vipValidityDays, timeUnit, true);
            vipValidityLabel.setText(validityStr + " " + getString(R.string.of_wowcher_vip));
            vipValidityValue.setText(getString(R.string.free_trial_text));
            txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, validityStr));
            txtEnjoyVipDiscountTitlePriceNew.setText(getString(R.string.free_text));
        } else {
            vipValidityLyt.setVisibility(View.GONE);
        }

        if (paymentTypeVipSummary != null) {

            String durationString="";
            // This duration has no year form and is upper-cased, so 12 months gives "12 MONTHS"
            // here while the label above reads "One year". For a non-positive length the string
            // stays empty, and so does the span.
            if (vipValidityPrice > 0.00f && vipValidityDays > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(vipValidityDays, timeUnit, false).toUpperCase();
            } else if (vipValidityDays > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(vipValidityDays, timeUnit, false).toUpperCase();
            } else {
                vipValidityLyt.setVisibility(View.GONE);
            }
            SpannableString vipValidityTiming = new SpannableString(durationString);
            vipValidityTiming.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipValidityTiming.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtVipMembership = new SpannableString(getString(R.string.vip_membership));
            txtVipMembership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtVipMembership.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtFree = new SpannableString("FREE");
            txtFree.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtFree.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This holds the same amount as savingBlackSpannableString. This copy is
            // primary-coloured for the old text line, and the black copy goes into the new
            // description text.
            SpannableString savingSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingBlackSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingBlackSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingBlackSpannableString= new SpannableString(currencySymbol+Utils.roundCheckout(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingBlackSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingBlackSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // getVipSubscriptionDetails() must be non-null here. The percentage is shown with a
            // "%" suffix.
            SpannableString pencentStr = new SpannableString(mCheckoutObj.getVipSubscriptionDetails().getDiscountPercentage()+"%");
            pencentStr.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pencentStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // A free-trial plan uses the template with the extra FREE part. If that plan carries
            // no basket discount, both discount texts are hidden.
            if(paymentTypeVipSummary!=null && paymentTypeVipSummary.getVipOptInSubscription()!=null &&
                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType()!=null &&
                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)) {
                if(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0.00f) {

                    txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_free),
                            vipValidityTiming, txtVipMembership, txtFree, savingSpannableString));

                    txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                    txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                            savingBlackSpannableString, pencentStr));

                    // Setting the texts does not decide which one is shown; this call picks
                    // between the old line and the new layout.
                    showHideOldNewVipDiscountText();
                }else{
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            }else if (paymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount() > 0.00f) {
                txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount),
                        vipValidityTiming, txtVipMembership, savingSpannableString));
                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                        savingBlackSpannableString, pencentStr));

                showHideOldNewVipDiscountText();
            }else{
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            // Without a payment-type summary, only the discount row is filled here, and the enjoy
            // texts come from initEnjoyBenefitsHeader.
            if (mCheckoutObj !=null && mCheckoutObj.getOrderSummary() != null &&
                    mCheckoutObj.getOrderSummary().getVipSummary()!=null &&
                    mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription()!=null) {
                float vipBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                if(vipBasketDiscount>0.00f) {
                    Log.i("BRAINTREE_TAG", "VIP Discount");
                    vipDiscountValue.setText("-"+getCurrencySymbol()+Utils.roundCheckout(vipBasketDiscount));
                }else{
                    vipDiscountLyt.setVisibility(View.GONE);
                }
            }

            initEnjoyBenefitsHeader();
        }
    }

    // With allowYearLabel set, 12 months in a "month" time unit is shown as "One year".
    private String getDurationString(int vipOptInValidity, String timeUnit, boolean allowYearLabel){
        // Unit matches ignore case. For "day" and "month", any value up to 1 takes the singular,
        // so 0 gives "0 day". A null or other unit is read as months: only exactly 1 is singular
        // (0 gives "0 months"), and 12 always gives "One year" whatever allowYearLabel says.
        String validityStr="";
        if (timeUnit != null && timeUnit.toLowerCase(Locale.US).equalsIgnoreCase("day")) {
            if (vipOptInValidity > 1) {
                validityStr = vipOptInValidity + " days";
            } else {
                validityStr = vipOptInValidity + " day";
            }
        } else if (timeUnit != null && timeUnit.toLowerCase(Locale.US).equalsIgnoreCase("month")) {
            if (vipOptInValidity == 12 && allowYearLabel) {
                validityStr = "One year";
            } else if (vipOptInValidity > 1) {
                validityStr = vipOptInValidity + " months";
            } else {
                validityStr = vipOptInValidity + " month";
            }
        } else {
            if (vipOptInValidity == 1) {
                validityStr = vipOptInValidity + " month";
            } else if (vipOptInValidity == 12) {
                validityStr = "One year";
            } else {
                validityStr = vipOptInValidity + " months";
            }
        }
        return validityStr;
    }

    private void showHideOldNewVipDiscountText() {
        // The new layout is a candidate only for a logged-in non-VIP user on the MODERN variant.
        // getUserInfo() is read without a check, and getVipLayout() must be non-null in both
        // branches.
        if (Utils.isUserloggedIn(this)
                && mCheckoutObj != null
                && mCheckoutObj.getVipSubscriptionDetails() != null
                && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant() != null
                && mCheckoutObj.getVipSubscriptionDetails().getUserInterfaceVariant().equalsIgnoreCase("MODERN")
                && !mCheckoutObj.getUserInfo().isVipUser()) {
            // The old line is hidden before the layout checks, and each branch below sets both
            // views again.
            txtEnjoyVipDiscount.setVisibility(View.GONE);
            // Under the two-buttons layout, free-trial plans get the new layout and others keep
            // the old line. Any other layout hides both.
            if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                if(paymentTypeVipSummary!=null && paymentTypeVipSummary.getVipOptInSubscription()!=null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType()!=null &&
                        paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)) {
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.VISIBLE);
                }else{
                    txtEnjoyVipDiscount.setVisibility(View.VISIBLE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            // Outside the modern case, the old line shows unless the layout is show_no_vip. The
            // new layout is always hidden here.
            if (getVipLayout().equalsIgnoreCase(getResources().getString(R.string.show_no_vip))) {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            } else {
                txtEnjoyVipDiscount.setVisibility(View.VISIBLE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the enjoy texts from the order summary's VIP summary, always with the non-trial
     * template. A missing summary or subscription, or no basket discount, hides both texts.
     */
    private void initEnjoyBenefitsHeader() {
        if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null
                && mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
            float vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInBasketDiscount();
            float vipOptInPrice = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInPrice();
            int vipOptInValidity = mCheckoutObj.getOrderSummary().getVipSummary()
                    .getVipOptInSubscription().getVipOptInValidity();
            String timeUnit = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit();
            String validityStr = "";
            if (vipOptInPrice > 0.00f && vipOptInValidity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                validityStr = getDurationString(vipOptInValidity, timeUnit, false).toUpperCase();
            } else if (vipOptInValidity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                validityStr = getDurationString(vipOptInValidity, timeUnit, false).toUpperCase();
            } else {
                // The validity row is hidden and the duration span stays empty.
                vipValidityLyt.setVisibility(View.GONE);
            }

            SpannableString vipValidityTiming = new SpannableString(validityStr);
            vipValidityTiming.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipValidityTiming.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vipValidityTiming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtVipMembership = new SpannableString(getString(R.string.vip_membership));
            txtVipMembership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtVipMembership.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtVipMembership.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString txtFree = new SpannableString("FREE");
            txtFree.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtFree.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, txtFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString savingBlackSpannableString;
            if(mCheckoutObj.getOrderSummary().getTotalAdminFee()>0.00f){
                savingBlackSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving()));
            }else{
                savingBlackSpannableString= new SpannableString(getCurrencySymbol()+Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount()));
            }

            savingBlackSpannableString.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            savingBlackSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, savingBlackSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Needs getVipSubscriptionDetails() to be non-null, as in orderSummaryVipTrial.
            SpannableString pencentStr = new SpannableString(mCheckoutObj.getVipSubscriptionDetails().getDiscountPercentage()+"%");
            pencentStr.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pencentStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, pencentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (vipOptInBasketDiscount > 0.00f) {
                txtEnjoyVipDiscount.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount),
                        vipValidityTiming, txtVipMembership, savingSpannableString));

                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, vipValidityTiming));
                txtEnjoyVipDiscountDescNew.setText(SpanFormatter.format(getString(R.string.enjoy_vip_discount_desc),
                        savingBlackSpannableString, pencentStr));

                showHideOldNewVipDiscountText();
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        } else {
            txtEnjoyVipDiscount.setVisibility(View.GONE);
            yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
        }
    }

}
