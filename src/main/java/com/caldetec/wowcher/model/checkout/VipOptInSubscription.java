/*
 * Describes a VIP opt-in subscription offer: credit amount, time unit, type and renewal date as
 * strings, basket discount and price as floats, a validity count and a quarterly-subscription
 * flag. All accessors read or write fields directly with no parsing, so string values such as the
 * renewal date pass through exactly as received.
 */
package com.caldetec.wowcher.model.checkout;

public class VipOptInSubscription {
    /**
     * Kept as a String while the price and basket discount are float; nothing here converts
     * between them.
     */
    private String creditAmount;
    private String timeUnit;
    private String vipOptInType;
    private String vipRenewalDate;
    private float vipOptInBasketDiscount;
    private float vipOptInPrice;
    /**
     * Starts at 0 when unset; this class does not combine it with timeUnit or compute anything
     * from it.
     */
    private int vipOptInValidity;
    /**
     * A primitive flag, so it reads false rather than null when never set.
     */
    private boolean quarterlySubEnabled;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public String getVipOptInType() {
        return vipOptInType;
    }

    public void setVipOptInType(String vipOptInType) {
        this.vipOptInType = vipOptInType;
    }

    public String getVipRenewalDate() {
        return vipRenewalDate;
    }

    public void setVipRenewalDate(String vipRenewalDate) {
        this.vipRenewalDate = vipRenewalDate;
    }

    public float getVipOptInBasketDiscount() {
        return vipOptInBasketDiscount;
    }

    public void setVipOptInBasketDiscount(float vipOptInBasketDiscount) {
        this.vipOptInBasketDiscount = vipOptInBasketDiscount;
    }

    public float getVipOptInPrice() {
        return vipOptInPrice;
    }

    public void setVipOptInPrice(float vipOptInPrice) {
        this.vipOptInPrice = vipOptInPrice;
    }

    public int getVipOptInValidity() {
        return vipOptInValidity;
    }

    public void setVipOptInValidity(int vipOptInValidity) {
        this.vipOptInValidity = vipOptInValidity;
    }

    public boolean isQuarterlySubEnabled() {
        return quarterlySubEnabled;
    }

    public void setQuarterlySubEnabled(boolean quarterlySubEnabled) {
        this.quarterlySubEnabled = quarterlySubEnabled;
    }
}
