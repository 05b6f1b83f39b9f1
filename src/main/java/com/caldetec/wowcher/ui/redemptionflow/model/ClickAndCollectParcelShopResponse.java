/*
 * Serializable holder for a parcel shop lookup result: a list of shops, a premium price and a
 * result count, each kept in a plain field behind a getter and setter. Nothing is checked or
 * copied, so getParcelShops returns the very list that was set, and unset fields stay null, 0.0f
 * and 0.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClickAndCollectParcelShopResponse implements Serializable {

    private ArrayList<ParcelShop> parcelShops;
    private float premiumPrice;
    /**
     * Stored apart from parcelShops, so nothing keeps it equal to the list size.
     */
    private int totalResults;

    /**
     * @return The parcelShops
     */
    public ArrayList<ParcelShop> getParcelShops() {
        return parcelShops;
    }

    /**
     * @param parcelShops The parcelShops
     */
    public void setParcelShops(ArrayList<ParcelShop> parcelShops) {
        this.parcelShops = parcelShops;
    }

    /**
     * @return The premiumPrice
     */
    public float getPremiumPrice() {
        return premiumPrice;
    }

    /**
     * @param premiumPrice The premiumPrice
     */
    public void setPremiumPrice(float premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    /**
     * @return The totalResults
     */
    public int getTotalResults() {
        return totalResults;
    }

    /**
     * @param totalResults The totalResults
     */
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

}
