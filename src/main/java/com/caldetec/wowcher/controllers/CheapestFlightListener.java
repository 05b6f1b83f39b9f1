/*
 * Receives either the fetched FlightList or a failure notice without details.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.flights.FlightList;

public interface CheapestFlightListener {

    void onDataReceived(FlightList response);

    void onDataFailed();

}
