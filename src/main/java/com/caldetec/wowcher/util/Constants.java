/*
 * Holds the app's shared constants and its environment settings as static fields of one class.
 * Most fields are fixed keys, tag numbers, messages and relative paths; the others start null or
 * at a default and are filled once, while the class initializes, by the static block. That block
 * picks one branch from APP_MODE, which comes from the shop.server system property, to set hosts,
 * key values and files. It then fills the paths and feature values that no mode changes, including
 * some built from a host the branch chose. Values from KeysManager are chosen by mode and by the
 * WOWCHER and FIVE_PM selectors, and two private helpers fill the chat and Google sign-in
 * identifiers from the same inputs.
 */
package com.caldetec.wowcher.util;

import com.caldetec.wowcher.ui.WowcherActivity;

import java.text.SimpleDateFormat;

/**
 * Every member is static, so callers use the class without an instance and all share one copy of
 * each field. Java runs the field initializers and the static block in the order they appear in
 * the text, the first time the class is used. Any field a step reads must therefore be declared
 * above that step. Public fields that are not final can still be reassigned by other code after
 * that.
 */
public class Constants {


    public static final int TTD_RELEASE_VERSION_CODE = 204;
    /**
     * Mode names compared against APP_MODE with equalsIgnoreCase, so letter case does not matter.
     * APP_MODE is set below to MODE_LIVE or MODE_DEBUG_LOCAL from the shop.server property. The
     * static block has branches for MODE_DEBUG, MODE_NXT, MODE_GREEN and MODE_LIVE, and
     * MODE_DEBUG_LOCAL shares the MODE_DEBUG branch.
     */
    public static final String MODE_LIVE = "PROD";
    public static final String MODE_GREEN = "PROD-GR";
    public static final String MODE_NXT = "NXT";
    public static final String MODE_DEBUG = "DEV";
    public static final String MODE_DEBUG_LOCAL = "DEV-LOCAL";
    public static final String DEBUG_SERVER_VERSION = "01";
    public static final String NXT_SERVER_VERSION = "01";
    public static final String TAG = "paymentExample";
    public static final int SUBCRIPTION_FINISH = 12122;
    public static final int CLICK_AND_COLLECT_ADDRESSES = 12123;
    public static final int RESPONSE_CHECKOUT_WITH_AFTER_PAY = 12122;
    public static final int RESPONSE_CODE_FULL_SCREEN_VIDEO = 12121;
    public static final int BRAINTREE_REQUEST_CODE = 1004;
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    public static final String IEXTRA_OAUTH_VERIFIER = "oauth_verifier";
    public static final String INSTAGGRAM_URI = "com.instagram.android";
    public static final String CATEGORY_NAME = "category_name";
    /**
     * Display names for special categories. Each one pairs with a shortname below that is the name
     * lowercased with spaces turned to hyphens, such as Buy Again and buy-again; new-products has
     * no display name here.
     */
    public static final String CATEGORY_NAME_GIFT_FINDER = "Gift Finder";
    public static final String CATEGORY_NAME_BUY_AGAIN = "Buy Again";
    public static final String CATEGORY_NAME_RECOMMENDED_FOR_YOU = "Recommended For You";
    public static final String CATEGORY_NAME_RECENTLY_VIEWED = "Recently Viewed";
    public static final String CATEGORY_SHORTNAME_RECOMMENDED_FOR_YOU = "recommended-for-you";
    public static final String CATEGORY_SHORTNAME_BUY_AGAIN = "buy-again";
    public static final String CATEGORY_SHORTNAME_RECENTLY_VIEWED = "recently-viewed";
    public static final String CATEGORY_SHORTNAME_GIFT_FINDER = "gift-finder";
    public static final String CATEGORY_SHORTNAME_NEW_PRODUCTS = "new-products";
    public static final int RESULT_CODE_FRIA = 110;
    /**
     * Tags from here on are plain int constants rather than an enum, so nothing in this class
     * checks that a new number differs from the ones already in use.
     */
    public static final int EXPRESS_REGISTER_TAG = 100089;
    public static final String CVV_DATA = "cvvData";
    public static final int PASSWORD_RESET_TAG = 100088;
    public static final int VIP_TERMS_STATIC = 100086;
    public static final int WALLET_CREDIT = 1000135;
    public static final int ADMIN_FEE_TERMS_STATIC = 100111;
    public static final int CD_REASSURANCE_TAG = 100110;
    public static final int MARKETING_DEFINATION_STATIC = 100112;
    public static final int GET_FLIGHT_LIST_TAG = 100087;
    public static final int GET_CHEAPEST_FLIGHT_TAG = 100085;
    public static final int VVE_LIST_TAG = 1000105;
    public static final int VVE_PAYMENT_INSTRUMENT_TAG = 1000106;
    public static final int CHECK_AUTH_TOKEN = 100025;
    public static final int CHECKOUT_TAG = 100057;
    public static final int ADD_ON_SECOND_CHECKOUT_TAG = 1000105;
    public static final int BRAINTREE_CARD_CLIENT_TOKEN_TAG = 1000100;
    public static final int BRAINTREE_CARD_TAG = 1000100;
    public static final int BCOR_LEAD_PRODUCTS_TAG = 1000104;
    public static final int CYBER_SOURCE_TAG = 100020;
    public static final int CLEAR_PAY_CHECKOUT_TOKEN_TAG = 1000101;
    public static final int CLEAR_PAY_CP_PAY_TAG = 1000102;
    public static final int BCOR_AVAILABILITY_TAG = 1000103;
    public static final int DELETE_PRODUCTS_BASKET_TAG = 100049;
    public static final int ADD_VIP_PRODUCT_TO_BASKET_TAG = 100085;
    public static final int GET_FAQ = 1000119;
    public static final int DELETE_ALL_NOTIFICATION = 1000117;
    public static final int CUSTOMER_CLIENT_TAG = 100098;
    public static final int NONCE_TAG = 100099;
    public static final int PAY_JWT_TAG = 100059;
    public static final int EXPRESS_BUY_TOKEN_TAG = 1000892;
    public static final int BUTTON_TEXT_SIZE = 15;
    public static final int DEAL_DETAIL_TAG = 100009;
    public static final int TOP_RECOMMENDED_DEAL_TAG = 100076;
    public static final int SINGLE_VOUCHER_TAG = 100045;
    public static final int GHOST_DEAL_TAG = 100042;
    public static final int GUIDE_DEAL_TAG = 100106;
    public static final int RECOMMENDED_DEAL_TAG = 100028;
    public static final int REDEEM_IT_TAG = 100043;
    public static final int LOCATION_TAG = 100001;
    public static final int NEAREST_LOCATION_TAG = 100031;
    public static final int CATEGORY_TAG = 100002;
    public static final int SEARCH_DEAL_TAG = 100010;
    public static final int DISPLAY_LOOK_UP_ADDRESS_TAG = 100014;
    public static final int LOOK_UP_ADDRESS_TAG = 100013;
    public static final int GET_USER_TAG = 100011;
    public static final int USER_LOGIN_TAG = 100024;
    public static final int GOOGLE_LOGIN_TAG = 100060;
    public static final int GOOGLE_SIGNUP_TAG = 100061;
    public static final int UPDATE_USER_TAG = 100012;
    public static final int UPDATE_USER = 100;
    public static final int GET_BASKET_API_TAG = 100051;
    public static final int GET_BASKET_COUNT_TAG = 100047;
    public static final int DELETE_SINGLE_PRODUCT_BASKET_TAG = 100050;
    public static final int DELETE_ANONYMOUS_BASKET_TAG = 100048;
    public static final int REASSURANCE_TAG = 100041;
    public static final int BASKET_PATCH_TAG = 100052;
    public static final int BASKET_GIFT_POST_TAG = 100082;
    public static final int CREATE_ANYMS_BASKET_TAG = 100046;
    public static final int GET_BASKET_BY_ID_CHECKOUT_TAG = 100055;
    public static final int GET_BASKET_BY_ID_LOGIN = 100053;
    public static final int GET_BASKET_ID_FOR_COUNT_TAG = 100060;
    public static final int MERGER_BASKET_TAG = 100054;
    public static final int MERGER_LINK_BASKET_TAG = 100080;
    public static final int GET_GIFT_FINDER_DEALS_TAG = 100084;
    public static final int GET_CONFIG_GIFTING_DEALS_TAG = 100083;
    public static final int UPDATE_PRODUCT_TAG = 100056;
    public static final int USER_ACCOUNT_STATUS_TAG = 100016;
    public static final int GET_USER_WALLET_TAG = 100057;
    public static final int GET_CLAIM_CREDIT_CONFIRM_TAG = 100059;
    public static final int MY_ORDER_TAG = 100015;
    public static final int MY_ORDER_ENQUIRY = 100017;
    public static final int CS_CLIENT_TOKEN_TAG = 100019;
    public static final int REDEMPTION_TAG = 1000116;
    public static final int ABNADON_UPDATE_EVENT_TAG = 100040;
    public static final int MG_EVENTS = 100096;
    public static final int MG_CLICK = 100093;
    public static final int MG_JWT_TOKEN = 100094;
    public static final int MG_BROWSE_ABANDON = 100095;
    public static final int PROMO_CODE_TAG = 100018;
    public static final int SPLUNK_LOG_TAG = 100083;
    public static final int ADD_DEAL_TO_WISHLIST_TAG = 100069;
    public static final int GET_WISHLIST_ID_WITH_CUST_TOKEN = 10073;
    public static final int MERGE_WISHLIST_TAG = 100070;
    public static final int DEAL_DETAIL_LIST = 100076;
    public static final int DELETE_WISHLISTED_DEAL_TAG = 100067;
    public static final int GET_WISHLIST_BY_ID = 100064;
    public static final int GET_USER_BASKET = 100081;
    public static final int GET_APPLINK_BASKET_BY_ID = 100079;
    public static final int CLEAR_WISHLIST_TAG = 100071;
    public static final int GET_WISHLIST_ID_WITH_WISHLIST_DATA = 100068;
    public static final int WISHLIST_PAYMENT_TAG = 100074;
    public static final int MERGE_WISHLIST_TAG_AFTER_LOGIN = 100075;
    public static final int MERGE_OTHER_WISHLIST_TAG_AFTER_LOGIN = 100077;
    public static final int GET_LIVEDEALS_TAG = 100066;
    public static final int GET_TILES_TAG = 100120;
    public static final int UPDATE_TILE_VIEW_DEALS_TAG = 100077;
    public static final int GET_RECENT_DEALS_TAG = 100078;
    public static final int SUBSCRIBE_EMAIL_TAG = 100063;
    public static final int CREATE_WISHLIST_TAG = 100065;
    public static final int PAYMENT_CLIENT_TOKEN_TAG = 100022;
    public static final int PAY_PAYPAL_TAG = 100023;
    public static final int USER_REGISTRATION_TAG = 100105;
    public static final int MY_WOWCHER_TAG = 100026;
    public static final int FORCE_UPGRADE_TAG = 100027;
    public static final int PURCHASE_VIEW_TAG = 100097;
    public static final int SEND_FCM_TOKEN = 100090;
    public static final int DELETE_FCM_TOKEN = 100091;
    public static final int PATCH_FCM_TOKEN = 100092;
    public static final int SPONSORED_SEARCH_IMPRESSION_TAG = 100061;
    public static final int SPONSORED_SEARCH_CUSTOMER_TAG = 100062;
    /**
     * A key name, not a value; the value paired with it is stored per mode in
     * ADOBE_TARGET_PROPERTY_KEY_VALUE by the static block.
     */
    public static final String ADOBE_TARGET_PROPERTY_KEY = "target.propertyToken";
    public static final String CORDIAL_ACCOUNT_KEY = "cordial-account-key-placeholder";
    public static final String CORDIAL_CHANNEL_KEY = "cordial-channel-key-placeholder";
    /**
     * Starts null and takes a KeysManager value in each branch of the static block. With WOWCHER
     * at 1, each branch calls its Wow accessor, for example adobeEnvironmentIdWowLive in PROD and
     * adobeEnvironmentIdWowDebug in DEV and DEV-LOCAL.
     */
    public static String ADOBE_ENVIRONMENT_FILE_ID = null;


