/*
 * Holds the ProductDataHolder items in a field named calendarProductViewVOList, the same name as
 * the list key ProductDataParser reads.
 */
package com.caldetec.wowcher.customcalendar.model;

import java.util.ArrayList;

public class ProductData {

	private ArrayList<ProductDataHolder> calendarProductViewVOList;
	
	public ArrayList<ProductDataHolder> getCalendarProductViewVOList() {
		return calendarProductViewVOList;
	}

	public void setCalendarProductViewVOList(
			ArrayList<ProductDataHolder> calendarProductViewVOList) {
		this.calendarProductViewVOList = calendarProductViewVOList;
	}
	
}
