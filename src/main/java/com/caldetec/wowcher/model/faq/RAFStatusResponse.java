/*
 * Gson model of a status reply with share and open counts and a list of ApiRafStatusVOItem credit
 * entries.
 */
package com.caldetec.wowcher.model.faq;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class RAFStatusResponse {

	@SerializedName("shareCount")
	private int shareCount;

	@SerializedName("openCount")
	private int openCount;

	/**
	 * This list has no setter and is null if the key is missing, so check it before iterating.
	 */
	@SerializedName("apiRafStatusVO")
	private List<ApiRafStatusVOItem> apiRafStatusVO;

	public List<ApiRafStatusVOItem> getApiRafStatusVO() {
		return apiRafStatusVO;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getOpenCount() {
		return openCount;
	}

	public void setOpenCount(int openCount) {
		this.openCount = openCount;
	}
}
