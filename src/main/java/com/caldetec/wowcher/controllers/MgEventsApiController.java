/*
 * Sends an app event report to the server's /mobileapp/event endpoint as a POST and does not wait
 * for a result. getInstance keeps one shared controller and refreshes the static Activity and
 * application Context on every call, so executeMgEvents works with whatever Activity was passed
 * last. executeMgEvents builds a flat JSON body from the event type, static values held in Utils
 * and ConstantsOld, stored preferences and the selected location. It then hands the body to a new
 * ServerCommunicator with this controller as the listener. The callbacks only log, so no outcome
 * reaches the caller.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.basket.Basket;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import org.json.JSONObject;

public class MgEventsApiController implements ResponseListener {
    private static MgEventsApiController mgEventsApiController = null;
    private final String TAG = "MG_EVENT";
    private static Context ctContext;
    private static Activity mActivity = null;

    /**
     * Call this before executeMgEvents. A non-Activity context updates only ctContext and leaves
     * mActivity as it was, which is null if no Activity has been passed yet.
     */
    public static MgEventsApiController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (mgEventsApiController == null) {
            mgEventsApiController = new MgEventsApiController();
        }
        return mgEventsApiController;
    }


    public void executeMgEvents(String eventType, String orderId) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);
        //prepare the request
        try {
            JSONObject data = new JSONObject();
            JSONObject selectedParams = new JSONObject();
            String brand = Utils.getAppBrand();
            selectedParams.put("eventType", eventType);
            selectedParams.put("campaign", Utils.MG_PUSH_CAMPAIGN);
            selectedParams.put("appVersion", ConstantsOld.APP_VERSION);
            selectedParams.put("osVersion", Build.VERSION.SDK_INT);
            selectedParams.put("clickTime", Utils.MG_PUSH_CLICK_TIME);
            selectedParams.put("appPlatform", "android");
            // customerToken is added only when a customer auth token exists. With no token the key
            // is left out rather than sent empty.
            if (!TextUtils.isEmpty(Utils.getCustomerAuthToken(ctContext)))
                selectedParams.put("customerToken", Utils.getCustomerAuthToken(mActivity));
            selectedParams.put("devicePushToken", Prefs.getPreferences(mActivity, Constants.FCM_Token_Key, ""));


            // productOrderId is sent only when an order id is given and the event type equals
            // Utils.MG_NOTIFICATION_PURCHASE, ignoring case. In every other case the order id is
            // dropped.
            if (orderId != null ) {
                if(eventType.equalsIgnoreCase(Utils.MG_NOTIFICATION_PURCHASE))
                selectedParams.put("productOrderId",orderId);
            }

            selectedParams.put("brand", brand);
            selectedParams.put("location", Utils.getSelectedLocation(mActivity).getShortName());
            Log.i(TAG, selectedParams.toString());
            String appBaseUrl = Utils.getFCMTokenBaseUrl(mActivity);
            String baseUrlToHit = appBaseUrl + "/mobileapp/event";
            // Request code 100096 tags this call, and onSuccess checks it before logging. If an
            // exception is thrown while the body or URL is being built, it is printed and no
            // request is made.
            serverCommunicator.makePostRequest(baseUrlToHit, mActivity, selectedParams, Utils.getStandardHeaders(mActivity, false), 100096, Basket.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, Object response, int requestCode) {
        if (requestCode == 100096) {
            Log.i(TAG, "EVENT API SUCCESS");
        }
    }

    @Override
    public void onFailure(VolleyError error, int requestCode) {
        Log.i(TAG, "EVENT API FAILURE");
    }
}
