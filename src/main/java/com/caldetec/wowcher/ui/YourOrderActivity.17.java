package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.CreditBalance;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.GiftingSummary;
import com.caldetec.wowcher.model.checkout.PaymentOptions;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.Date;
import java.util.List;

public class YourOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResponseListener, GoogleSignInResonseListener,
        TabSelectionListener, PayPalListener, GooglePayListener, CustomerClientIdApiListener,
        BraintreeSavedNonceListener, EmailOptOutSelectionListener, View.OnScrollChangeListener,
        VipStatusListener, FlowCompletionListener {

    /**
     * This flag is static, so it is shared by every instance of this activity and outlives any one
     * of them. onBackPressed resets it to false.
     */
    public static boolean isVipCheckBoxTouched = false;

    private Checkout mCheckoutObj;

    private TextView txtEnjoyVipDiscountTitleNew;
    private TextView txtEnjoyVipDiscountTitlePriceNew;
    private ScrollView scrollView;
    private LinearLayout vipValidityLyt;
    private LinearLayout vipDiscountLyt;
    private LinearLayout vipDiscountValidityLyt;
    private LinearLayout mLayoutVip;
    private RelativeLayout buyWithoutVipLayout;
    private RelativeLayout buyWovipRadioLayout;
    private RelativeLayout vipOrderSummaryLabelLayout;
    private RelativeLayout vipHubExclDealInfoLyt;
    private RelativeLayout vipHubExclDealInfoRadioLyt;
    private View buyWoVipSeperator;
    private VipSummary paymentTypeVipSummary;
    private TextView vipValidityValue;
    private TextView vipValidityLabel;
    private TextView vipDiscountValue;
    private TextView vipOrderSummaryText;
    private TextView vipRadioSelectionWarningTv;
    private TextView priceWithoutVipRadioText;
    private TextView priceWithVipRadioText;
    private TextView priceWithoutVipText;
    private TextView priceWithVipText;
    private LinearLayout vipRadioBtnLayout;
    private LinearLayout layoutGiftPackInclPostage;
    private TextView giftpackInclPostageAmountText;
    private TextView giftpackInclPostageLabel;
    private LinearLayout vipAltPaymentLayout;
    private ImageView vipOrderSummaryInfoImg;
    private ImageView vipHubOrderSummaryInfoImg;
    private String currencySymbol;
    private CustomProgressDialog customProgressDialog;
    public LoginRegisterView loginRegisterView;
    protected LinearLayout vipLayout;
    protected CheckBox vipOrderSummaryCheckBox;
    private boolean vipOptedIn;
    private String vipConfigValue;
    private Typeface typeFaceSemiBold;
    private boolean isGpayExpressCheckoutButtonClicked;

    public void designNewVip() {
        // Every link down to the opt-in subscription must be non-null before the VIP rows are
        // filled. Otherwise the VIP block is hidden and only the plain final amount is shown.
        if (mCheckoutObj != null &&
                mCheckoutObj.getOrderSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null &&
                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
            vipDiscountValidityLyt.setVisibility(View.VISIBLE);
            mLayoutVip.setVisibility(View.VISIBLE);
            float vipDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
            float vipValue = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice();
            int validity = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity();
            String vipTimeUnit = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit();
            setVipTotalToPayPrice();
            priceWithoutVipText.setText(getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String priceWithVip = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount());
            priceWithVipText.setText(priceWithVip);
            priceWithVipRadioText.setText(priceWithVip);
            priceWithoutVipRadioText.setText(getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            String durationString = "";
            // The validity row needs both a positive price and a positive validity. If either is
            // zero, the row is hidden and durationString stays empty.
            if (vipValue > 0 && validity > 0) {
                Log.i("BRAINTREE_TAG", "VIP validity");
                durationString = getDurationString(validity, vipTimeUnit, true);
                vipValidityLabel.setText(durationString + " " + getString(R.string.of_wowcher_vip));
                vipValidityValue.setText(getCurrencySymbol() + Utils.roundCheckout(vipValue));
                txtEnjoyVipDiscountTitleNew.setText(getString(R.string.enjoy_duration, durationString));
                txtEnjoyVipDiscountTitlePriceNew.setText(getCurrencySymbol() + Utils.roundCheckout(vipValue));
            } else {
                vipValidityLyt.setVisibility(View.GONE);
            }
            Log.i("BRAINTREE_TAG", "vip dis" + vipDiscount);
            if (vipDiscount > 0) {
                Log.i("BRAINTREE_TAG", "VIP Discount");
                vipDiscountValue.setText("-" + getCurrencySymbol() + Utils.roundCheckout(vipDiscount));
            } else {
                vipDiscountLyt.setVisibility(View.GONE);
            }

            setVipBenefitText(vipDiscount, durationString);
            initEnjoyBenefitsHeader();

            // When the VIP hub is on and the basket holds a VIP-exclusive product, the "buy
            // without VIP" choices are hidden, because this order cannot go ahead without VIP.
            if (Utils.configVipHub && checkExclusiveDealProduct()) {
                buyWovipRadioLayout.setVisibility(View.GONE);
                buyWoVipSeperator.setVisibility(View.GONE);
                vipHubExclDealInfoLyt.setVisibility(View.VISIBLE);
                vipHubExclDealInfoRadioLyt.setVisibility(View.VISIBLE);
                buyWithoutVipLayout.setVisibility(View.GONE);
                vipRadioSelectionWarningTv.setText(getResources().getString(R.string.vip_exclusive_please_select_options_text));
            } else {
                buyWithoutVipLayout.setVisibility(View.VISIBLE);
                buyWovipRadioLayout.setVisibility(View.VISIBLE);
                buyWoVipSeperator.setVisibility(View.VISIBLE);
                vipHubExclDealInfoLyt.setVisibility(View.GONE);
                vipHubExclDealInfoRadioLyt.setVisibility(View.GONE);
                vipRadioSelectionWarningTv.setText(getResources().getString(R.string.please_select_options_text));
            }
        } else {
            vipDiscountValidityLyt.setVisibility(View.GONE);
            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
                setToPayPrice(Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
            }
        }
    }

    private void setVipBenefitText(float vipDiscount, String durationString) {
        String vipDiscountSaveForText;
        // When an admin fee applies, the savings shown is the total VIP opt-in saving rather than
        // the basket discount alone.
        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0) {
            vipDiscountSaveForText = getCurrencySymbol() + Utils.roundCheckout(mCheckoutObj.getOrderSummary().getTotalVipOptInSaving());
        } else {
            vipDiscountSaveForText = getCurrencySymbol() + Utils.roundCheckout(vipDiscount);
        }

        TextView txtFreeForToday = findViewById(R.id.txt_vip_free_for_today);
        final TextView vipBenefitTitleTV = findViewById(R.id.txt_vip_fc_title);
        TextView vipTermsTextTV = findViewById(R.id.vip_checkout_terms_text);
        vipBenefitTitleTV.setTypeface(typeFaceSemiBold);
        txtFreeForToday.setTypeface(typeFaceSemiBold);
        vipTermsTextTV.setTypeface(typeFaceSemiBold);
        // Without this movement method, the ClickableSpan set below would not receive taps.
        vipTermsTextTV.setMovementMethod(LinkMovementMethod.getInstance());

        String termsText = getString(R.string.vip_checkout_terms_and_conditions);
        SpannableString ss = new SpannableString(termsText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent hyperLink = new Intent(YourOrderActivity.this, HyperLinkActivity.class);
                // Irish locations load the IE terms page. All other locations load the default
                // one.
                String url = Utils.isLocationIE(YourOrderActivity.this) ?
                        Prefs.getPref(Constants.MOBILEECOMMERCE_IE_KEY, YourOrderActivity.this) :
                        Prefs.getPref(Constants.MOBILEECOMMERCE_KEY, YourOrderActivity.this);
                hyperLink.putExtra("urlToLoad", url);
                hyperLink.putExtra("vipCheckoutTerms", true);
                startActivity(hyperLink);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.link_color));
                ds.setTypeface(Utils.getSemiBoldTypeface(YourOrderActivity.this));
            }
        };
        // The terms string must contain "here". The span runs from that word to the end of the
        // text, and indexOf returns -1 if the word is missing.
        ss.setSpan(clickableSpan, termsText.indexOf("here"), termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vipTermsTextTV.setText(ss);

        SpannableString vipMemebership = new SpannableString(getString(R.string.vip_membership));
        vipMemebership.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipMemebership.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipMemebership.setSpan(new StyleSpan(Typeface.BOLD), 0, vipMemebership.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtFreeForToday.setVisibility(View.GONE);
        String vipTitleString;
        if (paymentTypeVipSummary != null) {
            vipBenefitTitleTV.setText(getString(R.string.vip_fc_title));
        } else if (vipDiscount > 4.99) {
            String savedTxt = getString(R.string.save_an_addition_text, vipDiscountSaveForText);
            SpannableString vipDiscountSavedSpanString = new SpannableString(savedTxt);
            vipDiscountSavedSpanString.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, vipDiscountSavedSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vipDiscountSavedSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0, vipDiscountSavedSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            vipTitleString = getString(R.string.vip_fc_title_over_max_discount);

            vipBenefitTitleTV.setText(SpanFormatter.format(vipTitleString, vipDiscountSavedSpanString));

        } else {
            // If there are no payment options, the wallet balance counts as 0.
            float basketWalletBalance = 0F;
            PaymentOptions paymentOptions = mCheckoutObj.getUserInfo().getPaymentOptions();
            if (paymentOptions != null) {
                List<CreditBalance> creditBalances = paymentOptions.getCreditBalances();
                // The credit balance list must be non-null, and getWalletIndex() must be a valid
                // index into it.
                CreditBalance creditBalance = creditBalances.get(getWalletIndex());
                basketWalletBalance = creditBalance.getMarketingBalance();
            }
            // vipConfigValue must be non-null here. The benefit text is shown only for config "d"
            // when the wallet balance is zero or negative.
            if (vipConfigValue.equalsIgnoreCase("d") && basketWalletBalance <= 0.0) {
                vipBenefitTitleTV.setText(getString(R.string.vip_fc_benefit_text));
            } else {
                vipBenefitTitleTV.setText(getString(R.string.vip_fc_title));
            }
        }

    }

    private void designVipCheckBoxSections() {
        vipDiscountValidityLyt.setVisibility(View.GONE);
        mLayoutVip.setVisibility(View.GONE);
        vipAltPaymentLayout.setVisibility(View.GONE);
        vipRadioBtnLayout.setVisibility(View.GONE);

        vipOrderSummaryCheckBox.setEnabled(true);
        vipOrderSummaryText.setClickable(true);
        vipOrderSummaryCheckBox.setAlpha(1);

        boolean exclusiveFound = checkExclusiveDealProduct();

        if (Utils.configVipHub && exclusiveFound) {
            vipOrderSummaryText.setText(getResources().getString(R.string.vip_hub_checkbox_text));
            // For a VIP-exclusive basket under the VIP hub, opt-in is forced. The box is checked,
            // disabled, dimmed to 0.3 and its label made unclickable.
            vipOrderSummaryCheckBox.setChecked(true);
            vipOrderSummaryCheckBox.setEnabled(false);
            vipOrderSummaryCheckBox.setAlpha(.3f);
            vipOrderSummaryText.setClickable(false);
            vipOptedIn = true;
            vipLayout.setVisibility(View.VISIBLE);
            vipHubOrderSummaryInfoImg.setVisibility(View.VISIBLE);
            vipOrderSummaryInfoImg.setVisibility(View.GONE);

            // The preference is written before processCheckoutAPI runs. If the new checkout leads
            // back here, the check fails and the API is not called again.
            if (!Prefs.getPreferences(this, "userTickedVipPrefs", false)) {
                Prefs.setPreferences(this, "userTickedVipPrefs", true);
                processCheckoutAPI();
            }
        } else if (isEligibleForVip()) {
            // The preference defaults to true. With the VIP hub on, a user who has never made a
            // choice is treated as opted in. With the hub off, only vipOptedIn decides.
            if (vipOptedIn || (Utils.configVipHub && Prefs.getPreferences(this, "userTickedVipPrefs", true))) {
                vipOrderSummaryCheckBox.setChecked(true);
                vipOptedIn = true;
                Prefs.setPreferences(this, "userTickedVipPrefs", true);
            } else {
                vipOrderSummaryCheckBox.setChecked(false);
                vipOptedIn = false;
                Prefs.setPreferences(this, "userTickedVipPrefs", false);
            }
            String renewString = "";
            // The status must be non-null here. A "renew" status, matched case-insensitively, puts
            // "Renew " in front of the label.
            if (mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getString(R.string.vip_user_renew))) {
                renewString = "Renew ";
            }

            vipOrderSummaryText.setText(renewString + getResources().getString(R.string.vip_order_summary_text) + " " + currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getPrice());
            vipLayout.setVisibility(View.VISIBLE);
            vipOrderSummaryInfoImg.setVisibility(View.VISIBLE);
            vipHubOrderSummaryInfoImg.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.GONE);
            vipOptedIn = false;
        }

        if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null) {
            // The VIP final amount is used only when the user has opted in and a VIP summary
            // exists. Otherwise the plain final amount is used.
            setToPayPrice(vipOptedIn && mCheckoutObj.getOrderSummary().getVipSummary() != null
                    ? Utils.roundCheckout(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInFinalOrderAmount()) :
                    Utils.roundCheckout(mCheckoutObj.getOrderSummary().getFinalOrderAmount()));
        }
    }

    /**
     * Returns true if any product in any deal is VIP-exclusive. Null deals give false, and each
     * deal's product list must be non-null.
     */
    private boolean checkExclusiveDealProduct() {
        boolean exclusiveFound = false;
        if (mCheckoutObj.getDeals() != null) {
            List<Deal> deals = mCheckoutObj.getDeals();
            for (Deal deal : deals) {
                List<Product> products = deal.getProducts();
                for (Product product : products) {
                    // exclusiveFound is overwritten, not combined, on each product. Both breaks
                    // are what stop a later non-exclusive product from resetting a true back to
                    // false.
                    exclusiveFound = product.isVipExclusive();
                    if (exclusiveFound) {
                        break;
                    }
                }
                if (exclusiveFound) break;
            }
        }
        return exclusiveFound;
    }

    private void showShoppingBasketVipLabel() {

        UserDetailsData userDetailsData = mCheckoutObj.getUserDetailsData();
        // The label shows only for a logged-in user whose status is "active" or "renew", compared
        // case-insensitively. An empty status hides it.
        if (Utils.isUserloggedIn(this) && userDetailsData != null &&
                !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) &&
                (userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_active)) || mCheckoutObj.getUserDetailsData().getUserVipStatus()
                        .equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))) {
            vipOrderSummaryLabelLayout.setVisibility(View.VISIBLE);
        } else {
            vipOrderSummaryLabelLayout.setVisibility(View.GONE);
        }
    }

    private void handleGiftWrapAndGiftPackSection() {

        GiftingSummary giftingSummary = mCheckoutObj.getOrderSummary().getGiftingSummary();
        if (giftingSummary != null) {

            float giftPackAmount = giftingSummary.getFinalGiftPackIncludingPostage();
            float nddPrice = giftingSummary.getFinalGiftPackNddIncludingPostage();
            float stdPrice = giftingSummary.getFinalGiftPackStdIncludingPostage();
            String giftPackIncludingPostageAmount = "";
            String giftPackIncludingPostageLabelString = "";
            // If both the next-day and standard gift-pack prices are positive, the combined amount
            // is shown. If only one is positive, that one is shown with its own label. If neither
            // is, the amount stays empty and the row is hidden.
            if (nddPrice > 0 && stdPrice > 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(giftPackAmount);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_include_postage_label);
            } else if (nddPrice > 0 && stdPrice <= 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(nddPrice);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_ndd_incl_postage_label);
            } else if (stdPrice > 0 && nddPrice <= 0) {
                giftPackIncludingPostageAmount = Utils.roundCheckout(stdPrice);
                giftPackIncludingPostageLabelString = getString(R.string.giftpack_std_include_postage_label);
            }

            if (!TextUtils.isEmpty(giftPackIncludingPostageAmount)) {
                giftpackInclPostageAmountText.setText(currencySymbol + giftPackIncludingPostageAmount);
                giftpackInclPostageLabel.setText(giftPackIncludingPostageLabelString);
                layoutGiftPackInclPostage.setVisibility(View.VISIBLE);
            } else {
                layoutGiftPackInclPostage.setVisibility(View.GONE);
            }
        } else {
            layoutGiftPackInclPostage.setVisibility(View.GONE);
        }
    }

    //Update basket total as "<basket total label><N> item(s)): <currency><amount>", with the count and amount highlighted
    public void setBasketTotal(TextView basketTotal, String amount) {

        String qty = String.valueOf(getBasketProductQtyCount());
        String basketTotalString;
        // A count of exactly 1 takes "item". Every other count, 0 included, takes "items".
        if (getBasketProductQtyCount() == 1) {
            basketTotalString = getResources().getString(R.string.basket_total) + qty + " item): ";
        } else {
            basketTotalString = getResources().getString(R.string.basket_total) + qty + " items): ";
        }
        // indexOf finds the first match. The basket_total label must not contain the same digits
        // as qty, or the highlight lands on the label instead of the count.
        int index = basketTotalString.indexOf(qty);
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(basketTotalString);
        // For qty 3 and amount "12.50", the text reads "<label>3 items): " followed by the symbol
        // and "12.50". This first span covers just the "3".
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), index, index + qty.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(getCurrencySymbol() + amount);
        // This span starts where the label text ends, so it covers only the appended currency
        // symbol and amount.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ColorPrimary)), basketTotalString.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        basketTotal.setText(ssb);
    }

    private void scrollPageToPayment() {
        scrollView.setSmoothScrollingEnabled(true);
        if (Utils.isUserloggedIn(this)) {
            // The scroll is posted so that it runs after pending layout. Logged-in users go to the
            // bottom of the page. Others go to the login/register view's Y position.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, (int) loginRegisterView.getY());
                }
            });
        }
    }

    private void scrollPageToTop() {
        if (WowcherApplication.customProgressDialog != null && WowcherApplication.customProgressDialog.isShowing()) {
            WowcherApplication.customProgressDialog.dismiss();
        }
        // This runs 500 ms later on the UI thread and jumps to the top, which overrides any scroll
        // made in between.
        scrollView.postDelayed(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 500);
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public void onBackPressed() {
        // The abandon-basket event is sent and the static flag cleared before
        // super.onBackPressed() finishes the activity.
        AbandonDealTracker.getInstance(this).triggerAbandonBasket(getBasketDealIdsString());
        isVipCheckBoxTouched = false;
        // A Google Pay express-checkout session is logged out when the user leaves by back.
        if (isGpayExpressCheckoutButtonClicked) {
            logoutExpressCheckoutUser();
        }
        super.onBackPressed();
    }

    private long calculateTimeDifference() {
        // If the timestamp was never stored, the default of 0 makes the result the current epoch
        // time in milliseconds.
        long startInMilli = Prefs.getLongPreferences(YourOrderActivity.this, "app_background_start_timestamp", 0L);
        Date date = new Date();
        long finishInMilli = date.getTime();
        return finishInMilli - startInMilli;
    }
}
