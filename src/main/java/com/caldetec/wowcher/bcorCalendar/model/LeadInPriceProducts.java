/*
 * Wraps a list of LeadInPriceProductsTiers; getTiers returns the stored list itself, which may be
 * null.
 */
package com.caldetec.wowcher.bcorCalendar.model;

import java.util.List;

public class LeadInPriceProducts {

    private List<LeadInPriceProductsTiers> tiers;


    public List<LeadInPriceProductsTiers> getTiers() {
        return tiers;
    }

    public void setTiers(List<LeadInPriceProductsTiers> tiers) {
        this.tiers = tiers;
    }
}
