/*
 * Describes one purchasable tier of a lead-in price product: its product id, names, prices with
 * and without the admin fee, discount texts, night count and quantity limits, plus the quantity
 * the user has selected. It has only plain getters and setters. No method computes or checks
 * anything, so limits such as purchasableQuantity are not enforced against quantitySelected here.
 */
package com.caldetec.wowcher.bcorCalendar.model;

public class LeadInPriceProductsTiers {


    private int dealVoucherProductId;
    private String friendlyName;
    private String title;
    /**
     * Prices use boxed Float, so they can be null, and unboxing a null value into a float throws
     * NullPointerException.
     */
    private Float price;
    private Float originalPrice;
    /**
     * Discounts are strings, unlike the numeric prices, and nothing here derives them from price
     * and originalPrice.
     */
    private String discount;
    private String discountRepresentation;
    private String type;
    private boolean showQuantity;
    /**
     * These boxed Integer quantities may be null, unlike the primitive numberOfNights, which reads
     * 0 when unset.
     */
    private Integer purchasableQuantity;
    private Integer quantityAvailable;
    private int numberOfNights;
    /**
     * Starts at 0 and changes only through setQuantitySelected; nothing in this class caps it at
     * purchasableQuantity or quantityAvailable.
     */
    private int quantitySelected= 0;
    private Float priceIncludingAdminFee;
    private String discountIncludingAdminFee;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    public void setDealVoucherProductId(int dealVoucherProductId) {
        this.dealVoucherProductId = dealVoucherProductId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountRepresentation() {
        return discountRepresentation;
    }

    public void setDiscountRepresentation(String discountRepresentation) {
        this.discountRepresentation = discountRepresentation;
    }

    public boolean isShowQuantity() {
        return showQuantity;
    }

    public void setShowQuantity(boolean showQuantity) {
        this.showQuantity = showQuantity;
    }

    public Integer getPurchasableQuantity() {
        return purchasableQuantity;
    }

    public void setPurchasableQuantity(Integer purchasableQuantity) {
        this.purchasableQuantity = purchasableQuantity;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public void setQuantityAvailable(Integer quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public int getQuantitySelected() {
        return quantitySelected;
    }

    public void setQuantitySelected(int quantitySelected) {
        this.quantitySelected = quantitySelected;
    }

    public Float getPriceIncludingAdminFee() {
        return priceIncludingAdminFee;
    }

    public void setPriceIncludingAdminFee(Float priceIncludingAdminFee) {
        this.priceIncludingAdminFee = priceIncludingAdminFee;
    }

    public String getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee;
    }

    public void setDiscountIncludingAdminFee(String discountIncludingAdminFee) {
        this.discountIncludingAdminFee = discountIncludingAdminFee;
    }
}
