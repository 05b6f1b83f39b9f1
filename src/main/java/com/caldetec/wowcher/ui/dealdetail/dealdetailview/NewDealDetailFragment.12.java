package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogBcor;
import com.caldetec.wowcher.bcorCalendar.ui.CustomDialogChannelManager;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PaymentViewController;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ProductDeal;
import com.caldetec.wowcher.model.deals.ReviewsItem;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.ChooseOptionsActivity;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.DetailTimerBinding;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener,
        PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {



    private String categoryName;

    private DealReviewsAdapter adapter;
    private DealReviewsAdapter adapterTopSide;

    /**
     * This is static, so it outlives this fragment instance and is visible to other classes after
     * the login round trip.
     */
    public static boolean buyButtonPressedBeforeLogin = false;

    private DealDetailViewModel dealDetailViewModel;

    private NewDealDetailFragmentBinding binding;
    boolean isTravelDeal;

    private int totalPages;
    private Deal mSelectedDeal;
    private boolean isYourOrderExecuting;
    private boolean enableBuyingOption = true;

    private boolean isFromVipSearch = false;
    private boolean isFromVipHub = false;
    private float productPrice;
    private float shipping;

    private boolean isBuyBtnClicked;

    private long longTimeStamp = 0;
    private CountDownTimer dealRefreshcountDownTimer;
    private StaticPage staticPageObj;
    private boolean isUserExceedsMaxPurchaseCount;
    private List<ReviewsItem> pageList = new ArrayList<>();
    private boolean isVisible;
    private String reviewsSortBy = "rating";
    private int reviewsSortPosition = 0;


    /**
     * Handles the purchase-view result. A success arrives here with status 200, and a failure
     * arrives with a null result and the error code. Status 401 logs the user out and sets
     * buyButtonPressedBeforeLogin. Any other status with a non-null message shows a retry dialog.
     */
    public void onFinishGetYourOrderTask(YourOrderResponse result, int statusCode) {

        if (getActivity() == null) {
            return;
        }
        // Clears the in-flight flag that executeYourOrderNewApi sets before calling the API.
        isYourOrderExecuting = false;
        if (result != null && result.getData() != null) {
            if (statusCode == 200) {
                // The server reports the deal as not purchasable by this user. The cap state is
                // applied only while the fragment is visible, and only for deals without lead gen
                // or with a calendar product display.
                if (!result.getData().isDealPurchasableByUser()) {
                    if (isVisible) {
                        isUserExceedsMaxPurchaseCount = true;

                        if (mSelectedDeal.getLeadGen() == null || (mSelectedDeal.getLeadGen() != null && mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar"))) {
                            binding.dealDetailViewpager.imgFeaturedealSwing.setBackground(getResources().getDrawable(R.drawable.sorryusercap));
                            isBuyBtnClicked = false;
                            binding.textBuyViewAvailability.setEnabled(false);
                            binding.dealBodyLayout.giftingLyt.setEnabled(false);
                            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
                            binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
                            binding.textGiveGift.setEnabled(false);
                            enableBuyingOption = false;


                            startSwingAnimation();
                        }
                    }
                } else {
                    // The server allows the purchase, but the local cap check can still block it.
                    // Blocking sets the same flags and disabled buttons as the branch above.
                    if (isDealPurchaseCapReached()) {
                        isUserExceedsMaxPurchaseCount = true;
                        isBuyBtnClicked = false;
                        enableBuyingOption = false;
                        binding.textBuyViewAvailability.setEnabled(false);
                        binding.dealBodyLayout.giftingLyt.setEnabled(false);
                        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
                        binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
                        binding.textGiveGift.setEnabled(false);
                        startSwingAnimation();
                    } else {

                        if (mSelectedDeal.getLeadGen() != null) {
                            if (!mSelectedDeal.isSoldOut()) {
                                binding.dealDetailLeadgen.linearLeadgenMain.setVisibility(View.VISIBLE);
                            }
                            if (!mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {
                                binding.dealDetailLeadgen.txtLeadgenCalltobook.setText(getResources().getString(R.string.call_uppercase));
                                binding.dealDetailLeadgen.txtLeadgenCalltobook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            }
                        }
                        // Stores the order data in the shared DataStore before any further
                        // purchase step runs.
                        DataStore.getInstance().setData(result.getData());

                        // If the user already pressed buy, the flow continues. Otherwise only the
                        // enabled state of the buy and gifting controls is refreshed from the cap
                        // check.
                        if (isBuyBtnClicked) {
                            hideButtonProgress();
                            proceedFurther();
                        } else {
                            enableBuyingOption = !isDealPurchaseCapReached();
                            binding.textBuyViewAvailability.setEnabled(enableBuyingOption);
                            binding.dealBodyLayout.giftingLyt.setEnabled(enableBuyingOption);
                            binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(enableBuyingOption);
                            binding.dealBodyLayout.lsGiftingLyt.setEnabled(enableBuyingOption);
                            binding.textGiveGift.setEnabled(enableBuyingOption);

                        }
                    }
                }

            } else if (statusCode == 401) {
                Constants.wowcherActivityInstance.executeLogoutTask(true);
                buyButtonPressedBeforeLogin = true;
                hideButtonProgress();
                // A deal with exactly one product goes straight to the order screen after
                // tracking. Zero or several products go through ChooseOptionsActivity instead.
                if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                    getProductPriceAndShipping((ProductDeal) mSelectedDeal.getProducts().get(0));
                    MMPTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice, 1);
                    AppEventsLogger facebookLogger = AppEventsLogger.newLogger(getActivity());
                    Bundle facebookParams = new Bundle();
                    facebookParams.putString("fb_content_id", mSelectedDeal.getDealId());
                    facebookParams.putString("fb_content_type", "product");
                    // The currency is "GBP" when the deal currency equals "gbp" ignoring case, and
                    // "EUR" for any other value.
                    facebookParams.putString("fb_currency", String.valueOf(mSelectedDeal.getCurrency(getActivity()).equalsIgnoreCase("gbp") ? "GBP" : "EUR"));
                    facebookParams.putInt("fb_num_items", 1);
                    facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                            productPrice, facebookParams);
                    String location = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                    OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, location, categoryName, CategoriesDealUtility.subCategoryTitle);
                    openYourOrderScreen();
                } else {
                    Intent chooseOptionsIntent = new Intent(getActivity(), ChooseOptionsActivity.class);
                    chooseOptionsIntent.putExtra("category_name", categoryName);
                    chooseOptionsIntent.putExtra("isGiftDeal", mSelectedDeal.isGiftable());
                    chooseOptionsIntent = addSocialCueToIntent(chooseOptionsIntent);
                    if (Utils.configVipHub) {
                        chooseOptionsIntent.putExtra("vipSearch", isFromVipSearch);
                        chooseOptionsIntent.putExtra("viphub", isFromVipHub);
                    }

                    // Request code 1002 identifies this launch when the result comes back.
                    startActivityForResult(chooseOptionsIntent, 1002);
                }
            } else {
                // The negative button carries "try again" and reruns the whole check, including
                // the network test. The positive button only hides the progress.
                if (result.getMessage() != null) {
                    if (isVisible) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(result.getMessage());
                        builder.setNegativeButton(R.string.try_again, (dialog, which) -> {
                            executeYourOrderTask();
                            dialog.dismiss();
                        });
                        builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                            hideButtonProgress();
                        });
                        builder.create().show();
                    }
                }
            }
        } else if (statusCode == 401) {
            Constants.wowcherActivityInstance.executeLogoutTask(true);
            buyButtonPressedBeforeLogin = true;
            openYourOrderScreen();
        }
    }


    /**
     * Shows the button progress and calls the API when online. When offline and visible, it shows
     * a dialog whose "try again" button calls this method again.
     */
    private void executeYourOrderTask() {
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            showButtonProgress();
            executeYourOrderNewApi();
        } else {
            if (isVisible) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_buy_this_deal_now);
                builder.setNegativeButton(R.string.try_again, (dialog, which) -> {
                    executeYourOrderTask();
                    dialog.dismiss();
                });
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                    hideButtonProgress();
                });
                builder.create().show();
            }
        }
    }

    private void scrollToFullDetailsView(int previousHeight){
        // Posted with a 100 ms delay so the scroll reads getScrollY after the pending layout pass.
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The target is the current scroll offset plus 400 minus previousHeight. For
                // example, scrollY 1200 and previousHeight 150 scroll to 1450.
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getScrollY() +400 - previousHeight);

            }
        },100);
    }

    private void executeYourOrderNewApi() {
        if (NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            isYourOrderExecuting = true;
            // Clears the cached purchase and payment options before the request. The store then
            // holds nothing from an earlier call until the new response arrives.
            DataStore.getInstance().setYourOrderRequestPurchaseTodaysDeal(null);
            DataStore.getInstance().setPaymentOptions(null);
            PaymentViewController.getInstance(getActivity()).executePurchaseViewAPI(mSelectedDeal.getDealId(), this);
        }
    }

    @Override
    public void onPurchaseViewSuccess(YourOrderResponse result) {
        onFinishGetYourOrderTask(result, 200);
    }

    @Override
    public void onPurchaseViewFail(int errorCode) {
        onFinishGetYourOrderTask(null, errorCode);
    }


    /**
     * Each cue text is passed only when its layout is visible and its text is non-empty, otherwise
     * an empty string. Either dialog may be null and is then skipped.
     */
    private void addSocialCueToBcorDialog(CustomDialogBcor customDialog, CustomDialogChannelManager customDialogCM) {
        String urgencyText = "";
        String reassuranceText = "";
        if (binding.dealBodyLayout.lytUrgency.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.urgencyText.getText())) {
            urgencyText = binding.dealBodyLayout.urgencyText.getText().toString();
        }
        if (binding.dealBodyLayout.lytReassurance.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.dealBodyLayout.reassuranceText.getText())) {
            reassuranceText = binding.dealBodyLayout.reassuranceText.getText().toString();
        }
        if (customDialog != null)
            customDialog.setSocialCueText(urgencyText, reassuranceText);

        if (customDialogCM != null)
            customDialogCM.setSocialCueText(urgencyText, reassuranceText);
    }


    /**
     * Shows the timer either at the top or at the bottom, never both. The expiry end date takes
     * precedence over the price-drop end date.
     */
    private void setUpDealRefresh(boolean isTopSide) {
        DetailTimerBinding detailTimerBinding;

        if (isTopSide) {
            detailTimerBinding = binding.dealBodyLayout.detailTopTimer;
            binding.dealBodyLayout.detailBottomTimer.dealTimerLyt.setVisibility(View.GONE);
            binding.dealBodyLayout.detailTopTimer.dealTimerLyt.setVisibility(View.VISIBLE);

        } else {
            detailTimerBinding = binding.dealBodyLayout.detailBottomTimer;
            binding.dealBodyLayout.detailBottomTimer.dealTimerLyt.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.detailTopTimer.dealTimerLyt.setVisibility(View.GONE);

        }
        if (mSelectedDeal != null && detailTimerBinding != null) {

            if (mSelectedDeal.getDealExpiryTimerEndDate() != null) {
                // End dates are epoch milliseconds, since they are compared with
                // System.currentTimeMillis below.
                longTimeStamp = Long.parseLong(mSelectedDeal.getDealExpiryTimerEndDate());

                if (isTopSide) {
                    detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.special_price_until));

                } else {
                    detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.special_price_until));

                }
            } else if (mSelectedDeal.getPriceDropTimerEndDate() != null) {
                longTimeStamp = Long.parseLong(mSelectedDeal.getPriceDropTimerEndDate());
                detailTimerBinding.txtExpriyForTimer.setText(getResources().getString(R.string.flash_sale_until));
            } else {
                // Zero means there is no end date, and the timer layout is hidden.
                longTimeStamp = 0;
            }

            if (longTimeStamp != 0) {
                // The remaining time is computed when this runs, one second after posting, not
                // when the end date was read.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            long currentTimeStamp = System.currentTimeMillis();
                            long timeDifference = longTimeStamp - currentTimeStamp;
                            // An end time already in the past hides the timer instead of starting
                            // one.
                            if (timeDifference > 0) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // Cancels any earlier timer so repeated calls do not leave two
                                    // timers writing to the same labels.
                                    if (dealRefreshcountDownTimer != null) {
                                        dealRefreshcountDownTimer.cancel();
                                    }
                                    dealRefreshcountDownTimer = new CountDownTimer(timeDifference, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Splits the remaining time into parts. For example,
                                            // 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4
                                            // seconds, shown as 01, 02, 03, 04. %02d pads to at
                                            // least two digits, so 100 or more days show three
                                            // digits.
                                            long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                                            millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                                            detailTimerBinding.txtTimerDays.setText(String.format("%02d", days));
                                            detailTimerBinding.txtTimerHours.setText(String.format("%02d", hours));
                                            detailTimerBinding.txtTimerMinutes.setText(String.format("%02d", minutes));
                                            detailTimerBinding.txtTimerSeconds.setText(String.format("%02d", seconds));
                                        }

                                        @Override
                                        public void onFinish() {
                                            detailTimerBinding.txtTimerDays.setText("");
                                            detailTimerBinding.txtTimerHours.setText("");
                                            detailTimerBinding.txtTimerMinutes.setText("");
                                            detailTimerBinding.txtTimerSeconds.setText("");
                                            hideRefreshTimerLayout(detailTimerBinding);
                                            refreshDealDetail();
                                        }
                                    }.start();
                                    showRefreshTimerLayout(detailTimerBinding);
                                    detailTimerBinding.urgencyInformationForTimer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            openMarketingClaimsStaticPage();
                                        }
                                    });

                                }
                            } else {
                                hideRefreshTimerLayout(detailTimerBinding);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideRefreshTimerLayout(detailTimerBinding);
                        }
                    }
                }, 1000);

            } else {
                hideRefreshTimerLayout(detailTimerBinding);
            }

        } else {
            hideRefreshTimerLayout(detailTimerBinding);
        }
    }


    /**
     * Opens the marketing claims page once its text is loaded. Otherwise it requests the page, and
     * the timer's info tap does nothing further on this call.
     */
    private void openMarketingClaimsStaticPage() {
        if (staticPageObj != null && staticPageObj.getText() != null) {
            Intent intent = new Intent(getActivity(), HyperLinkActivity.class);
            intent.putExtra("urlToLoad", staticPageObj.getText());
            intent.putExtra("isSocialCue", true);
            startActivity(intent);
        } else {
            getMarketingDefinationStaticPage();
        }
    }


    /**
     * Guards the layout reference before changing visibility.
     */
    public void showRefreshTimerLayout(DetailTimerBinding timerBinding) {
        if (timerBinding.dealTimerLyt != null)
            timerBinding.dealTimerLyt.setVisibility(View.VISIBLE);

    }

    public void hideRefreshTimerLayout(DetailTimerBinding timerBinding) {
        if (timerBinding.dealTimerLyt != null)
            timerBinding.dealTimerLyt.setVisibility(View.GONE);
    }

    /**
     * Requests one page of reviews, 10 per page, using the current sort. pageList is emptied
     * before the request.
     */
    private void loadPage(int page) {

        pageList.clear();
        showProgressDialog();
        dealDetailViewModel.getDealReviews(getActivity(), String.valueOf(mSelectedDeal.getBusiness().getId()), mSelectedDeal.getDealId(), isFilterByDeal(), page, 10, reviewsSortBy);
        dealDetailViewModel.dealReviewsMutableLiveData.observe(getViewLifecycleOwner(), dealReviewResponse -> {
            if (dealReviewResponse != null) {
                // An empty review list leaves the current adapters and page state untouched. The
                // progress dialog is still hidden below.
                if (!dealReviewResponse.getReviews().isEmpty()) {
                    boolean isShowMoreLabel = false;
                    // Reads the collapsed state from whichever review list is visible. If both are
                    // visible, the top-side list is checked last and wins.
                    if (binding.dealDetailReviews.dealReviewRecycleView.getVisibility() == View.VISIBLE) {
                        isShowMoreLabel = binding.dealDetailReviews.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text));
                        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.GONE);
                        binding.dealDetailReviews.showMoreLayout.setVisibility(View.VISIBLE);
                    }

                    if (binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.getVisibility() == View.VISIBLE) {
                        isShowMoreLabel = binding.dealBodyLayout.dealDetailReviewsTopSide.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources().getString(R.string.see_more_text));
                        binding.dealBodyLayout.dealDetailReviewsTopSide.showMoreLayout.setVisibility(View.VISIBLE);
                        binding.dealDetailReviews.showMoreLayout.setVisibility(View.GONE);
                    }

                    totalPages = dealReviewResponse.getTotalPages();
                    pageList = dealReviewResponse.getReviews();

                    hidePaginationAndShowMoreIfReviewsLessThanOrEqual3();
                    List<ReviewsItem> tempList;
                    // While the "see more" label is shown, only the first three reviews are passed
                    // on. For example, 10 reviews show 3 until the list is expanded.
                    if (isShowMoreLabel && pageList.size() > 3) {
                        // Copies the sublist so the adapters do not hold a view backed by
                        // pageList.
                        tempList = new ArrayList<>(pageList.subList(0, 3));
                    } else {
                        tempList = new ArrayList<>(pageList);
                    }
                    adapter = new DealReviewsAdapter(tempList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, reviewsSortPosition);
                    // Both adapters receive the same tempList instance, so they show identical
                    // items.
                    adapterTopSide = new DealReviewsAdapter(tempList, isTravelDeal, getActivity(), mSelectedDeal.getReviewTitle() != null ? mSelectedDeal.getReviewTitle() : "", this, reviewsSortPosition);


                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    binding.dealDetailReviews.dealReviewRecycleView.setLayoutManager(layoutManager);
                    binding.dealDetailReviews.dealReviewRecycleView.setAdapter(adapter);


                    binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    binding.dealBodyLayout.dealDetailReviewsTopSide.dealReviewRecycleView.setAdapter(adapterTopSide);
                    updateButtons();
                    updatePageIndicator();
                }
            }
            hideProgressDialog();
        });


    }


}
