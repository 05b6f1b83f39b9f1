/*
 * Groups a price difference, departure and arrival airports, and outbound and inbound journeys for
 * one flight option. Each accessor reads or writes its field directly. Object fields stay null
 * until set.
 */
package com.caldetec.wowcher.model.flights;

public class Flights {
    /**
     * A whole-number int, so any fractional difference must be rounded before it is stored; the
     * default is 0.
     */
    private int priceDiff;
    private DepartureArrivalAirport departureAirport;
    private DepartureArrivalAirport arrivalAirport;
    private OutAndInBoundJourney outbound;
    private OutAndInBoundJourney inbound;

    public int getPriceDiff() {
        return priceDiff;
    }

    public void setPriceDiff(int priceDiff) {
        this.priceDiff = priceDiff;
    }

    public DepartureArrivalAirport getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(DepartureArrivalAirport departureAirport) {
        this.departureAirport = departureAirport;
    }

    public DepartureArrivalAirport getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(DepartureArrivalAirport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public OutAndInBoundJourney getOutbound() {
        return outbound;
    }

    public void setOutbound(OutAndInBoundJourney outbound) {
        this.outbound = outbound;
    }

    public OutAndInBoundJourney getInbound() {
        return inbound;
    }

    public void setInbound(OutAndInBoundJourney inbound) {
        this.inbound = inbound;
    }
}
