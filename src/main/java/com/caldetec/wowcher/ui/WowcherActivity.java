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

public class WowcherActivity extends BaseActivity implements ResponseListener, GoogleSignInResonseListener, ApplinkCallBack{

    private static final int CLIENT_ID =16929;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    public static boolean locationChanged = false;
    private static final String URL_TO_LOAD = "urlToLoad";

    public static boolean newsfeedAvailable = false;

    public static String app_killed;
    public static boolean isAppWentToBg = true;
    public static boolean isBackPressed;
    public static boolean isDrawerOpened;
    public static boolean isShowVipFilterOffToolTip;
    public static boolean isShowVipFilterOnToolTip;
    public static boolean isWindowFocused;


    String LOG_TAG = "AppsFlyerWowActivity";

    private static final String TAG = "NotificationPermission";


    public static boolean isMyWowcherPageVisible = false;
    public static boolean isSubscriptionScreenVisible =false; 
    public AlertDialog alertDialog;
    private String searchQuery = null;
    private String searchTag = null;
    public String searchLabel = null;
    private String searchLocation = null;

    private AlertDialog alertDialogPromocode;

    private boolean isShowTitle = false;
    private boolean isFromDeeplink = false;
    public int bottomNavSelectedPosition = 0;
    private Context mContext;

    private String dealID = null;

    private String categoriesTitle = null;

    private String ghostCategory = null;

    private String ghostLabel = null;
    private String ghostLocation;
    private ArrayList<Integer> dealIdList = null;
    private String guidePageUrl = null;

    private String isHidden = null;

    public static boolean isDailyEmailShown = false;

    private boolean isPasswordOrEmailChanged;
    private SimpleDateFormat sDF = new SimpleDateFormat("dd/MM/yyyy");

    private SimpleDateFormat sDF2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private String specialPageTitle = null;

    private String specialPageUrl = null;


    private RelativeLayout layoutTab;
    private ImageView ivTTDBanner;
    private RelativeLayout whatsAppIcon;
    private boolean mToolBarNavigationListenerIsRegistered;
    private boolean onPauseCalled =false;

    public static boolean isPaymentPageVisible = false;
    public boolean isCheckoutApplinkFlow = false;
    private GoogleOneTapController googleOneTapController;

    public BottomNavLayoutBinding binding;
    private LinearLayout categoryTimerLayout;
    private String className;

    private int bottomNavigationHeight;
    public boolean callR4uApi;
    private CountDownTimer categoryCountDownTimer;
    private CrowdControl ccHttps;
    private SharedPreferences.Editor editor;
    private RelativeLayout logoutLayout;
    private Typeface menuTypface;
    private String messageId;
    private SharedPreferences preferences;
    private Handler promocodeDialogHandle;
    private PagerSlidingTabStrip slidingTabs;
    private Toolbar toolbar;
    private TextView txtTimerCategoryPromocode;
    private TextView txtTimerDays;
    private TextView txtTimerHours;
    private TextView txtTimerMinutes;
    private TextView txtTimerSeconds;
    private Bundle vouchersData;
    private CustomProgressDialog customProgressDialog = null;
    private Handler mHandler = new Handler();
    private String categoryShortName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this stays ahead
        // of super.onCreate and setContentView below; requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this,R.layout.bottom_nav_layout);
        binding.setLifecycleOwner(this);
        // For TTD, a logout extra logs the user out before any screen setup runs.
        if((1 == Constants.TTD )&&(getIntent()!=null) && (getIntent().getBooleanExtra("logout",false))){
            executeLogoutTask(false);
        }

        initBottomNav();
        showTtdIeMessage();
        measureBottomNavigationHeight();


        setBottomNavSelection(0,true,false);





