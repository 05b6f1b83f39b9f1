/*
 * Sends hit notifications for deals to the server without using any result. Each call first checks
 * connectivity, then reads the user agent string from a new WebView. It builds headers with that
 * agent, the app brand, a webapp flag and the selected location's country code, and posts to a
 * deals URL under the selected location's short name. Nothing is sent while offline, and there is
 * no retry.
 */
package com.caldetec.wowcher.util;

import android.app.Activity;
import android.webkit.WebView;

import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealHits {

    //use this call when deal detail are viewed
    public static void updateDealViewsFromDealDetail(Activity activity, String dealId) {
        String shortNameContext = Utils.getSelectedLocation(activity.getApplicationContext()).getShortName();
        boolean isOnline = NetworkManager.isNetworkAvailable(activity);
        if (isOnline) {
            // A WebView is created only to read its default user agent, so this method must be
            // called on the main thread.
            WebView wb = new WebView(activity);
            String userAgent = wb.getSettings().getUserAgentString();
            // Example: short name london and deal id 123 give london/123/hit, which is then
            // appended to the base URL and the deals path.
            String url = shortNameContext + "/" + dealId + "/hit";
            String brand = Utils.getAppBrand();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", userAgent);
            headers.put("brand", brand);
            headers.put("webapp", "true");
            headers.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
            ServerCommunicator communicator = new ServerCommunicator(activity, null);
            String dispachUrl = Utils.getBaseUrl(activity) + Constants.URL_DEALS + url;
            // No body is posted; the deal id travels in the URL path.
            communicator.makePostRequest(dispachUrl, activity, null, headers, 0, DealHits.class);
        }
    }

    // use this call after a checkout; dealIds are the ids of the deals bought
    public static void updateDealViewsFromCheckout(Activity activity, JSONArray dealIds) {
        boolean isOnline = NetworkManager.isNetworkAvailable(activity);
        if (isOnline) {
            WebView wb = new WebView(activity);
            String userAgent = wb.getSettings().getUserAgentString();
            String shortName = Utils.getSelectedLocation(activity).getShortName();
            String url = shortName + "/checkout";
            String brand = Utils.getAppBrand();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", userAgent);
            headers.put("brand", brand);
            headers.put("webapp", "true");
            headers.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());
            try {
                JSONObject postParameters = new JSONObject();
                // The body is {"dealIds": [...]} holding the array as given. Any JSON or request
                // exception is printed and dropped.
                postParameters.put("dealIds", dealIds);
                ServerCommunicator communicator = new ServerCommunicator(activity, null);
                String dispachUrl = Utils.getBaseUrl(activity) + Constants.URL_DEALS + url;
                communicator.makePostRequest(dispachUrl, activity, postParameters, headers, 0, DealHits.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
