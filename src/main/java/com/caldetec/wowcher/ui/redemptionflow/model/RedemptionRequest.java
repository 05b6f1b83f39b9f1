package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a redemption call. Java serialization also needs every object it holds to be
 * Serializable.
 */
public class RedemptionRequest implements Serializable{


	private String productOrderId;
	private UserInfoRequest userInfo;
	private List<VouchersRequest> vouchers;
	/**
	 * cashAmount and appRedemption are boxed and stay null until set. The primitive expressBuy and
	 * sendEmail default to false.
	 */
	private Float cashAmount;
	private boolean expressBuy;
	private Boolean appRedemption;
	/**
	 * Null until set. It is a separate list from vouchers, so nothing here ties an add-on to a
	 * voucher by position.
	 */
	private List<OrderLineAddonsRequest> orderLineAddons;
	private boolean sendEmail;
	/**
	 * Independent of sendEmail; setting one does not change the other.
	 */
	private String notificationEmail;
	private String purchaseSource;
	/**
	 * Kept apart from purchaseSource; both are plain strings with no checking here.
	 */
	private String expressPurchaseSource;
	private String paymentMethod;
	private String nonce;

	/**
	 * A string representing the payment nonce
	 */
	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	/**
	 * A string representing email id of user
	 */
	public String getNotificationEmail() {
		return notificationEmail;
	}

	public void setNotificationEmail(String notificationEmail) {
		this.notificationEmail = notificationEmail;
	}

	/**
	 * A boolean value denotes whether this is an app redemption or not
	 */
	public Boolean getAppRedemption() {
		return appRedemption;
	}

	public void setAppRedemption(Boolean appRedemption) {
		this.appRedemption = appRedemption;
	}

	/**
	 * A float value denoting the cash amount
	 */
	public Float getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(Float cashAmount) {
		this.cashAmount = cashAmount;
	}

	/**
	 * To get/set ExpressBuy
	 */
	public boolean isExpressBuy() {
		return expressBuy;
	}

	public void setExpressBuy(boolean expressBuy) {
		this.expressBuy = expressBuy;
	}

	/**
	 * To get/set productOrderId
	 */
	public String getProductOrderId() {
		return productOrderId;
	}

	public void setProductOrderId(String productOrderId) {
		this.productOrderId = productOrderId;
	}

	/**
	 * To get/set UserInfo
	 */
	public UserInfoRequest getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoRequest userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * To get/set Vouchers
	 */
	public List<VouchersRequest> getVouchers() {
		return vouchers;
	}

	public void setVouchers(List<VouchersRequest> vouchers) {
		this.vouchers = vouchers;
	}

	/**
	 * To set and get OrderlineAddOns
	 */
	public List<OrderLineAddonsRequest> getOrderLineAddons() {
		return orderLineAddons;
	}

	public void setOrderLineAddons(List<OrderLineAddonsRequest> orderLineAddons) {
		this.orderLineAddons = orderLineAddons;
	}

	/**
	 * To get/set SendEmail
	 */
	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	/**
	 * A string Representing Source of Redemption i.e. From where redemption is being Called
	 */
	public String getPurchaseSource() {
		return purchaseSource;
	}

	public void setPurchaseSource(String purchaseSource) {
		this.purchaseSource = purchaseSource;
	}

	/**
	 * A string Representing Express buy Source of Redemption i.e. From where redemption is being Called
	 */
	public String getExpressPurchaseSource() {
		return expressPurchaseSource;
	}

	public void setExpressPurchaseSource(String expressPurchaseSource) {
		this.expressPurchaseSource = expressPurchaseSource;
	}

	/**
	 * A string representing payment method
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
}
