/*
 * Holds three display flags for a checkout deal plus an open map for extra properties, with no
 * logic linking them; the booleans start false and the map starts empty.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class Display {
    private boolean             discount;
    private boolean             business;
    private boolean             dynamicTravelDeal;
    /**
     * Created along with the object; setAdditionalProperty overwrites on a repeated name, and the
     * getter returns this same map, not a copy.
     */
    private Map<String, Object> additionalProperties    = new HashMap<String, Object>();

    public boolean getDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean getBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public boolean isDynamicTravelDeal() {
        return dynamicTravelDeal;
    }

    public void setDynamicTravelDeal(boolean dynamicTravelDeal) {
        this.dynamicTravelDeal = dynamicTravelDeal;
    }
}
