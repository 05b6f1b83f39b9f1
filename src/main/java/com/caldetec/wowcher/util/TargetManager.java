/*
 * Runs the app's A/B tests and remote configuration through Adobe Target. getInstance stores the
 * activity and reads every mbox name from string resources into static fields. The fetch methods
 * then send Target requests for those mboxes, all with the same visitor parameters. Each request's
 * callback passes its non-empty response to fetchExtrasTarget, which parses the JSON and picks a
 * branch by the mbox name in its "key" field. That branch writes the variant into static flags on
 * Utils, into shared preferences, or both, and usually reports it through OmnitureTrackingManager.
 * getInstance must run before any other method, because every method reads the static activity and
 * names it sets.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.target.AdobeTargetDetailedCallback;
import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetRequest;
import com.caldetec.wowcher.model.checkout.AdminFeeQualify;
import com.caldetec.wowcher.ui.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All working state is static, so the single instance only gives access to the methods. Every call
 * and callback shares the same activity and mbox names.
 */
public class TargetManager {
    /**
     * Created lazily by the first getInstance call and never replaced afterwards.
     */
    private static TargetManager targetManagerinstance;
    /**
     * Each config_app_* field holds an mbox name read from resources. fetchExtrasTarget compares a
     * response's key against these names ignoring case. If two resources resolved to the same
     * text, the branch tested first would always take the response.
     */
    private static String config_app_pushperimer_newdesign;
    private static String config_app_remoteconfig;
    private static String config_app_dynamic_cookies;
    private static String config_app_vip_free_trial;
    private static String config_app_new_redemption;
    private static String config_app_unbxd_test_ie;
    private static String config_app_lightbox_newdesign, config_app_filter_newdesign;
    private static String config_app_lightbox_close_delay;
    private static String config_app_deposit_deal_test;
    private static String config_app_giftingoptions_newdesign;
    private static String config_app_xmas_pushperimer;
    private static String config_app_express_checkout;
    private static String config_app_express_checkout_login_flow;
    private static String config_app_gift_pack_upsell;
    private static String config_app_egift_schedule;
    /**
     * Replaced on every getInstance call. Target callbacks read it when they run, not when they
     * were created, so a late response writes preferences through whichever activity was passed
     * most recently.
     */
    private static Activity ctActivity;

    /**
     * Reloads every mbox name and replaces the stored activity on each call, not only the first. A
     * resource change or a new activity is therefore seen by later requests and callbacks.
     */
    public static TargetManager getInstance(Activity context) {
        ctActivity = context;
        config_app_pushperimer_newdesign = ctActivity.getResources().getString(R.string.config_app_pushperimer_newdesign);
        config_app_xmas_pushperimer = ctActivity.getResources().getString(R.string.config_app_xmas_pushperimer);
        config_app_remoteconfig = ctActivity.getResources().getString(R.string.config_app_remoteconfig);
        config_app_dynamic_cookies = ctActivity.getResources().getString(R.string.config_app_dynamic_cookies);
        config_app_vip_free_trial = ctActivity.getResources().getString(R.string.config_app_vip_free_trial);
        config_app_new_redemption = ctActivity.getResources().getString(R.string.config_app_new_redemption);
        config_app_unbxd_test_ie = ctActivity.getResources().getString(R.string.config_unbxd_ie);
        config_app_lightbox_newdesign = ctActivity.getResources().getString(R.string.config_new_lightbox_design);
        config_app_lightbox_close_delay = ctActivity.getResources().getString(R.string.config_new_lightbox_delay);
        config_app_filter_newdesign = ctActivity.getResources().getString(R.string.config_new_filter_design);
        config_app_deposit_deal_test = ctActivity.getResources().getString(R.string.config_app_deposit_deal_test);
        config_app_gift_pack_upsell = ctActivity.getResources().getString(R.string.config_app_gift_pack_upsell);
        config_app_giftingoptions_newdesign = ctActivity.getResources().getString(R.string.config_app_giftingoptions_newdesign);
        config_app_express_checkout = ctActivity.getResources().getString(R.string.config_app_express_checkout);
        config_app_express_checkout_login_flow = ctActivity.getResources().getString(R.string.config_app_express_checkout_login_flow);
        config_app_egift_schedule = ctActivity.getResources().getString(R.string.config_app_egift_schedule);
        // Only the first call constructs the object; later calls refresh the static fields above
        // and return the same instance.
        if (targetManagerinstance == null) {
            targetManagerinstance = new TargetManager();
        }
        return targetManagerinstance;
    }

