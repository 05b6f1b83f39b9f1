/*
 * Read-only id and float price, both 0 when unset.
 */
package com.caldetec.wowcher.model.checkout;

public class DepositProduct {

    private int id;
    private float price;

    public int getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }
}
