/*
 * Holds one basket line as a mutable bean: deal and line ids, quantity, deposit and gift flags,
 * stay dates, purchase tracking strings, gifting and flight details. Apart from accessors, its
 * only logic is equals, which matches two lines by deal id or by line id, so any comparison or
 * search of basket lines through equals depends on those ids being set. visibility starts true,
 * every other boolean starts false and every int starts at zero.
 */
package com.caldetec.wowcher.model.basket;

import com.caldetec.wowcher.model.flights.Flights;
import com.caldetec.wowcher.model.gift.Gifting;

public class Basketproducts {
    private String      id;
    private String      dealId;
    private int         quantity;
    private boolean     payDeposit;
    private boolean     gift;
    /**
     * Stay dates are kept as plain strings; nothing here parses them or checks that check-out
     * comes after check-in.
     */
    private String      checkInDate;
    private String      checkOutDate;
    private String      sessionPurchaseSource;
    private String      purchaseGclid;
    private String      purchaseUrl;
    private String      purchaseLocation;
    private boolean     giftWrap;
    private boolean     giftPack;
    private Gifting     gifting;
    private String      dealType;
    /**
     * When true, equals tries a dealId match before falling back to the line id.
     */
    private boolean     isCompareDealId;
    private boolean     bookingCalendarOnRedemption;
    private int         numberOfNights;
    private int         deliveryOptionType;
    /**
     * Defaults to true, so a line built without a call to setVisibility counts as visible.
     */
    private boolean     visibility = true;
    private Flights flights;


    public int getNumberOfNights() {
        return numberOfNights;
    }

    public void setNumberOfNights(int numberOfNights) {
        this.numberOfNights = numberOfNights;
    }

    public int getDeliveryOptionType() {
        return deliveryOptionType;
    }

    public void setDeliveryOptionType(int deliveryOptionType) {
        this.deliveryOptionType = deliveryOptionType;
    }

    public boolean isBookingCalendarOnRedemption() {
        return bookingCalendarOnRedemption;
    }

    public void setBookingCalendarOnRedemption(boolean bookingCalendarOnRedemption) {
        this.bookingCalendarOnRedemption = bookingCalendarOnRedemption;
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

    public Gifting getGifting() {
        return gifting;
    }

    public void setGifting(Gifting gifting) {
        this.gifting = gifting;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isPayDeposit() {
        return payDeposit;
    }

    public void setPayDeposit(boolean payDeposit) {
        this.payDeposit = payDeposit;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getSessionPurchaseSource() {
        return sessionPurchaseSource;
    }

    public void setSessionPurchaseSource(String sessionPurchaseSource) {
        this.sessionPurchaseSource = sessionPurchaseSource;
    }

    public String getPurchaseGclid() {
        return purchaseGclid;
    }

    public void setPurchaseGclid(String purchaseGclid) {
        this.purchaseGclid = purchaseGclid;
    }

    /**
     * @return the purchaseUrl
     */
    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    /**
     * @param purchaseUrl the purchaseUrl to set
     */
    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    /**
     * @return the purchaseLocation
     */
    public String getPurchaseLocation() {
        return purchaseLocation;
    }

    /**
     * @param purchaseLocation the purchaseLocation to set
     */
    public void setPurchaseLocation(String purchaseLocation) {
        this.purchaseLocation = purchaseLocation;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public boolean isCompareDealId() {
        return isCompareDealId;
    }

    public void setCompareDealId(boolean isCompareDealId) {
        this.isCompareDealId = isCompareDealId;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Only this object's isCompareDealId flag is read, never the argument's, so the result can
     * depend on which side the call is made from. A non-Basketproducts argument, including null,
     * fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Basketproducts) {
            // With the flag on, deal ids are compared ignoring case, so dealId "D12" matches "d12"
            // and returns true at once; if they differ, control falls through to the id check
            // instead of returning false.
            if (isCompareDealId() && ((Basketproducts) o).getDealId().equalsIgnoreCase(getDealId())) {
                return true;
            } else if (((Basketproducts) o).getId().equalsIgnoreCase(getId())) {
                return true;
            }
        }
        return false;
    }

    public Flights getFlights() {
        return flights;
    }

    public void setFlights(Flights flights) {
        this.flights = flights;
    }
}
