package com.caldetec.wowcher.ui.redemptionflow.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not Serializable, unlike ValidVoucherCodesItem.
 */
public class Response {

	/**
	 * With element type Object, Gson turns each entry into a String, Double, List or Map depending
	 * on the JSON, so check the type before casting.
	 */
	@SerializedName("invalidVoucherCodes")
	private List<Object> invalidVoucherCodes;

	@SerializedName("validVoucherCodes")
	private List<ValidVoucherCodesItem> validVoucherCodes;

    /**
     * To set and get valid voucher code items list
     */
	public void setValidVoucherCodes(List<ValidVoucherCodesItem> validVoucherCodes){
		this.validVoucherCodes = validVoucherCodes;
	}
	public List<ValidVoucherCodesItem> getValidVoucherCodes(){
		return validVoucherCodes;
	}

	/**
	 * To set and get invalid voucher code items list
	 */
	public void setInvalidVoucherCodes(List<Object> invalidVoucherCodes){
		this.invalidVoucherCodes = invalidVoucherCodes;
	}
	public List<Object> getInvalidVoucherCodes(){
		return invalidVoucherCodes;
	}


}
