/*
 * Callback that hands the clicked alternate FlightList to the implementing listener.
 */
package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.flights.FlightList;

public interface AlternateFlightClickListener {

    void onAlternateFlightClick(FlightList flightList);

}
