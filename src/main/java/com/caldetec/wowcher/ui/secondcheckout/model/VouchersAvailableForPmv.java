/*
 * Describes one voucher offered in the second checkout: its code, title, several ids, a
 * ProtectMyVoucherPrice and a refund-until date string, plus a flag for whether the user excluded
 * it. SecondCheckoutRepository reads only excludedByUser and orderLineId from it. Each voucher
 * flagged as excluded adds an excludePmv query parameter carrying its orderLineId to the add-on
 * request. The getters return whatever was last set, so ids not yet set come back as null.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

public class VouchersAvailableForPmv{

	private String voucherCode;
	private String voucherTitle;
	private String dealVoucherId;
	private String dealProductId;
	private String productOrderId;
	/**
	 * The order-level identifier sent as the excludePmv value when this voucher is excluded.
	 */
	private String orderLineId;
	private ProtectMyVoucherPrice protectMyVoucherPrice;
	private String refundUntilDate;
	/**
	 * Starts false, so a voucher counts as included until setExcludedByUser(true) is called.
	 */
	private boolean excludedByUser = false;

	public boolean isExcludedByUser() {
		return excludedByUser;
	}

	public void setExcludedByUser(boolean excludedByUser) {
		this.excludedByUser = excludedByUser;
	}

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public String getVoucherTitle() {
		return voucherTitle;
	}

	public void setVoucherTitle(String voucherTitle) {
		this.voucherTitle = voucherTitle;
	}

	public String getProductOrderId() {
		return productOrderId;
	}

	public void setProductOrderId(String productOrderId) {
		this.productOrderId = productOrderId;
	}

	public String getOrderLineId() {
		return orderLineId;
	}

	public void setOrderLineId(String orderLineId) {
		this.orderLineId = orderLineId;
	}

	public ProtectMyVoucherPrice getProtectMyVoucherPrice() {
		return protectMyVoucherPrice;
	}

	public void setProtectMyVoucherPrice(ProtectMyVoucherPrice protectMyVoucherPrice) {
		this.protectMyVoucherPrice = protectMyVoucherPrice;
	}

	public String getRefundUntilDate() {
		return refundUntilDate;
	}

	public void setRefundUntilDate(String refundUntilDate) {
		this.refundUntilDate = refundUntilDate;
	}

	public String getDealVoucherId() {
		return dealVoucherId;
	}

	public void setDealVoucherId(String dealVoucherId) {
		this.dealVoucherId = dealVoucherId;
	}

	public String getDealProductId() {
		return dealProductId;
	}

	public void setDealProductId(String dealProductId) {
		this.dealProductId = dealProductId;
	}

	/**
	 * A non-static inner class, so creating one directly needs an enclosing
	 * VouchersAvailableForPmv instance; amount is a float and currency a plain string, both stored
	 * as given.
	 */
	public class ProtectMyVoucherPrice{

		private float amount;
		private String currency;

		public float getAmount() {
			return amount;
		}

		public void setAmount(float amount) {
			this.amount = amount;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}
	}
}
