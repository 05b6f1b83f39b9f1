/*
 * Describes one day in the availability calendar: its date text, its minimum price, any additional
 * cost with its display text, and whether the day is unavailable, sold out or includes a day-event
 * product. It only stores values, with no checks.
 */
package com.caldetec.wowcher.bcorCalendar.model;

public class BcorCalendarDateDetails {


    private String dateString;
    /**
     * Prices are kept as strings, so any arithmetic requires the caller to parse them first.
     */
    private String minPrice;
    private String additionalCost;
    private String additionalCostText;
    /**
     * Unavailable and sold out are separate flags, and each reads false when unset, so a day
     * counts as open unless one is set.
     */
    private boolean dateUnavailable;
    private boolean dateSoldOut;
    private boolean containsDayEventProduct;


    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getAdditionalCost() {
        return additionalCost;
    }

    public void setAdditionalCost(String additionalCost) {
        this.additionalCost = additionalCost;
    }

    public String getAdditionalCostText() {
        return additionalCostText;
    }

    public void setAdditionalCostText(String additionalCostText) {
        this.additionalCostText = additionalCostText;
    }

    public boolean isDateUnavailable() {
        return dateUnavailable;
    }

    public void setDateUnavailable(boolean dateUnavailable) {
        this.dateUnavailable = dateUnavailable;
    }

    public boolean isDateSoldOut() {
        return dateSoldOut;
    }

    public void setDateSoldOut(boolean dateSoldOut) {
        this.dateSoldOut = dateSoldOut;
    }

    public boolean isContainsDayEventProduct() {
        return containsDayEventProduct;
    }

    public void setContainsDayEventProduct(boolean containsDayEventProduct) {
        this.containsDayEventProduct = containsDayEventProduct;
    }
}
