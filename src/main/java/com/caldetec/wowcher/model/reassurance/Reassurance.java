/*
 * Holds purchase counts for a deal over the last hour and the last six, twelve and twenty-four
 * hours, plus a last purchased time, as returned by the reassurance request. ReassuranceAPI reads
 * the six-, twelve- and twenty-four-hour counts to build its message, and a count must exceed 1 to
 * produce one.
 */
package com.caldetec.wowcher.model.reassurance;

public class Reassurance {
	
	private int lastHour;
	
	private int lastSixHours;
	
	private int lastTwelveHours;
	
	private int lastTwentyFourHours;
	
	private long lastPurchasedTime;

	public int getLastHour() {
		return lastHour;
	}

	public void setLastHour(int lastHour) {
		this.lastHour = lastHour;
	}

	public int getLastSixHours() {
		return lastSixHours;
	}

	public void setLastSixHours(int lastSixHours) {
		this.lastSixHours = lastSixHours;
	}

	public int getLastTwelveHours() {
		return lastTwelveHours;
	}

	public void setLastTwelveHours(int lastTwelveHours) {
		this.lastTwelveHours = lastTwelveHours;
	}

	public int getLastTwentyFourHours() {
		return lastTwentyFourHours;
	}

	public void setLastTwentyFourHours(int lastTwentyFourHours) {
		this.lastTwentyFourHours = lastTwentyFourHours;
	}

	public long getLastPurchasedTime() {
		return lastPurchasedTime;
	}

	public void setLastPurchasedTime(long lastPurchasedTime) {
		this.lastPurchasedTime = lastPurchasedTime;
	}
	
}