    /**
     * Sends one batched Target request for ten mboxes, each with its own callback into
     * fetchExtrasTarget. Lightbox design, lightbox delay and filter are not in this batch;
     * fetchSubscriptionMbox and fetchFilterMbox request them. Gift-pack upsell, the xmas push
     * primer and e-gift schedule are read only as keys inside the remote-config response.
     */
    public void fetchTargetParams() {

        // Seeds the top-searches preference with the default from Utils when nothing is stored
        // yet. Readers then have a list even if no remote-config response ever arrives to replace
        // it.
        if (TextUtils.isEmpty(Prefs.getPreferences(ctActivity, Constants.PREF_TOP_SEARCHES, "")))
            Prefs.setPreferences(ctActivity, Constants.PREF_TOP_SEARCHES, Utils.configTopSearches);
        // Same visitor parameters as fetchTargetParameters: fixed version and build strings, plus
        // the auth token and user name only when non-empty. Empty values are left out rather than
        // sent as blank keys.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("mobileAppVersion", "21.0");
        parameters.put("mobileAppBuildNumber", "280");
        if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctActivity))) {
            parameters.put("customerToken", Utils.getCustomerAuthToken(ctActivity));
        }
        if (!TextUtils.isEmpty(Utils.getUserName(ctActivity))) {
            parameters.put("emailId", Utils.getUserName(ctActivity));
        }
        // Any location that is not IE is reported as "uk".
        if (Utils.isLocationIE(ctActivity)) {
            parameters.put("country-code", "ie");
        } else {
            parameters.put("country-code", "uk");
        }
        // Built once and shared by all ten requests below.
        TargetParameters targetParameters = new TargetParameters.Builder()
                .parameters(parameters)
                .build();


        // Each request names one mbox, passes "a" as its default content, and uses the shared
        // parameters. The callback ignores null or empty responses, and fail() does nothing. On
        // error, every flag keeps its previous or built-in value.
        TargetRequest pushPrimerTargetRequest = new TargetRequest(config_app_pushperimer_newdesign,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        // Despite its generic name, targetRequest carries the dynamic-cookies mbox.
        TargetRequest targetRequest = new TargetRequest(config_app_dynamic_cookies,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        TargetRequest remoteConfigRequest = new TargetRequest(config_app_remoteconfig,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });


        TargetRequest vipFreeTrialTargetRequest = new TargetRequest(config_app_vip_free_trial,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        TargetRequest newRedemptionTargetRequest = new TargetRequest(config_app_new_redemption,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        TargetRequest ieUnbxdTargetRequest = new TargetRequest(config_app_unbxd_test_ie,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        TargetRequest depositTargetRequest = new TargetRequest(config_app_deposit_deal_test,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        // dealopionsTargetRequest carries the gifting-options mbox.
        TargetRequest dealopionsTargetRequest = new TargetRequest(config_app_giftingoptions_newdesign,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        // giftFreeTargetRequest carries the express-checkout mbox, not a gifting one.
        TargetRequest giftFreeTargetRequest = new TargetRequest(config_app_express_checkout,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });

        TargetRequest expressLoginTargetRequest = new TargetRequest(config_app_express_checkout_login_flow,
                targetParameters, "a", new AdobeTargetDetailedCallback() {
            @Override
            public void call(String response, Map<String, Object> content) {
                if (response != null && !response.isEmpty()) {
                    Log.i("ADOBE_WOWCHER", response);
                    fetchExtrasTarget(content, response);
                }
            }

            @Override
            public void fail(AdobeError adobeError) {
            }
        });


        // The remote-config branch of fetchExtrasTarget also sets filter, gifting, deposit,
        // redemption, express checkout, VIP trial and push-primer flags. Those same flags are set
        // by the individual mbox branches. Whichever response is handled last decides each shared
        // flag; the order of this list alone does not settle that.
        List<TargetRequest> mBoxes = new ArrayList<TargetRequest>();
        mBoxes.add(pushPrimerTargetRequest);
        mBoxes.add(remoteConfigRequest);
        mBoxes.add(targetRequest);
        mBoxes.add(vipFreeTrialTargetRequest);
        mBoxes.add(newRedemptionTargetRequest);
        mBoxes.add(ieUnbxdTargetRequest);
        mBoxes.add(depositTargetRequest);
        mBoxes.add(dealopionsTargetRequest);
        mBoxes.add(giftFreeTargetRequest);
        mBoxes.add(expressLoginTargetRequest);
        // The second argument carries batch-wide parameters; null adds none, so each request sends
        // only its own.
        Target.retrieveLocationContent(mBoxes, null);

    }

    /**
     * Applies one mbox response. The content map is never read; everything comes from the response
     * JSON's key, value and version fields, or from the named settings in the remote-config
     * object. Any exception, including a malformed body, is caught and logged. Settings already
     * applied earlier in the same call stay, and the rest are skipped.
     */
    private void fetchExtrasTarget(Map<String, Object> content, String response) {
        try {
            // A fresh builder per call. Each branch appends "name:value;" segments and sends the
            // text built so far to trackABTest.
            StringBuilder stringBuilder = new StringBuilder();
            // Only a JSON object is handled. If Target returns the bare default content "a",
            // nextValue gives the String "a", and the method returns with nothing changed and
            // nothing tracked. Arrays and numbers are ignored the same way.
            if ((new JSONTokener(response).nextValue() instanceof JSONObject)) {
                JSONObject extrasObject = new JSONObject(response);
                // optString returns an empty string when "key" is missing.
                String mboxName = extrasObject.optString("key");
                if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_pushperimer_newdesign)) {
                    String value = extrasObject.optString("value");
                    if (!TextUtils.isEmpty(value)) {
                        // Only "b", in any case, turns the new design on; "a" or any other
                        // non-empty value turns it off. An empty value leaves the flag alone and
                        // tracks nothing. For example, "B" sets true and tracks "<push primer
                        // name>:B;".
                        Utils.configPushPrimerNewDesign = value.equalsIgnoreCase("b") ? true : false;
                        stringBuilder.append(config_app_pushperimer_newdesign).append(":").append(value).append(";");
                        OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                    }
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_dynamic_cookies)) {
                    String value = extrasObject.optString("value");
                    Log.i("ADOBE_WOWCHER", "DYNAMIC COOKIE: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // Stored raw under PREF_TARGET_DYNAMIC_COOKIES. This key differs from
                        // PREF_DYNAMIC_COOKIES, which the remote-config branch writes.
                        Prefs.setPreferences(ctActivity, "PREF_TARGET_DYNAMIC_COOKIES", value);
                        stringBuilder.append(value).append(";");
                        // Every "=" becomes ":" only in the tracked copy, not the stored one. For
                        // example, a value of "x=1" is stored as "x=1" and tracked as "x:1;".
                        String stringFinalBuilder = stringBuilder.toString().replace("=", ":");
                        Log.i("ADOBE_WOWCHER", "DYNAMIC COOKIE UPDATED: " + stringFinalBuilder);
                        OmnitureTrackingManager.getInstance().trackABTest(stringFinalBuilder);
                    } else {
                        // An empty value clears the stored cookies, so an earlier variant does not
                        // outlive the current response.
                        Prefs.setPreferences(ctActivity, "PREF_TARGET_DYNAMIC_COOKIES", "");
                    }
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_new_redemption)) {
                    String value = extrasObject.optString("value");
                    Log.i("ADOBE_WOWCHER", "New Redemption COOKIE: " + value);
                    // Unlike push primer, an empty value still sets the flag to false and is
                    // tracked, as "<name>:;".
                    Utils.configNewRedeemFlow = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("b")) ? true : false;
                    stringBuilder.append(config_app_new_redemption).append(":").append(value).append(";");
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_giftingoptions_newdesign)) {
                    String value = extrasObject.optString("value");
                    Log.i("ADOBE_WOWCHER", "GiftingOptions COOKIE: " + value);
                    // Same rule as new redemption: only "b" enables it, and empty disables it and
                    // is still tracked.
                    Utils.configNewGiftingOptions = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("b")) ? true : false;
                    stringBuilder.append(config_app_giftingoptions_newdesign).append(":").append(value).append(";");
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_unbxd_test_ie)) {
                    String value = extrasObject.optString("value");
                    Log.i("ADOBE_WOWCHER", "UnBxd IE Value: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // This flag lives only in preferences, not in Utils. An empty value keeps
                        // the stored flag but is still tracked. The remote-config branch writes
                        // the same preference key.
                        boolean status = "b".equalsIgnoreCase(value) ? true : false;
                        Prefs.setPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_IE, status);
                    }
                    stringBuilder.append(config_app_unbxd_test_ie).append(":").append(value).append(";");
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_vip_free_trial)) {
                    String value = extrasObject.optString("value");
                    String version = extrasObject.optString("version");
                    boolean isEligible;
                    Log.i("ADOBE_WOWCHER", "VIP FREE TRIAL: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // Any non-empty value other than "a" marks the user eligible, so "b" or
                        // "c" gives true. The raw value is kept as well.
                        isEligible = (value.equalsIgnoreCase("a")) ? false : true;
                        Utils.configVipTrial = value;
                        Utils.configVipTrialRequired = isEligible;

                        // When present, the version is joined with an underscore. For example,
                        // value "b" with version "2" tracks "<vip name>:b_2;".
                        if (!TextUtils.isEmpty(version))
                            stringBuilder.append(config_app_vip_free_trial).append(":").append(value + "_" + version).append(";");
                        else
                            stringBuilder.append(config_app_vip_free_trial).append(":").append(value).append(";");
                    } else {
                        // An empty value falls back to control "a" with eligibility off, and is
                        // tracked as version 1: "<vip name>:a_1;".
                        Utils.configVipTrial = "a";
                        Utils.configVipTrialRequired = false;
                        stringBuilder.append(config_app_vip_free_trial).append(":").append(Utils.configVipTrial + "_" + 1).append(";");

                    }
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_lightbox_newdesign)) {
                    String value = extrasObject.optString("value");
                    String version = extrasObject.optString("version");
                    Log.i("ADOBE_WOWCHER", "LIGHTBOX VALUE: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // Kept both in memory and in the PREF_LIGHTBOX_DESIGN preference. The
                        // remote-config branch writes that same preference from its
                        // app_lightbox_newdesign key.
                        Utils.configSubscribtionUIDesign = value;
                        Prefs.setPreferences(ctActivity, "PREF_LIGHTBOX_DESIGN", value);
                        if (!TextUtils.isEmpty(version))
                            stringBuilder.append(config_app_lightbox_newdesign).append(":").append(value + "_" + version).append(";");
                        else
                            stringBuilder.append(config_app_lightbox_newdesign).append(":").append(value).append(";");
                    } else {
                        // An empty value falls back to design "c", stored and tracked as "c_1".
                        Utils.configSubscribtionUIDesign = "c";
                        Prefs.setPreferences(ctActivity, "PREF_LIGHTBOX_DESIGN", "c");
                        stringBuilder.append(config_app_lightbox_newdesign).append(":").append(Utils.configSubscribtionUIDesign + "_" + 1).append(";");
                    }
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());

                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_lightbox_close_delay)) {
                    String value = extrasObject.optString("value");
                    String version = extrasObject.optString("version");
                    Log.i("ADOBE_WOWCHER", "LIGHTBOX DELAY VALUE: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // The delay is kept as the raw string in memory and in
                        // PREF_LIGHTBOX_DELAY; nothing here parses it as a number.
                        Utils.configSubscribtionDelay = value;
                        Prefs.setPreferences(ctActivity, "PREF_LIGHTBOX_DELAY", value);
                        if (!TextUtils.isEmpty(version))
                            stringBuilder.append(config_app_lightbox_close_delay).append(":").append(value + "_" + version).append(";");
                        else
                            stringBuilder.append(config_app_lightbox_close_delay).append(":").append(value).append(";");
                    } else {
                        // An empty value falls back to "a" and is tracked as "a_1".
                        Utils.configSubscribtionDelay = "a";
                        Prefs.setPreferences(ctActivity, "PREF_LIGHTBOX_DELAY", "a");
                        stringBuilder.append(config_app_lightbox_close_delay).append(":").append(Utils.configSubscribtionDelay + "_" + 1).append(";");
                    }
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_filter_newdesign)) {
                    String value = extrasObject.optString("value");
                    String version = extrasObject.optString("version");
                    Log.i("ADOBE_WOWCHER", "FILTER VALUE: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // Only "b" enables the new filter; with a version, "b" and "3" track
                        // "<filter name>:b_3;".
                        Utils.configNewFilter = value.equalsIgnoreCase("b") ? true : false;
                        if (!TextUtils.isEmpty(version)) {
                            stringBuilder.append(config_app_filter_newdesign).append(":").append(value + "_" + version).append(";");
                        } else {
                            stringBuilder.append(config_app_filter_newdesign).append(":").append(value).append(";");
                        }
                    } else {
                        // An empty value turns the filter off and is tracked as control "a_1".
                        Utils.configNewFilter = false;
                        stringBuilder.append(config_app_filter_newdesign).append(":").append("a_1;");
                    }
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_deposit_deal_test)) {
                    String value = extrasObject.optString("value");
                    String version = extrasObject.optString("version");
                    Log.i("ADOBE_WOWCHER", "Deposit VALUE: " + value);
                    if (!TextUtils.isEmpty(value)) {
                        // Only "b" enables deposit deals; any other non-empty value disables them.
                        Utils.configDepositDeal = value.equalsIgnoreCase("b") ? true : false;
                        if (!TextUtils.isEmpty(version)) {
                            stringBuilder.append(config_app_deposit_deal_test).append(":").append(value + "_" + version).append(";");
                        } else {
                            stringBuilder.append(config_app_deposit_deal_test).append(":").append(value).append(";");
                        }
                    } else {
                        // An empty value is tracked as "a_1" but leaves configDepositDeal
                        // unchanged, unlike the filter branch above.
                        stringBuilder.append(config_app_deposit_deal_test).append(":").append("a_1;");
                    }
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_express_checkout)) {
                    String value = extrasObject.optString("value");

                    Log.i("ADOBE_WOWCHER", "Express Checkout COOKIE: " + value);
                    // The raw value is also stored, so code reading configExpressCheckoutValue can
                    // tell variants apart beyond on and off. An empty value gives false and an
                    // empty stored value.
                    Utils.configExpressCheckout = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("b")) ? true : false;
                    Utils.configExpressCheckoutValue = value;
                    stringBuilder.append(config_app_express_checkout).append(":").append(value).append(";");
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (!TextUtils.isEmpty(mboxName) && mboxName.equalsIgnoreCase(config_app_express_checkout_login_flow)) {
                    String value = extrasObject.optString("value");

                    Log.i("ADOBE_WOWCHER", "Express Checkout Login COOKIE: " + value);
                    // Same rule as express checkout, without keeping the raw value.
                    Utils.configExpressCheckoutLoginFlow = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("b")) ? true : false;
                    stringBuilder.append(config_app_express_checkout_login_flow).append(":").append(value).append(";");
                    OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                } else if (mboxName.equalsIgnoreCase(config_app_remoteconfig)) {
                    String cncDiscMsg = extrasObject.optString("cncDiscMsg");
                    String topSearches = extrasObject.optString("app_top_searches");
                    String popularCategories = extrasObject.optString("popular_categories");
                    Utils.hideTrustPilotBanner = extrasObject.optBoolean("hide_trustpilot_banner");
                    // optInt, like the opt calls around it, returns 0 when this key is missing or
                    // not a number, so the distance falls back to the default further down and
                    // every later setting in this branch is still read.
                    int geolocationpushDistance = extrasObject.optInt("geolocationpush_distance_eligibility_meters");
                    String isGoogleOneTap3 = extrasObject.optString("app_googleonetap3");
                    if (!TextUtils.isEmpty(isGoogleOneTap3)) {
                        // Only "c" enables one-tap; any other non-empty value disables it, and an
                        // empty value leaves it as it was.
                        Utils.configIsGoogleOneTapNeeded = "c".equalsIgnoreCase(isGoogleOneTap3) ? true : false;
                    }

                    Utils.configIsEmailOptout = extrasObject.optBoolean("app_isenableemailoptout");

                    String isCMQuantityOpt = extrasObject.optString("app_cm_checkout_qty_ishidden");

                    if (!TextUtils.isEmpty(isCMQuantityOpt)) {
                        // The sense is inverted here: "a" hides the quantity, and any other
                        // non-empty value shows it.
                        if (isCMQuantityOpt.equalsIgnoreCase("a")) {
                            Utils.configIsCMQuantiyHidden = true;
                        } else {
                            Utils.configIsCMQuantiyHidden = false;
                        }
                    }

                    // Replaces the click-and-collect message held in Constants, in memory only,
                    // and only when a message is supplied.
                    if (!TextUtils.isEmpty(cncDiscMsg))
                        Constants.CLICK_AND_COLLECT_MSG_FOR_MY_WOWCHERS = cncDiscMsg;
                    // The IE key writes the same preference as the IE mbox branch, so the later of
                    // the two responses wins.
                    String ukUnbxd = extrasObject.optString("app_unbxd_test_uk");
                    String ieUnbxd = extrasObject.optString("app_unbxd_test_ie");
                    if (!TextUtils.isEmpty(ukUnbxd)) {
                        boolean status = "b".equalsIgnoreCase(ukUnbxd) ? true : false;
                        Prefs.setPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_UK, status);
                    }
                    if (!TextUtils.isEmpty(ieUnbxd)) {
                        boolean status = "b".equalsIgnoreCase(ieUnbxd) ? true : false;
                        Prefs.setPreferences(ctActivity, Constants.PREF_UNBXD_CONFIG_IE, status);
                    }
                    // A missing key turns Facebook login off, the same as an explicit false.
                    if (extrasObject.optBoolean("app_enable_facebook_login"))
                    Utils.configTTDFacebookLoginRequired = true;
                    else Utils.configTTDFacebookLoginRequired = false;
                    String isGpdpi = extrasObject.optString("app_gpdpi");
                    if(!TextUtils.isEmpty(isGpdpi)) {
                        // Only "c" enables this flag, and the raw value is kept too. An empty
                        // value leaves both unchanged.
                        Utils.configGpdpi = "c".equalsIgnoreCase(isGpdpi) ? true : false;
                        Utils.configGpdpiValue = isGpdpi;
                    }
                    // Sets the same field and preference as the lightbox mbox branch, but makes no
                    // tracking call.
                    String design = extrasObject.optString("app_lightbox_newdesign");
                    if (!TextUtils.isEmpty(design)) {
                        Utils.configSubscribtionUIDesign = design;
                        Prefs.setPreferences(ctActivity, "PREF_LIGHTBOX_DESIGN", design);
                    }
                    // From here on, settings are looked up by using the mbox names from resources
                    // as keys inside this object. Changing a string resource therefore renames
                    // both the mbox and the matching remote-config key.
                    String dynamicCookies = extrasObject.optString(config_app_dynamic_cookies);
                    if (!TextUtils.isEmpty(dynamicCookies)) {
                        Prefs.setPreferences(ctActivity, "PREF_DYNAMIC_COOKIES", dynamicCookies);
                    }


                    String filterNewDesign = extrasObject.optString(config_app_filter_newdesign);
                    if (!TextUtils.isEmpty(filterNewDesign)) {
                        Utils.configNewFilter = filterNewDesign.equalsIgnoreCase("b");
                    }

                    // The gift-pack upsell flag is set only here, since no mbox request uses this
                    // name.
                    String giftincteest = extrasObject.optString(config_app_gift_pack_upsell);
                    if (!TextUtils.isEmpty(giftincteest)) {
                        Utils.configiftPackUpsell = giftincteest.equalsIgnoreCase("b");
                    }

                    String giftingNewDesign = extrasObject.optString(config_app_giftingoptions_newdesign);
                    if (!TextUtils.isEmpty(giftingNewDesign)) {
                        Utils.configNewGiftingOptions = giftingNewDesign.equalsIgnoreCase("b");
                    }
                    String egiftSchedule = extrasObject.optString(config_app_egift_schedule);
                    // There is no emptiness check here: a missing key gives "" and turns the
                    // schedule off. This flag always follows the latest remote-config response.
                    if (egiftSchedule.equalsIgnoreCase("b")) {
                        Utils.configEgiftSchedule = true;
                    } else {
                        Utils.configEgiftSchedule = false;
                    }
                    String depositDeal = extrasObject.optString(config_app_deposit_deal_test);
                    if (!TextUtils.isEmpty(depositDeal)) {
                        Utils.configDepositDeal = depositDeal.equalsIgnoreCase("b");
                    }

                    // Only redemption, express checkout and express-checkout login are tracked
                    // from remote config. The builder is not reset between them, so each
                    // trackABTest call repeats the earlier segments.
                    String newRedemptionDesign = extrasObject.optString(config_app_new_redemption);
                    if (!TextUtils.isEmpty(newRedemptionDesign)) {
                        Utils.configNewRedeemFlow = newRedemptionDesign.equalsIgnoreCase("b");
                        stringBuilder.append(config_app_new_redemption).append(":").append(newRedemptionDesign).append(";");
                        OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                    }
                    String expressCheckoutDesign = extrasObject.optString(config_app_express_checkout);
                    if (!TextUtils.isEmpty(expressCheckoutDesign)) {
                        Utils.configExpressCheckout = expressCheckoutDesign.equalsIgnoreCase("b");
                        Utils.configExpressCheckoutValue = expressCheckoutDesign;
                        // For example, with redemption "b" and express checkout "b", the first
                        // call sends "<redemption name>:b;". This call sends "<redemption
                        // name>:b;<express name>:b;".
                        stringBuilder.append(config_app_express_checkout).append(":").append(expressCheckoutDesign).append(";");
                        OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                    }
                    String expressCheckoutLoginDesign = extrasObject.optString(config_app_express_checkout_login_flow);
                    if (!TextUtils.isEmpty(expressCheckoutLoginDesign)) {
                        Utils.configExpressCheckoutLoginFlow = expressCheckoutLoginDesign.equalsIgnoreCase("b");
                        stringBuilder.append(config_app_express_checkout_login_flow).append(":").append(expressCheckoutLoginDesign).append(";");
                        OmnitureTrackingManager.getInstance().trackABTest(stringBuilder.toString());
                    }
                    String vipDesign = extrasObject.optString(config_app_vip_free_trial);
                    if (!TextUtils.isEmpty(vipDesign)) {
                        // Same eligibility rule as the VIP mbox branch: anything but "a" is
                        // eligible. Nothing is tracked here.
                        boolean isEligible = (vipDesign.equalsIgnoreCase("a")) ? false : true;
                        Utils.configVipTrial = vipDesign;
                        Utils.configVipTrialRequired = isEligible;
                    }

                    String pushDesign = extrasObject.optString(config_app_pushperimer_newdesign);
                    if (!TextUtils.isEmpty(pushDesign)) {
                        Utils.configPushPrimerNewDesign = pushDesign.equalsIgnoreCase("b");
                    }

                    // If the object is missing, the current ids stay. If it is present without
                    // "free" or "paid", optInt sets that id to 0.
                    JSONObject clickAndCollectIDS = extrasObject.optJSONObject("clickAndCollectIds");
                    if (clickAndCollectIDS != null) {
                        Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1 = clickAndCollectIDS.optInt("free");
                        Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2 = clickAndCollectIDS.optInt("paid");
                        Log.i("ADOBE_WOWCHER FREE AND PAID", "" + clickAndCollectIDS.optInt("free") + clickAndCollectIDS.optInt("paid"));
                    }

                    if (!TextUtils.isEmpty(pushDesign)) {
                        Utils.configPushPrimerNewDesign = pushDesign.equalsIgnoreCase("b");
                    }

                    // optBoolean resets this to false whenever the key is missing.
                    Utils.configPushPrimerXMasDesign = extrasObject.optBoolean(config_app_xmas_pushperimer);

                    // The array is stored as its JSON text for fetchAdminFeesList to parse later.
                    // A missing array keeps whatever was stored before.
                    JSONArray qualifyOrderArray = extrasObject.optJSONArray("qualifyingOrderAdminFee");
                    if (qualifyOrderArray != null) {
                        Prefs.setPreferences(ctActivity, "PREF_ADMIN_FEE_STRUCTURE", qualifyOrderArray.toString());
                    }

                    // A missing popular-categories or top-searches value resets the preference to
                    // the Utils default rather than keeping the previous remote value.
                    if (!TextUtils.isEmpty(popularCategories)) {
                        Prefs.setPreferences(ctActivity, "PREF_POPULAR_CATEGORIES_CONFIG", popularCategories);
                    } else
                        Prefs.setPreferences(ctActivity, "PREF_POPULAR_CATEGORIES_CONFIG", Utils.configPopularCategories);

                    if (!TextUtils.isEmpty(topSearches)) {
                        Prefs.setPreferences(ctActivity, Constants.PREF_TOP_SEARCHES, topSearches);
                    } else
                        Prefs.setPreferences(ctActivity, Constants.PREF_TOP_SEARCHES, Utils.configTopSearches);

                    // The whole-metre value is stored as a float. For example, 250 is stored as
                    // 250.0, while 0 or any negative number stores 1000.0.
                    if (geolocationpushDistance > 0) {
                        Prefs.setFloatPreferences(ctActivity, "PREF_GEOLOCATION_DISTANCE", geolocationpushDistance);
                    } else
                        Prefs.setFloatPreferences(ctActivity, "PREF_GEOLOCATION_DISTANCE", 1000f);
                }
            }
        } catch (Exception e) {
            // A failure is logged only at info level, with no rethrow.
            Log.i("ADOBE_WOWCHER", e.toString());
        }

    }

    /**
     * Returns a new empty list when no admin-fee JSON has been stored. Otherwise Gson parses the
     * stored array into AdminFeeQualify objects. Parse errors are not caught here, so a malformed
     * stored string throws to the caller.
     */
    public List<AdminFeeQualify> fetchAdminFeesList() {
        String listString = Prefs.getPreferences(ctActivity, "PREF_ADMIN_FEE_STRUCTURE", "");
        if (TextUtils.isEmpty(listString)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass captures the generic ArrayList<AdminFeeQualify> type,
        // which Gson needs to build typed elements.
        Type type = new TypeToken<ArrayList<AdminFeeQualify>>() {
        }.getType();
        Log.d("ADOBE_WOWCHER", "Admin Fee JSON: " + listString);
        return new Gson().fromJson(listString, type);
    }

    /**
     * Any exception while building or sending the requests is swallowed with no log.
     */
    public void fetchSubscriptionMbox() {
        //call subscribtion specific mbox to get the set values and store it
        try {
            // Each request calls fetchTargetParameters separately, so each gets its own parameters
            // built from current user and location values.
            TargetRequest targetRequest = new TargetRequest(config_app_lightbox_close_delay,
                    fetchTargetParameters(), "a", new AdobeTargetDetailedCallback() {
                @Override
                public void call(String response, Map<String, Object> content) {
                    if (response != null && !response.isEmpty()) {
                        Log.i("ADOBE_WOWCHER", response);
                        fetchExtrasTarget(content, response);
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                }
            });
            TargetRequest targetRequest1 = new TargetRequest(config_app_lightbox_newdesign,
                    fetchTargetParameters(), "a", new AdobeTargetDetailedCallback() {
                @Override
                public void call(String response, Map<String, Object> content) {
                    if (response != null && !response.isEmpty()) {
                        Log.i("ADOBE_WOWCHER", response);
                        fetchExtrasTarget(content, response);
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                }
            });
            // The design request is added before the delay request; each response still goes
            // through its own callback.
            List<TargetRequest> mBoxes = new ArrayList<TargetRequest>();
            mBoxes.add(targetRequest1);
            mBoxes.add(targetRequest);
            Target.retrieveLocationContent(mBoxes, null);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the filter mbox on its own, with the same callback handling and silent exception
     * handling as fetchSubscriptionMbox.
     */
    public void fetchFilterMbox() {
        //call Fliter specific mbox to get the set values and store it
        try {
            TargetRequest targetRequest = new TargetRequest(config_app_filter_newdesign,
                    fetchTargetParameters(), "a", new AdobeTargetDetailedCallback() {
                @Override
                public void call(String response, Map<String, Object> content) {
                    if (response != null && !response.isEmpty()) {
                        Log.i("ADOBE_WOWCHER", response);
                        fetchExtrasTarget(content, response);
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                }
            });
            List<TargetRequest> mBoxes = new ArrayList<TargetRequest>();
            mBoxes.add(targetRequest);
            Target.retrieveLocationContent(mBoxes, null);
        } catch (Exception e) {

        }
    }

    /**
     * Sends only the remote-config mbox, so its settings can be refreshed without re-running the
     * other tests.
     */
    public void fetchRemoteConfig() {
        //call remote config specific mbox to get the set values and store it
        try {
            TargetRequest remoteConfigRequest = new TargetRequest(config_app_remoteconfig,
                    fetchTargetParameters(), "a", new AdobeTargetDetailedCallback() {
                @Override
                public void call(String response, Map<String, Object> content) {
                    if (response != null && !response.isEmpty()) {
                        Log.i("ADOBE_WOWCHER", response);
                        fetchExtrasTarget(content, response);
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                }
            });
            List<TargetRequest> mBoxes = new ArrayList<TargetRequest>();
            mBoxes.add(remoteConfigRequest);
            Target.retrieveLocationContent(mBoxes, null);
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the parameters on every call, so a login, logout or location change since the last
     * call is reflected. The content matches the map that fetchTargetParams builds inline.
     */
    public TargetParameters fetchTargetParameters() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("mobileAppVersion", "21.0");
        parameters.put("mobileAppBuildNumber", "280");
        if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctActivity))) {
            parameters.put("customerToken", Utils.getCustomerAuthToken(ctActivity));
        }
        if (!TextUtils.isEmpty(Utils.getUserName(ctActivity))) {
            parameters.put("emailId", Utils.getUserName(ctActivity));
        }
        // Any location that is not IE is reported as "uk".
        if (Utils.isLocationIE(ctActivity)) {
            parameters.put("country-code", "ie");
        } else {
            parameters.put("country-code", "uk");
        }
        TargetParameters targetParameters = new TargetParameters.Builder()
                .parameters(parameters)
                .build();
        return targetParameters;
    }
}
