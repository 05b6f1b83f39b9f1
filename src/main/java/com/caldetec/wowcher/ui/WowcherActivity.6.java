package com.caldetec.wowcher.ui;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.SpecialPageDealsTask;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.CategoryTimer;
import com.caldetec.wowcher.model.ForceUpgradeResponse;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SpecialPageFragementDealUtility;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WowcherActivity extends BaseActivity implements
        ResponseListener,GoogleSignInResonseListener,
        ApplinkCallBack {


    private String dealID;
    public static String app_killed;
    private boolean isFromDeeplink = false;
    private String className;
    private String specialPageUrl;
    private String specialPageTitle;
    private CustomProgressDialog customProgressDialog = null;
    public DrawerLayout drawerLayout;
    private CountDownTimer categoryCountDownTimer;



    private SharedPreferences preferences;
    public static boolean isAppWentToBg = true;
    public static boolean isWindowFocused = false;
    public static boolean isBackPressed = false;
    private boolean isPasswordOrEmailChanged;
    private class LogoutTask extends AsyncTask<Void, Integer, Void> {
        HashMap<String, String> headers = null;

        Service serviceParameters = null;
        RestfulHandler serviceHandler = null;


        /**
         * Sends a POST to the logout URL on a background thread; the response is not read.
         */
        @Override
        protected Void doInBackground(Void... config) {
            headers = new HashMap<String, String>();
            headers.put("Accept", "text/xml; charset=utf-8");
            headers.put("Accept-Language", "en-us");
            headers.put("Content-Type",
                    "application/x-www-form-urlencoded");
            serviceParameters = new Service();
            serviceParameters.setMethodtype("POST");
            serviceParameters.setUrl(ConstantsOld
                    .getBaseUrl(WowcherActivity.this) + ConstantsOld.URL_LOGOUT);


            serviceParameters.setHeaderValues(headers);
            serviceHandler = new RestfulHandler(serviceParameters);
            serviceHandler.sendRequest();


            return null;
        }


    }

    /**
     * Method used to perform logout task with API
     */
    public void executeLogoutTask(boolean isFromAccountEmailFragment) {

        Context context = this;
        Utils.setCookie(getApplicationContext(),"");
        Utils.setUserloggedOut(getApplicationContext());
        //logic to remove vip user status from shared pref
        Prefs.setPreferences(getApplicationContext(), "isVipUserPrefs", false);
        Prefs.setPreferences(getApplicationContext(), "userTickedVipPrefs", true);
        //prefs constants needs clear data from shared pref for express checkout
        Utils.getUserRegisteredFromExpressCheckoutAndClearData(context);
        //passwordLess user status needs to be set false on user sign out
        Utils.setExpressCheckoutPasswordLess(context, false);
        Utils.expressCheckoutEmail = null;
        Utils.expressCheckoutAccessToken = null;
        // Clearing Recently Visited deals when user logs out
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        // Each stored id is itself removed as a key of the default preferences; all removals are
        // held by the editor until apply().
        if(getArrayList("dealIds") != null){
            for(int i=0 ; i<getArrayList("dealIds").size();i++){
                editor.remove(getArrayList("dealIds").get(i));
            }
            editor.apply();
        }
        if(getArrayList("productIds") != null){
            for(int i=0 ; i<getArrayList("productIds").size();i++){
                editor.remove(getArrayList("productIds").get(i));
            }
            editor.apply();
        }
        if(Utils.isGoogleLoggedIn(this)){
            GoogleSignInClient mGoogleSignInClient;
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(Constants.GOOGLE_SIGN_IN_ID)
                    .requestEmail()
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            // revokeAccess() disconnects the app from the Google account, which goes further than
            // signing out.
            mGoogleSignInClient.revokeAccess();
        }
        //onetap logout
        if(Utils.isGoogleTapLoggedIn(this)){
            Identity.getSignInClient(this).signOut();
            Prefs.setPreferences(this,"user_google_one_tap_login_status",false);
        }
        if (NetworkManager.isNetworkAvailable(this)) {
            // The server logout request is sent only when a network is available; all local logout
            // state below is cleared either way.
            LogoutTask logoutTask = new LogoutTask();
            logoutTask.execute();
        }

        // This check must stay before saveCustomerAuthToken(context, "") further down; once the
        // token is cleared it could never be non-empty here, so the never-logged-in state is set
        // only when a token was actually held.
        if (Utils.getCustomerAuthToken(getApplicationContext()) != null && !Utils.getCustomerAuthToken(getApplicationContext()).isEmpty()) {
            Utils.setUserNeverloggedIn(getApplicationContext());

        }
        /**
         * set the google and fb login status as false
         */
        Utils.setGoogleFbLoginValue(context, false, false);

        Utils.LOGIN_STATUS_CHANGED = true;
        /**
         * Reset the login fragment flag on logout
         */
        LoginFragment.isInFront = false;

        BasketController.getInstance(this).clearBasketIdPref();
        /**
         * clear cached wishlistId
         */
        WishlistController.getInstance(this).clearWishlistIdPref();
        /**
         * Clear cached kpClientSessionId on logout
         */
        Prefs.setPreferences(this, "kpSessionId", "");
        Prefs.setPreferences(this, "kpClientToken", "");
        Prefs.setPreferences(this, "kpTimestamp", "");

        // Log analytics data when user logs out
        Bundle firebaseBundle = new Bundle();
        // The token and user name are read for the logout event before they are cleared below;
        // moving the clearing above this line would send blank values.
        firebaseBundle.putString("user_id", Utils.getCustomerAuthToken(context));
        firebaseBundle.putString("user_email", Utils.getUserName(context));
        FirebaseAnalytics.getInstance(context).logEvent("logout", firebaseBundle);
        // FireBase analytics clear user properties
        FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", "");
        FirebaseAnalytics.getInstance(this).setUserProperty("email_address", "");

        // The cached category list is re-sorted and stored again; a null or empty list is left
        // untouched.
        List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
        if(categoriesList != null && categoriesList.size() > 0){
            categoriesList = Utils.sortDynamicCategoryList(this,categoriesList);
            DataStore.getInstance().setCategoriesList(categoriesList);
        }


        // omniture to track Logout event
        OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(6, 0, getApplicationContext(), null, null, false, "");
        Utils.saveCustomerAuthToken(getApplicationContext(), "");

        Utils.setUserName(context, "");
        Prefs.setPreferences(context, "passwordResetToken", "");
        Prefs.setPreferences(context, "password_reset_purchase_count",0);
        // The selected tab is set before the recommended deals are requested.
        Utils.selectedTab = this.getLocalTabIndex();
        executeGetRecommendedDealsTask();
        // No fragment navigation takes place when logout starts from the account email screen.
        if(!isFromAccountEmailFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // When no deals list exists, a new one is added and run at once with
            // executePendingTransactions(); otherwise the existing one is reused and asked to
            // check the login state again.
            if (getSupportFragmentManager().findFragmentByTag("DealsListFragment") == null) {
                DealsListFragment mDealsFragment = (DealsListFragment) Fragment.instantiate(this,
                        DealsListFragment.class.getName(), null);
                transaction.addToBackStack("DealsListFragment");
                transaction.replace(R.id.container, mDealsFragment, "DealsListFragment");
                transaction.commit();
                mDealsFragment.setRetainInstance(true);
                getSupportFragmentManager().executePendingTransactions();
            } else {
                DealsListFragment mDealsFragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
                transaction.addToBackStack("DealsListFragment");
                getSupportFragmentManager().beginTransaction().replace(R.id.container, mDealsFragment).commit();
                mDealsFragment.checkLogin();
            }
        }
    }

    /**
     * Method to exit application
     */
    private void exitApp() {

        // Sends the user to the launcher home screen; this activity itself is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Flags old deals for refresh when more than 10 minutes have passed since the stored time.
     */
    private void applicationWillEnterForeground() {
        // 10 minutes is 600000 ms; the refresh is flagged only when strictly more time has passed,
        // so exactly 600000 ms does not trigger it.
        long milliSeconds10min = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);



        long timeDifference = calculateTimeDifference();
        if(timeDifference > milliSeconds10min) {
            Utils.isRefreshOldDealsCalled = true;

        }

    }

    /**
     * Marks the app as gone to background when the window has no focus
     */
    public void applicationdidenterbackground() {
        // Only sets the flag; nothing in this class sets isAppWentToBg back to false.
        if(!isWindowFocused) {
            isAppWentToBg = true;

        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;
        // A focus loss that follows a back press is excused once: the flag is consumed and the
        // window still counts as focused, so applicationdidenterbackground() does not mark the app
        // as backgrounded for that event.
        if(isBackPressed && !hasFocus) {
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Method to show progress dialog for longer process using AsyncTask
     */
    public void showProgressDialog() {


        customProgressDialog = CustomProgressDialog.show(this, "Loading...", false);

    }

    /**
     * Method to hide the progress dialog
     */
    private void hideProgressDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Method to execute the API to retrieve special page deals
     *
     * @param isSpecialPageProgressEnable boolean value to enable progress dialog
     */
    private void executeSpecialPageDealTask(boolean isSpecialPageProgressEnable, final String url) {
        if (NetworkManager.isNetworkAvailable(this)) {
            if (isSpecialPageProgressEnable) {
                showProgressDialog();
            }
            SpecialPageDealsTask mSpecialPageDealsTask = new SpecialPageDealsTask();
            mSpecialPageDealsTask.setUiBridge(this);
            // Runs on the thread pool so it is not queued behind other AsyncTasks on the default
            // serial executor; the arguments are the page URL and the short name of the selected
            // location.
            mSpecialPageDealsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, Utils.getSelectedLocation(this).getShortName()});
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(com.caldetec.wowcher.ui.R.string.no_network_found);
            builder.setMessage(com.caldetec.wowcher.ui.R.string.cant_get_today_deals);
            builder.setNegativeButton(com.caldetec.wowcher.ui.R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Retrying shows the progress dialog and repeats the network check, so another
                    // dialog appears if the network is still unavailable.
                    executeSpecialPageDealTask(true, url);
                }
            });
            builder.setPositiveButton(com.caldetec.wowcher.ui.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Method called at the end of the special page API task
     */
    public void onFinishSpecialPageDealRetrievalTask() {
        // The dialog stays up when a follow-up retrieval has been started; the flag is reset each
        // time, so it keeps the dialog only once.
        if (!SpecialPageFragementDealUtility.isNextDealRetrievalExecuted) {
            hideProgressDialog();
        }
        SpecialPageFragementDealUtility.isNextDealRetrievalExecuted = false;

        FragmentTransaction transaction = null;
        // If a transaction cannot be started, no navigation happens and the drawer stays as it is.
        try {
            transaction = getSupportFragmentManager().beginTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (transaction != null) {
            drawerLayout.closeDrawers();
            SpecialPageFragment mSpecialPageFragment = (SpecialPageFragment) Fragment.instantiate(this,
                    SpecialPageFragment.class.getName(), null);
            // The static title and URL are set before the commit so the new fragment can read them
            // when it is created.
            SpecialPageFragment.specialPageTitle = specialPageTitle;
            SpecialPageFragment.url = specialPageUrl;
            transaction.replace(R.id.container, mSpecialPageFragment, "SpecialPageFragment");
            transaction.addToBackStack("SpecialPageFragment");
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();


        }
    }

    /**
     * Method to calculate the time difference between the stored time and now
     *
     * @return long value as time difference in milliseconds
     */
    private long calculateTimeDifference() {
        // Defaults to 0 when no time was ever stored, so the difference is the whole current epoch
        // time in milliseconds and always exceeds the 10-minute threshold.
        long lastTime = preferences.getLong("time", 0);
        Date date = new Date();
        long currentTime = date.getTime();
        return currentTime - lastTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app_killed = null;

        // The stored category timer values and the running countdown are cleared so neither
        // outlives this activity.
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE");
        if(categoryCountDownTimer != null){
            categoryCountDownTimer.cancel();
            categoryCountDownTimer = null;
        }
    }


    /**
     * Handles a successful API response according to its request code.
     */
    @Override
    public void onSuccess(Object response, Object extraInfo, int responseCode) {
        // Responses are routed by request code; codes not listed here are ignored.
        if (responseCode == 100027) {
            onFinishPerformForceUpgrade((ForceUpgradeResponse) response, 200);
        } else if (responseCode == 100076) {
            DataStore.getInstance().setR4uDealsResponse(new ArrayList<>());
            NewDealResponse dealsResponse = (NewDealResponse) response;

            // The R4U list was reset to empty above, so a response with neither a main deal nor
            // other deals leaves it empty. The main deal, when present, is placed first.
            if((dealsResponse.getMainDeal() != null || (dealsResponse.getDeals() != null && dealsResponse.getDeals().size() > 0))) {
                List<com.caldetec.wowcher.model.deals.Deal> tempDeals = new ArrayList<>();


                if (dealsResponse.getMainDeal() != null) {
                    tempDeals.add(dealsResponse.getMainDeal());
                }

                if (dealsResponse.getDeals() != null && dealsResponse.getDeals().size() > 0) {
                    tempDeals.addAll(dealsResponse.getDeals());
                }
                DataStore.getInstance().setR4uDealsResponse(tempDeals);
                // The adapter is refreshed only when it exists and the deals list is the top
                // fragment; otherwise the stored list is picked up later.
                if (DealsListFragment.mPagerAdapter != null) {
                    Fragment fragment = getCurrentTopFragment(getSupportFragmentManager());

                    if (fragment instanceof DealsListFragment) {
                        DealsListFragment mDealsFragment = (DealsListFragment) fragment;
                        mDealsFragment.notifyAdapter();
                    }
                }
            }

        } else if(responseCode == 1000123) {
            CategoryTimer categoryTimer = (CategoryTimer) response;

            int selectedCategoryIndex = Utils.selectedTab;
            setupCategoryTimer(categoryTimer, null);

        }else if(responseCode == 1000124) {
            CategoryTimer categoryTimer = (CategoryTimer) response;

            int selectedCategoryIndex = Utils.selectedTab;
            // An unset tab index of -1 falls back to the first category of the sorted list.
            if(selectedCategoryIndex == -1) selectedCategoryIndex = 0;
            List<Categories> categoryList = Utils.sortDynamicCategoryList(this ,DataStore.getInstance().getCategoriesList());
            Categories categories = categoryList.get(selectedCategoryIndex);
            String category = categories.getShortName();

            setupCategoryTimer(categoryTimer, category);

        }
    }

    /**
     * Handles a failed API response according to its request code.
     */
    @Override
    public void onFailure(VolleyError response, int responseCode) {
        // The progress dialog is hidden for every failed request code, not only the ones handled
        // below.
        hideProgressDialog();
        if (responseCode == 100076) {
            DataStore.getInstance().setR4uDealsResponse(new ArrayList<>());
            if (DealsListFragment.mPagerAdapter != null) {
                Fragment fragment = getCurrentTopFragment(getSupportFragmentManager());
                if (fragment instanceof DealsListFragment) {
                    DealsListFragment mDealsFragment = (DealsListFragment) fragment;
                    mDealsFragment.notifyAdapter();
                }
            }
        } else if(responseCode == 1000123) {
            removeCategoryTimerFromSharedPref();
            hideCategoryTimerLayout();

        }else if(responseCode == 1000124) {

            removeCategoryTimerFromSharedPref();
            hideCategoryTimerLayout();
        }
    }


    public void isPasswordOrEmailChanged(boolean isPasswordOrEmailChanged) {
        this.isPasswordOrEmailChanged = isPasswordOrEmailChanged;
    }

    public void switchToWishlistPage(boolean showTodaysTab, boolean replaceFragment) {
        showWhatsAppIcon(false, false);
        if(showTodaysTab)
            setTodayDeal();
        Fragment topFragment = getCurrentTopFragment(getSupportFragmentManager());

        if (topFragment instanceof NewDealDetailFragment) {
            ((NewDealDetailFragment) topFragment).releasePlayer();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentManager fragmentManager = getSupportFragmentManager();
        /** To Check for Wishlist Fragment is in the stack or not - No backstackentry */
        Fragment mWishlistFragment = fragmentManager.findFragmentByTag("WishlistFragment");
        if (mWishlistFragment != null && mWishlistFragment instanceof WishlistFragment) {
            // An existing wishlist entry is popped inclusively before the new one is added, so the
            // stack never holds two wishlist entries.
            fragmentManager.popBackStackImmediate("WishlistFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mWishlistFragment = new WishlistFragment();
        transaction.addToBackStack("WishlistFragment");
        // replace() removes the current container fragment; add() leaves it underneath the
        // wishlist.
        if (replaceFragment) {
            transaction.replace(R.id.container, mWishlistFragment, "WishlistFragment");
        } else {
            transaction.add(R.id.container, mWishlistFragment, "WishlistFragment");
        }
        mWishlistFragment.setRetainInstance(true);
        transaction.commit();
        fragmentManager.executePendingTransactions();
        enableViews(true);

        DealsListFragment mFragment = (DealsListFragment)
                getSupportFragmentManager().findFragmentByTag("DealsListFragment");
        if (mFragment != null) {
            mFragment.unselectTabs();
        }
    }

    /**
     * Any exception thrown while refreshing an adapter is ignored.
     */
    private void notifyAdapterChange(Fragment fragment) {
        try {
            if (fragment != null) {
                if (fragment instanceof SearchResultsFragment) {
                    ((SearchResultsFragment) fragment).notifyAdapter();
                } else if (fragment instanceof WishlistFragment) {
                    ((WishlistFragment) fragment).notifyAdapter();
                } else if (fragment instanceof GhostDealFragment) {
                    ((GhostDealFragment) fragment).notifyAdapter(true);
                } else if (fragment instanceof DealsListFragment) {
                    ((DealsListFragment) fragment).notifyAdapter();
                }
            }
        } catch (Exception e) {
        }
    }

    private Fragment checkTopFragment() {
        Fragment topFragment = null;
        try {
            int index = getSupportFragmentManager().getBackStackEntryCount();
            // A fragment is returned only when at least two entries are on the back stack; with
            // one or none this returns null. The entry name is used as the fragment tag, which
            // holds because entries here are added with the same name as their tag.
            if (index > 1) {
                FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt
                        (index - 1);
                String tag = backEntry.getName();
                topFragment = getSupportFragmentManager().findFragmentByTag(tag);
            }
        } catch (Exception e) {
            // Do nothing
        }
        return topFragment;
    }


    public void refreshSlidingTab() {

        DealsListFragment mDealFragment = getDealListFragment();

        if (mDealFragment != null) mDealFragment.notifySlidingTab();
    }

    public void redirectToCategory(String categoryNameDeeplink, String subCategoryNameDeeplink, String subCategoryUrl,
                                   CategoryNavigation categoryNavigation) {
        setBottomNavSelection(0, true, false);
        if (getDealListFragment() != null) {

            getDealListFragment().setNavigationVariable();
        }

        enableViews(false);
        // The local category maps to the short name of the selected location, and "Shopping" maps
        // to the shopping category constant; other names pass through unchanged.
        if (!TextUtils.isEmpty(categoryNameDeeplink)) {
            if (categoryNameDeeplink.equalsIgnoreCase(Constants.LOCAL)) {
                categoryNameDeeplink = Utils.getSelectedLocation(WowcherActivity.this).getShortName();
            } else if (categoryNameDeeplink.equalsIgnoreCase("Shopping")) {
                categoryNameDeeplink = Constants.SHOPPING_CATEGORY;
            }
        }

        CategoriesDealUtility.categoryName = categoryNameDeeplink;
        if (!TextUtils.isEmpty(subCategoryNameDeeplink)) {
            CategoriesDealUtility.subCategoryNameDeeplink = subCategoryNameDeeplink;
        } else {
            CategoriesDealUtility.subCategoryNameDeeplink = null;
            CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
            CategoriesDealUtility.selectedShortNameForDeeplink = null;
        }
        CategoriesDealUtility.showDealsTab = true;


        Utils.selectedTab = Utils.getIndexByProperty(categoryNameDeeplink);
        // An unknown category also drops any subcategory deep-link state so it cannot apply to
        // another tab.
        if (Utils.selectedTab == -1) {
            CategoriesDealUtility.subCategoryNameDeeplink = null;
            CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
            CategoriesDealUtility.selectedShortNameForDeeplink = null;
        }
        goToPageHistory(subCategoryUrl, categoryNavigation);

        handleBottomNavigationVisibility(false);
    }

    private void navigateToDetail(String dealTitle, String dealUrl) {
        hideProgressDialog();
        Bundle mDealDetailState = new Bundle();
        if ((className != null)) {
            mDealDetailState.putString("class_name", className);
        }
        mDealDetailState.putBoolean("dealcategory", false);
        mDealDetailState.putBoolean("isDeepLinkId", isFromDeeplink);
        mDealDetailState.putString("deal_id", dealID);
        mDealDetailState.putString("subCat", dealTitle);
        mDealDetailState.putString("subCategoryUrl", dealUrl);
        // The VIP search flag is added only for search results and only when both VIP switches are
        // on.
        if(className != null && className.equalsIgnoreCase("SearchDeals") && Utils.configVipHub && Utils.isDealVipSwitch){
            /**
             * Add parameter to check whether deal is returned from vip search
             */
            mDealDetailState.putBoolean("vipSearch", true);
        }
        if(className != null && className.equalsIgnoreCase("vip") && Utils.configVipHub && Utils.isFromVipHub){
            mDealDetailState.putBoolean("viphub", true);
        }
        showWhatsAppIcon(false, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction trans = null;
        trans = getSupportFragmentManager().beginTransaction();
        // Any existing detail fragment is removed synchronously with commitNow() before the new
        // one is added, so only one fragment carries the "NewDealDetailFragment" tag.
        Fragment mDeallistFragment = fm.findFragmentByTag("NewDealDetailFragment");
        if (mDeallistFragment != null && mDeallistFragment instanceof NewDealDetailFragment) {
            trans.remove(mDeallistFragment);
            trans.commitNow();
        }
        NewDealDetailFragment mDealDetailFragment = new NewDealDetailFragment();
        mDealDetailFragment.setArguments(mDealDetailState);
        transaction.addToBackStack("NewDealDetailFragment");
        transaction.add(R.id.container, mDealDetailFragment, "NewDealDetailFragment");
        // Allowing state loss lets this commit run after the activity state is saved instead of
        // throwing, but the transaction may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        mDealDetailFragment.setRetainInstance(true);
        getSupportFragmentManager().executePendingTransactions();
        DealsListFragment mDealFragment = getDealListFragment();
        if (mDealFragment != null) {
            mDealFragment.showActionBarItems();
            mDealFragment.resetSearchFields();
            mDealFragment.initializeHomeActionBar();
        }
        enableViews(true);
        hideBottomNavigation();
    }

    /**
     * The deal id, deep-link flag and class name are stored only when a network is available;
     * exceptions and errors during navigation are swallowed.
     */
    public void redirectToDealDetail(final String dealId, final boolean isFromDeeplink,
                                     final String dealTitle, final String dealUrl, final String className) {
        try {

            if ((NetworkManager.isNetworkAvailable(this))) {
                dealID = dealId;

                this.isFromDeeplink = isFromDeeplink;

                this.className = className;
                navigateToDetail(dealTitle, dealUrl);
            } else {
                Toast.makeText(this, getResources().getString(com.caldetec.wowcher.ui.R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        } catch (Error er) {
        }
    }
}
