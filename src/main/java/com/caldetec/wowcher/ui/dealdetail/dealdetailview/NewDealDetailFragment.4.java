package com.caldetec.wowcher.ui.dealdetail.dealdetailview;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.async.GetShareImageTask;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.AmenitiesMainAdapter;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailviewmodel.DealDetailViewModel;
import com.caldetec.wowcher.util.ChatLauncher;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;

public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener, PurchaseViewListener,
        DealReviewsAdapter.OnItemClickListener {
    private View view;
    private Deal mSelectedDeal;
    private ChatLauncher chatLauncher;
    private int originalViewHeight;
    private int originalViewHeightAmenities;
    private String shareVia;
    private AmenitiesMainAdapter amenitiesMainAdapter;
    private ShareDetails mShareDetails;
    private DealDetailViewModel dealDetailViewModel;
    private NewDealDetailFragmentBinding binding;

    private void setUpGiftingView() {
        LinearLayout dummyview = binding.dummyview;
        LayoutParams layoutParams = dummyview.getLayoutParams();

        // Lead-gen deals show no gifting controls at all, and the spacer keeps its layout height
        // from the XML.
        if (mSelectedDeal.getLeadGen() != null) {
            binding.textGiveGift.setVisibility(View.GONE);
            binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
            binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
            binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
            showHideGiftingBanner(false);
        } else {
            if (mSelectedDeal != null && mSelectedDeal.isGiftable()) {
                // The spacer is 120 dp when the deal is giftable and 70 dp otherwise.
                layoutParams.height = Utils.dpToPx(120, getActivity());
                layoutParams.width = LayoutParams.MATCH_PARENT;

                binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
                binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                binding.textGiveGift.setVisibility(View.VISIBLE);
                showHideGiftingBanner(false);

                // When Constants.FIVE_PM equals 1, the older gifting layout shows instead of the
                // new gifting button.
                if (1 != Constants.FIVE_PM) {
                    binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                    binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.dealBodyLayout.giftingLyt.setVisibility(View.VISIBLE);
                    binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
                }
            } else {
                layoutParams.height = Utils.dpToPx(70, getActivity());
                layoutParams.width = LayoutParams.MATCH_PARENT;
                showHideGiftingBanner(false);
                binding.dealBodyLayout.giftingLyt.setVisibility(View.GONE);
                binding.dealBodyLayout.lsGiftingLyt.setVisibility(View.GONE);
                binding.detailNewGiftingBtn.newGiftingBtn.setVisibility(View.GONE);
                binding.textGiveGift.setVisibility(View.GONE);
            }
            dummyview.setLayoutParams(layoutParams);
        }

        binding.textGiveGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 != Constants.TTD) {
                    giftBtnClick(null);
                } else {
                    giftBtnClick(null);
                }
            }
        });

        binding.dealBodyLayout.giftingLyt.setOnClickListener(view -> {
            showGiftingDetailDialog();
        });

        binding.detailNewGiftingBtn.newGiftingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newShowGiftingDetailDialog();
            }
        });
        binding.dealBodyLayout.lsGiftingLyt.setOnClickListener(view -> {
            showGiftingDetailDialog();
        });
    }

    private void setUpProductInfo() {
        binding.dealDetailMerchantInfo.txtProductInfoClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProdctInfoDialog();
            }
        });
    }

    private void setUpChat() {
        // This fragment is passed as the AgentAvailableListener, so the result of the availability
        // check comes back through its callback.
        chatLauncher = new ChatLauncher(getActivity(), this);

        chatLauncher.checkAgentAvailable();

        binding.dealDetailChat.btnChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatLauncher.launchChat();
            }
        });
    }

    private void designFullDetailView() {
        if (!TextUtils.isEmpty(dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(getActivity()))) {
            binding.dealDetailFulldetailsLayout.txtFulldetails.getSettings();
            binding.dealDetailFulldetailsLayout.txtFulldetails.loadDataWithBaseURL(Constants.WOWCHER_BASE_URL,
                    dealDetailViewModel.applyFontFamilyAndSizeToFullDetails(getActivity()), null, "utf-8", null);
            // Measures two seconds after the HTML is loaded, giving the WebView time to render
            // before its height is read.
            new Handler().postDelayed(() -> getWebViewHeight(), 2000);

            binding.dealDetailFulldetailsLayout.showMoreLayout.setOnClickListener(view1 -> {
                // The expanded or collapsed state is read back from the label text, so the label
                // must match the see_more_text resource exactly.
                if (binding.dealDetailFulldetailsLayout.txtShowMoreLabel.getText().toString().equalsIgnoreCase(getResources()
                        .getString(R.string.see_more_text))) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                        UpdateFullDetailViewHeight(LayoutParams.WRAP_CONTENT, getResources().getString(R.string.see_less_text));
                    }
                } else {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources()
                                .getDrawable(R.drawable.gradient_show_more));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                        // The expanded height is taken before collapsing back to 400 and is passed
                        // to the scroll step.
                        int newHeight = binding.dealDetailFulldetailsLayout.txtFulldetails.getHeight();
                        UpdateFullDetailViewHeight(400,
                                getResources().getString(R.string.see_more_text));
                        scrollToFullDetailsView(newHeight);
                    }
                }
                // Runs once now and again 10 ms later, so the sticky buy layout is also placed
                // after the height change has been laid out.
                setStickyBuyLayout();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setStickyBuyLayout();
                    }
                }, 10);
            });
        }
    }

    /**
     * This method calculates webview's height.
     * After calculating view height we compare with resuable view height.
     * If view height is greater we collapse the view behind the show more layout, else we hide the show more layout.
     */
    private void getWebViewHeight() {
        final ViewTreeObserver observer = binding.dealDetailFulldetailsLayout.txtFulldetails.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final int fullDetailsViewHeight = binding.dealDetailFulldetailsLayout.txtFulldetails.getMeasuredHeight();

                // Content of 400 px or more collapses behind "see more". A height of 0 means the
                // WebView is not laid out yet, so the listener stays attached and waits for a
                // later layout pass.
                if (fullDetailsViewHeight >= 400) {
                    // Records the full height before it is collapsed to 400.
                    originalViewHeight = fullDetailsViewHeight;
                    // In this branch the listener is removed only when the activity is attached,
                    // so a detached fragment is measured again on the next layout pass.
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.gradient_show_more));
                        binding.dealDetailFulldetailsLayout.icShowMoreArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                        UpdateFullDetailViewHeight(400, getActivity().getResources().getString(R.string.see_more_text));
                        observer.removeOnGlobalLayoutListener(this);
                    }
                } else if (fullDetailsViewHeight != 0) {
                    if (getActivity() != null && getActivity().getResources() != null) {
                        binding.dealDetailFulldetailsLayout.txtFulldetails.setForeground(getActivity().getResources().getDrawable(R.drawable.transparent_bg));
                    }
                    binding.dealDetailFulldetailsLayout.showMoreLayout.setVisibility(View.GONE);
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void getAmenitiesListHeight() {
        final ViewTreeObserver observer = binding.dealDetailAmenities.resViewAmenities.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int amenitiesViewHeight = binding.dealDetailAmenities.resViewAmenities.getHeight();

                // A list taller than 350 px collapses to one adapter item's height plus 20 px. A
                // height of 0 means it is not laid out yet, so the listener keeps waiting.
                if (amenitiesViewHeight > 350) {
                    originalViewHeightAmenities = amenitiesViewHeight;
                    UpdateAmenitiesViewHeight(amenitiesMainAdapter.itemViewHeight, "See more");
                    observer.removeOnGlobalLayoutListener(this);
                } else if (amenitiesViewHeight != 0) {
                    binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.GONE);
                    observer.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void UpdateAmenitiesViewHeight(int type, String directionType) {
        LinearLayout.LayoutParams layoutParams;
        // Only the exact string "See more" collapses. Any other label expands to wrap content.
        if (directionType.equals("See more")) {
            // Collapsed height is the given item height plus 20. For example, an item height of
            // 150 gives 170 px.
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, type + 20);
            binding.dealDetailAmenities.txtShowMoreAmenities.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            binding.dealDetailAmenities.txtShowMoreAmenities.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        }
        binding.dealDetailAmenities.resViewAmenities.setLayoutParams(layoutParams);
        // After resizing, the list scrolls to the top and the adapter is set again so rows are
        // rebuilt for the new height.
        binding.dealDetailAmenities.resViewAmenities.smoothScrollToPosition(0);
        binding.dealDetailAmenities.resViewAmenities.setAdapter(amenitiesMainAdapter);
        binding.dealDetailAmenities.txtShowMoreAmenities.setVisibility(View.VISIBLE);
        binding.dealDetailAmenities.txtShowMoreAmenities.setText(directionType);
        // Field id 0 asks data binding to refresh all bindable properties.
        binding.notifyPropertyChanged(0);
    }

    private void UpdateFullDetailViewHeight(int type, String description) {
        // type is either a pixel height such as 400 or LayoutParams.WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, type);
        binding.dealDetailFulldetailsLayout.txtFulldetails.setLayoutParams(layoutParams);
        binding.dealDetailFulldetailsLayout.showMoreLayout.setVisibility(View.VISIBLE);
        binding.dealDetailFulldetailsLayout.txtShowMoreLabel.setText(description);
        binding.notifyPropertyChanged(0);
    }


    private void showHowToRedeemView() {

        binding.dealDetailRedeemLayout.redeemOuterLayout.setOnClickListener(view -> {
            setHowToRedeemExpandedView();
            setStickyBuyLayout();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    setStickyBuyLayout();
                }
            }, 10);

        });
    }

    private void designShareAndMerchantView() {
        // The merchant logo shows only when the business has an image with a URL. Otherwise the
        // logo view is removed.
        if (mSelectedDeal.getBusiness() != null && mSelectedDeal.getBusiness().getImage() != null && mSelectedDeal.getBusiness()
                .getImage().getImageUrl() != null) {
            String imageUrl = mSelectedDeal.getBusiness().getImage().getMerchantImageLogoUrl();

            Picasso.with(getActivity()).load(imageUrl).placeholder(R.drawable.placeholder_background).error(R.drawable
                    .placeholder_background).into(binding.shareAndMerchantLyt.imgDealdetailMerchantlogo);

            binding.shareAndMerchantLyt.imgDealdetailMerchantlogo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the logo opens the merchant's web address in a browser, but only
                    // when one is set.
                    if (mSelectedDeal.getWebAddress() != null) {
                        Intent browse = new Intent("android.intent.action.VIEW", Uri.parse(mSelectedDeal.getWebAddress()));
                        startActivity(browse);
                    }
                }
            });
        } else {
            binding.shareAndMerchantLyt.imgDealdetailMerchantlogo.setVisibility(View.GONE);
        }

        // When Constants.FIVE_PM equals 1, the Twitter share button is hidden.
        if (1 == Constants.FIVE_PM) {
            binding.shareAndMerchantLyt.btnTwitter.setVisibility(View.GONE);
        }

        binding.shareAndMerchantLyt.btnFacebook.setOnClickListener(view -> executeShareViaFb());
        binding.shareAndMerchantLyt.btnTwitter.setOnClickListener(view -> executeShareViaTwitter());
        binding.shareAndMerchantLyt.btnWhatsApp.setOnClickListener(view -> executeShareViaWhatsApp());
        binding.shareAndMerchantLyt.btnEmail.setOnClickListener(view -> executeShareViaEmail());
        binding.shareAndMerchantLyt.btnShare.setOnClickListener(view -> executeShareLink());
    }

    private void executeShareLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Shares only the deal's URL as plain text through the system chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, mSelectedDeal.getShareUrl(getActivity()));
        startActivity(Intent.createChooser(sendIntent, "Share link:"));
    }

    private void executeShareViaEmail() {
        // The progress dialog is shown before the image task starts. shareVia records which
        // channel started the share.
        showProgressDialog();
        shareVia = "email";
        executeShareImageTask(mSelectedDeal, null);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Email Deal");

        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("mail_share", bundleAgencyParam);
    }

    private void executeShareImageTask(final Deal wowcherDeal, View clickedButton) {

        File rootDir = new File(Utils.getWowcherShoppingImageDirectory(getActivity()));
        boolean exists = false;
        // Only the first deal image is used as the share promo image.
        if (wowcherDeal.getImages().get(0) != null) {
            // The cache file name is the deal id plus "promo." plus the image's extension. For
            // example, deal 123 with a .jpg image gives "123promo.jpg".
            String dealPromoImageName = wowcherDeal.getDealId() + "promo." + Utils.getExtensionForFile(wowcherDeal.getImages()
                    .get(0).getImageUrl());

            // Download the promo image only if it is not already cached
            if (rootDir.exists()) {
                File[] listOfFiles = rootDir.listFiles();
                if (listOfFiles != null) {
                    for (File fl : listOfFiles) {
                        // Names are compared without regard to case.
                        if (fl.getName().equalsIgnoreCase(dealPromoImageName)) {
                            exists = true;
                            break;
                        }
                    }
                }
            }

            // The download runs only when no matching file is found in the share image directory.
            if (!exists) {
                GetShareImageTask getShareImageTask = new GetShareImageTask();
                // The clicked view goes to the task together with this fragment as its UI bridge.
                getShareImageTask.setUiBridge(this, clickedButton);
                // Runs on the thread pool executor, so it does not queue behind other AsyncTasks
                // on the default serial executor.
                getShareImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wowcherDeal.getImages().get(0).getImageUrl(),
                        dealPromoImageName);
            }
        }
    }

    private void executeShareViaWhatsApp() {
        // WhatsApp is detected by its package name. When it is not installed, an alert is shown
        // instead of sharing.
        boolean installed = mShareDetails.isAppInstalledOrNot(getActivity(), "com.whatsapp");
        if (installed) {
            mShareDetails.shareDealsViaWhatsApp(getActivity(), mSelectedDeal);
            OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "WhatsApp Deal");
            MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

            Bundle bundleAgencyParam = new Bundle();
            bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
            FirebaseAnalytics.getInstance(getActivity()).logEvent("whatsapp_share", bundleAgencyParam);
        } else {
            Utils.showAlertDialog(getActivity(), "Sad Face", getString(R.string.whatsapp_share_error), "OK");
        }
    }

    private void executeShareViaTwitter() {
        // Returns without any message when the view is already disabled or there is no network.
        if (!view.isEnabled() || !NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            return;
        }
        // Disabling the view blocks repeated taps while the image task runs.
        view.setEnabled(false);
        shareVia = "twitter";
        executeShareImageTask(mSelectedDeal, view);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "Deal tweet");
        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("twitter_share", bundleAgencyParam);
    }

    private void executeShareViaFb() {
        if (!NetworkManager.isNetworkAvailable(getActivity().getApplicationContext())) {
            return;
        }

        // The Facebook button is disabled for 3 seconds to block double taps, then re-enabled
        // whatever the share outcome.
        binding.shareAndMerchantLyt.btnFacebook.setEnabled(false);
        (new Handler()).postDelayed(() -> binding.shareAndMerchantLyt.btnFacebook.setEnabled(true), 3000);

        mShareDetails.shareViaFacebook(getActivity(), mSelectedDeal);
        OmnitureTrackingManager.getInstance().trackSocialMediaPages(getActivity(), mSelectedDeal, "FB Deal post");
        MMPTrackingHelper.trackSocialMedia(getActivity(), mSelectedDeal);

        Bundle bundleAgencyParam = new Bundle();
        bundleAgencyParam.putString("deal_id", mSelectedDeal.getDealId());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("facebook_share", bundleAgencyParam);
    }

}
