package com.caldetec.wowcher.ui.dealdetail.dealdetailview;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.bcorCalendar.model.BcorLeadProductsResponse;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogBcor;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogChannelManager;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.BrowseAbandonTimerTask;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.WowcherApplication;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.adapter.DealDetailPageIndicatorAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.AdminFeeController;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;

public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    public static boolean buyButtonPressedBeforeLogin = false;
    private boolean isVisible;
    private boolean isYourOrderExecuting;
    private NewDealDetailFragmentBinding binding;
    private Deal mSelectedDeal;
    private DealDetailViewPager dealDetailViewPager;
    private CountDownTimer dealRefreshcountDownTimer;
    private ChatLauncher chatLauncher;
    private String phoneNumber;
    private float productPrice;
    private float shipping;
    private boolean isFromVipSearch = false;   //condition to check come from vip search
    private boolean isFromVipHub = false;
    boolean isContainAdminFee = false;
    private String currencySymbol;
    private BcorLeadProductsResponse bcorLeadProductsResponse;
    private CustomDialogBcor customDialogBcor;
    private CustomDialogChannelManager customDialogChannelManager;
    private boolean isGiftBtnClickedGlobal = false;
    private boolean isBuyBtnClicked = false;
    private DealDetailPageIndicatorAdapter mAdapter;


    // Shows the matching "sorry" swing image when a cap or the stock is exhausted
    private boolean isDealPurchaseCapReached() {
        // Lead-gen and calendar deals are never treated as capped, so no sorry image is set for
        // them. After that the checks run overall cap, then weekly, then daily, then sold out, and
        // the first match decides which image is shown.
        if (mSelectedDeal.getLeadGen() != null || mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            return false;
        }
        if ((mSelectedDeal.getPurchaseCap() != null && mSelectedDeal.getPurchaseCap() <= 0) || !isProductPurchaseCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
            return true;
        } else if ((mSelectedDeal.isWeeklyPurchaseCapReached()) || (mSelectedDeal.getTotalRemainingForWeek() != null && mSelectedDeal.getTotalRemainingForWeek() <= 0) || !isProductWeeklyCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealweekly));
            return true;
        } else if ((mSelectedDeal.isDailyPurchaseCapReached()) || (mSelectedDeal.getTotalRemainingForDay() != null && mSelectedDeal.getTotalRemainingForDay() <= 0) || !isProductDailyCapAvailable()) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercapdealdaily));
            return true;
        } else if (!TextUtils.isEmpty(mSelectedDeal.getTotalRemaining()) && Integer.parseInt(mSelectedDeal.getTotalRemaining()) <= 0) {
            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorrysoldout));
            return true;
        } else {
            return false;
        }
    }

    public boolean isProductPurchaseCapAvailable() {
        boolean isPurchaseCapAvailable = false;
        // A null product cap counts as uncapped. One product with room is enough to return true.
        // An empty product list returns false, so the deal shows the user-cap image.
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            if (item.getPurchaseCap() == null || (item.getPurchaseCap() != null && item.getPurchaseCap() > 0)) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    public boolean isProductWeeklyCapAvailable() {
        boolean isPurchaseCapAvailable = false;
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            // A product counts only if its weekly flag is not set and its remaining count is null
            // or positive. An empty product list returns false.
            if ((!item.isWeeklyPurchaseCapReached()) && (item.getTotalRemainingForWeek() == null || (item.getTotalRemainingForWeek() != null && item.getTotalRemainingForWeek() > 0))) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    public boolean isProductDailyCapAvailable() {
        boolean isPurchaseCapAvailable = false;
        for (ProductDeal item : mSelectedDeal.getProducts()) {
            // This is the same rule as the weekly check, applied to the daily flag and the daily
            // remaining count.
            if ((!item.isDailyPurchaseCapReached()) && (item.getTotalRemainingForDay() == null || (item.getTotalRemainingForDay() != null && item.getTotalRemainingForDay() > 0))) {
                isPurchaseCapAvailable = true;
                break;
            }
        }
        return isPurchaseCapAvailable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroy: New DealDetail");
        if (dealRefreshcountDownTimer != null)
            dealRefreshcountDownTimer.cancel();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).showCategoryTimerLayout(false);
            Utils.handleReviewSection(getActivity());
        }
        System.gc();
        // The timer is cancelled before release, so it cannot fire after destruction.
        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null)
            dealDetailViewPager.mAdapter.releasePlayer();

        // These values live in the DataStore singleton, so they outlast this fragment unless they
        // are cleared here.
        DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
        DataStore.getInstance().setPaymentOptions(null);
    }

    @Override
    public void onStop() {
        if (dealDetailViewPager != null) {
            // isPlayerReleased is cleared first and set again only when the player really is
            // released here. That happens only while the app is in the foreground, the video is
            // not full screen, and the deal has a video URL.
            dealDetailViewPager.isPlayerReleased = false;
            if (dealDetailViewPager.mAdapter != null && !Utils.isAppIsInBackground(getActivity())) {
                if (!dealDetailViewPager.isVideoFullScreenVisible) {
                    if (mSelectedDeal != null && mSelectedDeal.getVideo() != null && !TextUtils.isEmpty(mSelectedDeal.getVideo().getVideoUrl())) {
                        dealDetailViewPager.isPlayerReleased = true;
                        dealDetailViewPager.mAdapter.releasePlayer();
                        // The pages are rebound so the video page reflects the released player.
                        dealDetailViewPager.mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        // Clearing this stops performBuyCLick from starting checkout while paused.
        isVisible = false;
        super.onPause();
        ((WowcherApplication) getActivity().getApplication()).startActivityTransitionTimer();

        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null) {
            dealDetailViewPager.mAdapter.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
            ((WowcherActivity) getActivity()).showTabLayout();
            ((WowcherActivity) getActivity()).hideBottomNavigation();

            // Bottom navigation is hidden again after 300 ms, so anything that shows it in between
            // is overridden. The check inside covers the fragment detaching before the delay runs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        ((WowcherActivity) getActivity()).hideBottomNavigation();
                }
            }, 300);

            ((WowcherActivity) getActivity()).hideShowReview(false);
            ((WowcherActivity) getActivity()).checkIfSearchIsVisible();
        }
        if (dealDetailViewPager != null && dealDetailViewPager.mAdapter != null) {
            dealDetailViewPager.mAdapter.playPlayer();

            // If resuming left no player, the view is rebuilt so the video can play again.
            if (dealDetailViewPager.mAdapter.getPlayer() == null) {
                reInitializeView();
            }
        }
        isVisible = true;
        if (chatLauncher == null)
            chatLauncher = new ChatLauncher(getActivity(), this);

        chatLauncher.checkAgentAvailable();
        super.onResume();
    }



    private void performBuyCLick(boolean isGiftClicked) {
        this.isGiftBtnClickedGlobal = isGiftClicked;
        if (isGiftClicked) {
            // The progress dialog is shown only for gift clicks. The BCOR and channel-manager
            // branches hide it again before showing their own dialog.
            showProgressDialog();
            OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "click_buy_gift_other", mSelectedDeal.getDealId());
        }
        BrowseAbandonTimerTask.getInstance().stopTimer();
        // Branch order matters: a lead-gen deal that is not a calendar deal only opens the dialer
        // and returns early, so it skips the click_buy event and releasePlayer below. Every other
        // branch falls through to them.
        if (mSelectedDeal.getLeadGen() != null && !mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
            call();
            return;
        } else if (mSelectedDeal.isBookingCalendarOnRedemption() && bcorLeadProductsResponse != null && isGiftClicked) {
            hideProgressDialog();
            // The BCOR dialog is built only once and then reused, so later changes to
            // bcorLeadProductsResponse or currencySymbol do not reach it. The channel-manager
            // dialog below is rebuilt on every click.
            if (customDialogBcor == null)
                customDialogBcor = new CustomDialogBcor(getActivity(), bcorLeadProductsResponse, currencySymbol, mSelectedDeal);

            addSocialCueToBcorDialog(customDialogBcor, null);
            customDialogBcor.show();

        } else if (mSelectedDeal.getDisplay().isDynamicTravelDeal() && isGiftClicked) {
            hideProgressDialog();
            customDialogChannelManager = new CustomDialogChannelManager(getActivity(), bcorLeadProductsResponse, currencySymbol, mSelectedDeal);
            addSocialCueToBcorDialog(null, customDialogChannelManager);
            customDialogChannelManager.show();
        } else {
            if (Utils.isUserloggedIn(getActivity())) {
                showButtonProgress();
                // The button spinner is shown in any case, but checkout starts only when no order
                // request is running and the fragment is resumed, because onPause clears
                // isVisible.
                if (!isYourOrderExecuting && isVisible) {
                    isBuyBtnClicked = false;
                    proceedFurther();
                }
            } else {

                proceedFurther();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("deal_id", mSelectedDeal.getDealId());
        bundle.putString("deal_type", mSelectedDeal.getProductDisplay().getType());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("click_buy", bundle);
        releasePlayer();
    }

    private void call() {
        // With no phone number the click does nothing. ACTION_DIAL only fills in the dialer and
        // does not place the call.
        if (phoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    private void startSwingAnimation() {
        if (binding.scrollView != null) {
            // The scroll is posted so it runs after the pending layout pass.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.fullScroll(View.FOCUS_UP);
                }
            });

            Animation swingingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging);
            swingingAnimation.reset();
            binding.dealDetailViewpager.imgFeaturedealSwing.clearAnimation();
            binding.dealDetailViewpager.imgFeaturedealSwing.startAnimation(swingingAnimation);
            // The listener is attached after startAnimation. Its onAnimationStart is empty, so no
            // callback is lost.
            swingingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The follow-up half swing starts only while the fragment is still attached,
                    // because loadAnimation needs a context.
                    if (getActivity() != null) {
                        Animation swingingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.swinging_half);
                        binding.dealDetailViewpager.imgFeaturedealSwing.clearAnimation();
                        binding.dealDetailViewpager.imgFeaturedealSwing.startAnimation(swingingAnimation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void getProductPriceAndShipping(ProductDeal selectedProduct) {
        productPrice = 0;
        shipping = 0;
        // A non-empty admin fee other than the exact string "0" takes the place of postage. For
        // example, adminFee "1.99" with postage "3.50" gives shipping 1.99, while adminFee "0"
        // gives 3.50. The postage string must parse whenever no admin fee applies.
        if (!TextUtils.isEmpty(selectedProduct.getAdminFee()) && !selectedProduct.getAdminFee().equalsIgnoreCase("0")) {
            shipping = Float.parseFloat(selectedProduct.getAdminFee());
        } else
            shipping = Float.parseFloat(selectedProduct.getPostagePrice());

        productPrice = Float.parseFloat(selectedProduct.getPrice());

        // The cart event always reports a quantity of 1.
        UnbxdTrackingManager.getInstance(getActivity()).trackCartEvent(mSelectedDeal.getDealId(), selectedProduct.getId(), String.valueOf(1));
    }

    private void processCheckout(ArrayList<SelectedProduct> selectedProducts) {
        // Flow identifier 1003 and a flow count of 0 are passed for every buy from this screen.
        CheckoutController.getInstance(getActivity())
                .setFlowIdentifier(1003).setCheckoutFlowCount(0)
                .processCheckoutAPI(false, null, new FlowCompletionListener() {
                    @Override
                    public void onComplete(Object object, int flowIdentifier) {
                        // Hiding the button spinner is delayed 100 ms, while the progress dialog
                        // is hidden at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideButtonProgress();
                            }
                        }, 100);
                        hideProgressDialog();
                        ButtonMerchantHelper.getInstance(getActivity()).productAddToCart(mSelectedDeal, 1);
                        Intent intent = new Intent(getActivity(), YourOrderActivity.class);
                        if (Utils.configVipHub) {
                            intent.putExtra("vipSearch", isFromVipSearch);
                            intent.putExtra("viphub", isFromVipHub);
                        }
                        // Request code 2 identifies this launch when the order screen returns a
                        // result. The VIP extras are added only when configVipHub is on.
                        startActivityForResult(intent, 2);



                        Bundle browseBundle = new Bundle();
                        browseBundle.putString("deal_id", mSelectedDeal.getDealId());
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_basket", browseBundle);
                        FirebaseAnalytics.getInstance(getActivity()).logEvent("basket_checkout", null);
                    }

                    @Override
                    public void onFailure(Object object, int flowIdentifier) {
                        // On an auth failure the user is logged out and the static flag is set, so
                        // the buy action can resume once login completes. The button spinner is
                        // hidden only for other failures.
                        if (object instanceof AuthFailureError) {
                            Constants.wowcherActivityInstance.executeLogoutTask(true);
                            // This flag is static, so it is shared by every instance and outlives
                            // this fragment.
                            buyButtonPressedBeforeLogin = true;
                            openYourOrderScreen();

                        } else
                            hideButtonProgress();
                        hideProgressDialog();
                    }


                });


    }


    public void getAdminFeeFromCheckoutApi(final Deal selectedDeal) {
        // VIP users on deals that allow the VIP discount see the not-applicable text and make no
        // admin-fee request.
        if(Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false)&&mSelectedDeal.getDisplay().isVipDiscountAllowed())
        {
            binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_not_applicable));
            binding.dealBodyLayout.adminFeeSplat.setTypeface(Utils.getRegularTypeface(getActivity()));
            binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
        }
        else{
       // With no admin fee on the deal, nothing here changes the splat views.
       if (isContainAdminFee) {
            AdminFeeController.getInstance(getActivity())
                    .setCheckoutFlowCount(0)
                    .processAdminFee(false, null, new FlowCompletionListener() {

                        @Override
                        public void onComplete(Object object, int flowIdentifier) {
                            // The callback can arrive after the fragment is detached, and
                            // getString and the views need it attached.
                            if (getActivity() == null)
                                return;
                            // Success and failure both compute the fee the same way. The deal id
                            // must parse as an int and the price as a float.
                            Float adminFeeCalculated = AdminFeeController.getInstance(getActivity()).adminFeeCalculation(Integer.parseInt(selectedDeal.getDealId()), Float.parseFloat(selectedDeal.getPrice()));

                            // A null or zero fee hides the splat with INVISIBLE, which keeps its
                            // layout space. Otherwise exactly one of the two splat views is shown,
                            // depending on isHorizontalSingleSplat.
                            if (adminFeeCalculated != null && adminFeeCalculated != 0) {

                                binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                                if (isHorizontalSingleSplat()) {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);
                                } else {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                                }
                            } else {
                                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Object errorObj, int flowIdentifier) {
                            if (getActivity() == null)
                                return;
                            Float adminFeeCalculated = AdminFeeController.getInstance(getActivity()).adminFeeCalculation(Integer.parseInt(selectedDeal.getDealId()), Float.parseFloat(selectedDeal.getPrice()));

                            if (adminFeeCalculated != null && adminFeeCalculated != 0) {

                                binding.dealBodyLayout.adminFeeSplat.setText(getString(R.string.admin_fee_text_splat, currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setText(getString(R.string.admin_fee_text_splat_square,  currencySymbol + Utils.roundCheckout(adminFeeCalculated)));
                                binding.dealBodyLayout.adminFeeSplat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                                if (isHorizontalSingleSplat()) {
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.GONE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.VISIBLE);
                                } else{
                                    binding.dealBodyLayout.adminFeeSplat.setVisibility(View.VISIBLE);
                                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                                }
                            } else {
                                binding.dealBodyLayout.adminFeeSplat.setVisibility(View.INVISIBLE);
                                binding.dealBodyLayout.adminFeeSplatSquareSplat.setVisibility(View.GONE);
                            }
                        }

                    });
        }}
    }


}
