/*
 * Mutable money value made of a float amount and a currency string, filled only through setters.
 */
package com.caldetec.wowcher.model.clearpay;

public class Amount {

    private float amount;
    private String currency;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
