/*
 * Keeps one shared tracker that logs a basket-abandon analytics event and posts an abandoned
 * basket to a server. Callers must call getInstance before using either method, because it stores
 * the application context in the static fields that both methods read. It also stores the calling
 * activity there, but only when the caller is YourOrderActivity. executeAbandonApiCall sends
 * nothing when the basket is null or empty or the customer auth token is empty. Its response
 * handlers do nothing, and it swallows any exception.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.deals.AbandonedDeal;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import org.json.JSONObject;

public class AbandonDealTracker {
    private static AbandonDealTracker abandonDealTracker;
    private static Activity mActivity;
    private static Context ctContext;
    public static AbandonDealTracker getInstance (Context context){

        // The stored activity is replaced only for YourOrderActivity callers, so any other caller
        // leaves the previously stored activity, or null, in place.
        if(context instanceof YourOrderActivity)
            mActivity = (Activity)context;
        ctContext = context.getApplicationContext();
        // The instance is created on the first call and reused afterwards, but every call still
        // refreshes the static contexts.
        if(abandonDealTracker == null)
            abandonDealTracker = new AbandonDealTracker();

        return abandonDealTracker;
    }

    public void triggerAbandonBasket(String deal_id){

        Bundle firebaseParams = new Bundle();
        firebaseParams.putString("deal_id", deal_id);
        FirebaseAnalytics.getInstance(ctContext).logEvent("basket_abandoned", firebaseParams);
    }

    public void executeAbandonApiCall(String basketJson, boolean isOAuth){

        try{

            if(basketJson==null || basketJson.isEmpty())
                return;

            ServerCommunicator serverCommunicator = new ServerCommunicator(ctContext, new ResponseListener() {
                @Override
                public void onSuccess(Object o, Object o1, int i) {

                }

                @Override
                public void onFailure(VolleyError error, int requestCode) {

                }
            });
            HashMap<String, String> header = Utils.getStandardHeaders(mActivity,false);
            JSONObject jsonBasket = new JSONObject(basketJson);
            JSONObject json = new JSONObject();
            json.put("basketAbandon", jsonBasket);

            // This check runs after the JSON is parsed, so malformed basketJson fails into the
            // catch before the token is ever looked at.
            if(Utils.getCustomerAuthToken(ctContext).isEmpty()) {
                return;
            }

            serverCommunicator.makePostRequest(Utils.getAbandonBaseUrl(mActivity) + Constants.URL_ABANDON_UPDATE, mActivity , json, header, 100040, AbandonedDeal.class);
        }
        catch(Exception e){}

    }
}
