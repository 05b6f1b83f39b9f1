/*
 * Read-only Gson model of one credit entry; creditAmount stays 0 and creditStatus null when their
 * keys are missing.
 */
package com.caldetec.wowcher.model.faq;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ApiRafStatusVOItem {

	@SerializedName("creditStatus")
	private String creditStatus;

	@SerializedName("creditAmount")
	private int creditAmount;

	public String getCreditStatus() {
		return creditStatus;
	}

	public int getCreditAmount() {
		return creditAmount;
	}
}
