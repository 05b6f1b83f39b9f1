/*
 * Carries one cheapest-flight result: departure and arrival airports plus outbound and inbound
 * journeys, each stored and returned through matching accessors with no checks or copying. Any
 * part never set stays null.
 */
package com.caldetec.wowcher.model.flights;

public class CheapestFlightResponse {
	private DepartureArrivalAirport departureAirport;
	private DepartureArrivalAirport arrivalAirport;
	/**
	 * Both directions use the same OutAndInBoundJourney type, so one journey model describes the
	 * outbound leg and the return leg alike.
	 */
	private OutAndInBoundJourney outboundJourney;
	private OutAndInBoundJourney inboundJourney;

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
