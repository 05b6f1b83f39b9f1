/*
 * Carries the money figures of one checkout order, its VIP summaries, postage rules and gifting
 * prices, each stored exactly as set with no computation between them. Nothing here derives
 * finalOrderAmount or finalPostageAmount from the totals and discounts, so whoever fills the
 * object must keep them consistent. Fields that are never set keep Java defaults: 0.0 for amounts,
 * false for flags and null for objects. Keys that have no dedicated field can go into the
 * additionalProperties map.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class OrderSummary {

    /**
     * VIP summaries keyed by a payment-type string, kept next to the single vipSummary; the class
     * does not tie the two together.
     */
    private Map<String,VipSummary> paymentTypeVipSummary;
    private VipSummary vipSummary;
    /**
     * Plain int rule code; no range or allowed values are checked here.
     */
    private int postageOnCheckoutRule;
    private boolean postageOnRedemption;

    private String currency;

    /**
     * Amounts are binary floats, so a price such as 0.1 is held only approximately, and sums of
     * them can differ in the last digits.
     */
    private float totalOrderAmount;
    private float totalSavingAmount;

    /**
     * Stored independently of totalOrderAmount, totalSavingAmount and the discounts; setting any
     * of those does not update it.
     */
    private float finalOrderAmount;
    private boolean displaySaving;

    private float totalPostageAmount;
    private float totalPostageDiscount;
    /**
     * Like finalOrderAmount, this is not recomputed from totalPostageAmount and
     * totalPostageDiscount.
     */
    private float finalPostageAmount;

    private float totalAdminFee;
    private float totalWalletAmount;
    private float totalWalletApplicableOrderAmount;
    private float totalPromoCodeDiscount;
    private float totalMerchantAmount;

    /**
     * Typed as Object, so a caller must check the runtime type before using the threshold as a
     * number or anything else.
     */
    private Object postageDiscountItemThreshold;

    private float totalGiftPackAmount;
    private float totalGiftWrapAmount;

    /**
     * Kept separate from totalOrderAmount and totalWalletApplicableOrderAmount; nothing here links
     * the three.
     */
    private float adminFeeApplicableOrderAmount;

    private float totalVipOptInSaving;

    /**
     * Created empty at construction and never reassigned, so getAdditionalProperties never returns
     * null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();



    public Map<String, VipSummary> getPaymentTypeVipSummary() {
        return paymentTypeVipSummary;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map are visible through
     * getPaymentTypeVipSummary.
     */
    public void setPaymentTypeVipSummary(Map<String, VipSummary> paymentTypeVipSummary) {
        this.paymentTypeVipSummary = paymentTypeVipSummary;
    }

    public VipSummary getVipSummary() {
        return vipSummary;
    }

    public void setVipSummary(VipSummary vipSummary) {
        this.vipSummary = vipSummary;
    }

    public int getPostageOnCheckoutRule() {
        return postageOnCheckoutRule;
    }

    public void setPostageOnCheckoutRule(int postageOnCheckoutRule) {
        this.postageOnCheckoutRule = postageOnCheckoutRule;
    }

    public boolean isPostageOnRedemption() {
        return postageOnRedemption;
    }

    public void setPostageOnRedemption(boolean postageOnRedemption) {
        this.postageOnRedemption = postageOnRedemption;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(float totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public float getTotalSavingAmount() {
        return totalSavingAmount;
    }

    public void setTotalSavingAmount(float totalSavingAmount) {
        this.totalSavingAmount = totalSavingAmount;
    }

    public boolean getDisplaySaving() {
        return displaySaving;
    }

    public void setDisplaySaving(boolean displaySaving) {
        this.displaySaving = displaySaving;
    }

    public float getTotalPostageAmount() {
        return totalPostageAmount;
    }

    public void setTotalPostageAmount(float totalPostageAmount) {
        this.totalPostageAmount = totalPostageAmount;
    }

    public float getTotalPostageDiscount() {
        return totalPostageDiscount;
    }

    public void setTotalPostageDiscount(float totalPostageDiscount) {
        this.totalPostageDiscount = totalPostageDiscount;
    }

    public float getTotalAdminFee() {
        return totalAdminFee;
    }

    public void setTotalAdminFee(float totalAdminFee) {
        this.totalAdminFee = totalAdminFee;
    }

    public float getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public void setTotalWalletAmount(float totalWalletAmount) {
        this.totalWalletAmount = totalWalletAmount;
    }

    public float getTotalWalletApplicableOrderAmount() {
        return totalWalletApplicableOrderAmount;
    }

    public void setTotalWalletApplicableOrderAmount(float totalWalletApplicableOrderAmount) {
        this.totalWalletApplicableOrderAmount = totalWalletApplicableOrderAmount;
    }

    public float getTotalPromoCodeDiscount() {
        return totalPromoCodeDiscount;
    }

    public void setTotalPromoCodeDiscount(float totalPromoCodeDiscount) {
        this.totalPromoCodeDiscount = totalPromoCodeDiscount;
    }

    public float getTotalMerchantAmount() {
        return totalMerchantAmount;
    }

    public void setTotalMerchantAmount(float totalMerchantAmount) {
        this.totalMerchantAmount = totalMerchantAmount;
    }

    public float getFinalOrderAmount() {
        return finalOrderAmount;
    }

    public void setFinalOrderAmount(float finalOrderAmount) {
        this.finalOrderAmount = finalOrderAmount;
    }

    public float getFinalPostageAmount() {
        return finalPostageAmount;
    }

    public void setFinalPostageAmount(float finalPostageAmount) {
        this.finalPostageAmount = finalPostageAmount;
    }

    public Object getPostageDiscountItemThreshold() {
        return postageDiscountItemThreshold;
    }

    public void setPostageDiscountItemThreshold(Object postageDiscountItemThreshold) {
        this.postageDiscountItemThreshold = postageDiscountItemThreshold;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Goes through HashMap.put, so a repeated name replaces the earlier value, and a null name or
     * value is accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public float getTotalGiftPackAmount() {
        return totalGiftPackAmount;
    }

    public void setTotalGiftPackAmount(float totalGiftPackAmount) {
        this.totalGiftPackAmount = totalGiftPackAmount;
    }

    public float getTotalGiftWrapAmount() {
        return totalGiftWrapAmount;
    }

    public void setTotalGiftWrapAmount(float totalGiftWrapAmount) {
        this.totalGiftWrapAmount = totalGiftWrapAmount;
    }

    /**
     * Returns null until setGiftingSummary is called; the backing field is declared further down.
     */
    public GiftingSummary getGiftingSummary() {
        return giftingSummary;
    }

    public void setGiftingSummary(GiftingSummary giftingSummary) {
        this.giftingSummary = giftingSummary;
    }

    /**
     * Backs the gifting accessors above; null until set.
     */
    private GiftingSummary giftingSummary;

    public float getAdminFeeApplicableOrderAmount() {
        return adminFeeApplicableOrderAmount;
    }

    public void setAdminFeeApplicableOrderAmount(float adminFeeApplicableOrderAmount) {
        this.adminFeeApplicableOrderAmount = adminFeeApplicableOrderAmount;
    }

    public float getTotalVipOptInSaving() {
        return totalVipOptInSaving;
    }

    public void setTotalVipOptInSaving(float totalVipOptInSaving) {
        this.totalVipOptInSaving = totalVipOptInSaving;
    }
}
