/*
 * Holds a product display layout read from JSON, with Gson filling the column, row and type keys.
 */
package com.caldetec.wowcher.model.wishlist;

import com.google.gson.annotations.SerializedName;

public class ProductDisplay {

	/**
	 * Column and row are typed Object, so Gson picks their Java type from the JSON value; callers
	 * check it before casting.
	 */
	@SerializedName("column")
	private Object mColumn;

	@SerializedName("row")
	private Object mRow;

	@SerializedName("type")
	private String mType;

	public Object getColumn() {
		return mColumn;
	}

	public void setColumn(Object column) {
		mColumn = column;
	}

	public Object getRow() {
		return mRow;
	}

	public void setRow(Object row) {
		mRow = row;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}
}
