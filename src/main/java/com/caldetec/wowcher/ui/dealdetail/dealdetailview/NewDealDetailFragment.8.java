package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.reassurance.Reassurance;
import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.adapter.DealDetailDealsAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.GiftingDetailDialogBinding;
import com.caldetec.wowcher.ui.databinding.GiftingPackDialogBinding;
import com.caldetec.wowcher.ui.databinding.LayoutProductInfoDialogBinding;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Deal detail screen. It listens for agent availability, wishlist, purchase-view and review-item
 * events.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener
        , PurchaseViewListener
        , DealReviewsAdapter.OnItemClickListener {

    private NewDealDetailFragmentBinding binding;
    private Deal mSelectedDeal;
    private CustomProgressDialog customProgressDialog;
    private boolean isFinePrintExpanded, isRedeemViewExpanded, isFullDetailsExpanded, isReviewsExpanded1 = false, isReviewsExpanded2 = false, isAmenitiesExpanded;
    private boolean isDeepLinkId;
    private boolean isWellbeingExpanded;
    private String categoryName;
    private ShareDetails mShareDetails;
    private View view;
    private String currencySymbol;


    /**
     * Static, so it is shared by every instance of this fragment. It is cleared on each
     * reassurance request and read when the block is drawn.
     */
    public static String MESSAGE_REASSURANCE;
    private DealDetailViewModel dealDetailViewModel;
    /**
     * Set when tab navigation could not run yet, and cleared once the delayed tab selection has
     * run.
     */
    private boolean navigationRequired = false;
    private Reassurance reassuranceData;
    private BcorLeadProductsResponse bcorLeadProductsResponse;
    private List<Deal> mDealsList;
    private DealDetailDealsAdapter dealDetailDealsAdapter;
    private boolean isFirstVisitDone;


    private void handleDealListEmptyResponse() {
        // The footer is turned off and the list redrawn only when an adapter exists. The toast is
        // shown in every case.
        if (dealDetailDealsAdapter != null) {
            dealDetailDealsAdapter.enableFooter(false);
            dealDetailDealsAdapter.notifyDataSetChanged();
        }
        Toast.makeText(getActivity(), " No more deals available", Toast.LENGTH_SHORT).show();
    }

    /**
     * to select the appropriate footer tab from deep links.
     */
    public void navigateTabBar() {
        CategoriesDealUtility.dealDetailedClickedFromSearch = true;
        if (mSelectedDeal != null && isDeepLinkId) {
            // The deal's category replaces the global category name only when it maps to a known
            // tab index. Otherwise the previous category name decides the tab.
            if (Utils.getIndexByProperty(mSelectedDeal.getCategory().getShortName()) != -1) {
                CategoriesDealUtility.categoryName = mSelectedDeal.getCategory().getShortName();
            }
            CategoriesDealUtility.showDealsTab = true;
            Utils.selectedTab = Utils.getIndexByProperty(CategoriesDealUtility.categoryName);
            // The fragment is looked up before the delay. The 150 ms post lets the tab bar be
            // selected after the current frame, and the pending flag is cleared only when that
            // runs.
            DealsListFragment fragment = (DealsListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                        fragment.setSelectedTab();
                    }
                    navigationRequired = false;
                }
            }, 150);
        } else {
            // With no loaded deal, or when not opened from a deep link, navigation is marked as
            // still pending.
            navigationRequired = true;
        }
    }


    private void executeReassuranceApiTask(Deal deal) {
        // The shared static message is cleared before each request, so a message from an earlier
        // deal is never shown for this one.
        MESSAGE_REASSURANCE = null;
        dealDetailViewModel.getReassuranceApiData(deal,getActivity());
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed. Each update stores the data, then refreshes the urgency message before
        // redrawing the reassurance block.
        dealDetailViewModel.reassuranceMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Reassurance>() {
            @Override
            public void onChanged(Reassurance reassurance1) {
                reassuranceData = reassurance1;
                updateUrgencyMessage();
                showReassuranceValues();
            }
        });

        dealDetailViewModel.getBcorLeadProducts(deal,getActivity()).observe(getViewLifecycleOwner(),bcorLeadProductsResponse1 -> {
            // A null response, or one without lead-in products, keeps the previously stored
            // response. The refresh spinner is stopped in every case.
            if (bcorLeadProductsResponse1 != null && bcorLeadProductsResponse1.getLeadInPriceProducts() != null) {
                bcorLeadProductsResponse = bcorLeadProductsResponse1;
            }
            binding.swipeContainerDetail.setRefreshing(false);
        });
    }


    public void showReassuranceValues(){
        // The reassurance message shows only for an open deal that is not sold out and has a
        // non-empty message, and never for invasive-health deals. Every other case hides the block
        // and clears its text, so no stale message stays visible.
        if (mSelectedDeal.isOpen() && !mSelectedDeal.isSoldOut() && MESSAGE_REASSURANCE != null && !MESSAGE_REASSURANCE.isEmpty()) {
            if (!mSelectedDeal.isInvasiveHealth()) {
                binding.dealBodyLayout.lytReassurance.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.reassuranceText.setText(MESSAGE_REASSURANCE);
            } else {
                binding.dealBodyLayout.lytReassurance.setVisibility(View.GONE);
                binding.dealBodyLayout.reassuranceText.setText("");
            }
        } else {
            binding.dealBodyLayout.lytReassurance.setVisibility(View.GONE);
            binding.dealBodyLayout.reassuranceText.setText("");
        }
        // Property id 0 asks the included layout's binding to refresh all of its bound properties.
        binding.dealBodyLayout.notifyPropertyChanged(0);

    }

    private void initViews(DealDetailResponseModel detailModel) {
        mSelectedDeal = detailModel.getMainDeal();
        // For deep links, a deal whose API currency differs from the currency of the selected
        // location's country is reported and the screen is backed out of. A null API currency
        // skips this check.
        if(isDeepLinkId && mSelectedDeal !=null && mSelectedDeal.getCurrencyFromApi() !=null) {

                if(!Utils.getCurrencyFromCountryCode(Utils.getSelectedLocation(getActivity()).getCountryCode()).equalsIgnoreCase(mSelectedDeal.getCurrencyFromApi())) {
                        dealDetailViewModel.submitMismatchSplunk(mSelectedDeal.getDealId(),getActivity());
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

        }
        DataStore.getInstance().setSelectedDeal(mSelectedDeal);
        // "Miscellaneous" stands in when the deal has no headline, so the page-view event always
        // has a label.
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(mSelectedDeal.getHeadline() != null ? mSelectedDeal.getHeadline() : "Miscellaneous", "PDP");
        dealDetailViewModel.setSelectedDeal(mSelectedDeal);
        dealDetailViewModel.executeTimerTask(getActivity(), isFirstVisitDone);
        currencySymbol = Utils.getCurrencyType(mSelectedDeal.getCurrency(getActivity()), getActivity());
        dealDetailViewModel.setCurrencySymbol(currencySymbol);
        mDealsList = new ArrayList<>();
        customProgressDialog = new CustomProgressDialog(getActivity());
        categoryName = CategoriesDealUtility.categoryName;
        mShareDetails = ShareDetails.getInstance();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // All expandable sections start collapsed each time a deal is loaded.
        isFinePrintExpanded = false;
        isRedeemViewExpanded = false;
        isFullDetailsExpanded = false;
        isReviewsExpanded1 = false;
        isReviewsExpanded2 = false;
        isAmenitiesExpanded = false;
        isWellbeingExpanded = false;
    }

    private void setStickyBuyLayout() {
        Rect scrollBounds = new Rect();
        binding.scrollView.getHitRect(scrollBounds);
        // When the in-page bottom layout is visible inside the scroll bounds, the buy/gift buttons
        // move into dummyview inline. Otherwise they move back to relMain as a sticky bar. Both
        // moves are posted 100 ms later.
        if(binding.linearBottomLayout.getLocalVisibleRect(scrollBounds) && binding.linearBottomLayout.getVisibility() == View.VISIBLE)
        {
            new Handler().postDelayed(() -> {
                ViewGroup relativeLayout = binding.relMain;
                ViewGroup linearLayout = binding.dummyview;
                if (relativeLayout != null) {
                    relativeLayout.removeView(binding.linearBuyAndGivegiftButton);
                }
                if (linearLayout != null) {
                    // Removing before adding avoids the exception for a child that already has a
                    // parent. It also moves the buttons to the end of dummyview if they were
                    // already there.
                    linearLayout.removeView(binding.linearBuyAndGivegiftButton);
                    linearLayout.addView(binding.linearBuyAndGivegiftButton);
                }
            },100);
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.dummyview.setVisibility(View.VISIBLE);
                    ViewGroup linearLayout = binding.dummyview;
                    ViewGroup relativeLayout = binding.relMain;
                    if (linearLayout != null)
                        linearLayout.removeView(binding.linearBuyAndGivegiftButton);
                    if (relativeLayout != null) {
                        relativeLayout.removeView(binding.linearBuyAndGivegiftButton);
                        // A view can have only one parent, so it is removed from both containers
                        // before being re-added here. Index 1 places it just above the first
                        // child, and ALIGN_PARENT_BOTTOM pins it to the bottom of relMain as a
                        // sticky bar.
                        relativeLayout.addView(binding.linearBuyAndGivegiftButton, 1);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linearBuyAndGivegiftButton.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        binding.linearBuyAndGivegiftButton.setLayoutParams(layoutParams);
                    }
                }
            }, 100);
        }
    }


    private void showHideGiftingBanner(boolean isAddRemoveGiftBtn) {
        if (isAddRemoveGiftBtn) {
            binding.dealBodyLayout.dealDetailGiftingBanner.getRoot().setVisibility(View.VISIBLE);
        } else {

            binding.dealBodyLayout.dealDetailGiftingBanner.getRoot().setVisibility(View.GONE);
        }

        // Each step number is tinted in the gifting colour across its whole length. The texts are
        // filled even when the banner is hidden.
        SpannableString numbering1 =
                new SpannableString("1.");
        numbering1.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering2 =
                new SpannableString("2.");
        numbering2.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering3 =
                new SpannableString("3.");
        numbering3.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.dealBodyLayout.dealDetailGiftingBanner.giftText1.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1), numbering1));
        binding.dealBodyLayout.dealDetailGiftingBanner.giftText2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text6), numbering2));
        binding.dealBodyLayout.dealDetailGiftingBanner.giftText3.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text5), numbering3));


    }

    public void newShowGiftingDetailDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        GiftingDetailDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.gifting_detail_dialog, null, true);
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.giftingClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // With this build flag, all dialog texts and icons are tinted blueberry.
        if (1 == Constants.TTD) {
            dialogBinding.giftingText1.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText2.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));

            dialogBinding.giftingText3.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText4.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText5.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText6.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText7.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText8.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText9.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingText10.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueberry));


            dialogBinding.giftingImage1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));
            dialogBinding.giftingImage5.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blueberry));

        }

        dialogBinding.giftingDetailGiveAsAGiftbtn.setOnClickListener(v -> {
            giftBtnClick(dialog);
        });
        // Back and outside taps do not dismiss the dialog. Only the close button or the gift
        // button do.
        dialog.setCancelable(false);

        dialog.show();
        try {
            // Dimming is applied after show() so the window exists. Any failure here is ignored,
            // and the dialog still opens undimmed.
            dialog.getWindow().getAttributes().dimAmount = 0.8f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {

        }
        // Called after show() so the dialog spans the full width and wraps its height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void showGiftingDetailDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.GiftingDetailDialog);
        GiftingPackDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.gifting_pack_dialog, null, true);
        dialog.setContentView(dialogBinding.getRoot());

        SpannableString numbering1 =
                new SpannableString("1.");
        numbering1.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering2 =
                new SpannableString("2.");
        numbering2.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering3 =
                new SpannableString("3.");
        numbering3.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering3 .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString numbering4 =
                new SpannableString("4.");
        numbering4.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.gifting_color)), 0,
                numbering4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // In either of these build flags the dialog shows two steps: row 2 is hidden, a different
        // image is used, and step 2 uses the fourth text. Otherwise all four steps are filled.
        if (1 == Constants.FIVE_PM || 1 == Constants.TTD) {

            dialogBinding.lnRow2.setVisibility(View.GONE);
            dialogBinding.ivGift2.setImageDrawable(getResources().getDrawable(R.drawable.gift_pack_image4));
            dialogBinding.txtGiftingPopup1.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1),numbering1));
            dialogBinding.txtGiftingPopup2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text4),numbering2));

        }
        else {
            dialogBinding.txtGiftingPopup1.setText( SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text1),numbering1));
            dialogBinding.txtGiftingPopup2.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text2),numbering2));
            dialogBinding.txtGiftingPopup3.setText( SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text3),numbering3));
            dialogBinding.txtGiftingPopup4.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text4),numbering4));

        }

        // The IE copy for step 3 applies whenever FIVE_PM is off, including when the TTD branch
        // above ran.
        if (1 != Constants.FIVE_PM) {
            // IE location uses its own copy for the third step.
            if(Utils.isLocationIE(getActivity())){
                dialogBinding.txtGiftingPopup3.setText(SpanFormatter.format(getActivity().getString(R.string.gifting_popup_text3_ls_ie),numbering3));
            }
        }
        dialogBinding.giftingClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogBinding.giftingGiveAsGiftBtn.setOnClickListener(v -> {
            giftBtnClick(dialog);
        });
        dialog.setCancelable(false);


        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void showProdctInfoDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.ProductInfoDialog);
        LayoutProductInfoDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_product_info_dialog, null, true);

        dialog.setContentView(dialogBinding.getRoot());

        // The manufacturer section is hidden only when name, email and address are all empty.
        // Otherwise each empty field is hidden on its own.
        if (TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName()) && TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerContactEmail())
                && TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerPostalAddress())) {
            dialogBinding.lnManufacturerInfo.setVisibility(View.GONE);
            dialogBinding.viewDividerProductInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName())) {
                dialogBinding.txtManuacturerName.setText(mSelectedDeal.getGpsrManufacturerName());
            } else {
                dialogBinding.txtManuacturerName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerPostalAddress())) {
                dialogBinding.txtManuacturerAddress.setText(mSelectedDeal.getGpsrManufacturerPostalAddress());
            } else {
                dialogBinding.txtManuacturerAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerContactEmail())) {
                dialogBinding.txtManuacturerEmail.setText(mSelectedDeal.getGpsrManufacturerContactEmail());
            } else {
                dialogBinding.txtManuacturerEmail.setVisibility(View.GONE);
            }
        }

        // The EU section follows the same rule, and either empty section also hides the shared
        // divider.
        if (TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName()) && TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonAddress())
                && TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonEmail())) {
            dialogBinding.lnEuInfo.setVisibility(View.GONE);
            dialogBinding.viewDividerProductInfo.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName())) {
                dialogBinding.txtEuPersonName.setText(mSelectedDeal.getEuResponsiblePersonName());
            } else {
                dialogBinding.txtEuPersonName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonAddress())) {
                dialogBinding.txtEuPersonAddress.setText(mSelectedDeal.getEuResponsiblePersonAddress());
            } else {
                dialogBinding.txtEuPersonAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonEmail())) {
                dialogBinding.txtEuPersonEmail.setText(mSelectedDeal.getEuResponsiblePersonEmail());
            } else {
                dialogBinding.txtEuPersonEmail.setVisibility(View.GONE);
            }
        }

        // The divider is forced visible only when both names are present. If a section has only an
        // address or email, the divider keeps whatever state the earlier checks left.
        if (!TextUtils.isEmpty(mSelectedDeal.getEuResponsiblePersonName()) && !TextUtils.isEmpty(mSelectedDeal.getGpsrManufacturerName())) {
            dialogBinding.viewDividerProductInfo.setVisibility(View.VISIBLE);
        }
        dialogBinding.productClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setCancelable(false);


        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void giftBtnClick(Dialog dialog) {
        // The gift-pack flag is set before the buy flow starts, so that flow runs as a gift
        // purchase. The dialog is dismissed afterwards, if one was passed.
        Utils.isGiftPackNeeded = true;
        performBuyCLick(true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
