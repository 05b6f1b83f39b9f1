/*
 * Builds Adobe Experience Platform Mobile SDK analytics calls for the app's screens, clicks,
 * logins and purchases. Each public method fills a fresh HashMap of string keys and hands it to
 * MobileCore.trackState for page views or MobileCore.trackAction for link-style events.
 * configureApp must run first, because it stores the application context in mcontext and the
 * version name in VERSION_NAME, and both static fields feed almost every later call. Page views
 * usually go through trackState, which stamps the shared hierarchy and platform keys onto the
 * caller's map. setCustomerTokenToEvent supplies the token and login-status keys that most methods
 * merge in. resumeActivity and pauseActivity bracket the SDK lifecycle session around each visible
 * activity.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;
import com.caldetec.wowcher.model.checkout.Product;
import com.caldetec.wowcher.model.deals.Deal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Omniture tracking manager
 *
 */
public class OmnitureTrackingManager {

    /**
     * Event key used for most page views, either alone in "&&events" or inside a comma-separated
     * list such as "prodview,event2,event37".
     */
    private static final String EVENT2 = "event2";
    /**
     * Lazily created single instance; every value the methods read lives in static fields, so any
     * instance would see the same state.
     */
    private static OmnitureTrackingManager omnitureTrackingManager;
    /**
     * Application context captured by configureApp; setCustomerTokenToEvent reads it to decide
     * login status, so it stays null until configureApp has run.
     */
    private static Context mcontext;
    /**
     * configureApp rewrites this prefix with a "v" followed by the package version name.
     */
    private static String FOR_PAGENAME = "wowcher: wowcher Android app: ";
    /**
     * Stays empty until configureApp reads the package version, so platform keys built before then
     * read "Android " with a trailing space and nothing after it.
     */
    private static String VERSION_NAME = "";

    /**
     * Gets instance for OmnitureTrackingManager
     *
     * @return omniture tracking manager object
     */
    public static OmnitureTrackingManager getInstance() {
        if (omnitureTrackingManager == null) {
            omnitureTrackingManager = new OmnitureTrackingManager();
        }
        return omnitureTrackingManager;
    }

    /**
     * Resumes given activity
     *
     * @param activity activity to be resumed
     */
    public void resumeActivity(Activity activity) {
        // The activity's Application is handed to the SDK on every resume before the lifecycle
        // session starts; passing null to lifecycleStart sends no extra context data with the
        // start.
        MobileCore.setApplication(activity.getApplication());
        MobileCore.lifecycleStart(null);
    }

    /**
     * Pause the activity
     */
    public void pauseActivity() {
        // Pairs with resumeActivity: the Lifecycle extension measures a session between
        // lifecycleStart and lifecyclePause, so a resume without a matching pause leaves the
        // session open.
        MobileCore.lifecyclePause();
    }

    /**
     * Configures application
     *
     * @param context application instance
     */
    public void configureApp(Application context) {
        // Stored statically so that setCustomerTokenToEvent can check login status without being
        // given a Context.
        mcontext = context.getApplicationContext();
        try {
            // getPackageInfo can throw NameNotFoundException; because all SDK setup shares this
            // try block, such a failure skips configuration and extension registration entirely
            // and leaves VERSION_NAME empty.
            PackageInfo pInfo = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
            VERSION_NAME = pInfo.versionName;
            FOR_PAGENAME = "wowcher: wowcher Android app v" + VERSION_NAME + ": ";
            // The SDK needs the Application before configureWithAppID and registerExtensions are
            // called, which is why this comes first.
            MobileCore.setApplication(context);
            // Debug-level SDK logging is switched on whenever this method runs, with no build
            // check.
            MobileCore.setLogLevel(LoggingMode.DEBUG);
            // Loads the remote SDK configuration identified by
            // Constants.ADOBE_ENVIRONMENT_FILE_ID.
            MobileCore.configureWithAppID(Constants.ADOBE_ENVIRONMENT_FILE_ID);
            // Lifecycle, Signal, UserProfile, Identity, Target and Analytics are registered
            // together; the trackState and trackAction calls elsewhere rely on Analytics being in
            // this list, and lifecycleStart in resumeActivity relies on Lifecycle.
            List<Class<? extends Extension>> extensions = new ArrayList<>();
            extensions.add(Lifecycle.EXTENSION);
            extensions.add(Signal.EXTENSION);
            extensions.add(UserProfile.EXTENSION);
            extensions.add(Identity.EXTENSION);
            extensions.add(Target.EXTENSION);
            extensions.add(Analytics.EXTENSION);
            // The callback runs once registration completes and only writes a debug log line.
            MobileCore.registerExtensions(extensions, o -> {
                Log.d("ADOBE_WOWCHER", "Adobe Experience Platform Mobile SDK is initialized");
            });
            // Applied after configureWithAppID so that this target.propertyToken value overrides
            // the one in the loaded configuration.
            HashMap<String, Object> updatedConfigurations = new HashMap<>();
            updatedConfigurations.put("target.propertyToken", Constants.ADOBE_TARGET_PROPERTY_KEY_VALUE);
            MobileCore.updateConfiguration(updatedConfigurations);
        } catch (Exception e) {
            // Any failure is only logged; callers are not told that configuration failed.
            Log.d("ADOBE_WOWCHER", e.getMessage());
        }
    }

