/*
 * One stored payment instrument read by Simple XML: a payment type, two flag values and optional
 * CardDetails, each element optional.
 */
package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

public class PaymentInstruments {

	@Element(required = false)
	private String paymentType;
	/**
	 * isDefault and isDurableToken are Strings, not booleans, so callers compare the text
	 * themselves; a missing element leaves null.
	 */
	@Element(required = false)
	private String isDefault;
	@Element(required = false)
	private String isDurableToken;
	@Element(required = false)
	private CardDetails details;

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getIsDurableToken() {
		return isDurableToken;
	}

	public void setIsDurableToken(String isDurableToken) {
		this.isDurableToken = isDurableToken;
	}

	public CardDetails getDetails() {
		return details;
	}

	public void setDetails(CardDetails details) {
		this.details = details;
	}

}
