package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.ForceUpgradeResponse;
import com.caldetec.wowcher.model.MinimumSupportedVersion;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.ComparableVersion;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.Utils;
import com.lotame.android.CrowdControl;
import java.util.HashMap;
import java.util.List;

public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    private Context mContext;
    private boolean mToolBarNavigationListenerIsRegistered;
    private Toolbar toolbar;

    private RelativeLayout whatsAppIcon;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * These static flags are shared by every instance of this activity.
     */
    public static boolean locationChanged = false;
    public static boolean isMyWowcherPageVisible = false;

    public static boolean isDrawerOpened = false;
    public boolean isCheckoutApplinkFlow = false;
    public AlertDialog alertDialog;

    private Handler mHandler = new Handler();


    private CrowdControl ccHttps;

    private void highlightBottomNavSelection(ImageView icon, TextView text, boolean selected) {
        if (selected) {
            // The brand flags are checked in this order, and the first equal to 1 sets the color.
            // If none is 1, selecting leaves the colors unchanged.
            if (Constants.WOWCHER == 1) {
                icon.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (Constants.FIVE_PM == 1) {
                icon.setColorFilter(ContextCompat.getColor(mContext, R.color.fivepm_selection_color));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.fivepm_selection_color));
            } else if (Constants.TTD == 1) {
                icon.setColorFilter(ContextCompat.getColor(mContext, R.color.ls_selection_color));
                text.setTextColor(ContextCompat.getColor(mContext, R.color.ls_selection_color));
            }
        } else {
            icon.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
            text.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
        }
    }

    /**
     * Clears the other fragments before swapping, so the new fragment replaces the container's
     * contents on top of at most the deals list. Its back-stack entry, when enabled, has no name.
     */
    public void replaceFragment(Fragment fragment, boolean onBackPressedEnabled, String tagName) {
        popupAllFragments();
        setTodayDeal();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.container, fragment, tagName);
        if (onBackPressedEnabled)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    public void addFragment(Fragment fragment, boolean onBackPressedEnabled) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container, fragment);
        if (onBackPressedEnabled)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    public void handleCheckoutDeeplink() {
        // Every path below ends in redirectToCheckout, whose callbacks are the only place this
        // progress dialog is hidden.
        showProgressDialog();
        String tempBasketId = BasketController.getInstance(this).getBasketIdPref();
        String deepLinkBasketId = getIntent().getStringExtra("BasketID");
        // check if it is not the same basketid already in use by the user.
        // if same continue with checkout
        if (!TextUtils.isEmpty(deepLinkBasketId) && ((TextUtils.isEmpty(tempBasketId) || TextUtils.isEmpty(deepLinkBasketId)) || !tempBasketId.equalsIgnoreCase(deepLinkBasketId))) {
            // Set only while a different basket from the link is being loaded. The checkout
            // callbacks clear it again.
            isCheckoutApplinkFlow = true;
            BasketController.getInstance(this).setFlowIdentifier(100079)
                    .getBasketfromCheckoutApplink(new FlowCompletionListener() {
                        @Override
                        public void onComplete(Object resobj, int status) {
                            redirectToCheckout();
                        }

                        @Override
                        public void onFailure(Object resobj, int status) {
                            redirectToCheckout();
                        }
                    }, deepLinkBasketId);
        } else {
            redirectToCheckout();
        }
    }


    /****************************
     * Lotame Event Tracking
     *********************************/

    public void sendOpenAppEventToLotame() {

        // Any tracking exception is swallowed so it never reaches the caller. The beacon is sent
        // only once the client is initialized.
        try {
            ccHttps.add("int", "app_open");

            if (ccHttps.isInitialized()) {
                ccHttps.bcp();
            }
        } catch (Exception e) {
        }
    }

    private void openButtonDeeplinks(String deepLinkUrl, Intent intent) {
        if (deepLinkUrl != null) {
            // Only URLs containing the button url are handled. Any other URL is ignored without a
            // log.
            if (deepLinkUrl.contains(getString(R.string.button_url))) {
                deepLinkUrl = deepLinkUrl.replace(getString(R.string.applink_scheme_url) + "://" + getString(R.string.button_url), getString(R.string.deeplink_scheme) + ":/");
                Log.d("buttondataparsdeeep", deepLinkUrl);
                String finalUrl = deepLinkUrl;
                if (finalUrl != null) {
                    // mark the deeplink as opened from inside the app
                    finalUrl = finalUrl + "&inapp:true";
                    new ParseDeepLinkingActivity().appOpenViaDeepLink(this, Uri.parse(finalUrl), true);
                }
            }
        } else {
            Log.d("buttondataparsdeeep", "button url is null");
        }
    }

    private void redirectToCheckout() {
        // Starts a fresh checkout with the flow count reset to 0. With deals it opens the order
        // screen; with no deals or on failure it opens the empty-basket screen.
        CheckoutController.getInstance(this).setCheckoutFlowCount(0).setFlowIdentifier(1007).processCheckoutAPI(false, null, new FlowCompletionListener() {

            @Override
            public void onComplete(Object resobj, int status) {
                isCheckoutApplinkFlow = false;
                Checkout checkoutObj = CheckoutController.getInstance(WowcherActivity.this).getCheckoutObj();
                if (checkoutObj != null && checkoutObj.getDeals() != null && checkoutObj.getDeals().size() > 0) {
                    // go to checkout flow
                    Intent intent = new Intent(WowcherActivity.this, YourOrderActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    // redirect to cart screen
                    redirectToEmptyBasket();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Object resobj, int status) {
                redirectToEmptyBasket();
                isCheckoutApplinkFlow = false;
                hideProgressDialog();
            }
        });
    }

    private void redirectToEmptyBasket() {
        Intent intent = new Intent(WowcherActivity.this, EmptyBasketActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * Returns the fragment shown on top. With a back stack, it looks up the fragment whose tag
     * equals the top entry's name. So callers must push with a back-stack name equal to the tag,
     * as onMoreOptionClick does with "SettingsFragment".
     */
    public static Fragment getCurrentTopFragment(FragmentManager mFragmentManager) {
        int backStackCount = mFragmentManager.getBackStackEntryCount();

        if (backStackCount > 0) {
            FragmentManager.BackStackEntry tag = mFragmentManager.getBackStackEntryAt(backStackCount - 1);
            return mFragmentManager.findFragmentByTag(tag.getName());
        } else {
            // With no back stack, returns the first non-null, non-hidden fragment in the manager's
            // order. Returns null when there is none.
            List<Fragment> listFragments = mFragmentManager.getFragments();

            if (listFragments != null && listFragments.size() > 0) {
                for (Fragment fragment : listFragments) {

                    if (fragment != null && !fragment.isHidden()) {
                        return fragment;
                    }
                }
            }
        }
        return null;
    }


    // Sets up the ToolBar.
    public void setUpActionBar() {

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

    }

    private void onMoreOptionClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        drawerLayout.closeDrawers();

        // Resets the flag that onDrawerClosed checks before opening My Wowchers.
        LoginFragment.isCancelled = false;
        SettingsFragment settingsFragment = (SettingsFragment) SettingsFragment.instantiate(WowcherActivity.this, SettingsFragment.class.getName(), null);
        // The back-stack name and the tag are the same, so getCurrentTopFragment can find this
        // fragment.
        transaction.addToBackStack("SettingsFragment");
        transaction.replace(R.id.container, settingsFragment, "SettingsFragment");
        transaction.commit();
        settingsFragment.setRetainInstance(true);
        // Applies the replace immediately instead of on the next main-loop pass.
        fragmentManager.executePendingTransactions();
    }


    // Sets up the Slider.
    public void setUpSlidingDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Hides the keyboard on any drawer movement, not only on a full open.
                Utils.hideSoftKeyboard(WowcherActivity.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                isDrawerOpened = true;

                if ((DealsListFragment.translucentLocationLayout) != null) {
                    DealsListFragment.translucentLocationLayout.setVisibility(View.GONE);
                }
                if (locationChanged) {

                    locationChanged = false;
                }

                if (DealsListFragment.translucentLocationLayout != null && DealsListFragment.translucentLocationLayout.getVisibility() == View.VISIBLE)
                    DealsListFragment.translucentLocationLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isDrawerOpened = false;

                // Opens My Wowchers after the drawer closes, but only when that page was requested
                // and login was neither cancelled nor in front.
                if ((isMyWowcherPageVisible) && (!LoginFragment.isCancelled && !LoginFragment.isInFront)) {
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    // Without a LoginFragment, pushes a new MyWowchersFragment with the back-stack
                    // name equal to its tag.
                    if (getSupportFragmentManager().findFragmentByTag("LoginFragment") == null) {
                        MyWowchersFragment myWowchersFragment = new MyWowchersFragment();
                        transaction.addToBackStack("MyWowchersFragment");
                        transaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
                    } else {
                        LoginFragment login = (LoginFragment) getSupportFragmentManager()
                                .findFragmentByTag("MyWowchersFragment");
                        transaction.replace(R.id.container, login, "LoginFragment");
                    }
                    transaction.commit();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);

        // Makes the toolbar indicator match the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }

    public void enableViews(boolean enable) {
        // True switches to back-arrow mode. Both branches lock the drawer closed and hide the
        // drawer indicator.
        if (enable) {
            if ((getDealListFragment()) != null && (getDealListFragment()) instanceof DealsListFragment) {
                (getDealListFragment()).setSearchBorderLayoutPadding(0);
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Requires the back-button resource to be a bitmap drawable. It is scaled to a square
            // of back_button_size pixels on each side.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_login_back_button)).getBitmap();

            int size = (int) Utils.getValueFromDimen(this, R.dimen.back_button_size);
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
            // The flag keeps the click listener from being registered more than once. It is reset
            // when the views are disabled, so the next enable registers it again.
            if (!mToolBarNavigationListenerIsRegistered) {
                mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                mToolBarNavigationListenerIsRegistered = true;
            }
        } else {
            if ((getDealListFragment()) != null && (getDealListFragment()) instanceof DealsListFragment) {
                (getDealListFragment()).setSearchBorderLayoutPadding(12);
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            // Clears the back-arrow handler and marks it unregistered, so it is installed again on
            // the next enable.
            mDrawerToggle.setToolbarNavigationClickListener(null);
            mToolBarNavigationListenerIsRegistered = false;
            CategoriesDealUtility.tabClicked = true;
            CategoriesDealUtility.dealDetailedClickedFromSearch = false;
            mDrawerToggle.syncState();
        }
    }


    public void goToTodaysDealScreen() {
        drawerLayout.closeDrawers();
        // Runs the swap 250 ms after asking the drawer to close, rather than during the close.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    DealsListFragment dealListFragment = (DealsListFragment) getSupportFragmentManager()
                            .findFragmentByTag("DealsListFragment");

                    // Reuses the tagged DealsListFragment without adding a back-stack entry. A new
                    // instance is pushed under the name "DealsListFragment".
                    if (dealListFragment != null
                            && dealListFragment instanceof DealsListFragment) {
                        transaction.replace(R.id.container, dealListFragment,
                                "DealsListFragment");
                        if (dealListFragment
                                .isVisible())
                            (dealListFragment)
                                    .setSelectedTab();
                        (dealListFragment)
                                .notifyAdapter();
                    } else {
                        dealListFragment = (DealsListFragment) DealsListFragment
                                .instantiate(
                                        WowcherActivity.this,
                                        DealsListFragment.class
                                                .getName(), null);
                        (dealListFragment)
                                .setSelectedTab();
                        transaction.addToBackStack("DealsListFragment");
                        transaction.replace(R.id.container, dealListFragment,
                                "DealsListFragment");
                    }
                    // Allowing state loss lets a delayed commit go through even if the activity
                    // state has already been saved. Pending transactions are then run at once.
                    transaction.commitAllowingStateLoss();

                    getSupportFragmentManager().executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure, restarts from the splash screen and closes this activity.
                    Utils.goToSplashScreen(WowcherActivity.this);
                    finish();
                }
            }
        }, 250);
    }

    /**
     * Pops the back stack down to and including the entry named after each fragment's simple class
     * name, for every fragment except DealsListFragment. This relies on entries being named after
     * the class. An entry with no matching name pops nothing, and any exception is swallowed.
     */
    private void popupAllFragments() {

        try {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragmentList = fm.getFragments();

            for (int i = 0; i < fragmentList.size(); i++) {
                String tagName = fragmentList.get(i).getClass().getSimpleName();

                if (!fragmentList.get(i).getClass().getSimpleName()
                        .equalsIgnoreCase("DealsListFragment")) {
                    fm.popBackStack(tagName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            }
        } catch (Exception e) {
        }
    }

    public void goToPageHistory(final String subCategoryUrl, final CategoryNavigation travelSubCategoryFromDealDetailPage) {

        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            DealsListFragment dealListFragment = (DealsListFragment) getSupportFragmentManager()
                    .findFragmentByTag("DealsListFragment");

            if (dealListFragment != null
                    && dealListFragment instanceof DealsListFragment) {

                // Unlike goToTodaysDealScreen, this also pushes a back-stack entry when it reuses
                // the existing fragment.
                transaction.addToBackStack("DealsListFragment");
                transaction.replace(R.id.container, dealListFragment, "DealsListFragment");
                if (dealListFragment.isVisible())
                    dealListFragment.setSelectedTabForNewUi();

                dealListFragment.popAllFragments();
                dealListFragment.resetToHomePageView();
                dealListFragment.notifyAdapter();
            } else {
                dealListFragment = (DealsListFragment) DealsListFragment.instantiate(WowcherActivity.this, DealsListFragment.class.getName(), null);
                dealListFragment.setSelectedTab();
                transaction.addToBackStack("DealsListFragment");
                transaction.replace(R.id.container, dealListFragment, "DealsListFragment");
            }
            transaction.commitAllowingStateLoss();

            // Applies the transaction first, so the fragment is in place before its category is
            // updated.
            getSupportFragmentManager().executePendingTransactions();

            updateDealListCategory(dealListFragment, subCategoryUrl, travelSubCategoryFromDealDetailPage);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.goToSplashScreen(this);
            finish();
        }
    }

    public void updateDealListCategory(DealsListFragment fragment,
                                       final String subCategoryUrl, CategoryNavigation travelSubCategoryFromDealDetailPage) {
        // Resets the selected tab's subcategory state and reloads it. The tab view is found by the
        // id Utils.selectedTab, and its tag must be a CategoryDeals.
        if (fragment.mPager != null) {

            View view = (View) fragment.mPager.findViewById(Utils.selectedTab);
            if (view != null) {
                CategoryDeals categoryDealsObject = (CategoryDeals) view.getTag();
                if (categoryDealsObject != null) {
                    categoryDealsObject.subCategoryTitleStr = "";
                    categoryDealsObject.subCategoryUrl = subCategoryUrl;
                    categoryDealsObject.subCategoryPosition = 0;

                    categoryDealsObject.isFirstTime = true;
                    categoryDealsObject.isTravelCategoryCreated = false;

                    categoryDealsObject.subCategoryDeeplink = CategoriesDealUtility.subCategoryNameDeeplink;
                    if (travelSubCategoryFromDealDetailPage != null) {
                        categoryDealsObject.travelSubCategoryFromDealDetailPage = travelSubCategoryFromDealDetailPage;
                    } else {
                        categoryDealsObject.travelSubCategoryFromDealDetailPage = null;
                    }
                    // Remove the filter header when no subcategory url is given.
                    if (!subCategoryUrl.isEmpty()) {
                        categoryDealsObject.initializeFilter();
                    } else {
                        categoryDealsObject.removeFilterHeader();
                    }

                    categoryDealsObject.executeCategoryTaskFirst();
                }
            }
        } else {
            // Without a pager, only the shared adapter is notified to refresh.
            if (DealsListFragment.mPagerAdapter != null) {
                DealsListFragment.mPagerAdapter.notifyDataSetChanged();
            }
        }
        // The horizontal deals strip is refreshed only when the shopping tab or the local tab is
        // selected.
        if (Utils.selectedTab == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY) || Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(this).getShortName())) {
            HorizontalScrollDealsViewController.getInstance(this).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
        }
    }


    public void initializeMenuItems() {
        whatsAppIcon = findViewById(R.id.whatsAppIconFloating);
        preferences = getSharedPreferences(Constants.DIRECTORY, Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    // this method returns the local tab index
    public int getLocalTabIndex() {
        int position = Utils.getIndexByProperty(Utils.getSelectedLocation(this).getShortName());
        return position;
    }

    // fallback to local tab on failure of search&deeplink calls.
    public void redirectToLocalOnSearchFailure() {
        try {
            // update flag to show my deals  data.
            CategoriesDealUtility.showDealsTab = true;

            // Remove subcategory related deeplink.
            CategoriesDealUtility.subCategoryNameDeeplink = null;
            CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
            CategoriesDealUtility.selectedShortNameForDeeplink = null;
            // select the local tab.
            Utils.selectedTab = getLocalTabIndex();
            goToTodaysDealScreen();
            // goToTodaysDealScreen is delayed by 250 ms, so this view reset runs before the
            // fragment swap.
            enableViews(false);
        } catch (Exception ex) {

        }
    }


    public void performForceUpgrade() {

        ServerCommunicator server = new ServerCommunicator(this, this);
        HashMap<String, String> postNameValuePair = new HashMap<>();
        server.makeGetRequest(Constants.URL_FORCE_UPGRADE, this, postNameValuePair, 100027, ForceUpgradeResponse.class);

    }

    public void onFinishPerformForceUpgrade(ForceUpgradeResponse forceUpdateObject, int flowId) {
        // A dialog is considered only when flowId is 200. Title and message each fall back to
        // their string resource on their own.
        if (forceUpdateObject != null && flowId == 200) {

            String title, message;

            if (forceUpdateObject.getForceUpgrade() != null) {
                if (forceUpdateObject.getForceUpgrade().getMessage() != null) {
                    message = forceUpdateObject.getForceUpgrade().getMessage();
                } else {
                    message = getResources().getString(R.string.force_upgrade_message);
                }

                if (forceUpdateObject.getForceUpgrade().getTitle() != null) {
                    title = forceUpdateObject.getForceUpgrade().getTitle();
                } else {
                    title = getResources().getString(R.string.force_upgrade_title);
                }

            } else {
                title = getResources().getString(R.string.force_upgrade_title);
                message = getResources().getString(R.string.force_upgrade_message);
            }

            // Stays 0 if the versionName does not parse as a float, for example "5.2.1". A min
            // version then compares as newer, and the dialog is shown.
            float applicationVersion = 0;

            try {
                applicationVersion = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The comparison needs both currentVersion and minimumSupportedVersion to be present,
            // although only the minimum is read.
            if (forceUpdateObject.getCurrentVersion() != null && forceUpdateObject.getMinimumSupportedVersion() != null) {
                // compare app versions with forceupgrade versions
                MinimumSupportedVersion minimumSupportedVersion = forceUpdateObject.getMinimumSupportedVersion();

                try {
                    if (minimumSupportedVersion.getMajorVersion() != null && minimumSupportedVersion.getMinorVersion() != null) {
                        // compare 2 mobile app versions
                        String minAppVersion = minimumSupportedVersion.getMajorVersion() + "." + minimumSupportedVersion.getMinorVersion();
                        // Going through a float drops trailing zeros. A versionName of "4.10"
                        // becomes "4.1", which is then compared with, say, "4.3".
                        String curAppVersion = String.valueOf(applicationVersion);
                        int forceUpgradeAppVersion = ComparableVersion.compare(minAppVersion, curAppVersion);

                        // show alert dialog if the app is older than the minimum supported version
                        if (forceUpgradeAppVersion > 0) {
                            showAlertDialog(title, message);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public void showAlertDialog(String title, String message) {

        // Shows at most one dialog at a time. A second call while one is showing does nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            // Not cancelable, so back and outside taps cannot close it. Only the upgrade button
            // can.
            builder.setCancelable(false);
            builder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    String appPackageName = getPackageName();
                    try {
                        // Tries the store app's market URI first. It falls back to the web page
                        // when no activity handles that scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        }

    }


}
