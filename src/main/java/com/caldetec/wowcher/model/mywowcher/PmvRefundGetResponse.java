/*
 * Refund offer for one voucher: code, amount and currency as text, two flags, and a map of refund
 * reasons keyed by String. Only the voucher code can be changed through a setter.
 */
package com.caldetec.wowcher.model.mywowcher;

import java.util.HashMap;

public class PmvRefundGetResponse {

    private String voucherCode;
    private String amount;
    private String currency;
    private boolean cashRefundAvailable;
    private boolean contactCustomerServices;
    private HashMap<String, Object> pmvRefundReason;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isCashRefundAvailable() {
        return cashRefundAvailable;
    }

    public boolean isContactCustomerServices() {
        return contactCustomerServices;
    }

    /**
     * The map is returned as-is under a value type the caller picks; nothing is converted, so
     * reading a value as the wrong type throws ClassCastException at that point.
     */
    @SuppressWarnings("unchecked")
    public <V> HashMap<String, V> getPmvRefundReason() {
        return (HashMap) pmvRefundReason;
    }
}
