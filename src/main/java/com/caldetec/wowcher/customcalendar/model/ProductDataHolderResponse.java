package com.caldetec.wowcher.customcalendar.model;

public class ProductDataHolderResponse {

	private ProductData data;
	
	public ProductData getProductData() {
		return data;
	}

	public void setProductData(ProductData dayData) {
		this.data = dayData;
	}
	
}
