/*
 * Groups the card details written as the card element of a request message. Every value is an
 * optional, unvalidated string with no default, so an unset field is simply omitted. Keeping the
 * expiry fields as strings preserves leading zeros, so a month of "03" is written as 03 rather
 * than 3.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for Card object used to create Cyber Substription Request object
 */
public class Card {

    @Element(name = "accountNumber", required = false)
    private String aAccountNumber;
    
    @Element(name = "expirationMonth", required = false)
    private String bExpirationMonth;
    
    @Element(name = "expirationYear", required = false)
    private String cExpirationYear;
    
    @Element(name = "cvNumber", required = false)
    private String dCvNumber;
    
    /**
     * No default card type is set here, so the element appears only when seteCardType is given a
     * non-null value.
     */
    @Element(name = "cardType", required = false)
    private String eCardType;

	public String getaAccountNumber() {
		return aAccountNumber;
	}

	public void setaAccountNumber(String aAccountNumber) {
		this.aAccountNumber = aAccountNumber;
	}

	public String getbExpirationMonth() {
		return bExpirationMonth;
	}

	public void setbExpirationMonth(String bExpirationMonth) {
		this.bExpirationMonth = bExpirationMonth;
	}

	public String getcExpirationYear() {
		return cExpirationYear;
	}

	public void setcExpirationYear(String cExpirationYear) {
		this.cExpirationYear = cExpirationYear;
	}

	public String getdCvNumber() {
		return dCvNumber;
	}

	public void setdCvNumber(String dCvNumber) {
		this.dCvNumber = dCvNumber;
	}

	public String geteCardType() {
		return eCardType;
	}

	public void seteCardType(String eCardType) {
		this.eCardType = eCardType;
	}
    
}
