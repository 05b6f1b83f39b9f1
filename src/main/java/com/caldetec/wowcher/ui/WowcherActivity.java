/*
 * Runs the main screen: one container whose fragment is swapped by a five-position bottom bar, by
 * launch and new-intent extras, and by deep-link callbacks. onCreate reads extras left by
 * deep-link parsing to pick the first fragment and one follow-up flow, then starts network calls
 * whose replies come back through onSuccess and onFailure, keyed by request code. State is shared
 * through static fields here and on Utils, Constants, CategoriesDealUtility and DealsListFragment.
 * Back-stack entries are named with each fragment's tag, which getCurrentTopFragment and
 * onBackPressed use to choose between exiting, popping and restoring the deal list's action bar.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.caldetec.wowcher.appreview.AppRator;
import com.caldetec.wowcher.async.FetchStaticPagesUrl;
import com.caldetec.wowcher.controllers.ApplinkCallBack;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.GiftingController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.databinding.BottomNavLayoutBinding;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.TargetManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.slidingtabs.PagerSlidingTabStrip;
import com.lotame.android.CrowdControl;
import com.usebutton.merchant.ButtonMerchant;
import com.usebutton.merchant.PostInstallIntentListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.Toast;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.CategoryTimer;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.newUi.NotificationFragment;
import com.caldetec.wowcher.newUi.ProfileFragment;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.ForceUpgradeResponse;
import com.caldetec.wowcher.model.MinimumSupportedVersion;
import com.caldetec.wowcher.model.checkout.Checkout;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CheckoutController;
import com.caldetec.wowcher.util.ComparableVersion;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import java.util.HashMap;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.newUi.ReferFriendFragment;
import com.caldetec.wowcher.ui.vipsubscription.view.MySubscriptionFragment;
import com.google.android.exoplayer2.util.Util;
import java.util.Date;
import android.preference.PreferenceManager;
import com.android.volley.AuthFailureError;
import com.caldetec.wowcher.model.checkout.Deal;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import android.os.AsyncTask;
import com.caldetec.wowcher.async.SpecialPageDealsTask;
import com.caldetec.wowcher.model.Service;
import com.caldetec.wowcher.net.RestfulHandler;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.SpecialPageFragementDealUtility;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import com.caldetec.wowcher.controllers.MgEventsApiController;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Map;
import java.util.Objects;
import org.json.JSONObject;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import com.caldetec.wowcher.controllers.EverGreenApiController;
import com.caldetec.wowcher.controllers.EverGreenApiListener;
import com.caldetec.wowcher.dynamicpermissions.PermissionResult;
import com.caldetec.wowcher.dynamicpermissions.PermissionUtils;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.ui.databinding.PopupWelcomeRafBinding;
import com.caldetec.wowcher.ui.databinding.RafLoggedInUserWelcomePopupBinding;
import com.caldetec.wowcher.ui.databinding.TtdIeMessageBinding;
import com.caldetec.wowcher.util.AppLinkHandler;
import com.caldetec.wowcher.util.AppLinkNavigation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import wlsbanners.magil.webloyalty.com.wlsbannerlib.ShowBannerFragment;

/**
 * ServerCommunicator requests made with this activity as the listener (force upgrade, recommended
 * deals, category timer) return through onSuccess and onFailure below. GoogleSignInResonseListener
 * receives the one-tap result in googleSignInResponseReceiver, and ApplinkCallBack receives the
 * intent that AppLinkHandler resolves for handleAppLink.
 */
