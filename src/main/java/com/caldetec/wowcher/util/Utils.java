package com.caldetec.wowcher.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.RecentSearch;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.categories.CategoriesData;
import com.caldetec.wowcher.model.checkout.AdminFeeQualify;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.location.Locations;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.BuildConfig;
import com.caldetec.wowcher.ui.SplashActivity;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.filter.FilterFragment;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sbstrm.appirater.Appirater;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.branch.referral.util.ProductCategory;
import wlsbanners.magil.webloyalty.com.wlsbannerlib.ShowBannerFragment;

/**
 * App-wide helpers: base URLs, request headers, auth token and cookie, preferences, the selected
 * location, price and date formatting, and the feature flags filled by TargetManager and
 * WowcherRemoteConfig.
 */
public class Utils {

    public static final String APP_RELEASE_VERSION = BuildConfig.VERSION_NAME;
    public static final String MG_NOTIFICATION_CLICKED = "CLICK";
    public static final String MG_NOTIFICATION_PURCHASE = "PURCHASE";
    public static final String MG_NOTIFICATION_SUBSCRIBE = "SUBSCRIBE";
    public static final int PARCEL_SHOP_DEFAULT_DISTANCE = 10;
    public static final int PARCEL_SHOP_FREE_DEFAULT_DISTANCE = 25;
    public static final int PARCEL_SHOP_DEFAULT_MAX_RESULT = 20;
    public static final int PARCEL_SHOP_DEFAULT_MIN_RESULT = 5;

    // Click and collect delivery option type ids; TargetManager replaces them from remote config.
    public static int CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 = 41;
    public static int CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2 = 42;
    public static int CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION = -1;
    public static int CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION_POSTAGE_DELIVERY_OPTIONS = -1;

    // Marketing push campaign state, set by deep links.
    public static String MG_DEEPLINK = "";
    public static String MG_TOKEN = "";
    public static String MG_PUSH_CAMPAIGN = "";
    public static long MG_PUSH_CLICK_TIME;

    // Feature flags filled by TargetManager / WowcherRemoteConfig.
    public static boolean configDepositDeal, configEgiftSchedule, configExpressCheckout, configExpressCheckoutLoginFlow,
            configGpdpi, configIsCMQuantiyHidden, configIsEmailOptout, configIsGoogleOneTapNeeded, configIsPasswordLess,
            configNdd, configNewFilter, configNewGiftingOptions, configNewRedeemFlow, configPmv, configPushPrimerNewDesign,
            configPushPrimerXMasDesign, configTTDFacebookLoginRequired, configUnbxd, configVipHub, configVipNewUI,
            configVipTrialRequired, configiftPackUpsell;
    public static boolean configNewClickCollect = true;
    public static String configExpressCheckoutValue = "", configGpdpiValue = "", configNddValue = "", configVipValue = "";
    public static String configSubscribtionDelay = "a", configSubscribtionUIDesign = "a", configVipTrial = "a";
    public static String configPopularCategories = "beauty,restaurants,activities";
    public static String configTopSearches = "spa,afternoon tea,hotel";

    // Screen and session state shared between screens.
    public static boolean IS_REDEMED, LOGIN_STATUS_CHANGED, isAppUpdate, isComingFromDailyEmailActivity, isDealVipSwitch,
            isFirstInstall, isFirstLaunch, isFromLSIE, isFromVipHub, isGiftPackNeeded, isGiftWrapNeeded, isLoggedInViaFB,
            isNewCitySelected, isNoDealsAvailable, isRedemptionDonePageTrackProgressClicked, isRefreshOldDealsCalled,
            hideTrustPilotBanner, showBenefitsIcon, showCompDealsIcon, showLoyaltyPopup;
    public static boolean isShowCheckoutTimer = true;
    public static int selectedTab;
    public static int giftFinderPos = -1;
    public static String todaysDealsCount = "0";
    public static String orderNumber = "";
    public static String expressCheckoutAccessToken, expressCheckoutEmail;
    public static List<Deal> allDeals;
    public static List<Deal> dealDetailDealsList = new ArrayList<>();
    public static HashMap<String, ArrayList<Deal>> hashMap = new HashMap<>();

    private static final String PREF_AUTH_TOKEN = "customerAuthToken", PREF_COOKIE = "apiAuthCookie",
            PREF_USER_NAME = "userName", PREF_LOGGED_IN = "isUserLoggedIn", PREF_NEVER_LOGGED_IN = "isUserNeverLoggedIn",
            PREF_SELECTED_LOCATION = "selectedLocation", PREF_SELECTED_CITY = "selected_city", PREF_CITY_LIST = "city_list",
            PREF_FB_LOGIN = "isFbLoggedIn", PREF_GOOGLE_LOGIN = "isGoogleLoggedIn", PREF_EXPRESS_REGISTERED = "registeredFromExpressCheckout";

    private static String subscriptionSource, purchaseSource, branchLinkPromocode, mcid = "";
    private static HashMap<String, String> branchCategories = new HashMap<>();
    private static Typeface regularTypeface, boldTypeface, semiBoldTypeface;
    private static String locationJson;
    private static Location location;
    private static CustomTabsServiceConnection customTabsConnection;

    // ---------------------------------------------------------------- base URLs
    // Constants/ConstantsOld hold the hosts of the active mode (DEV-LOCAL: -Dshop.server).

    public static String getBaseUrl(Context context) {
        return Constants.URL_WOWCHER;
    }

    public static String getPaymentBaseUrl(Context context) {
        return Constants.URL_WOWCHER_PAYMENT_BASE;
    }

    public static String getWishlistBaseUrl(Context context) {
        return Constants.URL_WISHLIST;
    }

    public static String getTilesBaseUrl(Context context) {
        return Constants.URL_TILES;
    }

    public static String getFCMTokenBaseUrl(Context context) {
        return Constants.URL_FCM_TOKEN;
    }

    public static String getAbandonBaseUrl(Context context) {
        return Constants.URL_ABANDON;
    }

