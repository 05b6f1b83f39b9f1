package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;

/**
 * Elements for CyberCard-CcAuthService object used to create Cyber Substription Request object
 */
class CcAuthService {

	/**
	 * Sent as an attribute named run after the field; null leaves it out.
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
