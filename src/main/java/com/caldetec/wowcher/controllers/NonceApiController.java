/*
 * Fetches the stored details for a payment nonce with a GET to the payment base URL and reports
 * the outcome to a BraintreeSavedNonceListener. Each controller is built for one Activity and one
 * listener. executeNonceApi sends the request with request code 100099, and onSuccess or onFailure
 * decides which listener method runs.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.carddetails.NonceResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class NonceApiController implements ResponseListener {
    private final String TAG = "BRAINTREE_TAG";
    private Activity mActivity;
    private BraintreeSavedNonceListener braintreeSavedNonceListener;

    public NonceApiController(Context context, BraintreeSavedNonceListener braintreeSavedNonceListener) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        this.braintreeSavedNonceListener = braintreeSavedNonceListener;
    }

    public void executeNonceApi(String nonce) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        // A throwaway WebView is created only to read the default user agent string for the
        // User-Agent header. It is built from mActivity, so the controller must have been
        // constructed with an Activity.
        WebView wv = new WebView(mActivity);
        HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, true);
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("App-Platform", "Android");
        headers.put("App-Version", "21.0");
        headers.put("User-Agent", wv.getSettings().getUserAgentString());
        try {
            // The nonce is appended as the last path segment, directly after nonce/.
            String baseUrlToHit = Utils.getPaymentBaseUrl(mActivity) + "nonce/" + nonce;
            serverCommunicator.makeGetRequest(baseUrlToHit, mActivity, headers, 100099, NonceResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100099) {
            NonceResponse nonceResponse = (NonceResponse) data;
            // Success is reported only when the response, its target and the target's nonce are
            // all present. If any of them is missing the result is treated as a failure, so the
            // listener gets one of its two methods.
            if (nonceResponse != null && nonceResponse.getTarget() != null && nonceResponse.getTarget().getNonce() != null) {
                Log.i(TAG, "Nonce api success");
                braintreeSavedNonceListener.onBraintreeNonceReceived(nonceResponse);

            } else {
                Log.i(TAG, "Nonce null");
                braintreeSavedNonceListener.onNonceFailure();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        Log.i(TAG, "Nonce api failure");
        braintreeSavedNonceListener.onNonceFailure();
    }
}
