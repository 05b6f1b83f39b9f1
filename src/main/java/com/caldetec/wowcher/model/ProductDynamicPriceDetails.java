/*
 * Serializable price record for one deal voucher product, carrying original and dynamic prices, a
 * discount amount and percentage, a variation type, and start and end values. It holds no logic;
 * each accessor reads or writes one field.
 */
package com.caldetec.wowcher.model;

import java.io.Serializable;

public class ProductDynamicPriceDetails implements Serializable {
    /**
     * Boxed Integer fields can be null, and unboxing one into an int throws NullPointerException.
     */
    private Integer dealVoucherProductId;
    private Integer priceVariationType;
    /**
     * Primitive floats default to 0 when never set, so an unset price reads as 0 rather than as
     * absent.
     */
    private float originalPrice, dynamicPrice, dynamicDiscount;
    private Integer dynamicDiscountPercentage;
    /**
     * Defaults to 0 when unset; the matching end value below is an untyped Object, so the two ends
     * are held in different forms.
     */
    private long startingFrom;
    /**
     * Declared as Object, so Java serialization of this class throws NotSerializableException if
     * the stored value's runtime type is not Serializable.
     */
    private Object endingAt;

    public Integer getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    public void setDealVoucherProductId(Integer dealVoucherProductId) {
        this.dealVoucherProductId = dealVoucherProductId;
    }

    public Integer getPriceVariationType() {
        return priceVariationType;
    }

    public void setPriceVariationType(Integer priceVariationType) {
        this.priceVariationType = priceVariationType;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getDynamicPrice() {
        return dynamicPrice;
    }

    public void setDynamicPrice(float dynamicPrice) {
        this.dynamicPrice = dynamicPrice;
    }

    public float getDynamicDiscount() {
        return dynamicDiscount;
    }

    public void setDynamicDiscount(float dynamicDiscount) {
        this.dynamicDiscount = dynamicDiscount;
    }

    public Integer getDynamicDiscountPercentage() {
        return dynamicDiscountPercentage;
    }

    public void setDynamicDiscountPercentage(Integer dynamicDiscountPercentage) {
        this.dynamicDiscountPercentage = dynamicDiscountPercentage;
    }

    public long getStartingFrom() {
        return startingFrom;
    }

    public void setStartingFrom(long startingFrom) {
        this.startingFrom = startingFrom;
    }

    public Object getEndingAt() {
        return endingAt;
    }

    public void setEndingAt(Object endingAt) {
        this.endingAt = endingAt;
    }
}
