/*
 * Holds one entry of a flight list: an id, outbound and inbound journeys, a price difference,
 * airports and a visibility flag for its details. Every accessor reads or writes its field
 * directly, so nothing here keeps the fields consistent with each other.
 */
package com.caldetec.wowcher.model.flights;

public class FlightList {
	private int id;
	/**
	 * The outbound/inbound pair and the outboundJourney/inboundJourney pair are separate fields of
	 * the same type; setting one pair never changes the other, so callers must fill whichever pair
	 * is read.
	 */
	private OutAndInBoundJourney outbound;
	private OutAndInBoundJourney inbound;
	/**
	 * Starts false, so details show as hidden until setFlightDetailsVisible(true) is called.
	 */
	private boolean isFlightDetailsVisible = false;
	/**
	 * A plain int with no unit or sign rule enforced here; it is 0 until set.
	 */
	private int priceDiff;
	private DepartureArrivalAirport departureAirport;
	private DepartureArrivalAirport arrivalAirport;
	private OutAndInBoundJourney outboundJourney;
	private OutAndInBoundJourney inboundJourney;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public boolean isFlightDetailsVisible() {
		return isFlightDetailsVisible;
	}

	public void setFlightDetailsVisible(boolean isFlightDetailsVisible) {
		this.isFlightDetailsVisible = isFlightDetailsVisible;
	}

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

	public OutAndInBoundJourney getOutboundJourney() {
		return outboundJourney;
	}

	public void setOutboundJourney(OutAndInBoundJourney outboundJourney) {
		this.outboundJourney = outboundJourney;
	}

	public OutAndInBoundJourney getInboundJourney() {
		return inboundJourney;
	}

	public void setInboundJourney(OutAndInBoundJourney inboundJourney) {
		this.inboundJourney = inboundJourney;
	}
}
