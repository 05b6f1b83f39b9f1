/*
 * Sends a GET to the email-order endpoint for one order id, built from the base URL,
 * Constants.URL_EMAIL_ORDER and the id, with the standard headers plus country, platform and
 * user-agent fields. The task acts as its own response listener, and both callbacks only log, so
 * the caller gets no result or status back. Any exception raised while building or sending the
 * request is caught and dropped.
 */
package com.caldetec.wowcher.ui.secondcheckout.repository;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class EmailOrderTask implements ResponseListener {

    private Activity activity;

    public EmailOrderTask(Activity activity) {
        this.activity = activity;
    }

    public void executeEmailOrderAPI(String orderId) {
        try {

            ServerCommunicator serverCommunicator = new ServerCommunicator(activity, this);

            String emailOrderUrl = Utils.getBaseUrl(activity) + Constants.URL_EMAIL_ORDER +  orderId;

            // Passing null makes getApiHeader read the user agent from a newly created WebView.
            HashMap headerMap = getApiHeader(activity, null);
            // 1000109 is the request id handed back to onSuccess and onFailure as reqId; neither
            // callback reads it.
            serverCommunicator.makeGetRequest(emailOrderUrl, activity, headerMap, 1000109, EmailOrderTask.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object jsonObject, Object cls, int reqId) {
        Log.i("EmailOrderAPI","onSuccess: ");
    }

    @Override
    public void onFailure(VolleyError error, int reqId) {
        Log.i("EmailOrderAPI","onFailure: ");
    }

    /**
     * Copies the standard headers into a new HashMap before adding to it; a non-null userAgent
     * skips creating a WebView.
     */
    private HashMap getApiHeader(Activity activity, String userAgent) {
        // Set up the header for email order
        HashMap headerMap = new HashMap(Utils.getStandardHeaders(activity, false));

        headerMap.put("country-code", Utils.getSelectedLocation(activity).getCountryCode());

        headerMap.put("webapp", "false");
        headerMap.put("alt_payment_methods", "GOOGLE_PAY");
        if(userAgent == null){
            WebView webView = new WebView(activity);
            userAgent = webView.getSettings().getUserAgentString();
        }
        headerMap.put("user-agent", userAgent);
        headerMap.put("app-platform", "android");
        headerMap.put("version", "v1.1");
        return headerMap;
    }
}
