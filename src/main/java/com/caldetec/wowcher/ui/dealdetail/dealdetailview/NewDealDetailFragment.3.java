package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ProductDeliveryOptions;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.ClearPayPopUpBinding;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Deal detail screen: each setUp method shows or hides one section of the binding based on
 * mSelectedDeal. Most methods expect binding to be inflated, and several also expect mSelectedDeal
 * to be non-null.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener,
        WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    private View view;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isKlarnaMessageInitialized = false;
    private boolean isClearPayMessageInitialized = false;
    private boolean isPaypalMessageInitialized = false;
    private Deal mSelectedDeal;
    private String currencySymbol;
    private String finalMinDeliveryDate = null;
    private NewDealDetailFragmentBinding binding;

    /**
     * False for null, empty or exactly "0" (case-insensitive), but "0.0" or " 0" count as valid.
     */
    private boolean isValidValue(String value) {
        if (TextUtils.isEmpty(value) || (value).equalsIgnoreCase("0")) {
            return false;
        }
        return true;
    }




    /**
     * The variant is matched case-insensitively. Either layout is shown only when the overlay text
     * is non-null, and any other variant hides both.
     */
    private void showHideVipPriceCheckoutInfoLayout() {
        if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN") && mSelectedDeal.getVipDealOverlayText() != null) {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.VISIBLE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.vipPriceCheckoutInfoTxt.setText(mSelectedDeal.getVipDealOverlayText());
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.vipPriceCheckoutInfoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (mSelectedDeal.getVipUserInterfaceVariant() != null && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("CLASSIC") && mSelectedDeal.getVipDealOverlayText() != null) {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.VISIBLE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setText(mSelectedDeal.getVipDealOverlayText());
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            binding.dealBodyLayout.aboutVipMembershipFeeLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.getRoot().setVisibility(View.GONE);
            binding.dealBodyLayout.vipPriceCheckoutInfoLayout.vipPriceCheckoutInfoTxt.setText("");
        }

    }


    private void showChristmasMessage() {
        try {
            // Hidden first, so a parse failure, a null product list or no early enough option all
            // leave it hidden. Exceptions are swallowed.
            binding.dealDetailChristmasMsg.getRoot().setVisibility(View.GONE);
            if (mSelectedDeal != null && mSelectedDeal.getProducts() != null) {
                long chrismasTime = 0;
                // Fixed cutoff parsed in the device's default time zone, at midnight.
                chrismasTime = new SimpleDateFormat("MM/dd/yyyy").parse("12/25/2023").getTime();
                // Starts at the cutoff, so if no delivery option lands before it, the check below
                // fails and the message stays hidden.
                long tempRedeemTime = chrismasTime;
                Calendar c = Calendar.getInstance();
                int currentDay = c.get(Calendar.DAY_OF_WEEK);
                for (ProductDeal productDeal : mSelectedDeal.getProducts()) {
                    if (productDeal.getProductDeliveryOptions() != null && productDeal.getProductDeliveryOptions().size() > 0) {
                        for (ProductDeliveryOptions pdo : productDeal.getProductDeliveryOptions()) {
                            int redemptionDaysOne = pdo.getRedemptionDays();
                            // add two days for every weekend crossed, plus one day
                            redemptionDaysOne = (redemptionDaysOne + currentDay) / 7 * 2 + redemptionDaysOne + 1;
                            // Worked example: redemption days 3 on a Thursday (DAY_OF_WEEK 5)
                            // gives (3+5)/7*2 + 3 + 1 = 6 days ahead. On a Sunday (1) it gives
                            // (3+1)/7*2 + 4 = 4.
                            Calendar currentDate = Calendar.getInstance();
                            currentDate.add(Calendar.DAY_OF_MONTH, redemptionDaysOne);
                            long tempTime = currentDate.getTimeInMillis();
                            // Keeps the earliest delivery time across all products and options,
                            // counting only times strictly before the cutoff.
                            if ((tempRedeemTime > tempTime) && (chrismasTime > tempTime)) {
                                tempRedeemTime = tempTime;
                            }
                        }

                    }
                }
                if (tempRedeemTime < chrismasTime) {
                    SimpleDateFormat formatDay = new SimpleDateFormat("dd");
                    SimpleDateFormat formatMonth = new SimpleDateFormat("MMMM");
                    // Only the listed days change the suffix, so 11, 12 and 13 keep "th". For
                    // example 22 gives "22nd" and 12 gives "12th".
                    int day = Integer.parseInt(formatDay.format(tempRedeemTime));
                    String dayExt = "th";
                    switch (day) {
                        case 1:
                        case 21:
                        case 31:
                            dayExt = "st";
                            break;
                        case 2:
                        case 22:
                            dayExt = "nd";
                            break;
                        case 3:
                        case 23:
                            dayExt = "rd";
                            break;
                    }
                    // This field is only assigned here. When the message is not shown it keeps its
                    // previous value, which starts as null.
                    finalMinDeliveryDate = "Redeem today for delivery by " + day + dayExt + " " + formatMonth.format(tempRedeemTime) + "!";
                    binding.dealDetailChristmasMsg.getRoot().setVisibility(View.VISIBLE);
                    Log.i("DELIVERY OPTIONS", "Min delivery date : " + finalMinDeliveryDate);
                }
            }
        } catch (Exception e) {
        }
    }

    private void setUpFlightLogo() {
        // The logo is shown only for INTERNATIONAL_TRAVEL deals that also have a productDisplay.
        if (mSelectedDeal == null || mSelectedDeal.getProductDisplay() == null || mSelectedDeal.getDealType() == null || !mSelectedDeal.getDealType().equalsIgnoreCase("INTERNATIONAL_TRAVEL")) {
            binding.dealBodyLayout.flightDealLogo.setVisibility(View.GONE);
        } else {
            binding.dealBodyLayout.flightDealLogo.setVisibility(View.VISIBLE);

            String imageUrl = "https://images.deals.example/binaries/choose-your-flight-desktop-2-main.jpg";
            // A TTD value of 1 switches to the partner image. A failed load shows the placeholder
            // drawable.
            if (1 == Constants.TTD)
                imageUrl = "https://images.deals.example/binaries/choose-your-flight-desktop-2-partner.jpg";

            Picasso.with(getActivity()).load(imageUrl).error(R.drawable.placeholder_background).into(binding.dealBodyLayout.flightDealLogo);
        }
    }

    private void setUpPaypalMessage() {
        try {
            // The range check uses the base price, not the VIP price: PayPal is shown only for
            // prices from 30 up to but not including 2000. Non-numeric prices throw and the layout
            // keeps its previous visibility.
            if((mSelectedDeal!=null)&& !Utils.isWowcherIE(getActivity()) && mSelectedDeal.getLeadGen()==null && mSelectedDeal.getPrice()!=null && (Float.valueOf(mSelectedDeal.getPrice())>=30 && Float.valueOf(mSelectedDeal.getPrice())<2000) && mSelectedDeal.getSubCategory()!=null && (mSelectedDeal.getSubCategory().getShortName()!=null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling") && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling") )){
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                // The VIP price is used only when every VIP condition holds and
                // isPaypalMessageInitialized is true. getDisplay() must be non-null once the first
                // two checks pass.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isPaypalMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }
                // Three instalments, for example 45 / 3 = 15.
                float priceDivide = myPrice / 3;
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String installment = Utils.roundUptoTwoDecimals(priceDivide);
                String text = getActivity().getResources().getString(R.string.paypal_pay_in_3) + " " + currencySymbol + installment + ". " + learnMore;
                SpannableString spannableString = SpannableString.valueOf(text);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUrl(Constants.URL_PAYPAL);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalText.setText(spannableString);
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalLayout.setVisibility(View.VISIBLE);
            }else{
                binding.dealBodyLayout.dealDetailPaypal.dealDetailPaypalLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears pending work on this fragment's main-looper handler only.
        handler.removeCallbacksAndMessages(null);
    }

    private void setUpClearPayMessage() {
        // Hidden up front, so the early return below still leaves ClearPay hidden.
        binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.GONE);
        try {
            // Unlike PayPal and Klarna, this condition does not exclude lead-gen deals.
            if (!Utils.isWowcherIE(getActivity()) && mSelectedDeal != null && mSelectedDeal.getPrice() != null && mSelectedDeal.getSubCategory() != null
                    && (mSelectedDeal.getSubCategory().getShortName() != null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling")
                    && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling"))) {
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isClearPayMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }

                // The limits apply to the chosen price, which may be the VIP price, and both ends
                // are inclusive. 0.04 is the smallest price whose quarter still rounds to a
                // non-zero two-decimal amount.
                if (myPrice < 0.04 || myPrice > 1000 ){
                    return;
                }

                // Four instalments, for example 100 / 4 = 25.
                float priceToDivideFourTime = myPrice / 4;
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String fourthPart = Utils.roundUptoTwoDecimals(priceToDivideFourTime);
                String text = getActivity().getResources().getString(R.string.clear_pay_in_4) + " " + currencySymbol + fourthPart + ". " + learnMore;
                SpannableString spannableString = SpannableString.valueOf(text);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openClearPayDetails();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayText.setText(spannableString);
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.VISIBLE);

            } else {
                binding.dealBodyLayout.dealDetailClearPay.dealDetailClearPayLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private void setUpKlarnaMessage() {
        try {
            // Klarna has no upper price limit and is gated by the feature flag instead of the IE
            // check.
            if (FeatureFlags.isKlarnaRequired() && mSelectedDeal != null && mSelectedDeal.getLeadGen() == null && mSelectedDeal.getPrice() != null && mSelectedDeal.getSubCategory() != null
                    && (mSelectedDeal.getSubCategory().getShortName() != null && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("bingo-gambling")
                    && !mSelectedDeal.getSubCategory().getShortName().equalsIgnoreCase("Gambling"))) {
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaText.setMovementMethod(LinkMovementMethod.getInstance());

                float myPrice;
                if (Utils.configVipHub && Prefs.getPreferences(getContext(),"isVipUserPrefs",false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && isKlarnaMessageInitialized) {
                    myPrice = Float.valueOf(mSelectedDeal.getVipPrice());
                } else {
                    myPrice = Float.valueOf(mSelectedDeal.getPrice());
                }

                // Three instalments, for example 60 / 3 = 20.
                float priceToDivideThirdTime = myPrice / 3;

                String text = "";
                String learnMore = getActivity().getResources().getString(R.string.learnmore);
                String thirdPart = Utils.roundUptoTwoDecimals(priceToDivideThirdTime);

                // The threshold is tested against the base price even when the instalment was
                // computed from the VIP price. Below 30 the text shows no amount.
                if (Float.valueOf(mSelectedDeal.getPrice()) >= 30) {
                    text = getActivity().getResources().getString(R.string.klarna_pay_in_3) + " " + currencySymbol + thirdPart + ". " + learnMore;
                } else {
                    text = getActivity().getResources().getString(R.string.klarna_pay_in_full) + " " + learnMore;
                }
                SpannableString spannableString = SpannableString.valueOf(text);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUrl(Constants.URL_KLARNA);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setColor(getResources().getColor(R.color.ColorPrimary));
                    }
                }, text.indexOf(learnMore), text.indexOf(learnMore) + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaText.setText(spannableString);
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaLayout.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.dealDetailKlarna.dealDetailKlarnaLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private void openUrl(String url) {
        // Opens in a Custom Tab attached to the current activity. getActivity() must be non-null
        // when a span is tapped.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
    }

    private void openClearPayDetails() {
        Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        ClearPayPopUpBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.clear_pay_pop_up, null, true);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        try {
            dialogBinding.clearPayTerms.setMovementMethod(LinkMovementMethod.getInstance());
            String mClearPayTermsTitle = getActivity().getResources().getString(R.string.clear_pay_terms_title);
            // The terms title is appended after the prefix, and the span below underlines only
            // that title part.
            String mClearPayTermsTitle7Appended = getActivity().getResources().getString(R.string.clear_pay_title_7) + " " + mClearPayTermsTitle;
            SpannableString spannableString = SpannableString.valueOf(mClearPayTermsTitle7Appended);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openUrl(getActivity().getResources().getString(R.string.clear_pay_terms_url));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
            }, mClearPayTermsTitle7Appended.indexOf(mClearPayTermsTitle), mClearPayTermsTitle7Appended.indexOf(mClearPayTermsTitle) + mClearPayTermsTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialogBinding.clearPayTerms.setText(spannableString);

        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    private void setupWellbeing() {
        if (mSelectedDeal.isInvasiveHealth()) {
            // The delayed call is posted on a new local Handler, so onDestroyView does not cancel
            // it.
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setOnClickListener(v -> {
                this.setWellbeingExpanded();
                this.setStickyBuyLayout();
                Handler handler = new Handler();
                // setStickyBuyLayout runs once immediately and again 10 ms after the expand
                // toggle.
                handler.postDelayed(() -> setStickyBuyLayout(), 10);
            });
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.VISIBLE);
        } else {
            binding.dealDetailWellbeing.wellbeingExpandableLyt.setVisibility(View.GONE);
        }
    }

    private void setUpCheckinCheckOut(){
        // The row is shown only when both values are present. If either is null, the whole row is
        // hidden.
        if(mSelectedDeal.getTravelCheckIn() !=null && mSelectedDeal.getTravelCheckOut() != null ){
            binding.dealBodyLayout.linearDealdetailCheckinout.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtDealdetailCheckinValue.setText(mSelectedDeal.getTravelCheckIn());
            binding.dealBodyLayout.txtDealdetailCheckoutValue.setText(mSelectedDeal.getTravelCheckOut());
        }else{
            binding.dealBodyLayout.linearDealdetailCheckinout.setVisibility(View.GONE);
        }
    }
}
