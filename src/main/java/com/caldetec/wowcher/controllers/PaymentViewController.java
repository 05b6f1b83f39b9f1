/*
 * Loads the details of one purchase by id with an authenticated GET. It hands the parsed
 * YourOrderResponse to a PurchaseViewListener on success, or a status code on failure. getInstance
 * keeps one shared instance and refreshes the static Activity and application Context on each
 * call. executePurchaseViewAPI stores the listener for the callbacks, so a later call replaces the
 * listener of an earlier request that is still pending.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.yourorder.YourOrderResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class PaymentViewController implements ResponseListener {

    private static PaymentViewController paymentViewController = null;
    private static Context ctContext;
    private static Activity mActivity = null;
    PurchaseViewListener purchaseViewListener;


    public static PaymentViewController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }

        ctContext = context.getApplicationContext();

        if (paymentViewController == null)
            paymentViewController = new PaymentViewController();

        return paymentViewController;
    }


    public void executePurchaseViewAPI(String purchasedId, PurchaseViewListener purchaseViewListener) {
        this.purchaseViewListener = purchaseViewListener;
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);

        try {
            HashMap<String, String> headers = Utils.getStandardHeaders(mActivity, true);
            headers.put("Content-Type", "application/json");
            headers.put("webApp", "false");
            headers.put("App-Platform", "Android");

            // The purchase id is appended directly after ConstantsOld.URL_PURCHASE_VIEW with no
            // separator added here.
            String baseUrlToHit = ConstantsOld.getBaseUrl(mActivity) + ConstantsOld.URL_PURCHASE_VIEW + purchasedId;
            serverCommunicator.makeGetRequest(baseUrlToHit, mActivity, headers, 100097, YourOrderResponse.class);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100097) {
            try {
                // Any exception from the cast or from the listener is caught and ignored.
                YourOrderResponse yourOrderResponse = (YourOrderResponse) data;
                purchaseViewListener.onPurchaseViewSuccess(yourOrderResponse);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        if (requestCode == 100097) {
            // Failures are reduced to two codes: an AuthFailureError gives 401 and any other
            // VolleyError gives 500. Both apply only to request code 100097.
            if (error instanceof AuthFailureError) {
                purchaseViewListener.onPurchaseViewFail(401);
            } else {
                purchaseViewListener.onPurchaseViewFail(500);
            }
        }
    }

}
