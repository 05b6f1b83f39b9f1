/*
 * Turns an incoming link into a screen launch. onCreate, or appOpenViaDeepLink for links delivered
 * by the Cordial SDK, takes the link from the intent's data or its data_uri extra. It stores
 * marketing values such as referral code, promo code, mcid and auth token in shared state, then
 * either passes an http app link to AppLinkHandler or routes it through processFurther. Routing
 * compares the link's prefix with resource-defined hosts and calls one redirectTo method per
 * screen type; each splits the query into key:value pairs and builds an Intent. The static helpers
 * share state through static fields (ctContext, mActivity, isBranchPush, isCordialPush, inApp,
 * locationUponBaseUrl), which must be set before they run. When isBranchPush is set and
 * SplashActivity is the target, the route is stored in the DeepLinkHandler singleton instead of
 * being started.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.DeepLinkHandler;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.util.AppLinkHandler;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.cordial.feature.deeplink.CordialDeepLinkOpenListener;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

public class ParseDeepLinkingActivity extends BaseActivity implements CordialDeepLinkOpenListener {

    /**
     * Application context shared by every static helper for resources and for starting activities;
     * onCreate, processFurther, appOpenViaDeepLink or checkDeepLink set it before the helpers run.
     */
    private static Context ctContext;
    /**
     * Intent extras, kept only on the custom-scheme path of onCreate; processFurther checks them
     * for CORDIAL_INAPP to choose the in-app routing table.
     */
    private Bundle extras;
    /**
     * Set by appOpenViaDeepLink when the link carries &inapp:true. Once set, the register,
     * refer-a-friend, buy again, basket, voucher and guide redirects target WowcherActivity
     * instead of the class they are given; nothing in this class sets it back to false.
     */
    public static boolean inApp = false;
    /**
     * Boolean extra that marks an intent relaunching this activity for an in-app link;
     * processFurther uses it to pick the WowcherActivity-first routing.
     */
    public static final String CORDIAL_INAPP = "cordial_isInApp";

    /**
     * Intent extra keys read by the destination screens; LABEL and SEARCH_LABEL hold the same key.
     */
    public static final String SEARCH_QUERY = "SearchQuery";
    public static final String SEARCH_TAG = "SearchTag";
    public static final String LABEL = "Label";
    public static final String LOCATION = "Location";
    public static final String CATEGORY_NAME = "CategoryName";
    public static final String SUB_CATEGORY_NAME = "SubCategoryName";
    /**
     * Query key whose value the deal, basket, category and search parsers send to
     * OmnitureTrackingManager as a campaign ID.
     */
    private static final String TRACKING_KEY = "abid";

    public static final String BASKET_ID = "BasketID";
    public static final String VOUCHER_CODE = "voucherCode";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String MY_VOUCHERS = "myVouchers";

    /**
     * Query key whose value every parser copies into Utils.MG_PUSH_CAMPAIGN.
     */
    private static final String CAMPAIGN_ID = "campaignid";

    public static final String DEAL_ID = "DealID";
    /**
     * Extra carrying several deal IDs when a deal link names more than one, separated by |.
     */
    public static final String DEAL_ID_LIST = "DealIDList";
    public static final String REGISTER_DEEP_LINK = "registerdeeplink";
    public static final String BUY_AGAIN_DEEP_LINK = "buyagain";
    public static final String RAF_DEEP_LINK = "rafdeeplink";
    public static final String GUIDE_PAGE = "guidePage";
    public static final String GUIDE_PAGE_LINK = "guidePageUrl";

    public static final String IS_HIDDEN = "isHidden";
    public static final String IS_SPECIAL_DEAL = "isSpecialDeal";
    public static final String SHOW_TITLE = "showtitle";
    public static final String SEARCH_LABEL = "Label";
    /**
     * Activity that openActivity starts destinations from unless isCordialPush is set;
     * checkDeepLink replaces it with its caller.
     */
    private static Activity mActivity;
    /**
     * Location override derived from the app link host by getLocationUponBaseUrlAppLink. It stays
     * null when the host matches the selected country or gives no hint. Parsers fall back to it
     * when the link has no location pair.
     */
    private static String locationUponBaseUrl;
    /**
     * When true and the target is SplashActivity, the parsers store the route in DeepLinkHandler
     * instead of launching. It is set to the passed value only through checkDeepLink and is
     * cleared on the custom-scheme and Cordial paths.
     */
    private static boolean isBranchPush;
    /**
     * Set for links delivered through appOpenViaDeepLink. openActivity and redirectToSearch then
     * start from the application context, and it is cleared after one such launch.
     */
    private static boolean isCordialPush;

    public static boolean isMGPush = false;

    /**
     * Raised by redirectToBuyAgainPage; nothing here clears it.
     */
    public static boolean isFromBuyAgainDeepLink = false;
    /**
     * Set to true once onCreate has an intent to parse, and also by appOpenViaDeepLink.
     */
    public static boolean isFromParseDeepLinkActivity = false;
    /**
     * Tells whether the last processed app link carried a non-empty mcid; only setMcidValue
     * changes it.
     */
    public static boolean isFromCordial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets per-launch flags first so values from an earlier link do not carry into this one.
        isMGPush = false;
        isFromParseDeepLinkActivity = false;
        try {
            // Without a network the link is dropped: a toast is shown and the activity closes
            // before any shared state is touched.
            if (!NetworkManager.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.cant_get_today_deals, Toast.LENGTH_LONG).show();
                this.finish();
                return;
            }
            mActivity = this;
            // Clears values left by a previous deep link, since they live in static fields.
            CategoriesDealUtility.subCategoryTitle = null;
            locationUponBaseUrl = null;
            Utils.MG_PUSH_CAMPAIGN = "";
            Intent intent = getIntent();
            ctContext = getApplicationContext();

            if (intent != null) {
                isFromParseDeepLinkActivity = true;
                String link = "";
                // A push from the MG source (pushClick equal to mg in any case) records the click
                // time and, when one is present, the token it carries.
                if (intent != null && intent.getStringExtra("pushClick") != null && intent.getStringExtra("pushClick").equalsIgnoreCase("mg")) {
                    isMGPush = true;
                    Utils.MG_PUSH_CLICK_TIME = System.currentTimeMillis();
                    if (intent.getStringExtra("mgtoken")!=null){
                        // getting the new token from mg push
                        Utils.MG_TOKEN = intent.getStringExtra("mgtoken");
                    }
                }

                // The intent data is used only when it is non-empty and no data_uri extra exists;
                // otherwise data_uri wins, and a null there skips the parsing below. Example: data
                // set and no data_uri gives the data string; data_uri present gives data_uri even
                // if data is also set.
                if (!TextUtils.isEmpty(intent.getDataString()) && intent.getStringExtra("data_uri") == null) {
                    link = intent.getDataString();
                } else {
                    link = intent.getStringExtra("data_uri");
                }

                if (link != null) {
                    // Links that wrap the real target in a deep_link_value parameter first give up
                    // their marketing parameters and are then replaced by that inner value. A
                    // missing or empty inner value leaves the outer link unchanged.
                    if (link.contains("deep_link_value")) {
                        // Referral codes are stored only when Constants.TTD is not 1; the same
                        // test gates the refer-a-friend and buy again routes in processFurther.
                        if (1 != Constants.TTD) {
                            processReferFriend(link);
                        }
                        processFRIA(link);
                        processSubscriptionSource(link);

                        Uri linkUriData = Uri.parse(link);
                        String linkData = linkUriData.getQueryParameter("deep_link_value");
                        if (linkData!=null && !linkData.isEmpty()){
                            link = linkData;
                        }
                    }

                    // Saved before URL decoding, so MG_DEEPLINK keeps the encoded form of the
                    // link.
                    Utils.MG_DEEPLINK = link;
                    // Decoding turns %3A, %26 and similar escapes into their characters, and an
                    // HTML-escaped &amp; is then folded to & so the query splits correctly.
                    // Example: a%3Db%26amp%3Bc decodes to a=b&amp;c and ends as a=b&c.
                    link = URLDecoder.decode(link, "utf-8").replace("&amp;","&");
                }

                Log.i("Applink" , "App linking " + link);

                // App links are recognised by the applink scheme followed by any of four hosts
                // (plain and secure, each with an Irish variant); anything else is treated as a
                // custom-scheme link.
                String url = getResources().getString(R.string.applink_scheme_url) + "://";
                if (!TextUtils.isEmpty(link) && (link.startsWith(url + ctContext.getResources().getString(R.string.applink_host_url)) || link.startsWith(url + ctContext.getResources().getString(R.string.applink_secure_host_url)) || link.startsWith(url + ctContext.getResources().getString(R.string.applink_secure_host_url_ie)) || link.startsWith(url + ctContext.getResources().getString(R.string.applink_host_url_ie)))) {
                    Utils.checkForSubscriptionSourceFromLink(link);
                    Uri uriData = Uri.parse(link);
                    String mcidValue = uriData.getQueryParameter("mcid");
                    // A non-empty mcid is stored and raises isFromCordial; an app link without one
                    // lowers it.
                    setMcidValue(mcidValue);

                    // The location override and promo code are captured before routing so the
                    // redirect methods can read them.
                    getLocationUponBaseUrlAppLink(link);
                    checkAppLinkContainsPromocode(link);
                    // An app link without deeplink_path is handed whole to AppLinkHandler. With a
                    // path, only that path is routed, after every = is turned into : to match the
                    // key:value form the parsers split on. Example: a path search?query=shoes
                    // becomes search?query:shoes.
                    String deeplinkPath = Uri.parse(link).getQueryParameter("deeplink_path");
                    if (TextUtils.isEmpty(deeplinkPath)) {
                        new AppLinkHandler(this).openCanonicalUrl(link);
                    } else {
                        // Closes the running main screen so the destination opens fresh.
                        if (Constants.wowcherActivityInstance != null)
                            Constants.wowcherActivityInstance.finish();
                        processFurther(getApplicationContext(), deeplinkPath.replace("=", ":"));
                    }
                } else {
                    // Extras are kept so processFurther can see CORDIAL_INAPP when this activity
                    // was relaunched for an in-app link.
                    extras = intent.getExtras();
                    if (Constants.wowcherActivityInstance != null)
                        Constants.wowcherActivityInstance.finish();
                    // Direct launches are neither deferred to DeepLinkHandler nor started from the
                    // application context.
                    isBranchPush = false;
                    isCordialPush = false;
                    // Custom-scheme links are read in key:value form; the app link branch above reads its query as it is.
                    processFurther(getApplicationContext(), link == null ? null : link.replace("=", ":"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on every path except the early no-network return, including after an exception.
        finish();
    }

    /**
     * Stores a referral code only for logged-out users and only when it differs from the stored
     * one, so repeated taps on the same link do not restart the timestamp saved beside it. Parse
     * errors are ignored.
     */
    private void processReferFriend(String link) {
        if (!Utils.isUserloggedIn(this)) {
            try {
                Uri uri = Uri.parse(link);

                String referralCode = uri.getQueryParameter("referralCode");
                if (referralCode != null && !Prefs.getPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", "").equals(referralCode)) {
                    Prefs.setPreferences(this, "PREF_REFER_FRIEND_30_DAYS_EXPIRY", String.valueOf(System.currentTimeMillis()));
                    Prefs.setPreferences(this, "PREF_REFER_FRIEND_REFERRAL_CODE", referralCode);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the _xx_, userid, dealid and orderid values into preferences, overwriting earlier
     * ones and passing null for any absent parameter. The FRIA flags are raised only when a token
     * is present and are never lowered here.
     */
    private void processFRIA(String link) {
        try {
            Uri uri = Uri.parse(link);
            
            String token = uri.getQueryParameter("_xx_");
            String email = uri.getQueryParameter("userid");
            String dealId = uri.getQueryParameter("dealid");
            String orderId = uri.getQueryParameter("orderid");
            
            Prefs.setPreferences(this, "PREF_FRIA_TOKEN", token);
            Prefs.setPreferences(this, "PREF_FRIA_EMAIL", email);
            Prefs.setPreferences(this, "PREF_FRIA_ORDER_ID", orderId);
            Prefs.setPreferences(this, "PREF_FRIA_DEAL_ID", dealId);

            if (!TextUtils.isEmpty(token)) {
                Constants.IS_FRIA = true;
                Constants.IS_FRIA_COOKIE = true;
            }

        } catch (Exception e) {
            Log.i("FRIA", e.toString());
        }
    }

    /**
     * True only when the link's fragment is mobileonly, ignoring case; an empty link or a parse
     * failure gives false.
     */
    private boolean isContainMobileonly(String link) {
        try {
            if (!TextUtils.isEmpty(link)) {
                Uri linkUriData = Uri.parse(link);
                String reference = linkUriData.getFragment();
                if (reference != null && reference.equalsIgnoreCase("mobileonly")) {
                    Log.i("Applink" , reference);
                    return true;
                }
            }
        }catch (Exception e){

        }
        return false;
    }


    /**
     * Opens the link in the device's default browser through a main-selector intent, in a new
     * cleared task, then closes this activity.
     */
    private void openBrowser(String link) {
        Context ctContext = getApplicationContext();
        Intent browserIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER);
        browserIntent.setData(Uri.parse(link));
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctContext.startActivity(browserIntent);
        finish();
    }


    /**
     * Starts the splash screen in a new task with the daily email marked as shown, and clears
     * isCordialPush.
     */
    public void redirectToSplash() {
        WowcherActivity.isDailyEmailShown = true;
        Intent intent = new Intent(this.ctContext, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.ctContext.startActivity(intent);
        isCordialPush = false;
    }

    /**
     * Parses a my-vouchers link of the form prefix?key:value&key:value and opens the vouchers
     * screen with the order number, voucher code and location it finds. With isBranchPush set and
     * SplashActivity as target, it stores them in DeepLinkHandler instead.
     */
    private static void redirectToMyVouchers(String link, Class<SplashActivity> destinationClass) {
        try {
            if (!TextUtils.isEmpty(link)) {
                Intent intent;
                String voucherCode = "";
                String orderNumber = "";
                String promoCode = "";
                String location = "";
                // getUrlScheme returns the exact prefix the link starts with, and adding ? when
                // the link has a query makes substring start right after it. Example: for prefix P
                // and link P?vouchercode:123 the target string is vouchercode:123.
                String urlPrefix = getUrlScheme(link, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_myvouchers));
                if (link.contains("?")) {
                    urlPrefix = urlPrefix + "?";
                }
                String targetString = link.substring(link.indexOf(urlPrefix) + urlPrefix.length()).trim();
                // With several pairs every known key is read; a single pair recognises only
                // vouchercode and ordernumber. A pair without a colon makes locArray[1] throw, and
                // the outer catch then ends the method without a launch.
                if (targetString.contains("&")) {
                    String[] targetArr = targetString.split("&");
                    for (int i = 0; i < targetArr.length; i++) {
                        String[] locArray = targetArr[i].split(":");
                        if (locArray[0].equalsIgnoreCase("location")) {
                            location = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase("vouchercode")) {
                            voucherCode = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase("ordernumber")) {
                            orderNumber = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase("promocode")) {
                            promoCode = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                            Utils.MG_PUSH_CAMPAIGN = locArray[1];
                        }
                    }

                } else {
                    String[] locArray = targetString.split(":");
                    if (locArray[0].equalsIgnoreCase("vouchercode")) {
                        voucherCode = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("ordernumber")) {
                        orderNumber = locArray[1];
                    }
                }

                // Any = left in a value is removed. Example: vouchercode:AB%3D decodes in
                // processFurther to vouchercode:AB= and gives AB.
                if (!TextUtils.isEmpty(voucherCode)) {
                    voucherCode = voucherCode.replace("=", "");
                }
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNumber = orderNumber.replace("=", "");
                }
                if (!TextUtils.isEmpty(location)) {
                    location = location.replace("=", "");
                }
                if (!TextUtils.isEmpty(promoCode)) {
                    promoCode = promoCode.replace("=", "");
                }

                // Called even when no promo code was found, passing an empty string.
                Utils.setBranchLinkPromocode(promoCode);

                // Deferred route: the splash screen reads the DeepLinkHandler singleton later, so
                // nothing is started here.
                if (destinationClass == SplashActivity.class && isBranchPush) {
                    WowcherActivity.isDailyEmailShown = true;
                    DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                    deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_MYVOUCHERS);
                    if (voucherCode != null) {
                        deepLinkHandler.setVoucherCode(voucherCode);
                    }
                    if (orderNumber != null) {
                        deepLinkHandler.setOrderNumber(orderNumber);
                    }
                    if (location != null) {
                        deepLinkHandler.setLocation(location);
                    }
                } else {
                    // An in-app link always opens in WowcherActivity, whatever class the caller
                    // passed.
                    if (!inApp) {
                        intent = new Intent(ctContext, destinationClass);
                    } else {
                        intent = new Intent(ctContext, WowcherActivity.class);
                    }
                    if (!TextUtils.isEmpty(orderNumber)) {
                        intent.putExtra(ORDER_NUMBER, orderNumber);
                    }
                    if (!TextUtils.isEmpty(voucherCode)) {
                        intent.putExtra(VOUCHER_CODE, voucherCode);
                    }
                    if (location != null) {
                        intent.putExtra("Location", location);
                    } else {
                        if (locationUponBaseUrl != null) {
                            intent.putExtra("Location", locationUponBaseUrl);
                        }
                    }
                    // Tells the destination which fragment to show.
                    intent.putExtra(MY_VOUCHERS, "MyWowchersFragment");
                    openActivity(intent);
                }
            } else {
                ((ParseDeepLinkingActivity) ctContext).redirectToSplash();
            }
        } catch (Exception ex) {
            // Ignore

        }
    }

    /**
     * Same parsing as redirectToMyVouchers, applied to guide links. The path pair gives the guide
     * URL passed as GUIDE_PAGE_LINK, location gives the location, and the campaign key gives the
     * MG campaign. The deferred DeepLinkHandler route records only the type and the location.
     */
    private static void redirectToGuidePages(String link, Class<SplashActivity> destinationClass) {
        try {
            if (!TextUtils.isEmpty(link)) {
                Intent intent;
                String location = "";
                String guidesUrl = "";
                String urlPrefix = getUrlScheme(link, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_guides));
                if (link.contains("?")) {
                    urlPrefix = urlPrefix + "?";
                }
                String targetString = link.substring(link.indexOf(urlPrefix) + urlPrefix.length()).trim();
                if (targetString.contains("&")) {
                    String[] targetArr = targetString.split("&");
                    for (int i = 0; i < targetArr.length; i++) {
                        String[] locArray = targetArr[i].split(":");
                        if (locArray[0].equalsIgnoreCase("location")) {
                            location = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase("path")) {
                            guidesUrl = locArray[1];
                        } else if (locArray[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                            Utils.MG_PUSH_CAMPAIGN = locArray[1];
                        }
                    }
                } else {
                    // A single pair recognises only path.
                    String[] locArray = targetString.split(":");
                    if (locArray[0].equalsIgnoreCase("path")) {
                        guidesUrl = locArray[1];
                    }
                }

                if (!TextUtils.isEmpty(location)) {
                    location = location.replace("=", "");
                }

                if (destinationClass == SplashActivity.class && isBranchPush) {
                    WowcherActivity.isDailyEmailShown = true;
                    DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                    deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_GUIDE_PAGES);
                    if (location != null) {
                        deepLinkHandler.setLocation(location);
                    }
                } else {
                    if (!inApp) {
                        intent = new Intent(ctContext, destinationClass);
                    } else {
                        intent = new Intent(ctContext, WowcherActivity.class);
                    }
                    if (!TextUtils.isEmpty(guidesUrl)) {
                        intent.putExtra(GUIDE_PAGE_LINK, guidesUrl);
                    }
                    if (location != null) {
                        intent.putExtra("Location", location);
                    } else {
                        if (locationUponBaseUrl != null) {
                            intent.putExtra("Location", locationUponBaseUrl);
                        }
                    }
                    intent.putExtra(GUIDE_PAGE, "GhostDealFragment");
                    openActivity(intent);
                }

            } else {
                ((ParseDeepLinkingActivity) ctContext).redirectToSplash();
            }
        } catch (Exception ex) {
            // Ignore

        }
    }

    /**
     * Router for non-app-link input. It URL-decodes the data, keeping it as received if decoding
     * throws, then uses the in-app table when the launch intent carried CORDIAL_INAPP; otherwise
     * it takes the branch-host route or checkDeepLink. Omniture deep link tracking runs at the end
     * on every path.
     */
    private void processFurther(Context context, String data) {
        // Replaces the shared context so every static helper below resolves resources and starts
        // activities from it.
        ctContext = context;
        try {
            data = URLDecoder.decode(data, "utf-8");
        } catch (Exception ex) {
            // Ignore
        }

        // In-app links try the deal host first and open deals, searches and categories in
        // WowcherActivity. The other hosts pass SplashActivity, which those redirects swap for
        // WowcherActivity because inApp is set. Hosts are tested in order, the first match wins,
        // and unmatched data opens nothing here.
        if (extras != null && extras.getBoolean(CORDIAL_INAPP)) {
            if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host))) {
                CategoriesDealUtility.categoryName = "Deep Link";
                redirectToDealDetail(data, WowcherActivity.class);
            } else {
                CategoriesDealUtility.categoryName = "Deep Link";
                if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_search))) {
                    redirectToSearch(data, WowcherActivity.class);
                } else if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_category))) {
                    redirectToCategory(data, WowcherActivity.class);
                } else if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_basket))) {
                    redirectToBasket(data, SplashActivity.class);
                } else if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_register))) {
                    redirectToRegisterPage(data, SplashActivity.class);
                } else if (1 !=Constants.TTD && isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_referafriend))) {
                    redirectToRAFPage(data, SplashActivity.class);
                } else if (1 !=Constants.TTD && isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_host_buy_again))) {
                    redirectToBuyAgainPage(data, SplashActivity.class);
                } else if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_myvouchers))) {
                    redirectToMyVouchers(data, SplashActivity.class);
                } else if (isValidDeepLink(data, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_guides))) {
                    redirectToGuidePages(data, SplashActivity.class);
                }
            }
        } else if (data != null) {
            // The text after the last = is reported as a campaign ID. Example: x?abid=77 reports
            // 77. On the custom-scheme path the = signs were already turned into :, so this fires
            // only for data that still holds one, such as a decoded %3D.
            if (data.contains("=")) {
                OmnitureTrackingManager.getInstance().trackDeeplinkCampaignID(data.substring(data.lastIndexOf("=") + 1));
            }
            // Links starting with the deep link scheme and the branch host open the splash screen
            // with no deal ID, after closing the main screen.
            if (isValidBranchLink(data)) {
                if (Constants.wowcherActivityInstance != null)
                    Constants.wowcherActivityInstance.finish();
                openDeepLink(null, SplashActivity.class);
            } else {
                // Other data goes through Utils.decodeDataUri and then the general router, which
                // receives the current isBranchPush value.
                data = Utils.decodeDataUri(data);
                Log.e("TAG", "processFurther: " + data);
                checkDeepLink(this, data, isBranchPush);
            }
        }
        OmnitureTrackingManager.getInstance().trackDeepLink(ctContext);
    }

    /**
     * Extracts dealId from a deal link, plus the tracking, promo code and campaign keys when there
     * are several pairs. A dealId holding | becomes a list opened through redirectToGhost;
     * otherwise the single deal is stored for the splash screen or opened with openDeepLink.
     */
    public static void redirectToDealDetail(String link, Class destinationClass) {
        try {
            String dealId = null;
            String promoCode = "";
            String urlPrefix = getUrlScheme(link, ctContext.getResources().getString(R.string.deeplink_host));
            Log.e("redirectToDealDetail", "processFurther: " + link);
            if (link.contains("?")) {
                urlPrefix = urlPrefix + "?";
            }
            String targetString = link.substring(link.indexOf(urlPrefix) + urlPrefix.length()).trim();
            Log.e("redirectToDealDetail", "processFurther: " + targetString);
            if (targetString.contains("&")) {
                String[] targetArr = targetString.split("&");
                for (int i = 0; i < targetArr.length; i++) {
                    String[] locArray = targetArr[i].split(":");
                    if (locArray[0].equalsIgnoreCase("dealId")) {
                        dealId = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase(TRACKING_KEY)) {
                        OmnitureTrackingManager.getInstance().trackDeeplinkCampaignID(locArray[1]);
                    } else if (locArray[0].equalsIgnoreCase("promocode")) {
                        promoCode = locArray[1];
                        if (promoCode == null) promoCode = "";
                    } else if (locArray[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                        Utils.MG_PUSH_CAMPAIGN = locArray[1];
                    }
                }
            } else if (targetString.contains(":")) {
                String[] locArray = targetString.split(":");
                if (locArray[0].equalsIgnoreCase("dealId")) {
                    dealId = locArray[1];
                }
            }

            // The = strip and the promo code store share one try, so a null dealId throws before
            // the promo code is saved; routing still continues and the deal screen opens without a
            // DEAL_ID extra.
            try {
                dealId = dealId.replace("=", "");
                if (!TextUtils.isEmpty(promoCode)) {
                    promoCode = promoCode.replace("=", "");
                }
                Utils.setBranchLinkPromocode(promoCode);
            } catch (Exception ex) {
            }

            // Example: dealId 12|34 yields the list [12, 34] and goes to the ghost deal screen;
            // dealId 12 yields an empty list and opens the single deal.
            ArrayList dealList = checkDealListDeeplink(dealId);
            if (dealList != null && !dealList.isEmpty()) {
                redirectToGhost(dealList, destinationClass);
            } else {
                if (destinationClass == SplashActivity.class && isBranchPush) {
                    WowcherActivity.isDailyEmailShown = true;
                    DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                    deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_DEALDETAIL);
                    deepLinkHandler.setDealId(dealId);
                } else {
                    openDeepLink(dealId, destinationClass);
                }
            }
        } catch (Exception ex) {
            //Ignore
        }

    }

    /**
     * Splits a |-separated deal ID string into integers; null or input without | gives an empty
     * list. Each | becomes a space and the split is on runs of whitespace, so 5||7 gives [5, 7]. A
     * leading | or a non-numeric part makes Integer.parseInt throw NumberFormatException to the
     * caller.
     */
    private static ArrayList checkDealListDeeplink(String dealId) {
        ArrayList<Integer> dealList = new ArrayList<>();
        if (dealId != null && dealId.contains("|")) {
            dealId = dealId.replace("|", " ");
            String[] dealArray = dealId.split("\\s+");
            if (dealArray != null && dealArray.length > 0) {
                for (String item : dealArray) {
                    dealList.add(Integer.parseInt(item));
                }
            }
        }
        return dealList;
    }

    /**
     * Opens the ghost deal fragment for a list of deal IDs, or stores the list in DeepLinkHandler
     * on the deferred splash route; an empty list does nothing. The location override is added
     * only when non-empty.
     */
    public static void redirectToGhost(ArrayList dealList, Class destinationClass) {
        if (!dealList.isEmpty()) {
            if (destinationClass == SplashActivity.class && isBranchPush) {
                WowcherActivity.isDailyEmailShown = true;
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_DEAL_ID_LIST);
                deepLinkHandler.setDealIdList(dealList);
            } else {
                WowcherActivity.isDailyEmailShown = true;
                Intent ghostDealIntent = new Intent(ctContext, destinationClass);
                if (dealList != null) {
                    ghostDealIntent.putStringArrayListExtra(DEAL_ID_LIST, dealList);
                }
                if (!TextUtils.isEmpty(locationUponBaseUrl)) {
                    ghostDealIntent.putExtra("Location", locationUponBaseUrl);
                }
                ghostDealIntent.putExtra("start_fragment", "GhostDealFragment");
                openActivity(ghostDealIntent);
            }
        }
    }

    /**
     * Launches the register screen only when the prefix built from the register host resource
     * contains /register; the link's query is not read. With inApp set the target becomes
     * WowcherActivity.
     */
    public static void redirectToRegisterPage(String input, Class destinationClass) {

        String urlPrefix = getUrlScheme(input, ctContext.getResources().getString(R.string.deeplink_host_register));
        if (urlPrefix.contains("/register")) {
            Class destClass = destinationClass;
            if (inApp) {
                destClass = WowcherActivity.class;
            }
            Intent newsLetterIntent = new Intent(ctContext, destClass);
            newsLetterIntent.putExtra(REGISTER_DEEP_LINK, REGISTER_DEEP_LINK);
            openActivity(newsLetterIntent);
        }
    }

    /**
     * Same pattern as redirectToRegisterPage for the refer-a-friend host, tagging the intent with
     * RAF_DEEP_LINK.
     */
    public static void redirectToRAFPage(String input, Class destinationClass) {

        String urlPrefix = getUrlScheme(input, ctContext.getResources().getString(R.string.deeplink_host_referafriend));
        if (urlPrefix.contains("/referafriend")) {
            Class destClass = destinationClass;
            if (inApp) {
                destClass = WowcherActivity.class;
            }
            Intent rAFIntent = new Intent(ctContext, destClass);
            rAFIntent.putExtra(RAF_DEEP_LINK, RAF_DEEP_LINK);
            openActivity(rAFIntent);
        }
    }

    /**
     * Same pattern for the buy again host; it also raises isFromBuyAgainDeepLink before the
     * launch.
     */
    public static void redirectToBuyAgainPage(String input, Class destinationClass) {

        String urlPrefix = getUrlScheme(input, ctContext.getResources().getString(R.string.deeplink_host_buy_again));
        if (urlPrefix.contains("/buyagain")) {
            isFromBuyAgainDeepLink = true;
            Class destClass = destinationClass;
            if (inApp) {
                destClass = WowcherActivity.class;
            }
            Intent buyAgainIntent = new Intent(ctContext, destClass);
            buyAgainIntent.putExtra(BUY_AGAIN_DEEP_LINK, BUY_AGAIN_DEEP_LINK);
            openActivity(buyAgainIntent);
        }
    }

    /**
     * Reads the openbasket, tracking, promo code and campaign keys from a basket link.
     * openbasket:true loads the stored basket ID for the current country. Any other openbasket
     * value sets openBasket to 1, which opens the destination without BASKET_ID and skips the
     * deferred route. With no openbasket key, basketId stays null and openBasket stays 0.
     */
    public static void redirectToBasket(String input, Class destinationClass) {
        try {
            int openBasket = 0;
            String basketInput = "";
            String basketId = null;
            String urlPrefix = getUrlScheme(input, ctContext.getResources().getString(R.string.deeplink_host_basket));
            if (input.contains("?")) {
                urlPrefix = urlPrefix + "?";
            }
            String targetString = input.substring(input.indexOf(urlPrefix) + urlPrefix.length()).trim();
            if (targetString.contains("&")) {
                String[] targetArr = targetString.split("&");
                for (int i = 0; i < targetArr.length; i++) {
                    String[] basketArr = targetArr[i].split(":");
                    if (basketArr[0].equalsIgnoreCase("openbasket")) {
                        // Example: openbasket:TRUE reads the stored basket ID; openbasket:false
                        // sets openBasket to 1.
                        if (!TextUtils.isEmpty(basketArr[1]) && basketArr[1].equalsIgnoreCase("true")) {
                            basketId = getBasketId();
                        } else {
                            openBasket = 1;
                        }
                    } else if (basketArr[0].equalsIgnoreCase(TRACKING_KEY)) {
                        OmnitureTrackingManager.getInstance().trackDeeplinkCampaignID(basketArr[1]);
                    } else if (basketArr[0].equalsIgnoreCase("promocode")) {
                        basketInput = basketArr[1];
                        if (basketInput == null) basketInput = "";
                    } else if (basketArr[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                        Utils.MG_PUSH_CAMPAIGN = basketArr[1];
                    }
                }
            } else if (targetString.contains(":")) {
                String[] basketArr = targetString.split(":");
                if (basketArr[0].equalsIgnoreCase("openbasket")) {
                    if (!TextUtils.isEmpty(basketArr[1]) && basketArr[1].equalsIgnoreCase("true")) {
                        basketId = getBasketId();
                    } else {
                        openBasket = 1;
                    }
                }
            }

            if (!TextUtils.isEmpty(basketInput)) {
                basketInput = basketInput.replace("=", "");
            }
            Utils.setBranchLinkPromocode(basketInput);

            // Only the openBasket 0 case is deferred to DeepLinkHandler; every other case launches
            // now.
            if (destinationClass == SplashActivity.class && isBranchPush && openBasket == 0) {
                WowcherActivity.isDailyEmailShown = true;
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_VIEW_BASKET).setBasketId(basketId);
            } else {
                Class destClass = destinationClass;
                if (inApp) {
                    destClass = WowcherActivity.class;
                }
                WowcherActivity.isDailyEmailShown = true;
                Intent countryBasketIntent = new Intent(ctContext, destClass);
                if (openBasket == 0) {
                    countryBasketIntent.putExtra(BASKET_ID, basketId);
                }
                openActivity(countryBasketIntent);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the stored basket ID for the selected country: the euro preference when its country
     * code is ie in any case, otherwise the GBP one, and empty when none is stored.
     */
    public static String getBasketId() {
        String basketId = "";
        String basketPref;
        if (Utils.getSelectedLocation(ctContext).getCountryCode().equalsIgnoreCase("ie")) {
            basketPref = "basketIdPreferencesEuro";
        } else {
            basketPref = "basketIdPreferencesGbp";
        }
        basketId = Prefs.getPreferences(ctContext, basketPref, "");
        return basketId;
    }

    /**
     * Parses a category link for the navigationid, subcategory, location, label, ishidden,
     * tracking, promo code and campaign keys; a single pair yields only navigationid. It then
     * fills DeepLinkHandler on the deferred splash route, or opens the category and switches to
     * the ghost deal fragment with the label when ishidden is yes.
     */
    public static void redirectToCategory(String link, Class destinationClass) {
        try {
            String navigationID = null;
            String subCategory = null;
            String location = null;
            String label = null;
            String isHiddenString = null;
            String promoCode = "";
            String urlPrefix = getUrlScheme(link, ctContext.getResources().getString(R.string.deeplink_host_category));

            if (link.contains("?")) {
                urlPrefix = urlPrefix + "?";
            }
            String targetString = link.substring(link.indexOf(urlPrefix) + urlPrefix.length()).trim();
            if (targetString.contains("&")) {
                String[] targetArr = targetString.split("&");
                for (int i = 0; i < targetArr.length; i++) {
                    String[] locArray = targetArr[i].split(":");
                    if (locArray[0].equalsIgnoreCase("navigationid")) {
                        navigationID = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("subcategory")) {
                        subCategory = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("location")) {
                        location = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("label")) {
                        label = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("ishidden")) {
                        isHiddenString = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase(TRACKING_KEY)) {
                        OmnitureTrackingManager.getInstance().trackDeeplinkCampaignID(locArray[1]);
                    } else if (locArray[0].equalsIgnoreCase("promocode")) {
                        promoCode = locArray[1];
                        if (promoCode == null) promoCode = "";
                    } else if (locArray[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                        Utils.MG_PUSH_CAMPAIGN = locArray[1];
                    }
                }
            } else {
                String[] locArray = targetString.split(":");
                if (locArray[0].equalsIgnoreCase("navigationid")) {
                    navigationID = locArray[1];
                }
            }

            // The cleanup runs in one try. A null navigationID throws at the first line and skips
            // the rest, including storing the promo code, but routing still continues with the raw
            // values.
            try {
                navigationID = navigationID.replace("=", "");
                if (subCategory != null) {
                    subCategory = subCategory.replace("=", "");
                }
                if (location != null) {
                    location = location.replace("=", "");
                }
                if (label != null) {
                    label = label.replace("=", "");
                }
                if (isHiddenString != null) {
                    isHiddenString = isHiddenString.replace("=", "");
                }
                if (!TextUtils.isEmpty(promoCode)) {
                    promoCode = promoCode.replace("=", "");
                }

                Utils.setBranchLinkPromocode(promoCode);

            } catch (Exception ex) {
            }

            // Set on both routes, before the branch.
            WowcherActivity.isDailyEmailShown = true;
            if (destinationClass == SplashActivity.class && isBranchPush) {
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_CATEGORY).setCategoryName(navigationID);
                if (subCategory != null) {
                    deepLinkHandler.setSubCategoryName(subCategory);
                }
                if (location != null) {
                    deepLinkHandler.setLocation(location);
                } else if (locationUponBaseUrl != null) {
                    deepLinkHandler.setLocation(locationUponBaseUrl);
                }
                if (label != null) {
                    deepLinkHandler.setLabel(label);
                }
                if (isHiddenString != null) {
                    deepLinkHandler.setIsHidden(isHiddenString);
                }
            } else {
                Intent categoryIntent = new Intent(ctContext, destinationClass);
                categoryIntent.putExtra(CATEGORY_NAME, navigationID);
                if (subCategory != null) {
                    categoryIntent.putExtra(SUB_CATEGORY_NAME, subCategory);
                }
                if (location != null) {
                    categoryIntent.putExtra(LOCATION, location);
                } else {
                    if (locationUponBaseUrl != null) {
                        categoryIntent.putExtra(LOCATION, locationUponBaseUrl);
                    }
                }
                // Only ishidden yes, in any case, adds the label and the ghost fragment; other
                // values show the plain category.
                if (isHiddenString != null && "yes".equalsIgnoreCase(isHiddenString)) {
                    categoryIntent.putExtra(IS_HIDDEN, "yes");
                    if (label != null) {
                        categoryIntent.putExtra(LABEL, label);
                    }
                    categoryIntent.putExtra("start_fragment", "GhostDealFragment");

                }

                openActivity(categoryIntent);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Parses a search link for the query, tag, showtitle, label, location, tracking, promo code
     * and campaign keys; a single pair yields query or tag. The results go to DeepLinkHandler on
     * the deferred route, or open the search results fragment.
     */
    public static void redirectToSearch(String link, Class destinationClass) {
        try {
            String query = null;
            String tag = null;
            String location = null;
            String label = null;
            boolean isShowTitle = false;
            String promoCode = "";
            String urlPrefix = getUrlScheme(link, ctContext.getResources().getString(R.string.deeplink_host_search));

            if (link.contains("?")) {
                urlPrefix = urlPrefix + "?";
            }
            String targetString = link.substring(link.indexOf(urlPrefix) + urlPrefix.length()).trim();
            if (targetString.contains("&")) {
                String[] targetArr = targetString.split("&");
                for (int i = 0; i < targetArr.length; i++) {
                    String[] locArray = targetArr[i].split(":");
                    if (locArray[0].equalsIgnoreCase("query")) {
                        query = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("tag")) {
                        tag = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("showtitle")) {
                        // Example: showtitle:Yes gives true, showtitle:2 gives false.
                        isShowTitle = locArray[1].equalsIgnoreCase("true") || locArray[1].equalsIgnoreCase("Yes") || locArray[1].equalsIgnoreCase("1");
                    } else if (locArray[0].equalsIgnoreCase("label")) {
                        label = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase("location")) {
                        location = locArray[1];
                    } else if (locArray[0].equalsIgnoreCase(TRACKING_KEY)) {
                        OmnitureTrackingManager.getInstance().trackDeeplinkCampaignID(locArray[1]);
                    } else if (locArray[0].equalsIgnoreCase("promocode")) {
                        promoCode = locArray[1];
                        if (promoCode == null) promoCode = "";
                    } else if (locArray[0].equalsIgnoreCase(CAMPAIGN_ID)) {
                        Utils.MG_PUSH_CAMPAIGN = locArray[1];
                    }
                }
            } else {
                String[] locArray = targetString.split(":");
                if (locArray[0].equalsIgnoreCase("query")) {
                    query = locArray[1];
                } else if (locArray[0].equalsIgnoreCase("tag")) {
                    tag = locArray[1];
                }
            }

            try {
                if (query != null) {
                    query = query.replace("=", "");
                }
                if (tag != null) {
                    tag = tag.replace("=", "");
                }
                if (label != null) {
                    label = label.replace("=", "");
                }
                if (location != null) {
                    location = location.replace("=", "");
                }
                if (!TextUtils.isEmpty(promoCode)) {
                    promoCode = promoCode.replace("=", "");
                }
                Utils.setBranchLinkPromocode(promoCode);
            } catch (Exception ex) {
            }

            if (destinationClass == SplashActivity.class && isBranchPush) {
                WowcherActivity.isDailyEmailShown = true;
                DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
                deepLinkHandler.setDeepLinkType(DeepLinkHandler.DEEPLINK_TYPE_SEARCH).setSearchQuery(query);
                if (label != null) {
                    deepLinkHandler.setSearchLabel(label);
                }
                if (tag != null) {
                    deepLinkHandler.setSearchTag(tag);
                }
                deepLinkHandler.setIsShowTitle(isShowTitle);
                if (location != null) {
                    deepLinkHandler.setLocation(location);
                } else if (locationUponBaseUrl != null) {
                    deepLinkHandler.setLocation(locationUponBaseUrl);
                }
            } else {
                Intent searchIntent;
                // Cordial-delivered links build the intent from the application context and others
                // from mActivity; openActivity then picks the matching starter.
                if (isCordialPush) {
                    searchIntent = new Intent(ctContext, destinationClass);
                } else {
                    searchIntent = new Intent(mActivity, destinationClass);
                }

                if (query != null) {
                    searchIntent.putExtra(SEARCH_QUERY, query);
                }
                if (tag != null) {
                    searchIntent.putExtra(SEARCH_TAG, tag);
                }
                searchIntent.putExtra(SHOW_TITLE, isShowTitle);
                if (label != null) {
                    searchIntent.putExtra(SEARCH_LABEL, label);
                }
                if (location != null) {
                    searchIntent.putExtra(LOCATION, location);
                } else {
                    if (locationUponBaseUrl != null) {
                        searchIntent.putExtra(LOCATION, locationUponBaseUrl);
                    }
                }
                searchIntent.putExtra("start_fragment", "SearchResultsFragment");
                openActivity(searchIntent);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Opens the deal detail fragment on the given class. A null dealId leaves out DEAL_ID, and the
     * location override is added only when non-empty.
     */
    public static void openDeepLink(String dealId, Class destinationClass) {
        WowcherActivity.isDailyEmailShown = true;
        Intent notificationIntent = new Intent(ctContext, destinationClass);
        if (dealId != null) {
            notificationIntent.putExtra(DEAL_ID, dealId);
        }
        if (!TextUtils.isEmpty(locationUponBaseUrl)) {
            notificationIntent.putExtra(LOCATION, locationUponBaseUrl);
        }
        notificationIntent.putExtra("start_fragment", "NewDealDetailFragment");
        openActivity(notificationIntent);
    }

    /**
     * Starts from mActivity unless the link came through Cordial or no activity is set. That
     * branch uses the application context with FLAG_ACTIVITY_NEW_TASK, which replaces any flags
     * already on the intent, and clears isCordialPush so only one launch takes it. Start failures
     * are only printed.
     */
    public static void openActivity(Intent intent) {
        try {
            if (mActivity != null && !isCordialPush) {
                mActivity.startActivity(intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctContext.startActivity(intent);
                isCordialPush = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for routing a custom-scheme link from another activity. It records the caller
     * as mActivity, sets isBranchPush, fills ctContext if still null, and tests the hosts in order
     * with SplashActivity as target. Input that matches no host opens deal detail when it has at
     * most one ?; otherwise the deal ID is cut from between the last : and the last ?.
     */
    public static void checkDeepLink(Activity activity, String deepLink, boolean isBranchPush) {
        mActivity = activity;
        ParseDeepLinkingActivity.isBranchPush = isBranchPush;
        if (ctContext == null) {
            ctContext = activity.getApplicationContext();
        }

        Log.e("checkDeepLink", "processFurther: " + deepLink);

        if (deepLink.indexOf("target_url=") != -1)
            deepLink = deepLink.substring(deepLink.lastIndexOf("target_url=") + 11);

        if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_search))) {
            redirectToSearch(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_category))) {
            redirectToCategory(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_basket))) {
            redirectToBasket(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_register))) {
            redirectToRegisterPage(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_referafriend))) {
            redirectToRAFPage(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_myvouchers))) {
            redirectToMyVouchers(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_pathPrefix_url_guides))) {
            redirectToGuidePages(deepLink, SplashActivity.class);
        } else if (isValidDeepLink(deepLink, ctContext.getResources().getString(R.string.deeplink_host_buy_again))) {
            redirectToBuyAgainPage(deepLink, SplashActivity.class);
        } else if (deepLink.indexOf("?") == deepLink.lastIndexOf("?")) {
            redirectToDealDetail(deepLink, SplashActivity.class);
        } else {
            // Example: a:b?c:123?d gives 123. If the last : comes after the last ?, substring
            // throws StringIndexOutOfBoundsException, which this method does not catch.
            String dealId = deepLink.substring(deepLink.lastIndexOf(":") + 1, deepLink.lastIndexOf("?"));
            ArrayList dealList = checkDealListDeeplink(dealId);
            if (dealList != null && !dealList.isEmpty()) {
                redirectToGhost(dealList, SplashActivity.class);
            } else {
                openDeepLink(dealId, SplashActivity.class);
            }
        }
    }

    /**
     * True when the link starts with the deep link scheme, :// and the branch host resource;
     * errors give false.
     */
    public static boolean isValidBranchLink(String link) {
        try {
            if (link.startsWith(ctContext.getResources().getString(R.string.deeplink_scheme) + "://" + ctContext.getResources().getString(R.string.deeplink_host_branch))) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Cordial SDK callback; fallbackUri and data are not used, and the link is treated as not
     * coming from a button.
     */
    @Override
    public void appOpenViaDeepLink(Context context, Uri uri, Uri fallbackUri, Object data) {
        appOpenViaDeepLink(context, uri, false);
    }

    /**
     * Routes a link delivered by Cordial. An http or https URI yields its deeplink_path and mcid
     * parameters after %24 is removed from the whole URI; any other URI is used whole. With no
     * path, AppLinkHandler opens the full URI; a path containing &inapp:true relaunches this
     * activity over the main screen with CORDIAL_INAPP; any other path is routed directly with
     * isCordialPush set.
     */
    public void appOpenViaDeepLink(Context context, Uri uri, boolean isButtonDeepLink) {
        isFromParseDeepLinkActivity = true;
        String link = "";
        locationUponBaseUrl = null;
        isBranchPush = false;
        Utils.checkForSubscriptionSourceFromLink(uri.toString());
        if (uri.toString().startsWith("http")) {
            // Example: ?deeplink_path=%24deal:5 loses %24, so the path reads deal:5.
            String replaceAllQuotes = uri.toString().replace("%24", "");
            link = Uri.parse(replaceAllQuotes).getQueryParameter("deeplink_path");
            String mcidValue = Uri.parse(replaceAllQuotes).getQueryParameter("mcid");
            setMcidValue(mcidValue);
        } else {
            link = uri.toString();
        }


        if (TextUtils.isEmpty(link)) {
            ctContext = context.getApplicationContext();
            new AppLinkHandler(ctContext).openCanonicalUrl(uri.toString());
        } else {
            // The in-app marker is matched literally, so only the colon form counts; inApp then
            // stays true for later links.
            if (link.contains("&inapp:true")) {
                inApp = true;
                // The main activity instance serves as both the intent's context and the starter.
                Intent intent = new Intent(Constants.wowcherActivityInstance, ParseDeepLinkingActivity.class);
                intent.putExtra(CORDIAL_INAPP, true);
                if (isButtonDeepLink) {
                    intent.putExtra("buttonDeeplink", true);
                }
                intent.setData(Uri.parse(link));
                Constants.wowcherActivityInstance.startActivity(intent);
            } else {
                isCordialPush = true;
                if (Constants.wowcherActivityInstance != null)
                    Constants.wowcherActivityInstance.finish();
                processFurther(context.getApplicationContext(), link);
            }
        }
    }


    /**
     * Stores a non-empty mcid URL-encoded, or raw if encoding throws, and raises isFromCordial. A
     * null or empty mcid lowers isFromCordial and leaves the stored mcid unchanged.
     */
    private void setMcidValue(String mcidValue) {
        if (!TextUtils.isEmpty(mcidValue)) {
            try {
                mcidValue = URLEncoder.encode(mcidValue, "UTF-8");
                Utils.setMcid(mcidValue);
            } catch (Exception e) {
                Utils.setMcid(mcidValue);
            }
            isFromCordial = true;
        } else {
            isFromCordial = false;
        }
    }

    /**
     * True when the input starts with the custom scheme followed directly by the host, or with the
     * web scheme, the country's base host, / and the host. The base host is the Irish one when the
     * selected location is Ireland. Errors, including null input, give false.
     */
    public static boolean isValidDeepLink(String input, String hostUrl) {
        try {
            String location = "";
            if (Utils.isLocationIE(ctContext)) {
                location = ctContext.getResources().getString(R.string.deeplink_host_url_ie);
            } else {
                location = ctContext.getResources().getString(R.string.deeplink_host_url);
            }
            if (input.startsWith(ctContext.getResources().getString(R.string.deeplink_scheme) + "://" + hostUrl)
                    || input.startsWith(ctContext.getResources().getString(R.string.deeplink_scheme_url) + "://" + location + "/" + hostUrl)) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private static String getUrlScheme(String link, String prefixUrl) {
        String internalScheme = ctContext.getResources().getString(R.string.deeplink_scheme_url);
        String deeplinkScheme = ctContext.getResources().getString(R.string.deeplink_scheme) + "://" + prefixUrl;
        if (link.startsWith(internalScheme)) {
            String locationHost = "";
            if (Utils.isLocationIE(ctContext)) {
                locationHost = ctContext.getResources().getString(R.string.deeplink_host_url_ie);
            } else {
                locationHost = ctContext.getResources().getString(R.string.deeplink_host_url);
            }
            return internalScheme + "://" + locationHost + "/" + prefixUrl;
        } else {
            return deeplinkScheme;
        }
    }

    /**
     * Sets a location override when the app link's host belongs to the other country. An ie.net or
     * .ie host while not in Ireland gives the default Irish location; a .co.uk host while in
     * Ireland gives the default UK one. Otherwise, or when the link is not a valid URL, the
     * override stays null.
     */
    public static void getLocationUponBaseUrlAppLink(String link) {
        locationUponBaseUrl = null;
        try {
            link = Utils.decodeDataUri(link);
            URL uri = new URL(link);
            if (!TextUtils.isEmpty(uri.getHost())) {
                String host = uri.getHost();
                Log.i("Applinks", host);
                if (host.endsWith("ie.net") || host.endsWith(".ie")) {
                    if (!Utils.isLocationIE(ctContext)) {
                        locationUponBaseUrl = Constants.DEFAULT_IE_LOCATION;
                    }
                } else if (host.endsWith(".co.uk")) {
                    if (Utils.isLocationIE(ctContext)) {
                        locationUponBaseUrl = Constants.DEFAULT_UK_LOCATION;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the promocode value only when it is present and non-empty; otherwise the stored code
     * is left unchanged.
     */
    private void checkAppLinkContainsPromocode(String link) {
        if (!TextUtils.isEmpty(link)) {
            Uri linkUriData = Uri.parse(link);
            String promocode = linkUriData.getQueryParameter("promocode");
            if (!TextUtils.isEmpty(promocode)) {
                Utils.setBranchLinkPromocode(promocode);
            }
        }
    }

    /**
     * Pulls marketing values from a link that carries deep_link_value: promocode (stored even when
     * empty), mcid (URL-encoded) and a cauth token. It then passes all query parameters as JSON to
     * Utils.checkForSubscriptionSourceMMP, and only logs any exception.
     */
    private void processSubscriptionSource(String link) {
        try {
            Uri uri = Uri.parse(link);

            String promoCode = uri.getQueryParameter("promocode");
            if (promoCode != null) {
                Utils.setBranchLinkPromocode(promoCode);
            }

            String mcidValue = uri.getQueryParameter("mcid");
            if (mcidValue != null && !mcidValue.isEmpty()) {
                try {
                    mcidValue = URLEncoder.encode(mcidValue, "UTF-8");
                    Utils.setMcid(mcidValue);
                } catch (Exception e) {
                    Utils.setMcid(mcidValue);
                }
            }

            String cauth = uri.getQueryParameter("cauth");
            if (cauth != null && !cauth.isEmpty()) {
                boolean isAndroidPlus = Utils.getSubscribedUser(this);
                // The token is saved when the user is neither logged in nor subscribed, or when no
                // token is stored yet; a logged-in or subscribed user's existing token is kept.
                if ((!Utils.isUserloggedIn(this) && !isAndroidPlus) || Utils.getCustomerAuthToken(this).isEmpty()) {
                    Utils.saveCustomerAuthToken(this, cauth);
                }
            }

            // A link that mentions myVouchers anywhere marks the daily email as shown.
            if (link.contains(MY_VOUCHERS)) {
                WowcherActivity.isDailyEmailShown = true;
            }

            Set<String> queryParams = uri.getQueryParameterNames();
            // LinkedHashMap keeps the link's parameter order; a repeated key keeps only its first
            // value, because getQueryParameter returns the first.
            HashMap<String, String> map = new LinkedHashMap<>();

            for (String key : queryParams) {
                String value = uri.getQueryParameter(key);
                map.put(key, value);
            }

            JSONObject jsonObject = new JSONObject(map);
            Utils.checkForSubscriptionSourceMMP(jsonObject);
            // Only the parameter names are logged; values may hold auth tokens
            Log.i("DataUri", queryParams.toString());
        } catch (Exception e) {
            Log.i("DataUri", e.toString());
        }
    }


}