    public static final int USER_ACCOUNT_STATUS_LOGIN_TAG = 100029;
    public static final int USER_ACCOUNT_STATUS_REGISTER_TAG = 100030;
    public static final int DELETE_NOTIFICATION = 1000116;
    public static final int GET_NOTIFICATION_LIST = 1000115;
    public static final int CLICK_NOTIFICATION = 1000118;
    public static final int CREATE_GIFT = 100078;
    public static final int GIFTING_UPSELL_DEALS = 1000136;
    public static final int PUT_VALIDATE_VOUCHERS = 100128;
    public static final int FIRST_CHECKOUT_VVE = 1000134;
    public static final int POST_USER_LOCATION = 100129;
    public static final int SEARCH_PUSH_TAG = 100046;
    public static final int SEARCH_SUGGESTION_TAG = 1000125;
    public static final int STATIC_API_TAG = 1000112;
    public static final String SEARCHED_TEXT = "searchedText";
    public static final int GET_CLAIM_CREDIT_TAG = 100058;
    public static final int EMAIL_ORDER_TAG = 1000109;
    public static final int VIP_STATUS_TAG = 1000110;
    public static final int CREATE_RETURN_ORDER_TAG = 1000112;
    public static final int GET_EARLY_BIRD_DEAL_TAG = 1000111;
    public static final int GET_EARLY_BIRD_TILES_TAG = 1000113;
    public static final int PMV_REFUND_REASONS_TAG = 1000113;
    public static final int EVER_GREEN_TAG = 1000114;
    public static final int PMV_REFUND_TAG = 1000114;
    public static final int PAYMENT_ADDON_BT = 1000107;
    public static final int PAYMENT_ADDON_CS = 1000108;
    public static final int GPAY_CLIENT_TOKEN_TAG = 100058, GPAY_CLIENT_TOKEN_EXPRESS_CHECKOUT_TAG = 1000582;
    public static final int COMPLEMENTARY_DEALS_TAG = 1000106;
    public static final int REDEMPTION_COMPLEMENTARY_DEALS_TAG = 1000115;
    public static final int REDEMPTION_CLICK_AND_COLLECT_PARCEL_SHOP_TAG = 1000150;
    public static final int GET_BUY_AGAIN_DEALS_TAG = 100126;
    public static final int GET_CATEGORY_PROMOCODE_TAG = 1000123;
    public static final int DEAL_REVIEWS = 1000138;
    public static final int GET_SUBCATEGORY_PROMOCODE_TAG = 1000124;
    public static final int GET_RAF_STATUS = 1000120;
    public static final int PUT_RAF_LINK_SHARE = 1000121;
    public static final int PUT_RAF_LINK_OPEN = 1000122;
    public static final int GET_RAF_LINK_CREATE = 1000127;
    public static final int USER_AUTO_LOGIN_TAG = 1000137;
    public static final int VIP_SUBSCRPITION_RENEWAL_CANCEL_TAG = 1000133;
    public static final int VIP_SUBSCRPITION_TAG = 1000132;
    /**
     * Brand selectors, read by the conditions below as 1 == WOWCHER and 1 == FIVE_PM, so the value
     * 1 marks the active brand. With WOWCHER at 1, every such test takes its Wow branch, and each
     * test of the form 1 != WOWCHER && 1 != FIVE_PM is false and takes its second option. Setting
     * WOWCHER to 2 here instead would make that test 1 != 2 && 1 != 3, which is true, and select
     * the LS options. The fields are not final, but every condition runs during class
     * initialization, so a later assignment changes none of the derived values.
     */
    public static int WOWCHER = 1;
    public static int TTD = 2;
    public static int FIVE_PM = 3;
    public static String BRAND_WOWCHER = "wowcher";
    public static String BRAND_LS = "living-social";
    public static String BRAND_FIVE_PM = "wowcher";
    public static final int REQUEST_CODE_UPDATE_VOUCHER = 1121;
    /**
     * Matches the HTTP status code 401, Unauthorized.
     */
    public static final int RESPONSE_CODE_AUTH_ERROR = 401;

    //Basket flow codes
    public static final int BASKET_FLOW_AFTER_LOGIN = 1001;
    public static final int BASKET_FLOW_AFTER_REGISTRATION = 1002;
    public static final int BASKET_FLOW_PROD_ADD_UPDATE = 1003;
    public static final int BASKET_COUNT_UPDATE = 1004;
    public static final int BASKET_FLOW_PROD_QTY_UPDATE = 1005;
    public static final int BASKET_FLOW_PROD_DELETE = 1006;
    public static final int BASKET_VIEW_DEEPLINK = 1007;
    public static final int BASKET_FLOW_PROD_DElIVERY_OPTIONS_UPDATE = 1008;


    //Login Screen Response code
    public static final int RESPONSE_CODE_REGISTRATION = 1101;
    public static final int RESPONSE_CODE_LOGINBACK = 1102;
    public static final int RESPONSE_CODE_YOURORDER_SUCCESS = 1103;
    public static final int RESPONSE_CODE_YOURORDER_BACK = 1104;
    public static final int RESPONSE_CODE_SUBSCRIPTION = 1105;
    public static final int RESPONSE_CODE_LOGINMYWOWCHERS = 1107;
    public static final int RESPONSE_CODE_LOCATIONSERVICES = 1108;
    public static final int RESPONSE_CODE_LOCATIONSERVICES_PARCELSHOP = 110812;
    public static final int RESPONSE_CODE_EMPTY_BASKET = 1109;
    public static final int RESPONSE_CODE_EMPTY_BASKET_BACK = 1110;
    public static final int RESPONSE_CODE_LOGINSUCCESS = 1111;
    public static final int RC_GET_TOKEN = 1112;
    public static final int RESPONSE_CODE_RAFREGISTERSUCCESS = 2222;
    public static final int RESPONSE_CODE_UPDATE_VOUCHER = 1120;

    //EMpty Basket Response code
    public static final int REQUEST_CODE_EMPTYBASKET = 1002;

    public static final int REQUEST_CODE_TODAYSDEALDETAIL = 1001;

    //WALLET Request Code
    public static final int REQUEST_CODE_WAlLET = 1003;

    //Change address request code
    public static final int REQUEST_CODE_CHANGE_ADDRESS = 1008;
    public static final int REQUEST_CODE_PROFILE_PAGE = 1201;
    public static final int REQUEST_CODE_NOTIFICATION_PAGE = 1202;

    public static final int RESPONSE_CODE_CHANGE_ADDRESS = 1113;

