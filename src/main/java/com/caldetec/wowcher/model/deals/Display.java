/*
 * Holds a set of boolean display flags for a deal, each read and written through plain accessors.
 * Most flags are primitives that start as false when never set. dynamicTravelDeal is the only
 * Boolean wrapper, so it can stay null, and its getter turns null into false. Many flags have two
 * getters, an is-form and a get-form, that read the same field, so either name returns the same
 * value.
 */
package com.caldetec.wowcher.model.deals;

public class Display {

    /**
     * Primitive flags default to false, so a flag that is never set reads as false rather than as
     * unknown.
     */
    private boolean business;
    private boolean bought;
    private boolean discount;
    private boolean endDate;
    private boolean deliveryAddress;
    private boolean flashDeal;
    private boolean lastChance;
    private boolean priceText;
    private boolean timer;
    private boolean quantity;
    private boolean quantityRemaining;
    private boolean previousDeal;
    private boolean discountAmount;
    private boolean containsProductImages;
    private boolean showPrice;
    private boolean vipDiscountAllowed;
    private boolean earlyBird;
    private boolean vipExclusive;
    private boolean clickAndCollectDeal;
    private boolean deliverableDeal;
    /**
     * Kept as a nullable Boolean so an unset value can be told apart from false at field level;
     * isDynamicTravelDeal still turns null into false for callers.
     */
    private Boolean dynamicTravelDeal;

    /**
     * The deliverable and click-and-collect flags are independent booleans, and nothing in this
     * class ties one to the other.
     */
    public boolean isDeliverableDeal() {
        return deliverableDeal;
    }

    public void setDeliverableDeal(boolean deliverableDeal) {
        this.deliverableDeal = deliverableDeal;
    }

    /**
     * Declared between accessors but behaves like the fields above: it is false until set through
     * setFeaturedCategoryDeal.
     */
    private boolean featuredCategoryDeal;

    private boolean featuredSubCatDeal;

    public boolean isClickAndCollectDeal() {
        return clickAndCollectDeal;
    }

    public void setClickAndCollectDeal(boolean clickAndCollectDeal) {
        this.clickAndCollectDeal = clickAndCollectDeal;
    }

    /**
     * warehouseDeal and preOrderDeal also start false, and each has only an is-form getter.
     */
    private boolean warehouseDeal;

    private boolean preOrderDeal;

    public boolean isVipExclusive() {
        return vipExclusive;
    }

    public void setVipExclusive(boolean vipExclusive) {
        this.vipExclusive = vipExclusive;
    }


    public boolean isEarlyBird() {
        return earlyBird;
    }

    public void setEarlyBird(boolean earlyBird) {
        this.earlyBird = earlyBird;
    }

    public boolean isVipDiscountAllowed() {
        return vipDiscountAllowed;
    }

    public void setVipDiscountAllowed(boolean vipDiscountAllowed) {
        this.vipDiscountAllowed = vipDiscountAllowed;
    }


    /**
     * The is-form getters from here down to isLastChance each have a get-form twin further below
     * that returns the same field. Changing what one field means changes the result of both names.
     */
    public boolean isDiscountAmount() {
        return discountAmount;
    }

    public boolean isQuantity() {
        return quantity;
    }

    public boolean isQuantityRemaining() {
        return quantityRemaining;
    }

    public boolean isEndDate() {
        return endDate;
    }

    public boolean isDiscount() {
        return discount;
    }


    public boolean isBought() {
        return bought;
    }

    public boolean isPreviousDeal() {
        return previousDeal;
    }

    public boolean isDeliveryAddress() {
        return deliveryAddress;
    }


    public boolean isBusiness() {
        return business;
    }

    public boolean isTimer() {
        return timer;
    }

    public boolean isFlashDeal() {
        return flashDeal;
    }

    public boolean isPriceText() {
        return priceText;
    }

    public boolean isLastChance() {
        return lastChance;
    }

    public boolean isContainsProductImages() {
        return containsProductImages;
    }

    public void setContainsProductImages(boolean containsProductImages) {
        this.containsProductImages = containsProductImages;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isFeaturedCategoryDeal() {
        return featuredCategoryDeal;
    }

    public void setFeaturedCategoryDeal(boolean featuredCategoryDeal) {
        this.featuredCategoryDeal = featuredCategoryDeal;
    }

    public boolean isFeaturedSubCatDeal() {
        return featuredSubCatDeal;
    }

    public void setFeaturedSubCatDeal(boolean featuredSubCatDeal) {
        this.featuredSubCatDeal = featuredSubCatDeal;
    }

    public boolean isWarehouseDeal() {
        return warehouseDeal;
    }

    public void setWarehouseDeal(boolean warehouseDeal) {
        this.warehouseDeal = warehouseDeal;
    }

    public boolean isPreOrderDeal() {
        return preOrderDeal;
    }

    public void setPreOrderDeal(boolean preOrderDeal) {
        this.preOrderDeal = preOrderDeal;
    }

    /**
     * Returns the same field as isDiscountAmount, so callers using either accessor naming style
     * find the value.
     */
    public boolean getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(boolean discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean getQuantity() {
        return quantity;
    }

    public void setQuantity(boolean quantity) {
        this.quantity = quantity;
    }

    public boolean getQuantityRemaining() {
        return quantityRemaining;
    }

    public void setQuantityRemaining(boolean quantityRemaining) {
        this.quantityRemaining = quantityRemaining;
    }

    public boolean getEndDate() {
        return endDate;
    }

    public void setEndDate(boolean endDate) {
        this.endDate = endDate;
    }

    public boolean getDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean getBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public boolean getPreviousDeal() {
        return previousDeal;
    }

    public void setPreviousDeal(boolean previousDeal) {
        this.previousDeal = previousDeal;
    }

    public boolean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(boolean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public boolean getBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean getTimer() {
        return timer;
    }

    public void setTimer(boolean timer) {
        this.timer = timer;
    }

    public boolean getFlashDeal() {
        return flashDeal;
    }

    public void setFlashDeal(boolean flashDeal) {
        this.flashDeal = flashDeal;
    }

    public boolean getPriceText() {
        return priceText;
    }

    public void setPriceText(boolean priceText) {
        this.priceText = priceText;
    }

    public boolean getLastChance() {
        return lastChance;
    }

    public void setLastChance(boolean lastChance) {
        this.lastChance = lastChance;
    }

    /**
     * Null-safe unboxing: null gives false and Boolean.TRUE gives true. Calling booleanValue on a
     * null reference directly would throw NullPointerException.
     */
    public boolean isDynamicTravelDeal() {
        if (dynamicTravelDeal != null) {
            return dynamicTravelDeal.booleanValue();
        }
        return false;
    }

    /**
     * Accepts null, which returns the flag to the unset state that isDynamicTravelDeal reports as
     * false.
     */
    public void setDynamicTravelDeal(Boolean dynamicTravelDeal) {
        this.dynamicTravelDeal = dynamicTravelDeal;
    }
}
