/*
 * Plain mutable holder for one complementary order tied to a deal voucher: its identifiers,
 * status, postage price, delivery option type and estimated delivery date. Every field is reached
 * only through its getter and setter, with no validation. It does not implement Serializable,
 * unlike the request models in this package.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

public class ComplementaryOrder {
    private String dealId;
    private String dealProductId;
    private String voucherCode;
    private String complementaryOrderStatus;
    /**
     * Kept as text, unlike the Float postage price in Vouchers, so a caller must parse it before
     * doing any arithmetic.
     */
    private String postagePrice;
    /**
     * Text here, while OrderLineAddonsRequest carries the delivery option type as an Integer, so
     * values must be converted when passed between the two.
     */
    private String deliveryOptionType;
    /**
     * Boxed Long, so an absent estimate stays null instead of defaulting to zero.
     */
    private Long estimatedDeliveryDate;

    /**
     * @return dealId
     */
    public String getDealId() {
        return dealId;
    }

    /**
     * @param dealId The dealId
     */
    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    /**
     * @return dealProductId
     */
    public String getDealProductId() {
        return dealProductId;
    }

    /**
     * @param dealProductId The dealProductId
     */
    public void setDealProductId(String dealProductId) {
        this.dealProductId = dealProductId;
    }

    /**
     * @return voucherCode
     */
    public String getVoucherCode() {
        return voucherCode;
    }

    /**
     * @param voucherCode The voucherCode
     */
    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * @return complementaryOrderStatus
     */
    public String getComplementaryOrderStatus() {
        return complementaryOrderStatus;
    }

    /**
     * @param complementaryOrderStatus The complementaryOrderStatus
     */
    public void setComplementaryOrderStatus(String complementaryOrderStatus) {
        this.complementaryOrderStatus = complementaryOrderStatus;
    }

    /**
     * @return postagePrice
     */
    public String getPostagePrice() {
        return postagePrice;
    }

    /**
     * @param postagePrice The postagePrice
     */
    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    /**
     * @return deliveryOptionType
     */
    public String getDeliveryOptionType() {
        return deliveryOptionType;
    }

    /**
     * @param deliveryOptionType The deliveryOptionType
     */
    public void setDeliveryOptionType(String deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
    }

    /**
     * @return estimatedDeliveryDate
     */
    public Long getEstimatedDeliveryDate() {
        // May return null, and assigning the result to a primitive long unboxes it and throws
        // NullPointerException when no date was set.
        return estimatedDeliveryDate;
    }

    /**
     * @param estimatedDeliveryDate The estimatedDeliveryDate
     */
    public void setEstimatedDeliveryDate(Long estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }
}
