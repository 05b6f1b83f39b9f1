/*
 * Looks up a customer's stored card details from the payment service, using the client id inside a
 * ClientTokenDTO, and reports to a CustomerClientIdApiListener. The constructor keeps the Context
 * only when it is an Activity. executeCustomerClientApi sends a GET to customer/{clientId} with
 * extended headers. Replies come back through onSuccess or onFailure under request code 100098.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.carddetails.CustomerClientIdResponse;
import com.caldetec.wowcher.model.yourorder.ClientTokenDTO;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class CustomerClientIdApiController implements ResponseListener {

    private Activity mActivity;
    private final String TAG = "BRAINTREE_TAG";
    private CustomerClientIdApiListener customerClientIdApiListener;

    public CustomerClientIdApiController(Context mContext, CustomerClientIdApiListener customerClientIdApiListener){
        if (mContext instanceof Activity){
            mActivity = (Activity) mContext;
        }
        this.customerClientIdApiListener = customerClientIdApiListener;
    }

    public void executeCustomerClientApi(ClientTokenDTO clientTokenDTO){

        // A null client id fails at once through the listener, and no request is sent.
        if (clientTokenDTO.getClientId() != null){
            Log.i(TAG, "Customer Client ID from token api: " + clientTokenDTO.getClientId());

            //getting webView object to read the User-Agent header value
            WebView webView = new WebView(mActivity);
            WebSettings settings = webView.getSettings();
            String userAgent = settings.getUserAgentString(); //userAgent


            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
            // Standard headers are requested with true here, unlike the checkout token call,
            // before the platform, version and User-Agent headers are added.
            final HashMap<String, String> header = Utils.getStandardHeaders(mActivity, true);
            header.put("webApp", "false");
            header.put("Content-Type", "application/json; charset=utf-8");
            header.put("App-Platform", "Android");
            header.put("App-Version", "21.0");
            header.put("User-Agent", userAgent); //userAgent
            try {
                // For client id abc, the URL is the payment base URL followed by customer/abc.
                serverCommunicator.makeGetRequest(Utils.getPaymentBaseUrl(mActivity) + "customer/" +
                                clientTokenDTO.getClientId(), mActivity,
                        header, 100098, CustomerClientIdResponse.class);
            } catch (Exception exception) {
                // A thrown exception is only printed, and the listener is not told.
                exception.printStackTrace();
            }
        }else {
            Log.i(TAG, "clientTokenDTO.getClientId()  is null");
            customerClientIdApiListener.onFailureCustomerCardDetails();
        }

    }

    @Override
    public void onSuccess(Object response, Object responseCode, int methodName) {
        if (methodName == 100098){
            Log.i(TAG, "Customer Client ID api success");
            CustomerClientIdResponse customerClientIdResponse = (CustomerClientIdResponse) response;
            // A null reply produces no callback at all, so the caller gets neither success nor
            // failure.
            if (customerClientIdResponse != null){
                customerClientIdApiListener.onSuccessCustomerCardDetails(customerClientIdResponse);
            }
        }
    }

    @Override
    public void onFailure(VolleyError response, int methodName) {
        Log.i(TAG, "Customer Client ID api failure");
        // Every network error ends in the failure callback, whatever its request code.
        customerClientIdApiListener.onFailureCustomerCardDetails();
    }
}
