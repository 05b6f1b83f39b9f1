/*
 * Fetches calendar availability for a deal from the server and passes the result to a
 * BcorAvailabilityApiListener. The constructor keeps the context only if it is an Activity, and
 * stores the listener. executeCheckoutTokenAPI builds the availability URL and sends a GET request
 * through ServerCommunicator, with this object as its ResponseListener. The reply comes back later
 * to onSuccess or onFailure, which pass either the parsed BcorAvailibilityResponse or a failure on
 * to the listener.
 */
package com.caldetec.wowcher.bcorCalendar.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.bcorCalendar.model.BcorAvailibilityResponse;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class BcorAvailabilityApiController implements ResponseListener {

    /**
     * Stays null when the constructor receives a context that is not an Activity, and is passed on
     * as-is to ServerCommunicator, the WebView and Utils.
     */
    private Activity mActivity;
    private BcorAvailabilityApiListener bcorAvailabilityApiListener;

    private final String TAG = "BCOR_FLOW";


    public BcorAvailabilityApiController(Context context,  BcorAvailabilityApiListener availabilityApiListener) {

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        this.bcorAvailabilityApiListener = availabilityApiListener;
    }

    public void executeCheckoutTokenAPI(String dealId, String leadProductId, boolean quantityAdapterTapped, String targetMonth, String targetYear, int id) {
        ServerCommunicator mServerCommunicator = new ServerCommunicator(mActivity, this);

        WebView wv = new WebView(mActivity);
        wv.getSettings().getUserAgentString();

        HashMap<String, String> headersMapp = Utils.getStandardHeaders(mActivity, false);
        // Both branches fix quantity at 1, and only the false branch appends month and year. For
        // example, dealId 42 and leadProductId 7 with quantityAdapterTapped true give the base URL
        // plus /availability/deal/42?leadProductId=7&quantity=1.
        String mUrl = quantityAdapterTapped ? Utils.getBaseUrl(mActivity) + "/availability/deal/" + dealId + "?leadProductId=" + leadProductId + "&quantity=1" :
                Utils.getBaseUrl(mActivity) + "/availability/deal/" + dealId + "?leadProductId=" + leadProductId + "&quantity=1&month="+targetMonth+"&year="+targetYear;

        Log.i(TAG, mUrl);

        // An exception here is printed and swallowed, so this method itself never calls the
        // listener in that case.
        try {
            // 1000103 identifies the calendar availability request
            mServerCommunicator.makeGetRequest(mUrl, mActivity, headersMapp, 1000103, BcorAvailibilityResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(Object response, Object data, int id) {

        // Responses with any other id are dropped without telling the listener.
        if (id == 1000103){
            BcorAvailibilityResponse bcorCalendarData  = (BcorAvailibilityResponse) response;
          // A reply without its data object counts as a failure, the same as a network error.
          if (bcorCalendarData!= null && bcorCalendarData.getData() != null){
              Log.i(TAG, "calendar data success");
              bcorAvailabilityApiListener.onDataReceived(bcorCalendarData);
          }
          else {
              Log.i(TAG, "Calendar data null");
              bcorAvailabilityApiListener.onDataFailure();
          }
        }
    }

    @Override
    public void onFailure(VolleyError error, int id) {
        Log.i(TAG, "Calendar data fail");
        bcorAvailabilityApiListener.onDataFailure();
    }

}
