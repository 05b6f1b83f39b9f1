/*
 * Plain holder for one order line in a redemption result: its code, status, price, postage price,
 * delivery option type, add-on status and the complementary orders linked to it. Each field is
 * reached through a getter and setter with no checks or copying, so getComplementaryOrderList
 * returns the very list that was set, or null if none was. The class is not Serializable.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.util.List;

public class Vouchers {
    private String orderLineCode;
    private String orderLineStatus;
    /**
     * Boxed Float, as is postagePrice, so either may be null. Both must be checked before being
     * added; for example, 10.0f plus 2.5f gives 12.5f only when both values are present.
     */
    private Float price;
    private Float postagePrice;
    /**
     * Text here, unlike the Integer form in OrderLineAddonsRequest.
     */
    private String deliveryOptionType;
    /**
     * Status of the add-on line, held apart from orderLineStatus so that the two can differ.
     */
    private String addonOrderLineStatus;
    /**
     * Null until set. Each entry carries its own voucher code and postage price.
     */
    private List<ComplementaryOrder> complementaryOrderList;

    /**
     * @return orderLineCode
     */
    public String getOrderLineCode() {
        return orderLineCode;
    }

    /**
     * @param orderLineCode The orderLineCode
     */
    public void setOrderLineCode(String orderLineCode) {
        this.orderLineCode = orderLineCode;
    }

    /**
     * @return orderLineStatus
     */
    public String getOrderLineStatus() {
        return orderLineStatus;
    }

    /**
     * @param orderLineStatus The orderLineStatus
     */
    public void setOrderLineStatus(String orderLineStatus) {
        this.orderLineStatus = orderLineStatus;
    }

    /**
     * @return price
     */
    public Float getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    /**
     * @return postagePrice
     */
    public Float getPostagePrice() {
        return postagePrice;
    }

    /**
     * @param postagePrice The postagePrice
     */
    public void setPostagePrice(Float postagePrice) {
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
     * @return addonOrderLineStatus
     */
    public String getAddonOrderLineStatus() {
        return addonOrderLineStatus;
    }

    /**
     * @param addonOrderLineStatus The addonOrderLineStatus
     */
    public void setAddonOrderLineStatus(String addonOrderLineStatus) {
        this.addonOrderLineStatus = addonOrderLineStatus;
    }

    /**
     * @return complementaryOrderList
     */
    public List<ComplementaryOrder> getComplementaryOrderList() {
        return complementaryOrderList;
    }

    /**
     * @param complementaryOrderList The complementaryOrderList
     */
    public void setComplementaryOrderList(List<ComplementaryOrder> complementaryOrderList) {
        this.complementaryOrderList = complementaryOrderList;
    }
}
