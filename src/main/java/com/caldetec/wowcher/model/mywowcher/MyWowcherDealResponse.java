/*
 * Holds the list of DealVoucher entries. The getter returns the stored list itself, so changes
 * made to that list show up here.
 */
package com.caldetec.wowcher.model.mywowcher;

import java.util.List;

public class MyWowcherDealResponse {

    private List<DealVoucher> dealVouchers;

    public List<DealVoucher> getDealVouchers() {
        return dealVouchers;
    }

    public void setDealVouchers(List<DealVoucher> dealVouchers) {
        this.dealVouchers = dealVouchers;
    }
}
