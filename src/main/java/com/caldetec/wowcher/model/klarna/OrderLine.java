/*
 * One Klarna order line: type, reference, name, quantity, unit and total amounts, discount, and
 * product and image URLs, with the multiword fields written under snake_case keys.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

public class OrderLine {

    private String type;
    /**
     * An int, so only numeric references fit here.
     */
    private int reference;
    private String name;
    private int quantity;
    @SerializedName("unit_price")
    private int unitPrice;
    @SerializedName("total_amount")
    private int totalAmount;
    @SerializedName("total_discount_amount")
    private int totalDiscountAmount;
    @SerializedName("product_url")
    private String productUrl;
    @SerializedName("image_url")
    private String imageUrl;

    public void setType(String type) {
        this.type = type;
    }

    public void setReference(int reference) {
        this.reference = reference;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDiscountAmount(int totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
