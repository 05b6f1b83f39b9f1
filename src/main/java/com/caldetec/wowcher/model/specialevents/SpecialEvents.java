/*
 * Maps one special-event element of a Simple XML response onto a bean. Every child element is
 * optional, so a missing tag leaves its field null or, for position, zero. Instances are ordered
 * by position through compareTo, so sorting a list of them puts lower positions first. toString
 * prints only the display name and position.
 */
package com.caldetec.wowcher.model.specialevents;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/*******************************************************************************
 * Description: Creating the model for SpecialEvents
 *
 ******************************************************************************/
@Root(name = "uk.co.wowcher.navigation.vo.SpecialEventVO")
public class SpecialEvents implements Comparable<SpecialEvents> {

	/**
	 * Each field is bound to the child element of the given name, and required = false lets
	 * parsing succeed when that element is absent.
	 */
	@Element(name = "displayName", required = false)
	private String displayName;
	@Element(name = "searchTagCode", required = false)
	private String searchTagCode;
	@Element(name = "searchTagName", required = false)
	private String searchTagName;
	@Element(name = "buttonImagePath", required = false)
	private String buttonImagePath;
	@Element(name = "hexColour1", required = false)
	private String hexColour1;
	@Element(name = "hexColour2", required = false)
	private String hexColour2;
	/**
	 * When the position element is absent the int stays 0, so that event sorts ahead of any event
	 * with a positive position.
	 */
	@Element(name = "position", required = false)
	private int position;
	@Element(name = "url", required = false)
	private String url;

	/**
	 * Getter and setter for DisplayName
	 */

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Getter and setter for SearchTagCode
	 */

	public String getSearchTagCode() {
		return searchTagCode;
	}

	public void setSearchTagCode(String searchTagCode) {
		this.searchTagCode = searchTagCode;
	}

	/**
	 * Getter and setter for SearchTagName
	 */

	public String getSearchTagName() {
		return searchTagName;
	}

	public void setSearchTagName(String searchTagName) {
		this.searchTagName = searchTagName;
	}

	/**
	 * Getter and setter for ButtonImagePath
	 */

	public String getButtonImagePath() {
		return buttonImagePath;
	}

	public void setButtonImagePath(String buttonImagePath) {
		this.buttonImagePath = buttonImagePath;
	}

	/**
	 * Getter and setter for HexColour1
	 */

	public String getHexColour1() {
		return hexColour1;
	}

	public void setHexColour1(String hexColour1) {
		this.hexColour1 = hexColour1;
	}

	/**
	 * Getter and setter for HexColour2
	 */

	public String getHexColour2() {
		return hexColour2;
	}

	public void setHexColour2(String hexColour2) {
		this.hexColour2 = hexColour2;
	}

	/**
	 * Getter and setter for Position
	 */

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Getter and setter for Url
	 */

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Subtracts the other event's position from this one, so positions 2 and 5 give -3 and this
	 * event sorts first. A null argument throws NullPointerException from getPosition.
	 */
	@Override
	public int compareTo(SpecialEvents specialEvent) {
		int comparePosition = specialEvent.getPosition();
		return this.position - comparePosition;
	}

	@Override
	public String toString() {
		// Only displayName and position are shown, which is enough to check sort order in logs.
		return "[ displayName= " + displayName
				+ ", position=" + position + "]";
	}
}
