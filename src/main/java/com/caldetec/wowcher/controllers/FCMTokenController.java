/*
 * Keeps the server's device-token record for this install in step with the current push token and
 * advertising id, and also posts notification click events. The usual entry is fetchGAID, which
 * reads the advertising id on a background thread and then calls checkFcmTokenAndProceed; that
 * deletes a stale stored token first, and checkTokenAndProceed then picks a fresh POST or a PATCH
 * from what prefs hold. Results come back through onSuccess and onFailure, which copy the
 * in-memory token fields into prefs by call tag. getInstance must run first, because every method
 * reads the static context it stores, and requests get the last Activity it was given.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.model.headers.ApiHeaders;
import com.caldetec.wowcher.model.useraccountstatus.UserAccountStatus;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.RetroFitServerCommunication;
import com.caldetec.wowcher.net.RetrofitApiListener;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Singleton that registers, updates and deletes this device's push token and advertising id at the
 * device-token endpoint. Call tags: SEND_FCM_TOKEN is the first registration (POST),
 * DELETE_FCM_TOKEN is delete, PATCH_FCM_TOKEN is patch. The values that succeed are kept in prefs
 * and drive the next decision.
 */
public class FCMTokenController implements ResponseListener, RetrofitApiListener {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FCMTokenController fcmTokenController;
    private String TAG = "FCM_API";
    /**
     * Push token most recently handed in; the SEND and PATCH success handlers read this field, not
     * the request body, when saving to prefs.
     */
    private String mFCM_Token = "";
    /**
     * Empty until fetchGAID fills it or a send or patch loads it from prefs when empty.
     */
    private String mGAID_Token = "";
    /**
     * Overwritten on every getInstance call, so later calls see the newest application context.
     */
    private static Context ctContext;
    /**
     * Replaced only when an Activity is passed; a plain Context leaves the previous Activity, or
     * null if none was ever given.
     */
    private static Activity mActivity;

    public FCMTokenController() {
    }

