/*
 * Holds the legacy endpoint URLs, activity request codes and colour strings, and picks one
 * environment's hosts once, when the class is first loaded. The static block reads the mode from
 * Constants.APP_MODE and sets URL_WOWCHER and the two static-page base fields for that mode. It
 * then derives that mode's URLs from them and finishes with URL fields shared by all modes, built
 * from URL_WOWCHER. Most fields are public and non-final, so code elsewhere can reassign them
 * after loading. getBaseUrl rewrites URL_WOWCHER per call for a location whose country code is ie
 * and leaves the stored field unchanged.
 */
package com.caldetec.wowcher.util;

import android.content.Context;

/**
 * Class holding the legacy URL, request code and colour constants used through out the app
 */
public class ConstantsOld {

	 /**
	  * Fixed host roots for each environment: the API hosts here, and the www and secure
	  * static-site hosts in the groups below. The static block copies one of them into URL_WOWCHER
	  * and the static-page base fields according to the mode.
	  */
	 public static final String URL_PROD_WOWCHER_HTTPS = "https://api.dealsite.co.uk.example";
	public static final String URL_GRE_WOWCHER_HTTPS = "https://legacy-api-gr.dealsite.co.uk.example";
	public static final String URL_INT_WOWCHER_HTTPS = "https://api.intdealsite.co.uk.example";
	public static final String URL_NXT_WOWCHER_HTTPS = "https://legacy-api01.nxtdealsite.co.uk.example";
	public static final String URL_DEV_WOWCHER_HTTPS = "https://legacy-api01.devdealsite.co.uk.example";
	public static final String URL_PROD_WOWCHER_HTTP = "https://api.dealsite.co.uk.example";
	public static final String URL_INT_WOWCHER_HTTP = "http://api.intdealsite.co.uk.example";
	public static final String URL_NXT_WOWCHER_HTTP = "http://legacy-api01.nxtdealsite.co.uk.example";
	public static final String URL_DEV_WOWCHER_HTTP = "http://api01.devdealsite.co.uk.example";

	public static final String URL_PROD_STATIC_PAGE_WOWCHER_HTTPS = "https://www.dealsite.co.uk.example";
	public static final String URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTPS = "https://secure.dealsite.co.uk.example";
	public static final String URL_GRE_STATIC_PAGE_WOWCHER_HTTPS = "https://www.intdealsite.co.uk.example";
	public static final String URL_GRE_STATIC_PAGE_SECURE_WOWCHER_HTTPS = "https://secure.intdealsite.co.uk.example";
	public static final String URL_INT_STATIC_PAGE_WOWCHER_HTTPS = "https://www.intdealsite.co.uk.example";
	public static final String URL_INT_STATIC_PAGE_SECURE_WOWCHER_HTTPS = "https://secure.intdealsite.co.uk.example";
	public static final String URL_NXT_STATIC_PAGE_WOWCHER_HTTPS = "https://www.intdealsite.co.uk.example";
	public static final String URL_NXT_STATIC_PAGE_SECURE_WOWCHER_HTTPS = "https://secure.intdealsite.co.uk.example";
	public static final String URL_DEV_STATIC_PAGE_WOWCHER_HTTPS = "https://www.devdealsite.co.uk.example";
	public static final String URL_DEV_STATIC_PAGE_SECURE_WOWCHER_HTTPS = "https://secure.devdealsite.co.uk.example";

	public static final String URL_PROD_STATIC_PAGE_WOWCHER_HTTP = "https://www.dealsite.co.uk.example";
	public static final String URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure.dealsite.co.uk.example";

	public static final String URL_GRE_STATIC_PAGE_WOWCHER_HTTP = "http://www.intdealsite.co.uk.example";
	public static final String URL_GRE_STATIC_PAGE_SECURE_WOWCHER_HTTP = "http://secure.intdealsite.co.uk.example";

	public static final String URL_INT_STATIC_PAGE_WOWCHER_HTTP = "http://www.intdealsite.co.uk.example";
	public static final String URL_INT_STATIC_PAGE_SECURE_WOWCHER_HTTP = "http://secure.intdealsite.co.uk.example";

