/*
 * Read-only gift-pack price record with deal and product ids, a delivery option type and a float
 * price that includes postage.
 */
package com.caldetec.wowcher.model.gift;

public class NddGpk {

    private int dealId;
    private int productId;
    private int deliveryOptionType;
    private float priceIncludingPostage;

    public int getDealId() {
        return dealId;
    }

    public int getProductId() {
        return productId;
    }

    public int getDeliveryOptionType() {
        return deliveryOptionType;
    }

    public float getPriceIncludingPostage() {
        return priceIncludingPostage;
    }
}
