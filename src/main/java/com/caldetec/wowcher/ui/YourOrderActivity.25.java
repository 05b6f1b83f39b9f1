package com.caldetec.wowcher.ui;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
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
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.checkout.VipOptInSubscription;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.KlarnaPaymentManager;
import com.caldetec.wowcher.util.KlarnaPaymentViewCallBackImpl;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Map;

/**
 * Checkout order screen. It covers VIP opt-in layouts, sticky payment buttons, Klarna sessions,
 * buy-click tracking and the deal-refresh countdown.
 */
public class YourOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        ResponseListener, GoogleSignInResonseListener, TabSelectionListener, PayPalListener, GooglePayListener,
        CustomerClientIdApiListener, BraintreeSavedNonceListener, EmailOptOutSelectionListener,
        View.OnScrollChangeListener, VipStatusListener, FlowCompletionListener {

    private RelativeLayout buyWithVipLayout;
    private String currencySymbol;
    private Checkout mCheckoutObj;
    private KlarnaPaymentViewCallBackImpl callBackKp;
    private CountDownTimer dealRefreshcountDownTimer;
    private LinearLayout linearDealfrefreshesMain;
    private LinearLayout mLayoutVip;
    private VipSummary paymentTypeVipSummary;
    private LinearLayout placeOrderParentLayout;
    private ScrollView scrollView;
    private boolean showVipNewUi;
    private TextView txtTermsForLoggedInPayments;
    private Typeface typeFaceSemiBold;
    private LinearLayout vipBenefitParentLyt;
    private boolean vipOptedIn;
    private LinearLayout vipRadioBtnLayout;
    private boolean isFromVipSearch;
    private boolean isFromViphub;
    private boolean showPayWithPaymentMethodsStickyButton;
    private boolean payPalButtonSelected = false;
    private boolean googlePaybuttonSelected = false;
    private boolean klarnabuttonSelected = false;
    private boolean clearPayButtonSelected = false;
    private String vipPaymentType = PaymentMethods.CARD;

    private void setSpananbleTextVipBenefitsExpressCheckout(boolean isEmpty, boolean creditOrOver60) {

        LinearLayout lnMoneyBag = findViewById(R.id.ln_vip_express_checkout_money_bag);
        String creditPrize;
        // The credit row is shown only when creditOrOver60 is set and the credit amount is
        // non-empty and parses above zero. When creditOrOver60 is true, paymentTypeVipSummary and
        // its opt-in subscription must be non-null.
        if (creditOrOver60 && paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount() != null && !TextUtils.isEmpty(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) && Float.parseFloat(paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount()) > 0) {
            lnMoneyBag.setVisibility(View.VISIBLE);
            TextView txtBenefits6 = findViewById(R.id.txt_vip_express_checkout_benefits6);
            ImageView imgBenefits6 = findViewById(R.id.img_vip_express_checkout_benefits6);
            txtBenefits6.setTypeface(typeFaceSemiBold);
            // The symbol is joined to the raw amount, so "£" and "5" give "£5" inside the string.
            creditPrize = getString(R.string.get_credit_express_checkout, currencySymbol + paymentTypeVipSummary.getVipOptInSubscription().getCreditAmount());


            SpannableString creditPrizeText = new SpannableString(creditPrize);
            creditPrizeText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, creditPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            creditPrizeText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, creditPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            txtBenefits6.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits6), creditPrizeText));
            if (Utils.isLocationIE(YourOrderActivity.this)) {
                imgBenefits6.setImageResource(R.drawable.ic_money_bag_euro_vip_fc);
            } else {
                imgBenefits6.setImageResource(R.drawable.ic_money_bag_pound_vip_fc);
            }

        } else {
            lnMoneyBag.setVisibility(View.GONE);
        }

        // The five fixed benefit rows are filled only when isEmpty is true. Otherwise they keep
        // whatever they already show.
        if (isEmpty) {
            TextView txtBenefits1 = findViewById(R.id.txt_vip_express_checkout_benefits1);
            TextView txtBenefits2 = findViewById(R.id.txt_vip_express_checkout_benefits2);
            TextView txtBenefits3 = findViewById(R.id.txt_vip_express_checkout_benefits3);
            TextView txtBenefits4 = findViewById(R.id.txt_vip_express_checkout_benefits4);
            TextView txtBenefits5 = findViewById(R.id.txt_vip_express_checkout_benefits5);


            LinearLayout lnRewards = findViewById(R.id.ln_vip_express_checkout_rewards);
            LinearLayout lnSupport = findViewById(R.id.ln_vip_express_checkout_support);
            // For example, "€" gives "€20,000!".
            String rewardPrize = currencySymbol + "20,000!";
            txtBenefits1.setTypeface(typeFaceSemiBold);
            txtBenefits2.setTypeface(typeFaceSemiBold);
            txtBenefits3.setTypeface(typeFaceSemiBold);
            txtBenefits4.setTypeface(typeFaceSemiBold);
            txtBenefits5.setTypeface(typeFaceSemiBold);

            SpannableString discountsText = new SpannableString(getString(R.string.extra_discount_on_express_checkout));
            discountsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, discountsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, discountsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString productsText = new SpannableString(getString(R.string.exclusive_products_express_checkout));
            productsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, productsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            productsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, productsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString competitionText = new SpannableString(getString(R.string.free_competition_entry_express_checkout));
            competitionText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, competitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            competitionText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, competitionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString rewardPrizeText = new SpannableString(rewardPrize);
            rewardPrizeText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, rewardPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardPrizeText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, rewardPrizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString supportText = new SpannableString(getString(R.string.priority_support_express_checkout));
            supportText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, supportText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            supportText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, supportText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString rewardsText = new SpannableString(getString(R.string.unique_rewards_express_checkout));
            rewardsText.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, rewardsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardsText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, rewardsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            txtBenefits1.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits1), discountsText));
            txtBenefits2.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits2), productsText));
            txtBenefits3.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits3), competitionText, rewardPrizeText));
            txtBenefits4.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits4), supportText));
            txtBenefits5.setText(SpanFormatter.format(getString(R.string.vip_express_checkout_benefits5), rewardsText));

            // FIVE_PM hides both rewards and support. TTD or an IE location hides only rewards.
            // This method never makes support visible.
            if (Constants.FIVE_PM == 1) {
                lnRewards.setVisibility(View.GONE);
                lnSupport.setVisibility(View.GONE);
            }   else if (Constants.TTD == 1 || Utils.isLocationIE(YourOrderActivity.this)) {
                lnRewards.setVisibility(View.GONE);
            } else {
                lnRewards.setVisibility(View.VISIBLE);
            }
        }

    }

    public boolean isVipOptedIn() {
        return vipOptedIn;
    }

    private void updateKnSessionAndPlaceOrder() {

        // The Klarna callback is pointed at this activity before the session request is made.
        callBackKp.setActivity(this, true);
        handleYourOrderBtnBg(false);
        createOrUpdateKlarnaSession();
    }


    private void createOrUpdateKlarnaSession() {
        showProgressDialog();
        KlarnaPaymentManager klarnaPaymentManager = KlarnaPaymentManager.getInstance(YourOrderActivity.this);
        // A new Klarna session is created only when the old one has expired and no session id is
        // stored. In every other case the existing session is updated. Create and update pass
        // different request codes.
        if (isKlarnaSessionExpired() && TextUtils.isEmpty(Prefs.getPref("kpSessionId", YourOrderActivity.this))) {
            klarnaPaymentManager.createKlarnaSession(mCheckoutObj, vipOptedIn, 1121, paymentTypeVipSummary);

        } else {
            klarnaPaymentManager.updateKlarnaSession(mCheckoutObj, false, vipOptedIn, 1120, paymentTypeVipSummary);
        }
    }


    private void trackBuyNowClickEvent() {
        String buyNowEvent = "";
        // Google Pay and PayPal count only while the VIP radio row is visible. Otherwise the
        // choice falls through to ClearPay, then Klarna, then card. The "bw" suffix marks opted-in
        // and "bwo" not opted-in.
        if (googlePaybuttonSelected && vipRadioBtnLayout.getVisibility() == View.VISIBLE) {
            if (vipOptedIn) {
                buyNowEvent = "gpaybw click";
            } else {
                buyNowEvent = "gpaybwo click";
            }
        } else if (payPalButtonSelected && vipRadioBtnLayout.getVisibility() == View.VISIBLE) {
            if (vipOptedIn) {
                buyNowEvent = "paypalbw click";
            } else {
                buyNowEvent = "paypalbwo click";
            }
        } else if (clearPayButtonSelected) {
            if (vipOptedIn) {
                buyNowEvent = "clearpaybw click";
            } else {
                buyNowEvent = "clearpaybwo click";
            }
        } else if (klarnabuttonSelected) {
            if (vipOptedIn) {
                buyNowEvent = "klarnabw click";
            } else {
                buyNowEvent = "klarnabwo click";
            }
        } else {
            if (vipOptedIn) {
                buyNowEvent = "cardbw click";
            } else {
                buyNowEvent = "cardbwo click";
            }
        }

        if (!TextUtils.isEmpty(buyNowEvent)) {
            // Firebase event names cannot contain spaces, so "gpaybw click" becomes
            // "gpaybw_click". Omniture gets the spaced form with a "vip : " prefix.
            String event = buyNowEvent.replaceAll("\\s+", "_");
            String vipYourOrderEvent = "vip : " + buyNowEvent; // for omniture
            OmnitureTrackingManager.getInstance().trackCustomLinks(YourOrderActivity.this, vipYourOrderEvent, null);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(event, params); // for firebase
        }

    }


    //checking for vip flow
    public String getVipLayout() {
        String vipLayout = getResources().getString(R.string.show_no_vip);
        // show_no_vip is kept unless all of these hold: the user is logged in, user info, order
        // summary and a VIP summary with a layout exist, and the user is either not VIP or has
        // renew status. User details are read only when isVipUser() is true.
        if (Utils.isUserloggedIn(YourOrderActivity.this) && mCheckoutObj.getUserInfo() != null && mCheckoutObj.getOrderSummary() != null && isEligibleForVip() &&
                mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipLayout() != null && (!mCheckoutObj.getUserInfo().isVipUser() || mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)))) {

            // A per-payment-type layout, when present, wins over the order-level layout.
            vipLayout = getVipPaymentSummaryVipLayout() != null ? getVipPaymentSummaryVipLayout() : mCheckoutObj.getOrderSummary().getVipSummary().getVipLayout();
            // Without the new UI the two-button layout falls back to the checkbox layout.
            if (!showVipNewUi && vipLayout.equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                vipLayout = getResources().getString(R.string.checkbox);
            }

            VipOptInSubscription vipOptInSubscription = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription();
            // Even in the VIP flow, VIP is hidden when the opt-in gives no basket discount, the
            // final amount is over 60 and no exclusive-deal product is in the basket.
            if (vipOptInSubscription != null && vipOptInSubscription.getVipOptInBasketDiscount() <= 0 && mCheckoutObj.getOrderSummary().getFinalOrderAmount() > 60.0f && !checkExclusiveDealProduct()) {
                vipLayout = getResources().getString(R.string.show_no_vip);
            }
        }
        return vipLayout;
    }


    public String getVipPaymentSummaryVipLayout() {
        // This returns null unless the VIP trial config is on and a non-null summary exists for
        // the current vipPaymentType, which defaults to card. It assumes getOrderSummary() is
        // non-null whenever mCheckoutObj is.
        if (mCheckoutObj != null && Utils.configVipTrialRequired && mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
            Map<String, VipSummary> map = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
            if (map.containsKey(vipPaymentType) && map.get(vipPaymentType) != null) {
                return map.get(vipPaymentType).getVipLayout();
            }
        }
        return null;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (Utils.isUserloggedIn(this)) {
            if (showVipNewUi && getVipLayout().equalsIgnoreCase(getResources().getString(R.string.vip_two_buttons))) {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns false once a view is fully scrolled off. The sticky
                // buttons appear only when neither the buy-with-VIP block nor the VIP benefits
                // block is on screen or visible.
                if ((buyWithVipLayout == null || !buyWithVipLayout.getLocalVisibleRect(scrollBounds) || buyWithVipLayout.getVisibility() != View.VISIBLE) && (vipBenefitParentLyt == null || !vipBenefitParentLyt.getLocalVisibleRect(scrollBounds) || vipBenefitParentLyt.getVisibility() != View.VISIBLE)) {
                    // Each scroll event posts its own delayed toggle, so the last event posted
                    // wins.
                    new Handler().postDelayed(() -> {
                        showHideStickyGpayAndProceedToPaymentButton(true);
                    }, 100);
                    // setStickyBuyLayout must still run on this early-return path, as it does at
                    // the end of the method.
                    setStickyBuyLayout();
                    return;
                }

                new Handler().postDelayed(() -> {
                    showHideStickyGpayAndProceedToPaymentButton(false);
                    // The payment-methods sticky button is cleared only while the VIP layout is
                    // visible.
                    if (mLayoutVip.getVisibility() == View.VISIBLE) {
                        showPayWithPaymentMethodsStickyButton = false;
                        showHidePayWithPaymentMethodsStickyButton();
                    }
                }, 100);
            } else {
                showHidePayWithPaymentMethodsStickyButton();
                showHideStickyGpayAndProceedToPaymentButton(false);
            }
        }
        setStickyBuyLayout();
    }

    /**
     * Active and renew statuses both count as holding membership.
     */
    private boolean isUserHasVipMembership() {
        UserDetailsData userDetailsData = mCheckoutObj.getUserDetailsData();
        return Utils.isUserloggedIn(this) && userDetailsData != null && !TextUtils.isEmpty(userDetailsData.getUserVipStatus()) &&
                (userDetailsData.getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_active)) ||
                        mCheckoutObj.getUserDetailsData().getUserVipStatus().equalsIgnoreCase(getResources().getString(R.string.vip_user_renew)));
    }

    private void showHidePayWithPaymentMethodsStickyButton() {
        // Logged in shows the sticky place-order button. Logged out shows it only when express
        // checkout is off, and hides both views when it is on. With the flag off, only the terms
        // text shows.
        if (showPayWithPaymentMethodsStickyButton && Utils.isUserloggedIn(this)) {
            placeOrderParentLayout.setVisibility(View.VISIBLE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else if (showPayWithPaymentMethodsStickyButton && !Utils.isUserloggedIn(this) && !Utils.configExpressCheckout) {
            placeOrderParentLayout.setVisibility(View.VISIBLE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else if (showPayWithPaymentMethodsStickyButton && !Utils.isUserloggedIn(this)) {
            placeOrderParentLayout.setVisibility(View.GONE);
            txtTermsForLoggedInPayments.setVisibility(View.GONE);
        } else {
            placeOrderParentLayout.setVisibility(View.GONE);
            txtTermsForLoggedInPayments.setVisibility(View.VISIBLE);
        }
    }

    public void trackVipHubPayments(String pageName) {
        // Runs only with the VIP hub config on and deals present. Each flag fires its events once,
        // however many products match. Every deal is assumed to have a non-null product list.
        if (mCheckoutObj.getDeals() != null && Utils.configVipHub) {
            boolean toTrackVipDiscounted = false, toTrackVipExclusive = false, toTrackEarlyBirds = false;
            for (Deal deal : mCheckoutObj.getDeals()) {
                for (Product product : deal.getProducts()) {
                    if (product.isVipDiscounted()) {
                        toTrackVipDiscounted = true;
                    }
                    if (product.isVipExclusive()) {
                        toTrackVipExclusive = true;
                    }
                    if (product.isEarlyBird()) {
                        toTrackEarlyBirds = true;
                    }
                }
            }
            if (toTrackVipDiscounted) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: mcdeal buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: mcdeal rev", pageName);
            }
            if (toTrackVipExclusive) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: exclusive buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: exclusive rev", pageName);
            }
            if (toTrackEarlyBirds) {
                // Early-bird products send only the buy event, with no revenue event.
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: eb buy", pageName);
            }
            if (isFromVipSearch) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: toggle orders", pageName);
            }
            if (isFromViphub) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: deal buy", pageName);
                OmnitureTrackingManager.getInstance().trackCustomLinks(this, "viphub: order", pageName);
            }
        }
    }

    private TextView txtDealrefreshTimerMinFirstChar;
    private TextView txtDealrefreshTimerMinSecondChar;
    private TextView txtDealrefreshTimerSecondFirstChar;
    private TextView txtDealrefreshTimerSecondSecondChar;

    private void setUpDealRefresh(long remaingTime) {
        // Cancel any running countdown first. Otherwise two timers would update the same digit
        // views and each would call processCheckoutAPI when it finishes.
        if (dealRefreshcountDownTimer != null)
            dealRefreshcountDownTimer.cancel();

        // remaingTime is in seconds and the timer ticks once a second. For example, 125 gives a
        // 125000 ms countdown whose first tick shows 02:05.
        dealRefreshcountDownTimer = new CountDownTimer(remaingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so 59999 ms shows as 0 minutes 59 seconds, not
                    // 01:00.
                    int totalSeconds = (int) (millisUntilFinished / 1000);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;

                    String sec = String.format("%02d", seconds);
                    String min = String.format("%02d", minutes);

                    // Each view holds one digit of a zero-padded pair. A value of 100 minutes or
                    // more gives three characters, and only the first two are shown. Any exception
                    // while ticking is printed and the tick is skipped.
                    txtDealrefreshTimerMinFirstChar.setText(min.substring(0, 1));
                    txtDealrefreshTimerMinSecondChar.setText(min.substring(1, 2));
                    txtDealrefreshTimerSecondFirstChar.setText(sec.substring(0, 1));
                    txtDealrefreshTimerSecondSecondChar.setText(sec.substring(1, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // At zero the digits are blanked and the timer row hidden. A progress dialog is
                // then shown while the checkout is fetched again.
                txtDealrefreshTimerMinFirstChar.setText("");
                txtDealrefreshTimerMinSecondChar.setText("");
                txtDealrefreshTimerSecondFirstChar.setText("");
                txtDealrefreshTimerSecondSecondChar.setText("");
                hideRefreshTimerLayout();
                showProgressDialog();
                processCheckoutAPI();
            }
        }.start();

    }


    public void showRefreshTimerLayout() {
        // The layout may not be bound yet, so a null layout is skipped.
        if (linearDealfrefreshesMain != null) {
            linearDealfrefreshesMain.setVisibility(View.VISIBLE);
        }
    }

    public void hideRefreshTimerLayout() {
        if (linearDealfrefreshesMain != null) {
            linearDealfrefreshesMain.setVisibility(View.GONE);
        }
    }

}
