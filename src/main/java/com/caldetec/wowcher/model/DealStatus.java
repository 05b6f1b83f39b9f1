/*
 * Simple XML binding for a deal's current status: two counts and two labels kept as strings, plus
 * a set of boolean flags, each mapped from an optional element. A field whose element is absent
 * keeps its Java default, so a missing string stays null and a missing flag reads false, which
 * callers cannot tell apart from an explicit false. The class has no logic; each getter returns
 * its field and each setter overwrites it.
 */
package com.caldetec.wowcher.model;

import org.simpleframework.xml.Element;

public class DealStatus {

    /**
     * Kept as a string, so no numeric parsing happens while binding and an unexpected format
     * cannot fail the parse here.
     */
    @Element(required = false)
    private String dealId;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    /**
     * Stored as text; a caller that needs a number parses it and has to handle null when the
     * element was missing.
     */
    @Element(required = false)
    private String purchaseCount;

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    /**
     * The boolean setters drop the is prefix while the getters keep it, so the setter for this
     * flag is setExpiringSoon.
     */
    @Element(required = false)
    private boolean isExpiringSoon;


    public boolean isExpiringSoon() {
        return isExpiringSoon;
    }

    public void setExpiringSoon(boolean expiringSoon) {
        isExpiringSoon = expiringSoon;
    }

    @Element(required = false)
    private boolean isDealPurchasable;


    public boolean isDealPurchasable() {
        return isDealPurchasable;
    }

    public void setDealPurchasable(boolean isDealPurchasable) {
        this.isDealPurchasable = isDealPurchasable;
    }

    @Element(required = false)
    private boolean isDayClosing;


    public boolean isDayClosing() {
        return isDayClosing;
    }

    public void setDayClosing(boolean isDayClosing) {
        this.isDayClosing = isDayClosing;
    }

    @Element(required = false)
    private boolean isUserExceededMaxPurchase;


    public boolean isUserExceededMaxPurchase() {
        return isUserExceededMaxPurchase;
    }

    public void setUserExceededMaxPurchase(boolean isUserExceededMaxPurchase) {
        this.isUserExceededMaxPurchase = isUserExceededMaxPurchase;
    }

    @Element(required = false)
    private boolean isDealOpen;

    public boolean isDealOpen() {
        return isDealOpen;
    }

    public void setDealOpen(boolean isDealOpen) {
        this.isDealOpen = isDealOpen;
    }

    @Element(required = false)
    private boolean isDealOn;

    public boolean isDealOn() {
        return isDealOn;
    }

    public void setDealOn(boolean isDealOn) {
        this.isDealOn = isDealOn;
    }

    @Element(required = false)
    private boolean isDealTipped;

    public boolean isDealTipped() {
        return isDealTipped;
    }

    public void setDealTipped(boolean isDealTipped) {
        this.isDealTipped = isDealTipped;
    }


    @Element(required = false)
    private boolean isSoldOut;

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }


    /**
     * Paired with soldOrLeftText below; both are strings that stay null when absent, so each is
     * checked on its own before display.
     */
    @Element(required = false)
    private String soldOrLeftCount;

    public String getSoldOrLeftCount() {
        return soldOrLeftCount;
    }

    public void setSoldOrLeftCount(String soldOrLeftCount) {
        this.soldOrLeftCount = soldOrLeftCount;
    }

    @Element(required = false)
    private String soldOrLeftText;


    public String getSoldOrLeftText() {
        return soldOrLeftText;
    }

    public void setSoldOrLeftText(String soldOrLeftText) {
        this.soldOrLeftText = soldOrLeftText;
    }

    @Element(required = false)
    private boolean isHideBought;

    public boolean isHideBought() {
        return isHideBought;
    }

    public void setHideBought(boolean isHideBought) {
        this.isHideBought = isHideBought;
    }

    @Element(required = false)
    private boolean isHideTimer;

    public boolean isHideTimer() {
        return isHideTimer;
    }

    public void setHideTimer(boolean isHideTimer) {
        this.isHideTimer = isHideTimer;
    }

}