    public static final int RC_GOOGLE_ONE_TAP_TOKEN = 1114;

    //Klarna request codes
    public static final int REQUEST_CODE_KN_CREATE_SESSION = 1115;
    public static final int REQUEST_CODE_KN_UPDATE_SESSION = 1116;
    public static final int REQUEST_CODE_KN_CONSENT = 1117;
    public static final int REQUEST_CODE_KN_PAY = 1119;
    //Klarna VVE
    public static final int REQUEST_CODE_KN_VIP_CREATE_SESSION = 1121;
    public static final int REQUEST_CODE_KN_VIP_UPDATE_SESSION = 1120;

    public static final int REQUESTCODE_WISHLIST_LOGIN = 1072;

    /**
     * Both values end in .txt whatever XML_FILE in their names suggests. LOCATION_XML_FILE further
     * down is the one file name in the class that the static block changes per mode.
     */
    public static final String SPECIAL_PAGE_MENU_LIST_XML_FILE = "special_page_list.txt";
    public static final String CATEGORIES_LIST_XML_FILE = "categories_list.txt";
    public static final String IS_FROM_ORDER_ENQUIRY = "is_from_order_enquiry";
    public static final String START_FRAGMENT = "start_fragment";
    public static final String START_FRAGMENT_COMP_DEAL = "start_fragment_comp_deals";
    public static final String KEY_SELECTED_DEAL_ID = "dealId";
    public static final String DEEPLINK = "Deep Link";
    public static final String YOURORDER_TERMS = "I agree to the E-commerce Terms & Conditions";
    public static final String YOUR_ORDER_APP_BACKGROUND = "your_order_app_background";
    public static final String APP_BACKGROUND_START_TIME = "app_background_start_timestamp";
    public static final String PARCEL_SHOP_PICKED_LOCATION = "parcel_shop_picked_location";
    public static final String PARCEL_SHOP_PICK_REQUEST_KEY = "parcel_shop_pick_request_key";

    /**
     * Each label appears word for word inside the consent sentence below. A wording change to one
     * must be matched in the other for the label to still occur in that sentence.
     */
    public static final String LINK_KEY_FB_PRIVACYPOLICY = "Privacy & Cookies Policy";
    public static final String LINK_KEY_FB_TERMSOFUSE = "Terms of Use";
    public static final String DAILYEMAIL_TERMS_FACEBOOK_WITH_UNSUBSCRIBE = "By signing up with Facebook, you agree to receive daily emails featuring local service, shopping and travel offers and you agree to our Terms of Use and Privacy & Cookies Policy. You can change your preferences and unsubscribe at any time. Our Welcome email includes a link to immediately opt out of any marketing emails.";

    //subscription response string
    public static final String MSGVALIDEMAIL = "Please enter a valid email address.";
    public static final String MSGGENERAL = "Sorry, there was a problem with subscription.";
    public static final String MSGCONGRATULATIONS_ALREADY_SUBSCRIBED = "You are already subscribed!";
    public static final String MSGCONGRATULATIONS_SUBSCRIBE = "Congratulations! You have been subscribed successfully.";
    public static final String MSGCONGRATULATIONS = "Congratulations! You have successfully been registered for Wowcher.";


    //Location response string
    public static final String MSGVALIDLOCATION = "Please select a valid location.";

    public static final String PASSWORD_CHANGED = "password_changed";

    //Service request and response values
    public static final String SERVICE_METHOD_TYPE = "POST";
    public static final String SERVICE_RESPONSE_FAILURE = "FAILURE";
    public static final String SERVICE_RESPONSE_SUCCESS = "SUCCESS";
    /**
     * Holds the same text as SERVICE_RESPONSE_SUCCESS, so a value compared against either name
     * matches the same string.
     */
    public static final String SERVICE_RESPONSE_SUCESS = "SUCCESS";

    //Font asset paths
    public static final String FONT_PATH_BOLD = "font/OpenSans-Bold.ttf";
    public static final String FONT_PATH_BOLDITALIC = "font/OpenSans-BoldItalic.ttf";
    public static final String FONT_PATH_ITALIC = "font/OpenSans-Italic.ttf";
    public static final String FONT_PATH_REGULAR = "font/open-sans.regular.ttf";
    public static final String FONT_PATH_SEMIBOLD = "font/OpenSans-Semibold.ttf";

    //Custom analytics events and parameters
    public static final String CUSTOMEVENT_ADD_WISHLIST = "add_to_wishlist";
    public static final String CUSTOMEVENT_CLEARALL_WISHLIST = "clear_wishlist";
    public static final String CUSTOMEVENT_DELETE_WISHLIST = "delete_from_wishlist";
    public static final String CUSTOMEVENT_REMOVE_FROM_CART = "remove_from_cart";
    public static final String CUSTOMEVENT_VIEW_WISHLIST = "view_wishlist";
    public static final String CUSTOM_PARAMS_BRAND = "brand";
    public static final String CUSTOM_PARAMS_LOCATION = "location";
    public static final String CUSTOM_PARAMS_SHIPPING = "shipping";
    public static final String CUSTOM_PARAMS_TITLE = "title_params";
    public static final String CUSTOM_PARAMS_TOP3DEALS = "top3Deals";
    public static final String CUSTOM_PARAMS_USER_EMAIL = "userEmail";

    //Attribution link parameter keys
    public static final String KEY_AF_AD_CAMPAIGN = "c";
    public static final String KEY_AF_AD_NAME = "af_ad";
    public static final String KEY_AF_AD_PARTNER = "pid";
    public static final String KEY_AF_AD_SET_NAME = "af_adset";
    public static final String KEY_AF_CHANNEL = "af_channel";
    public static final String KEY_AF_MEDIA_SOURCE = "media_source";
    public static final String KEY_BRANCH_AD_NAME = "ad_name";
    public static final String KEY_BRANCH_AD_PARTNER = "3p";
    public static final String KEY_BRANCH_AD_SET_NAME = "ad_set_name";
    public static final String KEY_BRANCH_CAMPAIGN = "campaign";
    public static final String KEY_BRANCH_CHANNEL = "channel";
    public static final String KEY_BRANCH_CLICKED_BRANCH_LINK = "+clicked_branch_link";
    public static final String KEY_BRANCH_FEATURE = "feature";
    public static final String KEY_BRANCH_ITO = "ito";
    public static final String KEY_BRANCH_KEYWORD = "keyword";
    public static final String KEY_BRANCH_SECONDARY_PUBLISHER = "secondary_publisher";
    public static final String KEY_BRANCH_TAGS = "tags";

    //FRIA link parameter keys
    public static final String FRIA_DEAL_ID_KEY = "dealid";
    public static final String FRIA_EMAIL_KEY = "userid";
    public static final String FRIA_ORDER_ID_KEY = "orderid";
    public static final String FRIA_TOKEN_KEY = "_xx_";

    /**
     * Site roots without a trailing slash, one of which the static block copies into
     * WOWCHER_BASE_URL. PROD and PROD-GR get the PROD root, DEV the DEV root and NXT the NXT root;
     * DEV-LOCAL replaces it with the shop.server value itself.
     */
    public static final String WOWCHER_PROD_BASE_URL = "https://www.shop.example";
    public static final String WOWCHER_DEV_BASE_URL = "https://www01.dev-shop.example";
    public static final String WOWCHER_NXT_BASE_URL = "https://www01.nxt-shop.example";
    public static final String WOWCHER_EMAIL_HELP = "help@support.example";
    public static final String WOWCHER_WHATSAPP = "447700900000";

    /**
     * Directory names, some with spaces in the text, as in search images; any path built from them
     * keeps those spaces.
     */
    public static final String DIRECTORY = "wowcher";
    public static final String MY_WOWCHER_DIRECTORY = "my_wowcher";
    /**
     * Package-private like the directory names after it, so it is readable only from classes in
     * this package. Unlike WOWCHER_PROD_BASE_URL, it ends with a slash.
     */
    static final String URL_WOWCHER_HTTPS = "https://www.shop.example/";
    static final String IMAGE_DIRECTORY = "images";
    static final String PDF_DIRECTORY = "pdf";
    static final String SEARCH_IMAGE_DIRECTORY = "search images";
    static final String TRAVEL_IMAGE_DIRECTORY = "travel images";
    static final String SHOPPING_IMAGE_DIRECTORY = "shopping images";
    //########authentication vriables#########
    static final public String STRING_API_AUTH_TOKEN = "apiAuthToken";
    static final public String STRING_PASSWORD_RESET = "password_reset_token";

