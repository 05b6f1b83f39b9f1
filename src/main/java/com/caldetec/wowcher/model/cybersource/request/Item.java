/*
 * Describes the single item line of a request message: a unit price kept as caller-formatted text,
 * and a quantity.
 */
package com.caldetec.wowcher.model.cybersource.request;

import org.simpleframework.xml.Element;

/**
 * Elements for Item object used to create Cyber Substription Request object
 *
 */
public class Item {

    @Element(name = "unitPrice", required = false)
    private String aUnitPrice;
    
    /**
     * Starts as "1", so a caller that sets only the price sends one unit; null removes the
     * element.
     */
    @Element(name = "quantity", required = false)
    private String bQuantity = "1";

	public String getaUnitPrice() {
		return aUnitPrice;
	}

	public void setaUnitPrice(String aUnitPrice) {
		this.aUnitPrice = aUnitPrice;
	}

	public String getbQuantity() {
		return bQuantity;
	}

	public void setbQuantity(String bQuantity) {
		this.bQuantity = bQuantity;
	}
    
}