        Utils.appLaunchedForFirstTime(this, true);
        // Defaults to true when the preference has never been stored.
        Utils.configVipHub = (Boolean) Prefs.getPreferences(this, "PREF_VIP_HUB_CONFIG_CURRENT", Boolean.valueOf(true));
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
        // A restored state with no live static instance means the earlier activity is gone, so the
        // screen restarts from splash. The return skips everything below, but the bottom nav
        // setup, the user API call and the logout above have already run.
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
        // Published only after the restore check, so a recreated activity that bounces to splash
        // never becomes the shared instance. The delayed app rater call below reads it.
        Constants.wowcherActivityInstance = this;
        Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.ColorPrimaryDark ));
        menuTypface = Utils.getRegularTypeface(this);
        layoutTab =(RelativeLayout)findViewById(R.id.layout_tab);
        ivTTDBanner = findViewById(R.id.iv_ttd);

        txtTimerDays =  (TextView)findViewById(R.id.txt_timer_days);
        txtTimerHours =  (TextView)findViewById(R.id.txt_timer_hours);
        txtTimerMinutes = (TextView)findViewById(R.id.txt_timer_minutes);
        txtTimerSeconds = (TextView)findViewById(R.id.txt_timer_seconds);
        txtTimerCategoryPromocode = (TextView)findViewById(R.id.txt_timer_category_promocode);

        categoryTimerLayout = (LinearLayout)findViewById(R.id.category_timer_layout);
        categoryTimerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Copies only when a promo code is stored; the empty default means there is
                // nothing to copy. The long press is consumed either way.
                if (!TextUtils.isEmpty((String) Prefs.getPreferences(WowcherActivity.this,
                        "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""))) {
                    Utils.copyCodeToClipboard(mContext,Prefs.getPreferences(WowcherActivity.this,
                            "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""),Prefs.getPreferences(WowcherActivity.this,
                            "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE", ""));

                }
                return true;
            }
        });





        setUpActionBar();

        setUpSlidingDrawer();
        initializeMenuItems();

        TargetManager.getInstance(this).fetchTargetParams();


        // Cleared before the popups open, so they show at most once while this static flag stays
        // false.
        if (Constants.IS_APP_FIRST_VISIT) {
            Constants.IS_APP_FIRST_VISIT = false;
            countVisitLocationPrimerPopup();
            openLocationPrimerPopup();
        }

        // The memory cache is reset on every creation of this activity.
        DataStore.getInstance().setMemoryCache(null);

        if (getIntent()!=null && getIntent().getBooleanExtra("isDailyEmailShown",false)){
            isDailyEmailShown = true;
        }

        if (getIntent() != null && getIntent().getStringExtra("start_fragment_comp_deals") != null &&
                getIntent().getStringExtra("start_fragment_comp_deals").equalsIgnoreCase("DealsListFragment")) {
            replaceFragment(new MyWowchersFragment(), true, "MyWowchersFragment");
        } else if (getIntent() != null && getIntent().getStringExtra("start_fragment") != null && getIntent().getStringExtra("start_fragment").equalsIgnoreCase("MyWowcherFragment")) {
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            MyWowchersFragment resultsListFragment = (MyWowchersFragment) Fragment.instantiate(this, MyWowchersFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("MyWowchersFragment");
            resultsFragmentTransaction.replace(R.id.container, resultsListFragment, "MyWowchersFragment");
            resultsFragmentTransaction.commit();
            resultsListFragment.setRetainInstance(true);
            // Runs the commit at once, so the fragment is in the container before the rest of
            // onCreate relies on it.
            this.getSupportFragmentManager().executePendingTransactions();
        } else if (getIntent() != null && getIntent().getStringExtra("start_fragment") != null && getIntent().getStringExtra("start_fragment").equalsIgnoreCase("LoginFragment")) {
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            LoginFragment loginFragment = (LoginFragment) Fragment.instantiate(this, LoginFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("LoginFragment");
            resultsFragmentTransaction.replace(R.id.container, loginFragment, "LoginFragment");
            resultsFragmentTransaction.commit();
            loginFragment.setRetainInstance(true);
            this.getSupportFragmentManager().executePendingTransactions();
            return;
        } else {
            String deealsCategory = "";
            boolean isHidden = false;
            try {
                if (getIntent() != null) {
                    deealsCategory = getIntent().getStringExtra("CategoryName");
                    try{
                        // A missing isHidden extra throws on the null string and leaves isHidden
                        // false, so such deeplinks count as not hidden.
                        isHidden =  getIntent().getStringExtra("isHidden").equalsIgnoreCase("yes") ?true:false ;
                    }catch (Exception e){
                        // deeplinks without an isHidden extra are treated as not hidden
                    }
                    // A hidden category deeplink does not preselect a tab. Otherwise the category,
                    // and the subcategory only when it is non-empty, become the starting tab
                    // state.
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
                    // The ghost category, label and isHidden values are only used as a fallback
                    // when no deal id list arrives.
                    if (dealIdList == null || dealIdList.isEmpty()){
                        ghostCategory = getIntent().getStringExtra("CategoryName");
                        ghostLabel = getIntent().getStringExtra("Label");
                        this.isHidden = getIntent().getStringExtra("isHidden");

                    }
                }
            }
            FragmentTransaction resultsFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            DealsListFragment resultsListFragment = (DealsListFragment) Fragment.instantiate(this, DealsListFragment.class.getName(), null);
            resultsFragmentTransaction.addToBackStack("DealsListFragment");
            // Each setArguments call replaces the whole bundle, so only the last matching block
            // takes effect. The order of precedence is myVouchers, then DealIDList, then ghost
            // category or guide URL, then DealID, then search.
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
            // Ghost fields are only read when DealIDList is null or empty, so this block and the
            // DealIDList block never both apply. A guide URL sent with a non-empty list is
            // overwritten by the list.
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
            // This branch adds the fragment rather than replacing it; the other start_fragment
            // branches use replace.
            resultsFragmentTransaction.add(R.id.container, resultsListFragment, "DealsListFragment");
            resultsListFragment.setRetainInstance(true);
            resultsFragmentTransaction.commit();
            this.getSupportFragmentManager().executePendingTransactions();
        }

        try {
            // Only the first matching extra is handled, in this order: basket, evergreen,
            // register, RAF, buy again. Any exception is swallowed so the launch continues.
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


                // A RAF deeplink only opens for a logged-in user when TTD is not 1; otherwise it
                // is dropped.
                if(Utils.isUserloggedIn(this) && (1 != Constants.TTD )){
                    openRAFFragment(true);
                }
            }
            /*RAF deeplink Ends*/


            /*BUYAGAIN deeplink Starts*/
            else if(getIntent() != null && getIntent().getStringExtra("buyagain") != null) {
                // For a logged-out user, buy again only clears the pending deeplink flag and opens
                // nothing.
                if(!Utils.isUserloggedIn(this)){
                    if(ParseDeepLinkingActivity.isFromBuyAgainDeepLink){
                        ParseDeepLinkingActivity.isFromBuyAgainDeepLink = false;
                    }
                }


            }
            /*BUYAGAIN deeplink Ends*/
        }catch (Exception e){

        }

        // Force upgrade is only checked when a network is available at launch.
        if (NetworkManager.isNetworkAvailable(this)) {
            performForceUpgrade();
        }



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

        // Posted so it runs after onCreate returns and the start fragment is attached. The static
        // flag limits the daily email screen to once per process, and the location prompt is never
        // shown on a first install.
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

        showGoogleOneTap();

        FetchStaticPagesUrl fetchStaticPagesUrl = new FetchStaticPagesUrl();
        fetchStaticPagesUrl.startFetchingStaticPageUrls(this,null,null);


        registerAppFlyerListener();
        fetchMMPLinks();
        if(getIntent() != null && getIntent().getStringExtra("from")!=null && (getIntent().getStringExtra("from").equalsIgnoreCase("splash"))){
            // The FIVE_PM check runs second, so its title wins when both TTD and FIVE_PM are 1.
            String screenName = (1 == Constants.TTD) ? "London Deals - Up to 80% off Vouchers & Offers - LivingSocial" : "Shop - Online Deals & Vouchers of up to 80% off - Wowcher";
            screenName = (1 == Constants.FIVE_PM) ?  "Shop - Online Deals & Vouchers of up to 80% off - 5pm":screenName;
            UnbxdTrackingManager.getInstance(this).trackPageViewsEvent(screenName,"Home");
            sendMGClickData();
            // flag the r4u api call
            callR4uApi = true;


            // Runs 1000 ms later, and only for launches that came from splash.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppRator.launchAppRaterAfterVisit(Constants.wowcherActivityInstance.getWindow().getContext());

                }
            }, 1000);
        }

        // On each back stack change, a pending tabClicked flag is cleared unless the deal detail
        // was opened from search. A deal detail page on top then only calls navigateTabBar when
        // the flag was not consumed.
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
        // Link data on the launch intent and any post-install intent both go through
        // openButtonDeeplinks, so one launch can reach it twice.
        if(getIntent()!=null && getIntent().getData()!=null){
            Uri data = getIntent().getData();
            String url = data.toString();
            Log.d("buttonsurltest",url);
            openButtonDeeplinks(url, getIntent());
            Log.d("buttondataparsdeeep","oncreate");
        }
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


        getToken();
        getFirebaseAppInstanceId();
        // Lotame is never set up when FIVE_PM is 1.
        if(1 != Constants.FIVE_PM) {
            try {
                if((Constants.getAppMode() =="PROD")) {
                    CrowdControl.enableDebug(false);
                }else{
                    CrowdControl.enableDebug(true);
                }
                // The open-app event is sent 4000 ms after the client is built. If building the
                // client throws, the delayed send is never scheduled.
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
        // The express checkout email and token are reset to null after this call on every
        // creation.
        Utils.getExpressCheckoutPasswordLess(this);
        Utils.expressCheckoutEmail = null;
        Utils.expressCheckoutAccessToken= null;

    }

}