    //Cancel Response string
    public static final String EXITCODESTRING = "exit";
    public static final String PREF_BUY_AGAIN_DEALS_IE = "buy_again_deals_ie";
    public static final String PREF_BUY_AGAIN_DEALS = "buy_again_deals";
    public static final String PREF_PASSWORD_RESET_TOKEN = "passwordResetToken";
    public static final String PREF_PASSWORD_RESET_PURCHASE_COUNT = "password_reset_purchase_count";
    public static final String PREF_TARGET_DYNAMIC_COOKIES = "PREF_TARGET_DYNAMIC_COOKIES";
    public static final String PREF_DYNAMIC_COOKIES = "PREF_DYNAMIC_COOKIES";
    /**
     * Opens a query string with a question mark, for a URL that has none yet.
     * URL_RECOMMENDATION_DEALS and URL_NEW_PRODUCTS_DEALS already carry a query and end in &page=
     * instead.
     */
    public static String PAGE_STRING = "?page=";
    /**
     * Only a starting value, since each mode branch of the static block overwrites it. DEV and
     * DEV-LOCAL set locations_debug.txt, NXT locations_nxt.txt, PROD-GR locations_gre.txt and PROD
     * locations_prod.txt. It is not final so that the block can assign it.
     */
    static String LOCATION_XML_FILE = "locations.txt";
    public static String CLICK_AND_COLLECT_MSG_FOR_MY_WOWCHERS = "";
    public static String RECOMMENDED_DEALS_TOKEN = "th1515adumMyt0k3n";
    public static String COMPLEMENTARY_DEALS_REDEMPTION_DATA = "additionalCompDeal";
    public static String HOWWORKS_KEY = "aboutus.html";// Variable used to define about us html page key
    /**
     * These keys hold bare .html file names with no host or path. The IE variants are separate
     * names, as privacypolicy-ie.html is beside privacypolicy.html.
     */
    public static String PRIVACYPOLICY_KEY = "privacypolicy.html";
    public static String TERMSOFUSE_KEY = "mobile-termsofuse.html";
    public static String MOBILEECOMMERCE_KEY = "mobile-e-commerceterms.html";
    public static String MOBILEECOMMERCE_IE_KEY = "e-commerceterms.html";
    public static String WALLETTERMS_KEY = "wallet-credit-more-info.html";
    public static String WALLETTERMSOFUSE_KEY = "wallettermsofuse.html";
    public static String VIP_TERMSOFUSE_KEY = "vip-terms-and-conditions.html";
    public static String PRIVACYPOLICY_KEY_IE = "privacypolicy-ie.html";// iE privacypolicy webpage key
    public static String ADMINFEE_LINK = "admin-fee.html";
    public static String LSIE_ADMINFEE_LINK = "admin-fee-ie.html";
    public static String MARKETING_DEFINATION_URL = "marketingdefinitions.html";
    /**
     * All five start null. setupLiveAgentKeys fills ORGANIZATION_ID, BUTTON_ID, DEPLOYMENT_ID and
     * POD_ID, and setGoogleKeys fills GOOGLE_SIGN_IN_ID. Both helpers are called near the end of
     * the static block, so these fields hold values only once the class has finished initializing.
     */
    public static String ORGANIZATION_ID = null;
    public static String BUTTON_ID = null;
    public static String DEPLOYMENT_ID = null;
    public static String POD_ID = null;
    public static String GOOGLE_SIGN_IN_ID = null;

    public static final String PREF_SESSION_ID = "sessionId";
    public static final String PREF_KP_SESSION_ID = "kpSessionId";
    public static final String PREF_KP_CLIENT_TOKEN = "kpClientToken";
    public static final String PREF_KP_TIMESTAMP = "kpTimestamp";
    public static final String PREF_USER_TICKED_VIP = "userTickedVipPrefs";
    public static final String PREF_USER_FULL_NAME = "userFullName";
    public static final String PREF_DEAL_DETAIL = "dealDetailPref";

    /**
     * Starts null. DEV, DEV-LOCAL and NXT take the same Nxt target accessor for the brand, PROD
     * takes the Live one, and the PROD-GR branch does not assign it.
     */
    public static String ADOBE_TARGET_PROPERTY_KEY_VALUE = null;

    public static final String PREF_FIREBASE_APP_INSTANCE_ID = "PREF_FIREBASE_APP_INSTANCE_ID";

    /**
     * Keys come in GBP and EURO pairs with the same stem, one for each currency, covering the
     * basket id, wishlist id, recent deals and buy-again deals.
     */
    public static final String PREF_BASKET_ID_GBP = "basketIdPreferencesGbp";
    public static final String PREF_WISHLIST_ID_GBP = "wishlistIdPreferencesGbp";
    public static final String PREF_RECENT_DEAL_LIST_GBP = "recentDealsListPreferencesGbp";
    public static final String PREF_BUY_AGAIN_DEAL_LIST_GBP = "buyAgainDealsListPreferencesGbp";
    public static final String PREF_USER_DETAILS_ADDRESS_REDEMPTION = "userDetailsAddressRedemptionPrefs";
    public static final String PREF_USER_DETAILS_DATA_REDEMPTION = "userDetailsDataRedemptionPrefs";
    public static final String PREF_BASKET_ID_EURO = "basketIdPreferencesEuro";
    public static final String PREF_WISHLIST_ID_EURO = "wishlistIdPreferencesEuro";
    public static final String PREF_RECENT_DEAL_LIST_EURO = "recentDealsListPreferencesEuro";
    public static final String PREF_BUY_AGAIN_DEAL_LIST_EURO = "buyAgainDealsListPreferencesEuro";
    public static final String PREF_RECENT_SEARCH_LIST = "recentSearchListPreferences";
    public static final String PREF_UPDATED_RECENT_SEARCH_LIST = "recentSearchListPreferencesUpdated";

    public static final String PREF_ADMIN_FEE_STRUCTURE = "PREF_ADMIN_FEE_STRUCTURE";
    public static final String PREF_EXPRESS_CHECKOUT_REGISTER_PASSWORD_LESS = "PREF_EXPRESS_CHECKOUT_REGISTER_PASSWORD_LESS";
    public static final String PREF_FRIA_DEAL_ID = "PREF_FRIA_DEAL_ID";
    public static final String PREF_FRIA_EMAIL = "PREF_FRIA_EMAIL";
    public static final String PREF_FRIA_ORDER_ID = "PREF_FRIA_ORDER_ID";
    public static final String PREF_FRIA_TOKEN = "PREF_FRIA_TOKEN";
    public static final String PREF_GEOLOCATION_DISTANCE = "PREF_GEOLOCATION_DISTANCE";
    public static final String PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE = "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE";
    public static final String PREF_LAST_SELECTED_CATEGORY_TIMER_NAME = "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME";
    public static final String PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE = "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE";
    public static final String PREF_LIGHTBOX_DELAY = "PREF_LIGHTBOX_DELAY";
    public static final String PREF_LIGHTBOX_DESIGN = "PREF_LIGHTBOX_DESIGN";
    public static final String PREF_LOCATION_PRIMER_ALLOW_CLICK_DENIED_PERMANENTLY = "location_primer_allow_click_denied_permanently";
    public static final String PREF_LOCATION_PRIMER_LATITUDE = "location_primer_latitude";
    public static final String PREF_LOCATION_PRIMER_LONGITUDE = "location_primer_longitude";
    public static final String PREF_LOCATION_PRIMER_SESSION_COUNT = "location_primer_session_count";
    public static final String PREF_LOCATION_PRIMER_SHOWN_THIS_SESSION = "location_primer_shown_these_session";
    public static final String PREF_LOCATION_PRIMER_TIMESTAMP = "location_primer_timestamp";
    public static final String PREF_LOCATION_TRACKING = "PREF_LOCATION_TRACKING";
    public static final String PREF_MANUAL_LOCATION_CHANGE = "PREF_MANUAL_LOCATION_CHANGE";
    public static final String PREF_POPULAR_CATEGORIES_CONFIG = "PREF_POPULAR_CATEGORIES_CONFIG";
    public static final String PREF_PUSH_ENABLED = "push_enabled";
    public static final String PREF_PUSH_PRIMER_TIMESTAMP = "push_primer_timestamp";
    public static final String PREF_PUSH_PROMPT_DATE = "push_prompt_date";
    public static final String PREF_PUSH_SHOWN_INITIALLY = "push_primer_shown_initially";
    public static final String PREF_REFER_FRIEND_30_DAYS_EXPIRY = "PREF_REFER_FRIEND_30_DAYS_EXPIRY";
    public static final String PREF_REFER_FRIEND_REFERRAL_CODE = "PREF_REFER_FRIEND_REFERRAL_CODE";
    public static final String PREF_REFER_FRIEND_WELCOME_POPUP_SHOW = "PREF_REFER_FRIEND_WELCOME_POPUP_SHOW";
    public static final String PREF_TTD_BANNER_SESSION_COUNT = "PREF_TTD_BANNER_SESSION_COUNT";
    public static final String PREF_VIP_HUB_CONFIG_CURRENT = "PREF_VIP_HUB_CONFIG_CURRENT";
    public static final String PREF_VIP_HUB_CONFIG_UPDATED = "PREF_VIP_HUB_CONFIG_UPDATED";
    public static final String PREF_VIP_SUBS_CONFIG = "PREF_VIP_SUBS_CONFIG";

    //Unbxd variables
    public static String PREF_UNBXD_ANONYMOUS_USER_ID = "UNBXD_ANONYMOUS_USER_ID";
    public static String PREF_UNBXD_VISITOR_ID = "UNBXD_VISITOR_ID";
    public static String PREF_UNBXD_VISITOR_EXPIRY = "UNBXD_VISITOR_EXPIRY";
    public static String PREF_UNBXD_CONFIG_UK = "PREF_UNBXD_CONFIG_UK";
    public static String PREF_UNBXD_CONFIG_IE = "PREF_UNBXD_CONFIG_IE";
    public static String PREF_TOP_SEARCHES = "TOP_SEARCHES";

    public static final String PREF_IS_VIP_USER = "isVipUserPrefs";//True for if user has vip benefit

