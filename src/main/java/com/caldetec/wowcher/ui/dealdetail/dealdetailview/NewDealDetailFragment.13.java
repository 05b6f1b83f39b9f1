package com.caldetec.wowcher.ui.dealdetail.dealdetailview;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

public class NewDealDetailFragment extends Fragment implements AgentAvailableListener,
        WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    private NewDealDetailFragmentBinding binding;
    /**
     * Zero-based index of the reviews page being shown.
     */
    private int currentPage = 0;
    private int totalPages;
    private Deal mSelectedDeal;
    private String reviewsSortBy = "rating";
    private int reviewsSortPosition = 0;
    private String currencySymbol;

    /**
     * Keeps the top and bottom review pagers in step. setEnabled must run before the isEnabled()
     * checks, because each background follows the enabled state. With totalPages 3 and currentPage
     * 2, Next is disabled. With totalPages 0, both buttons are disabled.
     */
    private void updateButtons() {
        binding.dealDetailReviews.icPrev.setEnabled(currentPage > 0);
        binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setEnabled(currentPage > 0);
        binding.dealDetailReviews.icNext.setEnabled(currentPage < totalPages - 1);
        binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setEnabled(currentPage < totalPages - 1);

        if (binding.dealDetailReviews.icPrev.isEnabled()) {
            binding.dealDetailReviews.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealDetailReviews.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));

        }

        if (binding.dealDetailReviews.icNext.isEnabled()) {
            binding.dealDetailReviews.icNext.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealDetailReviews.icNext.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));
        }

        if (binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.isEnabled()) {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icPrev.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));

        }

        if (binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.isEnabled()) {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setBackground(getResources().getDrawable(R.drawable.bg_primary_rounded_enabled));
        } else {
            binding.dealBodyLayout.dealDetailReviewsTopSide.icNext.setBackground(getResources().getDrawable(R.drawable.bg_gray_rounded_enabled));
        }
    }

    private void updatePageIndicator() {
        // currentPage is zero-based, so index 0 shows as "Page: 1". If totalPages is 0, the text
        // reads "Page: 1 of 0".
        binding.dealBodyLayout.dealDetailReviewsTopSide.txtReviewsPageSize.setText(String.format("Page: %d of %d", currentPage + 1, totalPages));
        binding.dealDetailReviews.txtReviewsPageSize.setText(String.format("Page: %d of %d", currentPage + 1, totalPages));
    }

    private boolean isFilterByDeal() {
        if (mSelectedDeal == null || mSelectedDeal.getReviewSummary() == null || mSelectedDeal.getMerchantReviewRating() == null) {
            return false;
        } else if (mSelectedDeal.getReviewSummary().getTotal() >= 3 || !(mSelectedDeal.getMerchantReviewRating().getAverage() > 3.5)) {
            if (mSelectedDeal.getReviewSummary().getTotal() < 3 || !(mSelectedDeal.getReviewSummary().getAverage() < 3.5) || !(mSelectedDeal.getMerchantReviewRating().getAverage() >= 3.5)) {
                if ((mSelectedDeal.getReviewSummary().getTotal() < 3) || !(mSelectedDeal.getReviewSummary().getAverage() >= 3.5)) {
                    return false;
                } else {
                    return true;
                }

            } else {
                return false;

            }
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(String reviewsSortBy, int reviewsSortPosition) {
        if (NetworkManager.isNetworkAvailable(getActivity())) {
            // A new sort order resets paging to the first page. When offline, the click is ignored
            // and the previous sort settings stay.
            currentPage = 0;
            this.reviewsSortBy = reviewsSortBy;
            this.reviewsSortPosition = reviewsSortPosition;
            loadPage(currentPage);
        }
    }

    /**
     * Returns false while the fragment has no activity or binding, or no deal is selected. This
     * lets it be called during setup or teardown.
     */
    private boolean isHorizontalSingleSplat() {
        if (mSelectedDeal == null || binding == null ||  getActivity() == null)
            return false;

        // With the VIP hub on and the user flagged VIP, this returns true only for a logged-out
        // user on a deal with an admin fee and no VIP discount.
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)) {
            if (mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                return false;

            } else if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed()
                    && !Utils.isUserloggedIn(getActivity())) {
                return true;
            }
        } else {
            // A MODERN variant with the VIP discount allowed never uses the single splat.
            if (mSelectedDeal.getVipUserInterfaceVariant() != null
                    && mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN")
                    && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                return false;
            }
            if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed()) {


                if(!Utils.isUserloggedIn(getActivity()))
                    return true;
                else if(!Prefs.getPreferences(getContext(), "isVipUserPrefs", false))
                    return true;


            }
        }
        return false;


    }

    private boolean isAdminFeeApplicable() {
        if (mSelectedDeal != null) {
            // A non-empty fee that is not numeric makes Float.parseFloat throw, and the exception
            // propagates to the caller. Values such as "0" or "0.00" count as no fee.
            if (mSelectedDeal.getAdminFee() != null && !TextUtils.isEmpty(mSelectedDeal.getAdminFee()) && Float.parseFloat(mSelectedDeal.getAdminFee()) > 0) {
                return true;
            }
        }
        return false;
    }

    private void setAdminFeeTextForSplat() {

        if (getActivity() == null)
            return;

        // VIP users in the VIP hub see the not-applicable text in place of a fee amount.
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && isAdminFeeApplicable()) {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_not_applicable));
            binding.dealBodyLayout.adminFeeSplat.setTypeface(Utils.getRegularTypeface(getActivity()));
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
        } else if (isAdminFeeApplicable()) {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));
            binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));
            binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            // Exactly one of the two admin-fee labels is made visible, chosen by the splat layout
            // in use.
            if (isHorizontalSingleSplat()) {
                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);

            } else {
                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);

            }

        } else {
            // INVISIBLE keeps the label's space in the layout, while the square variant is removed
            // entirely.
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
            binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);

        }

    }

    /**
     * Any exception inside, such as a non-numeric price in Float.parseFloat, is swallowed. Views
     * already updated before the throw keep their new state, and the rest are left as they were.
     */
    private void handleHorizontalSplat() {
        try {
            if (isHorizontalSplatRequired()) {

                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplat.setVisibility(View.VISIBLE);
                // The horizontal splat replaces the standard price block, so the two are never
                // shown together.
                binding.dealBodyLayout.rootPriceLayout.setVisibility(View.GONE);
                if (mSelectedDeal.getPriceText() != null) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNow.setText(mSelectedDeal.getPriceText());
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNow.setVisibility(View.GONE);
                }

                if (mSelectedDeal.isPricePerPerson()) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutPp.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutPp.setVisibility(View.GONE);
                }
                // Only the exact string "0" shows the free label. A value like "0.00" falls
                // through and is formatted as a price.
                if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(getResources().getString(R.string.free_text));
                } else if (mSelectedDeal.getVipPrice() != null) {
                    if (mSelectedDeal.getVipPrice().contains(".")) {
                        String value = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice()));
                        SpannableString spanString = new SpannableString(value);
                        // Scales the last two characters of the formatted price to 80% size. The
                        // "." test is made on the raw price string, not on the rounded text.
                        spanString.setSpan(new RelativeSizeSpan(0.8f), value.length() - 2, value.length(), 0); // set size
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(spanString);
                    } else {
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutFromNowValue.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));

                    }
                }
                if (mSelectedDeal.getTotalVipOptInSaving() != null && mSelectedDeal.getTotalVipOptInSaving() > 0) {
                    String value = currencySymbol + Utils.roundToTwoDecimals(mSelectedDeal.getTotalVipOptInSaving());
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutSave.setText("Save " + value);

                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatVipLayoutSave.setText(getString(R.string.admin_fee_not_applicable));
                }

                if (mSelectedDeal.getPriceText() != null) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNow.setText(mSelectedDeal.getPriceText());
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNow.setVisibility(View.GONE);
                }
                //Set non Vip user view
                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipOriginalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
                if (!TextUtils.isEmpty(mSelectedDeal.getPriceIncludingAdminFee())) {
                    // The free check uses getPrice(), while the amount shown comes from
                    // getPriceIncludingAdminFee().
                    if (mSelectedDeal.getPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(getResources().getString(R.string.free_text));
                    } else {
                        if (mSelectedDeal.getPriceIncludingAdminFee().contains(".")) {
                            String value = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()));
                            SpannableString spanString = new SpannableString(value);
                            spanString.setSpan(new RelativeSizeSpan(0.8f), value.length() - 2, value.length(), 0); // set size
                            binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(spanString);
                        } else {
                            binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutFromNowValue.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee())));
                        }
                    }
                }
                // getAdminFee() parses here without a guard because isHorizontalSplatRequired()
                // already required a positive fee.
                binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipAdminFee.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + "" + Utils.roundCheckout(Float.parseFloat(mSelectedDeal.getAdminFee()))));

                //Set pp

                if (mSelectedDeal.isPricePerPerson()) {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutPp.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.detailHorizontalSplat.detailHorizontalSplatNonVipLayoutPp.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Shown only when an admin fee applies and the VIP discount is allowed, for users who are
     * logged out or not VIP. isHorizontalSingleSplat covers the opposite case, where the VIP
     * discount is not allowed.
     */
    private boolean isHorizontalSplatRequired() {
        if (mSelectedDeal != null && binding != null && isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
            if (!Utils.isUserloggedIn(getActivity()))
                return true;
            else if(!Prefs.getPreferences(getContext(), "isVipUserPrefs", false))
                return true;
        }
        return false;
    }
}
