package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Attribute;

/**
 * Elements for CyberCard-CcCaptureService object used to create Cyber Substription Request object
 */
class CcCaptureService {

	/**
	 * Defaults to true; the attribute name comes from the field name run.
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