    /** Legacy API base for the given country, as ConstantsOld.getBaseUrl does for the selected one. */
    public static String getSubscriptionBaseUrl(Context context, String countryCode) {
        String base = ConstantsOld.URL_WOWCHER;
        if (!"ie".equalsIgnoreCase(countryCode)) {
            return base;
        }
        String mode = Constants.getAppMode();
        return mode.equalsIgnoreCase(Constants.MODE_LIVE) || mode.equalsIgnoreCase(Constants.MODE_GREEN)
                ? base.replace(".co.uk", ".ie") : base.replace(".co.uk", "ie.net");
    }

    // ---------------------------------------------------------------- headers, cookie, auth token

    /** The session cookie goes with every call; withAuth adds the apiAuthToken header, whose presence lets ServerCommunicator store refreshed cookies. */
    public static HashMap<String, String> getStandardHeaders(Context context, boolean withAuth) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("brand", getAppBrand());
        headers.put("country-code", getSelectedLocation(context).getCountryCode());
        String cookie = getCookie(context);
        if (withAuth) {
            addAuthHeaders(context, headers);
        } else if (!cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    /** Brand, country and session cookie headers for the legacy HttpURLConnection tasks. */
    public static void setBrandRelatedHeadersWithCookie(Context context, Map<String, String> headers) {
        headers.put("brand", getAppBrand());
        headers.put("country-code", getSelectedLocation(context).getCountryCode());
        addAuthHeaders(context, headers);
    }

    private static void addAuthHeaders(Context context, Map<String, String> headers) {
        String cookie = getCookie(context);
        headers.put(Constants.STRING_API_AUTH_TOKEN, cookie.startsWith(Constants.STRING_API_AUTH_TOKEN + "=")
                ? cookie.substring(Constants.STRING_API_AUTH_TOKEN.length() + 1) : "");
        if (!cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
    }

    /** Cookie text for payment calls: session cookie (when asked) and the A/B test cookies, each ending with ";". */
    public static StringBuilder getRequestCookie(boolean isSecondCheckout, Context context, boolean withAuth) {
        StringBuilder sb = new StringBuilder();
        if (withAuth && !getCookie(context).isEmpty()) {
            sb.append(getCookie(context)).append(";");
        }
        for (String key : new String[]{Constants.PREF_DYNAMIC_COOKIES, Constants.PREF_TARGET_DYNAMIC_COOKIES}) {
            String value = Prefs.getPreferences(context, key, "");
            if (!TextUtils.isEmpty(value)) {
                sb.append(value).append(value.endsWith(";") ? "" : ";");
            }
        }
        if (isSecondCheckout) {
            sb.append("second-checkout=true;");
        }
        return sb;
    }

    public static String getCookie(Context context) {
        return Prefs.getPreferences(context, PREF_COOKIE, "");
    }

    public static void setCookie(Context context, String cookie) {
        Prefs.setPreferences(context, PREF_COOKIE, cookie == null ? "" : cookie);
    }

    /** "apiAuthToken=abc; Path=/; Expires=..." gives "apiAuthToken=abc". */
    public static String extractCookie(String setCookie) {
        return setCookie == null ? "" : setCookie.split(";")[0].trim();
    }

    /** Value of password_reset_token in a Set-Cookie text, or the text itself when it has none. */
    public static String extractPasswordResetToken(String setCookie) {
        Matcher m = Pattern.compile("password_reset_token=([^;]*)").matcher(setCookie);
        return m.find() ? m.group(1) : setCookie;
    }

    public static void processAuthTokenCookie(Context context, Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                for (String value : entry.getValue()) {
                    if (value != null && (value.contains(Constants.STRING_API_AUTH_TOKEN) || value.contains("wowcher_user"))) {
                        setCookie(context, extractCookie(value));
                    }
                }
            }
        }
    }

    /** Stores the session from a login or registration answer read through ServerCommunicator. */
    public static void processAuthTokenFromRespHeaders(Context context, ApiHeaders headers, String customerToken,
                                                       boolean isFbLogin, boolean isGoogleLogin) {
        if (headers != null && !TextUtils.isEmpty(headers.getSetCookie())) {
            setCookie(context, extractCookie(headers.getSetCookie()));
        }
        storeLogin(context, customerToken, isFbLogin, isGoogleLogin);
    }

    /** As processAuthTokenFromRespHeaders, for answers read through HttpURLConnection. */
    public static void processAuthTokenFromClassicRespHeaders(Context context, Map<String, List<String>> headers,
                                                              String customerToken, boolean isFbLogin, boolean isGoogleLogin) {
        processAuthTokenCookie(context, headers);
        storeLogin(context, customerToken, isFbLogin, isGoogleLogin);
    }

    private static void storeLogin(Context context, String customerToken, boolean isFbLogin, boolean isGoogleLogin) {
        if (!TextUtils.isEmpty(customerToken)) {
            saveCustomerAuthToken(context, customerToken);
        }
        setUserloggedIn(context);
        setGoogleFbLoginValue(context, isFbLogin, isGoogleLogin);
    }

    public static String getCustomerAuthToken(Context context) {
        return Prefs.getPreferences(context, PREF_AUTH_TOKEN, "");
    }

    public static void saveCustomerAuthToken(Context context, String token) {
        Prefs.setPreferences(context, PREF_AUTH_TOKEN, token == null ? "" : token);
    }

    /**
     * Next page number: the upgraded (elastic) search serves page 0 and 1 alike, so after the first
     * page the counter moves to 1 and the next request asks for page 2.
     */
    public static int setPaginationCount(ApiHeaders headers, int pageCount) {
        if (headers != null && !TextUtils.isEmpty(headers.getElasticUpgradeVersion()) && pageCount == 0) {
            return 1;
        }
        return pageCount;
    }

