/*
 * Holds a list of CalendarRoomView entries and a list of supported night counts as strings. The
 * accessor names differ from the fields they read and write, so both lists are reached through the
 * VO-list and max-nights methods.
 */
package com.caldetec.wowcher.customcalendar.model;

import java.util.ArrayList;
import java.util.List;

public class ProductChannelData {

	private ArrayList<CalendarRoomView> calendarRoomView;
	private List<String> supportedNumberOfNights;
	
	public ArrayList<CalendarRoomView> getCalendarProductViewVOList() {
		return calendarRoomView;
	}

	public void setCalendarProductViewVOList(
			ArrayList<CalendarRoomView> calendarRoomView) {
		this.calendarRoomView = calendarRoomView;
	}
	
	public List<String> getMaxNumBerOfNights() {
		return supportedNumberOfNights;
	}

	public void setMaxNumBerOfNights(
			List<String> supportedNumberOfNights) {
		this.supportedNumberOfNights = supportedNumberOfNights;
	}
}
