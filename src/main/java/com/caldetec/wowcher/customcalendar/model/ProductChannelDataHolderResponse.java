/*
 * Wraps a ProductChannelData under the field name data, exposed as the productData accessors.
 */
package com.caldetec.wowcher.customcalendar.model;

public class ProductChannelDataHolderResponse {

	private ProductChannelData data;

	public ProductChannelData getProductData() {
		return data;
	}

	public void setProductData(ProductChannelData productData) {
		this.data = productData;
	}
	
}
