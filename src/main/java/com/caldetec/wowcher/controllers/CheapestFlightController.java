/*
 * Fetches the cheapest flight for an outbound and inbound flight pair and relays the outcome to a
 * CheapestFlightListener. A caller sets the listener with setApiListeners, then calls
 * executeCheapestFlightTask. The request is sent with this object as its ResponseListener, and the
 * reply comes back through onSuccess or onFailure tagged with request code 100085.
 */
package com.caldetec.wowcher.controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.util.ConstantsOld;
import com.caldetec.wowcher.util.Utils;

public class CheapestFlightController implements ResponseListener {

    private CheapestFlightListener cheapestFlightListener;
    /**
     * Static, so the last CalendarActivity passed to setApiListeners is shared by every instance;
     * an Activity of any other type leaves it unchanged.
     */
    private static Activity context;

    public void setApiListeners(CheapestFlightListener listener, Activity calendarActivity) {
        this.cheapestFlightListener = listener;
        if (calendarActivity instanceof CalendarActivity) {
            context = (CalendarActivity) calendarActivity;
        }
    }

    public void executeCheapestFlightTask(String outBoundFlightId, String inboundFlightId, Context context) {
        ServerCommunicator serverCommunicator = new ServerCommunicator(context, this);

        String baseUrl = Utils.getBaseUrl(context);
        // The path puts the inbound id before the outbound id, so outbound O1 and inbound I2 give
        // "cheapest/I2/O1" after ConstantsOld.URL_FLIGHT.
        String api = ConstantsOld.URL_FLIGHT + "cheapest" + "/" + inboundFlightId + "/" + outBoundFlightId;
        String editedUrl = baseUrl + api;
        Log.d("CYF", "executeCheapestFlightTask: " + editedUrl);

        // The Context is cast to Activity, so passing a non-Activity Context throws
        // ClassCastException here.
        serverCommunicator.makeGetRequest(editedUrl, (Activity) context, Utils.getStandardHeaders(context, false),
                100085, FlightList.class);
    }

    @Override
    public void onSuccess(Object response, Object responseCode, int methodName) {
        // Only replies tagged 100085 are handled, and a null body is reported as a failure rather
        // than as data.
        if (methodName == 100085) {
            FlightList flightResponse = (FlightList) response;
            if (flightResponse != null) {
                if (cheapestFlightListener != null) {
                    cheapestFlightListener.onDataReceived(flightResponse);
                }
            } else {
                if (cheapestFlightListener != null) {
                    cheapestFlightListener.onDataFailed();
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError response, int methodName) {
        // Any network error is reported as a failure, whatever its request code.
        if (cheapestFlightListener != null) {
            cheapestFlightListener.onDataFailed();
        }
    }
}
