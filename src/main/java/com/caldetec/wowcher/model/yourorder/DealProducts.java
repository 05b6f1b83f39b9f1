/*
 * Wraps DealProduct entries that Simple XML reads inline, with no wrapping element; the list stays
 * null when none appear.
 */
package com.caldetec.wowcher.model.yourorder;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class DealProducts {

	@ElementList(inline = true,required = false)
	private List<DealProduct> dealProduct;

	public void setDealProduct(List<DealProduct> dealProduct) {
		this.dealProduct = dealProduct;
	}

	public List<DealProduct> getDealProduct() {
		return dealProduct;
	}
}
