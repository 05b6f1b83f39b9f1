package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for PurchaseTotals object used to create Cyber Substription Request object
 */
class PurchaseTotals {

    /**
     * No name is given, so the element is named currency after the field; it defaults to GBP.
     */
    @Element(required = false)
    private String currency = "GBP";

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
    
}