	public static final String URL_NXT_STATIC_PAGE_WOWCHER_HTTP = "http://www.intdealsite.co.uk.example";
	public static final String URL_NXT_STATIC_PAGE_SECURE_WOWCHER_HTTP = "http://secure.intdealsite.co.uk.example";

	public static final String URL_DEV_STATIC_PAGE_WOWCHER_HTTP = "http://www.devdealsite.co.uk.example";
	public static final String URL_DEV_STATIC_PAGE_SECURE_WOWCHER_HTTP = "http://secure.devdealsite.co.uk.example";

	/**
	 * Mutable fields that the static block fills for the chosen mode. Any field it does not assign
	 * keeps its initializer or stays null; for example, URL_LOCATION is only assigned in the NXT,
	 * PROD-GR and PROD branches.
	 */
	public static boolean APK_FOR_AMAZON_STORE = false;
	public static String APP_VERSION;
	public static String URL_WOWCHER;
	public static String URL_LOCATION;
	public static String URL_SEARCH;
	public static String URL_SAVE_BILLING_ADDRESS;
	public static String URL_FORCE_UPGRADE;
	public static String URL_PAYPAL_VERIFY;
	public static String URL_CATEGORY_DEAL;
	public static String URL_CATEGORY_LISTING;
	public static String URL_DEAL_ANALYTICS_LISTING;
	public static String URL_SPECIAL_PAGE_MENU_LISTING;
	public static String URL_SPECIAL_PAGE_DEAL_LISTING;
	public static String URL_FORGOT_PASSWORD_URL_HEADER;
	public static String URL_FORGOT_PASSWORD_URL_FOOTER = "/password_reset_request ";
	public static String URL_WELL_BEING;

	/**
	 * Every request code below has a different value, so a handler can tell the results apart by
	 * code alone; keep any new code distinct from all of these.
	 */
	public static final int REQUEST_CODE_PAYMENT = 1;
	public static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
	public static final int REQUEST_CODE_PROFILE_SHARING = 3;
	public static final int REQUEST_CODE_SETTINGSFRAGMENT = 1000;
	public static final int REQUEST_CODE_TODAYSDEALDETAIL = 1001;
	public static final int REQUEST_CODE_LOGINMYWOWCHERS = 1007;
	public static final int REQUEST_CODE_EXIT = 1003;
	public static final int REQUEST_CODE_LOGIN = 1101;
	public static final int RESPONSE_CODE_LOGIN = 1100;

	/**
	 * Kept as #RRGGBB strings rather than int colours, so they have to be parsed into a colour
	 * value before a view can use them.
	 */
	public static final String PINK_COLOR = "#EB008C";
	public static final String WHITE_COLOR = "#FFFFFF";
	public static final String BLACK_COLOR = "#000000";

	public static String URL_FACEBOOK_AUTHENTICATION;

	/**
	 * Assigned by the shared tail of the static block in every mode. URL_DEALS to URL_UPDATEORDER
	 * carry the host; from URL_YOURORDER_NEW on they are bare paths.
	 */
	public static String URL_DEALS;
	public static String PAGINATED_STRING;
	public static String URL_FEATURED_DEALS;
	public static String URL_DEAL_DETAILS;
	public static String URL_DEAL_STATUS;
	public static String URL_CARDDETAILS;
	public static String URL_PLACEORDER_CREATEANDBUY;
	public static String URL_PLACEORDER_CREATE;
	public static String URL_UPDATEORDER;
	public static String URL_YOURORDER_NEW;
	public static String URL_REGISTRATION;
	public static String URL_EXPRESS_REGISTRATION;
	public static String URL_PASSWORD_RESET;
	public static String URL_GET_MY_WOWCHERS;
	public static String URL_PRINTABLE_DEAL_WOWCHER;
	public static String URL_LOGOUT;
	public static String URL_WOWCHER_REDEEM;
	public static String URL_CLAIM_CREDIT;
	public static String URL_USER_DETAILS;
	public static String URL_LOOK_UP_ADDRESS;
	public static String URL_DISPLAY_LOOK_UP_ADDRESS;
	public static String URL_WOWCHER_CALENDAR;
	public static String URL_SUBSCRIBE;
	/**
	 * Field initializers run in textual order before the static block below, so this empty value
	 * is always replaced by the path set there.
	 */
	public static String URL_FLIGHT = "";
	public static String URL_PURCHASE_VIEW;
	public static String URL_PAYMENT_ADDON;
	public static String URL_WALLET_CREDIT;
	public static String SPECIAL;