    public static FCMTokenController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (fcmTokenController == null)
            fcmTokenController = new FCMTokenController();
        return fcmTokenController;
    }

    public HashMap<String, String> getFCMHeaders() {
        // Standard app headers plus a JSON content type and the platform name, shared by the POST,
        // DELETE and PATCH requests.
        HashMap<String, String> hashMapToken = Utils.getStandardHeaders(ctContext, false);
        hashMapToken.put("Content-Type", "application/json");
        hashMapToken.put("app-platform", "Android");
        return hashMapToken;
    }

    public String getFCM_Token_From_Prefs() {
        return Prefs.getPref(Constants.FCM_Token_Key, ctContext);
    }

    /**
     * The token is stored in the field before the network check, because the SEND_FCM_TOKEN success
     * handler saves this field to prefs. Nothing is sent when offline, or when both the push token
     * and the advertising id are empty.
     */
    public void sendTokenAPI(int taskType, String FCM_Token) {
        this.mFCM_Token = FCM_Token;
        if (NetworkManager.isNetworkAvailable(ctContext)) {
            ServerCommunicator communicator = new ServerCommunicator(ctContext, this);
            // Memory wins; prefs fill in only when the field is empty, so a value fetched by
            // fetchGAID is never replaced here.
            mGAID_Token = TextUtils.isEmpty(mGAID_Token) ? Prefs.getPreferences(ctContext, Constants.GAID_Token_Key, "") : mGAID_Token;
            if (!TextUtils.isEmpty(mFCM_Token) || !TextUtils.isEmpty(mGAID_Token)) {
                try {
                    JSONObject object = new JSONObject();
                    // Flags are checked in order WOWCHER, TTD, FIVE_PM; e.g. WOWCHER == 1 with an
                    // IE location gives "wowcher-ie", and no flag set gives "".
                    String brand = Constants.WOWCHER == 1 ? Utils.isLocationIE(ctContext) ? "wowcher-ie" : "wowcher" : Constants.TTD == 1 ? Utils.isLocationIE(ctContext) ? "thingstodo-ie" : "thingstodo" : Constants.FIVE_PM == 1 ? "5pm" : "";
                    object.put("brand", brand);
                    object.put("appPlatform", "android");
                    object.put("location", Utils.getSelectedLocation(ctContext).getShortName());
                    object.put("appVersion", "21.0");
                    // customerToken is added only when an auth token exists, so signed-out devices
                    // register without it.
                    if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctContext))) {
                        object.put("customerToken", Utils.getCustomerAuthToken(ctContext));
                    }
                    object.put("devicePushToken", mFCM_Token);
                    object.put("deviceAdobeVisitorId", Prefs.getPreferences(ctContext, Constants.MCID_Token_Key, ""));
                    object.put("deviceAdvertisingId", mGAID_Token);
                    String url = Utils.getFCMTokenBaseUrl(ctContext) + "/devicetoken";
                    HashMap<String, String> hashMapToken = getFCMHeaders();
                    // Passes the SEND or other tag straight through, so onSuccess decides what to
                    // save by the taskType given here.
                    communicator.makePostRequest(url, mActivity, object, hashMapToken, taskType, Basket.class);
                    Log.i(TAG, "TokenAPI: " + "post");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a smaller body than send or patch: no location and no advertising id. When offline
     * nothing is sent and no callback follows, so the chain to checkTokenAndProceed stops here.
     */
    public void deleteTokenAPI(int taskType) {
        if (NetworkManager.isNetworkAvailable(ctContext)) {
            ServerCommunicator communicator = new ServerCommunicator(ctContext, this);
            try {
                JSONObject object = new JSONObject();
                String brand = "";
                if (Constants.WOWCHER == 1)
                    brand = Utils.isLocationIE(ctContext) ? "wowcher-ie" : "wowcher";
                else if (Constants.TTD == 1)
                    brand = Utils.isLocationIE(ctContext) ? "thingstodo-ie" : "thingstodo";
                else if (Constants.FIVE_PM == 1)
                    brand = "5pm";

                object.put("brand", brand);
                object.put("appPlatform", "android");
                if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctContext))) {
                    object.put("customerToken", Utils.getCustomerAuthToken(ctContext));
                }
                object.put("appVersion", "21.0");
                // Reads prefs rather than mFCM_Token because, when called from
                // checkFcmTokenAndProceed, the field already holds the new token while prefs still
                // hold the old one to remove.
                object.put("devicePushToken", Prefs.getPref(Constants.FCM_Token_Key, ctContext));
                String url = Utils.getFCMTokenBaseUrl(ctContext) + "/devicetoken";
                HashMap<String, String> hashMapToken = getFCMHeaders();
                communicator.makeDeleteRequest(url, mActivity, object, hashMapToken, taskType, UserAccountStatus.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void patchTokenAPI(int taskType) {
        if (NetworkManager.isNetworkAvailable(ctContext)) {
            String preferences = Prefs.getPreferences(ctContext, Constants.GAID_Token_Key, "");
            // The empty branch means the patch below goes ahead whenever either token is already
            // stored.
            if (!TextUtils.isEmpty(Prefs.getPreferences(ctContext, Constants.FCM_Token_Key, ""))
                    || !TextUtils.isEmpty(preferences)) {
            } else {
                // SEND_FCM_TOKEN is used whatever taskType was given, so the success handler saves the
                // tokens as a new registration.
                sendTokenAPI(Constants.SEND_FCM_TOKEN, mFCM_Token);
                return;
            }

            mGAID_Token = TextUtils.isEmpty(mGAID_Token) ? Prefs.getPreferences(ctContext, Constants.GAID_Token_Key, "")
                    : mGAID_Token;
            ServerCommunicator communicator = new ServerCommunicator(ctContext, this);
            try {
                JSONObject object = new JSONObject();
                String brand = "";
                if (Constants.WOWCHER == 1)
                    brand = Utils.isLocationIE(ctContext) ? "wowcher-ie" : "wowcher";
                else if (Constants.TTD == 1)
                    brand = Utils.isLocationIE(ctContext) ? "thingstodo-ie" : "thingstodo";
                else if (Constants.FIVE_PM == 1)
                    brand = "5pm";

                object.put("brand", brand);
                object.put("appPlatform", "android");
                object.put("location", Utils.getSelectedLocation(ctContext).getShortName());
                object.put("appVersion", "21.0");
                if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctContext))) {
                    object.put("customerToken", Utils.getCustomerAuthToken(ctContext));
                }
                // The push token and the advertising id come from memory or fall back to
                // prefs.
                object.put("devicePushToken", TextUtils.isEmpty(mFCM_Token) ? Prefs.getPreferences(ctContext, Constants.FCM_Token_Key, "") : mFCM_Token);
                object.put("deviceAdobeVisitorId", Prefs.getPreferences(ctContext, Constants.MCID_Token_Key, ""));
                object.put("deviceAdvertisingId", mGAID_Token);
                Log.i(TAG, "patchTokenAPI");
                String url = Utils.getFCMTokenBaseUrl(ctContext) + "/devicetoken";
                HashMap<String, String> hashMapToken = getFCMHeaders();
                communicator.makePatchRequest(url, mActivity, object, hashMapToken, taskType, UserAccountStatus.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Each tag check is independent; tags not listed are ignored.
     */
    @Override
    public void onSuccess(Object response, Object headers, int callTag) {


        if (callTag == Constants.MG_JWT_TOKEN) {
            ApiHeaders apiHeaders = (ApiHeaders) headers;
            if (apiHeaders != null)
                apiHeaders.getAllHeaders();

        }
        // Clearing both prefs makes checkTokenAndProceed see two empty values and send a fresh
        // registration with the new mFCM_Token.
        if (callTag == Constants.DELETE_FCM_TOKEN) {
            Prefs.setPreferences(ctContext, Constants.FCM_Token_Key, "");
            Prefs.setPreferences(ctContext, Constants.GAID_Token_Key, "");
            checkTokenAndProceed();
        }
        if (callTag == Constants.SEND_FCM_TOKEN) {
            // The push token is saved even if empty, but the advertising id only when known, so an
            // id already stored is not wiped.
            Prefs.setPreferences(ctContext, Constants.FCM_Token_Key, mFCM_Token);
            if (!TextUtils.isEmpty(mGAID_Token))
                Prefs.setPreferences(ctContext, Constants.GAID_Token_Key, mGAID_Token);
            Log.i(TAG, "onSuccess: SEND_FCM_TOKEN");

        }
        // Only non-empty values are saved, so a patch sent with one token missing keeps the stored
        // copy of the other.
        if (callTag == Constants.PATCH_FCM_TOKEN) {
            if (!TextUtils.isEmpty(mGAID_Token))
                Prefs.setPreferences(ctContext, Constants.GAID_Token_Key, mGAID_Token);
            if (!TextUtils.isEmpty(mFCM_Token))
                Prefs.setPreferences(ctContext, Constants.FCM_Token_Key, mFCM_Token);
            Log.i(TAG, "onSuccess: PATCH_FCM_TOKEN");
        }
    }

    /**
     * Returns the text after "__cf_bm=" up to the next ';', e.g. "a=1; __cf_bm=xyz; path=/" gives
     * "xyz". With no ';' after it the substring throws, the exception is logged and null is
     * returned.
     */
    private String fetchJwtToken(String s) {
        String jwtTokenString = null;
        try {
            if (s.startsWith("__cf_bm=") || s.contains("__cf_bm="))
                jwtTokenString = s.substring(s.indexOf("__cf_bm=") + 8);
            if (jwtTokenString != null) {
                jwtTokenString = jwtTokenString.substring(0, jwtTokenString.indexOf(";"));
                return jwtTokenString;
            }
        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
        return null;
    }

    @Override
    public void onFailure(VolleyError error, int callTag) {
        if (callTag == Constants.MG_JWT_TOKEN && error.networkResponse != null) {
            ApiHeaders apiHeaders = new ApiHeaders();
            apiHeaders.setAllHeaders(error.networkResponse.allHeaders);

        }
        // A failed delete is handled like a successful one, clearing prefs and moving on, so the
        // new token is still registered.
        if (callTag == Constants.DELETE_FCM_TOKEN) {
            Prefs.setPreferences(ctContext, Constants.FCM_Token_Key, "");
            Prefs.setPreferences(ctContext, Constants.GAID_Token_Key, "");
            checkTokenAndProceed();
        }
        // Only errors carrying an HTTP response have a status code to log.
        if (error.networkResponse != null)
            Log.d(TAG, error.networkResponse.statusCode + "");
    }

    /**
     * Posts a click event through Retrofit with tag MG_CLICK; the result is only logged in
     * RetrofitSuccess and RetrofitFailure.
     */
    public void mgNotificationClick() {
        try {
            Log.i(TAG + " DEEPLINK", Utils.MG_DEEPLINK);
            // NO_WRAP keeps the Base64 text on one line with no newline characters inside the JSON
            // value.
            String encoded = Base64.encodeToString(Utils.MG_DEEPLINK.trim().getBytes(), Base64.NO_WRAP);
            WebView webView = new WebView(ctContext);
            // The user agent is read from a newly created WebView's default settings.
            String ua = webView.getSettings().getUserAgentString();

            JsonObject Parameters = new JsonObject();
            Parameters.addProperty("token", Utils.MG_TOKEN);
            Parameters.addProperty("destination", encoded);
            // Milliseconds since the Unix epoch at the moment of sending.
            Parameters.addProperty("time", System.currentTimeMillis());
            Parameters.addProperty("userAgent", ua);
            Log.i(TAG, Parameters.toString());
            RetroFitServerCommunication.callRetrofit(RetroFitServerCommunication.getApiService().mgClick(Parameters), "MG_CLICK", ctContext, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void RetrofitSuccess(String callTag, Object responseObj, Headers headers) {
        // Tags are matched as strings, ignoring case; any exception in here is swallowed.
        try {
            if (callTag.equalsIgnoreCase("MG_JWT_TOKEN")) {
                String jwtTokenString = null;
                if (headers != null) {
                    // Only the first Set-Cookie header value returned by okhttp is inspected.
                    String stringCok = headers.get("Set-Cookie");
                    if (stringCok != null) {
                        jwtTokenString = fetchJwtToken(stringCok);
                        if (jwtTokenString != null)
                            Log.i(TAG, "JWT Success");
                    }
                }
            }
            if (callTag.equalsIgnoreCase("MG_CLICK")) {
                Log.i(TAG, "Click Success");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void RetrofitFailure(String callTag, String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Starts a run of the token chain with the push token given; the id is cleared first so a
     * stale value is not reused if the lookup fails.
     */
    public void fetchGAID(String token) {
        mGAID_Token = "";
        // AsyncTask.execute runs this on a background executor, so everything from
        // checkFcmTokenAndProceed onward, including request setup, starts off the main thread.
        AsyncTask.execute(() -> {
            try {
                AdvertisingIdClient.Info adInfo = null;
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctContext);
                // On an exception the id stays "", and the chain still continues below with only
                // the push token.
                mGAID_Token = adInfo != null ? adInfo.getId() : "";
                Log.i(TAG, "getGAIDAndUpdateTokenApi: " + mGAID_Token);
            } catch (Exception ex) {
                Log.i(TAG, "fetchAdId: ex" + ex);
            }
            // Runs whether or not the advertising id lookup succeeded.
            checkFcmTokenAndProceed(token);
        });

    }

    /**
     * If a different token is already stored, the old one is deleted first (DELETE_FCM_TOKEN), and its
     * callbacks continue with checkTokenAndProceed. When a token is stored, token must be
     * non-null, or equals throws.
     */
    public void checkFcmTokenAndProceed(String token) {
        mFCM_Token = token;
        String fcmT = Prefs.getPreferences(ctContext, Constants.FCM_Token_Key, "");
        if (!TextUtils.isEmpty(fcmT) && !mFCM_Token.equals(fcmT)) {
            deleteTokenAPI(Constants.DELETE_FCM_TOKEN);
        } else {
            checkTokenAndProceed();
        }
    }

    /**
     * Both stored: nothing is sent. Both empty: a full registration is POSTed. Exactly one empty,
     * e.g. push token stored but advertising id "": a PATCH fills in the missing value.
     */
    public void checkTokenAndProceed() {
        String gaidT = Prefs.getPreferences(ctContext, Constants.GAID_Token_Key, "");
        String fcmT = Prefs.getPreferences(ctContext, Constants.FCM_Token_Key, "");
        if (TextUtils.isEmpty(fcmT) && TextUtils.isEmpty(gaidT)) {
            sendTokenAPI(Constants.SEND_FCM_TOKEN, mFCM_Token);
        } else if (TextUtils.isEmpty(fcmT) || TextUtils.isEmpty(gaidT)) {
            patchTokenAPI(Constants.PATCH_FCM_TOKEN);
        }
    }
}
