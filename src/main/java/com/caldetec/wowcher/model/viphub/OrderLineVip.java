/*
 * Describes one order line for Simple XML mapping: travel details, gift flags and gifting data,
 * the product id, quantity, check-in date and delivery option. Every field is an optional element,
 * so a document that lacks any of them still reads, and VipHubPaymentRequest holds a list of these
 * lines.
 */
package com.caldetec.wowcher.model.viphub;

import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.model.yourorder.Travel;

import org.simpleframework.xml.Element;

public class OrderLineVip {
    /**
     * Optional elements left out of the XML keep their Java defaults: null for objects and
     * Strings, false for the booleans and 0 for dealVoucherProductId.
     */
    @Element(required = false)
    private Travel travel;
    @Element(required = false)
    private boolean giftClaim;
    @Element(required = false)
    private boolean gift;
    @Element(required = false)
    private Gifting gifting;
    @Element(required = false)
    private boolean giftPack;
    @Element(required = false)
    private boolean giftWrap;
    /**
     * As a primitive int it cannot be null, so a value of 0 cannot be told apart from an absent
     * element.
     */
    @Element(required = false)
    private int dealVoucherProductId;
    /**
     * Quantity is a String, so callers must parse it before doing arithmetic with it.
     */
    @Element(required = false)
    private String quantity;
    @Element(required = false)
    private String calendarCheckInDate;
    @Element(required = false)
    private String deliveryOptionType;

    public Travel getTravel() {
        return travel;
    }

    public void setTravel(Travel travel) {
        this.travel = travel;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public Gifting getGifting() {
        return gifting;
    }

    public void setGifting(Gifting gifting) {
        this.gifting = gifting;
    }

    public boolean isGiftPack() {
        return giftPack;
    }

    public void setGiftPack(boolean giftPack) {
        this.giftPack = giftPack;
    }

    public boolean isGiftWrap() {
        return giftWrap;
    }

    public void setGiftWrap(boolean giftWrap) {
        this.giftWrap = giftWrap;
    }

    public int getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    public void setDealVoucherProductId(int dealVoucherProductId) {
        this.dealVoucherProductId = dealVoucherProductId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCalendarCheckInDate() {
        return calendarCheckInDate;
    }

    public void setCalendarCheckInDate(String calendarCheckInDate) {
        this.calendarCheckInDate = calendarCheckInDate;
    }

    public String getDeliveryOptionType() {
        return deliveryOptionType;
    }

    public void setDeliveryOptionType(String deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
    }
}
