/*
 * Holds marketing and refundable wallet credit as floats, both 0 until set; unlike its neighbours,
 * its fields carry no Simple XML annotations.
 */
package com.caldetec.wowcher.model.yourorder;

public class WalletCreditsVO {

	private float marketingWalletCredit;

	private float refundableWalletCredit;

	public float getMarketingWalletCredit() {
		return marketingWalletCredit;
	}

	public void setMarketingWalletCredit(float marketingWalletCredit) {
		this.marketingWalletCredit = marketingWalletCredit;
	}

	public float getRefundableWalletCredit() {
		return refundableWalletCredit;
	}

	public void setRefundableWalletCredit(float refundableWalletCredit) {
		this.refundableWalletCredit = refundableWalletCredit;
	}

}