    public static String API_AUTH_TOKEN_EXPIRY = "Expires";
    public static String API_AUTH_ERROR_401 = "authError401";

    /**
     * These start null, and the static block assigns most of them; any it does not assign stay
     * null. Most of the paths it assigns start with a slash. Every value the branches give
     * URL_WOWCHER ends in /v1 with no slash after it.
     */
    public static String URL_DEALS = null;
    public static String URL_PRODUCT_DETAIL = null;
    public static String URL_PRODUCT_LISTING = null;
    public static String URL_NATIONAL_DEALS = null;
    public static String URL_LOCATION = null;
    public static String URL_CYBERSOURCE = null;
    public static String URL_SEARCH = null;
    public static String URL_ABANDON_UPDATE = null;
    public static String URL_ABANDON_EVENT = null;
    public static String URL_LOGIN = null;
    public static String URL_LOGIN_GOOGLE = null;
    public static String URL_SIGNUP_GOOGLE = null;
    public static String URL_CATEGORY_LISTING = null;
    public static String URL_USER_ACCOUNT_STATUS = null;
    public static String URL_PROMO_CODE = null;
    public static String URL_WOWCHER_PAYMENT_BASE = null;
    public static String URL_CYBER_SOURCE_TOKEN = null;
    public static String URL_REASSURANCE = null;
    public static String URL_PAYPAL = null;
    public static String URL_KLARNA = null;
    public static String URL_KLARNA_SESSION = null;
    public static String URL_KLARNA_PAY = null;
    /**
     * Token key names placed among the URL fields. URL_FCM_TOKEN itself is later given the same
     * value as URL_CUSTOMER_TRACKING_EVENT.
     */
    public static String URL_FCM_TOKEN = null;
    public static String FCM_Token_Key = "FCM_Token";
    public static String GAID_Token_Key = "GAID_Token";
    public static String MCID_Token_Key = "MCID_Token";
    public static String URL_ABANDON = null;
    public static String URL_PAYMENT_ADDON_BT = null;
    public static String URL_PAYMENT_ADDON_CS = null;
    public static String URL_EMAIL_ORDER = null;
    public static String URL_VIP_STATUS = null;
    public static String URL_EVERGREEN = null;
    public static String URL_EARLY_BIRD_DEAL = null;
    public static String URL_CATEGORY_PROMOCODE = null;
    public static String URL_SUBCATEGORY_PROMOCODE = null;
    public static String URL_TILES_BASE = null;
    public static String URL_TILES = null;
    public static String URL_BASKET = null;
    public static String URL_WISHLIST = null;
    public static String URL_GIFT = null;
    public static String URL_CREATE_RETURN_ORDER = null;
    public static String URL_CHECKOUT = null;
    public static String URL_ADMINFREE = null;
    public static String URL_CHECKOUT_SECURE_WOWCHER = null;
    public static String URL_SPONSORED_SEARCH_IMPRESSION = null;
    public static String URL_SPONSORED_SEARCH_CUSTOMER = null;
    public static String URL_EXPRESS_BUY_TOKEN = null;
    /**
     * Set in every branch from the KeysManager accessor pair for that mode, Debug, NXT, Green or
     * Live; DEV-LOCAL keeps the Debug pair.
     */
    public static String CYBER_NAME = null;
    public static String CYBER_PASSWORD = null;
    /**
     * TEST in every branch except PROD, where it is PRODUCTION.
     */
    public static String ENVIRONMENT = null;
    /**
     * Only the PROD branch reads this from KeysManager, choosing the Wow accessor while WOWCHER is
     * 1; the other branches give it a fixed value.
     */
    public static String GOOGLE_MERCHANT_ID = null;
    public static String URL_NOTIFICATION_LIST = null;
    public static String URL_NOTIFICATION_DELETE = null;
    public static String URL_NOTIFICATION_CLEAR_ALL = null;
    public static String URL_NOTIFICATION_CLICK = null;
    public static String URL_RAF_STATUS = null;
    public static String URL_RAF_LINK_SHARE = null;
    public static String URL_RAF_LINK_OPEN = null;
    public static String URL_RAF_LINK_CREATE = null;
    public static String URL_BUY_AGAIN = null;
    public static String URL_VALIDATE_VOUCHERS = null;
    public static String URL_USER_LOCATION = null;
    public static String URL_USER_AUTO_LOGIN = null;

    public static String URL_GET_MY_WOWCHERS = null;
    public static String URL_GET_MY_WOWCHERS_GIFTING_UPSELL = null;

    /**
     * Computed by a field initializer, which runs after WOWCHER and FIVE_PM get their values
     * above. 1 != 1 is false, so the Wow accessor is used. KeysManager sits in this package, since
     * no import names it, and is called while the class initializes. An exception there ends
     * initialization with ExceptionInInitializerError, and later uses of Constants fail with
     * NoClassDefFoundError.
     */
    public static final String CONSUMER_KEY = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().consumerKeyTwitterLS() : KeysManager.getInstance().consumerKeyTwitterWow();
    public static final String CONSUMER_SECRET = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().consumerSecretTwitterLS() : KeysManager.getInstance().consumerSecretTwitterWow();
    /**
     * Both callback addresses take the second option while WOWCHER is 1. CALLBACK_URL_2 differs
     * from CALLBACK_URL only in using https instead of http.
     */
    public static final String CALLBACK_URL = 1 != WOWCHER && 1 != FIVE_PM ? "http://mobile.twitter.com/sampleevents" : "http://mobile.twitter.com/sampleshop";
    public static final String CALLBACK_URL_2 = 1 != WOWCHER && 1 != FIVE_PM ? "https://mobile.twitter.com/sampleevents" : "https://mobile.twitter.com/sampleshop";
    /**
     * Read from KeysManager without regard to mode or brand.
     */
    public static final String ADDRESS_LOOK_UP_API_KEY = KeysManager.getInstance().addressLookupKey();

    /**
     * Null until the static block runs. The mode branch sets WOWCHER_BASE_URL, URL_WOWCHER,
     * URL_WISHLIST_BASE and URL_CUSTOMER_TRACKING_EVENT. The shared part of the block then reads
     * the last two to build URL_WISHLIST, URL_ABANDON and URL_FCM_TOKEN.
     */
    public static String WOWCHER_BASE_URL = null;
    public static String URL_WOWCHER = null;
    private static String URL_STATIC_PAGE_WOWCHER = null;
    /**
     * Private. Inside this class it is read only to build URL_CHECKOUT_SECURE_WOWCHER, and every
     * value a branch gives it ends with a slash, down to the /secure/ path used in DEV-LOCAL.
     */
    private static String URL_STATIC_PAGE_SECURE_WOWCHER = null;
    public static String URL_STATIC_PAGE_URL = null;
    public static String URL_WISHLIST_BASE = null;
    public static String URL_CUSTOMER_TRACKING_EVENT = null;
    public static String URL_GIFT_BASE = null;

    /**
     * API hosts ending in /v1 without a trailing slash; each branch copies one of them into
     * URL_WOWCHER.
     */
    private static final String URL_PROD_WOWCHER_HTTPS = "https://public-api.shop.example/v1";
    private static final String URL_GRE_WOWCHER_HTTPS = "https://public-api-gr.shop.example/v1";
    private static final String URL_NXT_WOWCHER_HTTPS = "https://public-api01.nxt-shop.example/v1";
    private static final String URL_DEV_WOWCHER_HTTPS = "https://public-api01.dev-shop.example/v1";
    private static final String URL_INT_WOWCHER_HTTPS = "https://public-api.int-shop.example/v1";

    /**
     * Wish-list hosts also end in /v1, and the block appends /wishlist to whichever one the branch
     * chose.
     */
    private static final String URL_PROD_WISHLIST_HTTPS = "https://wish-list.shop.example/v1";
    private static final String URL_NXT_WISHLIST_HTTPS = "https://wish-list01.nxt-shop.example/v1";
    private static final String URL_DEV_WISHLIST_HTTPS = "https://wish-list01.dev-shop.example/v1";

    private static final String URL_PROD_STATIC_PAGE_WOWCHER_HTTPS = "https://www.shop.example/";
    private static final String URL_GRE_STATIC_PAGE_WOWCHER_HTTPS = "https://public-api-gr.shop.example/v1";
    private static final String URL_NXT_STATIC_PAGE_WOWCHER_HTTPS = "https://www.shop.example/";
    private static final String URL_INT_STATIC_PAGE_WOWCHER_HTTPS = "https://www.shop.example/";

    private static final String URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure.shop.example/";
    private static final String URL_NXT_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure01.nxt-shop.example/";
    private static final String URL_DEV_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure01.dev-shop.example/";
    private static final String URL_GRE_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure-gr.shop.example/";
    private static final String URL_INT_STATIC_PAGE_SECURE_WOWCHER_HTTP = "https://secure.int-shop.example/";

    /**
     * Tiles hosts carry no version. URL_TILES later adds /tiles/v1, so in DEV-LOCAL it becomes the
     * server value followed by /tiles/v1.
     */
    private static final String URL_PROD_TILES_HTTPS = "https://tiles.shop.example";
    private static final String URL_NXT_TILES_HTTPS = "https://tiles-api01.nxt-shop.example";
    private static final String URL_DEV_TILES_HTTPS = "https://tiles-api01.dev-shop.example";

