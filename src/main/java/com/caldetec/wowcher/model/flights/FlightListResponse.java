/*
 * Response carrying a list of FlightList entries through one getter.
 */
package com.caldetec.wowcher.model.flights;

import java.util.List;

public class FlightListResponse {

    private List<FlightList> flights;

    public List<FlightList> getFlights() {
        return flights;
    }
}