public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack{

    /**
     * Passed as the client id to the CrowdControl constructor in onCreate; the HTTPS client is
     * built only when Constants.FIVE_PM is not 1.
     */
    private static final int CLIENT_ID =16929;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    /**
     * Static flag shared with other screens. setBottomNavSelection skips re-selecting the deal
     * list tab while it is true, and onDrawerOpened resets it to false.
     */
    public static boolean locationChanged = false;
    private static final String URL_TO_LOAD = "urlToLoad";

    public static boolean newsfeedAvailable = false;

    /**
     * Set to "on" in onCreate and to null in onDestroy, so while it is non-null an instance has
     * been created and not yet destroyed; it is public static so it can be read without a
     * reference to the activity.
     */
    public static String app_killed;
    /**
     * Starts true for each process; applicationdidenterbackground sets it true again when onStop
     * runs while the window has no focus. No code in this class sets it to false.
     */
    public static boolean isAppWentToBg = true;
    /**
     * One-shot per launch: the first deal detail shown calls Appirater.appLaunched and clears it.
     */
    public static boolean showAppirater = true;
    /**
     * Read and cleared in onWindowFocusChanged: when it is set and focus is lost, isWindowFocused
     * is forced back to true, so the following onStop does not mark the app as gone to background.
     */
    public static boolean isBackPressed;
    /**
     * Kept in step by the drawer toggle's onDrawerOpened and onDrawerClosed; onBackPressed closes
     * the drawer first while it is true.
     */
    public static boolean isDrawerOpened;
    public static boolean isShowVipFilterOffToolTip;
    public static boolean isShowVipFilterOnToolTip;
    /**
     * Mirrors the last onWindowFocusChanged value, except for the back-press case above;
     * applicationdidenterbackground reads it during onStop.
     */
    public static boolean isWindowFocused;


    /**
     * Log tag for the AppsFlyer conversion and deep-link callbacks and for
     * setDailyMailVisibilityForNonFRIAFirstLaunc.
     */
    String LOG_TAG = "AppsFlyerWowActivity";

    private static final String TAG = "NotificationPermission";


    /**
     * Read when the drawer closes: while true, and the login screen is neither cancelled nor in
     * front, onDrawerClosed puts MyWowchersFragment, or the existing LoginFragment, back into the
     * container.
     */
    public static boolean isMyWowcherPageVisible = false;
    public static boolean isSubscriptionScreenVisible =false; 
    /**
     * Force-upgrade dialog. showAlertDialog returns early while this one is showing, so repeated
     * force-upgrade replies (from onCreate and from each resume after a pause) never stack a
     * second dialog.
     */
    public AlertDialog alertDialog;
    /**
     * searchQuery, searchTag, searchLabel and searchLocation are filled from the launch intent
     * when start_fragment is SearchResultsFragment. onCreate passes them to DealsListFragment, and
     * switchToSearchResultsPage uses them once, then clears query, tag and label.
     */
    private String searchQuery = null;
    private String searchTag = null;
    public String searchLabel = null;
    private String searchLocation = null;

    /**
     * Promo-code toast dialog from showPromoCodeDialog; closePromocodeDialog dismisses it after 20
     * s, and also in onPause and onStop.
     */
    private AlertDialog alertDialogPromocode;

    private boolean isShowTitle = false;
    /**
     * Copied into the deal detail arguments as "isDeepLinkId" by navigateToDetail.
     */
    private boolean isFromDeeplink = false;
    /**
     * Last position passed to setBottomNavSelection, restore calls and the cart position included;
     * public so fragments can read which tab was last chosen.
     */
    public int bottomNavSelectedPosition = 0;
    private Context mContext;

    /**
     * Deal id for the next navigateToDetail, set by redirectToDealDetail just before it navigates.
     */
    private String dealID = null;

    private String categoriesTitle = null;

    /**
     * ghostCategory, ghostLabel, ghostLocation and isHidden come from the launch intent or from
     * appLinkGhostRedirection; switchToGhostLocationDealPage turns them into fragment arguments.
     * They are not cleared afterwards, so a later call reuses the last values.
     */
    private String ghostCategory = null;

    private String ghostLabel = null;
    private String ghostLocation;
    /**
     * Deal ids for a ghost deal page. When this list is present and not empty it is used instead
     * of the category fields; when it is missing or empty, onCreate reads the category, label and
     * isHidden extras instead.
     */
    private ArrayList<Integer> dealIdList = null;
    private String guidePageUrl = null;

    /**
     * Raw "isHidden" extra kept as a String for ghost-page arguments; onCreate's local boolean of
     * the same name is a separate value parsed from the "CategoryName" route.
     */
    private String isHidden = null;

    public static boolean isDailyEmailShown = false;

    private boolean isPasswordOrEmailChanged;
	/**
	 * Day-precision format used by the push primer. Formatting "now" and parsing it back truncates
	 * it to midnight, so the stored and current values differ by whole days: a value saved on day
	 * 1 and checked on day 8 gives 7 days.
	 */
	private SimpleDateFormat sDF = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Second-precision format used by the location primer counters; those compare elapsed time in
	 * hours against 24.
	 */
	private SimpleDateFormat sDF2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private String specialPageTitle = null;

    private String specialPageUrl = null;


    /**
     * Visibility of the category tab strip decides whether setupCategoryTimer saves the timer to
     * preferences and shows it; hideTabLayout and showTabLayout toggle it together with the TTD
     * banner.
     */
    private RelativeLayout layoutTab;
    private ImageView ivTTDBanner;
    private RelativeLayout whatsAppIcon;
    /**
     * Guards enableViews(true) so the toolbar navigation click listener is registered only once;
     * enableViews(false) removes the listener and resets this flag.
     */
    private boolean mToolBarNavigationListenerIsRegistered;
    /**
     * Set in onPause and never cleared, so every onResume after the first pause runs
     * performForceUpgrade again, while the very first onResume relies on the check already started
     * in onCreate.
     */
    private boolean onPauseCalled =false;

    public static boolean isPaymentPageVisible = false;
    /**
     * True while a checkout app-link is fetching its basket and running checkout; both callbacks
     * in redirectToCheckout reset it.
     */
    public boolean isCheckoutApplinkFlow = false;
    /**
     * Created only by showGoogleOneTap when its conditions hold; onActivityResult passes results
     * for request code 1114 to it.
     */
    private GoogleOneTapController googleOneTapController;

    public BottomNavLayoutBinding binding;
    private LinearLayout categoryTimerLayout;
    private String className;

    /**
     * Measured height of the bottom bar in pixels, filled by the first global layout pass;
     * getBottomNavigationHeight returns 0 until then.
     */
    private int bottomNavigationHeight;
    /**
     * Request to reload recommended deals. It is set for launches from the splash screen and when
     * a TTD location change moves the country; onResume clears it and calls
     * executeGetRecommendedDealsTask.
     */
    public boolean callR4uApi;
    /**
     * At most one countdown runs at a time: setupCategoryTimer cancels the previous timer before
     * starting a new one, and onDestroy cancels it and sets it to null.
     */
    private CountDownTimer categoryCountDownTimer;
    /**
     * CrowdControl client, null when Constants.FIVE_PM is 1 or when its construction throws;
     * onStart starts its session only when it is non-null.
     */
    private CrowdControl ccHttps;
    /**
     * Editor of the preferences file opened in initializeMenuItems; onPause writes the pause time
     * under "time" through it, and calculateTimeDifference reads that value back.
     */
    private SharedPreferences.Editor editor;
    private RelativeLayout logoutLayout;
    private Typeface menuTypface;
    private String messageId;
    private SharedPreferences preferences;
    /**
     * Handler holding the 20-second auto-close of the promo-code dialog; onPause and onStop clear
     * its pending callbacks.
     */
    private Handler promocodeDialogHandle;
    private PagerSlidingTabStrip slidingTabs;
    private Toolbar toolbar;
    private TextView txtTimerCategoryPromocode;
    private TextView txtTimerDays;
    private TextView txtTimerHours;
    private TextView txtTimerMinutes;
    private TextView txtTimerSeconds;
    /**
     * One-shot arguments for MyWowchersFragment: openMyWowchersFragment and redirectToMyWowchers
     * attach them to the new fragment, then clear them through setMyVouchersData(null).
     */
    private Bundle vouchersData;
    /**
     * Last dialog opened by showProgressDialog; hideProgressDialog dismisses it only if it is
     * showing, so extra hide calls do nothing.
     */
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Created with the looper of the thread that constructs the activity, the main thread; used
     * for the 250 ms waits after closing the drawer.
     */
    private Handler mHandler = new Handler();
    private String categoryShortName = null;

    /**
     * Builds the screen, then routes the launch intent. Order matters: the title feature is
     * requested before any content is set, the binding must exist before initBottomNav, the
     * restore check must run before this instance is published, and the toolbar must exist before
     * the drawer toggle is built. The first matching start_fragment or category extra decides the
     * first fragment. The first matching basket, evergreen, register, refer-a-friend or buy-again
     * extra decides the follow-up flow. Tracking, attribution and token work is started near the
     * end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, and
        // DataBindingUtil.setContentView below sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflates bottom_nav_layout as the activity content; every later findViewById in this
        // class resolves inside this layout.
        binding = DataBindingUtil.setContentView(this,R.layout.bottom_nav_layout);
        binding.setLifecycleOwner(this);
        // When Constants.TTD is 1 and the launch carries a true "logout" extra, the user is logged
        // out before anything else is set up; executeLogoutTask(false) also puts the deal list
        // into the container.
        if((1 == Constants.TTD )&&(getIntent()!=null) && (getIntent().getBooleanExtra("logout",false))){
            executeLogoutTask(false);
        }

        initBottomNav();
        showTtdIeMessage();
        measureBottomNavigationHeight();


        // Restore-mode call: it only highlights Home, shows the TTD banner (a no-op here, because
        // ivTTDBanner is looked up later) and logs the home-click events. The fragment transaction
        // and the deal-list refresh at its end are skipped because isOnRestoredCall is true.
        setBottomNavSelection(0,true,false);





        Utils.appLaunchedForFirstTime(this, true);
        // The VIP hub flag is read from preferences and defaults to true when the key has never
        // been saved.
        Utils.configVipHub = Prefs.getPreferences(this, "PREF_VIP_HUB_CONFIG_CURRENT", Boolean.valueOf(true));
        ButtonMerchant.trackIncomingIntent(this,getIntent());
        //to update the customer Auth-token if user re-login
        UserDetailsController.getInstance(WowcherActivity.this).executeGetUserAPI(new UserAPIListener() {
            @Override
            public void onComplete(Object object, int callbackId) {
                try {
                    if ((1 == Constants.TTD)){
                        UserDetailsData userDetailsData = (UserDetailsData) object;
                        if(userDetailsData !=null && userDetailsData.getCustomerToken()!=null){
                            Utils.saveCustomerAuthToken(WowcherActivity.this,userDetailsData.getCustomerToken());
                            if(Utils.isAppUpdate){
                                FCMTokenController.getInstance(WowcherActivity.this).patchTokenAPI(100092);
                            }
                        }
                    }
                }
                catch (Exception e){

                }
            }
            @Override public void onFailure(Object object, int callbackId) {
            }
        });
        //end updating customerAuth token here

        app_killed ="on";
        if(savedInstanceState!=null){
            if(Constants.wowcherActivityInstance==null){
                /**
                 * activity recreated without a live instance, so restart from the splash screen
                 */

                Utils.goToSplashScreen(this);
                finish();
                return;
            }
        }
        // Published only after the restore check, so an instance that is about to be finished
        // never becomes the shared reference. The AppRator delay, the location listener and
        // checkout auth-failure handling reach the activity through this field.
        Constants.wowcherActivityInstance = this;
        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.ColorPrimaryDark ));
        menuTypface = Utils.getRegularTypeface(this);
        layoutTab =(RelativeLayout)findViewById(R.id.layout_tab);
        // Looked up after the first setBottomNavSelection call, which is why showTTDBanner checks
        // for null.
        ivTTDBanner = findViewById(R.id.iv_ttd);

        txtTimerDays =  (TextView)findViewById(R.id.txt_timer_days);
        txtTimerHours =  (TextView)findViewById(R.id.txt_timer_hours);
        txtTimerMinutes = (TextView)findViewById(R.id.txt_timer_minutes);
        txtTimerSeconds = (TextView)findViewById(R.id.txt_timer_seconds);
        txtTimerCategoryPromocode = (TextView)findViewById(R.id.txt_timer_category_promocode);

        categoryTimerLayout = (LinearLayout)findViewById(R.id.category_timer_layout);
        // Long-press copies the promo code that setupCategoryTimer saved under
        // PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE; with no saved code nothing is copied.
        // Returning true consumes the long press in both cases.
        categoryTimerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!TextUtils.isEmpty(Prefs.getPreferences(WowcherActivity.this,
                        "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""))) {
                    Utils.copyCodeToClipboard(mContext,Prefs.getPreferences(WowcherActivity.this,
                            "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""),Prefs.getPreferences(WowcherActivity.this,
                            "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""));

                }
                return true;
            }
        });





        // setUpActionBar must run before setUpSlidingDrawer, because the drawer toggle is built
        // with the toolbar field; initializeMenuItems creates the preferences and editor that
        // onPause later writes to.
        setUpActionBar();

        setUpSlidingDrawer();
        initializeMenuItems();

        TargetManager.getInstance(this).fetchTargetParams();


        // Static first-visit flag, cleared at once so the location primer counting and popup run
        // once per process even if the activity is recreated.
        if (Constants.IS_APP_FIRST_VISIT) {
            Constants.IS_APP_FIRST_VISIT = false;
            countVisitLocationPrimerPopup();
            openLocationPrimerPopup();
        }

        DataStore.getInstance().setMemoryCache(null);

        // A true extra marks the daily email screen as already shown, which blocks the automatic
        // daily email prompt below.
        if (getIntent()!=null && getIntent().getBooleanExtra("isDailyEmailShown",false)){
            isDailyEmailShown = true;
        }

        // Routing order: a "start_fragment_comp_deals" value of DealsListFragment opens
        // MyWowchersFragment through replaceFragment, which first makes sure the deal list exists
        // underneath; then the MyWowcherFragment and LoginFragment start values; any other launch
        // builds DealsListFragment from the remaining extras.
        if (getIntent() != null && getIntent().getStringExtra("start_fragment_comp_deals") != null &&
                getIntent().getStringExtra("start_fragment_comp_deals").equalsIgnoreCase("DealsListFragment")) {
            replaceFragment(new MyWowchersFragment(), true, "MyWowchersFragment");
        } else if (getIntent() != null && getIntent().getStringExtra("start_fragment") != null && getIntent().getStringExtra("start_fragment").equalsIgnoreCase("MyWowcherFragment")) {
            // executePendingTransactions forces the commit to run now, so code later in onCreate
            // already finds the fragment by its tag.
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            MyWowchersFragment resultsListFragment = (MyWowchersFragment) Fragment.instantiate(this, MyWowchersFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("MyWowchersFragment");
            resultsFragmentTransaction.replace(R.id.container, resultsListFragment, "MyWowchersFragment");
            resultsFragmentTransaction.commit();
            resultsListFragment.setRetainInstance(true);
            this.getSupportFragmentManager().executePendingTransactions();
        } else if (getIntent() != null && getIntent().getStringExtra("start_fragment") != null && getIntent().getStringExtra("start_fragment").equalsIgnoreCase("LoginFragment")) {
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            LoginFragment loginFragment = (LoginFragment) Fragment.instantiate(this, LoginFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("LoginFragment");
            resultsFragmentTransaction.replace(R.id.container, loginFragment, "LoginFragment");
            resultsFragmentTransaction.commit();
            loginFragment.setRetainInstance(true);
            this.getSupportFragmentManager().executePendingTransactions();
            // Returns from onCreate at once for a login launch, so none of the later setup
            // (deep-link flows, force upgrade, logout buttons, attribution listeners, tokens,
            // CrowdControl) runs for this launch.
            return;
        } else {
            String deealsCategory = "";
            boolean isHidden = false;
            try {
                if (getIntent() != null) {
                    deealsCategory = getIntent().getStringExtra("CategoryName");
                    try{
                        isHidden =  getIntent().getStringExtra("isHidden").equalsIgnoreCase("yes") ?true:false ;
                    }catch (Exception e){
                        // deeplinks without an isHidden extra are treated as not hidden
                    }
                    // A visible category from the launch makes the deal list open on that tab:
                    // showDealsTab and categoryName are read by the deal list, an optional
                    // sub-category is kept for the deep link, and Utils.selectedTab becomes that
                    // category's index.
                    if (deealsCategory != null && !isHidden) {
                        CategoriesDealUtility.showDealsTab = true;
                        CategoriesDealUtility.categoryName = deealsCategory;
                        String subCategoryNameDeeplink = getIntent().getStringExtra("SubCategoryName");
                        if (!TextUtils.isEmpty(subCategoryNameDeeplink)) {
                            CategoriesDealUtility.subCategoryNameDeeplink = subCategoryNameDeeplink;
                        }
                        Utils.selectedTab = Utils.getIndexByProperty(deealsCategory);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String dealIdExtra = null;
            if (getIntent() != null && getIntent().getStringExtra("start_fragment") != null) {

                if (getIntent().getStringExtra("start_fragment").equalsIgnoreCase("SearchResultsFragment")) {
                    searchQuery = getIntent().getStringExtra("SearchQuery");
                    searchTag = getIntent().getStringExtra("SearchTag");

                    isShowTitle = getIntent().getBooleanExtra("showtitle", false);
                    searchLabel = getIntent().getStringExtra("Label");
                    searchLocation = getIntent().getStringExtra("Location");
                } else if (getIntent().getStringExtra("start_fragment").equalsIgnoreCase("NewDealDetailFragment")) {
                    dealIdExtra = getIntent().getStringExtra("DealID");
                }
                else if(getIntent().getStringExtra("start_fragment").equalsIgnoreCase("GhostDealFragment")){
                    dealIdList = getIntent().getIntegerArrayListExtra("DealIDList");
                    guidePageUrl = getIntent().getStringExtra("guidePageUrl");
                    // With no deal ids the ghost page is built from its category instead, so the
                    // category name, label and isHidden extras are kept for the fragment
                    // arguments.
                    if (dealIdList == null || dealIdList.isEmpty()){
                        ghostCategory = getIntent().getStringExtra("CategoryName");
                        ghostLabel = getIntent().getStringExtra("Label");
                        this.isHidden = getIntent().getStringExtra("isHidden");

                    }
                }
            }
            // This branch always creates the deal list, tagged and named "DealsListFragment" on
            // the back stack; getDealListFragment and most lookups in this class depend on that
            // tag.
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            DealsListFragment resultsListFragment = (DealsListFragment) Fragment.instantiate(this, DealsListFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("DealsListFragment");
            // Each matching block below calls setArguments with a fresh bundle, so only the last
            // match counts, in this order: search, deal id, ghost category or guide URL, deal id
            // list, my vouchers. For example, a launch with both DealID and myVouchers leaves the
            // fragment with only the myVouchers bundle.
            if (searchQuery != null || searchTag != null) {
                Bundle args = new Bundle();
                args.putString("SearchQuery", searchQuery);
                args.putString("SearchTag", searchTag);
                args.putBoolean("showtitle", isShowTitle);
                args.putString("Label", searchLabel);
                args.putString("Location", searchLocation);
                resultsListFragment.setArguments(args);
            }
            if (dealIdExtra != null) {
                Bundle args = new Bundle();
                args.putString("DealID", dealIdExtra);
                resultsListFragment.setArguments(args);
            }
            if (ghostCategory != null){
                Bundle args = new Bundle();
                args.putString("CategoryName",ghostCategory);
                args.putString("Label",ghostLabel);
                args.putString("isHidden",this.isHidden);
                resultsListFragment.setArguments(args);
            }
            else if (!TextUtils.isEmpty(guidePageUrl)){
                Bundle args = new Bundle();
                args.putString("guidePageUrl",guidePageUrl);
                resultsListFragment.setArguments(args);
            }

            if(dealIdList!=null && !dealIdList.isEmpty()){
                Bundle args = new Bundle();
                args.putIntegerArrayList("DealIDList",dealIdList);
                resultsListFragment.setArguments(args);
            }

            if (getIntent() != null && getIntent().getStringExtra("myVouchers") != null) {
                Bundle b = new Bundle();
                b.putString("orderNumber", getIntent().getStringExtra("orderNumber"));
                b.putString("voucherCode", getIntent().getStringExtra("orderNumber"));
                b.putString("myVouchers", getString(R.string.my_wowcher_fragment));
                resultsListFragment.setArguments(b);


            }
            // add rather than replace, since in this branch nothing has been put into the
            // container yet.
            resultsFragmentTransaction.add(R.id.container, resultsListFragment, "DealsListFragment");
            resultsListFragment.setRetainInstance(true);
            resultsFragmentTransaction.commit();
            this.getSupportFragmentManager().executePendingTransactions();
        }

        // Only the first matching extra starts its flow, and any exception thrown while starting
        // one is swallowed so the screen still opens.
        try {
            if(getIntent() != null && getIntent().getStringExtra("BasketID") != null) {
                handleCheckoutDeeplink();
            }
            /*EVERGREEN Task Starts*/
            else if(getIntent() != null && getIntent().getStringExtra("EVER_GREEN") != null) {
                executeEvergreenApi(getIntent().getStringExtra("EVER_GREEN"));
            }
            /*EVERGREEN Task Ends*/


            /*Register deeplink Starts*/
            else if(getIntent() != null && getIntent().getStringExtra("registerdeeplink") != null) {
                openRegisterActivity(getIntent().getStringExtra("registerdeeplink"));

            }
            /*Register deeplink Ends*/


            /*RAF deeplink Starts*/
            else if(getIntent() != null && getIntent().getStringExtra("rafdeeplink") != null) {


                // The refer-a-friend deep link opens ReferFriendFragment only for a logged-in user
                // when Constants.TTD is not 1; in every other case the link is ignored.
                if(Utils.isUserloggedIn(this) && (1 != Constants.TTD )){
                    openRAFFragment(true);
                }
            }
            /*RAF deeplink Ends*/


            /*BUYAGAIN deeplink Starts*/
            else if(getIntent() != null && getIntent().getStringExtra("buyagain") != null) {
                // For a logged-out user the buy-again flag is cleared here; for a logged-in user
                // it is left as ParseDeepLinkingActivity set it.
                if(!Utils.isUserloggedIn(this)){
                    if(ParseDeepLinkingActivity.isFromBuyAgainDeepLink){
                        ParseDeepLinkingActivity.isFromBuyAgainDeepLink = false;
                    }
                }


            }
            /*BUYAGAIN deeplink Ends*/
        }catch (Exception e){

        }

        // The reply arrives in onSuccess under request code 100027, which forwards it to
        // onFinishPerformForceUpgrade; offline launches skip the check.
        if (NetworkManager.isNetworkAvailable(this)) {
            performForceUpgrade();
        }



       // Logout confirmation overlay: "yes" hides it and logs out, "no" just hides it.
       logoutLayout =( RelativeLayout)findViewById(R.id.logoutTranslucentLayout);
        Button buttonYes = (Button) findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutLayout.setVisibility(View.GONE);
                executeLogoutTask(false);
            }
        });  Button buttonNo = (Button) findViewById(R.id.buttonNo);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutLayout.setVisibility(View.GONE);
            }
        });

        // Posting defers the check until after onCreate returns and the first fragment has been
        // attached. Unsubscribed, logged-out, never-logged-in users get the daily email screen
        // when one-tap sign-in is not needed. Otherwise the one-time location prompt runs. On a
        // first install both are skipped; the AppsFlyer conversion callback later calls
        // setDailyMailVisibilityForNonFRIAFirstLaunc instead.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if ((!Utils.getSubscribedUser(getApplicationContext())) && !isDailyEmailShown && !Utils.isUserloggedIn(getApplicationContext()) && Utils.isUserNeverloggedIn(getApplicationContext()) && !Utils.configIsGoogleOneTapNeeded&& !Utils.isFirstInstall) {
                    // open daily email fragment

                    isDailyEmailShown = true;
                    openDailyEmailFragment(true);

                }
                else
                {
                    if(!Utils.isFirstInstall)
                    setLocationPermissionPopup(false);
                }
            }
        });




        if (Utils.isUserloggedIn(getApplicationContext())){
            LoginFragment.isInFront = false;
        }
        GiftingController.getInstance(this).executeGetConfigGiftingAPI();

        // Creates the one-tap controller only when its conditions hold; see showGoogleOneTap.
        showGoogleOneTap();

        FetchStaticPagesUrl fetchStaticPagesUrl = new FetchStaticPagesUrl();
        fetchStaticPagesUrl.startFetchingStaticPageUrls(this,null,null);


        // The conversion listener may open a deferred deep link or the daily email prompt on first
        // launch; fetchMMPLinks only logs what it receives.
        registerAppFlyerListener();
        fetchMMPLinks();
        // Launches from the splash screen send the home page view (Constants.FIVE_PM overrides the
        // TTD title), report a push click when the launch came from one, request recommended deals
        // on the next onResume and show the app-rating prompt after one second.
        if(getIntent() != null && getIntent().getStringExtra("from")!=null && (getIntent().getStringExtra("from").equalsIgnoreCase("splash"))){
            String screenName = (1 == Constants.TTD) ? "London Deals - Up to 80% off Vouchers & Offers - LivingSocial" : "Shop - Online Deals & Vouchers of up to 80% off - Wowcher";
            screenName = (1 == Constants.FIVE_PM) ?  "Shop - Online Deals & Vouchers of up to 80% off - 5pm":screenName;
            UnbxdTrackingManager.getInstance(this).trackPageViewsEvent(screenName,"Home");
            sendMGClickData();
            // flag the r4u api call
            callR4uApi = true;


            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppRator.launchAppRaterAfterVisit(Constants.wowcherActivityInstance.getWindow().getContext());

                }
            }, 1000);
        }

        // Whenever the back stack changes and the top fragment is a deal detail, it is told to
        // update its tab bar unless tabClicked is set without dealDetailedClickedFromSearch. In
        // that case, and whenever a different fragment is on top, tabClicked is consumed once;
        // enableViews(false) is what sets it.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        if(getSupportFragmentManager()!=null){
                            Fragment dealPageFragment = getCurrentTopFragment(
                                    getSupportFragmentManager());
                            if(dealPageFragment!=null){
                                if (dealPageFragment instanceof NewDealDetailFragment) {
                                    if(CategoriesDealUtility.tabClicked && !CategoriesDealUtility.dealDetailedClickedFromSearch){
                                        CategoriesDealUtility.tabClicked = false;
                                    }else if (dealPageFragment instanceof NewDealDetailFragment)
                                        ((NewDealDetailFragment) dealPageFragment).navigateTabBar();
                                }
                                else{
                                    if(CategoriesDealUtility.tabClicked && !CategoriesDealUtility.dealDetailedClickedFromSearch){
                                        CategoriesDealUtility.tabClicked = false;
                                    }
                                }
                            }
                        }

                    }});
        // A launch URI goes through openButtonDeeplinks, which acts only on links of the Button
        // form and ignores others.
        if(getIntent()!=null && getIntent().getData()!=null){
            Uri data = getIntent().getData();
            String url = data.toString();
            Log.d("buttonsurltest",url);
            openButtonDeeplinks(url, getIntent());
            Log.d("buttondataparsdeeep","oncreate");
        }
        // Post-install intents delivered by ButtonMerchant go through the same Button deep-link
        // handling.
        ButtonMerchant.handlePostInstallIntent(this, new PostInstallIntentListener() {
            @Override
            public void onResult(Intent intent, Throwable error) {
                if(intent!=null && intent.getData()!=null){
                    Uri data = intent.getData();
                    String url = data.toString();
                    openButtonDeeplinks(url, intent);
                }

            }
        });


        // FCM token and Firebase app instance id are fetched asynchronously; see getToken and
        // getFirebaseAppInstanceId.
        getToken();
        getFirebaseAppInstanceId();
        if(1 != Constants.FIVE_PM) {
            try {
                if((Constants.getAppMode() =="PROD")) {
                    CrowdControl.enableDebug(false);
                }else{
                    CrowdControl.enableDebug(true);
                }
                // HTTPS CrowdControl client; the app_open event is sent four seconds later, and
                // onStart starts its session.
                ccHttps = new CrowdControl(this, CLIENT_ID, CrowdControl.Protocol.HTTPS);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendOpenAppEventToLotame();
                    }
                }, 4000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Refreshes the passwordless express-checkout state and drops any cached express-checkout
        // email and access token at every launch.
        Utils.getExpressCheckoutPasswordLess(this);
        Utils.expressCheckoutEmail = null;
        Utils.expressCheckoutAccessToken= null;

    }

    /**
     * Called from the AppsFlyer conversion callback on a first launch without a deferred deep
     * link, possibly off the main thread, which is why the overlay change is posted with
     * runOnUiThread. It shows the deal list's location overlay if it is hidden, then applies the
     * onCreate daily-email rules without the first-install check. Otherwise it starts the location
     * manager once, using the same "push_primer_shown_initially" preference as
     * setLocationPermissionPopup.
     */
    public void setDailyMailVisibilityForNonFRIAFirstLaunc() {
        //hide locationbutton if it is shown

        Log.e(LOG_TAG, "Called");
        if (DealsListFragment.translucentLocationLayout != null )
            if (DealsListFragment.translucentLocationLayout.getVisibility() == View.GONE ) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        DealsListFragment.translucentLocationLayout.setVisibility(View.VISIBLE);


                    }

                });
            }

        // show the daily email prompt to new, unsubscribed users
        if (!Utils.getSubscribedUser(getApplicationContext())
                && !isDailyEmailShown
                && !Utils.isUserloggedIn(getApplicationContext()) && Utils.isUserNeverloggedIn(getApplicationContext()) &&
                !Utils.configIsGoogleOneTapNeeded) {
            // Setting the flag first stops onCreate's posted check or openSubscriptionScreen from
            // opening the daily email screen a second time.
            isDailyEmailShown = true;
            openDailyEmailFragment(true);
        }else if(!Utils.configIsGoogleOneTapNeeded && !Prefs.getPreferences(this,"push_primer_shown_initially",false)) {
                Prefs.setPreferences(this, "push_primer_shown_initially", true);
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false,null);

                WowcherLocationManager.getInstance().initiateLocationManager(this);
        }
    }



    /**
     * Runs once per install: the "push_primer_shown_initially" preference is set before the
     * location manager starts, so later calls do nothing, and nothing happens while one-tap
     * sign-in is needed. With isExecuteNearestLocation false the manager runs without a callback;
     * with true the nearest location it finds is saved as the selected location.
     */
    public void setLocationPermissionPopup(boolean isExecuteNearestLocation){

        if (!Utils.configIsGoogleOneTapNeeded && !Prefs.getPreferences(this,"push_primer_shown_initially",false)) {
            Prefs.setPreferences(this, "push_primer_shown_initially", true);
            if (!isExecuteNearestLocation){
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(false,null);

            }else {
                WowcherLocationManager.getInstance().setIsExecuteNearestLocation(true, new ResponseListener() {
                    @Override
                    public void onSuccess(final Object response, Object extraData, int requestCode) {

                        try {
                            // A valid nearest location becomes the selected location and counts as
                            // a new subscription. For TTD builds, when its country code differs
                            // from the previous selection, recommended deals are re-requested; old
                            // deals are flagged for refresh, the FCM token is patched, and
                            // onResume is called to run the resume-time refresh again. Any
                            // exception, such as a reply of another type, is swallowed.
                            Location location = (Location) response;
                            Toast.makeText(WowcherActivity.this, location.getName() + "", Toast.LENGTH_LONG).show();
                            if (DataStore.getInstance().isValidLocation(location)) {
                                DataStore.getInstance().setSubscriptionDoneNow(true);
                                String previousCountryCode = "";
                                if (Constants.TTD == 1) {
                                    if(Utils.getSelectedLocation(WowcherActivity.this) != null && !TextUtils.isEmpty(Utils.getSelectedLocation(WowcherActivity.this).getCountryCode())) {
                                        previousCountryCode = Utils.getSelectedLocation(WowcherActivity.this).getCountryCode();
                                    }
                                }

                                Utils.setSelectedLocation(location, WowcherActivity.this, true);

                                Toast.makeText(WowcherActivity.this, location.getName() + "", Toast.LENGTH_LONG).show();

                                if (Constants.TTD == 1 && Constants.wowcherActivityInstance != null &&
                                        !previousCountryCode.equalsIgnoreCase(Utils.getSelectedLocation(WowcherActivity.this).getCountryCode())) {
                                    Constants.wowcherActivityInstance.callR4uApi = true;
                                }

                                Utils.isRefreshOldDealsCalled = true;
                                FCMTokenController.getInstance(WowcherActivity.this).patchTokenAPI(100092);
                                onResume();

                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(VolleyError error, int requestCode) {


                    }
                });
            }
                // Starts location lookup in both branches, once setIsExecuteNearestLocation has
                // chosen whether a callback is attached.
                WowcherLocationManager.getInstance().initiateLocationManager(this);
            }
    }

    /**
     * Shows the category or sub-category promo countdown. An end date and banner text are both
     * required; otherwise the saved timer is cleared and hidden. The work is posted two seconds
     * later on the main looper. categoryName is null for category timers, in which case the
     * timer's own short name is saved, and holds the selected tab's short name for sub-category
     * timers.
     */
    private void setupCategoryTimer(CategoryTimer categoryTimer, String categoryName) {

        if (categoryTimer != null) {

            if (categoryTimer.getEndDate() != null && !TextUtils.isEmpty(categoryTimer.getEndDate()) && categoryTimer.getBanner() != null && !TextUtils.isEmpty(categoryTimer.getBanner())) {

                String endTimer = categoryTimer.getEndDate();
                String bannerText = categoryTimer.getBanner();
                final String termsAndConditionsLink = categoryTimer.getTermsAndConditions();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            if (termsAndConditionsLink != null && !TextUtils.isEmpty(termsAndConditionsLink)) {
                                setCategoryTimerBannerText(bannerText, termsAndConditionsLink);
                            } else {
                                txtTimerCategoryPromocode.setText(bannerText);
                            }

                            final String selectedCategory = categoryName;
                            // The end date is read as epoch milliseconds; a value that is not a
                            // number throws NumberFormatException, which the catch turns into
                            // clearing and hiding the timer.
                            long endTime = Long.parseLong(endTimer);
                            final long currentTime = System.currentTimeMillis();
                            final long difference = endTime - currentTime;

                            // An end time already in the past clears the saved timer instead of
                            // starting a countdown; isFinishing stops a timer from starting after
                            // the activity begins to close.
                            if (difference > 0) {
                                if (!isFinishing()) {

                                    if (categoryCountDownTimer != null) {
                                        categoryCountDownTimer.cancel();
                                    }

                                    // Ticks once per second until the end time. For example,
                                    // 90,061,000 ms left shows 01 days, 01 hours, 01 minutes and
                                    // 01 seconds.
                                    categoryCountDownTimer = new CountDownTimer(difference, 1000) {

                                        public void onTick(long millisUntilFinished) {


                                            // Removes whole days, then hours, then minutes from
                                            // the remainder, so each field holds only its own
                                            // unit. %02d pads to two digits but never cuts, so 120
                                            // days shows "120".
                                            long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);

                                            millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                                            txtTimerDays.setText(String.format("%02d", days));
                                            txtTimerHours.setText(String.format("%02d", hours));
                                            txtTimerMinutes.setText(String.format("%02d", minutes));
                                            txtTimerSeconds.setText(String.format("%02d", seconds));

                                        }

                                        // At zero all fields read "00" and the banner is emptied;
                                        // showCategoryTimerLayout(false) treats a "00" field as
                                        // finished.
                                        public void onFinish() {

                                            txtTimerDays.setText("00");
                                            txtTimerHours.setText("00");
                                            txtTimerMinutes.setText("00");
                                            txtTimerSeconds.setText("00");
                                            txtTimerCategoryPromocode.setText("");
                                            hideCategoryTimerLayout();

                                        }

                                    }.start();

                                    // The timer is saved and shown only while the category tabs
                                    // are visible; the saved name lets showCategoryTimerLayout
                                    // show it only on the matching tab, and the saved code is what
                                    // the long-press copies.
                                    if (layoutTab.getVisibility() == View.VISIBLE) {

                                        if (selectedCategory == null) {
                                            Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", categoryTimer.getCategoryShortName());
                                        } else {
                                            Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", selectedCategory);
                                        }

                                        Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE", categoryTimer.getEndDate());

                                        Prefs.setPreferences(WowcherActivity.this, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", categoryTimer.getCode());

                                        showCategoryTimerLayout(true);

                                    }

                                }
                            } else {

                                removeCategoryTimerFromSharedPref();
                                hideCategoryTimerLayout();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            removeCategoryTimerFromSharedPref();
                            hideCategoryTimerLayout();
                        }

                    }

                }, 2000);

            } else {

                removeCategoryTimerFromSharedPref();
                hideCategoryTimerLayout();
            }

        }

    }

    /**
     * Appends the localized terms label to the banner after one space and makes that label a link
     * to the terms URL. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     * indexOf finds the first occurrence, so the span starts at whichever copy of the label text
     * comes first; with a 6-character banner and no earlier copy, the link starts at index 7.
     */
    private void setCategoryTimerBannerText(String banner, final String termsAndConditionLink) {

        txtTimerCategoryPromocode.setMovementMethod(LinkMovementMethod.getInstance());
        String text = banner + " " + getString(R.string.category_timer_terms_condition_apply);
        String linkText = getString(R.string.category_timer_terms_condition_apply);
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Utils.openUrl(termsAndConditionLink, WowcherActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(true);
            }

        };

        spannableString.setSpan(clickableSpan, text.indexOf(linkText), text.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtTimerCategoryPromocode.setText(spannableString);

        txtTimerCategoryPromocode.setLinkTextColor(getResources().getColor(R.color.white_color));

    }

    /**
     * With showCategoryTimer true, the layout is shown only when the current tab's short name
     * equals the saved timer name; a selected tab of -1 is treated as tab 0. With false, it
     * re-shows the timer for the current tab through Utils.showCategoryTimer, but only when all
     * four fields are non-empty and none reads "00". For example, with 0 days left the days field
     * shows "00", so the layout is hidden.
     */
    public void showCategoryTimerLayout(boolean showCategoryTimer) {

        if (categoryTimerLayout != null && showCategoryTimer) {

            int currentTab = Utils.selectedTab;

            if (currentTab == -1) {
                currentTab = 0;
            }

            final List<Categories> mCategoryList = DataStore.getInstance().getCategoriesList();

            final List<Categories> sortedCategoryList = Utils.sortDynamicCategoryList(WowcherActivity.this, mCategoryList);

            if (sortedCategoryList != null && sortedCategoryList.size() > 0 && currentTab < sortedCategoryList.size() && sortedCategoryList.get(currentTab).getShortName().equalsIgnoreCase(Prefs.getPreferences(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME", ""))) {
                categoryTimerLayout.setVisibility(View.VISIBLE);
            } else {
                hideCategoryTimerLayout();
            }

        } else if (categoryTimerLayout != null && !txtTimerDays.getText().toString().equals("00") && !txtTimerHours.getText().toString().equals("00") && !txtTimerMinutes.getText().toString().equals("00") && !txtTimerSeconds.getText().toString().equals("00") && !TextUtils.isEmpty(txtTimerDays.getText().toString()) && !TextUtils.isEmpty(txtTimerHours.getText().toString()) && !TextUtils.isEmpty(txtTimerMinutes.getText().toString()) && !TextUtils.isEmpty(txtTimerSeconds.getText().toString()) && !showCategoryTimer) {

            Utils.showCategoryTimer(Utils.selectedTab, this);

        } else {

            hideCategoryTimerLayout();

        }

    }

    public void hideCategoryTimerLayout() {

        if (categoryTimerLayout != null) {
            categoryTimerLayout.setVisibility(View.GONE);
        }

    }

    public void hideCategoryTimerLayoutOnly() {

        if (categoryTimerLayout != null) {
            categoryTimerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the saved timer name, end date and promo code; onDestroy removes the same keys, so a
     * saved timer never outlives the activity.
     */
    public void removeCategoryTimerFromSharedPref() {

        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE");
        Prefs.remove(this, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE");

    }

    /**
     * Hides the category tab strip together with the TTD banner; showTabLayout shows them again as
     * a pair.
     */
    public void hideTabLayout() {

        if (layoutTab != null) {
            layoutTab.setVisibility(View.GONE);
        }

        hideTTDBanner();

    }

    public void showTabLayout() {

        if (layoutTab != null) {
            layoutTab.setVisibility(View.VISIBLE);
        }

        showTTDBanner();

    }

    private void hideTTDBanner() {

        if (ivTTDBanner != null) {
            ivTTDBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the banner only when Utils.isTTDBannerRequired allows it. The null check matters
     * because setBottomNavSelection can call this before onCreate has looked the view up.
     */
    private void showTTDBanner() {

        if (ivTTDBanner != null) {

            if (Utils.isTTDBannerRequired(this)) {
                ivTTDBanner.setVisibility(View.VISIBLE);
            } else {
                ivTTDBanner.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Wires the five bottom bar items to setBottomNavSelection positions 0 to 4; only Home passes
     * resumeDealList true. When the notifications tab is not required it is hidden and the other
     * four get zero widths with weights, so they share the bar: out of 5.85, Categories takes 1.65
     * (about 28%) and the others 1.4 each (about 24%).
     */
    private void initBottomNav() {

        if (FeatureFlags.isNotificationTabRequired()) {

            binding.notificationsLayout.setVisibility(View.VISIBLE);

        } else {

            binding.notificationsLayout.setVisibility(View.GONE);


            LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams categoriesParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams cartParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams meParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            homeParams.weight = 1.4f;
            categoriesParams.weight = 1.65f;
            cartParams.weight = 1.4f;
            meParams.weight = 1.4f;

            binding.homeLayout.setLayoutParams(homeParams);
            binding.categoriesLayout.setLayoutParams(categoriesParams);
            binding.meLayout.setLayoutParams(meParams);
            binding.cartLayout.setLayoutParams(cartParams);
        }

        // The review banner starts visible unless Utils.hideTrustPilotBanner is set;
        // hideShowReview and removeShowReviewsUnderline follow the same rule.
        if (!Utils.hideTrustPilotBanner && binding != null) {
            binding.trustPilotReviewLayout.setVisibility(View.VISIBLE);
        }

        binding.homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(0, false, true);
            }
        });

        binding.categoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(1, false, false);
            }
        });

        binding.notificationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(2, false, false);
            }
        });

        binding.cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(3, false, false);
            }
        });

        binding.meLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBottomNavSelection(4, false, false);
            }
        });

    }

    // positions: 0 home, 1 categories, 2 notifications, 3 cart, 4 me
    public void setBottomNavSelection(int position, boolean isOnRestoredCall, boolean resumeDealList) {

        // Recorded before anything else, including for the cart, which changes no highlight.
        bottomNavSelectedPosition = position;
        // Looked up once and used both in the switch and in the shared refresh at the end.
        DealsListFragment dealsListFragment = getDealListFragment();

        switch (position) {

            case 0:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, true);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);

                // Restore calls change only highlights. Otherwise, an existing deal list is put
                // back into the container and its search fields are reset. Home taps
                // (resumeDealList true) and a missing deal list go through replaceFragment with a
                // new DealsListFragment, which pops the other fragments first.
                if (!isOnRestoredCall) {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                    if (getSupportFragmentManager().findFragmentByTag("DealsListFragment") != null && !resumeDealList) {
                        if (dealsListFragment != null) {
                            tr.addToBackStack("DealsListFragment");
                            manager.beginTransaction().replace(R.id.container, dealsListFragment).commit();
                            tr.commit();
                            dealsListFragment.setRetainInstance(true);
                            getSupportFragmentManager().executePendingTransactions();
                            dealsListFragment.resetSearchFields();
                        }
                    } else {
                        replaceFragment(new DealsListFragment(), false, "DealsListFragment");
                    }
                }

                showTTDBanner();

                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: home: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_home_click", null);
                break;

            case 1:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, true);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);
                if (!isOnRestoredCall) {
                    replaceFragment(new CategoriesFragment(), false, "CategoriesFragment");
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: categories: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_categories_click", null);
                break;

            case 2:
                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, true);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, false);
                if (!isOnRestoredCall) {
                    replaceFragment(new NotificationFragment(), false, "NotificationFragment");
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: notifications: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_notifications_click", null);
                break;

            // The cart keeps the current highlight and fragment and asks the deal list to open the
            // basket; when no deal list exists only the events are logged.
            case 3:

                if(getDealListFragment() != null) {
                    getDealListFragment().clickBasketIcon();
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: cart: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_cart_click", null);
                break;

            case 4:

                highlightBottomNavSelection(binding.ivHome, binding.txtHome, false);
                highlightBottomNavSelection(binding.ivCategories, binding.txtCategories, false);
                highlightBottomNavSelection(binding.ivNotifications, binding.txtNotifications, false);
                highlightBottomNavSelection(binding.ivCart, binding.txtCart, false);
                highlightBottomNavSelection(binding.ivMe, binding.txtMe, true);
                if (!isOnRestoredCall) {
                    replaceFragment(new ProfileFragment(), false, "ProfileFragment");
                }
                if(dealsListFragment != null){
                    dealsListFragment.hideTab();
                }
                    OmnitureTrackingManager.getInstance().trackCustomLinks(WowcherActivity.this,"bottom nav: me: click",null);
                FirebaseAnalytics.getInstance(WowcherActivity.this).logEvent("android_bottom_nav_me_click", null);

                // One-shot flag: after a "track progress" tap on the redemption-done screen,
                // opening Me also opens My Wowchers on top.
                if (Utils.isRedemptionDonePageTrackProgressClicked) {
                    Utils.isRedemptionDonePageTrackProgressClicked = false;
                    openMyWowchersFragment();
                }

                break;

        }

        // Skipped for cart, Me and restore calls. Otherwise it resets the deal list's action bar
        // and search, reselects its tab unless a location change is pending, and shows the bottom
        // bar.
        if (dealsListFragment != null && position != 4 && position != 3 && !isOnRestoredCall) {

            dealsListFragment.showActionBarItems();
            dealsListFragment.resetSearchFields();
            dealsListFragment.initializeHomeActionBar();

            if (!locationChanged) {
                CategoriesDealUtility.showDealsTab = true;
                dealsListFragment.setSelectedTab();
            }

            showBottomNavigation();
        }

    }

    /**
     * The selected item takes the color of whichever of Constants.WOWCHER, FIVE_PM or TTD is 1,
     * checked in that order; if none is 1 it keeps its previous colors. Unselected items are
     * always white.
     */
    private void highlightBottomNavSelection(ImageView icon, TextView text, boolean selected) {
        if (selected) {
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
     * Before replacing, all fragments other than the deal list are popped and setTodayDeal makes
     * sure a deal list exists and switches the toolbar out of back-arrow mode. The back-stack
     * entry added here has no name.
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

    /**
     * Opens checkout for a basket id delivered by an app link. The basket is fetched first only
     * when the link's id is non-empty and either no basket is stored or the ids differ, compared
     * case-insensitively. A stored "abc" and a link "ABC" go straight to checkout. The flow
     * continues to redirectToCheckout on both success and failure of the fetch.
     */
    public void handleCheckoutDeeplink() {
        showProgressDialog();
        String tempBasketId = BasketController.getInstance(this).getBasketIdPref();
        String deepLinkBasketId = getIntent().getStringExtra("BasketID");
        // check if it is not the same basketid already in use by the user.
        // if same continue with checkout
        if (!TextUtils.isEmpty(deepLinkBasketId) && ((TextUtils.isEmpty(tempBasketId) || TextUtils.isEmpty(deepLinkBasketId)) || !tempBasketId.equalsIgnoreCase(deepLinkBasketId))) {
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

        // Records an "int"/"app_open" behavior and sends it only when the client reports it is
        // initialized; any exception, including a missing client, is swallowed.
        try {
            ccHttps.add("int", "app_open");

            if (ccHttps.isInitialized()) {
                ccHttps.bcp();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles only URLs containing the Button host string resource. The app-link scheme and host
     * prefix are rewritten to the app's own deep-link scheme followed by ":/", "&inapp:true" is
     * appended, and the result goes to ParseDeepLinkingActivity.appOpenViaDeepLink with true.
     * Other URLs are ignored.
     */
    private void openButtonDeeplinks(String deepLinkUrl, Intent intent) {
        if (deepLinkUrl != null) {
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

    /**
     * Runs checkout from count 0. A checkout with at least one deal opens the order screen; no
     * deals, or a failure, opens the empty basket screen. Both paths clear isCheckoutApplinkFlow
     * and hide the progress dialog.
     */
    private void redirectToCheckout() {
        CheckoutController.getInstance(this).setCheckoutFlowCount(0).setFlowIdentifier(1007).processCheckoutAPI(false, null, new FlowCompletionListener() {

            @Override
            public void onComplete(Object resobj, int status) {
                isCheckoutApplinkFlow = false;
                Checkout checkoutObj = CheckoutController.getInstance(WowcherActivity.this).getCheckoutObj();
                if (checkoutObj != null && checkoutObj.getDeals() != null && checkoutObj.getDeals().size() > 0) {
                    // go to checkout flow
                    Intent intent = new Intent(WowcherActivity.this, YourOrderActivity.class);
                    startActivityForResult(intent, REQUEST_CHECKOUT_FROM_YOUR_ORDER_SCREEN);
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
        startActivityForResult(intent, REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
    }

    /**
     * With a back stack, the top entry's name is used as a fragment tag, which works because
     * entries in this class are named after the tag they add. Without one, it returns the first
     * fragment that is not hidden, or null.
     */
    public static Fragment getCurrentTopFragment(FragmentManager mFragmentManager) {
        int backStackCount = mFragmentManager.getBackStackEntryCount();

        if (backStackCount > 0) {
            FragmentManager.BackStackEntry tag = mFragmentManager.getBackStackEntryAt(backStackCount - 1);
            return mFragmentManager.findFragmentByTag(tag.getName());
        } else {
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

    /**
     * Pushes SettingsFragment after closing the drawer; onNewIntent uses it so Settings sits
     * beneath My Wowchers on the back stack.
     */
    private void onMoreOptionClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        drawerLayout.closeDrawers();

        LoginFragment.isCancelled = false;
        SettingsFragment settingsFragment = (SettingsFragment) SettingsFragment.instantiate(WowcherActivity.this, SettingsFragment.class.getName(), null);
        transaction.addToBackStack("SettingsFragment");
        transaction.replace(R.id.container, settingsFragment, "SettingsFragment");
        transaction.commit();
        settingsFragment.setRetainInstance(true);
        fragmentManager.executePendingTransactions();
    }


    // Sets up the Slider.
    public void setUpSlidingDrawer() {
        // The toggle links drawer events to shared state. Sliding hides the keyboard. Opening sets
        // isDrawerOpened, hides the location overlay and resets locationChanged. Closing clears
        // isDrawerOpened and may put My Wowchers or the login screen back into the container.
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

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

                if ((isMyWowcherPageVisible) && (!LoginFragment.isCancelled && !LoginFragment.isInFront)) {
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    if (getSupportFragmentManager().findFragmentByTag("LoginFragment") == null) {
                        MyWowchersFragment myWowchersFragment = new MyWowchersFragment();
                        transaction.addToBackStack("MyWowchersFragment");
                        transaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
                    } else {
                        LoginFragment login = (LoginFragment) getSupportFragmentManager()
                                .findFragmentByTag("LoginFragment");
                        transaction.replace(R.id.container, login, "LoginFragment");
                    }
                    transaction.commit();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        // syncState aligns the toolbar indicator with the drawer's current open or closed state.
        drawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();
    }

    /**
     * true switches the toolbar to back-arrow mode: the deal list's search border has no padding,
     * the drawer indicator is off and a back arrow scaled to back_button_size calls onBackPressed.
     * false restores padding 12, removes the arrow and listener, and sets tabClicked, which the
     * back-stack listener in onCreate consumes once. The drawer stays locked closed in both modes.
     */
    public void enableViews(boolean enable) {
        if (enable) {
            if ((getDealListFragment()) != null && (getDealListFragment()) instanceof DealsListFragment) {
                (getDealListFragment()).setSearchBorderLayoutPadding(0);
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_login_back_button)).getBitmap();

            int size = (int) Utils.getValueFromDimen(this, R.dimen.back_button_size);
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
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
            mDrawerToggle.setToolbarNavigationClickListener(null);
            mToolBarNavigationListenerIsRegistered = false;
            CategoriesDealUtility.tabClicked = true;
            CategoriesDealUtility.dealDetailedClickedFromSearch = false;
            mDrawerToggle.syncState();
        }
    }


    /**
     * Waits 250 ms for the drawer to close, then shows the deal list: an existing one is put back
     * and refreshed, reselecting its tab only if it is visible, and a missing one is created and
     * pushed. commitAllowingStateLoss is used because the delay can run after state is saved. Any
     * exception restarts from the splash screen.
     */
    public void goToTodaysDealScreen() {
        drawerLayout.closeDrawers();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager()
                            .beginTransaction();
                    DealsListFragment dealListFragment = (DealsListFragment) getSupportFragmentManager()
                            .findFragmentByTag("DealsListFragment");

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
                    transaction.commitAllowingStateLoss();

                    getSupportFragmentManager().executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.goToSplashScreen(WowcherActivity.this);
                    finish();
                }
            }
        }, 250);
    }

    /**
     * Pops, by class simple name, every fragment in the manager except the deal list; this matches
     * because back-stack entries here are named after their class. Names not on the stack do
     * nothing. popBackStack only queues the pops, so they run ahead of the transaction the caller
     * commits next.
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

    /**
     * Brings the deal list to the front for a category deep link: an existing one also pops its
     * inner fragments and resets to its home view; a new one is created with its tab selected.
     * After the transaction has run, updateDealListCategory loads the chosen sub-category. Any
     * exception restarts from the splash screen.
     */
    public void goToPageHistory(final String subCategoryUrl, final CategoryNavigation travelSubCategoryFromDealDetailPage) {

        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            DealsListFragment dealListFragment = (DealsListFragment) getSupportFragmentManager()
                    .findFragmentByTag("DealsListFragment");

            if (dealListFragment != null
                    && dealListFragment instanceof DealsListFragment) {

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

            getSupportFragmentManager().executePendingTransactions();

            updateDealListCategory(dealListFragment, subCategoryUrl, travelSubCategoryFromDealDetailPage);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.goToSplashScreen(this);
            finish();
        }
    }

    /**
     * Looks up the pager page whose view id equals Utils.selectedTab and reloads it from the first
     * page with the given sub-category: titles and position reset, deep-link sub-category copied,
     * filter header built or removed. When the pager does not exist yet, only the shared adapter
     * is notified. The horizontal scroll deals are reloaded when the selected tab is the shopping
     * or local category.
     */
    public void updateDealListCategory(DealsListFragment fragment,
                                       final String subCategoryUrl, CategoryNavigation travelSubCategoryFromDealDetailPage) {
        if (fragment.mPager != null) {

            View view = fragment.mPager.findViewById(Utils.selectedTab);
            if (view != null) {
                CategoryDeals categoryDealsObject = (CategoryDeals) view.getTag();
                // A page whose list has no adapter yet was just built by the pager (initView), which
                // already asks for its first page with the pending deep link: it is not asked twice.
                if (categoryDealsObject != null && categoryDealsObject.mCategoryPageDealsListView.getAdapter() != null) {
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
            if (DealsListFragment.mPagerAdapter != null) {
                DealsListFragment.mPagerAdapter.notifyDataSetChanged();
            }
        }
        if (Utils.selectedTab == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY) || Utils.selectedTab == Utils.getIndexByProperty(Utils.getSelectedLocation(this).getShortName())) {
            HorizontalScrollDealsViewController.getInstance(this).resetFlowIdentifier().executeGetHorizontalScrollViewDealsTask();
        }
    }


    /**
     * Also opens the preferences file and editor that onPause and calculateTimeDifference use, so
     * it must run before the first onPause.
     */
    public void initializeMenuItems() {
        whatsAppIcon = findViewById(R.id.whatsAppIconFloating);
        preferences = getSharedPreferences(Constants.DIRECTORY, Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    // this method returns the local tab index
    public int getLocalTabIndex() {
        // Index of the user's selected location among the tabs; it can be -1 when that short name
        // is not found, as redirectToCategory's check allows for.
        int position = Utils.getIndexByProperty(Utils.getSelectedLocation(this).getShortName());
        return position;
    }

    // fallback to local tab on failure of search&deeplink calls.
    public void redirectToLocalOnSearchFailure() {
        // Clears every pending sub-category deep link, selects the local tab, and shows the deal
        // list after the drawer delay; exceptions are swallowed.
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
            enableViews(false);
        } catch (Exception ex) {

        }
    }


    /**
     * GET with an empty header map under request code 100027; the parsed ForceUpgradeResponse
     * comes back through onSuccess.
     */
    public void performForceUpgrade() {

        ServerCommunicator server = new ServerCommunicator(this, this);
        HashMap<String, String> postNameValuePair = new HashMap<>();
        server.makeGetRequest(Constants.URL_FORCE_UPGRADE, this, postNameValuePair, 100027, ForceUpgradeResponse.class);

    }

    /**
     * Acts only when flowId is 200, which onSuccess always passes. Server title and message are
     * used when present, with string resources as fallback. The "major.minor" minimum is compared
     * with the installed versionName: for example, a minimum of 5 and 2 gives "5.2", an installed
     * "5.1.9" compares older and shows the dialog, and "5.2" shows nothing. Missing versions skip
     * the check, and comparison errors are swallowed.
     */
    public void onFinishPerformForceUpgrade(ForceUpgradeResponse forceUpdateObject, int flowId) {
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

            // Stays "0" if the versionName cannot be read. A min version then compares as newer,
            // and the dialog is shown.
            String applicationVersion = "0";

            try {
                applicationVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (forceUpdateObject.getCurrentVersion() != null && forceUpdateObject.getMinimumSupportedVersion() != null) {
                // compare app versions with forceupgrade versions
                MinimumSupportedVersion minimumSupportedVersion = forceUpdateObject.getMinimumSupportedVersion();

                try {
                    if (minimumSupportedVersion.getMajorVersion() != null && minimumSupportedVersion.getMinorVersion() != null) {
                        // compare 2 mobile app versions
                        String minAppVersion = minimumSupportedVersion.getMajorVersion() + "." + minimumSupportedVersion.getMinorVersion();
                        // The versionName is compared as text, so "4.10" and "5.2.1" keep every
                        // part.
                        String curAppVersion = applicationVersion;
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

    /**
     * Non-cancelable dialog with a single "upgrade" button that opens the store page through the
     * market scheme, falling back to the web store URL when no app handles it. The button also
     * dismisses the dialog, as AlertDialog buttons do, and the next resume after a pause runs the
     * check again.
     */
    public void showAlertDialog(String title, String message) {

        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    String appPackageName = getPackageName();
                    try {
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


    /**
     * Handled in priority order: a redemption bottom-nav position other than -1 selects that tab;
     * otherwise a data URI goes to Button deep-link handling; otherwise a MyWowcherFragment start
     * value pushes Settings and then My Wowchers on top of it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("redemptionBottomNavClick")) {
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

                    myWowchersFragment.setRetainInstance(true);
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        }
    }

    /**
     * Requests recommended deals with the customer token when logged in, or the shared
     * recommended-deals token otherwise, substituted for "{ct}" in the endpoint, with "0"
     * appended. The reply arrives under request code 100076, where onSuccess builds the list.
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

    /**
     * Each resume re-checks state that may have changed while away: permission granted from
     * settings, a deferred push primer, a return from the background, a login change, the
     * force-upgrade rule, a stale login screen and the bottom bar's visibility.
     */
    @Override
    protected void onResume() {
        super.onResume();
        OmnitureTrackingManager.getInstance().resumeActivity(this);
        // Set when the location primer was denied permanently; if the permission has since been
        // granted in settings, the location search starts automatically.
        if (Prefs.getPreferences(this, "location_primer_allow_click_denied_permanently", false)) {
            Prefs.setPreferences(this, "location_primer_allow_click_denied_permanently", false);
            //check if location permission granted from settings and perform automatic location search
            if (WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
                WowcherLocationManager.getInstance().initiateLocationManager(this);
            }
        }

        if (Constants.isPushPrimerCodeExecuted && !Constants.isPushShownOnSubscriptionPage) {
            Constants.isPushPrimerCodeExecuted = false;
            Constants.isPushShownOnSubscriptionPage = false;
            openPushPrimerPopUp();
        }

        WowcherApplication myApp = (WowcherApplication) this.getApplication();
        // After a return from the background, a process without a shared instance restarts from
        // the splash screen; otherwise the ten-minute stale-deals check runs.
        if (myApp.wasInBackground) {
            if (myApp.wasInBackground && Constants.wowcherActivityInstance == null) {
                Utils.goToSplashScreen(getApplicationContext());
                finish();
                return;
            } else {
                applicationWillEnterForeground();
            }
        }

        // Only callR4uApi is cleared here; Utils.LOGIN_STATUS_CHANGED stays as it is, so other
        // code decides when login changes stop triggering a reload.
        if (Utils.LOGIN_STATUS_CHANGED || callR4uApi) {
            callR4uApi = false;
            executeGetRecommendedDealsTask();
        }

        Utils.checkAndFillDataStore(getApplicationContext());
        // Pairs with startActivityTransitionTimer in onPause.
        myApp.stopActivityTransitionTimer();
        if (Utils.isUserloggedIn(getApplicationContext())) {
            drawerLayout.closeDrawers();
        }
        if (onPauseCalled) {
            if (NetworkManager.isNetworkAvailable(this)) {
                performForceUpgrade();
            }
        }
        // A logged-in user should not stay on the login screen, so a visible LoginFragment is
        // backed out of.
        if (Utils.isUserloggedIn(getApplicationContext())) {
            LoginFragment.isInFront = false;
            Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (loginFragment != null && loginFragment.isVisible()) {
                onBackPressed();
            }
        }
        Constants.isSplashInProgress = false;
        // Below SDK 24 the player resumes here and pauses in onPause; from 24 on it uses onStart
        // and onStop instead.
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

        // Without a binding the screen cannot show its bar, so it restarts from the splash screen.
        if (binding == null) {
            Utils.goToSplashScreen(this);
            finish();
            return;
        } else {
            // Re-highlights Home without a transaction when the deal list is on top.
            if (fragment != null && fragment.isVisible() && fragment instanceof DealsListFragment) {
                setBottomNavSelection(0, true, false);
            }
            handleBottomNavigationVisibility(false);
        }

        showTTDBanner();
    }

    /**
     * forceUpdate shows the bar and restore-highlights Home. Otherwise the bar is hidden while a
     * deal detail or search results screen is visible and shown in every other case.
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

    /**
     * Starts the CrowdControl session on every start; the client exists only when
     * Constants.FIVE_PM is not 1.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (Util.SDK_INT >= 24) {
            ExoPlayerController.onResumeApp(this);
        }
        if (ccHttps != null) {
            ccHttps.startSession();
        }
    }

    /**
     * Saves the pause time with commit, a synchronous write, so calculateTimeDifference reads it
     * on the next foreground; starts the application's transition timer and clears and closes the
     * promo-code dialog so it never outlives the visible activity.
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
        if (promocodeDialogHandle != null) {
            promocodeDialogHandle.removeCallbacksAndMessages(null);
        }
        closePromocodeDialog();
    }

    /**
     * Runs the background check after focus has already been recorded by onWindowFocusChanged;
     * also closes the promo-code dialog and pauses the player from SDK 24 on.
     */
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
     * Pushes a new search results fragment on top of the current one, after removing any earlier
     * one. A pending launch query or tag becomes its arguments once and is then cleared; otherwise
     * the typed value is sent as "searchedText". A saved label replaces the value, and searchLabel
     * is cleared after use.
     */
    public void switchToSearchResultsPage(String value) {
        if (searchLabel != null && !searchLabel.isEmpty()) {
            value = searchLabel;
        }
        Fragment fragment = getCurrentTopFragment(getSupportFragmentManager());
        if (fragment instanceof NewDealDetailFragment) {
            ((NewDealDetailFragment)fragment).releasePlayer();
        }
       FragmentManager fm=  getSupportFragmentManager();
        Fragment fr=fm.findFragmentByTag("SearchResultsFragment");
        if (fr!=null &&fr instanceof  SearchResultsFragment){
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

    /**
     * Pushes a new ghost deal page after removing any earlier one. Arguments come from the ghost
     * category fields, otherwise from a non-empty deal id list; with neither, the fragment gets no
     * arguments.
     */
    public void switchToGhostLocationDealPage(boolean isSpecialDeal) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentManager fm=  getSupportFragmentManager();
        Fragment fr=fm.findFragmentByTag("GhostDealFragment");
        if (fr!=null &&fr instanceof  GhostDealFragment){
            fm.popBackStackImmediate("GhostDealFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        GhostDealFragment ghostDealFragment = new GhostDealFragment();

        fragmentTransaction.addToBackStack("GhostDealFragment");

        fragmentTransaction.add(R.id.container, ghostDealFragment, "GhostDealFragment");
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
     * Opens a guide page as a ghost fragment with the given link, optionally removing an existing
     * ghost page first, then unselects the deal list's tabs.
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
        dealsListFragment.unselectTabs();
    }

    /**
     * Opens the daily email screen for request code 12122, after a one-second delay when it
     * launches automatically. The Utils flags record whether the launch was automatic;
     * onActivityResult handles the result codes this screen returns.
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
     * Pattern shared by the account screens below: the toolbar switches to back-arrow mode,
     * LoginFragment.isCancelled is reset, and the fragment is pushed under its class name as tag
     * and back-stack name, then the transaction runs at once.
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
     * Only for logged-out users; the login activity is started without a request code, so no
     * result returns here.
     */
    public void openLoginFragment() {
        if (!Utils.isUserloggedIn(getApplicationContext())) {
            Intent intent = new Intent(this, ExistingUserLoginActivity.class);
            intent.putExtra("fromDrawer", true);
            startActivity(intent);
        }
    }

    /**
     * Clears the post-purchase navigation flag and the loyalty popup, then opens My Wowchers only
     * for a logged-in user. Pending voucher arguments are attached after commit but before
     * executePendingTransactions runs the transaction, so the fragment still receives them.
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

    /**
     * Hides the chat icon and stops the browse-abandon timer. With a stored basket id, checkout
     * runs and picks the next screen; without one, the empty basket screen opens at once. The
     * basket-click events are logged in both cases.
     */
    public void openBasketActivity() {
        showWhatsAppIcon(false, false);
        BrowseAbandonTimerTask.getInstance().stopTimer();
        showProgressDialog();
        if (!BasketController.getInstance(mContext).getBasketIdPref().isEmpty()) {
            processCheckout();
        } else {
            startActivityForResult(new Intent(mContext, EmptyBasketActivity.class), REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
            hideProgressDialog();
        }

        Bundle params = new Bundle();
        params.putString("user_id", Utils.getCustomerAuthToken(mContext));
        params.putString("user_email", Utils.getUserName(mContext));
        FirebaseAnalytics.getInstance(mContext).logEvent("basket_icon_click", params);
        OmnitureTrackingManager.getInstance().trackBasketIconClicks(mContext);
    }

    /**
     * replace swaps out the current fragment; add keeps it underneath, as the logged-in
     * refer-a-friend popup does.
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



    private static final int REQUEST_EXISTING_USER_LOGIN = 2222;


    /**
     * Request codes for startActivityForResult; among these, onActivityResult branches only on
     * REQUEST_VOUCHERS_LOGIN.
     */
    private static final int REQUEST_VOUCHERS_LOGIN = 1101;
    private static final int REQUEST_CHECKOUT_FROM_YOUR_ORDER_SCREEN = 2;
    private static final int REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN = 1002;
    private static final int REQUEST_FOR_CHECKOUT = 1003;

    /**
     * No checkout or no deals opens the empty basket screen, and so does a basket holding only the
     * VIP subscription deal. For example, one deal whose id equals the VIP deal id counts as
     * empty. An auth failure logs the user out, keeping the current fragment, before the empty
     * basket screen opens.
     */
    private void processCheckout() {
        CheckoutController.getInstance(mContext).setFlowIdentifier(REQUEST_FOR_CHECKOUT).setCheckoutFlowCount(0).processCheckoutAPI(false, null, new FlowCompletionListener() {
            @Override
            public void onComplete(Object response, int taskIdentifier) {
                Checkout checkoutObj = CheckoutController.getInstance(mContext).getCheckoutObj();
                if (checkoutObj == null || checkoutObj.getDeals() == null || checkoutObj.getDeals().size() <= 0) {
                    Intent intent1 = new Intent(mContext, EmptyBasketActivity.class);
                    startActivityForResult(intent1, REQUEST_CHECKOUT_FROM_EMPTY_BASKET_SCREEN);
                } else {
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
     * True when the checkout carries VIP subscription details with both product and deal ids and
     * one of its deals has that deal id.
     */
    public boolean isCheckoutObjContainVipDeal(Checkout checkoutObject){
         if (checkoutObject != null && checkoutObject.getVipSubscriptionDetails() != null){
             if (checkoutObject.getVipSubscriptionDetails().getProductId() != null && checkoutObject.getVipSubscriptionDetails().getDealId() != null) {
                 if (checkoutObject.getDeals() != null && !checkoutObject.getDeals().isEmpty()) {
                     for (Deal deal : checkoutObject.getDeals()) {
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
     * False while any new-design tab (profile, categories, notifications) is visible; otherwise
     * the deal list must be visible and on top of the back stack. The refer-a-friend popups use
     * this check before showing.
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

    /**
     * Decides step by step: first the location overlay, then the drawer, then the top fragment.
     * With search and suggestion overlays hidden and the deal list on top, it exits to the
     * launcher. A new-design tab goes back to Home. Detail, wishlist and search screens pop their
     * own entries and restore the toolbar of whatever is then visible. Afterwards the adapter of
     * the visible ghost, search or deal list fragment is refreshed.
     */
    @Override
    public void onBackPressed() {
        Log.e("OnBackPressed", "OnBackPressed");
        if (null != DealsListFragment.translucentLocationLayout && DealsListFragment.translucentLocationLayout.getVisibility() == View.VISIBLE) {
            DealsListFragment.translucentLocationLayout.setVisibility(View.GONE);

        } else if (isDrawerOpened) {
            drawerLayout.closeDrawers();

        } else {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            DealsListFragment dealFragment = getDealListFragment();
            Fragment fragmentCurrent = getCurrentTopFragment(getSupportFragmentManager());
            // Exits only when the location overlay exists and is hidden; with no overlay object
            // this branch is skipped and the later branches handle the press.
            if (findViewById(R.id.searchTranslucentViewLyt).getVisibility() != View.VISIBLE && findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() != View.VISIBLE &&
                    null != DealsListFragment.translucentLocationLayout && DealsListFragment.translucentLocationLayout.getVisibility() != View.VISIBLE &&
                    getDealListFragment() != null && getDealListFragment().isVisible() &&
                    fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment) {

                exitApp();
            } else if ((getCategoryFragment() != null && getCategoryFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                    || (getProfileFragment() != null && getProfileFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)
                    || (getNotificationFragment() != null && getNotificationFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)) {

                // A new-design tab over the deal list returns to Home through the bottom bar
                // instead of popping the back stack.
                setBottomNavSelection(0,false, true);

            } else if (findViewById(R.id.searchTranslucentViewLyt).getVisibility() != View.VISIBLE && findViewById(R.id.suggestionTranslucentViewLyt).getVisibility() != View.VISIBLE) {
                if ((getCategoryFragment() != null && getCategoryFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                        || (getDealListFragment() != null && getDealListFragment().isVisible()) && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment
                        || (getProfileFragment() != null && getProfileFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)
                        || (getNotificationFragment() != null && getNotificationFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof DealsListFragment)) {

                    // Deal list on top but not exiting: only the deal list's toolbar and search
                    // are reset; nothing is popped.
                    if (dealFragment != null) {
                        dealFragment.showActionBarItems();
                        dealFragment.resetSearchFields();
                        dealFragment.initializeHomeActionBar();
                        enableViews(false);
                    }

                } else if (getDetailFragment() != null && getDetailFragment().isVisible() && fragmentCurrent != null && fragmentCurrent instanceof NewDealDetailFragment) {
                    if (dealFragment != null) {
                        dealFragment.setSearchBorderLayoutPadding(0);
                    }
                    // The default back pops the top entry, then every remaining entry named
                    // NewDealDetailFragment is popped together with anything above it, so nested
                    // details close at once. The new top fragment decides which toolbar, tabs and
                    // popups are restored.
                    super.onBackPressed();
                    // Stops detail browse abandon timer
                    BrowseAbandonTimerTask.getInstance().stopTimer();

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
                    // Closes the wishlist and restores the toolbar, tabs and bottom bar for
                    // whichever fragment is visible underneath.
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
                    // Closes search results; a deal detail underneath is re-initialised with the
                    // back arrow and no bottom bar, otherwise the bar returns.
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
                    // Refer-a-friend returns to the previous fragment and re-highlights Home
                    // unless the profile tab is what shows.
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
                        // My Wowchers with the banner fragment showing returns to Home instead of
                        // popping.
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
                // Search or suggestion overlay visible over the deal list: only the toolbar and
                // search fields are reset, which leaves the back stack alone.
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


            // Refreshes the adapter of whichever list screen is visible after the back step.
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


    /**
     * Makes sure a deal list is in the container with the toolbar in drawer mode. A missing one is
     * created, pushed and set to the local tab; an existing one is put back and its search reset.
     */
    public void setTodayDeal() {
        enableViews(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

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
            final DealsListFragment dealsListFragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
            ft.addToBackStack("DealsListFragment");
            fm.beginTransaction().replace(R.id.container, dealsListFragment).commit();
            dealsListFragment.resetSearchFields();
        }
    }

    /**
     * Handles results from screens started here. Result 1111 loads buy-again deals for a logged-in
     * user. With data and a non-zero result, 1001 or 1102 finish this activity, 1105 marks the
     * daily email as shown, and request 1108 goes to the location manager. Request 1114 goes to
     * one-tap, results 1109 and 12122 return to Home and may show the promo-code dialog, and the
     * vouchers login result decides where vouchers open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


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

        if(requestCode == 1114){
            googleOneTapController.handleSignInResult(data);
        }

        if (resultCode == 1109 || resultCode == 12122) {
            setBottomNavSelection(0, false,false);
            if (data != null) {
                if (data.getBooleanExtra("showPromocode", false)) {
                    showPromoCodeDialog();
                    DailyEmailActivity.isShowPromocode = false;
                }
            }
        }

        // After the vouchers login (except result 110), a logged-in user is sent to My Wowchers;
        // otherwise the pending voucher arguments are dropped.
        if (requestCode == REQUEST_VOUCHERS_LOGIN && resultCode != 110) {
            if (Utils.isUserloggedIn(this)) {
                redirectToMyWowchers();
            } else {
                setMyVouchersData(null);
            }
        }

    }

    /**
     * Waits 250 ms for the drawer. When the app was opened through a FRIA link, My Wowchers opens
     * only if the logged-in email equals the stored FRIA email, ignoring case; a different account
     * goes to the login screen instead. A logged-out user also goes to login with
     * REQUEST_VOUCHERS_LOGIN, whose result calls this method again.
     */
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
                        fragment.setArguments(vouchersData);
                    }
                    setMyVouchersData(null);
                    fragment.setRetainInstance(true);
                    getSupportFragmentManager().executePendingTransactions();

                    //Changed FRIA flag here - IMPORTANT
                    Constants.IS_FRIA = false;

                } else {
                    if (vouchersData != null) {
                        Intent in = new Intent(WowcherActivity.this, ExistingUserLoginActivity.class);
                        in.putExtra("fromDrawer", true);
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

    /**
     * Pending My Wowchers arguments; null means none.
     */
    public void setMyVouchersData(Bundle data) {
        vouchersData = data;
    }

    // Redirecting user to login screen or logout screen as per condition - From Menu drawer
    private void performLogin() {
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
     * Reads a JSON string array stored under the key in the default preferences; a missing key
     * gives null.
     */
    public ArrayList<String> getArrayList(String index) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = preferences.getString(index, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * Sends the logout POST on a background thread with form headers; the reply is not read.
     */
    private class LogoutTask extends AsyncTask<Void, Integer, Void> {
        HashMap<String, String> headers = null;

        Service serviceParameters = null;
        RestfulHandler serviceHandler = null;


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

        // Logs out locally first, then on the server if online. The order matters:
        // setUserNeverloggedIn and the Firebase logout event still read the customer token and
        // email, which are cleared only later. Recently viewed deals are removed by deleting each
        // key listed under "dealIds" and "productIds". Google and one-tap sessions are ended, and
        // basket, wishlist and payment session preferences are cleared. Recommended deals reload
        // with the shared token, and the deal list is put back unless the account email screen
        // called.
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
            mGoogleSignInClient.revokeAccess();
        }
        //onetap logout
        if(Utils.isGoogleTapLoggedIn(this)){
            Identity.getSignInClient(this).signOut();
            Prefs.setPreferences(this,"user_google_one_tap_login_status",false);
        }
        if (NetworkManager.isNetworkAvailable(this)) {
            LogoutTask logoutTask = new LogoutTask();
            logoutTask.execute();
        }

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
        firebaseBundle.putString("user_id", Utils.getCustomerAuthToken(context));
        firebaseBundle.putString("user_email", Utils.getUserName(context));
        FirebaseAnalytics.getInstance(context).logEvent("logout", firebaseBundle);
        // FireBase analytics clear user properties
        FirebaseAnalytics.getInstance(this).setUserProperty("customer_token", "");
        FirebaseAnalytics.getInstance(this).setUserProperty("email_address", "");

        // Categories are re-sorted for the logged-out state and the tab adapter refreshed, so the
        // tabs reflect the new ordering at once.
        List<Categories> categoriesList = DataStore.getInstance().getCategoriesList();
        if(categoriesList != null && categoriesList.size() > 0){
            categoriesList = Utils.sortDynamicCategoryList(this,categoriesList);
            DataStore.getInstance().setCategoriesList(categoriesList);
            if (DealsListFragment.mPagerAdapter != null) {
                DealsListFragment.mPagerAdapter.notifyDataSetChanged();
            }
        }


        // omniture to track Logout event
        OmnitureTrackingManager.getInstance().trackUserLoggingAndRegistrationState(6, 0, getApplicationContext(), null, null, false, "");
        Utils.saveCustomerAuthToken(getApplicationContext(), "");

        Utils.setUserName(context, "");
        Prefs.setPreferences(context, "passwordResetToken", "");
        Prefs.setPreferences(context, "password_reset_purchase_count",0);
        Utils.selectedTab = this.getLocalTabIndex();
        executeGetRecommendedDealsTask();
        // The account email screen handles its own navigation, so the deal list is put back only
        // for other callers.
        if(!isFromAccountEmailFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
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

        // Sends the user to the launcher; this activity is not finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Flags old deals for refresh when more than 10 minutes have passed since the stored time.
     */
    private void applicationWillEnterForeground() {
        // Ten minutes in milliseconds is 600,000; a pause of 601,000 ms sets the refresh flag,
        // while 600,000 does not.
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
        // Called from onStop: the app counts as gone to background only when the window has no
        // focus at that point.
        if(!isWindowFocused) {
            isAppWentToBg = true;

        }
    }


    /**
     * Records focus for the background check; a pending back press makes a focus loss count as
     * focused, once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        isWindowFocused = hasFocus;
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


        // Each call opens a new dialog and keeps only the newest in the field.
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
            mSpecialPageDealsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, Utils.getSelectedLocation(this).getShortName()});
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(com.caldetec.wowcher.ui.R.string.no_network_found);
            builder.setMessage(com.caldetec.wowcher.ui.R.string.cant_get_today_deals);
            builder.setNegativeButton(com.caldetec.wowcher.ui.R.string.try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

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
        // The progress dialog stays up when the next page of special deals is already being
        // fetched; the flag is then reset. The special page title and URL are copied into
        // SpecialPageFragment's static fields before the fragment is pushed, so it reads them when
        // it starts.
        if (!SpecialPageFragementDealUtility.isNextDealRetrievalExecuted) {
            hideProgressDialog();
        }
        SpecialPageFragementDealUtility.isNextDealRetrievalExecuted = false;

        FragmentTransaction transaction = null;
        try {
            transaction = getSupportFragmentManager().beginTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (transaction != null) {
            drawerLayout.closeDrawers();
            SpecialPageFragment mSpecialPageFragment = (SpecialPageFragment) Fragment.instantiate(this,
                    SpecialPageFragment.class.getName(), null);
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
        // Without a saved pause time the default 0 makes the difference the full epoch time, so
        // the ten-minute check always passes.
        long lastTime = preferences.getLong("time", 0);
        Date date = new Date();
        long currentTime = date.getTime();
        return currentTime - lastTime;
    }

    /**
     * Removes the saved category timer and cancels its countdown so neither survives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app_killed = null;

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
        // Routes by request code. 100027 is the force-upgrade reply. 100076 rebuilds the
        // recommended deals list. 1000123 and 1000124 are category and sub-category timers.
        if (responseCode == 100027) {
            onFinishPerformForceUpgrade((ForceUpgradeResponse) response, 200);
        } else if (responseCode == 100076) {
            // The stored list is emptied first, so an empty reply leaves no stale recommendations;
            // a main deal goes first, followed by the rest. For example, a main deal and 3 deals
            // give 4 entries. The deal list is refreshed only when it is on top.
            DataStore.getInstance().setR4uDealsResponse(new ArrayList<>());
            NewDealResponse dealsResponse = (NewDealResponse) response;

            if((dealsResponse.getMainDeal() != null || (dealsResponse.getDeals() != null && dealsResponse.getDeals().size() > 0))) {
                List<com.caldetec.wowcher.model.deals.Deal> tempDeals = new ArrayList<>();


                if (dealsResponse.getMainDeal() != null) {
                    tempDeals.add(dealsResponse.getMainDeal());
                }

                if (dealsResponse.getDeals() != null && dealsResponse.getDeals().size() > 0) {
                    tempDeals.addAll(dealsResponse.getDeals());
                }
                DataStore.getInstance().setR4uDealsResponse(tempDeals);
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
            // For a sub-category timer the saved name is the current tab's short name (tab -1
            // counts as 0), so showCategoryTimerLayout matches it to this tab.
            CategoryTimer categoryTimer = (CategoryTimer) response;

            int selectedCategoryIndex = Utils.selectedTab;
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
        // Always hides the progress dialog. A failed recommendation request empties the list, and
        // a failed timer request clears and hides the timer.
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

    /**
     * Opens the wishlist on top, after optionally making sure the deal list is shown and after
     * removing any earlier wishlist. A deal detail on top releases its player first. Then the
     * toolbar switches to back-arrow mode and the deal list's tabs are unselected.
     */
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
            fragmentManager.popBackStackImmediate("WishlistFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mWishlistFragment = new WishlistFragment();
        transaction.addToBackStack("WishlistFragment");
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
     * Refreshes the list adapter for the four list screen types; GhostDealFragment gets true, and
     * any exception is swallowed.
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

    /**
     * Deep-link entry to a category: "LOCAL" becomes the user's location short name and "Shopping"
     * the shopping category. An unknown category (index -1) drops any sub-category deep link so it
     * cannot carry over to another tab. The deal list is then brought back and loaded through
     * goToPageHistory.
     */
    public void redirectToCategory(String categoryNameDeeplink, String subCategoryNameDeeplink, String subCategoryUrl,
                                   CategoryNavigation categoryNavigation) {
        setBottomNavSelection(0, true, false);
        if (getDealListFragment() != null) {

            getDealListFragment().setNavigationVariable();
        }

        enableViews(false);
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
        if (Utils.selectedTab == -1) {
            CategoriesDealUtility.subCategoryNameDeeplink = null;
            CategoriesDealUtility.selectedSubCategoryNameForDeeplink = null;
            CategoriesDealUtility.selectedShortNameForDeeplink = null;
        }
        goToPageHistory(subCategoryUrl, categoryNavigation);

        handleBottomNavigationVisibility(false);
    }

    /**
     * Builds the detail arguments from the fields set by redirectToDealDetail, adding the VIP
     * search and VIP hub flags when they apply. An existing detail is removed synchronously with
     * commitNow so only one fragment holds the tag. The new one is added on top, keeping the list
     * underneath, and the toolbar switches to back-arrow mode without the bottom bar.
     */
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
        Fragment mDeallistFragment = fm.findFragmentByTag("NewDealDetailFragment");
        if (mDeallistFragment != null && mDeallistFragment instanceof NewDealDetailFragment) {
            trans.remove(mDeallistFragment);
            trans.commitNow();
        }
        NewDealDetailFragment mDealDetailFragment = new NewDealDetailFragment();
        mDealDetailFragment.setArguments(mDealDetailState);
        transaction.addToBackStack("NewDealDetailFragment");
        transaction.add(R.id.container, mDealDetailFragment, "NewDealDetailFragment");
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
     * Offline shows a toast and navigates nowhere; any Exception or Error raised while navigating
     * is swallowed.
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
	/**
	 * Buy-again entry for a voucher: offline shows a toast, any Exception or Error is swallowed.
	 */
	public void redirectToCheckout(final DealVoucher mDealVoucher) {
		try {
			if(NetworkManager.isNetworkAvailable(this))
			{
				openYourOrderScreen(mDealVoucher);
			}
			else
			{
				Toast.makeText(this, getResources().getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception | Error e) {}
	}

	/**
	 * Builds one product of quantity 1 from the voucher's buy-again prices. The saving is the
	 * currency symbol plus the rounded buy-again discount, and gifting is attached when gift packs
	 * are enabled. The basket is then created or updated, and checkout runs only when that
	 * succeeds.
	 */
	private void openYourOrderScreen(final DealVoucher mDealVoucher) {
		showProgressDialog();
		Bundle bundle = new Bundle();
		bundle.putString("DealTitle" , mDealVoucher.getDealProduct());
		if(Utils.configVipHub){
			bundle.putBoolean("vipSearch", false);
			bundle.putBoolean("viphub", false);
		}
		bundle.putBoolean("DealDetail", false);
		SelectedProduct mSelectedProduct2 = new SelectedProduct();
		mSelectedProduct2.setDealId(mDealVoucher.getDealId() + "");
		mSelectedProduct2.setPostagePrice(mDealVoucher.getBuyAgainPostagePrice());
		mSelectedProduct2.setProductId(mDealVoucher.getProductId());
		mSelectedProduct2.setCheckInDate(null);
		mSelectedProduct2.setCheckOutDate(null);
		mSelectedProduct2.setFullPrice(mDealVoucher.getOriginalPrice() + "");
		mSelectedProduct2.setMaxQuantity(mDealVoucher.getPurchaseCap());
		mSelectedProduct2.setSelQuantity(1);
		mSelectedProduct2.setNowPrice(mDealVoucher.getBuyAgainPrice());

		if (Utils.isGiftPackNeeded) {
			mSelectedProduct2.setGift(true);
			mSelectedProduct2.setGifting(Utils.getGiftingObject(mContext));
		}

		String mSavePrice = Utils.getCurrencyType(
				mDealVoucher.getCurrency(), mContext)
				+ Utils.roundCheckout(Float.valueOf(mDealVoucher.getBuyAgainDiscount()));
		mSelectedProduct2.setSavePrice(mSavePrice);
		mSelectedProduct2.setWasPrice(mDealVoucher.getOriginalPrice() + "");
		mSelectedProduct2.setTitle(mDealVoucher.getTitle());
		mSelectedProduct2.setDealType(mDealVoucher.getDealType());
		final ArrayList<SelectedProduct> selectedProductArrayList2 = new ArrayList<>();
		selectedProductArrayList2.add(mSelectedProduct2);

		BasketController.getInstance(mContext).setFlowIdentifier(REQUEST_FOR_CHECKOUT).createOrUpdateBasket(selectedProductArrayList2, new FlowCompletionListener() {

					@Override
					public void onComplete(Object result, int flowIdentifier) {
						processCheckout(selectedProductArrayList2, mDealVoucher);
					}

					@Override
					public void onFailure(Object result, int flowIdentifier) {
						hideProgressDialog();
					}
				});
	}

	/**
	 * Success opens the order screen and logs the add-to-basket and checkout events for the
	 * voucher's deal.
	 */
	private void processCheckout(final ArrayList<SelectedProduct> selectedProductArrayList2, final DealVoucher mDealVoucher) {
		CheckoutController.getInstance(mContext).setFlowIdentifier(REQUEST_FOR_CHECKOUT).setCheckoutFlowCount(0)
				.processCheckoutAPI(false, null,
						new FlowCompletionListener() {

							@Override
							public void onComplete(Object result, int flowIdentifier) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

									}
								}, 100);

								hideProgressDialog();
								Intent yourOrderIntent = new Intent(
										mContext,
										YourOrderActivity.class);
								if(Utils.configVipHub){
									yourOrderIntent.putExtra("vipSearch", false);
									yourOrderIntent.putExtra("viphub", false);
								}
								startActivityForResult(yourOrderIntent, REQUEST_CHECKOUT_FROM_YOUR_ORDER_SCREEN);

								//firebase event logging
								Bundle bundle = new Bundle();
								bundle.putString("deal_id", String.valueOf(mDealVoucher.getDealId()));
								FirebaseAnalytics.getInstance(mContext).logEvent("add_to_basket", bundle);

								// checkout event with no data
								FirebaseAnalytics.getInstance(mContext).logEvent("basket_checkout",null);
							}

							@Override
							public void onFailure(Object result, int flowIdentifier) {

								// After an auth failure the user is logged out and the whole
								// basket flow runs again. The progress dialog is hidden first
								// because openYourOrderScreen shows a new one.
								if(result instanceof AuthFailureError){
									hideProgressDialog();
									Constants.wowcherActivityInstance.executeLogoutTask(true);
									openYourOrderScreen(mDealVoucher);
								}else{
									hideProgressDialog();
								}
							}
						});
	}

	/**
	 * Registers the AppsFlyer conversion listener. A non-organic first launch with
	 * "deep_link_value" records the subscription source, turns every value into a string and
	 * handles the link through onAppOpenAttribution. Other first launches, organic or not, run the
	 * daily email check instead. A missing "af_status" or "is_first_launch" value makes
	 * Objects.requireNonNull throw.
	 */
	private void registerAppFlyerListener() {
		AppsFlyerLib.getInstance().registerConversionListener(this,new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> conversionData)
			{
				if(Objects.requireNonNull(conversionData.get("af_status")).toString().equals("Non-organic"))
				{
					Log.d(LOG_TAG, "Status: Non-organic");
					if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
						Log.d(LOG_TAG, "Conversion: First Launch");

						if(conversionData.containsKey("deep_link_value"))
						{
							Utils.checkForSubscriptionSourceMMP(new JSONObject(conversionData));
							Log.d(LOG_TAG, "Conversion: This is deferred deep linking.");
							Map<String, String> urlParams = new HashMap<>();
							for (Map.Entry<String, Object> entry : conversionData.entrySet()) {
								urlParams.put(entry.getKey(), String.valueOf(entry.getValue()));
							}
							onAppOpenAttribution(urlParams);
						}
						else
						{
							setDailyMailVisibilityForNonFRIAFirstLaunc();
						}
					}
					else
					{
						Log.d(LOG_TAG, "Conversion: Not First Launch");
					}
				} else {
					if(Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true"))
					{
						setDailyMailVisibilityForNonFRIAFirstLaunc();
					}
					Log.d(LOG_TAG, "Conversion: This is an organic install.");
				}
			}

			@Override
			public void onConversionDataFail(String errorMessage)
			{
				Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
			}


			@Override
			public void onAppOpenAttribution(final Map<String, String> attributionData) {
				// Only attribute names are logged; values may carry tokens and user ids
				for (String attrName : attributionData.keySet()) {
					Log.d("WowActivityAppsFlyer", "Deeplink attribute: " + attrName);
				}

				// Conversion data routed here always includes "is_first_launch", so deferred links
				// pass this check. The work runs on the UI thread because it touches preferences
				// shared with screens and starts navigation.
				if (attributionData.containsKey("is_first_launch")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {


							// Refer a Friend Cookie Referral Code
							if (1 != Constants.TTD && !Utils.isUserloggedIn(WowcherActivity.this)) {
								// For non-TTD logged-out users a new referral code replaces the
								// saved one and restarts its 30-day clock; the same code leaves
								// the clock unchanged.
								if (attributionData.get("referralCode") != null) {
									// Refer a friend. 30 days expiry
									String prevReferralCode = Prefs.getPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_REFERRAL_CODE", "");
									String currentReferralCode = Objects.requireNonNull(attributionData.get("referralCode")).toString();
									if (!prevReferralCode.equals(currentReferralCode)) {
										Prefs.setPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY", String.valueOf(System.currentTimeMillis()));
										Prefs.setPreferences(WowcherActivity.this, "PREF_REFER_FRIEND_REFERRAL_CODE", currentReferralCode);
									}
								}
							}

							String token = attributionData.get("_xx_");
							String emailId =attributionData.get("userid");
							String dealId = attributionData.get("dealid");
							String orderId =attributionData.get("orderid");

							// The FRIA attributes are saved as received, including null. A
							// non-empty "_xx_" value turns on the FRIA flags that
							// redirectToMyWowchers checks.
							Prefs.setPreferences(WowcherActivity.this,"PREF_FRIA_TOKEN", token);

							Prefs.setPreferences(WowcherActivity.this,"PREF_FRIA_EMAIL",emailId);

							Prefs.setPreferences(WowcherActivity.this, "PREF_FRIA_ORDER_ID", orderId);

							Prefs.setPreferences(WowcherActivity.this, "PREF_FRIA_DEAL_ID", dealId);

							if(!TextUtils.isEmpty(token))
							{
								Constants.IS_FRIA = true;
								Constants.IS_FRIA_COOKIE = true;
							}
							OmnitureTrackingManager.getInstance().trackFRIACustomLinks(WowcherActivity.this, "fria_new_app_install",dealId,orderId);


							openDeeplink(attributionData);
						}
					});
				}
			}

			@Override
			public void onAttributionFailure(String errorMessage) {
				Log.d("WowActivityAppsFlyer", "error onAttributionFailure : " + errorMessage);
			}
		});
	}


	/**
	 * Appends "&inapp:true" to the "deep_link_value" and opens it through ParseDeepLinkingActivity
	 * with false.
	 */
	private void openDeeplink(Map<String, String> attributionData) {
		if (attributionData != null && attributionData.containsKey("deep_link_value")) {
			String mmpLink = String.valueOf(attributionData.get("deep_link_value"));
			if (mmpLink != null) {
				String normalisedUrl = mmpLink + "&inapp:true";
				Log.d(LOG_TAG, "Uri from wowcher activity" + normalisedUrl.toString());
				ParseDeepLinkingActivity parseDeepLinkingActivity = new ParseDeepLinkingActivity();
				parseDeepLinkingActivity.appOpenViaDeepLink(this,
						Uri.parse(normalisedUrl), false);
			}
		}
	}

	/**
	 * Only logs the deep-link status; links are opened by the conversion listener, not here.
	 */
	private void fetchMMPLinks() {
		AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
			@Override public void onDeepLinking(DeepLinkResult deepLinkResult) {
				DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
				if (dlStatus == DeepLinkResult.Status.FOUND) {
					Log.d(LOG_TAG, "Deep link found");
				} else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
					Log.d(LOG_TAG, "Deep link not found");
					return;
				} else {
					DeepLinkResult.Error dlError = deepLinkResult.getError();
					Log.d(LOG_TAG,
							"There was an error getting Deep Link data: "
									+ dlError.toString());
					return;
				}

				// Deep link found, process it
				DeepLink deepLinkObj = deepLinkResult.getDeepLink();
				try {
					Log.d(LOG_TAG, "The DeepLink data is: " + deepLinkObj.toString());
				} catch (Exception e) {
					Log.d(LOG_TAG, "DeepLink data came back null");
					return;
				}

				if (deepLinkObj.isDeferred()) {
					Log.d(LOG_TAG, "This is a deferred deep link");
				} else {
					Log.d(LOG_TAG, "This is a direct deep link");
				}
			}
		});
	}
	/**
	 * Builds the one-tap controller only for logged-out users when one-tap is configured and the
	 * launch came neither from an MG push nor through ParseDeepLinkingActivity.
	 */
	public void showGoogleOneTap(){
		if(!Utils.isUserloggedIn(this) && Utils.configIsGoogleOneTapNeeded &&
				!ParseDeepLinkingActivity.isMGPush && !ParseDeepLinkingActivity.isFromParseDeepLinkActivity){
			googleOneTapController = new GoogleOneTapController(this);
			googleOneTapController.setListener(this);
			googleOneTapController.setLocation(Utils.getSelectedLocation(getApplicationContext()));
		}
	}

	/**
	 * A non-null message means sign-in succeeded: old deals are flagged, and onResume runs again
	 * for the activity and the deal list. Null falls back to the daily email screen.
	 */
	@Override
	public void googleSignInResponseReceiver(String message) {
		if(message!=null){
			Utils.isRefreshOldDealsCalled = true;
			onResume();
			DealsListFragment fragment = (DealsListFragment) getSupportFragmentManager().findFragmentByTag("DealsListFragment");
			if(fragment!=null){
				fragment.onResume();
			}
		}else {
			openSubscriptionScreen();
		}
	}
	/**
	 * Only for launches from an MG push: a missing campaign defaults to "app_push", the click is
	 * reported when an MG token exists, and the campaign becomes the subscription and purchase
	 * source.
	 */
	private void sendMGClickData(){
		if (ParseDeepLinkingActivity.isMGPush) {
			if (TextUtils.isEmpty(Utils.MG_PUSH_CAMPAIGN)) {
				Utils.MG_PUSH_CAMPAIGN = "app_push";
			}
			if (!TextUtils.isEmpty(Utils.MG_TOKEN)) {
				FCMTokenController.getInstance(this).mgNotificationClick();
			}

			//MG Events
			MgEventsApiController mgEventsApiController = MgEventsApiController.getInstance(this);
			mgEventsApiController.executeMgEvents(Utils.MG_NOTIFICATION_CLICKED, null);
			//Omniture
			Utils.setAppSubscriptionSource(Utils.MG_PUSH_CAMPAIGN);
			Utils.setPurchaseSource(Utils.MG_PUSH_CAMPAIGN);
		}
	}
	/**
	 * Same gate as onCreate's daily email check, without the one-tap condition.
	 */
	private void openSubscriptionScreen(){
		if(!Utils.getSubscribedUser(getApplicationContext()) && !isDailyEmailShown && !Utils.isUserloggedIn(getApplicationContext()) && Utils.isUserNeverloggedIn(getApplicationContext())){
			isDailyEmailShown = true;
			openDailyEmailFragment(true);
		}
	}

	private void openLocationSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}

	/**
	 * Above SDK 25 the app package goes in EXTRA_APP_PACKAGE; older versions receive the
	 * "app_package" and "app_uid" extras instead.
	 */
	private void openPushSettings() {
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT > 25) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		} else {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", getApplicationInfo().uid);
		}
		startActivity(intent);
	}

	/**
	 * Pushes My Wowchers with a start_fragment argument, without running the transaction at once
	 * and without changing the toolbar.
	 */
	public void goToMyWowchers() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle args = new Bundle();
		args.putString("start_fragment", "MyWowcherFragment");
		MyWowchersFragment myWowchersFragment = (MyWowchersFragment) Fragment.instantiate(this,
				MyWowchersFragment.class.getName(), args);
		fragmentTransaction.addToBackStack("MyWowchersFragment");
		fragmentTransaction.replace(R.id.container, myWowchersFragment, "MyWowchersFragment");
		fragmentTransaction.commit();
		myWowchersFragment.setRetainInstance(true);
	}

	/**
	 * Resets the shown-this-session flag and keeps the location primer's session count. With the
	 * permission granted, the count is set to 1, the timestamp is saved if missing, the push
	 * primer runs and location starts. Otherwise the first launch saves the timestamp with count
	 * 1, and any later launch 24 or more hours after it adds 1. The timestamp is not moved, so
	 * launches at 30 h and 31 h give 2 and then 3.
	 */
	public void countVisitLocationPrimerPopup() {
		Prefs.setPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(false));
		int sessionCount = 0;
		String locationAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "location_primer_timestamp", "");

		if (WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
			openPushPrimerPopUp();
			if (TextUtils.isEmpty(locationAppearTimeStamp)) {
				Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
				sessionCount = 1;
				Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
			}
			sessionCount = 1;
			Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
			WowcherLocationManager.getInstance().initiateLocationManager(this);
		} else {
			try {
				if (!TextUtils.isEmpty(locationAppearTimeStamp)) {
					Date locationAppearSessionDate = sDF2.parse(locationAppearTimeStamp);

					String currentDate = sDF2.format(new Date());

					Date currentDateNew = sDF2.parse(currentDate);
					long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
					long days = TimeUnit.MILLISECONDS.toDays(diff);
					long remainingHours = TimeUnit.MILLISECONDS.toHours(diff);
					long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
					if (remainingHours >= 24) {
						sessionCount = Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1);
						sessionCount = sessionCount + 1;
						Prefs.setPreferences(getApplicationContext(), "location_primer_session_count", sessionCount);
						Log.e("FinalPrefSession", String.valueOf(Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1)));
					}
				} else {
					// First launch: record the timestamp and start the session count

					Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
					sessionCount = 1;
					Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
				}
			} catch (Exception e) {

			}
		}
	}


	/**
	 * Shown at most once per session and only while the permission is missing. The first launch
	 * records the timestamp and count; later launches wait until 24 hours have passed. After 500
	 * ms the dialog shows on counts 2, 4 and every multiple of 4, and on other counts the push
	 * primer runs instead. For example, 3 and 6 give the push primer, and 8 gives the location
	 * dialog.
	 */
	public void openLocationPrimerPopup() {
		String locationAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "location_primer_timestamp", "");
		Boolean locationAppeared = Prefs.getPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(false));
		int sessionCount = 0;
		if (!locationAppeared && !WowcherLocationManager.getInstance().isLocationPermissionGranted(this)) {
			try {
				if (!TextUtils.isEmpty(locationAppearTimeStamp)) {
					Date locationAppearSessionDate = sDF2.parse(locationAppearTimeStamp);

					String currentDate = sDF2.format(new Date());

					Date currentDateNew = sDF2.parse(currentDate);
					long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
					long days = TimeUnit.MILLISECONDS.toDays(diff);
					long remainingHours = TimeUnit.MILLISECONDS.toHours(diff);
					long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
					if (remainingHours >= 24) {
						new Handler().postDelayed(() -> {
							final LocationPrimerDialog locationPrimerDialog = new LocationPrimerDialog(WowcherActivity.this);
							if (!isFinishing()) {
								boolean isLocationEnabled = WowcherLocationManager.getInstance().isLocationPermissionGranted(WowcherActivity.this);
								if (!isLocationEnabled) {
									int productPriceFullSessionCount = 1;
									productPriceFullSessionCount = Prefs.getPreferences(getApplicationContext(), "location_primer_session_count", 1);
									Prefs.setPreferences(getApplicationContext(), "location_primer_shown_these_session", Boolean.valueOf(true));
									Log.e("FinalPrefSession2", String.valueOf(productPriceFullSessionCount));
									if (productPriceFullSessionCount == 2) {
										locationPrimerDialog.show();
									} else if (productPriceFullSessionCount == 4) {
										locationPrimerDialog.show();

									} else {
										int productPriceModSession4 = productPriceFullSessionCount % 4;
										if (productPriceModSession4 == 0) {
											locationPrimerDialog.show();
										}
										else{
											openPushPrimerPopUp();
										}
									}
								}
							}
						}, 500);

					}

				} else {
					// First launch: record the timestamp and start the session count

					Prefs.setPreferences(getApplicationContext(), "location_primer_timestamp", sDF2.format(new Date()));
					sessionCount = 1;
					Prefs.setPreferences(mContext, "location_primer_session_count", sessionCount);
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Runs only while notifications are disabled. The dialog shows 30 seconds later and saves the
	 * day; it shows again when at least 7 days have passed, so one shown on day 1 next appears
	 * from day 8. If notifications are enabled within those 30 seconds, or the activity is
	 * finishing, nothing shows and no day is saved.
	 */
	public void openPushPrimerPopUp() {
		String pushPermissionAppearTimeStamp = Prefs.getPreferences(getApplicationContext(), "push_primer_timestamp", "");
		Log.e("ShowPush","functionCalled");
			if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
				try {
					if (!TextUtils.isEmpty(pushPermissionAppearTimeStamp)) {
						Log.e("ShowPush","afterLaunch");
						Date locationAppearSessionDate = sDF.parse(pushPermissionAppearTimeStamp);

						String currentDate = sDF.format(new Date());

						Date currentDateNew = sDF.parse(currentDate);
						long diff = currentDateNew.getTime() - locationAppearSessionDate.getTime();
						long days = TimeUnit.MILLISECONDS.toDays(diff);

						if (days >= 7) {

							new Handler().postDelayed(() -> {
								final PushPrimerDialog pushPrimerDialog = new PushPrimerDialog(WowcherActivity.this);
								if (!isFinishing()) {
									boolean isPushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
									if (!isPushEnabled) {
										pushPrimerDialog.show();

										Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));

									}
								}
							}, 30000);

						}

					} else {

						Log.e("ShowPush","onLaunch");

						new Handler().postDelayed(() -> {
							final PushPrimerDialog pushPrimerDialog = new PushPrimerDialog(WowcherActivity.this);
							if (!isFinishing()) {
								boolean isPushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
								if (!isPushEnabled) {
									pushPrimerDialog.show();
									Prefs.setPreferences(getApplicationContext(), "push_primer_timestamp", sDF.format(new Date()));
								}
							}
						}, 30000);

					}
				} catch (Exception e) {
				}
			}
	}

	private boolean isInstalledWithinTimeDiff(String timeStamp) {
		if (!TextUtils.isEmpty(timeStamp)) {
			long timeDifference = System.currentTimeMillis()
					- Long.parseLong(timeStamp);
			// 180 days
			return timeDifference <= 15552000000L;
		}
		return false;
	}

	/**
	 * Saves the Firebase app instance id to preferences when the call succeeds; failures are
	 * ignored.
	 */
	public void getFirebaseAppInstanceId(){
		FirebaseAnalytics.getInstance(this).getAppInstanceId()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(Task<String> task) {
						if (task.isSuccessful()) {
							String appInstanceId = task.getResult();
							Log.i("Firebase appinstance id", "Firebase appinstance id: "+appInstanceId);
							Prefs.setPreferences(mContext,"PREF_FIREBASE_APP_INSTANCE_ID",appInstanceId);
						}
					}
				});
	}

    /**
     * On failure onComplete returns early and onFailure calls fetchGAID with an empty string, so
     * fetchGAID is called exactly once in both outcomes.
     */
    public void getToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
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
            if (Utils.isUserloggedIn(getApplicationContext())) {
                requestBody.put("Username", Utils.getUserName(this));
            }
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
        if (dealsListFragment != null && dealsListFragment.mPager != null) {
            dealsListFragment.mPager.setCurrentItem(0, true);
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
                // The label hides after five seconds whenever it is visible, including when an
                // earlier call left it showing.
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

    /**
     * Asks for POST_NOTIFICATIONS with request code 1001; a permanent denial opens the app's
     * notification settings instead. Exceptions are swallowed.
     */
    public void handlePushPermission() {
        try {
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

    /**
     * AppLinkHandler resolves the canonical URL and returns an intent through onAppLinkCallBack.
     */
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
     * Stores the ghost fields first, because switchToGhostLocationDealPage builds its arguments
     * from them; the page opens as a special deal with the back arrow.
     */
    public void appLinkGhostRedirection(String category_name, String locationId, String label, String isHiddenCategory) {
        ghostCategory = category_name;
        ghostLabel = label;
        isHidden = isHiddenCategory;
        ghostLocation = locationId;

        enableViews(true);
        switchToGhostLocationDealPage(true);

        if (getDealListFragment() != null) {
            getDealListFragment().unselectTabs();
        }
    }

    public void appLinkSearchNavigation(String categoryId, String location) {

        if (getDealListFragment() != null) {
            getDealListFragment().setApplinkVariables(categoryId, location, "");
        }
    }

    /**
     * Lookups by the tags used throughout this class; each cast assumes the tag holds only that
     * fragment type, and the result is null when no such fragment is attached.
     */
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


    /**
     * Opens the early-bird page as a ghost fragment whose only argument is "early_bird_category",
     * and unselects the deal list's tabs.
     */
    public void openEarlyBird() {

        FragmentTransaction fragT = getSupportFragmentManager().beginTransaction();
        GhostDealFragment ghostDealFragment = new GhostDealFragment();
        fragT.addToBackStack("GhostDealFragment");
        fragT.add(R.id.container, ghostDealFragment, "GhostDealFragment");
        Bundle bundle = new Bundle();
        bundle.putString("early_bird_category", "early_bird_category");
        ghostDealFragment.setArguments(bundle);
        ghostDealFragment.setRetainInstance(true);
        fragT.commit();
        if (getDealListFragment() != null) {
            getDealListFragment().unselectTabs();
        }
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Non-TTD only: logged-out users go to login with the register flag; logged-in users get the
     * refer-a-friend popup. The popup needs the deal list on top, and the flag stays set until it
     * can show.
     */
    private void openRegisterActivity(String deepLink) {
        if (1 != Constants.TTD) {
            if (!Utils.isUserloggedIn(WowcherActivity.this)) {
                Intent intent = new Intent(this, ExistingUserLoginActivity.class);
                intent.putExtra("registerdeeplink", true);
                startActivityForResult(intent, REQUEST_EXISTING_USER_LOGIN);
            } else {
                Constants.isLoggedInUserRAFLinkClick = true;
                showRAFLoggedInPopup();
            }
        }
    }

    /**
     * The controller starts its request when constructed; a found deal id opens the detail with
     * class name "evergreen", and the progress dialog is hidden either way.
     */
    private void executeEvergreenApi(String everGreenUrl) {
        showProgressDialog();
        EverGreenApiListener everGreenApiListener = new EverGreenApiListener() {
            @Override
            public void onEverGreenApiSuccess(String dealId) {
                Log.i("EVER_GREEN", dealId);
                hideProgressDialog();
                redirectToDealDetail(dealId, false, null, null, "evergreen");
            }

            @Override
            public void onEverGreenApiFailure() {
                hideProgressDialog();
            }
        };
        new EverGreenApiController(this, everGreenApiListener, everGreenUrl);
    }

    /**
     * Hides any current timer before requesting a new one. A category id takes precedence over a
     * sub-category id, and their replies come back under 1000123 and 1000124; with neither, no
     * request is made and the timer stays hidden.
     */
    public void executeCategoryTimerApi(String categoryId, String subCategoryId, String categoryShortname) {

        hideCategoryTimerLayout();
        categoryShortName = categoryShortname;

        ServerCommunicator communicator = new ServerCommunicator(mContext, this);

        HashMap<String, String> header = Utils.getStandardHeaders(mContext, true);
        header.put("webapp", "false");

        try {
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
     * True while any new-design tab is visible; exceptions count as false.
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

    /**
     * Removes itself after the first layout pass, so the height is measured once; later changes to
     * the bar are not tracked.
     */
    private void measureBottomNavigationHeight() {
        try {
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

    public int getBottomNavigationHeight() {
        return bottomNavigationHeight;
    }

    /**
     * The welcome text is formatted with the referral amount twice and the currency symbol. The
     * dialog is as wide as the screen with a transparent 10-pixel inset, cannot be closed by
     * touching outside, and shows only while the activity is not finishing.
     */
    public void popupRAFDialog() {
        Dialog dialog = new Dialog(mContext);
        PopupWelcomeRafBinding bindingRaf = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.popup_welcome_raf, null, false);
        dialog.setCanceledOnTouchOutside(false);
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
        InsetDrawable inset = new InsetDrawable(back, 10);
        dialog.getWindow().setBackgroundDrawable(inset);
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same window setup as popupRAFDialog; its button opens refer-a-friend on top of the current
     * fragment.
     */
    public void popupLoggedInRAFDialog() {
        Dialog dialog = new Dialog(mContext);
        RafLoggedInUserWelcomePopupBinding bindingRaf = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.raf_logged_in_user_welcome_popup, null, false);
        dialog.setCanceledOnTouchOutside(false);
        bindingRaf.txtRafButton.setOnClickListener(v -> {
            OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "raf: click here to refer button click", null);
            FirebaseAnalytics.getInstance(mContext).logEvent("raf_click_here_to_refer_button_click", null);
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

    /**
     * One-shot: the preference is removed only once the popup has shown, which needs a logged-in
     * user with the deal list on top; otherwise it waits for a later call.
     */
    public void showRAFPopup() {
        if (Prefs.getPreferences(mContext, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW", false)) {
            if (isDeallistFragmentVisible()) {
                if (Utils.isUserloggedIn(this)) {
                    popupRAFDialog();
                    Prefs.remove(mContext, "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW");
                }
            }
        }
    }

    /**
     * Shows once for a logged-in user with the deal list on top, then clears the flag and the
     * saved referral code and its expiry.
     */
    public void showRAFLoggedInPopup() {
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
     * true hides the review banner and false shows it; both do nothing when the banner is turned
     * off in Utils.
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

    /**
     * When the search overlay is showing, the deal list checks whether its search field still has
     * focus.
     */
    public void checkIfSearchIsVisible() {
        boolean isSearchVisible = false;

        RelativeLayout searchTranslucentViewLyt= findViewById(R.id.searchTranslucentViewLyt);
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

    /**
     * Shows a non-dimmed promo-code toast near the top end, offset 50 px across and 190 px down.
     * FLAG_NOT_TOUCH_MODAL lets touches outside it reach the screen. It closes on its close
     * button, after 20 seconds, or on pause or stop.
     */
    private void showPromoCodeDialog() {

        AlertDialog.Builder alertDialogBuilderComplaint = new AlertDialog.Builder(WowcherActivity.this,
                R.style.PromocodeDialog);
        View alertDialogPromocodeView = getLayoutInflater().inflate(R.layout.custom_lightbox_toast, null);

        alertDialogBuilderComplaint.setView(alertDialogPromocodeView);

        alertDialogPromocode = alertDialogBuilderComplaint.create();

        alertDialogPromocode.getWindow().setDimAmount(0);

        Window window = alertDialogPromocode.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.copyFrom(alertDialogPromocode.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.y = 190;
        wlp.x = 50;
        window.setAttributes(wlp);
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
            promocodeDialogHandle.postDelayed(this::closePromocodeDialog, 20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePromocodeDialog() {
        try {
            if (alertDialogPromocode != null && alertDialogPromocode.isShowing()) {
                alertDialogPromocode.dismiss();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Shown once, on the first banner session of a TTD build opened from the LS IE route; the flag
     * is cleared first. The local binding here belongs to the dialog layout. The width is 85% of
     * the screen, so 1080 px gives 918 px.
     */
    private void showTtdIeMessage() {
        if (Prefs.getPreferences(this, "PREF_TTD_BANNER_SESSION_COUNT", 0) == 1
                && 1 == Constants.TTD && Utils.isFromLSIE) {
            Utils.isFromLSIE = false;
            Dialog ttd_ie_message_dialog = new Dialog(this, R.style.GiftingDetailDialog);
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
            ttd_ie_message_dialog.setCancelable(false);
            ttd_ie_message_dialog.show();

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

    /**
     * WellBeingAsync started from a DealDetailFragment reports here; a 200 body is cached in the
     * "well_being" preference that fragment reads, and the result is passed on to it.
     */
    public void onFinishWellBeingAsync(int responseCode, String response) {
        if (responseCode == 200 && response != null) {
            Prefs.setPreferences(this, "well_being", response);
        }
        // Every attached DealDetailFragment receives the result, including non-200 codes, so each
        // can update its own view.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DealDetailFragment && fragment.isAdded()) {
                ((DealDetailFragment) fragment).onFinishWellBeingAsync(responseCode, response);
            }
        }
    }
}
