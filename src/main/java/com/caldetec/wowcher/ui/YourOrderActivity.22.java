package com.caldetec.wowcher.ui;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.caldetec.wowcher.controllers.BraintreeSavedNonceListener;
import com.caldetec.wowcher.controllers.CustomerClientIdApiListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.VipStatusListener;
import com.caldetec.wowcher.model.PaymentMethods;
import com.caldetec.wowcher.model.VipOptInType;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.VipSummary;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.EmailOptOutSelectionListener;
import com.caldetec.wowcher.util.TabSelectionListener;
import com.caldetec.wowcher.util.Utils;
import com.braintreepayments.api.GooglePayListener;
import com.braintreepayments.api.PayPalListener;
import java.util.Locale;
import java.util.Map;

public class YourOrderActivity extends BaseActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ResponseListener,
        GoogleSignInResonseListener,
        TabSelectionListener,
        PayPalListener,
        GooglePayListener,
        CustomerClientIdApiListener,
        BraintreeSavedNonceListener,
        EmailOptOutSelectionListener,
        View.OnScrollChangeListener,
        VipStatusListener,
        FlowCompletionListener {
    private String currencySymbol;
    private Checkout mCheckoutObj;

    private VipSummary paymentTypeVipSummary;
    private VipSummary expressCheckoutLoggedInPaymentTypeVipSummary;

    private LinearLayout yourorderVipEnjoyDiscountLayoutNew;

    private TextView vipRenewalText;
    private TextView txtEnjoyVipDiscount;
    private TextView vipRenewalTextRadioButton;
    private TextView txtExpressCheckoutVipRenewalTextLoggedIn;
    private TextView txtJoinVipToSaveExtraExpressCheckoutLoggedIn;
    private LinearLayout layoutExpressCheckoutVipBenefits;
    private ProgressBar vipRenewalTextProgressBar;
    private SwitchCompat switchExpressCheckoutVipLoggedIn;
    private RelativeLayout layoutSwitchExpressCheckout;

    /**
     * Card is the assumed payment type until a renewal refresh records another one.
     */
    private String vipPaymentType = PaymentMethods.CARD;
    private String expressCheckoutLoggedInVipPaymentType = PaymentMethods.CARD;

    /**
     * Refreshes the VIP renewal and trial views for the given payment type. The type is remembered
     * in vipPaymentType even when the lookup fails.
     */
    private void initVipRenewalData(String paymentType) {
        // When the config flag is off or there is no checkout, the per-payment-type summary is
        // ignored entirely and only the order-level summary can show.
        if (mCheckoutObj != null && Utils.configVipTrialRequired) {
            try {
                vipPaymentType = paymentType;

                String stringDate = null;
                boolean showInitialLayout = false;

                // getOrderSummary() is not null-checked here. A null order summary is handled by
                // the catch block.
                if (mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
                    Map<String, VipSummary> paymentTypeVipSummaryMap = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
                    if (paymentTypeVipSummaryMap.containsKey(paymentType)) {
                        if (paymentTypeVipSummaryMap.get(paymentType) != null) {
                            VipSummary paymentTypeVipSummary = paymentTypeVipSummaryMap.get(paymentType);
                            this.paymentTypeVipSummary = paymentTypeVipSummary;
                            // The renewal date arrives as a numeric string of epoch-style millis
                            // and is reformatted with a single-"d" day pattern. The parsing
                            // further down must use the same "yyyy-MM-d" pattern. A non-numeric
                            // value throws NumberFormatException, which lands in the catch and
                            // shows the fallback layout.
                            stringDate = Utils.convertLongToDateString(Long.parseLong(
                                    paymentTypeVipSummary.getVipOptInSubscription().getVipRenewalDate()), "yyyy-MM-d");
                            orderSummaryVipTrial(paymentTypeVipSummary.getVipOptInSubscription().getVipOptInPrice(),
                                    paymentTypeVipSummary.getVipOptInSubscription().getVipOptInValidity(),
                                    paymentTypeVipSummary.getVipOptInSubscription().getTimeUnit());
                        } else {
                            showInitialLayout = true;
                        }
                    } else {
                        showInitialLayout = true;
                    }
                } else {
                    showInitialLayout = true;
                }

                // The fallback is taken in three cases: no per-payment-type map, no entry for this
                // payment type, or a null entry. In each case the order-level VipSummary drives
                // the trial row instead.
                if (showInitialLayout) {
                    paymentTypeVipSummary = null;
                    setSpananbleText(false, false);
                    vipRenewalText.setVisibility(View.GONE);
                    vipRenewalTextRadioButton.setVisibility(View.GONE);
                    vipRenewalTextProgressBar.setVisibility(View.GONE);
                    // With no order-level opt-in subscription, both discount views are hidden
                    // rather than left showing data from a previous payment type.
                    if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                        orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                                mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
                    } else {
                        txtEnjoyVipDiscount.setVisibility(View.GONE);
                        yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                    }
                } else {
                    // This reads the field set a few lines earlier. Only the free-trial and
                    // paid-flow opt-in types show the renewal text. Any other type, or a null
                    // type, hides it.
                    if (paymentTypeVipSummary != null && paymentTypeVipSummary.getVipOptInSubscription() != null && paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType() != null &&
                            (paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)
                                    || paymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_PAID_FLOW))) {
                        setSpananbleText(false, true);
                        vipRenewalText.setVisibility(View.VISIBLE);
                        vipRenewalTextRadioButton.setVisibility(View.VISIBLE);
                        vipRenewalTextProgressBar.setVisibility(View.GONE);

                        String vipPriceString = null;
                        float yearMonthPrice = 0;
                        if (paymentTypeVipSummary.getVipOptInSubscription().isQuarterlySubEnabled()) {
                            // The per-month figure is derived from the billed price. A quarterly
                            // price of 15 gives 15 / 3 = 5.00 a month. An annual price of 60 goes
                            // through the else branch as 60 / 12 = 5.00.
                            yearMonthPrice = (float) mCheckoutObj.getVipSubscriptionDetails().getQuarterlyPrice() / 3f;
                            vipPriceString = currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getQuarterlyPrice();
                            getString(R.string.months_3);
                        } else {
                            yearMonthPrice = (float) mCheckoutObj.getVipSubscriptionDetails().getPrice() / 12f;
                            vipPriceString = currencySymbol + mCheckoutObj.getVipSubscriptionDetails().getPrice();
                            getString(R.string.year_1);
                        }
                        // String.format without a Locale uses the device default, so the decimal
                        // separator may be a comma.
                        String monthlyPriceString = currencySymbol + String.format("%.2f", yearMonthPrice);

                        // The "suffix" placeholder is replaced by the day's ordinal suffix
                        int date = Integer.parseInt(Utils.convertGivenDateFormat(stringDate, "yyyy-MM-d", "d"));
                        String dateSuffix = Utils.getDayNumberSuffix(date);
                        stringDate = Utils.convertGivenDateFormat(stringDate, "yyyy-MM-d", "d'" + "suffix" + "' MMM yyyy");
                        stringDate = stringDate.replace("suffix", dateSuffix);

                        // When Constants.TTD is 1 the compliance text is lower-cased with
                        // Locale.US, so the result does not depend on the device locale. The
                        // terms-and-conditions link text is always appended after a space.
                        String text = (Constants.TTD != 1 ? mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText() : mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText().toLowerCase(Locale.US)) + " " + getString(R.string.vip_renewal_text_see_full_t_and_c);

                        textTermsVipRenewal(text, vipPriceString, stringDate, monthlyPriceString);
                    } else {
                        setSpananbleText(false, false);
                        vipRenewalText.setVisibility(View.GONE);
                        vipRenewalTextRadioButton.setVisibility(View.GONE);
                        vipRenewalTextProgressBar.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                paymentTypeVipSummary = null;
                setSpananbleText(false, false);
                vipRenewalText.setVisibility(View.GONE);
                vipRenewalTextRadioButton.setVisibility(View.GONE);
                vipRenewalTextProgressBar.setVisibility(View.GONE);

                if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                            mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                            mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
                } else {
                    txtEnjoyVipDiscount.setVisibility(View.GONE);
                    yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
                }
            }
        } else {
            paymentTypeVipSummary = null;
            setSpananbleText(false, false);
            vipRenewalText.setVisibility(View.GONE);
            vipRenewalTextRadioButton.setVisibility(View.GONE);
            vipRenewalTextProgressBar.setVisibility(View.GONE);
            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                orderSummaryVipTrial(mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInPrice(),
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInValidity(),
                        mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getTimeUnit());
            } else {
                txtEnjoyVipDiscount.setVisibility(View.GONE);
                yourorderVipEnjoyDiscountLayoutNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is the express-checkout, logged-in counterpart. It does not consult
     * Utils.configVipTrialRequired and computes no renewal date. It only sets the switch, the
     * savings line and the compliance text.
     */
    private void initVipRenewalDataExpressCheckoutLoggedIn(String paymentType) {
        if (mCheckoutObj != null) {
            try {
                expressCheckoutLoggedInVipPaymentType = paymentType;

                boolean showInitialLayout = false;

                if (mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary() != null) {
                    Map<String, VipSummary> paymentTypeVipSummaryMap = mCheckoutObj.getOrderSummary().getPaymentTypeVipSummary();
                    if (paymentTypeVipSummaryMap.containsKey(paymentType)) {
                        if (paymentTypeVipSummaryMap.get(paymentType) != null) {
                            VipSummary paymentTypeVipSummary = paymentTypeVipSummaryMap.get(paymentType);
                            this.expressCheckoutLoggedInPaymentTypeVipSummary = paymentTypeVipSummary;
                        } else {
                            showInitialLayout = true;
                        }
                    } else {
                        showInitialLayout = true;
                    }
                } else {
                    showInitialLayout = true;
                }

                if (showInitialLayout) {
                    expressCheckoutLoggedInPaymentTypeVipSummary = null;
                    setSpananbleTextVipBenefitsExpressCheckout(false, false);
                    layoutSwitchExpressCheckout.setVisibility(View.GONE);
                    // Hiding the switch also unchecks it, so a hidden switch never keeps a VIP
                    // opt-in selected. setChecked notifies any registered OnCheckedChangeListener.
                    switchExpressCheckoutVipLoggedIn.setChecked(false);
                    txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                    layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

                    if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                        layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                        float vipOptInBasketDiscount = 0;
                        // This branch takes the total opt-in saving whenever an admin fee exists,
                        // even if that saving is zero. The other branches also require the saving
                        // itself to be above zero.
                        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f) {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                        } else {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                        }
                        // The amount is prefixed with currencySymbol, so currencySymbol must be
                        // set before this runs or the text starts with "null".
                        SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                        priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                        savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // SpanFormatter.format keeps the spans of its arguments. The join_vip_to
                        // template receives the bold black label first and the bold coloured price
                        // second.
                        txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
                    }
                } else {
                    // A summary without an opt-in type hides the switch altogether. With a type,
                    // the switch stays visible and only the renewal text depends on the type.
                    if (expressCheckoutLoggedInPaymentTypeVipSummary != null && expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription() != null && expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType() != null) {

                        float vipOptInBasketDiscount = 0;
                        // With an admin fee the basket-wide total saving is shown. Otherwise the
                        // subscription's own basket discount is shown.
                        if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                            vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                        } else {
                            vipOptInBasketDiscount = expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInBasketDiscount();
                        }
                        SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                        priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                        savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));

                        // Free-trial and paid-flow types add the renewal compliance text under the
                        // switch. Other types show the switch without it.
                        if (expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_FREE_TRIAL)
                                || expressCheckoutLoggedInPaymentTypeVipSummary.getVipOptInSubscription().getVipOptInType().contains(VipOptInType.VIP_SUB_PAID_FLOW)) {
                            setSpananbleTextVipBenefitsExpressCheckout(false, true);
                            layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.VISIBLE);

                            // The express variant appends vip_checkout_text after the terms text,
                            // which the non-express renewal text does not.
                            String text = (Constants.TTD != 1 ? mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText() : mCheckoutObj.getVipSubscriptionDetails().getVipComplianceText().toLowerCase(Locale.US)) + " " + getString(R.string.vip_renewal_text_see_full_t_and_c)
                                    + " " + getString(R.string.vip_checkout_text);

                            textTermsVipRenewalExpressCheckoutLoggedIn(text);
                        } else {
                            setSpananbleTextVipBenefitsExpressCheckout(false, false);
                            layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                        }
                    } else {
                        setSpananbleTextVipBenefitsExpressCheckout(false, false);
                        layoutSwitchExpressCheckout.setVisibility(View.GONE);
                        switchExpressCheckoutVipLoggedIn.setChecked(false);
                        txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                        layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                expressCheckoutLoggedInPaymentTypeVipSummary = null;
                setSpananbleTextVipBenefitsExpressCheckout(false, false);
                layoutSwitchExpressCheckout.setVisibility(View.GONE);
                switchExpressCheckoutVipLoggedIn.setChecked(false);
                txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
                layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

                if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                    layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                    float vipOptInBasketDiscount = 0;
                    if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                        vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                    } else {
                        vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                    }
                    SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                    priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                    savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
                }
            }
        } else {
            expressCheckoutLoggedInPaymentTypeVipSummary = null;
            setSpananbleTextVipBenefitsExpressCheckout(false, false);
            layoutSwitchExpressCheckout.setVisibility(View.GONE);
            switchExpressCheckoutVipLoggedIn.setChecked(false);
            txtExpressCheckoutVipRenewalTextLoggedIn.setVisibility(View.GONE);
            layoutExpressCheckoutVipBenefits.setVisibility(View.GONE);

            if (mCheckoutObj != null && mCheckoutObj.getOrderSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary() != null && mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription() != null) {
                layoutSwitchExpressCheckout.setVisibility(View.VISIBLE);
                float vipOptInBasketDiscount = 0;
                if (mCheckoutObj.getOrderSummary().getTotalAdminFee() > 0f && mCheckoutObj.getOrderSummary().getTotalVipOptInSaving() > 0f) {
                    vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getTotalVipOptInSaving();
                } else {
                    vipOptInBasketDiscount = mCheckoutObj.getOrderSummary().getVipSummary().getVipOptInSubscription().getVipOptInBasketDiscount();
                }
                SpannableString priceSpannable = new SpannableString(currencySymbol + Utils.roundCheckout(vipOptInBasketDiscount));
                priceSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ColorPrimary)), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                SpannableString savingAmountFormatSpannable = new SpannableString(getString(R.string.join_vip_to_save_extra));
                savingAmountFormatSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.black)), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                savingAmountFormatSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, savingAmountFormatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txtJoinVipToSaveExtraExpressCheckoutLoggedIn.setText(SpanFormatter.format(getString(R.string.join_vip_to), savingAmountFormatSpannable, priceSpannable));
            }
        }
    }
}
