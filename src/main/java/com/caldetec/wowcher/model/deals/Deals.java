/*
 * Holds one parsed Simple XML deal listing: an optional city, the list of deals and a total count
 * kept as text. Every element is optional, so any getter can return null when the XML omits it.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Deals {

    @Element(required = false)
    private String city;
    /**
     * Inline means each deal element sits directly under the root, with no wrapping list element
     * around them.
     */
    @ElementList(required = false, inline = true)
    private List<Deal> deal;
    @Element(required = false)
    private String totalDeals;

    public void setTotalDeals(String totalDeals) {
        this.totalDeals = totalDeals;
    }

    public String getTotalDeals() {
        return totalDeals;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDeal(List<Deal> deal) {
        this.deal = deal;
    }

    public List<Deal> getDeal() {
        return deal;
    }
}