    /**
     * Customer trigger event hosts ending in /v1. The chosen one ends up in URL_ABANDON and
     * URL_FCM_TOKEN as well as in URL_CUSTOMER_TRACKING_EVENT.
     */
    private static final String URL_PROD_CUSTOMER_TRIGGER_EVENT_HTTPS = "https://customer-trigger-event.shop.example/v1";
    private static final String URL_NXT_CUSTOMER_TRIGGER_EVENT_HTTPS = "https://customer-trigger-event01.nxt-shop.example/v1";
    private static final String URL_DEV_CUSTOMER_TRIGGER_EVENT_HTTPS = "https://customer-trigger-event01.dev-shop.example/v1";

    /**
     * Each branch sets a full address ending in the query force=true, and DEV-LOCAL keeps that
     * path and query on the shop.server value.
     */
    public static String URL_FORCE_UPGRADE = null;
    /** The contact forms' web-to-case endpoint (moved onto the stand-in server in DEV-LOCAL). */
    public static String URL_WEB_TO_CASE = "https://www.salesforce.com/servlet/servlet.WebToCase?encoding=UTF-8";


    /**
     * TRACKING_RSID comes from KeysManager per mode and brand, while TRACKING_SERVER gets the same
     * host name in each of the four branches.
     */
    public static String TRACKING_RSID = null;
    public static String TRACKING_SERVER = null;
    public static String APP_VERSION = null;
    public static String PAYPAL_CONFIG_ENVIRONMENT = null;
    public static String PAYPAL_CONFIG_CLIENT_ID = null;

    /**
     * Runtime state shared through static fields. Without initializers, app_session_count starts
     * at 0, isSplashInProgress at false and wowcherActivityInstance at null, the Java defaults,
     * until other code assigns them.
     */
    public static int app_session_count;
    public static boolean isPushShownOnSubscriptionPage = false;
    public static boolean isPushPrimerCodeExecuted = false;
    public static WowcherActivity wowcherActivityInstance;
    public static boolean isSplashInProgress;

    /**
     * Fixed-pattern formatters built once when the class initializes. In these patterns MM is
     * month and mm is minutes, so the fourth prints time as HH:mm:ss, whatever HHMMss in its name
     * suggests. The pattern dd MMM yyyy prints a short month name in the default locale.
     */
    public static final SimpleDateFormat sdf_ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat sdf_ddMMMyyyy = new SimpleDateFormat("dd MMM yyyy");
    public static final SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat Sdf_ddMMyyyyHHMMss = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * With WOWCHER at 1 the test is false, so this is dublin, matching the sixth field of
     * IE_DEFAULT_VALUE below.
     */
    public static String DEFAULT_IE_LOCATION = 1 != WOWCHER && 1 != FIVE_PM ? "dublin-south" : "dublin";
    public static String DEFAULT_UK_LOCATION = "london";
    /**
     * Seven fields separated by ::. The sixth matches the default location name: london here, and
     * dublin in the IE value chosen while WOWCHER is 1. Both values end with the field NaN.
     */
    public static String UK_DEFAULT_VALUE = "-0.11666::51.5::gb::London::275850::london::NaN";
    public static String IE_DEFAULT_VALUE = 1 != WOWCHER && 1 != FIVE_PM ? "-6.43458::53.2::ie::Dublin South::276602::dublin-south::NaN" : "-7.55028::52.5::ie::Dublin::275859::dublin::NaN";

    public static boolean isLoggedInUserRAFLinkClick = false;

    /**
     * The {ct} segment stays unfilled in the text, and the query ends in page= so that a page
     * number can follow. limit and pageSize are both 40 here, against a pageSize of 25 for new
     * products.
     */
    public static String URL_RECOMMENDATION_DEALS = "recommendations/ct/{ct}?limit=40&pageSize=40&page=";
    public static String URL_NEW_PRODUCTS_DEALS = "new-products?pageSize=25&page=";
    public static String WOWCHER_SHAREDPREF_KEY = "WOWCHER_SHARED_PREFERENSES";

    /**
     * Matches the package of the WowcherActivity imported above, not the package of this class.
     */
    public static String PACKAGENAME = "com.caldetec.wowcher.ui";
    public static int GIFT_FINDER_PAGESIZE = 12;

    /**
     * The one setting, -Dshop.server=http://host:port: set, the mode is DEV-LOCAL and every base URL
     * points at that stand-in server; unset, the live URLs stand.
     */
    static final String SHOP_SERVER = System.getProperty("shop.server", "").replaceAll("/+$", "");
    static String APP_MODE = SHOP_SERVER.isEmpty() ? MODE_LIVE : MODE_DEBUG_LOCAL;

    /**
     * Defaults to 5. The static block sets 1 in DEV, DEV-LOCAL and NXT, and 5 again in PROD-GR and
     * PROD.
     */
    public static long ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN = 5;

    /**
     * Declared without values and set only at the end of the static block, the same way in every
     * mode. While WOWCHER is 1, SHOP becomes Shopping and TRAVEL_CATEGORY becomes travel.
     */
    public static String SHOP;
    public static String SHOPPING_CATEGORY;
    public static String LOCAL;
    public static String TRAVEL;
    public static String VIP_HUB;
    public static String TRAVEL_CATEGORY;
    public static int VIEW_PROGRESS_TAG;
    public static int REFERRAL_AMOUNT;
    public static int REFERRAL_AMOUNT_BANNER;
    public static int MIN_DAYS_FOR_CM_DEAL;
    public static int MAX_DAYS_FOR_CM_DEAL;
    public static boolean IS_BUY_AGAIN_DEALS_AVAILABLE;
    public static boolean IS_RECENTLY_VIEWED_DEALS_AVAILABLE;
    public static boolean IS_FRIA;
    public static boolean IS_FRIA_WEBLOYALTY;
    public static boolean IS_FRIA_COOKIE;

    static {
        // DEV and DEV-LOCAL share this branch, which first sets every DEV value and then lets the
        // nested DEV-LOCAL test override the hosts. Values the nested test leaves alone keep their
        // DEV values in DEV-LOCAL: the CYBER credentials, URL_CYBERSOURCE, URL_CYBER_SOURCE_TOKEN,
        // TRACKING_SERVER and locations_debug.txt.
        if (APP_MODE.equalsIgnoreCase(MODE_DEBUG) || APP_MODE.equalsIgnoreCase(MODE_DEBUG_LOCAL)) {
            URL_WOWCHER = URL_DEV_WOWCHER_HTTPS;
            URL_STATIC_PAGE_WOWCHER = URL_PROD_STATIC_PAGE_WOWCHER_HTTPS;
            URL_STATIC_PAGE_SECURE_WOWCHER = URL_DEV_STATIC_PAGE_SECURE_WOWCHER_HTTP;
            CYBER_NAME = KeysManager.getInstance().cyberNameDebug();
            CYBER_PASSWORD = KeysManager.getInstance().cyberPasswordDebug();
            // A two-way choice, as in PROD-GR, which gives trackingRSIDWowDebug while WOWCHER is
            // 1. The NXT and PROD branches test FIVE_PM separately instead.
            TRACKING_RSID = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().trackingRSIDLSDebug() : KeysManager.getInstance().trackingRSIDWowDebug();
            TRACKING_SERVER = "swa.shop.example";
            URL_CYBERSOURCE = "https://ics2wstest.ic3.com/commerce/1.x/transactionProcessor";
            URL_WOWCHER_PAYMENT_BASE = "https://payment01.dev-shop.example/";
            URL_CYBER_SOURCE_TOKEN = "https://testflex.cybersource.com/cybersource/flex/v1/tokens";
            LOCATION_XML_FILE = "locations_debug.txt";
            ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN = 1;
            URL_FORCE_UPGRADE = "https://ws.nxt-shop.example/version-api/v1/versions/client/android?force=true";
            WOWCHER_BASE_URL = WOWCHER_DEV_BASE_URL;
            URL_WISHLIST_BASE = URL_DEV_WISHLIST_HTTPS;
            URL_TILES_BASE = URL_DEV_TILES_HTTPS;
            URL_CUSTOMER_TRACKING_EVENT = URL_DEV_CUSTOMER_TRIGGER_EVENT_HTTPS;
            ENVIRONMENT = "TEST";
            GOOGLE_MERCHANT_ID = "";
            if (APP_MODE.equalsIgnoreCase(MODE_DEBUG_LOCAL)) {
                // Each host moves onto the stand-in server; its path stays, under a prefix where two would clash.
                URL_WOWCHER = SHOP_SERVER + "/v1";
                URL_STATIC_PAGE_WOWCHER = SHOP_SERVER + "/";
                URL_STATIC_PAGE_SECURE_WOWCHER = SHOP_SERVER + "/secure/";
                // The payment base keeps its trailing slash, so relative payment paths such as
                // bt/addon/ still follow a slash.
                URL_WOWCHER_PAYMENT_BASE = SHOP_SERVER + "/payment/";
                URL_FORCE_UPGRADE = SHOP_SERVER + "/version-api/v1/versions/client/android?force=true";
                // WOWCHER_BASE_URL and URL_TILES_BASE are both the bare server value; URL_TILES
                // later adds /tiles/v1 to it.
                WOWCHER_BASE_URL = SHOP_SERVER;
                URL_WISHLIST_BASE = SHOP_SERVER + "/wish-list/v1";
                URL_TILES_BASE = SHOP_SERVER;
                URL_CUSTOMER_TRACKING_EVENT = SHOP_SERVER + "/customer-trigger-event/v1";
                // URL_WEB_TO_CASE has an initializer above the static block, so it already holds
                // its default by now. This assignment replaces it in DEV-LOCAL only and keeps the
                // servlet path and the encoding=UTF-8 query.
                URL_WEB_TO_CASE = SHOP_SERVER + "/servlet/servlet.WebToCase?encoding=UTF-8";
            }
            // Gives the Wow Debug accessor while WOWCHER is 1; the FIVE_PM and LS options here
            // reuse the NXT accessors.
            if (1 == WOWCHER) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdWowDebug();
            } else if (1 == FIVE_PM) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentId5pmNXT();
            } else {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdLSNXT();
            }

