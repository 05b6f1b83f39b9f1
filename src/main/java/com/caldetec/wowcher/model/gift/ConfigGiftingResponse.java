/*
 * Maps a gifting configuration response for Gson: two pack entries under hyphenated keys plus a
 * gift pack and gift wrap, with plain getters and setters.
 */
package com.caldetec.wowcher.model.gift;

import com.google.gson.annotations.SerializedName;

public class ConfigGiftingResponse {
	@SerializedName("std-gpk")
	private StdGpk std_gpk;
	@SerializedName("ndd-gpk")
	private NddGpk ndd_gpk;
	private GiftPack giftPack;
	private GiftWrap giftWrap;

	public NddGpk getNdd_gpk() {
		return ndd_gpk;
	}

	public void setNdd_gpk(NddGpk ndd_gpk) {
		this.ndd_gpk = ndd_gpk;
	}

	public StdGpk getStd_gpk() {
		return std_gpk;
	}

	public void setStd_gpk(StdGpk std_gpk) {
		this.std_gpk = std_gpk;
	}

	public GiftPack getGiftPack() {
		return giftPack;
	}

	public void setGiftPack(GiftPack giftPack) {
		this.giftPack = giftPack;
	}

	public GiftWrap getGiftWrap() {
		return giftWrap;
	}

	public void setGiftWrap(GiftWrap giftWrap) {
		this.giftWrap = giftWrap;
	}

}
