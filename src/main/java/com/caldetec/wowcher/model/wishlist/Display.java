/*
 * Gson model of a deal's display flags, keyed by names such as showPrice, timer, quantity,
 * discount, flashDeal, preOrderDeal, warehouseDeal and lastChance. Each accessor only reads or
 * writes its own field, and nothing here combines flags or supplies defaults.
 */
package com.caldetec.wowcher.model.wishlist;

import com.google.gson.annotations.SerializedName;

public class Display {

    /**
     * All the m-prefixed flags are Boolean wrappers, so a key absent from the JSON leaves them
     * null rather than false. Callers that unbox them, for example in an if test, must handle null
     * first.
     */
    @SerializedName("preOrderDeal")
    private Boolean mPreOrderDeal;
    @SerializedName("previousDeal")
    private Boolean mPreviousDeal;
    /**
     * Under the same key priceText this class holds a Boolean while Deal holds a String, so the
     * two must not be confused when mapping.
     */
    @SerializedName("priceText")
    private Boolean mPriceText;
    @SerializedName("quantity")
    private Boolean mQuantity;
    @SerializedName("quantityRemaining")
    private Boolean mQuantityRemaining;
    @SerializedName("showPrice")
    private Boolean mShowPrice;
    @SerializedName("timer")
    private Boolean mTimer;
    @SerializedName("warehouseDeal")
    private Boolean mWarehouseDeal;
    @SerializedName("bought")
    private Boolean mBought;
    @SerializedName("business")
    private Boolean mBusiness;
    @SerializedName("containsProductImages")
    private Boolean mContainsProductImages;
    @SerializedName("deliveryAddress")
    private Boolean mDeliveryAddress;
    @SerializedName("discount")
    private Boolean mDiscount;
    @SerializedName("discountAmount")
    private Boolean mDiscountAmount;
    @SerializedName("endDate")
    private Boolean mEndDate;
    @SerializedName("featuredCategoryDeal")
    private Boolean mFeaturedCategoryDeal;
    @SerializedName("featuredSubCatDeal")
    private Boolean mFeaturedSubCatDeal;
    @SerializedName("flashDeal")
    private Boolean mFlashDeal;
    @SerializedName("lastChance")
    private Boolean mLastChance;
    private boolean deliverableDeal;
    /**
     * Also primitive, so unlike the Boolean flags it reads false, never null, when the key is
     * missing.
     */
    @SerializedName("clickAndCollectDeal")
    private boolean clickAndCollectDeal;
    /**
     * Not m-prefixed but still a Boolean wrapper, so getDynamicTravelDeal can return null.
     */
    @SerializedName("dynamicTravelDeal")
    private Boolean dynamicTravelDeal;

    /**
     * Uses the is- prefix because the field is primitive; the wrapper flags use get- instead and
     * may return null.
     */
    public boolean isDeliverableDeal() {
        return deliverableDeal;
    }

    public void setDeliverableDeal(boolean deliverableDeal) {
        this.deliverableDeal = deliverableDeal;
    }

    public boolean isClickAndCollectDeal() {
        return clickAndCollectDeal;
    }

    public void setClickAndCollectDeal(boolean clickAndCollectDeal) {
        this.clickAndCollectDeal = clickAndCollectDeal;
    }


    public Boolean getDynamicTravelDeal() {
        return dynamicTravelDeal;
    }

    public void setDynamicTravelDeal(Boolean dynamicTravelDeal) {
        this.dynamicTravelDeal = dynamicTravelDeal;
    }

    public Boolean getBought() {
        return mBought;
    }

    public void setBought(Boolean bought) {
        mBought = bought;
    }

    /**
     * This business value is a Boolean, while Deal's business field holds a Business object.
     */
    public Boolean getBusiness() {
        return mBusiness;
    }

    public void setBusiness(Boolean business) {
        mBusiness = business;
    }

    public Boolean getContainsProductImages() {
        return mContainsProductImages;
    }

    public void setContainsProductImages(Boolean containsProductImages) {
        mContainsProductImages = containsProductImages;
    }

    public Boolean getDeliveryAddress() {
        return mDeliveryAddress;
    }

    /**
     * deliveryAddress is a Boolean here, not an address value.
     */
    public void setDeliveryAddress(Boolean deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    public Boolean getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Boolean discount) {
        mDiscount = discount;
    }

    public Boolean getDiscountAmount() {
        return mDiscountAmount;
    }

    public void setDiscountAmount(Boolean discountAmount) {
        mDiscountAmount = discountAmount;
    }

    public Boolean getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Boolean endDate) {
        mEndDate = endDate;
    }

    public Boolean getFeaturedCategoryDeal() {
        return mFeaturedCategoryDeal;
    }

    public void setFeaturedCategoryDeal(Boolean featuredCategoryDeal) {
        mFeaturedCategoryDeal = featuredCategoryDeal;
    }

    public Boolean getFeaturedSubCatDeal() {
        return mFeaturedSubCatDeal;
    }

    public void setFeaturedSubCatDeal(Boolean featuredSubCatDeal) {
        mFeaturedSubCatDeal = featuredSubCatDeal;
    }

    public Boolean getFlashDeal() {
        return mFlashDeal;
    }

    public void setFlashDeal(Boolean flashDeal) {
        mFlashDeal = flashDeal;
    }

    public Boolean getLastChance() {
        return mLastChance;
    }

    public void setLastChance(Boolean lastChance) {
        mLastChance = lastChance;
    }

    public Boolean getPreOrderDeal() {
        return mPreOrderDeal;
    }

    public void setPreOrderDeal(Boolean preOrderDeal) {
        mPreOrderDeal = preOrderDeal;
    }

    public Boolean getPreviousDeal() {
        return mPreviousDeal;
    }

    public void setPreviousDeal(Boolean previousDeal) {
        mPreviousDeal = previousDeal;
    }

    public Boolean getPriceText() {
        return mPriceText;
    }

    public void setPriceText(Boolean priceText) {
        mPriceText = priceText;
    }

    /**
     * quantity and quantityRemaining are Boolean here, while Deal's totalBought and totalRemaining
     * hold string values.
     */
    public Boolean getQuantity() {
        return mQuantity;
    }

    public void setQuantity(Boolean quantity) {
        mQuantity = quantity;
    }

    public Boolean getQuantityRemaining() {
        return mQuantityRemaining;
    }

    public void setQuantityRemaining(Boolean quantityRemaining) {
        mQuantityRemaining = quantityRemaining;
    }

    public Boolean getShowPrice() {
        return mShowPrice;
    }

    public void setShowPrice(Boolean showPrice) {
        mShowPrice = showPrice;
    }

    public Boolean getTimer() {
        return mTimer;
    }

    public void setTimer(Boolean timer) {
        mTimer = timer;
    }

    public Boolean getWarehouseDeal() {
        return mWarehouseDeal;
    }

    public void setWarehouseDeal(Boolean warehouseDeal) {
        mWarehouseDeal = warehouseDeal;
    }


}
