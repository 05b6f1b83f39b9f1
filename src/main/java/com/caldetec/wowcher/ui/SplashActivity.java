/*
 * Runs the launch screen, which prepares shared app state and then opens WowcherActivity. onCreate
 * resets static flags in Utils and Constants, clears cached data when the stored app version
 * changes, and starts tracking plus wishlist, basket and user requests. It then calls
 * initiateAppApi, which requests the location list (100001) and the category list (100002) with
 * this activity as the ResponseListener. onSuccess and onFailure set isLocation and isCategory,
 * and checkForApiCompletion waits for both before storing sorted categories and routing through
 * openTodaysDealActivity. That routing uses intent extras and DeepLinkHandler state; an empty
 * category result retries both requests after two seconds.
 */
package com.caldetec.wowcher.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.adobe.marketing.mobile.Identity;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.async.WriteFileInXmlAsync;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.FCMTokenController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.UserAPIListener;
import com.caldetec.wowcher.model.DeepLinkHandler;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.categories.CategoriesData;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.location.Locations;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SponsoredSearchTrackingController;
import com.caldetec.wowcher.util.TargetManager;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.caldetec.wowcher.util.WowcherLocationManager;
import com.caldetec.wowcher.util.WowcherRemoteConfig;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements ResponseListener {
    /**
     * Result of checkIsUpdate, kept as a field: when both the install date and the APK date come
     * back null, neither branch runs and the previous value is returned.
     */
    boolean isupdate = false;
    /**
     * Assigned in onCreate after initiateAppApi has started its requests, and used there to read
     * the installed version name.
     */
    PackageManager packagemanager;

    /**
     * Set true once the location request ends, whether it succeeds or fails. initiateAppApi resets
     * it to false, so a retry waits for a fresh response.
     */
    private boolean isLocation;
    /**
     * Set true once the category request ends, whether it succeeds or fails, and also by
     * checkForCategoriesListXML when the cached file holds categories. openTodaysDealActivity
     * reads it to choose between finishing at once and finishing after two seconds.
     */
    private boolean isCategory;

    private boolean isSpecial;


    /**
     * Wall-clock milliseconds taken in onCreate just before the layout is set. It is public and
     * static, so other classes can read the launch time.
     */
    public static long STARTTIME;
    /**
     * Value of the "Location" extra. When it is non-empty, initiateAppApi leaves cityPath as
     * setUrlLocation set it instead of reading the saved city.
     */
    private String applinkLocation;
    /**
     * Appended to the category listing URL, and matched against the loaded location list in
     * onSuccess to restore the selected location.
     */
    private String cityPath;
    /**
     * Categories from the 100002 response. checkForApiCompletion retries both requests while this
     * is null or empty.
     */
    private List<Categories> list;
    int counter=0;

    private boolean firstTime;
    /**
     * Set true by fetchUserDetails when no customer token can be obtained. Only the final fallback
     * branch of openTodaysDealActivity reads it, and there it adds a "logout" extra.
     */
    private boolean processLogout = false;

    /**
     * The order of calls matters here: assignDefaultLocationValues must run before
     * checkForClearingData, and isFirstTime must run before trackLocationPermission, because each
     * later call reads a static that the earlier one sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Web content debugging is on in every app mode except PROD, compared case-insensitively.
        // Any exception is swallowed so the rest of startup still runs.
        try {
            if (!(Constants.getAppMode().equalsIgnoreCase("PROD"))) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        } catch (Exception e) {
        }

        Utils.getUserRegisteredFromExpressCheckoutAndClearData(SplashActivity.this);
        // Cleared on every launch. checkForClearingData sets it back to true only when the stored
        // version differs.
        Utils.isAppUpdate = false;
        // The stored preference wins when present. Otherwise the default is "c" when
        // Constants.WOWCHER is 1 and "a" for any other value.
        if (1 == Constants.WOWCHER) {
            Utils.configSubscribtionUIDesign = Prefs.getPreferences(SplashActivity.this, "PREF_LIGHTBOX_DESIGN", "c");
        } else {
            Utils.configSubscribtionUIDesign = Prefs.getPreferences(SplashActivity.this, "PREF_LIGHTBOX_DESIGN", "a");
        }
        Utils.isGiftPackNeeded = false;
        // Raised at the start of the splash flow; nothing in this class lowers it again.
        Constants.isSplashInProgress = true;
        // Runs before checkForClearingData, so that method sees the count after this step. For
        // example, a stored 0 is left at 0 here, and a version change then sets it to 1.
        incrementTTDBannerCount();
        checkForClearingData();
        // Copies the "updated" flag into the "current" flag whenever the two differ. Both reads
        // default to true, so a missing key counts as true.
        boolean currentVIPHubLiveConfig = Prefs.getPreferences(this, "PREF_VIP_HUB_CONFIG_UPDATED", true);
        boolean vipHubCurrentLiveConfig = Prefs.getPreferences(this, "PREF_VIP_HUB_CONFIG_CURRENT", true);
        if (currentVIPHubLiveConfig != vipHubCurrentLiveConfig) {
            Prefs.setPreferences(this, "PREF_VIP_HUB_CONFIG_CURRENT", currentVIPHubLiveConfig);
        }
        // Must come before checkForClearingData, which builds the London location from
        // Constants.UK_DEFAULT_VALUE.
        assignDefaultLocationValues();
        BrowseAbandonTimerTask.getInstance().stopTimer();
        try {
            // Cancels the notification whose id came in the "notificationCount" extra, so opening
            // the app from it clears it from the tray.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().get("notificationCount") != null) {
                    // The extra must hold an Integer for this cast. A failure here also skips the
                    // Target and Remote Config fetches below, because they share this try.
                    int notificationId = (int) getIntent().getExtras().get("notificationCount");
                    NotificationManager notificationManager = (NotificationManager) SplashActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);
                }
            }
            TargetManager.getInstance(this).fetchSubscriptionMbox();
            TargetManager.getInstance(this).fetchFilterMbox();
            TargetManager.getInstance(this).fetchRemoteConfig();
            WowcherRemoteConfig.getInstance(this).fetchConfigParams();
        }catch (Exception e){
            e.printStackTrace();
        }

        // isFirstTime flips its stored flag, so this is the only place in a launch that can get
        // true. The result goes into Utils.isFirstInstall, which trackLocationPermission and the
        // IE location default in onSuccess read later.
        Utils.isFirstInstall = isFirstTime();
        if (Utils.isFirstInstall) {
            UnbxdTrackingManager.getInstance(this).trackVisitorEvent("first_time");
        } else {
            UnbxdTrackingManager.getInstance(this).trackVisitorEvent("repeat");
        }
        STARTTIME = System.currentTimeMillis();
        setContentView(R.layout.splash);
        // At this point the location list in DataStore may still be empty, and then setUrlLocation
        // does nothing. onSuccess calls it again once the server list is stored.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("Location") != null) {
                applinkLocation = getIntent().getStringExtra("Location");
                Log.i("splashlocation", "extra: " + applinkLocation);
                if (!TextUtils.isEmpty(applinkLocation)) {
                    setUrlLocation();
                }

            }
        }

        // The Facebook SDK is set up, and the deferred app link handled, only when the SDK is not
        // already initialised, so this runs at most once per process.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            MMPTrackingHelper.handleFacebookDeferredApplink(getApplication());
        }

        Utils.getDeviceCountryCode(this);
        // Draw the status bar background in the primary dark colour
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.ColorPrimaryDark));

        // Set true on every launch, before any routing.
        Utils.isFirstLaunch = true;

        // An "exit" extra of 1003 resets the DataStore singleton and closes the screen before any
        // data requests or routing. Work done above this point, such as the Target and Remote
        // Config fetches, has already run.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getInt("exit") == 1003) {
                DataStore.reSetInstance();
                finish();
                return;
            }
        }
        initViews();
       trackLocationPermission();
        // Push permission tracking runs only for logged-in users.
        if (Utils.isUserloggedIn(this))
        trackPushOnOff();

        // With a stored wishlist id, the wishlist is fetched directly (100064). Otherwise, with an
        // auth token, the wishlist id is looked up by token (10073). With neither, nothing is
        // requested.
        if (!(TextUtils.isEmpty(WishlistController.getInstance(this).getWishlistIdPref()))) {
            WishlistController.getInstance(this).executeGetWishlistById(100064, WishlistController.getInstance(this).getWishlistIdPref());
        } else {
            String authToken = Utils.getCustomerAuthToken(this);
            if (!TextUtils.isEmpty(authToken))
                WishlistController.getInstance(this).executeGetWishListIdByCustomerToken(10073, authToken,false);
        }

        // Runs only for a logged-in user when DataStore holds no previous cookie, which is the
        // case the first time through in a process. After the cookie is stored, a missing basket
        // id is restored in one of two ways. Facebook-logged-in users first fetch user details
        // (100011), and onSuccess then fetches the basket. Everyone else fetches the basket
        // directly (100051).
        if (Utils.isUserloggedIn(getApplicationContext()) && (DataStore.getInstance().getPreviousCookie() == null)) {
            Utils.checkForGoogleFbLoginStatus(getApplicationContext());
            DataStore.getInstance().setPreviousCookie(Utils.getCookie(getApplicationContext()));
            if (BasketController.getInstance(SplashActivity.this).getBasketIdPref().isEmpty()) {
                if (Utils.isFbLoggedIn(SplashActivity.this)) {
                    ServerCommunicator server = new ServerCommunicator(SplashActivity.this, SplashActivity.this);
                    try {
                        server.makeGetRequest(ConstantsOld.getBaseUrl(SplashActivity.this) + ConstantsOld.URL_USER_DETAILS, SplashActivity.this,
                                Utils.getStandardHeaders(SplashActivity.this, true), 100011, UserDetailsData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    BasketController.getInstance(SplashActivity.this).executeBasketGetTask(100051);
            }
        }

        String sessionId = Prefs.getPref("sessionId", SplashActivity.this);
        // A missing or empty "sessionId" preference triggers the sponsored-search customer call.
        if (TextUtils.isEmpty(sessionId)) {
            SponsoredSearchTrackingController sponsoredSearchTrackingController = new SponsoredSearchTrackingController(this);
            sponsoredSearchTrackingController.executeSponsoredSearchCustomerAPI();
        }
        // Starts the two requests that gate navigation; everything after this line runs while they
        // are in flight.
        initiateAppApi();
        packagemanager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packagemanager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed version name is stored in a static for other code to read.
        ConstantsOld.APP_VERSION = packageInfo.versionName;
        ExoPlayerController.resetExoPlayer(this);

        //Set appsFlyer customer id
        String authToken = Utils.getCustomerAuthToken(this);
        // The AppsFlyer customer id is set only for a non-empty auth token, and it is set before
        // start() is called below.
        if (authToken != null && !authToken.isEmpty())
            AppsFlyerLib.getInstance().setCustomerUserId(authToken);

        //Start appsFlyer session
        AppsFlyerLib.getInstance().start(this);

        //getting the ExperienceCloudId
        Identity.getExperienceCloudId(experienceCloudId -> {
            // A non-empty Experience Cloud id is saved under the MCID preference key and handed to
            // AppsFlyer as additional data. A null or empty id is ignored.
            if(!TextUtils.isEmpty(experienceCloudId)) {
                Prefs.setPreferences(this, Constants.MCID_Token_Key, experienceCloudId);
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("marketingCloudID", experienceCloudId);
                AppsFlyerLib.getInstance().setAdditionalData(eventData);
            }
        });
        // The refer-a-friend expiry check is skipped when the TTD flag is 1.
        if(1 != Constants.TTD)
        is30DaysPassedForReferFriend();
        //Call Buy Again API
        callBuyAgainApi();

    }

    /**
     * sets the splash view elements.
     */
    private void initViews() {

        // The logo drawable is picked by build flag: TTD is checked first, then FIVE_PM, then the
        // default splash logo.
        ImageView view = (ImageView) findViewById(R.id.img_todaysdealdetail_backbtn);
        if (1 == Constants.TTD){
            view.setBackground(getResources().getDrawable(R.drawable.livingsocial_splash_logo));}
        else if(1== Constants.FIVE_PM){
            view.setBackground(getResources().getDrawable(R.drawable.fivepm_logo_trans));
        }else{
            view.setBackground(getResources().getDrawable(R.drawable.splashlogo));}

        // Adds padding to the root layout for edge-to-edge drawing; the second argument is passed
        // as null.
        addPaddingForEdgeToEdge(findViewById(R.id.splash_bg_lyt), null);
    }

    /**
     * Replaces the stored intent, so the getIntent() calls in openTodaysDealActivity read the
     * newest extras instead of those that first launched the screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
        setIntent(intent);
    }

    /*
     * Called at app start; when the stored app version differs from the installed one,
     * clears the cached city list and categories file and stores the new version.
     */
    private void checkForClearingData() {
        // Both early returns and the catch leave the whole method. The FCM token call at the end
        // therefore runs only when the version check completes and finds a change.
        try {
            Utils.setUserNavigatesToMyWowchersAfterPurchase(
                    getApplicationContext(), false);

            // The MCID is cleared unless the launch came from Cordial, as
            // ParseDeepLinkingActivity.isFromCordial reports.
            if (!ParseDeepLinkingActivity.isFromCordial)
                Utils.setMcid("");

            String currentVersion = Utils
                    .getAppVersionName(getApplicationContext());
            // A null or blank installed version name skips all version handling.
            if (currentVersion == null || currentVersion.trim().length() <= 0) {
                return;
            }
            String lastVersion = Utils
                    .getApplicationVersionName(getApplicationContext());
            // The comparison ignores case, so versions differing only in letter case count as
            // unchanged.
            if (lastVersion.equalsIgnoreCase(currentVersion)) {
                return;
            }
            Log.i("App Version Check",
                    "App version changed, clearing app unwanted data.");
            SharedPreferences.Editor editor = Utils.getPreferences(
                    getApplicationContext()).edit(); // sharedpreference
            // commit() writes synchronously, so the cached city list is gone before the location
            // request in initiateAppApi runs.
            editor.remove("city_list");
            editor.commit();
            removeSavedFile("categories_list.txt"); // categories
            // list file

            Utils.isAppUpdate = true;
            // On the first session after a version change in the TTD build (count 0, installed
            // version not "0.0"), three things happen. Logged-in users' details are refetched, an
            // "ie" country code switches the selection to London, and the count moves to 1.
            // incrementTTDBannerCount then takes it 1 to 2 to 3 to 4 on later launches, where it
            // stays.
            if(1 == Constants.TTD){
                int sessionCount = Prefs.getPreferences(SplashActivity.this, "PREF_TTD_BANNER_SESSION_COUNT", 0);
                if (sessionCount == 0 && !currentVersion.equalsIgnoreCase("0.0")) {
                    if (1 == Constants.TTD && Utils.isUserloggedIn(SplashActivity.this)) {
                        //Fetch User data via userapi in TTD
                        fetchUserDetails();
                    }
                    //change location to london if user is from IE
                    String countryCode = Utils.getSelectedLocation(SplashActivity.this).getCountryCode();
                    if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("ie")) {
                        Utils.isFromLSIE = true;
                        // The London location gets its value from Constants.UK_DEFAULT_VALUE,
                        // which assignDefaultLocationValues filled from resources earlier in
                        // onCreate.
                        Location defaultLocationLondon = new Location(Constants.UK_DEFAULT_VALUE);
                        defaultLocationLondon.setName("London");
                        defaultLocationLondon.setBrand("thingstodo");
                        defaultLocationLondon.setShortName("london");
                        defaultLocationLondon.setCountryCode("gb");
                        Utils.setSelectedLocation(defaultLocationLondon, this, false);
                    }
                    Prefs.setPreferences(getApplicationContext(), "PREF_TTD_BANNER_SESSION_COUNT", ++sessionCount);
                }
            }

            Utils.setAppVersionName(getApplicationContext(), lastVersion);
        } catch (Exception e) {
            Log.e("App Version Check", "checkForClearingData() " + e.toString());
            return;
        }
        try{
            // Sends the stored FCM token, or an empty string when none is stored. Failures are
            // ignored.
            FCMTokenController.getInstance(this).sendTokenAPI(100090, Prefs.getPreferences(this, Constants.FCM_Token_Key, ""));
        }catch (Exception e){}
    }

    /*
     * @name : removeSavedFile(String fileName)
     * @description : this method is called to remove file from wowcher directory
     */
    private void removeSavedFile(String fileName) {
        // The file sits in the app's directory. A missing file is skipped, the delete() result is
        // ignored, and any exception is swallowed.
        try {
            File fileToDelete = new File(
                    Utils.getWowcherDirectory(getApplicationContext()), fileName);
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        } catch (Exception e) {
        }
    }

    /*
     * @name : removeAllSavedDealFiles()
     * @description : this method is called to remove the given files from wowcher
     *                directory
     */
    private void removeAllSavedDealFiles(String[] arrayFileNameList) {
        // Deletes each named file from the app directory when present. An exception on one name
        // ends the loop, and the remaining names are left.
        try {
            for (int i = 0; i < arrayFileNameList.length; i++) {
                File fileToDelete = new File(
                        Utils.getWowcherDirectory(getApplicationContext()),
                        arrayFileNameList[i]);
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both completion flags are reset so checkForApiCompletion waits for both new responses. This
     * method runs from onCreate, from the no-network dialog's retry button and from the delayed
     * retry in checkForApiCompletion.
     */
    private void initiateAppApi() {
        isLocation = false;
        isCategory = false;

        if (NetworkManager.isNetworkAvailable(SplashActivity.this)) {
            // if app is not opened from applink
            if (TextUtils.isEmpty(applinkLocation)) {
                if (!Utils.getSelectedCity(SplashActivity.this).isEmpty()) {
                    cityPath = Utils.getSelectedCity(SplashActivity.this);
                    // clear the older pref value after adding to variable
                    SharedPreferences.Editor editor = Utils.getPreferences(
                            getApplicationContext()).edit(); // sharedpreference
                    editor.remove("selected_city");
                    editor.apply();
                } else {
                    cityPath = Utils.getSelectedLocation(SplashActivity.this).getShortName();
                }
            }
            final ServerCommunicator serverCommunicator = new ServerCommunicator(SplashActivity.this, SplashActivity.this);
            String location = null;
            location = Constants.URL_LOCATION;
            HashMap<String, String> headers = Utils.getStandardHeaders(SplashActivity.this, false);
            // Only the location request carries the "version" header. The category request builds
            // its own standard header map without it.
            headers.put("version", "v1.1");
            serverCommunicator.makeGetJsonArrayRequest(Utils.getBaseUrl(SplashActivity.this) +
                    location,
                    SplashActivity.this, headers, 100001, Location.class);

            // The category URL is the base URL plus the listing path plus cityPath, so the
            // categories come for the chosen city.
            serverCommunicator.makeGetJsonArrayRequest(Utils.getBaseUrl(SplashActivity.this) +
                    Constants.URL_CATEGORY_LISTING + cityPath, SplashActivity.this,
                    Utils.getStandardHeaders(SplashActivity.this, false), 100002, Categories.class);

        } else {
            // With no network, a dialog is shown unless the activity is finishing. "Try again"
            // reruns this method, which shows the dialog again while still offline, and "Cancel"
            // closes the screen.
            if (!isFinishing()) {
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                        SplashActivity.this);

                myAlertDialog.setTitle(R.string.no_network_found);
                myAlertDialog.setMessage(R.string.cant_get_today_deals);
                myAlertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Stop further processing
                        finish();
                    }
                });

                myAlertDialog.setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initiateAppApi();
                    }
                });

                myAlertDialog.create().show();
            }

        }
    }

    /**
     * Each resume activates Facebook app events, adds debug logging outside PROD, logs the
     * activated-app event and resumes Omniture tracking. The Omniture step pairs with
     * pauseActivity in onPause.
     */
    @Override
    protected void onResume() {

        super.onResume();
        AppEventsLogger.activateApp(this.getApplication());
        if(!(Constants.getAppMode().equalsIgnoreCase("PROD"))){
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
        // Logs 'app activate' App Event.
        AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
        OmnitureTrackingManager.getInstance().resumeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the counter and raises the refresh flag each time the screen leaves the
        // foreground.
        counter=0;
        Utils.isRefreshOldDealsCalled = true;
        OmnitureTrackingManager.getInstance().pauseActivity();
    }

    /*
     * @Description : sets the location list read from preferences or assets as the default
     */
    private void setDefaultLocationAsLondon() {
        // Fallback used when the server location list is null, empty or failed: the list read from
        // preferences or bundled assets is stored in DataStore instead.
        List<Location> localList = Utils.readLocationFromPrefOrAssets(getApplicationContext());
        DataStore.getInstance().setLocationResponse(localList, getApplicationContext());
    }


    /*
     * @Desc: this method checks if the categories list is already obtained from server
     *	and stored in internal storage if exists gets from local file in internal storage
     *	and assigns to GlobalDataStore object
     */
    public void checkForCategoriesListXML() {
        // Reads the cached categories file when it exists. The path is the directory string joined
        // directly to the file name. Only a non-null, non-empty list is sorted into DataStore, and
        // only then is isCategory set. A missing file, unreadable data or an empty list leave both
        // untouched.
        List<Categories> catList = new ArrayList<>();
        File catFile = new File(
                Utils.getWowcherDirectory(getApplicationContext())
                        + "categories_list.txt");
        if (catFile.exists()) {
            CategoriesData data = Utils.readCategoriesFromJson(
                    getApplicationContext(),
                    "categories_list.txt");

            if (data != null) {
                catList = data.getCategory();
            }
        }

        // reinitialize DataStore's category list
        if (catList != null && catList.size() > 0) {
            List<Categories> localCategories = Utils.sortDynamicCategoryList(this,catList);
            DataStore.getInstance().setCategoriesList(localCategories);
            isCategory = true;
        }
    }

    /**
     * Does nothing once the activity is finishing. The branches are checked in fixed order and the
     * first match wins; for example, an intent with both "EVER_GREEN" and "DealID" opens the
     * EVER_GREEN path. Every branch starts WowcherActivity. Where DeepLinkHandler holds a value,
     * it takes precedence over the matching extra, and those branches reset the handler after
     * starting.
     */
    private void openTodaysDealActivity() {
        if (!isFinishing()) {
            Constants.IS_APP_FIRST_VISIT = true;
            Intent intent = getIntent();
            if (intent != null && intent.getStringExtra("EVER_GREEN") != null) {
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("EVER_GREEN", intent.getStringExtra("EVER_GREEN"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }else if (intent != null && intent.getStringExtra("registerdeeplink") != null) {
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("registerdeeplink",
                        intent.getStringExtra("registerdeeplink"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (intent != null && intent.getStringExtra("rafdeeplink") != null) {
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("rafdeeplink",
                        intent.getStringExtra("rafdeeplink"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (intent != null && intent.getStringExtra("buyagain") != null) {
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("buyagain",
                        intent.getStringExtra("buyagain"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (intent != null && intent.getStringExtra("guidePageUrl") != null) {
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("guidePageUrl",
                        intent.getStringExtra("guidePageUrl"));
                intent1.putExtra("start_fragment", "GhostDealFragment");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }  else if (intent != null && (DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_VIEW_BASKET
                    || (intent.getStringExtra("BasketID") != null))) {
                // Basket deep link: the basket id comes from DeepLinkHandler when set, else from
                // the "BasketID" extra.
                CategoriesDealUtility.categoryName = "Deep Link";
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String basketID = intent.getStringExtra("BasketID");
                intent1.putExtra("BasketID", DeepLinkHandler.getInstance().getBasketId() != null ? DeepLinkHandler.getInstance().getBasketId() : basketID);
                // setFlags replaces rather than adds, so this call drops the CLEAR_TOP flag set
                // above and the activity starts as a new, cleared task.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                DeepLinkHandler.getInstance().resetDeepLink();
            }
            else if (intent != null && (DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_DEALDETAIL
                    || (intent.getStringExtra("DealID") != null))) {
                // Deal-detail deep link: opens NewDealDetailFragment with the handler's deal id,
                // or the "DealID" extra when the handler has none.
                CategoriesDealUtility.categoryName = "Deep Link";
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String subcate = intent.getStringExtra("DealID");
                intent1.putExtra("DealID", DeepLinkHandler.getInstance().getDealId() != null ? DeepLinkHandler.getInstance().getDealId() : subcate);
                intent1.putExtra("start_fragment", "NewDealDetailFragment");
                startActivity(intent1);
                DeepLinkHandler.getInstance().resetDeepLink();
            }else if (intent != null && (DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_SEARCH
                    || intent.getStringExtra("SearchQuery") != null
                    || intent.getStringExtra("SearchTag") != null)) {
                // Search deep link: it matches on the handler type or on either search extra.
                // Query and tag are each taken from the handler first, then from the extras.
                CategoriesDealUtility.categoryName = "Deep Link";
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");

                String searchQuery = intent.getStringExtra("SearchQuery");
                intent1.putExtra("SearchQuery", DeepLinkHandler.getInstance().getSearchQuery() != null ? DeepLinkHandler.getInstance().getSearchQuery() : searchQuery);

                String searchTag = intent.getStringExtra("SearchTag");
                intent1.putExtra("SearchTag", DeepLinkHandler.getInstance().getSearchTag() != null ? DeepLinkHandler.getInstance().getSearchTag() : searchTag);

                boolean showTitle = intent.getBooleanExtra("showtitle", false);
                // The handler value is used only when it is true; otherwise the extra decides. For
                // example, handler false with extra true gives true.
                intent1.putExtra("showtitle", DeepLinkHandler.getInstance().isShowTitle() !=  false ? DeepLinkHandler.getInstance().isShowTitle() : showTitle);

                String searchLabel = intent.getStringExtra("Label");
                searchLabel = DeepLinkHandler.getInstance().getSearchLabel() != null ? DeepLinkHandler.getInstance().getSearchLabel() : searchLabel;
                // Label and, below, Location are added only when non-blank after trimming, so
                // blank values never reach WowcherActivity.
                if (searchLabel != null && searchLabel.trim().length() > 0) {
                    intent1.putExtra("Label", searchLabel);
                }

                String locationSearch = intent.getStringExtra("Location");
                locationSearch = DeepLinkHandler.getInstance().getLocation() != null ? DeepLinkHandler.getInstance().getLocation() : locationSearch;
                if (locationSearch != null && locationSearch.trim().length() > 0) {
                    intent1.putExtra("Location", locationSearch);
                }
                intent1.putExtra("start_fragment", "SearchResultsFragment");
                startActivity(intent1);
                DeepLinkHandler.getInstance().resetDeepLink();
            } else if (intent != null && (DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_CATEGORY
                    || DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_DEAL_ID_LIST
                    || intent.getStringExtra("CategoryName") != null
                    || intent.getIntegerArrayListExtra("DealIDList") != null)) {
                // Category or deal-list deep link. It matches on either handler type, on
                // "CategoryName", or on a "DealIDList" extra.
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");
                String catName = intent.getStringExtra("CategoryName");
                // An app-link category name survives only when it matches a known category short
                // name. For example, "abc" with no such category becomes "".
                if (!TextUtils.isEmpty(catName) && intent.getBooleanExtra("isFromApplink", false))
                    catName = getCategoryNameFromLink(catName);

                intent1.putExtra("CategoryName", DeepLinkHandler.getInstance().getCategoryName() != null ? DeepLinkHandler.getInstance().getCategoryName() : catName);

                String subcate = intent.getStringExtra("SubCategoryName");
                subcate = DeepLinkHandler.getInstance().getSubCategoryName() != null ? DeepLinkHandler.getInstance().getSubCategoryName() : subcate;
                // A subcategory that is itself a category short name becomes the CategoryName, and
                // the subcategory is cleared. This relies on checkForApiCompletion having stored
                // the category list in DataStore before routing.
                if (!TextUtils.isEmpty(subcate)) {
                    String subCateToCate = getCategoryNameFromLink(subcate);
                    if (!TextUtils.isEmpty(subCateToCate)) {
                        intent1.putExtra("CategoryName", subCateToCate);
                        subcate = "";
                    }
                }
                intent1.putExtra("SubCategoryName", subcate);

                String location = intent.getStringExtra("Location");
                location = DeepLinkHandler.getInstance().getLocation() != null ? DeepLinkHandler.getInstance().getLocation() : location;
                if (location != null && location.trim().length() > 0) {
                    intent1.putExtra("Location", location);
                }
                String label = intent.getStringExtra("Label");
                String isHidden = intent.getStringExtra("isHidden");
                isHidden = DeepLinkHandler.getInstance().getIsHidden() != null ? DeepLinkHandler.getInstance().getIsHidden() : isHidden;

                // The handler's list wins only when non-empty. A non-empty list opens
                // GhostDealFragment, as does an isHidden of "yes" (any case), which also gets the
                // Label. Anything else opens DealsListFragment. The cast below requires the list
                // to be an ArrayList.
                List<Integer> dealIdList = new ArrayList<>();
                dealIdList = intent.getIntegerArrayListExtra("DealIDList");
                dealIdList = (DeepLinkHandler.getInstance().getDealIdList() != null && !DeepLinkHandler.getInstance().getDealIdList().isEmpty()) ? DeepLinkHandler.getInstance().getDealIdList() : dealIdList;
                if (dealIdList != null && !dealIdList.isEmpty()) {
                    intent1.putIntegerArrayListExtra("DealIDList", (ArrayList<Integer>) dealIdList);
                    intent1.putExtra("start_fragment", "GhostDealFragment");
                } else if (isHidden != null && "yes".equalsIgnoreCase(isHidden)) {
                    intent1.putExtra("Label", DeepLinkHandler.getInstance().getLabel() != null ? DeepLinkHandler.getInstance().getLabel() : label);
                    intent1.putExtra("isHidden", isHidden);
                    intent1.putExtra("start_fragment", "GhostDealFragment");
                } else {
                    intent1.putExtra("start_fragment", "DealsListFragment");
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                DeepLinkHandler.getInstance().resetDeepLink();
            } else if (intent != null && (DeepLinkHandler.getInstance().getDeepLinkType() == DeepLinkHandler.DEEPLINK_TYPE_MYVOUCHERS
                    || (intent.getStringExtra("myVouchers") != null))) {
                // My-vouchers deep link: the voucher code and order number are each taken from the
                // handler first, and each is added only when non-empty.
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");
                String vouncherCode = intent.getStringExtra("voucherCode");
                String ordernumber = intent.getStringExtra("orderNumber");
                ordernumber = DeepLinkHandler.getInstance().getOrderNumber() != null ? DeepLinkHandler.getInstance().getOrderNumber() : ordernumber;
                vouncherCode = DeepLinkHandler.getInstance().getVoucherCode() != null ? DeepLinkHandler.getInstance().getVoucherCode() : vouncherCode;
                intent1.putExtra("myVouchers", "myVouchers");
                if (!TextUtils.isEmpty(vouncherCode))
                    intent1.putExtra("voucherCode", vouncherCode);
                if (!TextUtils.isEmpty(ordernumber))
                    intent1.putExtra("orderNumber", ordernumber);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                DeepLinkHandler.getInstance().resetDeepLink();
            } else if (intent != null && intent.getStringExtra("Location") != null) {
                // A bare "Location" extra, with no earlier branch matched, opens the "local"
                // category.
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("CategoryName", "local");
                intent1.putExtra("from", "splash");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            } else if (intent != null && intent.getStringExtra("guidePage") != null) {
                // Guide page: opens GhostDealFragment with the "guidePage" value, and no "from"
                // extra or flags are set.
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("guidePage", intent.getStringExtra("guidePage"));
                intent1.putExtra("start_fragment", "GhostDealFragment");
                startActivity(intent1);
            } else {
                // Fallback when nothing else matched: the "logout" extra is added only if
                // fetchUserDetails had already set processLogout by this time.
                Intent intent1 = new Intent(this, WowcherActivity.class);
                intent1.putExtra("from", "splash");
                if(this.processLogout) {
                    intent1.putExtra("logout", true);
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
            // With categories loaded the splash closes at once; otherwise it closes after a 2000
            // ms delay.
            if (isCategory) {
                finish();
            }else{
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }
    }

    /**
     * An install time earlier than the APK file's last-modified time counts as an update. For
     * example, installed at 1000 ms and file modified at 5000 ms gives true. When the install date
     * is null and the update date is known, the result is false.
     */
    public boolean checkIsUpdate(PackageManager packageManager) {
        Date installDate = firstInstalledTime(packageManager);
        Date updateDate = apkUpdateTime(packageManager);
        if (installDate != null && installDate.before(updateDate)) {
            isupdate = true;
        } else if (updateDate != null) {
            isupdate = false;
        }
        return isupdate;
    }

    /*
     * @Desc : returns the link if it matches the short name of a known category,
     * otherwise an empty string
     */
    private String getCategoryNameFromLink(final String link) {
        // The match ignores case, and the link is returned as passed, not the stored short name.
        // For example, "TRAVEL" matching "travel" returns "TRAVEL". No match, a null list or any
        // exception returns "".
        try {
            List<Categories> catList = DataStore.getInstance()
                    .getCategoriesList();
            for (int j = 0; j < catList.size(); j++) {
                if (catList.get(j) != null) {
                    if (catList.get(j).getShortName() != null) {
                        if (catList.get(j).getShortName()
                                .equalsIgnoreCase(link)) {
                            return link;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Uses the last-modified time of the APK file at sourceDir for Constants.PACKAGENAME. It
     * returns null when the package is not found or the file is missing.
     */
    private Date apkUpdateTime(PackageManager packageManager) {
        Date apkUpdateDate = null;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(Constants.PACKAGENAME, 0);
            File zipfile = new File(appInfo.sourceDir);
            if (zipfile.exists()) {
                apkUpdateDate = new Date(zipfile.lastModified());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return apkUpdateDate;
    }

    /**
     * Gets the time when the application was first installed on the phone.
     */
    private Date firstInstalledTime(PackageManager packageManager) {
        // Reads the firstInstallTime field by reflection. Any of the caught failures leaves the
        // result null.
        Date installedDate = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(Constants.PACKAGENAME, 0);
            long installed = PackageInfo.class.getField("firstInstallTime").getLong(packageInfo);
            installedDate = new Date(installed);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (IllegalAccessException | NoSuchFieldException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return installedDate;
    }


    /**
     * The preference defaults to true when absent, so the first ever call returns true and writes
     * false. Every later call returns false.
     */
    private boolean isFirstTime() {
        boolean ranBefore = Prefs.getPreferences(this,
                "firstTime", true);
        if (ranBefore) { // first time
            Prefs.setPreferences(this,
                    "firstTime", false);
        }
        return ranBefore;
    }

    /**
     * 100001 fills the location list, 100002 the category list, and 100011 restores user details
     * for the Facebook-login path in onCreate. Each of the first two ends by marking its flag and
     * calling checkForApiCompletion.
     */
    @Override
    public void onSuccess(Object obj,Object addtionData , int requestCode) {
        if (requestCode == 100001) {
            Locations locations;
            // FIVE_PM builds ignore obj and use static data, which is also how onFailure can route
            // through here.
            if (1 == Constants.FIVE_PM) {
                locations = Utils.fetchFivePmStaticData(this);
            } else {
                locations = new Locations();
                locations.setLocation((List<Location>) obj);
            }

            if (locations != null) {
                if (locations.getLocation() != null && locations.getLocation().size() != 0) {
                    DataStore.getInstance().setLocationResponse(locations.getLocation(), getApplicationContext());

                    // An app-link location applies first; otherwise cityPath is matched against
                    // the new list. The first-install IE default below runs afterwards, so for
                    // non-TTD builds on an "ie" device it replaces either choice.
                    if (!TextUtils.isEmpty(applinkLocation)) {
                        setUrlLocation();
                    } else if (cityPath != null && cityPath.length() > 0) {
                        try {
                            if (Utils.getLocationByNameOrPath(this, cityPath) != null) {
                                Location location = Utils.getLocationByNameOrPath(this, cityPath);
                                Utils.setSelectedLocation(location, SplashActivity.this, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                    if (1 != Constants.TTD && Utils.isFirstInstall) {
                        String countryCode = Utils.getDeviceCountryCode(SplashActivity.this);
                        if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("ie")
                                )
                            Utils.setSelectedLocation(
                                    getLocationByShortname(Constants.DEFAULT_IE_LOCATION), SplashActivity.this, false);
                    }
                    }catch (Exception e){

                    }
                }else{
                    setDefaultLocationAsLondon();
                }
            } else {
                setDefaultLocationAsLondon();
            }
            // Set on every 100001 outcome, including the fallback paths, so a bad location
            // response never blocks routing.
            isLocation = true;
            checkForApiCompletion();
        } else if (requestCode == 100002) {
            // The FIVE_PM category filter runs only on a non-empty list. The response is written
            // to the categories file asynchronously, and the list used for routing is kept in the
            // field.
            CategoriesData data = new CategoriesData();
            List<Categories> list = ((List<Categories>) obj);
            if (1 == Constants.FIVE_PM && list != null && list.size() > 0) {
                Log.i("fivepm_navigation", "Splash");
                list = Utils.fetchFivePmCategories(this, (list));
            }
            data.setCategory((list));

            Utils.AssignGiftFinderPosition(data.getCategory(), true);

            new WriteFileInXmlAsync(obj, "categories_list.txt", this).execute();
            this.list = data.getCategory();
            Utils.setSpecialPageVisibility();
            isCategory = true;
            checkForApiCompletion();
        } else if (requestCode == 100011) {
            // Saves the details and any customer token, stores the current cookie in DataStore,
            // then fetches the basket (100051). Any exception stops the chain silently.
            try{
            UserDetailsData userDetailsData = (UserDetailsData) obj;
            if (userDetailsData != null) {
                UserDetailsController.getInstance(this).setUserDetailsData(userDetailsData);
                if (userDetailsData.getCustomerToken() != null){
                    Utils.saveCustomerAuthToken(this, userDetailsData.getCustomerToken());}

                DataStore.getInstance().setPreviousCookie(Utils.getCookie(getApplicationContext()));

                // Fetch BasketId Using Customer Auth Token
                BasketController.getInstance(SplashActivity.this).executeBasketGetTask(100051);
            }}catch (Exception e){}
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {

        // On a location failure, FIVE_PM builds fall back to static data through onSuccess, and
        // others to the local default list. The flag is then set so routing can go on.
        if (requestCode == 100001) {
            Locations locations;
            if (1 == Constants.FIVE_PM) {
                locations = Utils.fetchFivePmStaticData(this);
                onSuccess(locations,null, requestCode);
            } else
                setDefaultLocationAsLondon();

            isLocation = true;
            checkForApiCompletion();

        } else if (requestCode == 100002) {
            // A failed category request still counts as done. If no categories had arrived, list
            // stays empty and checkForApiCompletion schedules a retry.
            isCategory = true;
            checkForApiCompletion();
        }
    }


    /**
     * Both the location request (100001) and the category request (100002) must report back before
     * routing. An empty or missing category list restarts both requests after a short delay instead
     * of opening the main screen. A call that comes while either flag is still false does nothing.
     */
    private void checkForApiCompletion() {
        // The sorted categories go into DataStore before routing because getCategoryNameFromLink
        // reads them from there.
        if (isCategory && isLocation) {
            if (list != null && list.size() > 0) {
                List<Categories> sortedCategories = Utils.sortDynamicCategoryList(this,list);
                DataStore.getInstance().setCategoriesList((sortedCategories));
                openTodaysDealActivity();
            } else {
                // The delayed retry is skipped if the activity is finishing by the time it fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            initiateAppApi();
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Acts only when a location list is loaded and an app-link location is set. It selects the
     * location matched by name or path, copies its short name into cityPath and patches the FCM
     * token (100092). Exceptions are swallowed, leaving the earlier selection.
     */
    private void setUrlLocation() {

            try {
                List<Location> locationList = DataStore.getInstance().getLocationResponse();
                if (locationList != null && locationList.size() > 0) {
                    if (applinkLocation != null) {
                        Location location = Utils.getLocationByNameOrPath(this, applinkLocation);
                        Utils.setSelectedLocation(location, this, true);
                        cityPath = Utils.getSelectedLocation(SplashActivity.this).getShortName();
                        FCMTokenController.getInstance(this).patchTokenAPI(100092);
                    }
                }
            } catch (Exception e) {
            }
        }

    /**
     * Posts a log event to the "/log" endpoint (100083). The customer token is added only when
     * non-empty, and the username only for logged-in users. Any exception drops the event
     * silently.
     */
    private void executeLogApi(String event) {
        try {
            ServerCommunicator server = new ServerCommunicator(SplashActivity.this, SplashActivity.this);
            JSONObject props = new JSONObject();
            props.put("mobile-platform", "Android");
            props.put("appVersion", "21.0");
            props.put("brand", Utils.getAppBrand());
            props.put("logType","apps");
            props.put("event",event);

            if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(this)))
                props.put("customerToken",Utils.getCustomerAuthToken(this));

            props.put("dateTime",Utils.getTodayDateForSplunkLogs());
            if (Utils.isUserloggedIn(getApplicationContext())){
                props.put("Username",Utils.getUserName(this));
            }
            Log.i("SPLUNK_LOGS","Logs"+event);
            server.makePostRequest(Utils.getBaseUrl(SplashActivity.this) + "/log"
                    , SplashActivity.this, props, Utils.getStandardHeaders(SplashActivity.this, false), 100083, Basket.class);

        } catch (Exception e) {

        }
    }

    /**
     * Tracks the notification setting only when no value is stored yet or it changed since last
     * time. For example, stored true and now false stores false and tracks it once; the next
     * launch, still false, does nothing.
     */
    private void trackPushOnOff(){
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnabled=notificationManagerCompat.areNotificationsEnabled();
        if(!Prefs.isContains(SplashActivity.this,"push_enabled") || (isEnabled!=Prefs.getPreferences(this,"push_enabled",false))) {
            Prefs.setPreferences(this,"push_enabled",isEnabled);
            Utils.trackPushSwitch(this, isEnabled);
        }
    }

    /**
     * The stored value must be a decimal millisecond timestamp. Whole elapsed days are compared:
     * 31 days removes both referral preferences, while 30 days and some hours gives 30 and keeps
     * them.
     */
    private void is30DaysPassedForReferFriend() {
        String timeMS = Prefs.getPreferences(SplashActivity.this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY", "");
        if (timeMS != null && !TextUtils.isEmpty(timeMS)) {
            Date date = new Date(Long.parseLong(timeMS));
            Date curDate = new Date();
            long difference = curDate.getTime() - date.getTime();
            long daysDifference = TimeUnit.MILLISECONDS.toDays(difference);
            if (daysDifference > 30) {
                Prefs.remove(SplashActivity.this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY");
                Prefs.remove(SplashActivity.this, "PREF_REFER_FRIEND_REFERRAL_CODE");
            }
        }
    }

    /**
     * Returns the first location whose short name matches, ignoring case, or null. The DataStore
     * list must already be loaded, as it is when onSuccess calls this.
     */
    public Location getLocationByShortname(String name) {
        List<Location> locations = DataStore.getInstance().getLocationResponse();
        for (int j = 0; j < locations.size(); j++) {
            if (locations.get(j).getShortName() != null) {
                if (name.equalsIgnoreCase(locations.get(j).getShortName())) {
                    return locations.get(j);
                }
            }
        }
        return null;
    }

    // call buy again api for logged in users
    public void callBuyAgainApi(){
        // Requests buy-again deals only for logged-in users; exceptions are printed and ignored.
        try {
            if (Utils.isUserloggedIn(this)) {
                HorizontalScrollDealsViewController.getInstance(this).executeBuyAgainDealsTask();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Fires on a first install, or when the permission state differs from the last tracked one. It
     * sends the same event name to Omniture and Firebase, then stores the new state so unchanged
     * launches send nothing.
     */
    private void trackLocationPermission() {
        boolean isLocationPermissionOn= WowcherLocationManager.getInstance().isLocationPermissionGranted(this);
        String eventName=(isLocationPermissionOn) ? "app_location_enabled" : "app_location_disabled";
        boolean isPermissionExists = Prefs.getPreferences(SplashActivity.this, "PREF_LOCATION_TRACKING", false);
        if (Utils.isFirstInstall || (isLocationPermissionOn != isPermissionExists)) {
            Log.i("LOCATION_STATUS",eventName);
            OmnitureTrackingManager.getInstance().trackCustomLinks(this, eventName, null);
            FirebaseAnalytics.getInstance(SplashActivity.this).logEvent(eventName, null);
            Prefs.setPreferences(SplashActivity.this, "PREF_LOCATION_TRACKING", isLocationPermissionOn);
        }
    }

    /**
     * Copies the default UK and IE location names and lat-long strings from resources into the
     * Constants statics, which are read elsewhere during startup.
     */
    public void assignDefaultLocationValues(){
        Constants.DEFAULT_UK_LOCATION = getResources().getString(R.string.uk_default_location);
        Constants.DEFAULT_IE_LOCATION = getResources().getString(R.string.ie_default_location);

        Constants.UK_DEFAULT_VALUE = getResources().getString(R.string.uk_default_lat_long);
        Constants.IE_DEFAULT_VALUE = getResources().getString(R.string.ie_default_lat_long);
    }

    /**
     * Clears processLogout, then raises it again on a missing token, a failure callback or a
     * thrown exception. Each of those also sends the "MOBILE_TTD_USER_NOT_FOUND" log event.
     */
    private void fetchUserDetails() {
        try {
            this.processLogout = false;
            UserDetailsController.getInstance(this).executeGetUserAPI(new UserAPIListener() {
                @Override
                public void onComplete(Object object, int requestCode) {
                    UserDetailsData data = (UserDetailsData) object;
                    if (data != null && data.getCustomerToken() != null) {
                        Utils.saveCustomerAuthToken(SplashActivity.this, data.getCustomerToken());
                    } else {
                        SplashActivity.this.processLogout = true;
                        executeLogApi("MOBILE_TTD_USER_NOT_FOUND");
                    }
                }

                @Override
                public void onFailure(Object object, int requestCode) {
                    SplashActivity.this.processLogout = true;
                    executeLogApi("MOBILE_TTD_USER_NOT_FOUND");
                }
            });
        } catch (Exception e) {
            this.processLogout = true;
            executeLogApi("MOBILE_TTD_USER_NOT_FOUND");
        }
    }

    // increment ttd session count on subsequent app open
    private void incrementTTDBannerCount() {
        // Only counts from 1 to 3 are raised, so 0 stays for checkForClearingData to set, and 4 or
        // more stay as they are. The second log line prints the value read before the increment.
        if (1 == Constants.TTD) {
            Context mContext = getApplicationContext();
            int sessionCount = Prefs.getPreferences(SplashActivity.this, "PREF_TTD_BANNER_SESSION_COUNT", 0);
            Log.i("Session_count","Session count now "+ sessionCount);
            if (sessionCount > 0 && sessionCount <= 3){
                Prefs.setPreferences(mContext, "PREF_TTD_BANNER_SESSION_COUNT", sessionCount + 1);
                Log.i("Session_count","Session count increment to"+ sessionCount);
            }
        }
    }
}
