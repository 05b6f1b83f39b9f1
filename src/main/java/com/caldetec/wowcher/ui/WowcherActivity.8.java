package com.caldetec.wowcher.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.EverGreenApiController;
import com.caldetec.wowcher.controllers.EverGreenApiListener;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.dynamicpermissions.PermissionResult;
import com.caldetec.wowcher.dynamicpermissions.PermissionUtils;
import com.caldetec.wowcher.model.CategoryTimer;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.newUi.NotificationFragment;
import com.caldetec.wowcher.newUi.ProfileFragment;
import com.caldetec.wowcher.newUi.ReferFriendFragment;
import com.caldetec.wowcher.ui.databinding.BottomNavLayoutBinding;
import com.caldetec.wowcher.ui.databinding.PopupWelcomeRafBinding;
import com.caldetec.wowcher.ui.databinding.RafLoggedInUserWelcomePopupBinding;
import com.caldetec.wowcher.ui.databinding.TtdIeMessageBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.AppLinkHandler;
import com.caldetec.wowcher.util.AppLinkNavigation;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.HashMap;

import org.json.JSONObject;

import wlsbanners.magil.webloyalty.com.wlsbannerlib.ShowBannerFragment;

public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {

    public BottomNavLayoutBinding binding;
    private int bottomNavigationHeight;
    private Context mContext;
    private String ghostLabel, ghostCategory, isHidden, ghostLocation;
    private RelativeLayout whatsAppIcon;
    private String categoryShortName = null;

    public void getToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // Unsuccessful tasks stop here. The failure listener below handles them instead.
                if (!task.isSuccessful()) {
                    Log.e("splash", "Failed to get the token.");
                    return;
                }
                String token = task.getResult();
                Log.d("FCM_TOKEN", "Token received");
                FCMTokenController.getInstance(WowcherActivity.this).fetchGAID(token);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed task also reaches onComplete above, which returns early, so this
                // listener is the only path that still calls fetchGAID on failure. It passes an
                // empty string where the token would go.
                FCMTokenController.getInstance(WowcherActivity.this).fetchGAID("");
                Log.e("splash", "Failed to get the token : " + e.getLocalizedMessage());
            }
        });
    }

    private void executeTokenSplunk(String TokenId) {
        try {
            ServerCommunicator communicator = new ServerCommunicator(WowcherActivity.this, WowcherActivity.this);
            JSONObject requestBody = new JSONObject();
            requestBody.put("mobile-platform", "Android");
            requestBody.put("AndroidDeviceToken", TokenId);
            // Username is sent only for a logged-in user.
            if (Utils.isUserloggedIn(getApplicationContext())) {
                requestBody.put("Username", Utils.getUserName(this));
            }
            // 100083 tags this request. The category timer requests use 1000123 and 1000124, so
            // keep these codes distinct.
            communicator.makePostRequest(Utils.getBaseUrl(this) + "/log", this, requestBody, Utils.getStandardHeaders(this, false),
                    100083, Basket.class);
        } catch (Exception e) {

        }
    }


    /**
     * To redirect to the deal list fragment first tab
     */
    public void redirectToFirstCategory() {
        DealsListFragment dealsListFragment = (DealsListFragment) getSupportFragmentManager()
                .findFragmentByTag("DealsListFragment");
        // mPager may be null before the fragment's view exists.
        if (dealsListFragment != null && dealsListFragment.mPager != null) {
            dealsListFragment.mPager.setCurrentItem(0, true);
            // Keeps Utils.selectedTab in step with the pager, which now points at tab 0.
            Utils.selectedTab = 0;
            notifyAdapterChange(dealsListFragment);
        }
    }

    /**
     * Shows or hides the WhatsApp chat icon.
     *
     * @param isVisible          whether the icon is shown
     * @param aboveNavigationBar whether the floating text label is shown as well
     */
    public void showWhatsAppIcon(final boolean isVisible, final boolean aboveNavigationBar) {
        if (whatsAppIcon != null) {
            if (isVisible) {
                whatsAppIcon.setVisibility(View.VISIBLE);
                if (aboveNavigationBar) {
                    findViewById(R.id.floating_button_text).setVisibility(View.VISIBLE);
                }
                // This check runs after the label may have been made visible. The label then hides
                // after 5000 ms whenever it is showing, even if an earlier call made it visible.
                // Each call posts another delayed runnable.
                if (findViewById(R.id.floating_button_text).getVisibility() == View.VISIBLE) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.floating_button_text).setVisibility(View.GONE);
                        }
                    }, 5000);
                }
            } else {
                whatsAppIcon.setVisibility(View.GONE);
            }

            // The click listener is set again on every call, including when the icon is being
            // hidden.
            whatsAppIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Utils.setClickToChat(WowcherActivity.this, "447700900123");
                }
            });
        }
    }

    public void handleLocationPermission() {
        try {
            WowcherLocationManager wLocationManager = WowcherLocationManager.getInstance();
            wLocationManager.initiateLocationManager(this);
        } catch (Exception e) {
        }
    }

    public void handlePushPermission() {
        try {
            // Uses request code 1001. Only a permanent denial sends the user to settings. Every
            // other status is left to the system prompt.
            PermissionResult result = PermissionUtils.Companion.checkAndRequestPermissions(this, Manifest.permission.POST_NOTIFICATIONS, 1001, false);
            switch (result.getFinalStatus()) {
                case DENIED_PERMANENTLY:
                    openPushSettings();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    public void handleAppLink(String canonicalUrl) {
        AppLinkHandler appLinkHandler = new AppLinkHandler(this);
        appLinkHandler.setAppLinkCallBack(this);
        appLinkHandler.openCanonicalUrl(canonicalUrl);
    }


    @Override
    public void onAppLinkCallBack(Intent intent) {
        AppLinkNavigation appLinkNavigation = new AppLinkNavigation();
        appLinkNavigation.handleIntent(intent, this);
    }

    /**
     * The ghost page values are stored in fields before the views are enabled and the page is
     * switched.
     */
    public void appLinkGhostRedirection(String category_name, String locationId, String label, String isHiddenCategory) {
        ghostCategory = category_name;
        ghostLabel = label;
        isHidden = isHiddenCategory;
        ghostLocation = locationId;

        enableViews(true);
        switchToGhostLocationDealPage(true);

        // The deal list fragment is looked up again each time. It may not be present, so it is
        // null-checked.
        if (getDealListFragment() != null) {
            getDealListFragment().unselectTabs();
        }
    }

    /**
     * Nothing happens when the deal list fragment is absent.
     */
    public void appLinkSearchNavigation(String categoryId, String location) {

        if (getDealListFragment() != null) {
            getDealListFragment().setApplinkVariables(categoryId, location, "");
        }
    }

    public DealsListFragment getDealListFragment() {
        return (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
    }

    private NewDealDetailFragment getDetailFragment() {
        return (NewDealDetailFragment) getSupportFragmentManager().findFragmentByTag("NewDealDetailFragment");
    }

    public SearchResultsFragment getSearchFragment() {
        return (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
    }

    public NotificationFragment getNotificationFragment() {
        return (NotificationFragment) getSupportFragmentManager().findFragmentByTag("NotificationFragment");
    }

    public ProfileFragment getProfileFragment() {
        return (ProfileFragment) getSupportFragmentManager().findFragmentByTag("ProfileFragment");
    }

    public CategoriesFragment getCategoryFragment() {
        return (CategoriesFragment) getSupportFragmentManager().findFragmentByTag("CategoriesFragment");
    }

    private GhostDealFragment getGhostFragment() {
        return (GhostDealFragment) getSupportFragmentManager().findFragmentByTag("GhostDealFragment");
    }

    private WishlistFragment getWishlistFragment() {
        return (WishlistFragment) getSupportFragmentManager().findFragmentByTag("WishlistFragment");
    }

    private ReferFriendFragment getReferFriendFragment() {
        return (ReferFriendFragment) getSupportFragmentManager().findFragmentByTag("ReferFriendFragment");
    }

    private MyWowchersFragment getMyWowchersFragment() {
        return (MyWowchersFragment) getSupportFragmentManager().findFragmentByTag("MyWowchersFragment");
    }

    private ShowBannerFragment getBannerFragment() {
        return (ShowBannerFragment) getSupportFragmentManager().findFragmentByTag("banner_fragment");
    }


    public void openEarlyBird() {

        FragmentTransaction fragT = getSupportFragmentManager().beginTransaction();
        GhostDealFragment ghostDealFragment = new GhostDealFragment();
        fragT.addToBackStack("GhostDealFragment");
        fragT.add(R.id.container, ghostDealFragment, "GhostDealFragment");
        Bundle bundle = new Bundle();
        bundle.putString("early_bird_category", "early_bird_category");
        // The arguments are set before commit(), so the fragment can read them when it is created.
        ghostDealFragment.setArguments(bundle);
        ghostDealFragment.setRetainInstance(true);
        fragT.commit();
        if (getDealListFragment() != null) {
            getDealListFragment().unselectTabs();
        }
        // Runs the commit now, so the fragment is attached before this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void openRegisterActivity(String deepLink) {
        // TTD builds skip both the login screen and the logged-in referral popup.
        if (1 != Constants.TTD) {
            if (!Utils.isUserloggedIn(WowcherActivity.this)) {
                Intent intent = new Intent(this, ExistingUserLoginActivity.class);
                intent.putExtra("registerdeeplink", true);
                startActivityForResult(intent, 2222);
            } else {
                // The flag must be set before the call, because showRAFLoggedInPopup reads it. It
                // is cleared only once the popup has actually been shown.
                Constants.isLoggedInUserRAFLinkClick = true;
                showRAFLoggedInPopup();
            }
        }
    }

    private void executeEvergreenApi(String everGreenUrl) {
        showProgressDialog();
        EverGreenApiListener everGreenApiListener = new EverGreenApiListener() {
            @Override
            public void onEverGreenApiSuccess(String dealId) {
                Log.i("EVER_GREEN", dealId);
                hideProgressDialog();
                // The progress dialog is hidden before navigating to the deal returned by the
                // evergreen call.
                redirectToDealDetail(dealId, false, null, null, "evergreen");
            }

            @Override
            public void onEverGreenApiFailure() {
                // On failure the progress dialog is hidden and the user stays on the current
                // screen.
                hideProgressDialog();
            }
        };
        new EverGreenApiController(this, everGreenApiListener, everGreenUrl);
    }

    public void executeCategoryTimerApi(String categoryId, String subCategoryId, String categoryShortname) {

        // The previous timer layout is hidden before the request, so a stale timer is not shown
        // while the new one loads.
        hideCategoryTimerLayout();
        categoryShortName = categoryShortname;

        ServerCommunicator communicator = new ServerCommunicator(mContext, this);

        HashMap<String, String> header = Utils.getStandardHeaders(mContext, true);
        // This is added on top of the standard headers for these requests only.
        header.put("webapp", "false");

        try {
            // categoryId wins when both ids are given. When both are null, no request is made.
            if (categoryId != null) {
                communicator.makeGetRequest(Utils.getBaseUrl(mContext) + Constants.URL_CATEGORY_PROMOCODE + "/" +
                        categoryId, this, header, 1000123, CategoryTimer.class);
            } else if (subCategoryId != null) {
                communicator.makeGetRequest(Utils.getBaseUrl(mContext) + Constants.URL_SUBCATEGORY_PROMOCODE + "/" +
                        subCategoryId, this, header, 1000124, CategoryTimer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any of the profile, notification or categories fragments is attached and visible.
     */
    public boolean isNewDesignFragmentsVisible() {
        try {
            if (getProfileFragment() != null && getProfileFragment().isVisible()) {
                return true;
            } else if (getNotificationFragment() != null && getNotificationFragment().isVisible()) {
                return true;
            } else if (getCategoryFragment() != null && getCategoryFragment().isVisible()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void measureBottomNavigationHeight() {
        try {
            // The measured height is 0 until the first layout pass. The listener removes itself
            // after recording it.
            binding.bottomNavLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomNavigationHeight = binding.bottomNavLayout.getMeasuredHeight();
                    // Only the first layout pass is needed
                    binding.bottomNavLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 until the bottom navigation has been laid out once.
     */
    public int getBottomNavigationHeight() {
        return bottomNavigationHeight;
    }

    /**
     * The logout request is sent from doInBackground, off the main thread. The Accept header asks
     * for XML.
     */
    private class LogoutTask extends AsyncTask<Void, Integer, Void> {
        Service serviceParameters = null;
        RestfulHandler serviceHandler = null;
        HashMap<String, String> headers = null;

        @Override
        protected Void doInBackground(Void... urls) {
            headers = new HashMap<String, String>();
            headers.put("Accept", "text/xml; charset=utf-8");
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type", "application/x-www-form-urlencoded");

            serviceParameters = new Service();
            serviceParameters.setMethodtype("POST");
            serviceParameters.setUrl(ConstantsOld.getBaseUrl(WowcherActivity.this) + ConstantsOld.URL_LOGOUT);
            serviceParameters.setHeaderValues(headers);

            serviceHandler = new RestfulHandler(serviceParameters);
            serviceHandler.sendRequest();

            return null;
        }
    }

    public void popupRAFDialog() {
        Dialog dialog = new Dialog(mContext);
        PopupWelcomeRafBinding bindingRaf = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.popup_welcome_raf, null, false);
        dialog.setCanceledOnTouchOutside(false);
        // REFERRAL_AMOUNT is passed twice, followed by the currency symbol, matching the order of
        // the format arguments in raf_welcome_message.
        bindingRaf.txtRafWelcomeBannerText.setText(getResources().getString(
                R.string.raf_welcome_message, Constants.REFERRAL_AMOUNT, Constants.REFERRAL_AMOUNT, Utils.getCurrencySymbol(this)));
        bindingRaf.txtStartShoping.setOnClickListener(v -> {
            OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: start shopping click", null);
            FirebaseAnalytics.getInstance(mContext).logEvent("raf_start_shopping_click", null);
            dialog.dismiss();
        });
        dialog.setContentView(bindingRaf.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background with a 10 px inset on every side.
        InsetDrawable inset = new InsetDrawable(back, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        // Showing a dialog on a finishing activity fails. This relies on mContext being an
        // Activity.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    public void popupLoggedInRAFDialog() {
        Dialog dialog = new Dialog(mContext);
        RafLoggedInUserWelcomePopupBinding bindingRaf = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.raf_logged_in_user_welcome_popup, null, false);
        dialog.setCanceledOnTouchOutside(false);
        bindingRaf.txtRafButton.setOnClickListener(v -> {
            OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: click here to refer button click", null);
            FirebaseAnalytics.getInstance(mContext).logEvent("raf_click_here_to_refer_button_click", null);
            // The referral fragment is opened before the dialog is dismissed.
            openRAFFragment(false);
            dialog.dismiss();
        });
        dialog.setContentView(bindingRaf.getRoot());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(back, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    public void showRAFPopup() {
        // The preference is removed only after the popup has been shown. If the deal list is not
        // visible or the user is logged out, it stays set and a later call can still show the
        // popup.
        if (Prefs.getPreferences(mContext, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", false)) {
            if (isDeallistFragmentVisible()) {
                if (Utils.isUserloggedIn(this)) {
                    popupRAFDialog();
                    Prefs.remove(mContext, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW");
                }
            }
        }
    }

    public void showRAFLoggedInPopup() {
        // The flag and both referral preferences are cleared only when the popup is shown.
        // Otherwise a later call retries.
        if (Constants.isLoggedInUserRAFLinkClick) {
            if (isDeallistFragmentVisible()) {
                if (Utils.isUserloggedIn(this)) {
                    popupLoggedInRAFDialog();
                    Constants.isLoggedInUserRAFLinkClick = false;
                    Prefs.remove(mContext, "PREF_REFER_FRIEND_REFERRAL_CODE");
                    Prefs.remove(mContext, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
                }
            }
        }
    }

    /**
     * true hides the review layout and false shows it. Nothing changes while
     * Utils.hideTrustPilotBanner is set.
     */
    public void hideShowReview(boolean value) {
        if (!Utils.hideTrustPilotBanner) {
            if (binding != null) {
                if (!value) {
                   binding.trustPilotReviewLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.trustPilotReviewLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * true removes the underline and false shows it. Nothing changes while
     * Utils.hideTrustPilotBanner is set.
     */
    public void removeShowReviewsUnderline(boolean value) {
        if (!Utils.hideTrustPilotBanner) {
            if (binding != null) {
                if (!value) {
                    binding.trustPilotReviewLayout.showUnderline();
                } else {
                    binding.trustPilotReviewLayout.removeUnderline();
                }
            }
        }
    }

   public void hideBuyAgainToolbarIcon() {
        getDealListFragment().hideBuyAgainIcon();
    }

    public void checkIfSearchIsVisible() {
        boolean isSearchVisible = false;

        RelativeLayout searchTranslucentViewLyt= findViewById(R.id.searchTranslucentViewLyt);
        // Search counts as visible only while the translucent overlay is shown.
        if (searchTranslucentViewLyt != null && searchTranslucentViewLyt.getVisibility() == View.VISIBLE) {
            isSearchVisible = true;
        }

        if (isSearchVisible) {
            Log.e("SEARCHMY", "1");
            DealsListFragment dealsListFragment = getDealListFragment();
            if (dealsListFragment != null) {
                Log.e("SEARCHMY", "2");
                dealsListFragment.checkIfSearchHasFocus();
            }
        }
    }

    private AlertDialog alertDialogPromocode;
    private Handler promocodeDialogHandle;

    private void showPromoCodeDialog() {

        AlertDialog.Builder alertDialogBuilderComplaint = new AlertDialog.Builder(WowcherActivity.this,
                R.style.PromocodeDialog);
        View alertDialogPromocodeView = getLayoutInflater().inflate(R.layout.custom_lightbox_toast, null);

        alertDialogBuilderComplaint.setView(alertDialogPromocodeView);

        alertDialogPromocode = alertDialogBuilderComplaint.create();

        // A dim of 0 leaves the screen behind the dialog undarkened.
        alertDialogPromocode.getWindow().setDimAmount(0);

        Window window = alertDialogPromocode.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.copyFrom(alertDialogPromocode.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog is anchored to the top-right corner, offset 50 px from the right and 190 px
        // from the top.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.y = 190;
        wlp.x = 50;
        window.setAttributes(wlp);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the activity underneath.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        LinearLayout ivClose = alertDialogPromocodeView.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogPromocode.dismiss();
            }
        });
        alertDialogPromocode.setCanceledOnTouchOutside(false);
        alertDialogPromocode.show();
        try {
            promocodeDialogHandle = new Handler();
            // Auto-dismisses after 20 seconds. closePromocodeDialog checks isShowing because the
            // close button may already have dismissed it.
            promocodeDialogHandle.postDelayed(this::closePromocodeDialog, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePromocodeDialog() {
        try {
            // This guards against a dialog that was never created or is already closed.
            if (alertDialogPromocode != null && alertDialogPromocode.isShowing()) {
                alertDialogPromocode.dismiss();
            }
        } catch (Exception e) {

        }
    }
    private void showTtdIeMessage() {
        // The dialog appears only when the session count is exactly 1, this is a TTD build and
        // Utils.isFromLSIE is set. The flag is cleared at once so the dialog is not shown again in
        // this process.
        if (Prefs.getPreferences(this, "PREF_TTD_BANNER_SESSION_COUNT", 0) == 1
                && 1 == Constants.TTD && Utils.isFromLSIE) {
            Utils.isFromLSIE = false;
            Dialog ttd_ie_message_dialog = new Dialog(this, R.style.GiftingDetailDialog);
            // This local binding shadows the activity's binding field.
            TtdIeMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ttd_ie_message, null, true);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            ttd_ie_message_dialog.getWindow().setBackgroundDrawable(colorDrawable);
            ttd_ie_message_dialog.setContentView(binding.getRoot());
            binding.browseToWowcherBtn.setOnClickListener(v -> {
                ttd_ie_message_dialog.dismiss();
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/j47e/i036img1")));
            });
            binding.ttdMessageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ttd_ie_message_dialog.dismiss();
                }
            });
            // Back cannot close this dialog. Only its two buttons dismiss it.
            ttd_ie_message_dialog.setCancelable(false);
            ttd_ie_message_dialog.show();

            // The window attributes are changed after show(). The width is 85% of the screen
            // width, so 1080 px gives 918 px.
            Window window = ttd_ie_message_dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int dialogWidth = (int) (width * 0.85);

            wlp.width = dialogWidth;
            wlp.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(wlp);
        }
    }
}
