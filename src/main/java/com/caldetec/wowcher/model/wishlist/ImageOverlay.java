/*
 * Holds one image overlay read from JSON, with Gson filling the "brand", "position" and "url" keys
 * into the m-prefixed fields; each accessor only reads or writes one field.
 */
package com.caldetec.wowcher.model.wishlist;

import com.google.gson.annotations.SerializedName;

public class ImageOverlay {

	@SerializedName("brand")
	private String mBrand;

	@SerializedName("position")
	private String mPosition;

	@SerializedName("url")
	private String mUrl;

	public String getBrand() {
		return mBrand;
	}

	public void setBrand(String brand) {
		mBrand = brand;
	}

	public String getPosition() {
		return mPosition;
	}

	public void setPosition(String position) {
		mPosition = position;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}
}
