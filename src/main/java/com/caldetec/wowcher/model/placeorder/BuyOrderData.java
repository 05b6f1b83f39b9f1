/*
 * Wraps a single optional productOrderId element; when the element is absent the value stays null.
 */
package com.caldetec.wowcher.model.placeorder;

import org.simpleframework.xml.Element;

public class BuyOrderData {
	@Element(required=false)
	private String productOrderId;

	public void setProductOrderId(String productOrderId) {
		this.productOrderId = productOrderId;
	}

	public String getProductOrderId() {
		return productOrderId;
	}
}