    /**
     * Tracks the state
     *
     * @param state    state to be tracked
     * @param trackMap hash map
     */
    public void trackState(String state, HashMap<String, String> trackMap, String trimString) {

        // The fixed keys below overwrite anything the caller already put under the same names, and
        // the caller's map is changed in place. Example: trimString "leeds" gives c3 and v3
        // "deals: android app:leeds", with no space after the colon, and a null trimString gives
        // "deals: android app:null".
        trackMap.put("h1", "pageName");//h1 - pageName
        trackMap.put("c1", "deals");
        trackMap.put("c2", "deals: android app");
        trackMap.put("c3", "deals: android app:" + trimString);
        trackMap.put("ch", "deals");
        trackMap.put("v1", "deals");
        trackMap.put("v2", "deals: android app");
        trackMap.put("v3", "deals: android app:" + trimString);
        // Platform keys pair the constant "Android" with the version name read in configureApp, so
        // both always reflect the last configureApp call.
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        // The state name is passed through unchanged; only the map is enriched here.
        MobileCore.trackState(state, trackMap);
    }

    /**
     * Track adobe actions
     *
     * @param actionName action name
     * @param trackMap   hash map
     */
    public static void trackAction(String actionName, HashMap<String, String> trackMap) {
        // Static pass-through used by the link-style methods; unlike trackState it adds no
        // hierarchy or platform keys, so each caller adds its own.
        MobileCore.trackAction(actionName, trackMap);
    }

    /**
     * @param category name of category
     * @param context  context
     * @param shName   short name of location
     * @param deal     deal object
     */
    public void trackCategoryDeals(String category, Context context, String shName, Deal deal, String subCategoryName) {

        // category must be non-null because it is lowercased. Example: shName "leeds" and category
        // "Beauty" give "deals: android app: leeds: category - beauty : default list".
        String stateValue = "deals: android app: " + shName + ": category - " + category.toLowerCase() + " : default list";
        // A subcategory adds a segment; with "Spa" the state becomes "deals: android app: leeds:
        // category - beauty: subcategory - spa : default list".
        if (subCategoryName != null) {
            stateValue = "deals: android app: " + shName + ": category - " + category.toLowerCase() + ": subcategory - " +
                    subCategoryName.toLowerCase() + " : default list";
        }

        HashMap<String, String> trackMap = new HashMap<String, String>();
        // Customer keys are merged first here; none of the keys added afterwards share their
        // names, so the order does not change the result.
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        // c5 is set only when a deal with an id is given, and no v5 counterpart is added.
        if (deal != null && deal.getDealId() != null) {
            trackMap.put("c5", deal.getDealId());
        }
        trackMap.put("c47", shName);
        trackMap.put("v47", shName);
        trackMap.put("c17", shName);
        trackMap.put("v17", shName);

        trackMap.put("&&events", EVENT2);
        // shName is also passed as the trailing segment for the c3/v3 hierarchy built in
        // trackState.
        trackState(stateValue, trackMap, shName);
    }

    /**
     * Track deal page actions
     *
     * @param selectedCategory selected category
     * @param context          context
     * @param shName           short name of location
     */
    public void trackDeals(int selectedCategory, Context context, String shName) {

        String stateValue = "";
        // Only 0, 1 and 2 are mapped; any other value leaves stateValue empty, so the state is
        // sent with an empty name.
        switch (selectedCategory) {
            case 0:
                stateValue = "deals: android app: " + shName + ": local : default list";
                break;
            case 1:
                stateValue = "deals: android app: " + shName + ": shopping: default list";
                break;
            case 2:
                stateValue = "deals: android app: " + shName + ": travel: default list";
                break;
        }

        HashMap<String, String> trackMap = new HashMap<String, String>();
        trackMap.put("&&events", EVENT2);
        trackMap.put("c17", shName);
        trackMap.put("v17", shName);
        // Unlike trackCategoryDeals, no c47/v47 or c5 keys are added here.
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackState(stateValue, trackMap, shName);
    }

    /**
     * Track states in turn onward
     *
     * @param context context
     */
    public void trackLoginOrRegistrationPages(Context context, String state) {

        HashMap<String, String> trackMap = new HashMap<String, String>();
        // The selected location is dereferenced without a null check, so this call needs a
        // selected location to exist.
        String shNameValue = Utils.getSelectedLocation(context).getShortName();

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        trackMap.put("&&events", EVENT2);
        trackMap.put("c47", shNameValue);
        trackMap.put("v47", shNameValue);

        // The caller's state is used unchanged; the short name only becomes the c3/v3 suffix in
        // trackState and the c47/v47 value.
        trackState(state, trackMap, shNameValue);

    }

    /**
     * Track deep link campaign
     *
     * @param campaignId campaign id
     */
    public void trackDeeplinkCampaignID(String campaignId) {

        HashMap<String, String> trackMap = new HashMap<>();

        // Sent with an empty state name and only v28, so no customer, hierarchy or platform keys
        // go with it.
        trackMap.put("v28", campaignId);

        MobileCore.trackState("", trackMap);

    }


