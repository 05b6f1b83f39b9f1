package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for RecurringSubscriptionInfo object used for One time Substription Request object
 */
class RecurringSubscriptionInfo {

    /**
     * The element takes the field name frequency; on-demand is sent unless replaced or set to
     * null.
     */
    @Element(required = false)
    private String frequency = "on-demand";

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
    
}
