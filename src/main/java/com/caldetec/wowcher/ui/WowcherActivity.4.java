package com.caldetec.wowcher.ui;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.newUi.ReferFriendFragment;
import com.caldetec.wowcher.ui.databinding.BottomNavLayoutBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.ui.vipsubscription.view.MySubscriptionFragment;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lotame.android.CrowdControl;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {

    private SharedPreferences.Editor editor;

    public BottomNavLayoutBinding binding;
    public DrawerLayout drawerLayout;
    private CrowdControl ccHttps;
    private Context mContext;
    private boolean onPauseCalled = false;
    public String searchLabel;
    private String searchLocation;
    private String searchTag;
    private String searchQuery;
    private String ghostCategory;
    private String ghostLabel;
    private String ghostLocation;
    private String isHidden;
    private boolean isShowTitle;
    private ArrayList<Integer> dealIdList;
    private Handler promocodeDialogHandle;
    private Bundle vouchersData;
    public boolean callR4uApi;


    /**
     * Branch order matters. A redemption tab extra wins over a data URI, and start_fragment is
     * read only when neither is present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("redemptionBottomNavClick")) {
                // -1 is the default for a missing extra, so an extra holding -1 changes nothing.
                if (intent.getIntExtra("redemptionBottomNavClick", -1) != -1) {
                    setBottomNavSelection(intent.getIntExtra("redemptionBottomNavClick", -1), false, false);
                }
            } else if (intent.getData() != null){
                String data = intent.getData().toString();
                Log.d("buttonsurltest", data);
                Log.d("buttondataparsdeeep", "on new intent");
                openButtonDeeplinks(data, intent);
            } else {
                String startFragmentValue = intent.getStringExtra("start_fragment");
                if (startFragmentValue != null && startFragmentValue.equalsIgnoreCase("MyWowcherFragment")) {
                    onMoreOptionClick();
                    MyWowchersFragment myWowchersFragment;
                    FragmentManager fragmentManager = getSupportFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    myWowchersFragment = (MyWowchersFragment) Fragment.instantiate(WowcherActivity.this,
                            MyWowchersFragment.class.getName(), null);
                    fragmentTransaction.addToBackStack("MyWowchersFragment");
                    fragmentTransaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
                    fragmentTransaction.commit();

                    // executePendingTransactions runs the commit at once, so the fragment is in
                    // the container before this method returns.
                    myWowchersFragment.setRetainInstance(true);
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        }
    }

    /**
     * Logged-out users get the shared RECOMMENDED_DEALS_TOKEN in place of a customer token. The
     * token replaces {ct} in the path, and "0" is appended after it. Request id 100076 identifies
     * this response in the ResponseListener callbacks.
     */
    public void executeGetRecommendedDealsTask() {
        HashMap<String, String> headers = Utils.getStandardHeaders(getApplicationContext(), false);
        headers.put("app-release-number", Utils.APP_RELEASE_VERSION);
        final ServerCommunicator communicator = new ServerCommunicator(this, this);
        final String customerToken;
        if (Utils.isUserloggedIn(WowcherActivity.this)) {
            customerToken = Utils.getCustomerAuthToken(WowcherActivity.this);
        } else {
            customerToken = Constants.RECOMMENDED_DEALS_TOKEN;
        }
        String endpoint = Constants.URL_PRODUCT_LISTING + Constants.URL_RECOMMENDATION_DEALS.replace("{ct}", customerToken) + "0";
        communicator.makeGetRequest(Utils.getBaseUrl(WowcherActivity.this) + endpoint, this, headers, 100076, NewDealResponse.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OmnitureTrackingManager.getInstance().resumeActivity(this);
        // The stored flag is cleared first, so the automatic location search runs at most once
        // after the user comes back from settings.
        if (Prefs.getPreferences(this, "location_primer_allow_click_denied_permanently", false)) {
            Prefs.setPreferences(this, "location_primer_allow_click_denied_permanently", false);
            //check if location permission granted from settings and perform automatic location search
            if (WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
                WowcherLocationManager.getInstance().initiateLocationManager(this);
            }
        }

        // Both flags are reset before the popup opens, so the primer appears once per time
        // isPushPrimerCodeExecuted is set.
        if (Constants.isPushPrimerCodeExecuted && !Constants.isPushShownOnSubscriptionPage) {
            Constants.isPushPrimerCodeExecuted = false;
            Constants.isPushShownOnSubscriptionPage = false;
            openPushPrimerPopUp();
        }

        WowcherApplication myApp = (WowcherApplication) this.getApplication();
        if (myApp.wasInBackground) {
            // Coming back from the background with no live activity instance restarts the app at
            // the splash screen. The early return skips the rest of onResume, so nothing below
            // runs on a finishing activity.
            if (myApp.wasInBackground && Constants.wowcherActivityInstance == null) {
                Utils.goToSplashScreen(getApplicationContext());
                finish();
                return;
            } else {
                applicationWillEnterForeground();
            }
        }

        // The flag is cleared before the request so one trigger fetches recommendations only once.
        // Utils.LOGIN_STATUS_CHANGED is not cleared here and keeps triggering while it stays set.
        if (Utils.LOGIN_STATUS_CHANGED || callR4uApi) {
            callR4uApi = false;
            executeGetRecommendedDealsTask();
        }

        Utils.checkAndFillDataStore(getApplicationContext());
        // Pairs with startActivityTransitionTimer in onPause. The timer runs only between a pause
        // and the next resume.
        myApp.stopActivityTransitionTimer();
        if (Utils.isUserloggedIn(getApplicationContext())) {
            drawerLayout.closeDrawers();
        }
        // onPauseCalled is only ever set to true in this class, so the force-upgrade check runs on
        // every resume after the first pause but never on the very first resume.
        if (onPauseCalled) {
            if (NetworkManager.isNetworkAvailable(this)) {
                performForceUpgrade();
            }
        }
        if (Utils.isUserloggedIn(getApplicationContext())) {
            LoginFragment.isInFront = false;
            Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("LoginFragment");
            // A logged-in user should not see the login screen, so a visible LoginFragment is
            // popped.
            if (loginFragment != null && loginFragment.isVisible()) {
                onBackPressed();
            }
        }
        Constants.isSplashInProgress = false;
        if (Util.SDK_INT < 24) {
            ExoPlayerController.onResumeApp(this);
        }
        DealsListFragment dealsListFragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        if (dealsListFragment != null)
            notifyAdapterChange(dealsListFragment);

        Fragment fragment = getCurrentTopFragment(getSupportFragmentManager());

        if (dealsListFragment != null && fragment != null && fragment instanceof WishlistFragment) {
            dealsListFragment.checkClearAllVisibility();
        }

        // Everything after this uses binding through the bottom navigation helpers, so a null
        // binding sends the user to the splash screen and finishes before those calls.
        if (binding == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        } else {
            if (fragment != null && fragment.isVisible() && fragment instanceof DealsListFragment) {
                setBottomNavSelection(0, true, false);
            }
            handleBottomNavigationVisibility(false);
        }

        showTTDBanner();
    }

    /**
     * forceUpdate always shows the bar and selects tab 0. Otherwise the bar is hidden only while a
     * deal detail or search results fragment is visible.
     */
    public void handleBottomNavigationVisibility(boolean forceUpdate) {
        if (forceUpdate) {
            showBottomNavigation();
            setBottomNavSelection(0,true,false);
        } else {
            NewDealDetailFragment newDealDetailFragment = getDetailFragment();
            SearchResultsFragment searchResultsFragment = getSearchFragment();

            if ((newDealDetailFragment != null && newDealDetailFragment.isVisible()) || (searchResultsFragment != null && searchResultsFragment.isVisible())) {
                hideBottomNavigation();
            } else {
                showBottomNavigation();
            }
        }
    }

    public void showBottomNavigation() {
        binding.bottomNavLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomNavigation() {
        binding.bottomNavLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // From API 24 the player is resumed in onStart and paused in onStop, because a window in
        // multi-window mode can stay visible while paused. Below 24 the same calls go in onResume
        // and onPause. Keep all four SDK checks in step, or the player is resumed or paused twice.
        if (Util.SDK_INT >= 24) {
            ExoPlayerController.onResumeApp(this);
        }
        // ccHttps may be null; a session is started only when it has been created.
        if (ccHttps != null) {
            ccHttps.startSession();
        }
    }

    /**
     * commit() writes the pause time synchronously before the activity can be killed. Editor must
     * already be assigned.
     */
    @Override
    protected void onPause() {
        super.onPause();
        OmnitureTrackingManager.getInstance().pauseActivity();
        onPauseCalled = true;
        Date date = new Date();
        editor.putLong("time", date.getTime());
        editor.commit();
        WowcherApplication myApp = (WowcherApplication) this.getApplication();
        myApp.startActivityTransitionTimer();

        if (Util.SDK_INT < 24) {
            ExoPlayerController.onPauseApp(this);
        }
        // removeCallbacksAndMessages(null) drops every pending runnable on this handler, so a
        // delayed promo code dialog cannot open after the pause. onStop repeats this.
        if (promocodeDialogHandle != null) {
            promocodeDialogHandle.removeCallbacksAndMessages(null);
        }
        closePromocodeDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        applicationdidenterbackground();
        if (promocodeDialogHandle != null) {
            promocodeDialogHandle.removeCallbacksAndMessages(null);
        }
        closePromocodeDialog();
        if (Util.SDK_INT >= 24) {
            ExoPlayerController.onPauseApp(this);
        }
    }

    /**
     * A non-empty searchLabel overrides the passed value. searchQuery, searchTag and searchLabel
     * are cleared after use, but isShowTitle and searchLocation keep their values for the next
     * search.
     */
    public void switchToSearchResultsPage(String value) {
        if (searchLabel != null && !searchLabel.isEmpty()) {
            value = searchLabel;
        }
        Fragment fragment = getCurrentTopFragment(getSupportFragmentManager());
        // The detail fragment stays underneath because the search fragment is added, not replaced,
        // so its player is released here.
        if (fragment instanceof NewDealDetailFragment) {
            ((NewDealDetailFragment)fragment).releasePlayer();
        }
       FragmentManager fm=  getSupportFragmentManager();
        Fragment fr=fm.findFragmentByTag("SearchResultsFragment");
        if (fr!=null &&fr instanceof  SearchResultsFragment){
            // Popping inclusively removes any earlier search entry, so the back stack holds at
            // most one SearchResultsFragment.
            fm.popBackStackImmediate("SearchResultsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SearchResultsFragment searchResultsFragment = new SearchResultsFragment();
        fragmentTransaction.add(R.id.container, searchResultsFragment, "SearchResultsFragment");
        fragmentTransaction.addToBackStack("SearchResultsFragment");
        if (searchQuery != null || searchTag != null) {
            Bundle args = new Bundle();
            args.putString("SearchQuery", searchQuery);
            args.putString("SearchTag", searchTag);
            args.putBoolean("showtitle", isShowTitle);
            args.putString("Label", searchLabel);
            args.putString("Location", this.searchLocation);
            searchResultsFragment.setArguments(args);
            searchQuery = null;
            searchTag = null;
        } else {
            Bundle args = new Bundle();
            args.putString("searchedText", value);
            searchResultsFragment.setArguments(args);
        }
        fragmentTransaction.commit();
        searchResultsFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
        searchLabel = null;
        hideBottomNavigation();
    }

    public void switchToGhostLocationDealPage(boolean isSpecialDeal) {
        // The transaction is begun before popBackStackImmediate, but it commits after the pop, so
        // the new fragment lands on the trimmed stack.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentManager fm=  getSupportFragmentManager();
        Fragment fr=fm.findFragmentByTag("GhostDealFragment");
        if (fr!=null &&fr instanceof  GhostDealFragment){
            fm.popBackStackImmediate("GhostDealFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        GhostDealFragment ghostDealFragment = new GhostDealFragment();

        fragmentTransaction.addToBackStack("GhostDealFragment");

        fragmentTransaction.add(R.id.container, ghostDealFragment, "GhostDealFragment");
        // ghostCategory takes precedence over dealIdList. With neither set, the fragment gets no
        // arguments. These fields are not cleared here.
        if (ghostCategory != null) {
            Bundle args = new Bundle();
            args.putString("CategoryName", ghostCategory);
            args.putString("Label", ghostLabel);
            args.putString("isHidden", isHidden);
            if (ghostLocation != null)
                args.putString("Location", ghostLocation);
            args.putBoolean("isSpecialDeal", isSpecialDeal);
            ghostDealFragment.setArguments(args);
        } else if (dealIdList != null && !dealIdList.isEmpty()) {
            Bundle args = new Bundle();
            args.putIntegerArrayList("DealIDList", dealIdList);
            ghostDealFragment.setArguments(args);
        }
        ghostDealFragment.setRetainInstance(true);
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * With needToFinishGhostDealFrag false, an existing GhostDealFragment stays and a second one
     * is stacked on it.
     */
    public void switchToGhostGuidePage(String guidePageLinkURL, boolean isDeeplink, boolean needToFinishGhostDealFrag) {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (needToFinishGhostDealFrag) {
            FragmentManager fm=  getSupportFragmentManager();
            Fragment fr=fm.findFragmentByTag("GhostDealFragment");
            if (fr!=null &&fr instanceof  GhostDealFragment){
                fm.popBackStackImmediate("GhostDealFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        GhostDealFragment ghostDealFragment = new GhostDealFragment();
        fragmentTransaction.addToBackStack("GhostDealFragment");
        fragmentTransaction.add(R.id.container, ghostDealFragment, "GhostDealFragment");
        Bundle args = new Bundle();
        args.putString("guidePageLinkUrl", guidePageLinkURL);
        args.putBoolean("isDeeplink", isDeeplink);
        ghostDealFragment.setArguments(args);
        ghostDealFragment.setRetainInstance(true);
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        DealsListFragment dealsListFragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        // Requires a DealsListFragment with that tag in the manager. The lookup result is
        // dereferenced directly.
        dealsListFragment.unselectTabs();
    }

    /**
     * Auto launches wait 1000 ms on the main looper before opening. Request code 12122 routes the
     * result back through onActivityResult.
     */
    public void openDailyEmailFragment(final boolean isAutoLaunch) {
        Utils.isFirstLaunch = isAutoLaunch;
        Utils.isComingFromDailyEmailActivity = isAutoLaunch;
        if (isAutoLaunch) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WowcherActivity.this, DailyEmailActivity.class);
                    intent.putExtra("isAutoLaunch", isAutoLaunch);
                    startActivityForResult(intent, 12122);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }, 1000);
        } else {
            Intent intent = new Intent(this, DailyEmailActivity.class);
            intent.putExtra("isAutoLaunch", isAutoLaunch);
            startActivityForResult(intent, 12122);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Same pattern as the other open*Fragment methods. It replaces the container content and uses
     * the class name as both back stack name and tag. It also resets LoginFragment.isCancelled.
     */
    public void openMyDetailsFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        MyDetailFragment myDetailFragment = (MyDetailFragment) Fragment.instantiate(WowcherActivity.this,
                MyDetailFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("MyDetailFragment");
        fragmentTransaction.replace(R.id.container, myDetailFragment, "MyDetailFragment");
        fragmentTransaction.commit();
        myDetailFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openMySubscriptionsFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        MySubscriptionFragment mySubscriptionFragment = (MySubscriptionFragment) Fragment.instantiate(WowcherActivity.this,
                MySubscriptionFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("MySubscriptionFragment");
        fragmentTransaction.replace(R.id.container, mySubscriptionFragment, "MySubscriptionFragment");
        fragmentTransaction.commit();
        mySubscriptionFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openClaimCreditFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        ClaimCreditFragment claimCreditFragment = (ClaimCreditFragment) Fragment.instantiate(WowcherActivity.this,
                ClaimCreditFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("ClaimCreditFragment");
        fragmentTransaction.replace(R.id.container, claimCreditFragment, "ClaimCreditFragment");
        fragmentTransaction.commit();
        claimCreditFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openWalletFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        MyWowcherWalletFragment myWowcherWalletFragment = (MyWowcherWalletFragment) Fragment.instantiate(WowcherActivity.this,
                MyWowcherWalletFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("MyWowcherWalletFragment");
        fragmentTransaction.replace(R.id.container, myWowcherWalletFragment, "MyWowcherWalletFragment");
        fragmentTransaction.commit();
        myWowcherWalletFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openSettingsFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        SettingsFragment settingsFragment = (SettingsFragment) Fragment.instantiate(WowcherActivity.this,
                SettingsFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("SettingsFragment");
        fragmentTransaction.replace(R.id.container, settingsFragment, "SettingsFragment");
        fragmentTransaction.commit();
        settingsFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Does nothing for a logged-in user.
     */
    public void openLoginFragment() {
        if (!Utils.isUserloggedIn(getApplicationContext())) {
            Intent intent = new Intent(this, ExistingUserLoginActivity.class);
            intent.putExtra("fromDrawer", true);
            startActivity(intent);
        }
    }

    /**
     * The loyalty and after-purchase flags are reset even when the user is logged out and nothing
     * opens.
     */
    public void openMyWowchersFragment() {
        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), false);
        Utils.showLoyaltyPopup = false;
        if (Utils.isUserloggedIn(getApplicationContext())) {
            enableViews(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            LoginFragment.isCancelled = false;
            MyWowchersFragment myWowchersFragment = (MyWowchersFragment) Fragment.instantiate(WowcherActivity.this,
                    MyWowchersFragment.class.getName(), null);
            fragmentTransaction.addToBackStack("MyWowchersFragment");
            fragmentTransaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
            fragmentTransaction.commit();
            if (vouchersData != null) {
                // Arguments are set after commit but before executePendingTransactions, while the
                // fragment is not yet added.
                myWowchersFragment.setArguments(vouchersData);
            }
            setMyVouchersData(null);
            myWowchersFragment.setRetainInstance(true);
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void openWishlistFragment() {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        WishlistFragment wowcherWishlistFragment = (WishlistFragment) Fragment.instantiate(WowcherActivity.this,
                WishlistFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("WishlistFragment");
        fragmentTransaction.replace(R.id.container, wowcherWishlistFragment, "WishlistFragment");
        fragmentTransaction.commit();
        wowcherWishlistFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }

    public void openBasketActivity() {
        showWhatsAppIcon(false, false);
        BrowseAbandonTimerTask.getInstance().stopTimer();
        showProgressDialog();
        // getBasketIdPref must not return null. A non-empty basket id goes to checkout with the
        // progress dialog still showing. An empty one opens EmptyBasketActivity with request code
        // 1002 and hides the dialog. Analytics are logged in both cases.
        if (!BasketController.getInstance(mContext).getBasketIdPref().isEmpty()) {
            processCheckout();
        } else {
            startActivityForResult(new Intent(mContext, EmptyBasketActivity.class), 1002);
            hideProgressDialog();
        }

        Bundle params = new Bundle();
        params.putString("user_id", Utils.getCustomerAuthToken(mContext));
        params.putString("user_email", Utils.getUserName(mContext));
        FirebaseAnalytics.getInstance(mContext).logEvent("basket_icon_click", params);
        OmnitureTrackingManager.getInstance().trackBasketIconClicks(mContext);
    }

    /**
     * With replace false the fragment is added on top, so the current fragment's view stays in the
     * container beneath it.
     */
    public void openRAFFragment(boolean replace) {
        enableViews(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LoginFragment.isCancelled = false;

        ReferFriendFragment designedReferralFragment = (ReferFriendFragment) Fragment.instantiate(WowcherActivity.this,
                ReferFriendFragment.class.getName(), null);
        fragmentTransaction.addToBackStack("ReferFriendFragment");
        if (replace) {
            fragmentTransaction.replace(R.id.container, designedReferralFragment, "ReferFriendFragment");
        } else {
            fragmentTransaction.add(R.id.container, designedReferralFragment, "ReferFriendFragment");
        }
        fragmentTransaction.commit();
        designedReferralFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
    }
}
