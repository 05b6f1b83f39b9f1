package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener, TabSelectionListener,
        PayPalListener, GooglePayListener, CustomerClientIdApiListener, BraintreeSavedNonceListener,
        EmailOptOutSelectionListener, View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {


    private VipSummary paymentTypeVipSummary;

    private boolean showVipNewUi;

    private TextView vipRenewalText;
    private TextView vipRenewalTextRadioButton;

    private TextView txtExpressBasketTerms;
    private TextView txtExpressBasketTermsLoggedIn;
    private TextView txtExpressCheckoutVipRenewalTextLoggedIn;
    private TextView txtPayWithPaymentMethodsTerms;

    /**
     * These two flags, together with buyWithVip and buyWithoutVip, decide whether
     * checkForNewVipRadioSelection demands a VIP choice.
     */
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private Typeface typeFaceSemiBold;
    private boolean buyWithVip;
    private boolean buyWithoutVip;
    private String currencySymbol;

    /**
     * Starts false and is flipped only by the opt-out link in textTermsExpressCheckout. It always
     * matches which express terms text is on screen.
     */
    private boolean expressCheckoutEmailOptOut;

    /**
     * Links the privacy-policy phrase in the renewal text and shows the result in both the plain
     * and radio-button renewal views.
     */
    private void textTermsVipRenewal(String text, String discountWithoutVip,
                                     String wowcherPoints, String youSave) {
        String privacyPolicy = getString(R.string.vip_renewal_privacy_policy_link);
        // Without LinkMovementMethod, the TextView does not dispatch taps to ClickableSpan.
        vipRenewalText.setMovementMethod(LinkMovementMethod.getInstance());
        vipRenewalTextRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString str1 = new SpannableString(text);
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // The URL comes from the IE preference key when the location is IE and from the
                // default key otherwise. Every terms link here shares that choice.
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                // Only the VIP renewal links send vipCheckoutTerms. The plain express and
                // payment-method terms links open the same URL without it.
                i.putExtra("vipCheckoutTerms", true);


                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call first applies ClickableSpan's default link styling. The colour
                // and semi-bold typeface that follow then override it.
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // One SpannableString with one span object is shown in both views, so both carry the same
        // link.
        vipRenewalText.setText(str1);
        vipRenewalTextRadioButton.setText(str1);
    }

    private void textTermsVipRenewalExpressCheckoutLoggedIn(String text) {
        String privacyPolicy = getString(R.string.vip_renewal_privacy_policy_link);
        txtExpressCheckoutVipRenewalTextLoggedIn.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString str1 = new SpannableString(text);
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                i.putExtra("vipCheckoutTerms", true);


                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, text.indexOf(privacyPolicy), text.indexOf(privacyPolicy) + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtExpressCheckoutVipRenewalTextLoggedIn.setText(str1);
    }

    /**
     * Rebuilds the logged-out express terms with two links: the terms page and an opt-out toggle
     * that calls this method again with the other text.
     */
    private void textTermsExpressCheckout(final String textValue) {

        String here = getString(R.string.here_caps);


        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        // Set on every call, since this method runs again each time the opt-out link is tapped.
        txtExpressBasketTerms.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString str1 = new SpannableString(textValue);
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Toggles the e-mail opt-out and swaps the terms text accordingly
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {

                // textValue is captured when the span is built, so the check is against the text
                // on screen at that moment. Each click rebuilds the whole SpannableString with the
                // opposite text.
                if (textValue.equalsIgnoreCase(getString(R.string.express_terms_logged_out_opt_in))) {
                    expressCheckoutEmailOptOut = true;
                    textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_out));
                } else {
                    expressCheckoutEmailOptOut = false;
                    textTermsExpressCheckout(getString(R.string.express_terms_logged_out_opt_in));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(here), textValue.indexOf(here) + here.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtExpressBasketTerms.setText(str1);
    }

    private void textTermsExpressCheckoutLoggedIn(String textValue) {

        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        txtExpressBasketTermsLoggedIn.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString str1 = new SpannableString(textValue);
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtExpressBasketTermsLoggedIn.setText(str1);
    }

    private void textTermsPayWithPaymentMethodsTerms(String textValue) {

        String currentWowchersCountryTerms = getString(R.string.e_commerce_terms);
        txtPayWithPaymentMethodsTerms.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString str1 = new SpannableString(textValue);
        str1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                i.putExtra("urlToLoad", Utils.isLocationIE(YourOrderActivity.this)
                        ? Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));

            }
        }, textValue.indexOf(currentWowchersCountryTerms), textValue.indexOf(currentWowchersCountryTerms) + currentWowchersCountryTerms.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtPayWithPaymentMethodsTerms.setText(str1);
    }

    // With the two-button VIP layout and a wallet payment chosen, one of the VIP options must be picked
    private boolean checkForNewVipRadioSelection(boolean canMoveToVipPayment) {
        // This check can only turn true into false. A false input, another layout, or no wallet
        // button selected returns the argument unchanged.
        if (canMoveToVipPayment && showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
            if (payPalButtonSelected || googlePaybuttonSelected) {
                // With PayPal or Google Pay chosen, either VIP choice is enough to pass. If
                // neither is picked, the result is false.
                canMoveToVipPayment = buyWithoutVip || buyWithVip;
            }
        }

        return canMoveToVipPayment;
    }

    /**
     * showMatched controls the money bag credit line and showAll controls the general benefit
     * lines and title.
     */
    private void setSpananbleText(boolean showAll, boolean showMatched) {


        LinearLayout llMoneyBag = findViewById(R.id.ln_vip_money_bag);

        // This branch reads paymentTypeVipSummary and its opt-in subscription without a null
        // check, so showMatched may only be true once that summary is set.
        if (showMatched) {
            // The null and empty checks must come before Float.parseFloat, which throws on a null
            // or non-numeric credit amount. "0" and "0.00" parse to zero and hide the money bag,
            // as do negatives.
            if (paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount() == null ||
                    TextUtils.isEmpty(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) ||
                    Float.parseFloat(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) <= 0) {
                llMoneyBag.setVisibility(View.GONE);
            } else {
                llMoneyBag.setVisibility(View.VISIBLE);
                TextView vipFCBenefits1 = findViewById(R.id.txt_vip_benefits6);
                ImageView imgMoneyBag = findViewById(R.id.img_vip_benefits6);
                vipFCBenefits1.setTypeface(typeFaceSemiBold);


                // The credit amount is used as the raw string after the currency symbol. For
                // example "£" and "5" give "£5" as the get_credit argument.
                SpannableString spannable = new SpannableString(getString(R.string.get_credit, currencySymbol
                        + paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()));

                // Colour and bold cover the whole argument, from 0 to its length, before it is
                // placed into the benefit sentence.
                spannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                vipFCBenefits1.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits6), spannable));

                // The money bag icon follows the same IE check as the URLs: euro for IE, pound
                // otherwise.
                if (Utils.isLocationIE(YourOrderActivity.this)) {
                    imgMoneyBag.setImageResource(R.drawable.ic_money_bag_euro_vip_fc);
                } else {
                    imgMoneyBag.setImageResource(R.drawable.ic_money_bag_pound_vip_fc);
                }
            }
        } else {
            llMoneyBag.setVisibility(View.GONE);
        }


        // showAll is independent of showMatched. The five general benefit lines are filled even
        // when the money bag is hidden.
        if (showAll) {

            TextView vipFCBenefits1 = findViewById(R.id.txt_vip_benefits1);
            TextView vipFCBenefits2 = findViewById(R.id.txt_vip_benefits2);
            TextView vipFCBenefits3 = findViewById(R.id.txt_vip_benefits3);
            TextView vipFCBenefits4 = findViewById(R.id.txt_vip_benefits4);
            TextView vipFCBenefits5 = findViewById(R.id.txt_vip_benefits5);
            TextView vipFCTitle = findViewById(R.id.txt_vip_fc_title);
            // Fixed amount with the currency symbol prefixed, for example "£20,000!". It is not
            // taken from the VIP summary.
            String discountStr = currencySymbol + "20,000!";

            vipFCBenefits1.setTypeface(typeFaceSemiBold);
            vipFCBenefits2.setTypeface(typeFaceSemiBold);
            vipFCBenefits3.setTypeface(typeFaceSemiBold);
            vipFCBenefits4.setTypeface(typeFaceSemiBold);
            vipFCBenefits5.setTypeface(typeFaceSemiBold);
            vipFCTitle.setTypeface(typeFaceSemiBold);

            SpannableString spannableExtraFC = new SpannableString(getString(R.string.extra_discount_on));
            spannableExtraFC.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableExtraFC.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableExtraFC.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableExtraFC.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString spannableComplemetary = new SpannableString(getString(R.string.complementary));

            spannableComplemetary.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableComplemetary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableComplemetary.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableComplemetary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableExclusive = new SpannableString(getString(R.string.exclusive));

            spannableExclusive.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, spannableExclusive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableExclusive.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableExclusive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString freeEntry = new SpannableString(getString(R.string.free_entry));

            freeEntry.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, freeEntry.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeEntry.setSpan(new StyleSpan(Typeface.BOLD), 0, freeEntry.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString win = new SpannableString(getString(R.string.win_small_caps));

            win.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, win.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            win.setSpan(new StyleSpan(Typeface.BOLD), 0, win.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString discount = new SpannableString(discountStr);

            discount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discount.setSpan(new StyleSpan(Typeface.BOLD), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString priorityCustomer = new SpannableString(getString(R.string.priority_customer_service));

            priorityCustomer.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priorityCustomer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priorityCustomer.setSpan(new StyleSpan(Typeface.BOLD), 0, priorityCustomer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString unique = new SpannableString(getString(R.string.unique));

            unique.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, unique.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            unique.setSpan(new StyleSpan(Typeface.BOLD), 0, unique.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString saveAmount = new SpannableString(getString(R.string.save_an_addition_text));

            saveAmount.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, saveAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            saveAmount.setSpan(new StyleSpan(Typeface.BOLD), 0, saveAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            vipFCBenefits1.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits1), spannableExtraFC));
            vipFCBenefits2.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits2), spannableComplemetary, spannableExclusive));
            vipFCBenefits3.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits3), freeEntry, win, discount));
            vipFCBenefits4.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits4), priorityCustomer));
            vipFCBenefits5.setText(SpanFormatter.format(getString(R.string.vip_fc_benefits5), unique));

            // saveAmount is used only when there is no payment-type VIP summary. With a summary,
            // the plain title is shown.
            if (paymentTypeVipSummary != null) {
                vipFCTitle.setText(getString(R.string.vip_fc_title));
            } else {
                vipFCTitle.setText(SpanFormatter.format(getString(R.string.vip_fc_title_over_max_discount), saveAmount));
            }

        }
    }
}
