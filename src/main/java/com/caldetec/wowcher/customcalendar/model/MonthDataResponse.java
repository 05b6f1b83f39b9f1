/*
 * Wraps a MonthDataHolder under the field name data, exposed as the monthDataHolder accessors.
 */
package com.caldetec.wowcher.customcalendar.model;

public class MonthDataResponse {

	private MonthDataHolder data;

	public MonthDataHolder getMonthDataHolder() {
		return data;
	}

	public void setMonthDataHolder(MonthDataHolder monthDataHolder) {
		this.data = monthDataHolder;
	}
	
}
