/*
 * Requests a ClearPay checkout token by posting a JSON body to the cp/checkouts path of the
 * payment service and reports the result to a ClearPayCheckoutApiListener. The constructor keeps
 * the Context only if it is an Activity; executeCheckoutTokenAPI builds the headers and sends the
 * request. The reply returns through onSuccess or onFailure under request code 1000101.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.clearpay.ClearPayCheckoutTokenResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ClearPayCheckoutApiController implements ResponseListener {

    private Activity mActivity;
    private final String TAG = "PAYMENT_TAG";
    private ClearPayCheckoutApiListener clearPayCheckoutApiListener;

    public ClearPayCheckoutApiController(Context mContext, ClearPayCheckoutApiListener clearPayCheckoutApiListener){
        // mActivity stays null when the Context is not an Activity, and the request method depends
        // on it.
        if (mContext instanceof Activity){
            mActivity = (Activity) mContext;
        }
        this.clearPayCheckoutApiListener = clearPayCheckoutApiListener;
    }

    public void executeCheckoutTokenAPI(JSONObject jsonObject){
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);

        //getting webView object to read the User-Agent header value
        WebView webView = new WebView(mActivity);
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString(); //userAgent

        // Standard headers are fetched with false and then extended; any key already present is
        // overwritten by these put calls.
        final HashMap<String, String> header = Utils.getStandardHeaders(mActivity, false);
        header.put("Content-Type", "application/json; charset=utf-8");
        header.put("App-Version", "21.0");
        header.put("User-Agent", userAgent); //userAgent
        // An exception while building or queuing the request is only printed, so the listener gets
        // no callback in that case.
        try {
            serverCommunicator.makePostRequest(Utils.getPaymentBaseUrl(mActivity) + "cp/checkouts", mActivity,
                    jsonObject, header, 1000101, ClearPayCheckoutTokenResponse.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object response, Object responseCode, int methodName) {
        if (methodName == 1000101){
            ClearPayCheckoutTokenResponse clearPayCheckoutToken = (ClearPayCheckoutTokenResponse) response;
            // A reply without a token counts as a failure, just like a null reply.
            if (clearPayCheckoutToken != null && clearPayCheckoutToken.getToken() != null){
                Log.i(TAG, "Clear Pay checkout token api success");
               clearPayCheckoutApiListener.onTokenReceived(clearPayCheckoutToken);
            }else {
                Log.i(TAG, "Clear Pay checkout token api null");
                clearPayCheckoutApiListener.onTokenFailure();
            }
        }
    }

    @Override
    public void onFailure(VolleyError response, int methodName) {
        // Any network error is reported as a token failure, whatever its request code.
        Log.i(TAG, "Clear Pay checkout token api failure");
        clearPayCheckoutApiListener.onTokenFailure();
    }
}
