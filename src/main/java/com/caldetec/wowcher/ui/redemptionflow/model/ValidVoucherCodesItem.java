package com.caldetec.wowcher.ui.redemptionflow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and so is the Product it holds.
 */
public class ValidVoucherCodesItem implements Serializable{

	@SerializedName("voucherCode")
	private String voucherCode;

	@SerializedName("product")
	private Product product;

	@SerializedName("merchantName")
	private String merchantName;

	private boolean isSelected = false;

	/**
	 * To set and get product object
	 */
	public void setProduct(Product product){
		this.product = product;
	}
	public Product getProduct(){
		return product;
	}

	/**
	 * To set and get voucher code
	 */
	public void setVoucherCode(String voucherCode){
		this.voucherCode = voucherCode;
	}
	public String getVoucherCode(){
		return voucherCode;
	}

	/**
	 * To set and get the boolean value to check whether voucher item selected or not
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * To get/set the merchant name
	 */
	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
