/*
 * Represents the top-level result container of the special-events XML, with the data block of
 * events plus message, count and success values. Only the data block has accessors here, so the
 * other three are filled by parsing but cannot be read through this class.
 */
package com.caldetec.wowcher.model.specialevents;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*******************************************************************************
 * Description: SpecialEvents response on the basis of @Root and @Element notation.
 *
 ******************************************************************************/

@Root(name = "uk.co.wowcher.api.beans.ResultContainer")
public class SpecialEventsResponse {

	@Element(name = "data", required = false)
	private SpecialEventsData specialEventsData;
	@Element(name = "message", required = false)
	private String message;
	/**
	 * count is an int, so an absent count element leaves it at 0.
	 */
	@Element(name = "count", required = false)
	private int count;
	@Element(name = "success", required = false)
	private String success;

	/**
	 * Getter and setter for SpecialEventsData
	 */
	public SpecialEventsData getSpecialEventsData() {
		return specialEventsData;
	}

	public void setSpecialEventsData(SpecialEventsData specialEventsData) {
		this.specialEventsData = specialEventsData;
	}
}
