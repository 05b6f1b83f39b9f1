/*
 * Carries the billing name, address and email as optional strings, which Simple XML writes as
 * child elements of a billTo element. The XML names come from the annotations, so renaming a field
 * or accessor leaves the wire format unchanged. Every field but country starts null, and a null
 * optional element is left out of the output, so only the values a caller sets appear.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for BillTo object used to create Cyber Substription Request object
 * The letter prefixes of the field names set the order of the serialized elements.
 */
public class BillTo {

    @Element(name = "firstName", required = false)
    private String aFirstName;
    
    @Element(name = "lastName", required = false)
    private String bLastName;
    
    @Element(name = "street1", required = false)
    private String cStreet1;
    
    /**
     * Optional second address line; leaving it null omits the street2 element entirely.
     */
    @Element(name = "street2", required = false)
    private String cStreet2;
    
    @Element(name = "city", required = false)
    private String dCity;
    
    @Element(name = "postalCode", required = false)
    private String ePostalCode;
    
    @Element(name = "email", required = false)
    private String gEmail;
    
    /**
     * Defaults to "UK", so the country element is written even when the caller sets nothing;
     * passing null to setfCountry drops it.
     */
    @Element(name = "country", required = false)
    private String fCountry ="UK";
    
	public String getaFirstName() {
		return aFirstName;
	}
	
	public void setaFirstName(String aFirstName) {
		this.aFirstName = aFirstName;
	}
	
	public String getbLastName() {
		return bLastName;
	}
	
	public void setbLastName(String bLastName) {
		this.bLastName = bLastName;
	}
	
	public String getcStreet1() {
		return cStreet1;
	}
	
	public void setcStreet1(String cStreet1) {
		this.cStreet1 = cStreet1;
	}
    
	public void setcStreet2(String cStreet2) {
		this.cStreet2 = cStreet2;
	}
	
	public String getcStreet2() {
		return cStreet2;
	}
	
	public String getdCity() {
		return dCity;
	}

	public void setdCity(String dCity) {
		this.dCity = dCity;
	}

	public String getePostalCode() {
		return ePostalCode;
	}
	
	public void setePostalCode(String ePostalCode) {
		this.ePostalCode = ePostalCode;
	}
	
	public String getfCountry() {
		return fCountry;
	}
	
	public void setfCountry(String fCountry) {
		this.fCountry = fCountry;
	}
	
	public String getgEmail() {
		return gEmail;
	}

	public void setgEmail(String gEmail) {
		this.gEmail = gEmail;
	}
    
}
