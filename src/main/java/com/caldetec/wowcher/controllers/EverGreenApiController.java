/*
 * Resolves a nonce into a deal id by fetching a JSON array of EverGreenDealId from the main API,
 * then passes the id of the first entry, as text, to an EverGreenApiListener. Constructing the
 * controller starts the request at once, so the listener must be ready when the constructor runs.
 * Replies come back through onSuccess or onFailure under request code 1000114.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.EverGreenDealId;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class EverGreenApiController implements ResponseListener {

    private Activity mActivity;
    private final String TAG = "EVER_GREEN ";
    private EverGreenApiListener everGreenApiListener;

    public EverGreenApiController(Context mContext, EverGreenApiListener everGreenApiListener, String nonce){
        if (mContext instanceof Activity){
            mActivity = (Activity) mContext;
        }
        this.everGreenApiListener = everGreenApiListener;
        // The request is started only after the listener is stored, because the catch path in
        // executeEverGreenAPI calls the listener synchronously.
        executeEverGreenAPI(nonce);
    }

    public void executeEverGreenAPI(String nonce){

        try {

            String countryCode = Utils.getAppBrand();
            ServerCommunicator serverCommunicator = new ServerCommunicator(mActivity, this);

            final HashMap<String, String> header = Utils.getStandardHeaders(mActivity, true);
            // The nonce goes straight into the path, and the value from Utils.getAppBrand goes
            // into the brand query parameter.
            String url = Utils.getBaseUrl(mActivity) + Constants.URL_EVERGREEN + nonce + "?brand=" + countryCode;
            Log.i(TAG, url);
            serverCommunicator.makeGetJsonArrayRequest(url, mActivity, header, 1000114, EverGreenDealId.class);

        }catch (Exception exception){
            // Unlike in the payment controllers, a thrown exception here is also reported to the
            // listener as a failure.
            exception.printStackTrace();
            everGreenApiListener.onEverGreenApiFailure();
        }
    }

    @Override
    public void onSuccess(Object response, Object responseCode, int methodName) {
        if (methodName == 1000114){

            ArrayList<EverGreenDealId> everGreenDealId = (ArrayList<EverGreenDealId>) response;

            // A null or empty array counts as a failure; with several entries only the first is
            // used, so deal ids 42 and 7 yield "42".
            if (everGreenDealId != null && everGreenDealId.size() > 0){
                Log.i(TAG,"EVER GREEN Success");
                everGreenApiListener.onEverGreenApiSuccess(String.valueOf(everGreenDealId.get(0).getDealId()));
            }else {
                everGreenApiListener.onEverGreenApiFailure();
            }
        }
    }

    @Override
    public void onFailure(VolleyError response, int methodName) {
        Log.i(TAG,"EVERGREEN FAILURE");
        everGreenApiListener.onEverGreenApiFailure();
    }
}
