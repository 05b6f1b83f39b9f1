/*
 * One flight leg: airline, flight number, and departure and arrival times, all read-only strings.
 * The times are kept as text and are not parsed into time types.
 */
package com.caldetec.wowcher.model.flights;

public class OutAndInBoundJourney {

    private String airline;
    private String flightNumber;
    private String departureTime;
    private String arrivalTime;

    public String getAirline() {
        return airline;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }
}
