/*
 * Describes one line of an order: the deal voucher product, its quantity, gift options, delivery
 * option and, for travel deals, check-in and check-out dates plus a Travel detail. The Simple
 * XML-annotated fields are all optional, so missing ones stay null or false. The addon list and
 * the night count carry no annotation, so that mapping does not read or write them.
 */
package com.caldetec.wowcher.model.placeorder;

import com.caldetec.wowcher.model.gift.Gifting;
import com.caldetec.wowcher.model.yourorder.Travel;

import java.util.List;

import org.simpleframework.xml.Element;

public class OrderLine {
    /**
     * Quantity is kept as a string, not a number, so callers must parse it, and nothing here
     * rejects a non-numeric value.
     */
    @Element(required = false)
    private String quantity;

    /**
     * Primitive boolean flags read as false when their element is absent, so "absent" and "false"
     * cannot be told apart.
     */
    @Element(required = false)
    private boolean giftPack;

    @Element(required = false)
    private Gifting gifting;

    @Element(required = false)
    private boolean giftWrap;

    @Element(required = false)
    private String dealVoucherProductId;

    @Element(required = false)
    private Travel travel;

    /**
     * Check-in and check-out dates are plain strings with no format enforced here, and nothing
     * here ties them to numberOfNights.
     */
    @Element(required = false)
    private String calendarCheckInDate;

    @Element(required = false)
    private String deliveryOptionType;

    @Element(required = false)
    private String calendarCheckOutDate;

    @Element(required = false)
    private boolean gift;

    /**
     * The getter returns this stored list itself, so changes made through it change this line. It
     * is null until set.
     */
    private List<OrderAddon> orderAddons;

    public List<OrderAddon> getOrderAddons() {
        return orderAddons;
    }

    public void setOrderAddons(List<OrderAddon> orderAddons) {
        this.orderAddons = orderAddons;
    }

    /**
     * Zero when never set. It is not checked against the calendar dates.
     */
    private int numberOfNights;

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

    public String getDealVoucherProductId() {
        return dealVoucherProductId;
    }

    public void setDealVoucherProductId(String dealVoucherProductId) {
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

    public String getCalendarCheckOutDate() {
        return calendarCheckOutDate;
    }

    public void setCalendarCheckOutDate(String calendarCheckOutDate) {
        this.calendarCheckOutDate = calendarCheckOutDate;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }
}
