package com.caldetec.wowcher.ui;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.model.checkout.Deal;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack {


    /**
     * Each request code is distinct, so onActivityResult can tell which screen returned.
     */
    private static final int REQUEST_EXISTING_USER_LOGIN = 2222;


    private static final int REQUEST_VOUCHERS_LOGIN = 1101;
    private static final int REQUEST_CHECKOUT_FROM_YOUR_ORDER_SCREEN = 2;
    private static final int REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN = 1002;
    private static final int REQUEST_FOR_CHECKOUT = 1003;

    /**
     * These flags are static, so they are shared by every instance of this activity.
     * isDrawerOpened is read by onBackPressed to decide whether back closes the drawer.
     */
    public static boolean isDailyEmailShown;
    public static boolean isDrawerOpened;
    public DrawerLayout drawerLayout;
    private GoogleOneTapController googleOneTapController;
    private RelativeLayout logoutLayout;
    private Context mContext;
    private Bundle vouchersData;

    /**
     * Created during construction, so delayed runnables run on the thread that built the activity.
     */
    private Handler mHandler = new Handler();

    private void processCheckout() {
        // The flow count starts at 0 on every call. The progress dialog is hidden on both
        // completion and failure.
        CheckoutController.getInstance(mContext).setFlowIdentifier(REQUEST_FOR_CHECKOUT).setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int taskIdentifier) {
                Checkout checkoutObj = CheckoutController.getInstance(mContext).getCheckoutObj();
                if (checkoutObj == null || checkoutObj.getDeals() == null || checkoutObj.getDeals().size() <= 0) {
                    Intent intent1 = new Intent(mContext, EmptyBasketActivity.class);
                    startActivityForResult(intent1, REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
                } else {
                    // A basket whose only deal is the VIP subscription deal is treated like an
                    // empty basket. For example, a basket with one deal whose id equals the VIP
                    // deal id opens the empty basket screen, not the order screen.
                    if (checkoutObj.getDeals().size() == 1 && isCheckoutObjContainVipDeal(checkoutObj)){
                        Intent intent1 = new Intent(mContext, EmptyBasketActivity.class);
                        startActivityForResult(intent1, REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
                    }else {
                        Intent intent1 = new Intent(mContext, YourOrderActivity.class);
                        startActivityForResult(intent1, REQUEST_CHECKOUT_FROM_YOUR_ORDER_SCREEN);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Object response, int taskIdentifier) {
                // Only an auth failure logs the user out and opens the empty basket screen. Any
                // other failure just hides the progress dialog.
                if (response instanceof AuthFailureError) {
                    Constants.wowcherActivityInstance.executeLogoutTask(true);
                    Intent intent1 = new Intent(mContext, EmptyBasketActivity.class);
                    startActivityForResult(intent1, REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
                }
                hideProgressDialog();
            }

        });
    }



    /**
     * Returns true only when the VIP details carry both a product id and a deal id and at least
     * one basket deal has that deal id. A null checkout, null details, a missing id or an empty
     * deal list all give false.
     */
    public boolean isCheckoutObjContainVipDeal(Checkout checkoutObject){
         if (checkoutObject != null && checkoutObject.getVipSubscriptionDetails() != null){
             if (checkoutObject.getVipSubscriptionDetails().getProductId() != null && checkoutObject.getVipSubscriptionDetails().getDealId() != null) {
                 if (checkoutObject.getDeals() != null && !checkoutObject.getDeals().isEmpty()) {
                     for (Deal deal : checkoutObject.getDeals()) {
                         // The boxed deal id is unboxed with intValue, so ids are compared as
                         // numbers rather than as object references. For example, a VIP deal id of
                         // 42 matches a basket deal whose id is 42.
                         if (deal.getId() == checkoutObject.getVipSubscriptionDetails().getDealId().intValue()) {
                             return true;
                         }
                     }
                 }
             }
         }
         return false;
    }


    /**
     * An open profile, category or notification tab means false even when the deals list is
     * visible. Otherwise the deals list has to be both visible and the top fragment.
     */
    public boolean isDeallistFragmentVisible() {
        DealsListFragment dealFragmentVisibility = getDealListFragment();
        Fragment fragmentCurrentVisible = getCurrentTopFragment(getSupportFragmentManager());
        if ((getProfileFragment() != null && getProfileFragment().isVisible())
                || (getCategoryFragment() != null && getCategoryFragment().isVisible())
                || (getNotificationFragment() != null && getNotificationFragment().isVisible())) {
            return false;
        } else {
            return dealFragmentVisibility != null && dealFragmentVisibility.isVisible() && fragmentCurrentVisible != null && fragmentCurrentVisible instanceof DealsListFragment;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("OnBackPressed", "OnBackPressed");
        // The order of these checks sets the priority. An open location overlay is dismissed
        // first, then an open drawer is closed, and only after that does back touch the fragment
        // stack.
        if (null != DealsListFragment.translucentLocationLayout && DealsListFragment.translucentLocationLayout.getVisibility() == View.VISIBLE) {
            DealsListFragment.translucentLocationLayout.setVisibility(View.GONE);

        } else if (isDrawerOpened) {
            drawerLayout.closeDrawers();

        } else {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            DealsListFragment dealFragment = getDealListFragment();
            Fragment fragmentCurrent = getCurrentTopFragment(getSupportFragmentManager());
            // The app exits only when every condition holds: the search and suggestion overlays
            // are hidden, the location layout exists and is hidden, and the deals list is both
            // visible and the top fragment. If the static location layout is null, this branch is
            // never taken and back falls through to the branches below.
            if (findViewById(R.id.searchTranslucentViewLyt).getVisibility() != View.VISIBLE && findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() != View.VISIBLE &&
                    null != DealsListFragment.translucentLocationLayout && DealsListFragment.translucentLocationLayout.getVisibility() != View.VISIBLE &&
                    getDealListFragment() != null && getDealListFragment().isVisible() &&
                    fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment) {

                exitApp();
            } else if ((getCategoryFragment() != null && getCategoryFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                    || (getProfileFragment() != null && getProfileFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)
                    || (getNotificationFragment() != null && getNotificationFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)) {

                setBottomNavSelection(0,false, true);

            } else if (findViewById(R.id.searchTranslucentViewLyt).getVisibility() != View.VISIBLE && findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() != View.VISIBLE) {
                if ((getCategoryFragment() != null && getCategoryFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                        || (getDealListFragment() != null && getDealListFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                        || (getProfileFragment() != null && getProfileFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)
                        || (getNotificationFragment() != null && getNotificationFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)) {

                    if (dealFragment != null) {
                        dealFragment.showActionBarItems();
                        dealFragment.resetSearchFields();
                        dealFragment.initializeHomeActionBar();
                        enableViews(false);
                    }

                } else if (getDetailFragment() != null && getDetailFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof NewDealDetailFragment) {
                    dealFragment.setSearchBorderLayoutPadding(0);
                    super.onBackPressed();
                    // Stops detail browse abandon timer
                    BrowseAbandonTimerTask.getInstance().stopTimer();

                    // An inclusive pop removes the named detail entry and everything above it. The
                    // fragment that is on top afterwards decides which action bar, tab and bottom
                    // navigation state is restored below.
                    getSupportFragmentManager().popBackStackImmediate("NewDealDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Fragment currentFragmentCustom = getCurrentTopFragment(getSupportFragmentManager());
                    if (getDealListFragment() != null && getDealListFragment().isVisible() && currentFragmentCustom != null && currentFragmentCustom instanceof DealsListFragment) {
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            enableViews(false);
                            showBottomNavigation();
                            showRAFPopup();
                            showRAFLoggedInPopup();
                            showCategoryTimerLayout(false);
                        }
                    } else if (currentFragmentCustom != null && currentFragmentCustom instanceof WishlistFragment) {
                        if (dealFragment != null) {
                            dealFragment.hideActionBarItems();
                            enableViews(true);
                            showBottomNavigation();
                            dealFragment.unselectTabs();
                            hideCategoryTimerLayout();
                        }
                    } else if (currentFragmentCustom != null && currentFragmentCustom instanceof MyWowchersFragment) {
                        if (dealFragment != null) {
                            dealFragment.hideActionBarItems();
                            enableViews(true);
                            showBottomNavigation();
                            dealFragment.unselectTabs();
                            hideCategoryTimerLayout();
                            hideTabLayout();
                            hideShowReview(true);
                            MyWowchersFragment myWowchersFragment = getMyWowchersFragment();
                            if (myWowchersFragment != null) {
                                myWowchersFragment.setUpActionBar(getLayoutInflater());
                            }
                        }
                    } else if (currentFragmentCustom != null && currentFragmentCustom instanceof SearchResultsFragment) {
                        dealFragment.unselectTabs();
                    } else if (dealFragment != null && getMyWowchersFragment() != null && getMyWowchersFragment().isVisible()) {
                        dealFragment.hideActionBarItems();
                        enableViews(true);
                        showBottomNavigation();
                        dealFragment.unselectTabs();
                        hideCategoryTimerLayout();
                        hideTabLayout();
                        hideShowReview(true);
                        MyWowchersFragment myWowchersFragment = getMyWowchersFragment();
                        if (myWowchersFragment != null) {
                            myWowchersFragment.setUpActionBar(getLayoutInflater());
                        }
                    }

                } else if (getWishlistFragment() != null && getWishlistFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof WishlistFragment) {
                    // The inclusive pop removes the wishlist and anything stacked above it. The
                    // adapter is notified before the new top fragment is inspected.
                    getSupportFragmentManager().popBackStackImmediate("WishlistFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    notifyAdapterChange(getWishlistFragment());
                    Fragment currentWishListFragment = getCurrentTopFragment(getSupportFragmentManager());
                    if (getDetailFragment() != null && getDetailFragment().isVisible() && currentWishListFragment != null && currentWishListFragment instanceof NewDealDetailFragment) {
                        // Here we are reinitializing the DealDetailFragment if it was popup on dealDetail over wishList.
                        ((NewDealDetailFragment) currentWishListFragment).reInitializeView();
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            enableViews(true);
                            CategoriesDealUtility.showDealsTab = true;
                            dealFragment.setSelectedTab();
                            hideBottomNavigation();
                        }
                    }  else if (getSearchFragment() != null && getSearchFragment().isVisible() && currentWishListFragment != null && currentWishListFragment instanceof SearchResultsFragment) {
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            enableViews(true);
                            dealFragment.unselectTabs();
                        }
                    } else if ((getProfileFragment() != null && getProfileFragment().isVisible())
                            || (getNotificationFragment() != null && getNotificationFragment().isVisible())
                            || (getCategoryFragment() != null && getCategoryFragment().isVisible())) {
                        dealFragment.showActionBarItems();
                        dealFragment.resetSearchFields();
                        dealFragment.initializeHomeActionBar();
                        enableViews(false);
                        showBottomNavigation();
                        dealFragment.hideTab();
                        dealFragment.setSearchBorderLayoutPadding(12);
                    } else if (getDealListFragment() != null && getDealListFragment().isVisible() && currentWishListFragment != null && currentWishListFragment instanceof DealsListFragment) {
                        dealFragment.showActionBarItems();
                        dealFragment.resetSearchFields();
                        dealFragment.initializeHomeActionBar();
                        enableViews(false);
                        CategoriesDealUtility.showDealsTab = true;
                        dealFragment.setSelectedTab();
                        showBottomNavigation();
                        showRAFPopup();
                        showRAFLoggedInPopup();
                    } else if (getGhostFragment() != null && getGhostFragment().isVisible()) {
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            enableViews(true);
                            hideBottomNavigation();
                        }
                    } else if(fragmentList != null){
                        dealFragment.hideCategoryTabNewUi();
                    }

                } else if (getSearchFragment() != null && getSearchFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof SearchResultsFragment) {
                    // After popping search results, the top fragment is read again. A detail
                    // screen underneath is re-initialised with the bottom navigation hidden;
                    // otherwise the bottom navigation is shown.
                    getSupportFragmentManager().popBackStackImmediate("SearchResultsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentCurrent = getCurrentTopFragment(getSupportFragmentManager());
                    if (getDetailFragment() != null && getDetailFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof NewDealDetailFragment) {
                        ((NewDealDetailFragment) fragmentCurrent).reInitializeView();
                        enableViews(true);
                        hideBottomNavigation();
                    } else if (dealFragment != null) {
                        enableViews(false);
                        showBottomNavigation();
                    }
                    if (dealFragment != null) {
                        dealFragment.showActionBarItems();
                        dealFragment.resetSearchFields();
                        dealFragment.initializeHomeActionBar();
                        CategoriesDealUtility.showDealsTab = true;
                        dealFragment.setSelectedTab();
                    }
                } else {
                    if (null != getGhostFragment() && getGhostFragment().isVisible()) {
                        if (null != dealFragment) {
                            dealFragment.highlightSelectedTabs();
                        }
                    }
                    // Leaving refer-a-friend resets the bottom navigation to index 0, but only
                    // when the profile screen is not the one left visible.
                    if (getReferFriendFragment() != null && getReferFriendFragment().isVisible()) {
                        super.onBackPressed();
                        if (getProfileFragment() == null || !getProfileFragment().isVisible()) {
                            setBottomNavSelection(0, true,false);
                        }
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            handleBottomNavigationVisibility(false);
                            enableViews(false);
                        }
                    } else if (getMyWowchersFragment() != null && getMyWowchersFragment().isVisible() && getBannerFragment() != null && getBannerFragment().isVisible()) {
                        setBottomNavSelection(0, false,false);
                    } else {
                        super.onBackPressed();
                        if (dealFragment != null) {
                            dealFragment.showActionBarItems();
                            dealFragment.resetSearchFields();
                            dealFragment.initializeHomeActionBar();
                            handleBottomNavigationVisibility(false);
                            enableViews(false);
                        }
                    }
                }
            } else if (fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment) {
                if (dealFragment != null) {
                    dealFragment.showActionBarItems();
                    dealFragment.resetSearchFields();
                    dealFragment.initializeHomeActionBar();
                    enableViews(false);
                }
            } else {
                if (dealFragment != null) {
                    dealFragment.showActionBarItems();
                    dealFragment.resetSearchFields();
                    dealFragment.initializeHomeActionBar();
                    enableViews(true);
                }
            }


            // Whichever list ends up visible after the back handling has its adapter refreshed.
            // Ghost takes priority over search, and search over the deals list.
            if (getGhostFragment() != null && getGhostFragment().isVisible()) {
                hideCategoryTimerLayout();
                notifyAdapterChange(getGhostFragment());
            } else if (getSearchFragment() != null && getSearchFragment().isVisible()) {

                hideCategoryTimerLayout();
                notifyAdapterChange(getSearchFragment());

            } else if ((getDealListFragment() != null && getDealListFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment || (getDealListFragment() != null && getDealListFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof NewDealDetailFragment) {
                notifyAdapterChange(getDealListFragment());
            }
        }
    }


    public void setTodayDeal() {
        enableViews(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The deals list is created only once and found again by its tag. On the first call,
        // executePendingTransactions attaches it before Utils.selectedTab is set.
        if (getSupportFragmentManager().findFragmentByTag("DealsListFragment") == null) {
            final DealsListFragment fragment = (DealsListFragment) Fragment.instantiate(this,
                    DealsListFragment.class.getName(), null);
            ft.addToBackStack("DealsListFragment");
            ft.replace(R.id.container, fragment, "DealsListFragment");
            ft.commit();
            fragment.setRetainInstance(true);
            getSupportFragmentManager().executePendingTransactions();
            Utils.selectedTab = getLocalTabIndex();

        } else {
            // Later calls reuse the existing instance instead of creating a new one, and then
            // clear its search fields.
            final DealsListFragment dealsListFragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            ft.addToBackStack("DealsListFragment");
            fm.beginTransaction().replace(R.id.container, dealsListFragment).commit();
            dealsListFragment.resetSearchFields();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // These result checks are separate ifs, not else-ifs, so one result can trigger several of
        // them. The codes inside the following block are acted on only when data is non-null and
        // the result code is non-zero.
        if (resultCode == 1111) {
            Log.e("LoginCode","Success");
            if(Utils.isUserloggedIn(this)) {
                HorizontalScrollDealsViewController.getInstance(this).executeBuyAgainDealsTask();
            }
        }
        if (data != null && resultCode != 0) {
            if (resultCode == 1001) {
                finish();
            }

            if (resultCode == 1105) {
                isDailyEmailShown = true;
            }
            if (resultCode == 1102) {
                finish();
            }

            if (requestCode == 1108) {
                WowcherLocationManager.getInstance().onActivityResult(requestCode, resultCode, data);

            }
        }

        // The one-tap sign-in result is passed on whatever the result code is, and data may be
        // null here.
        if(requestCode == 1114){
            googleOneTapController.handleSignInResult(data);
        }

        // Either of these codes returns to the home tab. The promo code dialog is shown only when
        // the result carries the showPromocode extra, and its static flag is then reset.
        if (resultCode == 1109 || resultCode == 12122) {
            setBottomNavSelection(0, false,false);
            if (data != null) {
                if (data.getBooleanExtra("showPromocode", false)) {
                    showPromoCodeDialog();
                    DailyEmailActivity.isShowPromocode = false;
                }
            }
        }

        // Any login result except 110 ends up here. A logged-in user is taken to the vouchers
        // screen; otherwise the pending voucher bundle is cleared so it cannot be applied to a
        // later visit.
        if (requestCode == REQUEST_VOUCHERS_LOGIN && resultCode != 110) {
            if (Utils.isUserloggedIn(this)) {
                redirectToMyWowchers();
            } else {
                setMyVouchersData(null);
            }
        }

    }

    public void redirectToMyWowchers() {
        drawerLayout.closeDrawers();


        Utils.setUserNavigatesToMyWowchersAfterPurchase(getApplicationContext(), false);
        Utils.showLoyaltyPopup = false;
        //Getting delay for drawer open or close.
        mHandler.postDelayed(new Runnable() {
            public void run() {

                boolean redirectToHome = false;
                // FRIA loyalty email Checking
                if (Constants.IS_FRIA && Utils.isUserloggedIn(getApplicationContext())) {
                    String loggedInEmail = Utils.getUserName(WowcherActivity.this);
                    String friaEmail = Prefs.getPreferences(WowcherActivity.this, "PREF_FRIA_EMAIL", "");

                    if (!loggedInEmail.equalsIgnoreCase(friaEmail)) {
                        redirectToHome = true;
                    } else {
                        Constants.IS_FRIA_WEBLOYALTY = true;
                    }
                }

                if (Utils.isUserloggedIn(getApplicationContext()) && !redirectToHome) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    LoginFragment.isCancelled = false;
                    final MyWowchersFragment fragment = (MyWowchersFragment) Fragment.instantiate(WowcherActivity.this,
                            MyWowchersFragment.class.getName(), null);
                    ft.addToBackStack("MyWowchersFragment");
                    ft.replace(R.id.container, fragment, "MyWowchersFragment");
                    ft.commit();
                    if (vouchersData != null) {
                        // The arguments are attached before executePendingTransactions actually
                        // runs the transaction, so the fragment has them when it is created.
                        fragment.setArguments(vouchersData);
                    }
                    // The voucher bundle is used only once; clearing it here stops a later
                    // redirect from reusing it.
                    setMyVouchersData(null);
                    fragment.setRetainInstance(true);
                    getSupportFragmentManager().executePendingTransactions();

                    //Changed FRIA flag here - IMPORTANT
                    Constants.IS_FRIA = false;

                } else {
                    if (vouchersData != null) {
                        Intent in = new Intent(WowcherActivity.this, ExistingUserLoginActivity.class);
                        in.putExtra("fromDrawer", true);
                        // The login is started with REQUEST_VOUCHERS_LOGIN so that
                        // onActivityResult sends a successful login back to redirectToMyWowchers.
                        in.putExtra("requestLogin", REQUEST_VOUCHERS_LOGIN);
                        startActivityForResult(in, REQUEST_VOUCHERS_LOGIN);

                    } else {
                        Intent in = new Intent(WowcherActivity.this, ExistingUserLoginActivity.class);
                        in.putExtra("fromDrawer", true);
                        in.putExtra("requestLogin", REQUEST_VOUCHERS_LOGIN);
                        startActivityForResult(in, REQUEST_VOUCHERS_LOGIN);
                    }
                }
            }
        }, 250);
    }

    public void setMyVouchersData(Bundle data) {
        vouchersData = data;
    }

    // Redirecting user to login screen or logout screen as per condition - From Menu drawer
    private void performLogin() {
        // A logged-out user is sent to login after the drawer has had time to close; a logged-in
        // user sees the logout layout instead.
        if (!Utils.isUserloggedIn(getApplicationContext())) {
            drawerLayout.closeDrawers();
            //Getting delay for drawer open or close.
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    Intent i = new Intent(WowcherActivity.this, ExistingUserLoginActivity.class);
                    i.putExtra("fromDrawer", true);
                    startActivityForResult(i, REQUEST_EXISTING_USER_LOGIN);
                }
            }, 250);
        } else {
            logoutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads a JSON string list stored under the given key in the default preferences. A missing
     * key gives a null string, and Gson returns null for it rather than an empty list.
     */
    public ArrayList<String> getArrayList(String index) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = preferences.getString(index, null);
        // The anonymous subclass captures the generic type, so Gson builds an ArrayList of String
        // instead of a raw list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

}
