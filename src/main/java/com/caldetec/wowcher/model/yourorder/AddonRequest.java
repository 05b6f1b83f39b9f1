/*
 * Gathers a list of OrderLineAddon entries with payment inputs (method, nonce, cvv, device data,
 * fingerprint id, purchase source) and an optional ThreeDs block. It is a plain mutable bean:
 * nothing is validated or derived, so callers set every field they need before it is sent. It
 * implements Serializable so the request can be handed on as one object.
 */
package com.caldetec.wowcher.model.yourorder;

import java.io.Serializable;
import java.util.List;

public class AddonRequest implements Serializable{

    /**
     * allowSubscription is the only primitive field, so it is false unless set. Every other field
     * stays null until its setter runs, which lets an unset value be told apart from false or
     * zero.
     */
    private boolean allowSubscription;
    /**
     * A boxed Float, so null means no amount was given, while 0.0 is a real amount.
     */
    private Float cashAmount;
    private Boolean expressBuy;
    /**
     * The list is stored as passed, not copied, so later changes by the caller show up here.
     */
    private List<OrderLineAddon> orderLineAddons;
    private Boolean sendEmail;
    private String purchaseSource;
    private String paymentMethod;
    private String deviceData;
    private String nonce;
    private String cvv;
    private String deviceFingerprintId;
    /**
     * Null unless a ThreeDs block is set. That block groups four string values.
     */
    private ThreeDs threeDs;


    public boolean isAllowSubscription() {
        return allowSubscription;
    }

    public void setAllowSubscription(boolean allowSubscription) {
        this.allowSubscription = allowSubscription;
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

    public List<OrderLineAddon> getOrderLineAddons() {
        return orderLineAddons;
    }

    public void setOrderLineAddons(List<OrderLineAddon> orderLineAddons) {
        this.orderLineAddons = orderLineAddons;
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

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getDeviceFingerprintId() {
        return deviceFingerprintId;
    }

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    public ThreeDs getThreeDs() {
        return threeDs;
    }

    public void setThreeDs(ThreeDs threeDs) {
        this.threeDs = threeDs;
    }
}
