/*
 * Fetches the flight list for one product and booking type, numbers the flights, caches the result
 * and tells one shared listener whether it succeeded. Call getInstance with an Activity, then
 * setFlightListener, then executeFlightListTask; the response arrives in onSuccess or onFailure
 * under tag 100087.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.flights.FlightListResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.util.Utils;

import java.util.HashMap;

public class FlightListController implements ResponseListener {
    private static Activity mActivity;
    private static FlightListController flightListController;
    private static Context ctContext;
    private static FlightListResponse flightListResponse;
    /**
     * Static, so one listener serves every caller; setting a new one replaces the old.
     */
    private static FlightListListener flightListener;

    public static FlightListController getInstance(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        ctContext = context.getApplicationContext();
        if (flightListController == null) {
            flightListController = new FlightListController();
        }

        return flightListController;
    }

    public FlightListController setFlightListener(FlightListListener listener){
        flightListener=listener;
        // Returns the shared instance for chaining, or null if getInstance was never called.
        return flightListController;
    }

    /**
     * Builds base + "/flights/{product_id}/{booking_type}?" + query without its first character,
     * e.g. ("hotel", "123", "&a=1") gives "/flights/123/hotel?a=1". An empty query throws. Every
     * step uses mActivity.
     */
    public void executeFlightListTask(String booking_type, String product_id, String query) {
        ServerCommunicator communicator = new ServerCommunicator(mActivity, this);
        String url = Utils.getBaseUrl(mActivity);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("/flights");
        stringBuilder.append("/");
        stringBuilder.append(product_id);
        stringBuilder.append("/");
        stringBuilder.append(booking_type);
        stringBuilder.append("?");
        stringBuilder.append(query.substring(1));
        String url1 = url + stringBuilder.toString();
        HashMap<String, String> hashMap = Utils.getStandardHeaders(mActivity, true);

        communicator.makeGetRequest(url1, mActivity, hashMap, 100087, FlightListResponse.class);
    }

    @Override
    public void onSuccess(Object response, Object headers, int TAG) {
        FlightListResponse flightListResponse;
        // Any other tag is ignored.
        if (100087 == TAG) {
            flightListResponse = (FlightListResponse) response;
            if (flightListResponse != null && flightListResponse.getFlights() != null) {
                int id = 0;
                    // Ids run from 1 to the list size in the server's order, overwriting whatever
                    // ids were parsed.
                    for (int i = 0; i < flightListResponse.getFlights().size(); i++) {
                        flightListResponse.getFlights().get(i).setId(++id);
                    }
                    // Cached for getFlightListResponse only on success, so a failed request leaves
                    // the previous list in place.
                    this.flightListResponse = flightListResponse;
                    if (flightListener != null)
                        flightListener.onFlightDataReceived(flightListResponse);

            }
            else{
                // A null response or a null flights list is reported as a failure.
                if (flightListener != null)
                    flightListener.onFlightDataFailed();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, int TAG) {
        // Every network or parse error, whatever its tag, is reported the same way.
        if (flightListener != null)
            flightListener.onFlightDataFailed();
    }
    public FlightListResponse getFlightListResponse() {
        return flightListResponse;
    }
}
