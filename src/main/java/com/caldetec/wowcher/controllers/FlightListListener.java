package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.flights.FlightListResponse;

public interface FlightListListener {
    /**
     * Receives the flight list after ids have been assigned.
     */
    void onFlightDataReceived(FlightListResponse flightListResponse);
    void onFlightDataFailed();
}