    /**
     * Track g pay click (Shop)
     *
     * @param context context
     */
    public void trackGpayClick(Context context) {
        HashMap<String, String> trackMap = new HashMap<>();

        // Platform keys are added by hand because this goes straight to MobileCore.trackState
        // rather than through trackState.
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        // The event key replaces the usual EVENT2 and the state name is empty.
        trackMap.put("&&events", "event121");
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        MobileCore.trackState("", trackMap);
    }


    /**
     * Track redeem click (Local)
     *
     * @param context context
     */
    public void trackRedeemClick(Context context) {
        HashMap<String, String> trackMap = new HashMap<>();

        // Only the event and customer keys are sent; no platform keys are added.
        trackMap.put("&&events", "event117");
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track ghost loc landing & back to select loc
     *
     * @param context context
     * @param page    page
     */
    public void trackGhostLocPage(Context context, String shortName, String page) {

        HashMap<String, String> trackMap = new HashMap<>();
        // Example: shortName "leeds" and page "select location" give "deals: android app: leeds:
        // select location : default list".
        String trackState = "deals: android app: " + shortName + ": " + page + " : default list";
        trackMap.put("c17", shortName);
        trackMap.put("v17", shortName);

        trackMap.put("&&events", EVENT2);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackState(trackState, trackMap, shortName);

    }

    /**
     * Track search page result
     *
     * @param context        context
     * @param noOfResults    no of results
     * @param topKeyword     top keyword
     * @param shareDealId    Share deal id
     * @param displayDealId  display deal id
     */
    public void trackSearchPage(Context context, int noOfResults, String topKeyword, String shareDealId,
                         String displayDealId) {
        HashMap<String, String> trackMap = new HashMap<>();
        String shName = Utils.getSelectedLocation(context).getShortName();
        // topKeyword is inserted as given, not lowercased; a null keyword gives the text "null" in
        // the state and a null value under v59.
        String state = "deals: android app: " + shName + ": " + topKeyword + " : search results";

        trackMap.put("c17", shName);
        trackMap.put("v17", shName);
        trackMap.put("v59", topKeyword);
        // Two events in one hit: the page view and a product view.
        trackMap.put("&&events", "event2,prodview");
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        try {
            // The products string is built from semicolon-separated fields. Example: shareDealId
            // "123" and displayDealId "456" give ";123;;,;456;;"; only "456" gives ";,;456;;";
            // only "123" gives ";123;;".
            String dealIds = ";";
            if (shareDealId != null && shareDealId.trim().length() > 0) {
                dealIds = ";" + shareDealId + ";;";
            }
            if (displayDealId != null && displayDealId.trim().length() > 0) {
                dealIds = dealIds + ",;" + displayDealId + ";;";
            }
            // This test checks only for null, so a blank but non-null id still sends "&&products";
            // shareDealId "  " with displayDealId null sends just ";". Both null sends no products
            // key.
            if (shareDealId != null || displayDealId != null) {
                trackMap.put("&&products", dealIds);
            }
        } catch (Exception ignored) {
        }
        // The location short name, not the keyword, becomes the c3/v3 suffix.
        trackState(state, trackMap, shName);
    }

    /**
     * Track calendar page
     *
     * @param context context
     */
    public void trackCalendarPage(Context context, String page) {
        // Discards any Analytics hits still waiting in the SDK queue before this state is sent, so
        // earlier unsent hits are lost.
        Analytics.clearQueue();
        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        // Fixed state name with only the customer keys; no location, deal or platform keys are
        // sent.
        MobileCore.trackState("deals: android app: deal details: booking calendar", trackMap);
    }

    /**
     * Track myorders (Shop)
     *
     * @param context context
     */
    public void trackTrackMyOrder(Context context) {
        HashMap<String, String> trackMap = new HashMap<>();

        // Event-only hit with an empty state name, plus the customer keys.
        trackMap.put("&&events", "event118");
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track checkout pages events
     *
     * @param context context
     * @param total   total deal price
     * @param qty     quantity
     */
    public void trackCheckoutViews(Context context, float total, int qty) {
        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        // Numbers become strings by concatenation: a float total of 12.5 gives "12.5", 10 gives
        // "10.0", and qty 3 gives "3".
        trackMap.put("c84", total + "");
        trackMap.put("c82", qty + "");
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        // Records a cart view and a page view in one hit with an empty state name.
        trackMap.put("&&events", "scView," + EVENT2);
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track product deletion from basket
     *
     * @param context context
     * @param product product object
     */
    public void trackProductDeletionFromBasket(Context context, Product product) {
        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        // The products entry is a semicolon followed by the product id, e.g. id 42 gives ";42";
        // product must be non-null.
        trackMap.put("&&products", ";" + product.getId());
        trackMap.put("&&events", "scRemove");

        MobileCore.trackState("", trackMap);
    }

    /**
     * Sends a named state, "Basket Icon Click", carrying event83 together with the platform and
     * customer keys.
     */
    public void trackBasketIconClicks(Context context) {

        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackMap.put("&&events", "event83");
        MobileCore.trackState("Basket Icon Click", trackMap);
    }

    /**
     * Track add promo clicks
     *
     * @param context context
     */
    public void trackAddPromoClicks(Context context) {
        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        // Event-only hit with an empty state name; the platform keys are added by hand because
        // trackState is not used.
        trackMap.put("&&events", "event79");
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track continue shopping
     *
     * @param context context
     */
    public static void trackContinueShopping(Context context) {
        // Static, unlike its neighbours, yet it reads the same static VERSION_NAME and mcontext,
        // so it behaves like the instance methods.
        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackMap.put("&&events", "event84");
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track view progress to star event
     *
     * @param context   context
     * @param dealId    deal id
     * @param authToken auth token
     */
    public void trackViewProgressClick(Context context, String dealId, String authToken) {
        HashMap<String, String> trackMap = new HashMap<>();
        String linkName = "View progress";

        // trackLinkURL, LinkType and linkName travel as ordinary context-data keys alongside the
        // event.
        trackMap.put("trackLinkURL", "");
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", linkName);
        // dealId goes into &&products as given, without the leading semicolon used in
        // trackProductDeletionFromBasket.
        trackMap.put("&&products", dealId);
        trackMap.put("&&events", "event80");
        // The token comes from the argument rather than Utils.getCustomerAuthToken, so callers
        // decide which token is reported.
        trackMap.putAll(setCustomerTokenToEvent(authToken));
        trackAction(linkName, trackMap);
    }

    /**
     * Track success fully subscription action
     *
     * @param subscriptionId subscription id
     * @param savedCardToken saved card token
     * @param context        context
     */
    public void trackSuccessfulSubscription(String subscriptionId, String savedCardToken, Context context) {

        HashMap<String, String> trackMap = new HashMap<>();

        // The empty map is replaced by the customer-key map, which then receives the subscription
        // keys; the putAll further down writes the same four customer keys again with the same
        // values.
        trackMap = setCustomerTokenToEvent(savedCardToken);

        trackMap.put("c55", subscriptionId);
        trackMap.put("v55", subscriptionId);
        trackMap.put("trackLinkURL", "");
        trackMap.put("LinkType", "o");
        String linkName = "Subscription";
        trackMap.put("linkName", linkName);
        // Two events are recorded together in one action.
        trackMap.put("&&events", "event1,event64");
        trackMap.putAll(setCustomerTokenToEvent(savedCardToken));
        trackAction(linkName, trackMap);

    }


    /**
     * Track Deicide customer login or not
     *
     * @param authToken customer token
     */
    private static HashMap<String, String> setCustomerTokenToEvent(String authToken) {

        // Returns a new four-key map on every call. c31/v31 hold the token, or empty strings when
        // it is null or empty; c13/v13 hold "logged in" or "anonymous". Example: token "abc" for a
        // logged-in user gives c31=v31="abc" and c13=v13="logged in".
        HashMap<String, String> trackMap = new HashMap<>();
        if (authToken == null || authToken.equals("")) {
            trackMap.put("c31", "");
            trackMap.put("v31", "");
        } else {
            trackMap.put("c31", authToken);
            trackMap.put("v31", authToken);
        }
        // Login status comes from mcontext, not from the token, so a token can be sent together
        // with "anonymous"; mcontext is set only by configureApp.
        if (Utils.isUserloggedIn(mcontext)) {
            trackMap.put("c13", "logged in");
            trackMap.put("v13", "logged in");
        } else {
            trackMap.put("c13", "anonymous");
            trackMap.put("v13", "anonymous");
        }
        return trackMap;
    }


    /**
     * Track registration and login pages
     *
     * @param regLoginState      registration or login state
     * @param errorCode          error code
     * @param context            context
     * @param customerNo         customer no
     * @param customerAuthToken  customer auth token
     * @param hasEvent81         has event 81
     * @param purchaseProductIds purchase product id list
     */
    public void trackUserLoggingAndRegistrationState(int regLoginState, int errorCode, Context context, String customerNo,
                                                     String customerAuthToken, boolean hasEvent81, String purchaseProductIds) {

        HashMap<String, String> trackMap = new HashMap<>();
        // Only the success paths (1, 8, 4 and 7) merge the customer keys; the failure, logout and
        // default paths send just their event and link keys.
        switch (regLoginState) {
            case 1: // registration success
            case 8: // google registration success
                // With hasEvent81, purchaseProductIds is appended as given, e.g. "p1" gives
                // "event3,event20,event69,p1"; without it, event64 replaces event69 and
                // purchaseProductIds is ignored.
                if (hasEvent81) {
                    trackMap.put("&&events", "event3,event20,event69," + purchaseProductIds);
                } else {
                    trackMap.put("&&events", "event3,event20,event64");
                }
                // Prefixing an empty string turns a null customerNo into the text "null" instead
                // of a null value.
                trackMap.put("c55", "" + customerNo);
                trackMap.put("v55", "" + customerNo);
                trackMap.putAll(setCustomerTokenToEvent(customerAuthToken));
                trackMap.put("LinkType", "o");
                String linkName = "Registration";
                // State 8 only renames the link; its events and keys match state 1.
                if (regLoginState == 8) {
                    linkName = "GoogleRegistration";
                }
                trackMap.put("linkName", linkName);
                trackAction(linkName, trackMap);
                break;
            case 2: // registration failure
                // The numeric errorCode alone becomes the events string, e.g. 7 gives "7".
                trackMap.put("&&events", "" + errorCode);
                trackAction("Registration failure", trackMap);
                break;
            case 3: // google registration failure
                trackMap.put("&&events", "event21");
                trackAction("Registration failure", trackMap);
                break;
            case 4: // login success
            case 7: // google login success
                // States 4 and 7 share this event list; only the link name differs below.
                trackMap.put("&&events", "event18,event34");
                trackMap.put("LinkType", "o");
                trackMap.putAll(setCustomerTokenToEvent(customerAuthToken));
                String loginLinkName = "Login";
                if (regLoginState == 7) {
                    loginLinkName = "GoogleLogin";
                }
                trackMap.put("linkName", loginLinkName);
                trackAction(loginLinkName, trackMap);
                break;
            case 5: // login failure
                trackMap.put("&&events", "event19");
                trackAction("login failure", trackMap);
                break;
            case 6: // logout
                // Logout sends no customer keys, so the login status at logout is not recorded.
                trackMap.put("&&events", "event33,event2");
                trackMap.put("LinkType", "o");
                trackMap.put("linkName", "Logout");
                trackAction("Logout", trackMap);
                break;
            default:
                // Any unlisted state sends a generic EVENT2 action named "page loads".
                trackMap.put("&&events", EVENT2);
                String pageName = "page loads";
                trackAction(pageName, trackMap);
                break;
        }
    }

    /**
     * Tracks my vouchers page
     *
     * @param tabPosition position for the tab
     * @param context     context
     */
    public void trackMyWowchers(int tabPosition, Context context) {
        String stateValue = "my account: my vouchers";

        HashMap<String, String> trackMap = new HashMap<>();

        // Hierarchy keys are set by hand to the my-account path instead of calling trackState,
        // which would overwrite them with the deals path.
        trackMap.put("c1", "my account");
        trackMap.put("c2", "my account: my vouchers");
        trackMap.put("c3", "my account: my vouchers");
        trackMap.put("v1", "my account");
        trackMap.put("v2", "my account: my vouchers");
        trackMap.put("v3", "my account: my vouchers");
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        trackMap.put("&&events", EVENT2);

        // Sent directly with the fixed my-account state name; no ch or h1 keys are added.
        MobileCore.trackState(stateValue, trackMap);
    }

    /**
     * Track static page views
     *
     * @param context  context
     * @param pageName page name
     * @param type     page type
     */
    public void trackStaticPageViews(Context context, int type, String pageName, String pageTitle) {
        HashMap<String, String> trackMap = new HashMap<>();
        // pageName forms the state and is also passed as the c3/v3 suffix through trackState.
        String state = "deals: android app: " + pageName;

        trackMap.put("&&events", EVENT2);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        // Only type 1 sends pageTitle as c47/v47; every other type sends no title.
        if (type == 1) {
            trackMap.put("c47", pageTitle);
            trackMap.put("v47", pageTitle);
        }
        trackState(state, trackMap, pageName);
    }

    /**
     * Track social media actions
     *
     * @param context context
     * @param deal    deal object
     * @param type    type
     */
    public void trackSocialMediaPages(Context context, Deal deal, String type) {

        HashMap<String, String> trackMap = new HashMap<>();
        // type serves as the state suffix, the link name and the switch key below.
        String pageName = "deals: android app: " + type;
        trackMap.put("trackLinkURL", "");
        trackMap.put("LinkType", "o");

        // deal must be non-null; its id fills c49, v49, v5 and &&products.
        trackMap.put("c49", deal.getDealId());
        trackMap.put("v49", deal.getDealId());
        trackMap.put("v5", deal.getDealId());
        trackMap.put("&&products", deal.getDealId());
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        // Matching is exact and case-sensitive; any other type sends no &&events key at all.
        switch (type) {
            case "Email Deal":
                trackMap.put("&&events", "event6");
                break;
            case "Deal tweet":
                trackMap.put("&&events", "event7");
                break;
            case "WhatsApp Deal":
                trackMap.put("&&events", "event4");
                break;
            case "FB Deal post":
                trackMap.put("&&events", "event8");
                break;
        }

        trackMap.put("linkName", type);

        // Sent as an action named by pageName, while linkName carries the bare type.
        MobileCore.trackAction(pageName, trackMap);
    }

    /**
     * Track deep link
     *
     * @param context context
     */
    public void trackDeepLink(Context context) {
        // The selected location is dereferenced without a null check; shortName "leeds" gives the
        // state "deals: android app: leeds: deep link".
        String shName = Utils.getSelectedLocation(context).getShortName();
        String stateValue = "deals: android app: " + shName + ": deep link";

        HashMap<String, String> trackMap = new HashMap<>();

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackMap.put("&&events", EVENT2);
        trackMap.put("c47", shName);
        trackMap.put("v47", shName);
        trackState(stateValue, trackMap, shName);
    }

    /**
     * Track deal detail and checkout page actions
     *
     * @param context      context
     * @param deal         deal object
     * @param pageTitle    page title
     * @param section      deal type
     * @param categoryId   category type
     * @param categoryName category name
     */
    public void trackDealDetailAndCheckout(Context context, Deal deal, String pageTitle, int section, String categoryId, String categoryName, String subCategoryName) {

        String stateValue;
        if (categoryName != null) {
            // Example: categoryId "leeds", categoryName "Beauty" and pageTitle "deal details" give
            // "deals: android app: leeds: category - beauty : deal details"; a subcategory adds ":
            // subcategory - <name>" before the title.
            stateValue = "deals: android app: " + categoryId + ": category - " + categoryName.toLowerCase() + " : " + pageTitle;
            if (subCategoryName != null) {
                stateValue = "deals: android app: " + categoryId + ": category - " + categoryName.toLowerCase() + ": subcategory - " +
                        subCategoryName.toLowerCase() + " : " + pageTitle;
            }
        } else {
            // Without a category name the section chooses the segment: 0 is "local", 1 lowercased
            // Constants.SHOP, 2 lowercased Constants.TRAVEL_CATEGORY; any other section leaves it
            // empty, giving "deals: android app: leeds: : deal details".
            String sectionName = "";
            switch (section) {
                case 0:
                    sectionName = "local";
                    break;
                case 1:
                    sectionName = Constants.SHOP.toLowerCase();
                    break;
                case 2:
                    sectionName = Constants.TRAVEL_CATEGORY.toLowerCase();
                    break;
            }
            stateValue = "deals: android app: " + categoryId + ": " + sectionName + ": " + pageTitle;
        }


        HashMap<String, String> trackMap = new HashMap<String, String>();
        // categoryId fills c17/v17 and c47/v47 and also becomes the c3/v3 suffix in trackState.
        trackMap.put("c17", categoryId);
        trackMap.put("v17", categoryId);
        trackMap.put("c47", categoryId);
        trackMap.put("v47", categoryId);
        // deal must be non-null; its id fills c49, v49, v5 and &&products.
        trackMap.put("c49", deal.getDealId());
        trackMap.put("v49", deal.getDealId());
        trackMap.put("v5", deal.getDealId());
        trackMap.put("&&products", deal.getDealId());
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        // pageTitle must be non-null. "payment details" in any letter case records the checkout
        // events; every other title records a product view.
        if (pageTitle.equalsIgnoreCase("payment details")) {
            trackMap.put("&&events", "scCheckout," + EVENT2 + "," + "scAdd,event14");
        } else {
            // This check runs only on the non-payment branch, and deal.getDisplay() is
            // dereferenced directly.
            if (deal.getDisplay().isDynamicTravelDeal()) {
                trackMap.put("c115", "deal: channel manager deal page");
                trackMap.put("v115", "deal: channel manager deal page");
            }
            trackMap.put("&&events", "prodview," + EVENT2 + "," + "event37");
        }
        trackState(stateValue, trackMap, categoryId);
    }

    /**
     * Track order confirmation pages
     *
     * @param subscriptionId subscription id
     * @param amount         amount
     * @param dealId         deal id
     * @param orderId        order id
     * @param fromUpsell     from upsell
     * @param stateValue     state value
     * @param category       category
     * @param context        context
     * @param shName         short name
     */
    public void trackOrderConformation(String subscriptionId, String amount, String dealId, String orderId, boolean fromUpsell, String stateValue, String category, Context context, String shName, boolean isGift, String vtextOptionId) {

        HashMap<String, String> trackMap = new HashMap<>();
        // The default hierarchy is the my-account path; fromUpsell switches all three levels to
        // the second-checkout path.
        String product_category_value = "my account: my vouchers: " + stateValue;
        String c2 = "my account";
        String c3 = "my account: my vouchers";
        if (fromUpsell) {
            product_category_value = "deals: android app: second checkout: " + stateValue;
            c2 = "deals: android app: second checkout";
            // Example: stateValue "complementary deals: hotel" picks the complementary-deals
            // level; any other value picks the benefits level.
            if (stateValue.contains("complementary deals")) {
                c3 = "deals: android app: second checkout: complementary deals";
            } else {
                c3 = "deals: android app: second checkout: wowcher benefits";
            }
        }
        // The local names are shifted by one level: c2 fills c1/v1, c3 fills c2/v2, and
        // product_category_value fills c3/v3 as well as c11/v11.
        trackMap.put("c1", c2);
        trackMap.put("c2", c3);
        trackMap.put("c3", product_category_value);
        trackMap.put("v1", c2);
        trackMap.put("v2", c3);
        trackMap.put("v3", product_category_value);
        trackMap.put("c4", category);//	category
        trackMap.put("v4", category);
        trackMap.put("c11", product_category_value);
        trackMap.put("v11", product_category_value);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        // amount is sent as given under c51, v51 and v42; it is not parsed or formatted here.
        trackMap.put("c51", amount);
        trackMap.put("v51", amount);
        trackMap.put("v42", amount);
        trackMap.put("c17", shName);
        trackMap.put("v17", shName);
        // dealId goes into &&products without a leading semicolon, and orderId fills both
        // purchaseID and v38.
        trackMap.put("&&products", dealId);
        trackMap.put("&&events", "purchase," + EVENT2);
        trackMap.put("purchaseID", orderId);
        trackMap.put("v38", orderId);
        trackMap.put("v49", dealId);
        trackMap.put("c49", dealId);
        // TextUtils.isEmpty treats null and "" alike, so v91 is sent only for a real option id.
        if (!TextUtils.isEmpty(vtextOptionId)) {
            trackMap.put("v91", vtextOptionId);
        }
        // The gift keys are set only for gift purchases; non-gift hits omit c27/v27 entirely.
        if (isGift) {
            trackMap.put("v27", "Bought as a gift Instances");
            trackMap.put("c27", "Bought as a gift Instances");
        }
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackMap.put("LinkType", "o");
        String linkName = "Purchase Complete";
        if (fromUpsell) {
            linkName = "Ancillary Payment Complete";
        }
        trackMap.put("linkName", linkName);
        // Recorded as an action rather than a state, even though it carries the purchase event.
        MobileCore.trackAction(linkName, trackMap);
    }

    /**
     * Track wish list add (Star click)
     *
     * @param added   true if adding to wishlist
     * @param dealIds deal id
     */
    public void trackWishListAddDelete(boolean added, String dealIds) {

        HashMap<String, String> trackMap = new HashMap<String, String>();

        // Adding and removing use different events but the same id keys.
        if (added) {
            trackMap.put("&&events", "event119");
        } else {
            trackMap.put("&&events", "event120");
        }
        // dealIds is sent as given, so several ids must already be joined by the caller.
        trackMap.put("c49", dealIds);
        trackMap.put("v49", dealIds);
        MobileCore.trackState("", trackMap);
    }

    /**
     * Sends the wishlist state with the same text in v11 and no customer or platform keys.
     */
    public void trackWishListView() {

        HashMap<String, String> trackMap = new HashMap<String, String>();
        String stateValue = "deals: android app: wishlist";
        trackMap.put("v11", stateValue);

        MobileCore.trackState(stateValue, trackMap);
    }

    /**
     * Track AB test ID
     *
     * @param abId AB testId received from API
     */
    public void trackABTest(String abId) {
        HashMap<String, String> trackMap = new HashMap<>();
        // abId is sent with an empty state name and no other keys.
        trackMap.put("c6", abId);
        trackMap.put("v6", abId);
        MobileCore.trackState("", trackMap);
    }

    /**
     * Track second checkout (Ghost loc)
     *
     * @param context    context
     * @param stateValue stateValue
     * @param shName     short name of location
     */
    public void trackSecondCheckout(Context context, String stateValue, String shName) {
        HashMap<String, String> trackMap = new HashMap<>();
        // stateValue serves as both link name and action name; shName only builds the c11/v11 page
        // name, e.g. "leeds" gives "deals: android app: leeds".
        String pageName = "deals: android app: " + shName;
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", stateValue);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("v11", pageName);
        trackMap.put("c11", pageName);
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackAction(stateValue, trackMap);
    }

    /**
     * Track second checkout landing page (Ghost loc)
     *
     * @param context    context
     * @param stateValue state value
     * @param dealId     dealId
     */
    public void trackSecondCheckoutLanding(Context context, String stateValue, String dealId) {
        HashMap<String, String> trackMap = new HashMap<>();
        // The variable named state holds the location short name, which trackState uses only as
        // the c3/v3 suffix; unlike most page views, no customer keys are merged here.
        String state = Utils.getSelectedLocation(context).getShortName();
        // Example: stateValue "wowcher benefits" becomes "deals: android app: second checkout:
        // wowcher benefits".
        stateValue = "deals: android app: second checkout: " + stateValue;
        if (dealId != null) {
            trackMap.put("c49", dealId);
            trackMap.put("v49", dealId);
        }
        trackMap.put("&&events", EVENT2);
        trackState(stateValue, trackMap, state);
    }

    /**
     * Track return (Portal)
     *
     * @param context    context
     * @param stateValue stateValue
     */
    public void returnPortalTracking(Context context, String stateValue) {
        HashMap<String, String> trackMap = new HashMap<>();
        // Example: stateValue "return" gives a c11/v11 page name of "deals: android app: my
        // account: my vouchers: return", while the bare value names the action.
        String state = "deals: android app: my account: my vouchers: " + stateValue;
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", stateValue);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("v11", state);
        trackMap.put("c11", state);
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackAction(stateValue, trackMap);
    }

    /**
     * Track custom links (Share deal, legacy & notification)
     *
     * @param context    context
     * @param stateValue stateValue
     * @param dealId     deal id
     */
    public void trackCustomLinks(Context context, String stateValue, String dealId) {
        HashMap<String, String> trackMap = new HashMap<>();
        String state = "deals: android app: " + stateValue;
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", stateValue);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("v11", state);
        trackMap.put("c11", state);
        // c49/v49 are set only when a deal id is given.
        if (dealId != null) {
            trackMap.put("c49", dealId);
            trackMap.put("v49", dealId);
        }
        // Only click_buy_gift_other, in any letter case, also fills c85/v85.
        if (stateValue.equalsIgnoreCase("click_buy_gift_other")) {
            trackMap.put("c85", stateValue);
            trackMap.put("v85", stateValue);
        }
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackAction(stateValue, trackMap);
    }

    public void trackFRIACustomLinks(Context context, String stateValue, String categoryId1, String categoryId2) {
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", stateValue);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        // Both ids write the same c49/v49 keys, so when both are non-empty categoryId2 replaces
        // categoryId1.
        if(!TextUtils.isEmpty(categoryId1)) {
            trackMap.put("c49", categoryId1);
            trackMap.put("v49", categoryId1);
        }
        if(!TextUtils.isEmpty(categoryId2)) {
            trackMap.put("c49", categoryId2);
            trackMap.put("v49", categoryId2);
        }
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackAction(stateValue, trackMap);
    }

    /**
     * Track push switch on and off page
     *
     * @param context    context
     * @param stateValue state value
     * @param eventKey   event key
     */
    public void trackPushSwitchClick(Context context, String stateValue, String eventKey) {
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        // eventKey is used as the whole events string, and stateValue as the state name, both
        // unchanged.
        trackMap.put("&&events", eventKey);
        MobileCore.trackState(stateValue, trackMap);
    }

    /**
     * Track (Views) redemption shop,travel & Local
     *
     * @param context      context
     * @param linkName     linkName
     * @param dealId       deal id
     * @param voucherCode  voucher code
     * @param redemptionId redemption id
     * @param orderState   order state
     */
    public void trackRedemption(Context context, String linkName, String dealId, String voucherCode, String redemptionId, String orderState) {
        // Delegates with empty option id and amount, so a non-empty orderState sends v91 and v51
        // as empty strings.
        trackRedemptionPayment(context, linkName, dealId, voucherCode, redemptionId, orderState, "", "");
    }

    /**
     * Track (Views) redemption shop
     *
     * @param context      context
     * @param linkName     linkName
     * @param dealId       deal id
     * @param voucherCode  voucher code
     * @param redemptionId redemption id
     * @param orderState   order state
     */
    public void trackRedemptionPayment(Context context, String linkName, String dealId, String voucherCode, String redemptionId, String orderState, String vtextOptionId, String amount) {
        HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put("LinkType", "o");
        trackMap.put("linkName", linkName);
        trackMap.put("c29", "Android");
        trackMap.put("v29", "Android");
        trackMap.put("v11", linkName);
        trackMap.put("c11", linkName);
        trackMap.put("c30", "Android " + VERSION_NAME);
        trackMap.put("v30", "Android " + VERSION_NAME);
        // Each optional field is added only when non-empty; TextUtils.isEmpty treats null and ""
        // the same.
        if (!TextUtils.isEmpty(redemptionId)) {
            trackMap.put("v121", redemptionId);
            trackMap.put("c121", redemptionId);
        }
        if (!TextUtils.isEmpty(voucherCode)) {
            trackMap.put("v122", voucherCode);
            trackMap.put("c122", voucherCode);
        }
        if (!TextUtils.isEmpty(dealId)) {
            trackMap.put("c49", dealId);
            trackMap.put("v49", dealId);
            trackMap.put("&&products", dealId);
        }
        // A non-empty orderState marks the hit as a purchase and writes v91 and v51 even when
        // those values are empty.
        if (!TextUtils.isEmpty(orderState)) {
            trackMap.put("&&events", "purchase");
            trackMap.put("v38", orderState);
            trackMap.put("v91", vtextOptionId);
            trackMap.put("v51", amount);
        }

        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));
        trackAction(linkName, trackMap);
        // When a voucher code is present, the same map, customer keys included, is sent a second
        // time as a state named by linkName.
        if (!TextUtils.isEmpty(voucherCode)) {
            MobileCore.trackState(linkName, trackMap);
        }
    }

    /**
     * Mirrors trackCategoryDeals, but a null subCategoryName leaves the state empty instead of
     * falling back to the category list, and a non-null one also sets c115/v115. category is
     * lowercased only when a subcategory is given.
     */
    public void trackSubCategoryDealView(String category, Context context, String shName, Deal deal, String subCategoryName) {

        String stateValue = "";
        if (subCategoryName != null) {
            stateValue = "deals: android app: " + shName + ": category - " + category.toLowerCase() + ": subcategory - " +
                    subCategoryName.toLowerCase() + " : default list";
        }

        HashMap<String, String> trackMap = new HashMap<String, String>();
        trackMap.putAll(setCustomerTokenToEvent(Utils.getCustomerAuthToken(context)));

        if (deal != null && deal.getDealId() != null) {
            trackMap.put("c5", deal.getDealId());
        }
        trackMap.put("c47", shName);
        trackMap.put("v47", shName);
        trackMap.put("c17", shName);
        trackMap.put("v17", shName);

        if (subCategoryName != null) {
            trackMap.put("c115", "deals: subcategory deals");
            trackMap.put("v115", "deals: subcategory deals");
        }

        trackMap.put("&&events", EVENT2);
        trackState(stateValue, trackMap, shName);
    }
}
