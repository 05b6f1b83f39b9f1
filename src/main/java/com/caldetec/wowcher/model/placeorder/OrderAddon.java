/*
 * Pairs an addon type name with a quantity. It has no Simple XML annotations, and quantity
 * defaults to zero.
 */
package com.caldetec.wowcher.model.placeorder;

public class OrderAddon {
    private String addonType;
    private int quantity;

    public String getAddonType() {
        return addonType;
    }

    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
