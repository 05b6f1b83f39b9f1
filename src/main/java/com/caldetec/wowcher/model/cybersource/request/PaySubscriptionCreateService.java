package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;

/**
 * Elements for PaySubscription-CreateService object used to create Cyber Substription Request object
 */
class PaySubscriptionCreateService {

	/**
	 * Attribute run defaults to true; setting it to null drops the attribute entirely.
	 */
	@Attribute(required = false)
	private String run = "true";

	public String getRun() {
		return run;
	}

	public void setRun(String run) {
		this.run = run;
	}

}