	public static String URL_STATIC_PAGE_WOWCHER;
	public static String URL_STATIC_PAGE_SECURE_WOWCHER;

	/**
	 * This default is overwritten in the first condition of the static block, so the mode actually
	 * used is always the one in Constants.APP_MODE.
	 */
	private static String APP_MODE = "DEV";

    static {
		// The assignment inside the test copies the mode, and every comparison ignores case, so
		// dev-local also matches. If the mode matches none of the four branches, every per-mode
		// field stays null.
		if ((APP_MODE = Constants.APP_MODE).equalsIgnoreCase("DEV") || APP_MODE.equalsIgnoreCase("DEV-LOCAL")) {
			// Each branch must set URL_WOWCHER first, because the lines after it concatenate its
			// current value.
			// DEV-LOCAL (-Dshop.server) puts the legacy hosts on the stand-in server, paths kept.
			boolean local = APP_MODE.equalsIgnoreCase("DEV-LOCAL");
			URL_WOWCHER = local ? Constants.SHOP_SERVER + "/legacy" : URL_DEV_WOWCHER_HTTPS;
			// In plain DEV the www static base is a literal host rather than one of the DEV
			// constants above, while the secure base uses the DEV HTTP constant.
			URL_STATIC_PAGE_WOWCHER = local ? Constants.SHOP_SERVER + "/legacy-www" : "https://www01.devdealsite.co.uk.example";
			URL_STATIC_PAGE_SECURE_WOWCHER = local ? Constants.SHOP_SERVER + "/legacy-secure" : URL_DEV_STATIC_PAGE_SECURE_WOWCHER_HTTP;
			URL_SEARCH = URL_STATIC_PAGE_WOWCHER + "/search/more?query=";
			URL_SAVE_BILLING_ADDRESS = URL_WOWCHER + "/mydetails/update-address";
			URL_FORCE_UPGRADE = URL_STATIC_PAGE_WOWCHER + "/app/version/Android/";
			URL_PAYPAL_VERIFY = URL_WOWCHER + "/paypal/verify";
			URL_CATEGORY_LISTING = URL_WOWCHER + "/appnavigation/menus?sitePath=";
			URL_CATEGORY_DEAL = URL_WOWCHER + "/deals/";
			URL_DEAL_ANALYTICS_LISTING = URL_WOWCHER + "/dealVoucherHit/";
			URL_SPECIAL_PAGE_MENU_LISTING = URL_WOWCHER + "/appnavigation/specialevents/";
			URL_SPECIAL_PAGE_DEAL_LISTING = URL_STATIC_PAGE_WOWCHER;
			URL_FORGOT_PASSWORD_URL_HEADER = URL_WOWCHER + "/user/";
			URL_WELL_BEING = URL_WOWCHER + "/deals/wellbeing";
			URL_FACEBOOK_AUTHENTICATION = URL_WOWCHER + "/facebook/authenticate";
		} else if (APP_MODE.equalsIgnoreCase("NXT")) {
			// NXT uses its own API host, but both static-page bases point at the PROD constants;
			// search, upgrade and special-page listing use literal NXT www hosts instead.
			URL_WOWCHER = URL_NXT_WOWCHER_HTTPS;
			URL_STATIC_PAGE_WOWCHER = URL_PROD_STATIC_PAGE_WOWCHER_HTTPS;
			URL_STATIC_PAGE_SECURE_WOWCHER = URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTPS;
			URL_LOCATION = URL_WOWCHER + "/locations";
			// The URL ends in an open query= parameter, so the search text is appended directly
			// after it.
			URL_SEARCH = "https://www01.nxtdealsite.co.uk.example" + "/search/more?query=";
			URL_SAVE_BILLING_ADDRESS = URL_WOWCHER + "/mydetails/update-address";
			URL_FORCE_UPGRADE = "http://www01.nxtdealsite.co.uk.example" + "/app/version/Android/";
			URL_PAYPAL_VERIFY = URL_WOWCHER + "/paypal/verify";
			URL_CATEGORY_DEAL = URL_WOWCHER + "/deals/";
			URL_CATEGORY_LISTING = URL_WOWCHER + "/appnavigation/menus?sitePath=";
			URL_DEAL_ANALYTICS_LISTING = URL_WOWCHER + "/dealVoucherHit/";
			URL_SPECIAL_PAGE_MENU_LISTING = URL_WOWCHER + "/appnavigation/specialevents/";
			URL_SPECIAL_PAGE_DEAL_LISTING = "http://www01.nxtdealsite.co.uk.example/";
			URL_FORGOT_PASSWORD_URL_HEADER = URL_WOWCHER + "/user/";
			URL_WELL_BEING = URL_WOWCHER + "/deals/wellbeing";
			URL_FACEBOOK_AUTHENTICATION = URL_WOWCHER + "/facebook/authenticate";
		} else if (APP_MODE.equalsIgnoreCase("PROD-GR")) {
			// PROD-GR takes its API host and static bases from the GRE constants, but its search,
			// upgrade and special-page URLs are the same literal hosts as in PROD.
			URL_WOWCHER = URL_GRE_WOWCHER_HTTPS;
			URL_STATIC_PAGE_WOWCHER = URL_GRE_STATIC_PAGE_WOWCHER_HTTP;
			URL_STATIC_PAGE_SECURE_WOWCHER = URL_GRE_STATIC_PAGE_SECURE_WOWCHER_HTTP;
			URL_LOCATION = URL_WOWCHER + "/locations";
			URL_SEARCH = "https://www.dealsite.co.uk.example" + "/search/more?query=";
			URL_SAVE_BILLING_ADDRESS = URL_WOWCHER + "/mydetails/update-address";
			URL_FORCE_UPGRADE = "https://www.dealsite.co.uk.example" + "/app/version/Android/";
			URL_PAYPAL_VERIFY = URL_WOWCHER + "/paypal/verify";
			URL_CATEGORY_DEAL = URL_WOWCHER + "/deals/";
			URL_CATEGORY_LISTING = URL_WOWCHER + "/appnavigation/menus?sitePath=";
			URL_DEAL_ANALYTICS_LISTING = URL_WOWCHER + "/dealVoucherHit/";
			URL_SPECIAL_PAGE_MENU_LISTING = URL_WOWCHER + "/appnavigation/specialevents/";
			URL_SPECIAL_PAGE_DEAL_LISTING = "http://www.dealsite.co.uk.example/";
			URL_FORGOT_PASSWORD_URL_HEADER = URL_WOWCHER + "/user/";
			URL_WELL_BEING = URL_WOWCHER + "/deals/wellbeing";
			URL_FACEBOOK_AUTHENTICATION = URL_WOWCHER + "/facebook/authenticate";
		} else if (APP_MODE.equalsIgnoreCase("PROD")) {
			URL_WOWCHER = URL_PROD_WOWCHER_HTTPS;
			URL_STATIC_PAGE_WOWCHER = URL_PROD_STATIC_PAGE_WOWCHER_HTTPS;
			URL_STATIC_PAGE_SECURE_WOWCHER = URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTPS;
			URL_LOCATION = URL_WOWCHER + "/locations";
			URL_SEARCH = "https://www.dealsite.co.uk.example" + "/search/more?query=";
			URL_SAVE_BILLING_ADDRESS = URL_WOWCHER + "/mydetails/update-address";
			URL_FORCE_UPGRADE = "https://www.dealsite.co.uk.example" + "/app/version/Android/";
			URL_PAYPAL_VERIFY = URL_WOWCHER + "/paypal/verify";
			URL_CATEGORY_DEAL = URL_WOWCHER + "/deals/";
			URL_CATEGORY_LISTING = URL_WOWCHER + "/appnavigation/menus?sitePath=";
			URL_DEAL_ANALYTICS_LISTING = URL_WOWCHER + "/dealVoucherHit/";
			URL_SPECIAL_PAGE_MENU_LISTING = URL_WOWCHER + "/appnavigation/specialevents/";
			URL_SPECIAL_PAGE_DEAL_LISTING = "http://www.dealsite.co.uk.example/";
			URL_FORGOT_PASSWORD_URL_HEADER = URL_WOWCHER + "/user/";
			URL_WELL_BEING = URL_WOWCHER + "/deals/wellbeing";
			URL_FACEBOOK_AUTHENTICATION = URL_WOWCHER + "/facebook/authenticate";
		}

		// The shared tail runs after whichever branch matched, so it relies on URL_WOWCHER being
		// set first. If no branch matched, URL_WOWCHER is null and Java concatenation produces
		// values such as null/deals/.
		URL_DEALS = URL_WOWCHER + "/deals/";
		// Ends in an open from= parameter, so a value is appended straight after it, following a
		// deal listing URL.
		PAGINATED_STRING = "/paginated?from=";
		URL_FEATURED_DEALS = URL_WOWCHER + "/featured-deal/";
		URL_DEAL_DETAILS = URL_WOWCHER + "/deal-details/";
		URL_DEAL_STATUS = URL_WOWCHER + "/deal-status/";
		URL_CARDDETAILS = URL_WOWCHER + "/payment/subscription";
		URL_PLACEORDER_CREATEANDBUY = URL_WOWCHER + "/payment/create-and-buy-order";
		URL_PLACEORDER_CREATE = URL_WOWCHER + "/payment/create-order";
		URL_UPDATEORDER = URL_WOWCHER + "/payment/update-order";
		// From here the values carry no host, so a base URL such as the result of getBaseUrl has
		// to be put in front of them.
		URL_YOURORDER_NEW = "/payment/view/";
		URL_REGISTRATION = "/register";
		URL_EXPRESS_REGISTRATION = "/express-register";
		URL_PASSWORD_RESET = "/user/password_reset?";
		URL_GET_MY_WOWCHERS = "/myvouchers";
		URL_PRINTABLE_DEAL_WOWCHER = "/deal/print-voucher/";
		URL_LOGOUT = "/logout";
		URL_WOWCHER_REDEEM = "/deal/redeem-instructions/";
		URL_CLAIM_CREDIT = "/voucher/";
		URL_USER_DETAILS = "/user";
		URL_LOOK_UP_ADDRESS = "/address/postcode/";
		URL_DISPLAY_LOOK_UP_ADDRESS = "/address/moniker/";
		URL_WOWCHER_CALENDAR = "/booking/";
		URL_SUBSCRIBE = "/email";
		URL_FLIGHT = "/flights/";
		URL_PURCHASE_VIEW = "/deal/purchase/view/";
		URL_PAYMENT_ADDON = "/payment/addon/paymentInstruments";
		URL_WALLET_CREDIT = "/user/wallet/apply-credit";
		SPECIAL = "special";
	}

