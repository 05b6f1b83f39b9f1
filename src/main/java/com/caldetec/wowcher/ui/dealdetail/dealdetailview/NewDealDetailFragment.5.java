package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.HtmlStaticPageController;
import com.caldetec.wowcher.controllers.HtmlStaticPageListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ReviewsItem;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Deal detail screen built from collapsible sections. Each section has a boolean flag, and its
 * toggle method flips the flag, shows or hides the section body, and swaps the arrow between up
 * and down.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener,
        WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    private NewDealDetailFragmentBinding binding;
    private DealDetailViewModel dealDetailViewModel;
    private int page = 0;
    private Deal mSelectedDeal;
    private String currencySymbol;
    private StaticPage staticPageObj;
    private boolean isRedeemViewExpanded;
    private boolean isFinePrintExpanded;
    private boolean isAmenitiesExpanded;
    private boolean isWellbeingExpanded;
    private boolean isReviewsExpanded1;
    private boolean isReviewsExpanded2;
    private int currentPage = 0;
    /**
     * This holds the reviews loaded for currentPage. While it is empty, opening a reviews panel
     * triggers loadPage.
     */
    private List<ReviewsItem> pageList = new ArrayList<ReviewsItem>();
    boolean isContainAdminFee = false;

    private void finePrintWebview() {

        // Fine print starts expanded, so the first tap on its header collapses it.
        isFinePrintExpanded = true;
        addFinePrint(binding.dealDetailFineprint.lnrlytFineprint, mSelectedDeal);

        binding.dealDetailFineprint.finePrintExpandableLyt.setOnClickListener(view -> {
            setFinePrintExpandedView();
            setStickyBuyLayout();
            // setStickyBuyLayout runs once right away and again 10 ms later, so the second call
            // happens after the fine print's visibility change has gone through a layout pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setStickyBuyLayout();
                }
            }, 10);
        });


        String vatNumber = getMerchantVatNumber();
        binding.dealDetailMerchantInfo.txtMerchant.setTypeface(Utils.getRegularTypeface(getActivity()));
        String merchantText = "";
        if (!TextUtils.isEmpty(mSelectedDeal.getBusiness().getName())) {
            // The trailing space separates the merchant sentence from the VAT text appended after
            // it.
            merchantText = getString(R.string.deal_detail_This_deal_is_brought_txt, mSelectedDeal.getBusiness().getName()) + " ";
        }

        String merchantDetail = merchantText;
        if (!TextUtils.isEmpty(vatNumber)) {
            merchantDetail = merchantText + getString(R.string.deal_detail_vat_no_txt, vatNumber);
        }

        if (!TextUtils.isEmpty(merchantDetail)) {
            SpannableStringBuilder spannableDetail = new SpannableStringBuilder(merchantDetail);
            // Bold the VAT part that follows the merchant name
            int vatNumStartIndex = Math.max(0, merchantText.length() - 1);
            // The bold span runs from merchantText.length() - 1 to merchantDetail.length() - 1, so
            // it starts on the trailing space added after the merchant name. For example, a
            // 13-character merchantText and a 10-character VAT string give a 23-character detail
            // and a span of 12..22. With no VAT number both indexes are equal, so the span is
            // empty and nothing is bolded. With no merchant name the start is clamped to 0.
            int vatNumEndIndex = merchantDetail.length() - 1;
            spannableDetail.setSpan(new StyleSpan(Typeface.BOLD), vatNumStartIndex, vatNumEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.dealDetailMerchantInfo.txtMerchant.setText(spannableDetail);
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.VISIBLE);

        } else {
            binding.dealDetailMerchantInfo.merchantDetailLyt.setVisibility(View.GONE);
        }

        // Product info is shown only for the IE location, and only when at least one of the
        // manufacturer name or the EU responsible person name is non-null.
        if (Utils.isLocationIE(requireContext())) {
            if (mSelectedDeal.getGpsrManufacturerName() != null || mSelectedDeal.getEuResponsiblePersonName() != null) {
                binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.VISIBLE);
            } else {
                binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.GONE);
            }
        } else {
            binding.dealDetailMerchantInfo.lnProductInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first product's merchant is checked. An empty string is returned instead of null so
     * callers can test it with TextUtils.isEmpty.
     */
    private String getMerchantVatNumber() {
        if (mSelectedDeal.getProducts() != null && !mSelectedDeal.getProducts().isEmpty() && mSelectedDeal.getProducts().get(0) != null
                && mSelectedDeal.getProducts().get(0).getMerchant() != null && mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber() != null) {
            return mSelectedDeal.getProducts().get(0).getMerchant().getVatNumber();
        }
        return "";
    }

    private void setAmenitiesExpanded() {

        if (isAmenitiesExpanded) {
            isAmenitiesExpanded = false;
            binding.dealDetailAmenities.resViewAmenities.setVisibility(View.GONE);
            binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.GONE);
            binding.dealDetailAmenities.imgTodaysdealdetailAmenitiesArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isAmenitiesExpanded = true;
            binding.dealDetailAmenities.resViewAmenities.setVisibility(View.VISIBLE);
            binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.VISIBLE);
            binding.dealDetailAmenities.imgTodaysdealdetailAmenitiesArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }

    private void setWellbeingExpanded() {

        if (isWellbeingExpanded) {
            isWellbeingExpanded = false;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.GONE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isWellbeingExpanded = true;
            binding.dealDetailWellbeing.linearWellbeingView.setVisibility(View.VISIBLE);
            binding.dealDetailWellbeing.imgWellbeingArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }

    private void setReviewsExpanded(int pos) {

        // The first page is requested before either panel opens whenever nothing has been loaded
        // yet.
        if (pageList.isEmpty()) {
            loadPage(currentPage);
        }

        // pos 1 toggles the top-side reviews panel and always collapses the lower one. Any other
        // pos does the reverse, so at most one reviews panel is open at a time.
        if (pos == 1) {
            isReviewsExpanded2 = false;
            binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.GONE);
            binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
            binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);

            if (isReviewsExpanded1) {
                isReviewsExpanded1 = false;
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
            } else {
                isReviewsExpanded1 = true;
                binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.VISIBLE);
                // Pagination is shown only when the label no longer reads the see-more text
                // (compared case-insensitively), meaning the list is already in its expanded
                // state.
                if (binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            isReviewsExpanded1 = false;
            binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setVisibility(View.GONE);
            binding.dealBodyLayout.dealDetailReviewsTopSide.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
            binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);

            if (isReviewsExpanded2) {
                isReviewsExpanded2 = false;
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.GONE);
                binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
            } else {
                isReviewsExpanded2 = true;
                binding.dealDetailReviews.dealReviewRecycleView.setVisibility(View.VISIBLE);
                binding.dealDetailReviews.imgTodaysdealdetailReviewsArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.VISIBLE);
                // The scroll is posted so that linearMainReviews.getTop() is read after the newly
                // visible list has been laid out.
                binding.scrollView.post(() -> {
                    binding.scrollView.smoothScrollTo(0,binding.dealDetailReviews.linearMainReviews.getTop());

                });

                if (binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text))) {

                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailReviews.lnPagination.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This runs last so that, for short review lists, its hiding rules override the visibility
        // set by the toggle branches above.
        hidePaginationAndShowMoreIfReviewsLessThanOrEqual3();
    }

    /**
     * This only acts on a non-empty list of at most 3 reviews. On page 0 it hides both show-more
     * and pagination. On later pages it hides only show-more, so pagination stays on whatever the
     * toggle set. An empty list leaves all views unchanged.
     */
    private void hidePaginationAndShowMoreIfReviewsLessThanOrEqual3() {
        if (pageList != null && !pageList.isEmpty() && pageList.size() <= 3 && currentPage == 0) {
            if (getActivity() != null && getActivity().getResources() != null) {
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                binding.dealBodyLayout.dealDetailReviewsTopSide.lnPagination.setVisibility(View.GONE);
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
                binding.dealDetailReviews.lnPagination.setVisibility(View.GONE);
            }
        } else if (pageList != null && !pageList.isEmpty() && pageList.size() <= 3 && currentPage > 0) {
            if (getActivity() != null && getActivity().getResources() != null) {
                binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setFinePrintExpandedView() {

        if (isFinePrintExpanded) {
            isFinePrintExpanded = false;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.GONE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isFinePrintExpanded = true;
            binding.dealDetailFineprint.lnrlytFineprint.setVisibility(View.VISIBLE);
            binding.dealDetailFineprint.imgFineprintArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }

    }

    private void setHowToRedeemExpandedView() {
        if (isRedeemViewExpanded) {
            isRedeemViewExpanded = false;
            binding.dealDetailRedeemLayout.relRedeem.setVisibility(View.GONE);
            binding.dealDetailRedeemLayout.imgRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));
        } else {
            isRedeemViewExpanded = true;
            binding.dealDetailRedeemLayout.relRedeem.setVisibility(View.VISIBLE);
            // The travel calendar image is set only when expanding a travel deal. Other categories
            // keep the image the layout already holds.
            if (mSelectedDeal.getCategory().getCanonicalPathType().equalsIgnoreCase("travel"))
                binding.dealDetailRedeemLayout.imgHowToRedeem.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.redeem_travel_calendar));
            binding.dealDetailRedeemLayout.imgRedeemArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_up));
        }
    }


    private void updateUrgencyMessage() {
        // The urgency banner needs a deal that is not invasive health, not sold out, and has a
        // non-empty social cue claim.
        if (!mSelectedDeal.isInvasiveHealth() && !mSelectedDeal.isSoldOut() && mSelectedDeal.getSocialCueClaim() != null && !mSelectedDeal.getSocialCueClaim().isEmpty()) {
            binding.dealBodyLayout.lytUrgency.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.urgencyText.setText(mSelectedDeal.getSocialCueClaim());
        } else {
            binding.dealBodyLayout.lytUrgency.setVisibility(View.GONE);
        }

        // The click listener is attached whether or not the banner is shown.
        binding.dealBodyLayout.lytUrgency.setOnClickListener(view -> openMarketingClaimsStaticPage());
    }

    private void getMarketingDefinationStaticPage() {
        showProgressDialog();
        HtmlStaticPageController.getInstance(getActivity()).executeHtmlStaticPage
                (Constants.MARKETING_DEFINATION_URL,
                        new HtmlStaticPageListener() {
                            @Override
                            public void onComplete(StaticPage staticPage) {
                                // The progress dialog is hidden on both success and failure.
                                hideProgressDialog();
                                staticPageObj = staticPage;
                                Intent staticPageIntent = new Intent(getActivity(), HyperLinkActivity.class);
                                // HyperLinkActivity is still started when the page or its text is
                                // null, just without a urlToLoad extra. isSocialCue is always set.
                                if (staticPage != null && staticPage.getText() != null) {
                                    staticPageIntent.putExtra("urlToLoad", staticPage.getText());
                                }
                                staticPageIntent.putExtra("isSocialCue", true);
                                startActivity(staticPageIntent);
                            }

                            @Override
                            public void onFailure() {
                                hideProgressDialog();
                            }
                        });

    }

    private Intent addSocialCueToIntent(Intent intent) {
        // Each extra is added only when its banner is visible and its text is non-empty. The
        // CharSequence is passed exactly as displayed.
        if (binding.dealBodyLayout.lytUrgency.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.urgencyText.getText())) {
            intent.putExtra("urgencyText", binding.dealBodyLayout.urgencyText.getText());
        }
        if (binding.dealBodyLayout.lytReassurance.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.reassuranceText.getText())) {
            intent.putExtra("reassuranceText", binding.dealBodyLayout.reassuranceText.getText());
        }
        return intent;
    }

    private void addFinePrint(LinearLayout layout, Deal selectedDeal) {
        // Clearing first keeps repeated calls from stacking duplicate rows. With null or empty
        // terms the layout stays empty and no admin-fee row is added.
        layout.removeAllViews();
        if (selectedDeal.getTerms() != null && selectedDeal.getTerms().size() > 0) {

            List<String> terms = new ArrayList<>();
            for (String termsText : selectedDeal.getTerms()) {
                // Null and empty terms are skipped. A term containing the click-and-collect text
                // is kept only while that feature flag is on.
                if (termsText == null || TextUtils.isEmpty(termsText))
                    continue;
                if (termsText.contains(getString(R.string.click_collect_free))) {
                    if (FeatureFlags.isClickAndCollectRequired()) {
                        terms.add(termsText);
                    }
                } else {
                    terms.add(termsText);
                }
            }

            List<ProductDeal> productDeals = mSelectedDeal.getProducts();
            for (ProductDeal productDeal : productDeals) {
                // A product counts as having an admin fee unless its fee is empty or exactly "0".
                // The first product with a fee ends the scan.
                if (TextUtils.isEmpty(productDeal.getAdminFee()) || productDeal.getAdminFee().equalsIgnoreCase("0"))
                    continue;
                // This is a field and nothing here resets it, so once it is true it stays true for
                // later calls.
                isContainAdminFee = true;
                break;
            }

            String adminFeeTxt = "";
            if (isContainAdminFee) {
                // The admin-fee line is wrapped in an anchor with an empty href so it is appended
                // as a link-styled term. adminFeeTxt stays empty when no product has a fee.
                adminFeeTxt = "<a href=\"\">" + getResources().getString(R.string.admin_fee_text, currencySymbol) + "</a>";
                terms.add(adminFeeTxt);
            }

            // Here before binding this term we first remove start and end space(s) in href tag and then bind this on text view
            for (String s : terms) {
                // The match on "standard delivery" is case-insensitive because the term is
                // lower-cased first. Only smart-estimate deals get the info-button row.
                if (selectedDeal.isUseSmartEstimate() && s.toLowerCase().contains("standard delivery")) {
                    highlightsLayoutWithIButton(layout, dealDetailViewModel.trimSpacesInHrefTag(s), adminFeeTxt);
                } else {
                    highlightsLayout(layout, dealDetailViewModel.trimSpacesInHrefTag(s), adminFeeTxt);
                }
            }
        }
    }

}
