/*
 * Gathers what a payment call needs: the order lines, the payment method with its nonce, CVV and
 * device data, promo and wallet choices, VIP and admin-fee flags, postage settings and 3-D Secure
 * data in ThreeDs. It holds no logic; values are set field by field and read back unchanged.
 * Fields mix primitives, which default to false or 0, and wrappers, which stay null until set, so
 * an unset value reads differently depending on its type.
 */
package com.caldetec.wowcher.model.viphub;

import com.caldetec.wowcher.model.yourorder.ThreeDs;

import java.util.List;

public class VipHubPaymentRequest {
    /**
     * The list is stored as given; its only accessors are getOrderLineAddons and setOrderLine, so
     * tools that match properties by getter and setter names treat these as two separate
     * properties.
     */
    private List<OrderLineVip> orderLines;
    /**
     * sendEmail, expressBuy and cashAmount are wrappers and can be null; unboxing one while it is
     * unset throws NullPointerException.
     */
    private Boolean sendEmail;
    private String purchaseSource;
    /**
     * nonce, cvv, deviceData and deviceFingerprintId are held as plain Strings and passed through
     * with no checks or formatting.
     */
    private String nonce;
    private String paymentMethod;
    private String cvv;
    private String deviceData;
    private String deviceFingerprintId;
    /**
     * These primitive flags read false when never set, so an unset value cannot be told apart from
     * an explicit false; postageOnCheckoutRule likewise reads 0.
     */
    private boolean vipOptedIn;
    private boolean walletUsed;
    private boolean adminFeeApplied;
    private String location;
    private boolean vipDiscountApplied;
    private String promoCode;
    private Boolean expressBuy;
    /**
     * A binary Float, so amounts such as 0.1 are held only approximately.
     */
    private Float cashAmount;
    private String orderSummaryIdentifier;
    /**
     * Unlike cashAmount this amount is a String, so it must be parsed before use in arithmetic.
     */
    private String postageDiscountAmount;
    private int postageOnCheckoutRule;
    private boolean postageOnRedemption;
    private ThreeDs threeDs;

    public boolean isVipOptedIn() {
        return vipOptedIn;
    }

    public void setVipOptedIn(boolean vipOptedIn) {
        this.vipOptedIn = vipOptedIn;
    }

    public boolean isWalletUsed() {
        return walletUsed;
    }

    public void setWalletUsed(boolean walletUsed) {
        this.walletUsed = walletUsed;
    }

    public boolean isAdminFeeApplied() {
        return adminFeeApplied;
    }

    public void setAdminFeeApplied(boolean adminFeeApplied) {
        this.adminFeeApplied = adminFeeApplied;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isVipDiscountApplied() {
        return vipDiscountApplied;
    }

    public void setVipDiscountApplied(boolean vipDiscountApplied) {
        this.vipDiscountApplied = vipDiscountApplied;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public boolean isPostageOnRedemption() {
        return postageOnRedemption;
    }

    public void setPostageOnRedemption(boolean postageOnRedemption) {
        this.postageOnRedemption = postageOnRedemption;
    }

    public int getPostageOnCheckoutRule() {
        return postageOnCheckoutRule;
    }

    public void setPostageOnCheckoutRule(int postageOnCheckoutRule) {
        this.postageOnCheckoutRule = postageOnCheckoutRule;
    }

    public String getPostageDiscountAmount() {
        return postageDiscountAmount;
    }

    public void setPostageDiscountAmount(String postageDiscountAmount) {
        this.postageDiscountAmount = postageDiscountAmount;
    }

    public String getOrderSummaryIdentifier() {
        return orderSummaryIdentifier;
    }

    public void setOrderSummaryIdentifier(String orderSummaryIdentifier) {
        this.orderSummaryIdentifier = orderSummaryIdentifier;
    }

    public Float getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(Float cashAmount) {
        this.cashAmount = cashAmount;
    }

    public Boolean getExpressBuy() {
        return expressBuy;
    }

    public void setExpressBuy(Boolean expressBuy) {
        this.expressBuy = expressBuy;
    }

    public List<OrderLineVip> getOrderLineAddons() {
        return orderLines;
    }

    public void setOrderLine(List<OrderLineVip> orderLines) {
        this.orderLines = orderLines;
    }

    public Boolean getSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(Boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public String getPurchaseSource() {
        return purchaseSource;
    }

    public void setPurchaseSource(String purchaseSource) {
        this.purchaseSource = purchaseSource;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDeviceData() { return this.deviceData; }
    public void setDeviceData(String deviceData) { this.deviceData = deviceData; }

    public String getNonce() { return this.nonce; }
    public void setNonce(String nonce) { this.nonce = nonce; }

    public String getCvv() { return this.cvv; }
    public void setCvv(String cvv) { this.cvv = cvv; }

    public String getDeviceFingerprintId() { return this.deviceFingerprintId; }
    public void setDeviceFingerprintId(String deviceFingerprintId) { this.deviceFingerprintId = deviceFingerprintId; }

    public ThreeDs getThreeDs() { return this.threeDs; }
    public void setThreeDs(ThreeDs threeDs) { this.threeDs = threeDs; }
}
