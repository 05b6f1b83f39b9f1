/*
 * Collects the inputs of a checkout payment in one mutable bean: cash amount, card details or a
 * nonce and cvv, wallet credit, promo code, VIP and postage options, order lines, a ThreeDs block
 * and a checkout token string. Nothing is validated or derived; each accessor reads or writes one
 * field. Most flags and amounts are primitives, so unset values read as false or 0 rather than
 * null. The wallet accessors are split across two fields, as noted below.
 */
package com.caldetec.wowcher.model.yourorder;

import com.caldetec.wowcher.model.placeorder.OrderLine;

import java.util.List;

public class OrderPaymentProcessorDTO {

	/**
	 * A primitive float, unlike AddonRequest's Float, so 0.0 cannot be told apart from unset.
	 */
	private float cashAmount;
	private CardDetailsDTO details;
	private boolean adminFeeApplied;
	private WalletCreditsVO walletCreditsVO;
	private String paymentMethod;
	private String deviceData;
	private String purchaseSource;
	private String location;
	private String nonce;
	private String promoCode;
	private String cvv;
	private List<OrderLine> orderLines;
	private boolean expressBuy;
	private boolean walletUsed;
	private boolean vipOptedIn;
	private boolean vipDiscountApplied;
	private String vipOptInType;
	private boolean postageOnRedemption;
	/**
	 * Stored and returned unchanged; this class gives its values no meaning.
	 */
	private int postageOnCheckoutRule;
	private ThreeDs threeDS;
	private String clearpayCheckoutToken;
	private float walletAmount;

	private boolean sessionId;
	private String deviceFingerprintId;

	public String getVipOptInType() {
		return vipOptInType;
	}

	public void setVipOptInType(String vipOptInType) {
		this.vipOptInType = vipOptInType;
	}

	public boolean isSessionId() {
		return sessionId;
	}

	public void setSessionId(boolean sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Writes the float walletAmount field, not walletCreditsVO; getWalletAmount reads the other
	 * field.
	 */
	public void setWalletAmountCp(float walletAmountCp) {
		this.walletAmount = walletAmountCp;
	}

	public String getClearpayCheckoutToken() {
		return clearpayCheckoutToken;
	}

	public void setClearpayCheckoutToken(String clearpayCheckoutToken) {
		this.clearpayCheckoutToken = clearpayCheckoutToken;
	}

	public boolean isExpressBuy() {
		return expressBuy;
	}

	public void setExpressBuy(boolean expressBuy) {
		this.expressBuy = expressBuy;
	}

	public int getPostageOnCheckoutRule() {
		return postageOnCheckoutRule;
	}

	public void setPostageOnCheckoutRule(int postageOnCheckoutRule) {
		this.postageOnCheckoutRule = postageOnCheckoutRule;
	}

	public boolean isPostageOnRedemption() {
		return postageOnRedemption;
	}

	public void setPostageOnRedemption(boolean postageOnRedemption) {
		this.postageOnRedemption = postageOnRedemption;
	}

	/**
	 * These accessors spell it ThreeDS, while AddonRequest uses getThreeDs for the same ThreeDs
	 * type.
	 */
	public ThreeDs getThreeDS() {
		return threeDS;
	}

	public void setThreeDS(ThreeDs threeDS) {
		this.threeDS = threeDS;
	}

	public String getDeviceFingerprintId() {
		return deviceFingerprintId;
	}

	public void setDeviceFingerprintId(String deviceFingerprintId) {
		this.deviceFingerprintId = deviceFingerprintId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns the WalletCreditsVO set by setWalletAmount, not the float written by
	 * setWalletAmountCp.
	 */
	public WalletCreditsVO getWalletAmount() {
		return this.walletCreditsVO;
	}

	public void setWalletAmount(WalletCreditsVO walletCreditsVO) {
		this.walletCreditsVO = walletCreditsVO;
	}

	public void setWalletUsed(boolean walletUsed) {
		this.walletUsed = walletUsed;
	}

	public boolean isWalletUsed() {
		return walletUsed;
	}

	public float getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(float cashAmount) {
		this.cashAmount = cashAmount;
	}

	/**
	 * Despite the singular name, returns the whole orderLines list as stored, not a copy.
	 */
	public List<OrderLine> getOrderLine() {
		return orderLines;
	}

	public void setOrderLine(List<OrderLine> orderLines) {
		this.orderLines = orderLines;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getDeviceData() {
		return deviceData;
	}

	public void setDeviceData(String deviceData) {
		this.deviceData = deviceData;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String getPurchaseSource() {
		return purchaseSource;
	}

	public void setPurchaseSource(String purchaseSource) {
		this.purchaseSource = purchaseSource;
	}

	public CardDetailsDTO getDetails() {
		return details;
	}

	public void setDetails(CardDetailsDTO details) {
		this.details = details;
	}

	public String getCvv() {
		return cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public boolean isAdminFeeApplied() {
		return adminFeeApplied;
	}

	public void setAdminFeeApplied(boolean adminFeeApplied) {
		this.adminFeeApplied = adminFeeApplied;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public boolean isVipOptedIn() {
		return vipOptedIn;
	}

	public void setVipOptedIn(boolean vipOptedIn) {
		this.vipOptedIn = vipOptedIn;
	}

	public boolean isVipDiscountApplied() {
		return vipDiscountApplied;
	}

	public void setVipDiscountApplied(boolean vipDiscountApplied) {
		this.vipDiscountApplied = vipDiscountApplied;
	}
}
