/*
 * Holds the order-level part of a place-order payload: the location, gift flag, wallet balance,
 * wallet use and the OrderLines collection. Every element is optional in the Simple XML mapping,
 * so a missing one leaves its field unset.
 */
package com.caldetec.wowcher.model.placeorder;

import org.simpleframework.xml.Element;

public class Order {
	@Element(required = false)
	private String location;
	/**
	 * The gift flag and the wallet balance are strings, not a boolean or a number, so any parsing
	 * is left to the caller.
	 */
	@Element(required = false)
	private String containsGift;
	@Element(required = false)
	private String walletBalance;
	@Element(required = false)
	private OrderLines orderLines;
	/**
	 * As a primitive boolean, this reads as false when the element is absent.
	 */
	@Element(required = false)
	private boolean walletUsed;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getContainsGift() {
		return containsGift;
	}

	public void setContainsGift(String containsGift) {
		this.containsGift = containsGift;
	}

	public String getWalletBalance() {
		return walletBalance;
	}

	public void setWalletBalance(String walletBalance) {
		this.walletBalance = walletBalance;
	}

	public OrderLines getOrderLines() {
		return orderLines;
	}

	public void setOrderLines(OrderLines orderLines) {
		this.orderLines = orderLines;
	}

	public void setWalletUsed(boolean walletUsed) {
		this.walletUsed = walletUsed;
	}

	public boolean isWalletUsed() {
		return walletUsed;
	}

}
