/*
 * Holds a credit balance in one currency as three float amounts, total, marketing and refundable,
 * plus an open map for extra properties; nothing here checks that the parts add up to the total.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class CreditBalance {
    private String currency;
    private float balance;
    private float marketingBalance;
    private float refundableBalance;
    /**
     * Created along with the object, so setAdditionalProperty can always put into it; the getter
     * returns this same map, and a repeated name overwrites its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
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

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
