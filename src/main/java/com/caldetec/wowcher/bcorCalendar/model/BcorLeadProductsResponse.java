/*
 * Groups the night-count choices with the lead-in price products, each of which holds its own tier
 * list. Both lists are returned exactly as they were set and may be null.
 */
package com.caldetec.wowcher.bcorCalendar.model;

import java.io.Serializable;
import java.util.List;

public class BcorLeadProductsResponse implements Serializable {

    private List<NightOptions> nightOptions;
    private List<LeadInPriceProducts> leadInPriceProducts;


    public List<NightOptions> getNightOptions() {
        return nightOptions;
    }

    public void setNightOptions(List<NightOptions> nightOptions) {
        this.nightOptions = nightOptions;
    }

    public List<LeadInPriceProducts> getLeadInPriceProducts() {
        return leadInPriceProducts;
    }

    public void setLeadInPriceProducts(List<LeadInPriceProducts> leadInPriceProducts) {
        this.leadInPriceProducts = leadInPriceProducts;
    }
}
