/*
 * Holds one credit balance record read with Simple XML: a currency and three float amounts, each
 * element optional.
 */
package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Element;

public class CreditBalances {

	@Element(required = false)
	private String currency;
	/**
	 * Because these elements are not required, an absent amount stays 0.0 and an absent currency
	 * stays null. A zero here can therefore mean either a real zero or a missing element.
	 */
	@Element(required = false)
	private float totalBalance;
	@Element(required = false)
	private float marketingBalance;
	@Element(required = false)
	private float refundableBalance;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public float getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(float totalBalance) {
		this.totalBalance = totalBalance;
	}

	public float getMarketingBalance() {
		return marketingBalance;
	}

	public void setMarketingBalance(float marketingBalance) {
		this.marketingBalance = marketingBalance;
	}

	public float getRefundableBalance() {
		return refundableBalance;
	}

	public void setRefundableBalance(float refundableBalance) {
		this.refundableBalance = refundableBalance;
	}

}
