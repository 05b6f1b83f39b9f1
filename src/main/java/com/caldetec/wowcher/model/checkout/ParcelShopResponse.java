/*
 * Wraps the list of ParcelShop entries; the accessors are named ParcelShopList while the field is
 * parcelShops, and the list is null until set.
 */
package com.caldetec.wowcher.model.checkout;

import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;

import java.util.List;

public class ParcelShopResponse {
    private List<ParcelShop> parcelShops;

    public List<ParcelShop> getParcelShopList() {
        return parcelShops;
    }

    public void setParcelShopList(List<ParcelShop> parcelShops) {
        this.parcelShops = parcelShops;
    }
}
