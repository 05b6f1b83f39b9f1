package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.StaticPageListener;
import com.caldetec.wowcher.controllers.TermsTextController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.LeadGen;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.ui.DealListRecyclerview;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealDetailDealsAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import java.util.List;

/**
 * Deal detail screen: buy and gift buttons, lead-gen call panel, highlights, wishlist toggle and a
 * paged list of further deals below the main content.
 */
public class NewDealDetailFragment extends Fragment implements
        AgentAvailableListener,
        WishlistListener, DealReviewsAdapter.OnItemClickListener,
        PurchaseViewListener {

    private NewDealDetailFragmentBinding binding;

    private DealDetailViewModel dealDetailViewModel;

    private Deal mSelectedDeal;
    private String phoneNumber;


    private boolean enableBuyingOption = true;

    private String currencySymbol;
    private WishlistListener wishlistListener;
    private List<Deal> mDealsList;
    private int page = 0;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isAPICalled;

    private int leadGenViewHeight = 0;
    private String finalMinDeliveryDate = null;

    private boolean isUserExceedsMaxPurchaseCount;
    private String className;
    private View referenceBottomView;
    private DealDetailViewPager dealDetailViewPager;
    private View view;


    /**
     * Sets the buy label from the product display type, then enables or disables every buy and
     * gift control together.
     */
    private void setUpBuyButton() {
        if (mSelectedDeal.getProductDisplay() != null && mSelectedDeal.getProductDisplay().getType() != null) {
            String type = mSelectedDeal.getProductDisplay().getType();
            if (type.equalsIgnoreCase("Calendar")) {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.view_availability));
                binding.textBuyViewAvailability.setTextSize(22f);

            } else if (type.equalsIgnoreCase("dropdown")) {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.choose_your_options));

                // 20 sp when Constants.TTD is not 1, 22 sp when it is.
                if (1 != Constants.TTD) {
                    binding.textBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                } else {
                    binding.textBuyViewAvailability.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);

                }
            } else {
                binding.textBuyViewAvailability.setText(getResources().getString(R.string.buy));
            }
        } else {
            binding.textBuyViewAvailability.setText(getResources().getString(R.string.buy));
        }

        binding.textBuyViewAvailability.setOnClickListener(v -> {

            // Cleared before every plain buy tap, so a gift flag left from an earlier flow does
            // not carry into this purchase.
            Utils.isGiftPackNeeded = false;

            performBuyCLick(false);

        });

        // Sold out is checked before closed, and both before the purchase count, so only the first
        // matching reason picks the image. enableBuyingOption ends false on every branch but the
        // last.
        if (mSelectedDeal.isSoldOut()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;

            // The lead-gen panel is hidden when the deal is sold out or closed, but not when only
            // the purchase count is exceeded.
            if (binding.dealDetailLeadgen.linearLeadgenMain.getVisibility() == View.VISIBLE)
                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);
        } else if (!mSelectedDeal.isOpen()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrymissedit));
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;

            if (binding.dealDetailLeadgen.linearLeadgenMain.getVisibility() == View.VISIBLE)
                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);

        } else if (isUserExceedsMaxPurchaseCount) {
            binding.textBuyViewAvailability.setEnabled(false);
            binding.dealBodyLayout.giftingLyt.setEnabled(false);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
            binding.textGiveGift.setEnabled(false);
            enableBuyingOption = false;
        } else {
            // The purchase cap is consulted only for an open, unsold deal the user can still buy.
            enableBuyingOption = !isDealPurchaseCapReached();
            binding.textBuyViewAvailability.setEnabled(enableBuyingOption);
            binding.dealBodyLayout.giftingLyt.setEnabled(enableBuyingOption);
            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(enableBuyingOption);
            binding.dealBodyLayout.lsGiftingLyt.setEnabled(enableBuyingOption);
            binding.textGiveGift.setEnabled(enableBuyingOption);
        }
    }


    /**
     * With lead gen, the buy button is replaced by a tap-to-call panel, and the buy and gift row
     * is pinned to the parent bottom.
     */
    private void setUpLeadGen() {
        if (mSelectedDeal.getLeadGen() != null) {
            binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.VISIBLE);
            binding.textBuyViewAvailability.setVisibility(View.GONE);
            if (!mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                binding.dealDetailLeadgen.txtLeadgenCalltobook.setText(getResources().getString(R.string.call_uppercase));
                binding.dealDetailLeadgen.txtLeadgenCalltobook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            }
            String businessName = mSelectedDeal.getBusiness().getName();
            binding.dealDetailLeadgen.txtLeadgenCompanyname.setText(businessName);

            LeadGen leadGen = mSelectedDeal.getLeadGen();
            // Kept in a field for the click handler; with no number the tap does nothing.
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            phoneNumber = leadGen.getNumber();
            if (leadGen.getDisplayNumber() != null)
                binding.dealDetailLeadgen.txtLeadgenPhone.setText(leadGen.getDisplayNumber());
            if (leadGen.getHours() != null)
                binding.dealDetailLeadgen.txtLeadgenTimings.setText(leadGen.getHours());

            binding.dealDetailLeadgen.linearLeadgenMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (phoneNumber != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margin is in pixels, not dp.
            layoutParams.setMargins(0, 10, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.linearBuyAndGivegiftButton.setLayoutParams(layoutParams);

        } else binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.GONE);
    }


    /**
     * Sets up the paged deals list and the scroll logic that hands scrolling between the outer
     * scroll view and the list.
     */
    public void setDealListRecyclerView() {

        dealDetailDealsAdapter = new DealDetailDealsAdapter(getActivity(), this);

        binding.recyclerViewDeals.setDrawingCacheEnabled(true);
        binding.recyclerViewDeals.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        binding.recyclerViewDeals.getItemAnimator().setChangeDuration(0);
        binding.recyclerViewDeals.setAdapter(dealDetailDealsAdapter);


        mLayoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerViewDeals.setLayoutManager(mLayoutManager);
        binding.recyclerViewDeals.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the last visible position is two past the last deal index: with
                // 20 deals, at position 21. A null mDealsList is not handled here.
                if (mLayoutManager.findLastVisibleItemPosition() - 1 == mDealsList.size()) {
                    // Stops a second request while the scroll state keeps changing. Nothing in
                    // this method sets it back to false, so the next page loads only after it is
                    // cleared elsewhere.
                    if (!isAPICalled) {
                        // The local page and the view model's page count are raised together and
                        // must stay in step.
                        page += 1;
                        dealDetailViewModel.setPageCount(dealDetailViewModel.getPageCount() + 1);
                        isAPICalled = true;
                        dealDetailDealsAdapter.enableFooter(true);
                        executeGetDetailTask(mSelectedDeal.getId(), page, className);
                    }

                }
            }

        });
        binding.recyclerViewDeals.addOnItemTouchListener(new DealListRecyclerview(getActivity(), new DealListRecyclerview.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));


        // Chosen once, at setup. A later visibility change of these views does not change which
        // view is checked on scroll.
        if (binding.dealDetailCategoryLink.txtCanonicalUrl.getVisibility() == View.VISIBLE) {
            referenceBottomView = binding.dealDetailCategoryLink.txtCanonicalUrl;
        } else if (binding.dealDetailMerchantInfo.merchantDetailLyt.getVisibility() == View.VISIBLE) {
            referenceBottomView = binding.dealDetailMerchantInfo.merchantDetailLyt;
        } else {
            referenceBottomView = binding.dummyview;
        }
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                final Rect scrollBounds = new Rect();
                setStickyBuyLayout();
                // Height is 0 until the panel has been laid out, so it is read in a post() and
                // retried on each scroll until non-zero. The spacer is then set to the panel
                // height plus 20 px: a 180 px panel gives a 200 px spacer.
                if (leadGenViewHeight == 0 && mSelectedDeal != null && mSelectedDeal.getLeadGen() != null) {
                    binding.dealDetailLeadgen.linearLeadgenMain.post(new Runnable() {
                        @Override
                        public void run() {
                            leadGenViewHeight = binding.dealDetailLeadgen.linearLeadgenMain.getHeight();
                            Log.d("leadgen height", "" + binding.dealDetailLeadgen.linearLeadgenMain.getHeight());
                            if (leadGenViewHeight != 0) {
                                ViewGroup.LayoutParams layoutParams = binding.dummyview.getLayoutParams();
                                layoutParams.height = binding.dealDetailLeadgen.linearLeadgenMain.getHeight() + 20;
                                binding.dummyview.setLayoutParams(layoutParams);
                            }
                        }
                    });

                }
                // Runs 150 ms later so layout can settle. The inner list scrolls on its own only
                // while referenceBottomView is off screen; otherwise the outer scroll view handles
                // the gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.getHitRect(scrollBounds);
                        if (!referenceBottomView.getLocalVisibleRect(scrollBounds)) {
                            binding.recyclerViewDeals.setNestedScrollingEnabled(true);
                        } else {
                            binding.recyclerViewDeals.setNestedScrollingEnabled(false);
                        }
                    }

                }, 150);
                // While the bottom layout shows, a 999999 trigger distance means pull-to-refresh
                // practically never fires; elsewhere 50 is enough.
                if (!binding.linearBottomLayout.getLocalVisibleRect(scrollBounds)) {
                    binding.swipeContainerDetail.setDistanceToTriggerSync(50);
                } else {
                    binding.swipeContainerDetail.setDistanceToTriggerSync(999999);
                }

                if (dealDetailViewPager != null) {
                    // By this point scrollBounds holds the visible part of linearBottomLayout,
                    // written by getLocalVisibleRect just above; the delayed runnable only refills
                    // it 150 ms later.
                    dealDetailViewPager.updatePlayerOnScroll(scrollBounds, mSelectedDeal);
                }


            }

        });

    }


    /**
     * Syncs the heart icon with the view model and wires its tap to add or remove the deal.
     */
    public void updateWishlistDeal() {
        binding.dealDetailViewpager.imgWishlist.setImageResource(dealDetailViewModel.isDealWishlisted(getActivity()) ? R.drawable.heart_filled_icon : R.drawable.heart_outline_icon);
        if (!FeatureFlags.isWishlistRequired()) {
            binding.dealDetailViewpager.imgWishlist.setVisibility(View.GONE);
        }
        binding.dealDetailViewpager.imgWishlist.setOnClickListener(v -> {
            showProgressDialog();
            // Static field set before either wishlist call.
            WishlistController.deal_id = mSelectedDeal.getDealId();
            // The shown icon is the wishlist state: the outline icon means not yet saved, so tap
            // creates; any other icon deletes.
            if (binding.dealDetailViewpager.imgWishlist.getDrawable().getConstantState() == getActivity().getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                WishlistController.getInstance(getActivity(), wishlistListener).executeCreateOrUpdateWishlistTask(mSelectedDeal.getDealId());
                // Zoom In and Zoom Out animation
                startZoomInAndZoomOutAnimation();
            } else {
                WishlistController.getInstance(getActivity(), wishlistListener).executeDeleteWishlistedDealTask(100067, mSelectedDeal.getDealId());
            }
        });
    }


    /**
     * Picks the highlight label from the category path type, then rebuilds the highlight rows.
     */
    private void addHighlightsDynamically(Deal dealv2) {
        binding.dealBodyLayout.lnrlytTodaysdealdetailHighlights.removeAllViews();

        if (mSelectedDeal != null && mSelectedDeal.getCategory() != null && getString(R.string.todaysdealdetail_national).equalsIgnoreCase(mSelectedDeal.getCategory().getCanonicalPathType())) {
            binding.dealBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_product_features));
        } else {
            binding.dealBodyLayout.txtDetailHightlightLabel.setText(getString(R.string.todaysdealdetail_desc));
        }

        // The delivery date is added only when the deal already has highlights. With none, the
        // section is hidden even if a date exists, and the date is listed last.
        if (dealv2.getHighlights() != null && dealv2.getHighlights().size() > 0) {
            List<String> highLights = dealv2.getHighlights();
            if (finalMinDeliveryDate != null && highLights != null) {
                highLights.add(finalMinDeliveryDate);
            }
            for (String highlight : highLights) {
                // An empty summaryId is passed, so the admin-fee branch in highlightsLayout is
                // never taken from here.
                highlightsLayout(binding.dealBodyLayout.lnrlytTodaysdealdetailHighlights, dealDetailViewModel.trimSpacesInHrefTag(highlight), "");
            }

            binding.dealBodyLayout.detailHightlightLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.detailHightlightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one bullet row to layoutName. Rows are only appended; callers clear the layout first.
     */
    public void highlightsLayout(LinearLayout layoutName, String highlight, String summaryId) {

        Log.i("highlights ", "" + highlight);
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(0, Utils.dpToPx(4, getActivity()), 0, 0);
        linearLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView iv = new ImageView(getActivity());
        // The bullet needs an id so the text can be placed RIGHT_OF it.
        iv.setId(generateViewId());
        iv.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setPadding(0, Utils.dpToPx(7, getActivity()), 2, 0);
        iv.setLayoutParams(lparams);
        linearLayout.addView(iv);

        TextView textView = new TextView(getActivity());

        RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams2.addRule(RelativeLayout.RIGHT_OF, iv.getId());
        lparams2.setMargins(10, 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(lparams2);
        textView.setTypeface(Utils.getRegularTypeface(getActivity()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setText(Html.fromHtml(highlight));


        // An admin-fee link opens the static page instead of its href. It requires a non-empty
        // summaryId, text starting with "<a href=" and either fee wording, the current one
        // formatted with currencySymbol.
        if (!TextUtils.isEmpty(summaryId) && highlight.startsWith("<a href=") && (highlight.contains(getString(R.string.admin_fee_text, currencySymbol)) || highlight.contains(getString(R.string.admin_fee_text_old)))) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeAdminFeeStaticPage();
                }
            });
        } else {
            // Without this, anchors in the HTML are not clickable.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        linearLayout.addView(textView);
        layoutName.addView(linearLayout);
    }

    /**
     * Same bullet row, with an info icon after the text that shows a tooltip when tapped.
     */
    public void highlightsLayoutWithIButton(LinearLayout layoutName, String highlight, String summaryId) {

        Log.i("highlights ", "" + highlight);
        RelativeLayout linearLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding(0, Utils.dpToPx(4, getActivity()), 0, 0);
        linearLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView iv = new ImageView(getActivity());
        iv.setId(generateViewId());
        iv.setImageResource(R.drawable.bullet_circle);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv.setPadding(0, Utils.dpToPx(7, getActivity()), 2, 0);
        iv.setLayoutParams(lparams);
        linearLayout.addView(iv);


        Spanned explanationText = Html.fromHtml(highlight, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(explanationText);
        builder.append(" ");
        // The word "icon" is only a placeholder covered by the image span. For an 8-character
        // highlight: the space makes length 9, so start is 9 and end 13.
        int start = builder.length();
        builder.append("icon");
        int end = builder.length();

        Drawable infoIcon = ContextCompat.getDrawable(getActivity(), R.drawable.info_icon_blue);
        infoIcon.setBounds(0, 0, Utils.dpToPx(20, getActivity()), Utils.dpToPx(20, getActivity()));  // Adjust icon size
        builder.setSpan(new ImageSpan(infoIcon, DynamicDrawableSpan.ALIGN_BOTTOM), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range as the image, so tapping the icon shows the tooltip. A
        // ClickableSpan gets taps only through LinkMovementMethod, which is set in the else branch
        // below.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.showTooltip(widget, getActivity());

            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Left empty so the icon gets no link colour or underline
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = new TextView(getActivity());
        textView.setId(generateViewId());
        RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams2.addRule(RelativeLayout.RIGHT_OF, iv.getId());
        lparams2.setMargins(10, 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(lparams2);

        textView.setTypeface(Utils.getRegularTypeface(getActivity()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setText(builder);


        if (!TextUtils.isEmpty(summaryId) && highlight.startsWith("<a href=") && (highlight.contains(getString(R.string.admin_fee_text)) || highlight.contains(getString(R.string.admin_fee_text_old)))) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeAdminFeeStaticPage();
                }
            });
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        linearLayout.addView(textView);
        layoutName.addView(linearLayout);
    }

    /**
     * The progress dialog is hidden on both success and failure.
     */
    private void executeAdminFeeStaticPage() {
        showProgressDialog();
        TermsTextController.getInstance(getActivity()).executeStaticPage(100111, new StaticPageListener() {

            @Override
            public void onComplete(StaticPage staticPage) {
                hideProgressDialog();
                Intent webViewIntent = new Intent(getActivity(), HyperLinkActivity.class);
                // HyperLinkActivity is started even when the page or its text is null, just
                // without the extra.
                if (staticPage != null && staticPage.getText() != null) {
                    webViewIntent.putExtra("urlToLoad", staticPage.getText());
                }
                startActivity(webViewIntent);
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }


}