	/**
	 * Not assigned in this class; the two strings start null and the flag starts false until other
	 * code sets them.
	 */
	public static String SPECIAL_PAGE_TAB_NAME;
	public static String SPECIAL_PAGE_TAB_TEXT_COLOR;

	public static boolean SPECIAL_PAGE_VISIBLE = false;

	public static final String TAG = "paymentExample";
	public static final String SHOP = "Shopping";
	public static final String TRAVEL = "Travel";

	/**
	 * Returns URL_WOWCHER unchanged unless the selected location's country code is ie, compared
	 * without case. The ie rewrite depends on the live Constants.APP_MODE, and String.replace
	 * changes every occurrence of .co.uk.
	 */
	public static String getBaseUrl(Context context) {
		boolean isIe = Utils.getSelectedLocation(context).getCountryCode()
				.equalsIgnoreCase("ie") ? true : false;
		// In PROD or PROD-GR, a host api.site.co.uk becomes api.site.ie. In any other mode the
		// replacement text has no leading dot, so the same host becomes api.siteie.net.
		return (isIe ? (Constants.APP_MODE.equalsIgnoreCase("PROD") || Constants.APP_MODE.equalsIgnoreCase("PROD-GR") ? URL_WOWCHER
				.replace(".co.uk", ".ie") : URL_WOWCHER.replace(".co.uk",
				"ie.net")) : URL_WOWCHER);
	}
}
