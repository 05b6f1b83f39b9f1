/*
 * Holds the events read from the response's data element. The list is inline, so each event
 * element sits directly under data with no wrapping list element.
 */
package com.caldetec.wowcher.model.specialevents;

import java.util.List;

import org.simpleframework.xml.ElementList;

/*******************************************************************************
 * Description: Container for holding SpecialEvents
 *
 ******************************************************************************/
public class SpecialEventsData {

	/**
	 * With required = false, a data element without event children leaves this list null rather
	 * than empty, so readers must check for null.
	 */
	@ElementList(inline=true,name = "uk.co.wowcher.navigation.vo.SpecialEventVO", required = false)
	private List<SpecialEvents> listOfSpecialEvents;

	/**
	 * Getter and setter for List of Special Events
	 */

	public List<SpecialEvents> getListOfSpecialEvents() {
		return listOfSpecialEvents;
	}

	public void setListOfSpecialEvents(List<SpecialEvents> listOfSpecialEvents) {
		this.listOfSpecialEvents = listOfSpecialEvents;
	}
}