    // ---------------------------------------------------------------- login state

    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(Constants.WOWCHER_SHAREDPREF_KEY, Context.MODE_PRIVATE);
    }

    public static boolean isUserloggedIn(Context context) {
        return Prefs.getPreferences(context, PREF_LOGGED_IN, false);
    }

    public static void setUserloggedIn(Context context) {
        Prefs.setPreferences(context, PREF_LOGGED_IN, true);
    }

    public static void setUserloggedOut(Context context) {
        Prefs.setPreferences(context, PREF_LOGGED_IN, false);
    }

    /** True until a user with a session has logged out (drives the subscription popup). */
    public static boolean isUserNeverloggedIn(Context context) {
        return Prefs.getPreferences(context, PREF_NEVER_LOGGED_IN, true);
    }

    public static void setUserNeverloggedIn(Context context) {
        Prefs.setPreferences(context, PREF_NEVER_LOGGED_IN, false);
    }

    public static String getUserName(Context context) {
        return Prefs.getPreferences(context, PREF_USER_NAME, "");
    }

    public static void setUserName(Context context, String userName) {
        Prefs.setPreferences(context, PREF_USER_NAME, userName == null ? "" : userName);
    }

    public static boolean isFbLoggedIn(Context context) {
        return Prefs.getPreferences(context, PREF_FB_LOGIN, false);
    }

    public static boolean isGoogleLoggedIn(Context context) {
        return Prefs.getPreferences(context, PREF_GOOGLE_LOGIN, false);
    }

    public static boolean isGoogleTapLoggedIn(Context context) {
        return Prefs.getPreferences(context, "user_google_one_tap_login_status", false);
    }

    public static void setGoogleFbLoginValue(Context context, boolean isFbLogin, boolean isGoogleLogin) {
        Prefs.setPreferences(context, PREF_FB_LOGIN, isFbLogin);
        Prefs.setPreferences(context, PREF_GOOGLE_LOGIN, isGoogleLogin);
    }

    /** Clears the Facebook / Google flag when that SDK no longer holds a signed-in account. */
    public static void checkForGoogleFbLoginStatus(Context context) {
        boolean fb = isFbLoggedIn(context), google = isGoogleLoggedIn(context);
        try {
            fb = fb && AccessToken.getCurrentAccessToken() != null;
        } catch (Exception e) {
            fb = false;
        }
        try {
            google = google && GoogleSignIn.getLastSignedInAccount(context) != null;
        } catch (Exception e) {
            google = false;
        }
        setGoogleFbLoginValue(context, fb, google);
    }

    public static boolean getSubscribedUser(Context context) {
        return Prefs.getPreferences(context, "isSubscribedUser", false);
    }

    public static void setIsSubscribedUser(boolean subscribed, Context context) {
        Prefs.setPreferences(context, "isSubscribedUser", subscribed);
    }

    public static void setExpressCheckoutPasswordLess(Context context, boolean passwordLess) {
        Prefs.setPreferences(context, Constants.PREF_EXPRESS_CHECKOUT_REGISTER_PASSWORD_LESS, passwordLess);
    }

    public static boolean getExpressCheckoutPasswordLess(Context context) {
        return Prefs.getPreferences(context, Constants.PREF_EXPRESS_CHECKOUT_REGISTER_PASSWORD_LESS, false);
    }

    public static void setUserRegisteredFromExpressCheckout(Context context, boolean registered) {
        Prefs.setPreferences(context, PREF_EXPRESS_REGISTERED, registered);
    }

    /** A user registered by express checkout who never finished paying is signed out; returns whether one was. */
    public static boolean getUserRegisteredFromExpressCheckoutAndClearData(Context context) {
        boolean registered = Prefs.getPreferences(context, PREF_EXPRESS_REGISTERED, false);
        if (registered) {
            logoutExpressCheckoutUser(context, true);
        }
        return registered;
    }

    /** Ends the express checkout session; the saved user is signed out when forced or registered by express checkout. */
    public static void logoutExpressCheckoutUser(Context context, boolean force) {
        if (force || Prefs.getPreferences(context, PREF_EXPRESS_REGISTERED, false)) {
            setCookie(context, "");
            saveCustomerAuthToken(context, "");
            setUserName(context, "");
            setUserloggedOut(context);
            setUserRegisteredFromExpressCheckout(context, false);
            setExpressCheckoutPasswordLess(context, false);
        }
        expressCheckoutAccessToken = null;
        expressCheckoutEmail = null;
    }

    // ---------------------------------------------------------------- selected location

    public static Location getSelectedLocation(Context context) {
        String json = Prefs.getPreferences(context, PREF_SELECTED_LOCATION, "");
        if (location == null || !json.equals(locationJson)) {
            Location stored = null;
            try {
                stored = json.isEmpty() ? null : new Gson().fromJson(json, Location.class);
            } catch (Exception ignored) {
            }
            location = stored != null && stored.getCountryCode() != null ? stored : defaultLocation(Constants.UK_DEFAULT_VALUE);
            locationJson = json;
        }
        return location;
    }

    /** Builds a Location from the "lon::lat::country::name::id::shortName::x" text of Constants. */
    private static Location defaultLocation(String value) {
        Location loc = new Location(value);
        String[] parts = value.split("::");
        if (loc.getCountryCode() == null) {
            loc.setCountryCode(parts[2]);
            loc.setName(parts[3]);
            loc.setShortName(parts[5]);
        }
        return loc;
    }

    /** Stores the location; a user's own choice is also kept as the city to open with next time. */
    public static void setSelectedLocation(Location selected, Context context, boolean isUserChoice) {
        if (selected == null) {
            return;
        }
        Prefs.setPreferences(context, PREF_SELECTED_LOCATION, new Gson().toJson(selected));
        if (isUserChoice && selected.getShortName() != null) {
            Prefs.setPreferences(context, PREF_SELECTED_CITY, selected.getShortName());
        }
    }

    public static String getSelectedCity(Context context) {
        return Prefs.getPreferences(context, PREF_SELECTED_CITY, "");
    }

    public static boolean isLocationIE(Context context) {
        return "ie".equalsIgnoreCase(getSelectedLocation(context).getCountryCode());
    }

    public static boolean isWowcherIE(Context context) {
        return 1 == Constants.WOWCHER && isLocationIE(context);
    }

    public static void setCityList(String cityListJson, Context context) {
        Prefs.setPreferences(context, PREF_CITY_LIST, cityListJson);
    }

    /** The stored city list, else the location file of the active mode from assets, else an empty list. */
    public static List<Location> readLocationFromPrefOrAssets(Context context) {
        List<Location> list = parseLocations(Prefs.getPreferences(context, PREF_CITY_LIST, ""));
        if (list.isEmpty()) {
            try (InputStream in = context.getAssets().open(Constants.LOCATION_XML_FILE)) {
                list = parseLocations(convertStreamToString(in));
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    private static List<Location> parseLocations(String json) {
        try {
            List<Location> list = new Gson().fromJson(json, new TypeToken<List<Location>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    private static List<Location> locations(Context context) {
        List<Location> list = DataStore.getInstance().getLocationResponse();
        return list != null && !list.isEmpty() ? list : readLocationFromPrefOrAssets(context);
    }

    public static Location getLocationByNameOrPath(Context context, String nameOrPath) {
        for (Location loc : locations(context)) {
            if (nameOrPath != null && (nameOrPath.equalsIgnoreCase(loc.getName()) || nameOrPath.equalsIgnoreCase(loc.getShortName()))) {
                return loc;
            }
        }
        return null;
    }

    /** Position in the loaded location list (same order as getLocationNamesArray), 0 when absent. */
    public static int getLocationIndex(Location loc) {
        List<Location> list = DataStore.getInstance().getLocationResponse();
        for (int i = 0; loc != null && list != null && i < list.size(); i++) {
            if (list.get(i).getShortName() != null && list.get(i).getShortName().equalsIgnoreCase(loc.getShortName())) {
                return i;
            }
        }
        return 0;
    }

    public static List<String> getLocationNamesArray(List<Location> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (Location loc : list) {
                names.add(loc.getName());
            }
        }
        return names;
    }

    /** Country of the SIM, else of the network, else of the device locale; lower case. */
    public static String getDeviceCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        } catch (Exception ignored) {
        }
        return (TextUtils.isEmpty(code) ? Locale.getDefault().getCountry() : code).toLowerCase(Locale.ROOT);
    }

    public static Locations fetchFivePmStaticData(Context context) {
        Locations locations = new Locations();
        locations.setLocation(readLocationFromPrefOrAssets(context));
        return locations;
    }

    // ---------------------------------------------------------------- currency

    public static String getCurrencySymbol(Context context) {
        return isLocationIE(context) ? "\u20AC" : "\u00A3";
    }

    public static String getCurrencySymbolFromLocation(Context context, Location loc) {
        return loc != null && "ie".equalsIgnoreCase(loc.getCountryCode()) ? "\u20AC" : "\u00A3";
    }

    /** Symbol for a currency code ("gbp", "EUR"); the selected location's symbol when the code is empty. */
    public static String getCurrencyType(String currency, Context context) {
        if (TextUtils.isEmpty(currency)) {
            return getCurrencySymbol(context);
        }
        return currency.equalsIgnoreCase("eur") || currency.equals("\u20AC") ? "\u20AC" : "\u00A3";
    }

    public static String getCurrencyName(Context context) {
        return isLocationIE(context) ? "EUR" : "GBP";
    }

    public static String getCurrencyFromCountryCode(String countryCode) {
        return "ie".equalsIgnoreCase(countryCode) ? "eur" : "gbp";
    }

    // ---------------------------------------------------------------- numbers

    private static BigDecimal twoDecimals(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** Display price: whole amounts without decimals ("12"), others with two ("12.50"). */
    public static String round(float value) {
        BigDecimal rounded = twoDecimals(value);
        return rounded.stripTrailingZeros().scale() <= 0 ? rounded.setScale(0).toPlainString() : rounded.toPlainString();
    }

    /** Checkout amount, always with two decimals ("12.00"). */
    public static String roundCheckout(float value) {
        return twoDecimals(value).toPlainString();
    }

    public static float roundFloat(float value) {
        return twoDecimals(value).floatValue();
    }

    public static String roundToTwoDecimals(float value) {
        return twoDecimals(value).toPlainString();
    }

    public static String roundUptoTwoDecimals(float value) {
        return twoDecimals(value).toPlainString();
    }

    /** Rating to the nearest half star. */
    public static float ratingRound(float value) {
        return Math.round(value * 2) / 2f;
    }

    public static int roundDownToPreviousMultipleOfFive(Double value) {
        return value == null ? 0 : (int) (Math.floor(value / 5) * 5);
    }

    public static int roundUpToNextMultipleOfFive(Double value) {
        return value == null ? 0 : (int) (Math.ceil(value / 5) * 5);
    }

    public static boolean isValueSupportInt(double value) {
        return !Double.isInfinite(value) && value == Math.floor(value);
    }

    // ---------------------------------------------------------------- dates

    public static String convertGivenDateFormat(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.UK).parse(date);
            return new SimpleDateFormat(toFormat, Locale.UK).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    public static String convertLongToDateString(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.UK);
        if (format.contains("'Z'")) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return sdf.format(new Date(millis));
    }

    public static Date convertStringToDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.UK).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date convertStringToDate(long millis, String format) {
        return convertStringToDate(convertLongToDateString(millis, format), format);
    }

    /** "Tue 5th Mar" for an estimated delivery time. */
    public static String convertEstimatedDeliveryDateFromTimeMillis(Long millis) {
        if (millis == null) {
            return "";
        }
        Date date = new Date(millis);
        int day = Integer.parseInt(new SimpleDateFormat("d", Locale.UK).format(date));
        return convertLongToDateString(millis, "EE d'" + getDayNumberSuffix(day) + "' MMM");
    }

    public static String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /** "5 minutes ago" style text for a timestamp in the given format. */
    public static String getRelativeTime(String timestamp, String format) {
        Date date = convertStringToDate(timestamp, format);
        return date == null ? "" : DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** Current time in seconds. */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getTodayDateForSplunkLogs() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());
    }

    /** "17:30" gives "5:30 PM". */
    public static String convert24To12(String time) {
        String converted = convertGivenDateFormat(time, "HH:mm", "h:mm a");
        return converted == null ? "" : converted.toUpperCase(Locale.UK);
    }

    /** "MONDAY" gives "Monday". */
    public static String toPascalCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.UK) + text.substring(1).toLowerCase(Locale.UK);
    }

    // ---------------------------------------------------------------- views

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float convertPxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getValueFromDimen(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static void setImageSizeFromDimen(ImageView imageView, int dimenId) {
        int size = (int) imageView.getResources().getDimension(dimenId);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            imageView.setLayoutParams(params);
        }
    }

    public static void setTextSizeFromDimen(TextView textView, int dimenId) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(dimenId));
    }

    public static void setSwipeToRefreshColor(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.ColorPrimary, R.color.ColorPrimaryDark);
    }

    private static Typeface font(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = font(context, Constants.FONT_PATH_REGULAR);
        }
        return regularTypeface;
    }

    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = font(context, Constants.FONT_PATH_BOLD);
        }
        return boldTypeface;
    }

    public static Typeface getSemiBoldTypeface(Context context) {
        if (semiBoldTypeface == null) {
            semiBoldTypeface = font(context, Constants.FONT_PATH_SEMIBOLD);
        }
        return semiBoldTypeface;
    }

    public static GradientDrawable buttonWithRoundedCorners(Context context, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(8, context));
        try {
            drawable.setColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
        } catch (Exception e) {
            drawable.setColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        }
        return drawable;
    }

    /** Colour resource for the text on a price splat. */
    public static int fetchSplatTextColor() {
        return 1 == Constants.WOWCHER ? R.color.white_color : R.color.black;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message, String button) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> dialog.dismiss()).show();
    }

    /** Explains the estimated delivery date in a popup under the tapped icon. */
    public static void showTooltip(View anchor, Context context) {
        TextView text = new TextView(context);
        CharSequence description = anchor.getContentDescription();
        text.setText(!TextUtils.isEmpty(description) ? description
                : "Estimated delivery date, worked out from the delivery times of recent orders.");
        int padding = dpToPx(10, context);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        PopupWindow popup = new PopupWindow(text, dpToPx(240, context), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    public static void copyCodeToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
        }
    }

    public static Bitmap resizeBitmapImageForMapMarker(Context context, int drawableId) {
        return resizeBitmapImageForMapMarker(context, drawableId, 0);
    }

    /** The drawable drawn at map-marker size, tinted with the colour unless it is 0. */
    public static Bitmap resizeBitmapImageForMapMarker(Context context, int drawableId, int color) {
        int size = dpToPx(40, context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            drawable = drawable.mutate();
            if (color != 0) {
                drawable.setTint(color);
            }
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /** Shows the printer, parking, disabled access and ATM icons the parcel shop offers; true when any shows. */
    public static boolean parcelShopServicesAndFacilitiesIconVisibility(View printer, View parking, View disability, View atm,
                                                                        Object services, Object facilities) {
        String offered = (String.valueOf(services) + " " + String.valueOf(facilities)).toLowerCase(Locale.ROOT);
        boolean[] shown = {offered.contains("print"), offered.contains("park"),
                offered.contains("disab") || offered.contains("wheelchair"), offered.contains("atm") || offered.contains("cash")};
        View[] views = {printer, parking, disability, atm};
        boolean any = false;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            }
            any |= shown[i];
        }
        return any;
    }

    // ---------------------------------------------------------------- navigation and intents

    public static void goToSplashScreen(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No app found to open this", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrl(String url, Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String email) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /** Opens a WhatsApp chat with the number. */
    public static void setClickToChat(Context context, String phoneNumber) {
        openUrl("https://wa.me/" + phoneNumber, context);
    }

    /** Opens WhatsApp with the message ready to send. */
    public static void setClickToChatWithMessage(Context context, String message) {
        openUrl("https://wa.me/?text=" + Uri.encode(message), context);
    }

    public static void initChromeCustomTab(Context context, String url) {
        if (customTabsConnection == null) {
            customTabsConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                    client.warmup(0);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    customTabsConnection = null;
                }
            };
            try {
                CustomTabsClient.bindCustomTabsService(context, Constants.CUSTOM_TAB_PACKAGE_NAME, customTabsConnection);
            } catch (Exception ignored) {
            }
        }
        Intent intent = new CustomTabsIntent.Builder().build().intent;
        intent.setData(Uri.parse(url));
        start(context, intent);
    }

    public static void unbindCustomTabsService(Context context) {
        if (customTabsConnection != null) {
            try {
                context.unbindService(customTabsConnection);
            } catch (Exception ignored) {
            }
            customTabsConnection = null;
        }
    }

    public static void showAppirater(FragmentActivity activity) {
        Appirater.appLaunched(activity);
    }

    /** Adds the loyalty banner for the brand and country over the screen, shown in its ad_container when present. */
    public static void showWebLoyaltyPopup(Context context, View root, FragmentManager fragmentManager) {
        boolean ie = isLocationIE(context);
        String bannerId = 1 == Constants.WOWCHER ? (ie ? "YOUR_WOWCHER_IE_BANNER_ID" : "YOUR_WOWCHER_BANNER_ID")
                : 1 == Constants.TTD ? (ie ? "YOUR_TTD_IE_BANNER_ID" : "YOUR_TTD_BANNER_ID") : (ie ? "" : "YOUR_FIVE_PM_BANNER_ID");
        ShowBannerFragment banner = ShowBannerFragment.newInstance(bannerId, "");
        fragmentManager.beginTransaction().add(android.R.id.content, banner, "banner_fragment").commit();
        int containerId = context.getResources().getIdentifier("ad_container", "id", context.getPackageName());
        View container = containerId > 0 ? root.findViewById(containerId) : null;
        if (container instanceof RelativeLayout) {
            banner.setContainerView((RelativeLayout) container);
        }
    }

    /** Shows the review banner again when the deals list is back on top. */
    public static void handleReviewSection(Activity activity) {
        if (activity instanceof WowcherActivity) {
            ((WowcherActivity) activity).hideShowReview(false);
        }
    }

    /** Shows the category timer when the tab is the category the running timer belongs to. */
    public static void showCategoryTimer(int tab, Activity activity) {
        List<Categories> categories = DataStore.getInstance().getCategoriesList();
        if (activity instanceof WowcherActivity && categories != null && tab >= 0 && tab < categories.size()) {
            ((WowcherActivity) activity).showCategoryTimerLayout(true);
        }
    }

    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.pkgList != null && java.util.Arrays.asList(info.pkgList).contains(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The TTD banner shows for the first three sessions after the update that started the count. */
    public static boolean isTTDBannerRequired(Context context) {
        int sessions = Prefs.getPreferences(context, "PREF_TTD_BANNER_SESSION_COUNT", 0);
        return 1 == Constants.TTD && sessions > 0 && sessions < 4;
    }

    // ---------------------------------------------------------------- categories

    /** Remembers the gift finder tab position; reset first clears the previous one. */
    public static void AssignGiftFinderPosition(List<Categories> categories, boolean reset) {
        if (reset) {
            giftFinderPos = -1;
        }
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.get(i).equals(Constants.CATEGORY_SHORTNAME_GIFT_FINDER)) {
                giftFinderPos = i;
            }
        }
    }

    /** Tab index of the category with this short name, -1 when absent. */
    public static int getIndexByProperty(String shortName) {
        List<Categories> categories = DataStore.getInstance().getCategoriesList();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.get(i).equals(shortName)) {
                return i;
            }
        }
        return -1;
    }

    /** The tabs for the current user: the buy-again tab only for a logged-in user. */
    public static List<Categories> sortDynamicCategoryList(Context context, List<Categories> categories) {
        List<Categories> result = new ArrayList<>();
        if (categories != null) {
            boolean loggedIn = isUserloggedIn(context);
            for (Categories category : categories) {
                if (loggedIn || !category.equals(Constants.CATEGORY_SHORTNAME_BUY_AGAIN)) {
                    result.add(category);
                }
            }
        }
        return result;
    }

    public static List<Categories> sortCategoryList(Context context, List<Categories> categories) {
        return sortDynamicCategoryList(context, categories);
    }

    /** FIVE_PM lists local deals only, without the shopping and travel tabs. */
    public static List<Categories> fetchFivePmCategories(Context context, List<Categories> categories) {
        List<Categories> result = new ArrayList<>();
        for (Categories category : categories != null ? categories : result) {
            if (!category.equals(Constants.SHOPPING_CATEGORY) && !category.equals(Constants.TRAVEL_CATEGORY)) {
                result.add(category);
            }
        }
        return result;
    }

    /** Reads a categories file written by WriteFileInXmlAsync (a JSON list) from the app directory. */
    public static CategoriesData readCategoriesFromJson(Context context, String fileName) {
        try (Reader reader = new FileReader(new File(getWowcherDirectory(context), fileName))) {
            List<Categories> list = new Gson().fromJson(reader, new TypeToken<List<Categories>>() {
            }.getType());
            CategoriesData data = new CategoriesData();
            data.setCategory(list);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /** Refills the in-memory categories and locations from storage after the process was restarted. */
    public static void checkAndFillDataStore(Context context) {
        DataStore store = DataStore.getInstance();
        if (store.getCategoriesList() == null || store.getCategoriesList().isEmpty()) {
            CategoriesData data = readCategoriesFromJson(context, Constants.CATEGORIES_LIST_XML_FILE);
            if (data != null && data.getCategory() != null) {
                store.setCategoriesList(sortDynamicCategoryList(context, data.getCategory()));
            }
        }
        if (store.getLocationResponse() == null || store.getLocationResponse().isEmpty()) {
            store.setLocationResponse(readLocationFromPrefOrAssets(context), context);
        }
    }

    /** The special events tab shows only when special events are loaded. */
    public static void setSpecialPageVisibility() {
        ConstantsOld.SPECIAL_PAGE_VISIBLE = DataStore.getInstance().getSpecialEvents() != null
                && !DataStore.getInstance().getSpecialEvents().isEmpty();
    }

    public static void clearFilterPriceRangeAndSelectedPrice() {
        FilterFragment.initialRangeMinPrice = null;
        FilterFragment.initialRangeMaxPrice = null;
        FilterFragment.selectedMinPrice = null;
        FilterFragment.selectedMaxPrice = null;
    }

    public static void assignUnbxdRemoteConfig(Context context) {
        configUnbxd = Prefs.getPreferences(context, isLocationIE(context) ? Constants.PREF_UNBXD_CONFIG_IE : Constants.PREF_UNBXD_CONFIG_UK, false);
    }

    // ---------------------------------------------------------------- stored app state

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    /** The app version the data on this device was last checked against. */
    public static String getApplicationVersionName(Context context) {
        return Prefs.getPreferences(context, "appVersionName", "");
    }

    /** Records that the data now matches the installed version (the previous one is only logged). */
    public static void setAppVersionName(Context context, String previousVersion) {
        android.util.Log.i("App Version Check", previousVersion + " -> " + getAppVersionName(context));
        Prefs.setPreferences(context, "appVersionName", getAppVersionName(context));
    }

    public static boolean isAppLaunchedForFirstTime(Context context) {
        return Prefs.getPreferences(context, "appLaunchedForFirstTime", false);
    }

    public static void appLaunchedForFirstTime(Context context, boolean launched) {
        Prefs.setPreferences(context, "appLaunchedForFirstTime", launched);
    }

    public static boolean getFirstTimeUserDailyEmail(Context context) {
        return Prefs.getPreferences(context, "isFirstTimeUserDailyEmail", true);
    }

    public static void setIsFirstTimeUser_dailyEmail(boolean firstTime, Context context) {
        Prefs.setPreferences(context, "isFirstTimeUserDailyEmail", firstTime);
    }

    public static boolean getFirstTimeUserTodaysDeal(Context context) {
        return Prefs.getPreferences(context, "isFirstTimeUserTodaysDeal", true);
    }

    public static void setIsFirstTimeUser_todaysDeal(boolean firstTime, Context context) {
        Prefs.setPreferences(context, "isFirstTimeUserTodaysDeal", firstTime);
    }

    public static void setLastDealRefreshTime(long time, Context context) {
        Prefs.setPreferences(context, "lastDealRefreshTime", time);
    }

    public static boolean isUserNavigatesToMyWowchersAfterPurchase(Context context) {
        return Prefs.getPreferences(context, "navigateToMyWowchersAfterPurchase", false);
    }

    public static void setUserNavigatesToMyWowchersAfterPurchase(Context context, boolean navigate) {
        Prefs.setPreferences(context, "navigateToMyWowchersAfterPurchase", navigate);
    }

    public static void setUserNavigatesToFeaturedDealAfterPurchase(Context context, boolean navigate) {
        Prefs.setPreferences(context, "navigateToFeaturedDealAfterPurchase", navigate);
    }

    public static void saveSessionId(Context context, String sessionId) {
        Prefs.setPreferences(context, Constants.PREF_SESSION_ID, sessionId);
    }

    /** Puts the query first in the stored recent searches (at most five) and returns them. */
    @SuppressWarnings("unchecked")
    public static ArrayList<RecentSearch> storeRecentSearchData(Context context, String query, boolean fromSearchHistory) {
        ArrayList<RecentSearch> list = (ArrayList<RecentSearch>) ObjectSerializer.deserialize(
                Prefs.getPreferences(context, Constants.PREF_UPDATED_RECENT_SEARCH_LIST, ""));
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
            String text = query.trim();
            list.removeIf(r -> text.equalsIgnoreCase(r.getQuery()));
            RecentSearch search = new RecentSearch();
            search.setType(1);
            search.setQuery(text);
            list.add(0, search);
            while (list.size() > 5) {
                list.remove(list.size() - 1);
            }
            Prefs.setPreferences(context, Constants.PREF_UPDATED_RECENT_SEARCH_LIST, ObjectSerializer.serialize(list));
        }
        return list;
    }

    // ---------------------------------------------------------------- files

    public static String getWowcherDirectory(Context context) {
        return dir(context, Constants.DIRECTORY) + "/";
    }

    private static String dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getWowcherImageDirectory(Context context) {
        return dir(context, Constants.DIRECTORY + "/" + Constants.IMAGE_DIRECTORY);
    }

    public static String getWowcherSearchImageDirectory(Context context) {
        return dir(context, Constants.DIRECTORY + "/" + Constants.SEARCH_IMAGE_DIRECTORY);
    }

    public static String getWowcherShoppingImageDirectory(Context context) {
        return dir(context, Constants.DIRECTORY + "/" + Constants.SHOPPING_IMAGE_DIRECTORY);
    }

    public static String getWowcherTravelImageDirectory(Context context) {
        return dir(context, Constants.DIRECTORY + "/" + Constants.TRAVEL_IMAGE_DIRECTORY);
    }

    public static String getMyWowcherPdfDirectory(Context context) {
        return dir(context, Constants.MY_WOWCHER_DIRECTORY + "/" + Constants.PDF_DIRECTORY);
    }

    public static String convertStreamToString(InputStream stream) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                sb.append(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- URLs and text

    /** File extension of an image URL, without the dot or query ("a/b.jpg?x" gives "jpg"). */
    public static String getExtensionForFile(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    /** Absolute image URL: scheme added to "//host/..." and the extension added when missing. */
    public static String imageUrlFormatter(String url, String extension) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String formatted = url.startsWith("//") ? "https:" + url : url;
        if (!TextUtils.isEmpty(extension) && getExtensionForFile(formatted).isEmpty()) {
            formatted = formatted + "." + extension;
        }
        return formatted;
    }

    /** Web address of a deal path ("/deals/london/spa" gives the site URL). */
    public static String shareUrlFormatter(String url, Context context) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return Constants.WOWCHER_BASE_URL + (url.startsWith("/") ? url : "/" + url);
    }

    /** Web checkout page of a basket. */
    public static String basketUrlFormatter(String basketId) {
        return Constants.URL_CHECKOUT_SECURE_WOWCHER + (basketId == null ? "" : basketId);
    }

    public static String decodeDataUri(String data) {
        try {
            return URLDecoder.decode(data, "UTF-8");
        } catch (Exception e) {
            return data;
        }
    }

    /** Scales every iframe in the HTML to maxWidth, keeping its aspect ratio. */
    public static String changeIframeWidth(String html, float maxWidth) {
        if (html == null) {
            return null;
        }
        Matcher iframe = Pattern.compile("<iframe[^>]*>").matcher(html);
        StringBuffer out = new StringBuffer();
        Pattern widthPattern = Pattern.compile("width=\"(\\d+)\""), heightPattern = Pattern.compile("height=\"(\\d+)\"");
        while (iframe.find()) {
            String tag = iframe.group();
            Matcher w = widthPattern.matcher(tag), h = heightPattern.matcher(tag);
            if (w.find()) {
                int width = Integer.parseInt(w.group(1));
                if (h.find() && width > 0) {
                    tag = tag.replace(h.group(), "height=\"" + Math.round(Integer.parseInt(h.group(1)) * maxWidth / width) + "\"");
                }
                tag = tag.replace(w.group(), "width=\"" + Math.round(maxWidth) + "\"");
            }
            iframe.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        iframe.appendTail(out);
        return out.toString();
    }

    /** Airline logo for a flight number, by its two-letter carrier code. */
    public static String getFlightLogo(String flightNumber) {
        String carrier = flightNumber == null || flightNumber.length() < 2 ? "" : flightNumber.substring(0, 2).toUpperCase(Locale.ROOT);
        return Constants.WOWCHER_BASE_URL + "/images/airlines/" + carrier + ".png";
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** 10 to 13 digits, optionally with a leading + and spaces. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.trim().matches("\\+?[0-9 ]+") && phone.replaceAll("[^0-9]", "").length() >= 10
                && phone.replaceAll("[^0-9]", "").length() <= 13;
    }

    /** "" for a valid password, otherwise the message to show. */
    public static String checkValidPassword(String password) {
        if (password == null || password.length() < 8) {
            return "Your password must be at least 8 characters long.";
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return "Your password must contain at least one letter and one number.";
        }
        return "";
    }

    /** "Visa", "MasterCard", "American Express" or "Unknown Card" from the leading digits. */
    public static String GetCreditCardType(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty()) {
            return null;
        }
        if (cardNumber.startsWith("4")) {
            return "Visa";
        }
        if (cardNumber.matches("^(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720).*")) {
            return "MasterCard";
        }
        if (cardNumber.matches("^3[47].*")) {
            return "American Express";
        }
        return "Unknown Card";
    }

    // ---------------------------------------------------------------- gifting, parcel shops, fees

    public static Gifting getGiftingObject(Context context) {
        return getGiftingObject(false, context);
    }

    /** Gift pack for the product: next-day pack when NDD is on outside IE, else standard; or gift wrap. */
    public static Gifting getGiftingObject(boolean giftWrap, Context context) {
        Gifting gifting = new Gifting();
        gifting.setGift(true);
        gifting.setType(giftWrap ? "gift-wrap" : configNdd && !isLocationIE(context) ? "ndd-gpk" : "std-gpk");
        return gifting;
    }

    public static boolean isClickAndCollectParcelShopProduct(int deliveryOptionType) {
        return deliveryOptionType == CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 || deliveryOptionType == CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2;
    }

    public static String getPriceTypeForParcelShop(int deliveryOptionType) {
        return deliveryOptionType == CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 ? "FREE" : "PAID";
    }

    /** Built-in admin fee bands, used when remote config gave none. */
    public static List<AdminFeeQualify> fetchAdminFeesListHardcoded() {
        float[][] bands = {{0f, 39.99f, 1.5f}, {40f, 60f, 2.5f}, {60.01f, 999999f, 3.5f}};
        List<AdminFeeQualify> list = new ArrayList<>();
        for (float[] band : bands) {
            AdminFeeQualify fee = new AdminFeeQualify();
            fee.setQualifyingOrderValueMin(band[0]);
            fee.setQualifyingOrderValueMax(band[1]);
            fee.setAdminFeePayable(band[2]);
            list.add(fee);
        }
        return list;
    }

    // ---------------------------------------------------------------- tracking sources

    public static String getAppBrand() {
        return 1 == Constants.WOWCHER ? Constants.BRAND_WOWCHER : 1 == Constants.FIVE_PM ? Constants.BRAND_FIVE_PM : Constants.BRAND_LS;
    }

    /** Where the user came from for a subscription; "ADX NULL" when untracked. */
    public static String getSubscriptionSource() {
        return TextUtils.isEmpty(subscriptionSource) ? "ADX NULL" : subscriptionSource;
    }

    public static void setAppSubscriptionSource(String source) {
        subscriptionSource = source;
    }

    public static String getPurchaseSource() {
        return TextUtils.isEmpty(purchaseSource) ? "app" : purchaseSource;
    }

    public static void setPurchaseSource(String source) {
        purchaseSource = source;
    }

    /** Takes the "ito" tracking code of a link as the subscription and purchase source. */
    public static void checkForSubscriptionSourceFromLink(String link) {
        try {
            String ito = Uri.parse(link).getQueryParameter(Constants.KEY_BRANCH_ITO);
            if (!TextUtils.isEmpty(ito)) {
                setAppSubscriptionSource(ito);
                setPurchaseSource(ito);
            }
        } catch (Exception ignored) {
        }
    }

    /** As checkForSubscriptionSourceFromLink, for attribution data (ito, else campaign). */
    public static void checkForSubscriptionSourceMMP(JSONObject data) {
        if (data == null) {
            return;
        }
        String source = data.optString(Constants.KEY_BRANCH_ITO);
        if (TextUtils.isEmpty(source)) {
            source = data.optString(Constants.KEY_BRANCH_CAMPAIGN);
        }
        if (!TextUtils.isEmpty(source)) {
            setAppSubscriptionSource(source);
            setPurchaseSource(source);
        }
    }

    public static String getMcid() {
        return mcid;
    }

    public static void setMcid(String value) {
        mcid = value == null ? "" : value;
    }

    public static String getBranchLinkPromocode() {
        return branchLinkPromocode;
    }

    public static void setBranchLinkPromocode(String promocode) {
        branchLinkPromocode = promocode;
    }

    /** Maps the app's category names to Branch product categories. */
    public static void setBranchCategories(Application application) {
        branchCategories.put("Beauty", ProductCategory.HEALTH_AND_BEAUTY.getName());
        branchCategories.put("Health", ProductCategory.HEALTH_AND_BEAUTY.getName());
        branchCategories.put("Electricals", ProductCategory.ELECTRONICS.getName());
        branchCategories.put("Fashion", ProductCategory.APPAREL_AND_ACCESSORIES.getName());
        branchCategories.put("Home", ProductCategory.HOME_AND_GARDEN.getName());
        branchCategories.put("Garden", ProductCategory.HOME_AND_GARDEN.getName());
        branchCategories.put("Toys", ProductCategory.TOYS_AND_GAMES.getName());
        branchCategories.put("Sports", ProductCategory.SPORTING_GOODS.getName());
        branchCategories.put("Pets", ProductCategory.ANIMALS_AND_PET_SUPPLIES.getName());
        branchCategories.put("Food and Drink", ProductCategory.FOOD_BEVERAGES_AND_TOBACCO.getName());
        branchCategories.put("Travel", ProductCategory.LUGGAGE_AND_BAGS.getName());
    }

    public static HashMap<String, String> getBranchCategories() {
        return branchCategories;
    }

    public static void trackPushSwitch(Context context, boolean enabled) {
        OmnitureTrackingManager.getInstance().trackCustomLinks(context, "push notifications: " + (enabled ? "on" : "off"), null);
    }
}
