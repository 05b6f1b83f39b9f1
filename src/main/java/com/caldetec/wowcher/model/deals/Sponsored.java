/*
 * Holds one sponsored result set: a session id, its deals and whether prices are shown, each set
 * and read through plain accessors.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

public class Sponsored {

    // Getting Session id
    public String getSessionId() {
        return this.sessionId;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // Getting DealList
    public List<Deal> getdeals() {
        return this.deals;
    }

    /**
     * Stores the caller's list reference as given; null until setdeals is called.
     */
    private List<Deal> deals;

    public void setdeals(List<Deal> deals) {
        this.deals = deals;
    }

    public boolean isDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(boolean displayPrice) {
        this.displayPrice = displayPrice;
    }

    private boolean displayPrice;

}
