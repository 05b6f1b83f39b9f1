/*
 * Mutable data holder with getter and setter pairs for one subscription's credit, renewal,
 * cool-off, validity-end, refund, status, price, id and billing details. VipSubscriptionRepository
 * passes this class to the GET request as the expected result type. When that request fails, the
 * repository posts a new instance with every field at its default, so readers need to handle null
 * strings, a false refund flag and a zero billing frequency.
 */
package com.caldetec.wowcher.ui.vipsubscription.model;

public class VipSubscription {

    /**
     * Amounts are kept as strings, so no numeric parsing or rounding happens in this class.
     */
    private String creditAmount;
    /**
     * Each date is stored twice, as a date string and as a separate timestamp string, and the two
     * are set independently.
     */
    private String renewalDate,renewalDateTimestamp;
    private String coolOffPeriodDate,coolOffPeriodDateTimestamp;
    private String vipValidityEndDate,vipValidityEndDateTimestamp;
    /**
     * Exposed through isRefundable and setRefundable rather than a get-prefixed getter; false
     * unless a setter or the parsed response sets it.
     */
    private boolean isRefundable;
    private String status;
    private String price;
    private String subscriptionId;
    private String vipRecurringOrderId;
    /**
     * A primitive int, so an absent value reads as 0, not null.
     */
    private int billingFrequency;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getRenewalDateTimestamp() {
        return renewalDateTimestamp;
    }

    public void setRenewalDateTimestamp(String renewalDateTimestamp) {
        this.renewalDateTimestamp = renewalDateTimestamp;
    }

    public String getCoolOffPeriodDate() {
        return coolOffPeriodDate;
    }

    public void setCoolOffPeriodDate(String coolOffPeriodDate) {
        this.coolOffPeriodDate = coolOffPeriodDate;
    }

    public String getCoolOffPeriodDateTimestamp() {
        return coolOffPeriodDateTimestamp;
    }

    public void setCoolOffPeriodDateTimestamp(String coolOffPeriodDateTimestamp) {
        this.coolOffPeriodDateTimestamp = coolOffPeriodDateTimestamp;
    }

    public String getVipValidityEndDate() {
        return vipValidityEndDate;
    }

    public void setVipValidityEndDate(String vipValidityEndDate) {
        this.vipValidityEndDate = vipValidityEndDate;
    }

    public String getVipValidityEndDateTimestamp() {
        return vipValidityEndDateTimestamp;
    }

    public void setVipValidityEndDateTimestamp(String vipValidityEndDateTimestamp) {
        this.vipValidityEndDateTimestamp = vipValidityEndDateTimestamp;
    }

    public boolean isRefundable() {
        return isRefundable;
    }

    public void setRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getVipRecurringOrderId() {
        return vipRecurringOrderId;
    }

    public void setVipRecurringOrderId(String vipRecurringOrderId) {
        this.vipRecurringOrderId = vipRecurringOrderId;
    }

    public int getBillingFrequency() {
        return billingFrequency;
    }

    public void setBillingFrequency(int billingFrequency) {
        this.billingFrequency = billingFrequency;
    }
}
