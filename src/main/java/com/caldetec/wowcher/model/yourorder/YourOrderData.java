/*
 * Payload of an order response: Simple XML fills the user's deal info, payment options, device
 * profile, and payment switches and limits from optional elements, plus an optional clazz
 * attribute on its own element. Three flags, dealPurchasableByUser, expressBuyable and
 * giftClaimable, carry no annotation, so they stay false after reading and change only through
 * their setters. Element names match field names, capitals included, so PaypalDirectEnabled and
 * PaymentDeviceProfileVO expect capitalised elements.
 */
package com.caldetec.wowcher.model.yourorder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class YourOrderData {

	/**
	 * Null when the attribute is missing; it is only stored and returned, never interpreted here.
	 */
	@Attribute(required = false)
	private String clazz;

	@Element(required = false)
	private UserDealInfo userDealInfo;

	@Element(required = false)
	private boolean PaypalDirectEnabled;
	
	@Element(required = false)
	private boolean paymentCvvCheckEnabled;

	@Element(required = false)
	private boolean PaymentDeviceProfilingEnabled;
	
	@Element(required = false)
	private PaymentOptions paymentOptions;
	
	@Element(required = false)
	private PaymentDeviceProfileVO PaymentDeviceProfileVO;
	
	/**
	 * Not annotated, so it is separate from UserDealInfo's mapped isDealPurchasableByUser; nothing
	 * here copies one into the other.
	 */
	private boolean dealPurchasableByUser;
	
	private boolean expressBuyable;
	
	private boolean giftClaimable;
	
	/**
	 * Both limits stay 0 when their elements are absent; their types match the today totals in
	 * UserDealInfo.
	 */
	@Element(required=false)
	private float paymentCvvCheckMaxOrderCostLimitForToday;
	
	@Element(required=false)
	private int paymentCvvCheckMaxItemLimitForToday;
	
	public boolean isExpressBuyable() {
		return expressBuyable;
	}

	public void setExpressBuyable(boolean expressBuyable) {
		this.expressBuyable = expressBuyable;
	}

	public boolean isGiftClaimable() {
		return giftClaimable;
	}

	public void setGiftClaimable(boolean giftClaimable) {
		this.giftClaimable = giftClaimable;
	}

	public boolean isDealPurchasableByUser() {
		return dealPurchasableByUser;
	}

	public void setDealPurchasableByUser(boolean dealPurchasableByUser) {
		this.dealPurchasableByUser = dealPurchasableByUser;
	}

	public boolean isPaymentDeviceProfilingEnabled() {
		return PaymentDeviceProfilingEnabled;
	}

	public void setPaymentDeviceProfilingEnabled(
			boolean paymentDeviceProfilingEnabled) {
		// No this is needed: the field is capitalised, so the parameter name does not shadow it.
		PaymentDeviceProfilingEnabled = paymentDeviceProfilingEnabled;
	}

	public PaymentDeviceProfileVO getPaymentDeviceProfileVO() {
		return PaymentDeviceProfileVO;
	}

	public void setPaymentDeviceProfileVO(
			PaymentDeviceProfileVO paymentDeviceProfileVO) {
		// Assigns the field: the parameter differs in case, so the bare name here means the field,
		// not the type of the same name.
		PaymentDeviceProfileVO = paymentDeviceProfileVO;
	}

	public PaymentOptions getPaymentOptions() {
		return paymentOptions;
	}

	public void setPaymentOptions(PaymentOptions paymentOptions) {
		this.paymentOptions = paymentOptions;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getClazz() {
		return clazz;
	}

	public void setUserDealInfo(UserDealInfo userDealInfo) {
		this.userDealInfo = userDealInfo;
	}

	public UserDealInfo getUserDealInfo() {
		return userDealInfo;
	}

	public boolean isPaypalDirectEnabled() {
		return PaypalDirectEnabled;
	}

	public void setPaypalDirectEnabled(boolean paypalDirectEnabled) {
		PaypalDirectEnabled = paypalDirectEnabled;
	}

	public boolean isPaymentCvvCheckEnabled() {
		return paymentCvvCheckEnabled;
	}

	public void setPaymentCvvCheckEnabled(boolean paymentCvvCheckEnabled) {
		this.paymentCvvCheckEnabled = paymentCvvCheckEnabled;
	}

	public float getPaymentCvvCheckMaxOrderCostLimitForToday() {
		return paymentCvvCheckMaxOrderCostLimitForToday;
	}

	public void setPaymentCvvCheckMaxOrderCostLimitForToday(
			float paymentCvvCheckMaxOrderCostLimitForToday) {
		this.paymentCvvCheckMaxOrderCostLimitForToday = paymentCvvCheckMaxOrderCostLimitForToday;
	}

	public int getPaymentCvvCheckMaxItemLimitForToday() {
		return paymentCvvCheckMaxItemLimitForToday;
	}

	public void setPaymentCvvCheckMaxItemLimitForToday(
			int paymentCvvCheckMaxItemLimitForToday) {
		this.paymentCvvCheckMaxItemLimitForToday = paymentCvvCheckMaxItemLimitForToday;
	}

}