            // DEV and DEV-LOCAL reuse the NXT target property accessors for all three brands.
            if (1 == WOWCHER) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyWowcherNxtKey();
            } else if (1 == FIVE_PM) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetProperty5pmNxtKey();
            } else {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyLsNxtKey();
            }

        } else if (APP_MODE.equalsIgnoreCase(MODE_NXT)) {
            // NXT takes the NXT hosts along with its own KeysManager credentials, tracking id and
            // Adobe ids. It shares the test values of URL_CYBERSOURCE and URL_CYBER_SOURCE_TOKEN
            // with DEV.
            URL_WOWCHER = URL_NXT_WOWCHER_HTTPS;
            URL_STATIC_PAGE_WOWCHER = URL_NXT_STATIC_PAGE_WOWCHER_HTTPS;
            URL_STATIC_PAGE_SECURE_WOWCHER = URL_NXT_STATIC_PAGE_SECURE_WOWCHER_HTTP;
            CYBER_NAME = KeysManager.getInstance().cyberNameNXT();
            CYBER_PASSWORD = KeysManager.getInstance().cyberPasswordNXT();
            // A three-way choice: WOWCHER at 1 wins first, then FIVE_PM at 1, otherwise the LS
            // accessor. With the values shown, the Wow NXT id is used.
            if (1 == WOWCHER) {
                TRACKING_RSID = KeysManager.getInstance().trackingRSIDWowNXT();
            } else if (1 == FIVE_PM) {
                TRACKING_RSID = KeysManager.getInstance().trackingRSID5pmNXT();
            } else {
                TRACKING_RSID = KeysManager.getInstance().trackingRSIDLSNXT();
            }
            TRACKING_SERVER = "swa.shop.example";
            URL_CYBERSOURCE = "https://ics2wstest.ic3.com/commerce/1.x/transactionProcessor";
            URL_WOWCHER_PAYMENT_BASE = "https://payment01.nxt-shop.example/";
            URL_CYBER_SOURCE_TOKEN = "https://testflex.cybersource.com/cybersource/flex/v1/tokens";
            LOCATION_XML_FILE = "locations_nxt.txt";
            ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN = 1;
            URL_FORCE_UPGRADE = "https://ws01.nxt-shop.example/version-api/v1/versions/client/android?force=true";
            WOWCHER_BASE_URL = WOWCHER_NXT_BASE_URL;
            URL_WISHLIST_BASE = URL_NXT_WISHLIST_HTTPS;
            URL_TILES_BASE = URL_NXT_TILES_HTTPS;
            URL_CUSTOMER_TRACKING_EVENT = URL_NXT_CUSTOMER_TRIGGER_EVENT_HTTPS;
            ENVIRONMENT = "TEST";
            GOOGLE_MERCHANT_ID = "";

            if (1 == WOWCHER) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdWowNXT();
            } else if (1 == FIVE_PM) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentId5pmNXT();
            } else {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdLSNXT();
            }

            if (1 == WOWCHER) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyWowcherNxtKey();
            } else if (1 == FIVE_PM) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetProperty5pmNxtKey();
            } else {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyLsNxtKey();
            }

        } else if (APP_MODE.equalsIgnoreCase(MODE_GREEN)) {
            // PROD-GR uses its own API, static page, secure and payment hosts and
            // locations_gre.txt. Its WOWCHER_BASE_URL and URL_FORCE_UPGRADE are the same as in
            // PROD, and ENVIRONMENT stays TEST.
            URL_WOWCHER = URL_GRE_WOWCHER_HTTPS;
            URL_STATIC_PAGE_WOWCHER = URL_GRE_STATIC_PAGE_WOWCHER_HTTPS;
            URL_STATIC_PAGE_SECURE_WOWCHER = URL_GRE_STATIC_PAGE_SECURE_WOWCHER_HTTP;
            CYBER_NAME = KeysManager.getInstance().cyberNameGreen();
            CYBER_PASSWORD = KeysManager.getInstance().cyberPasswordGreen();
            TRACKING_RSID = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().trackingRSIDLSGreen() : KeysManager.getInstance().trackingRSIDWowGreen();
            TRACKING_SERVER = "swa.shop.example";
            URL_CYBERSOURCE = "https://ics2ws.ic3.com/commerce/1.x/transactionProcessor";
            URL_WOWCHER_PAYMENT_BASE = "https://payment-gr.shop.example/";
            URL_CYBER_SOURCE_TOKEN = "https://flex.cybersource.com/cybersource/flex/v1/tokens";
            LOCATION_XML_FILE = "locations_gre.txt";
            ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN = 5;
            URL_FORCE_UPGRADE = "https://ws.shop.example/version-api/v1/versions/client/android?force=true";
            WOWCHER_BASE_URL = WOWCHER_PROD_BASE_URL;
            ENVIRONMENT = "TEST";
            GOOGLE_MERCHANT_ID = "";
            // A two-way choice: the Wow Green id while WOWCHER or FIVE_PM is 1, otherwise the LS
            // Green id.
            ADOBE_ENVIRONMENT_FILE_ID = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().adobeEnvironmentIdLSGreen() : KeysManager.getInstance().adobeEnvironmentIdWowGreen();
        } else if (APP_MODE.equalsIgnoreCase(MODE_LIVE)) {
            // PROD is the mode when shop.server is unset. It is the only branch that sets
            // ENVIRONMENT to PRODUCTION and reads GOOGLE_MERCHANT_ID from KeysManager.
            URL_WOWCHER = URL_PROD_WOWCHER_HTTPS;
            URL_STATIC_PAGE_WOWCHER = URL_PROD_STATIC_PAGE_WOWCHER_HTTPS;
            URL_STATIC_PAGE_SECURE_WOWCHER = URL_PROD_STATIC_PAGE_SECURE_WOWCHER_HTTP;
            CYBER_NAME = KeysManager.getInstance().cyberNameLive();
            CYBER_PASSWORD = KeysManager.getInstance().cyberPasswordLive();
            if (1 == WOWCHER) {
                TRACKING_RSID = KeysManager.getInstance().trackingRSIDWowLive();
            } else if (1 == FIVE_PM) {
                TRACKING_RSID = KeysManager.getInstance().trackingRSID5pmLIVE();
            } else {
                TRACKING_RSID = KeysManager.getInstance().trackingRSIDLSLive();
            }
            TRACKING_SERVER = "swa.shop.example";
            URL_CYBERSOURCE = "https://ics2ws.ic3.com/commerce/1.x/transactionProcessor";
            URL_WOWCHER_PAYMENT_BASE = "https://payment.shop.example/";
            URL_CYBER_SOURCE_TOKEN = "https://flex.cybersource.com/cybersource/flex/v1/tokens";
            LOCATION_XML_FILE = "locations_prod.txt";
            ABAN_CART_MAX_APP_BACKGROUND_DURATION_MIN = 5;
            URL_FORCE_UPGRADE = "https://ws.shop.example/version-api/v1/versions/client/android?force=true";
            WOWCHER_BASE_URL = WOWCHER_PROD_BASE_URL;
            URL_WISHLIST_BASE = URL_PROD_WISHLIST_HTTPS;
            URL_TILES_BASE = URL_PROD_TILES_HTTPS;
            URL_CUSTOMER_TRACKING_EVENT = URL_PROD_CUSTOMER_TRIGGER_EVENT_HTTPS;
            ENVIRONMENT = "PRODUCTION";
            // A two-way choice like the PROD-GR ids, giving the Wow merchant id while WOWCHER or
            // FIVE_PM is 1.
            GOOGLE_MERCHANT_ID = 1 != WOWCHER && 1 != FIVE_PM ? KeysManager.getInstance().googleMerchantIdLSLive() : KeysManager.getInstance().googleMerchantIdWowLive();
            if (1 == WOWCHER) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdWowLive();
            } else if (1 == FIVE_PM) {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentId5pmLive();
            } else {
                ADOBE_ENVIRONMENT_FILE_ID = KeysManager.getInstance().adobeEnvironmentIdLSLive();
            }
            if (1 == WOWCHER) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyWowcherLiveKey();
            } else if (1 == FIVE_PM) {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetProperty5pmLiveKey();
            } else {
                ADOBE_TARGET_PROPERTY_KEY_VALUE = KeysManager.getInstance().targetPropertyLsLiveKey();
            }

        }
        //############Live Agent Chat##################
        setupLiveAgentKeys(APP_MODE);
        // Both helpers get APP_MODE as an argument, run after the mode branch and read the same
        // WOWCHER and FIVE_PM selectors. Each assigns fields the other does not touch, so their
        // relative order does not matter.
        setGoogleKeys(APP_MODE);
        // Fixed paths, the same in every mode, with no host in them, so they stay unchanged
        // whichever branch ran above.
        URL_DEALS = "/deal/";
        URL_PRODUCT_DETAIL = "/product-detail-page-deal";
        URL_PRODUCT_LISTING = "/product-listing-page-deal/";
        URL_NATIONAL_DEALS = "/deal/national-deal";
        URL_SEARCH = "/search/";
        URL_LOCATION = "/location";
        URL_CATEGORY_LISTING = "/navigation/";
        URL_LOGIN = "/login";
        URL_LOGIN_GOOGLE = "/logingoogle";
        URL_SIGNUP_GOOGLE = "/registergoogleuser";
        URL_USER_ACCOUNT_STATUS = "/user/account-status";
        URL_GET_MY_WOWCHERS = "/voucher";
        URL_GET_MY_WOWCHERS_GIFTING_UPSELL = "/gift-upsell-deals";
        URL_STATIC_PAGE_URL = "/staticpage/";
        URL_PROMO_CODE = "/promocode/verify";// cart
        URL_ABANDON_UPDATE = "/basketabandon";
        URL_ABANDON_EVENT = "/basketabandon/event";
        URL_REASSURANCE = "/socialcue/deal/";
        URL_BASKET = "/basket";// basket
        URL_CHECKOUT = "/checkout";
        URL_ADMINFREE = "/admin-fee";
        // Built from the base the branch chose, so it must stay below the branch. In DEV-LOCAL it
        // becomes the server value plus /wish-list/v1/wishlist, and in PROD the PROD wish-list
        // host's /v1 plus /wishlist.
        URL_WISHLIST = URL_WISHLIST_BASE + "/wishlist";
        URL_SPONSORED_SEARCH_IMPRESSION = "/sponsored/impressionAndClick";
        URL_SPONSORED_SEARCH_CUSTOMER = "/sponsored/customer";
        // The secure static page base ends with a slash, so this suffix carries none. It depends on
        // the branch above and must stay after it.
        URL_CHECKOUT_SECURE_WOWCHER = URL_STATIC_PAGE_SECURE_WOWCHER + "checkout/";
        URL_PAYPAL = "https://www.paypal.com/uk/webapps/mpp/paypal-payin3 ";
        URL_KLARNA = "https://www.klarna.com/uk/smoooth/ ";
        // Relative paths with no leading slash, like the addon paths below, while every payment
        // base set above ends with a slash.
        URL_KLARNA_SESSION = "kn/sessions";
        URL_KLARNA_PAY = "kn/pay";
        // A chained assignment: URL_FCM_TOKEN takes URL_CUSTOMER_TRACKING_EVENT and URL_ABANDON
        // takes that same value, so all three end up equal. In DEV-LOCAL that value is the server
        // plus /customer-trigger-event/v1.
        URL_ABANDON = URL_FCM_TOKEN = URL_CUSTOMER_TRACKING_EVENT;
        URL_PAYMENT_ADDON_BT = "bt/addon/";
        URL_PAYMENT_ADDON_CS = "cs/addon/";
        URL_EMAIL_ORDER = "/email-order/";
        URL_VIP_STATUS = "/update-vip-status";
        URL_EVERGREEN = "/evergreen-deals/";
        URL_CREATE_RETURN_ORDER = "/create-return-order";
        URL_EARLY_BIRD_DEAL = "/early-bird-deal";
        URL_CATEGORY_PROMOCODE = "/promocode";
        URL_SUBCATEGORY_PROMOCODE = "/promocode/subcategory";
        // Built from URL_TILES_BASE after the branch set it; in PROD it is the tiles host plus
        // /tiles/v1.
        URL_TILES = URL_TILES_BASE + "/tiles/v1";
        URL_NOTIFICATION_LIST = "/mobile-render/all";
        URL_NOTIFICATION_DELETE = "/mobile-render/delete";
        URL_NOTIFICATION_CLEAR_ALL = "/mobile-render/delete/all";
        URL_NOTIFICATION_CLICK = "/mobile-render/updateClicked";
        URL_RAF_STATUS = "/user/raf/status";
        URL_RAF_LINK_SHARE = "/user/raf/stat/share";
        URL_RAF_LINK_OPEN = "/user/raf/stat/open";
        URL_RAF_LINK_CREATE = "/user/raf/assign";
        URL_BUY_AGAIN = "/buy-again/deals";
        URL_VALIDATE_VOUCHERS = "/vouchers/redeem/validate-all-vouchers";
        URL_USER_LOCATION = "/user-location";
        URL_EXPRESS_BUY_TOKEN = "/express-buy-token";
        URL_USER_AUTO_LOGIN = "/auth/force-redemption/app-login";

        // With WOWCHER at 1 the test is false, so SHOP is Shopping while SHOPPING_CATEGORY is
        // shop, and TRAVEL_CATEGORY below likewise becomes travel.
        SHOP = 1 != WOWCHER && 1 != FIVE_PM ? "shop" : "Shopping";
        SHOPPING_CATEGORY = "shop";
        LOCAL = "local";
        TRAVEL = "travel";
        VIP_HUB = "vip";
        TRAVEL_CATEGORY = 1 != WOWCHER && 1 != FIVE_PM ? "escapes" : "travel";
        // Assigned here rather than at the declaration, with no dependence on mode;
        // REFERRAL_AMOUNT and REFERRAL_AMOUNT_BANNER both start at 200.
        VIEW_PROGRESS_TAG = 100044;
        REFERRAL_AMOUNT = 200;
        REFERRAL_AMOUNT_BANNER = 200;

        MIN_DAYS_FOR_CM_DEAL = 1;
        MAX_DAYS_FOR_CM_DEAL = 0;
        // These flags and the three below are set to false, the value a boolean field holds before
        // any assignment anyway, so each stays false until other code assigns it.
        IS_BUY_AGAIN_DEALS_AVAILABLE = false;
        IS_RECENTLY_VIEWED_DEALS_AVAILABLE = false;

        IS_FRIA = false;
        IS_FRIA_WEBLOYALTY = false;
        IS_FRIA_COOKIE = false;

    }

    /**
     * The only public view of APP_MODE, which is package-private. It returns PROD or DEV-LOCAL as
     * chosen from shop.server, unless code in this package reassigns the field.
     */
    public static String getAppMode() {
        return APP_MODE;
    }

    /**
     * The parameter hides the field of the same name, so the argument decides; the static block
     * passes the field itself. Only PROD selects the Live organization and pod ids, and every
     * other mode gets the plain ones. For example, DEV-LOCAL with WOWCHER at 1 gives
     * organizationId, podId, buttonIdWow and deploymentIdWow.
     */
    private static void setupLiveAgentKeys(String APP_MODE) {
        if(APP_MODE.equalsIgnoreCase(MODE_LIVE)) {
            ORGANIZATION_ID = KeysManager.getInstance().organizationIdLive();
            POD_ID = KeysManager.getInstance().podIdLive();
        } else {
            ORGANIZATION_ID = KeysManager.getInstance().organizationId();
            POD_ID = KeysManager.getInstance().podId();
        }

        // The LS branch runs only when neither selector is 1. There the button id is the same in
        // every mode, and only the deployment id depends on PROD.
        if (1 != WOWCHER && 1 != FIVE_PM) {
            BUTTON_ID = KeysManager.getInstance().buttonIdLS();
            DEPLOYMENT_ID = APP_MODE.equalsIgnoreCase(MODE_LIVE) ? KeysManager.getInstance().deploymentIdLSLive() : KeysManager.getInstance().deploymentIdLS();
        } else {
            BUTTON_ID = APP_MODE.equalsIgnoreCase(MODE_LIVE) ? KeysManager.getInstance().buttonIdWowLive() : KeysManager.getInstance().buttonIdWow();
            DEPLOYMENT_ID = APP_MODE.equalsIgnoreCase(MODE_LIVE) ? KeysManager.getInstance().deploymentIdWowLive() : KeysManager.getInstance().deploymentIdWow();
        }
    }

    /**
     * Wow and LS use the LiveNXT sign-in id for both PROD and NXT, and the plain one for DEV,
     * DEV-LOCAL and PROD-GR. FIVE_PM uses its LIVE id only in PROD and its NXT id everywhere else.
     * With the values shown, PROD yields googleSigninWowLiveNXT and DEV-LOCAL yields
     * googleSigninWow.
     */
    private static void setGoogleKeys(String APP_MODE){
        if (1 == WOWCHER) {
            if (APP_MODE.equalsIgnoreCase(MODE_LIVE) || APP_MODE.equalsIgnoreCase(MODE_NXT)) {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSigninWowLiveNXT();
            } else {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSigninWow();
            }
        } else if (1 == FIVE_PM) {
            if (APP_MODE.equalsIgnoreCase(MODE_LIVE)) {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSignin5PMLIVE();
            } else {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSignin5PMNXT();
            }
        } else {
            if (APP_MODE.equalsIgnoreCase(MODE_LIVE) || APP_MODE.equalsIgnoreCase(MODE_NXT)) {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSigninLSLiveNXT();
            } else {
                GOOGLE_SIGN_IN_ID = KeysManager.getInstance().googleSigninLS();
            }
        }
    }

    /**
     * Declared after the static block, so its initializer runs after the block, and any value the
     * block gave this field would be reset to false here.
     */
    public static boolean IS_APP_FIRST_VISIT = false;
}
