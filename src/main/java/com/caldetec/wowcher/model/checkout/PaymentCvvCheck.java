/*
 * Holds whether the CVV check is enabled, plus the user's item count and spend for today, with a
 * map for other keys.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class PaymentCvvCheck {

    private boolean enabled;
    private int totalOrderItemsByUserForToday;
    private float totalOrderCostByUserForToday;

    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Boxes the primitive field, so the result is never null and reads false before any set.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public int getTotalOrderItemsByUserForToday() {
        return totalOrderItemsByUserForToday;
    }

    public void setTotalOrderItemsByUserForToday(int totalOrderItemsByUserForToday) {
        this.totalOrderItemsByUserForToday = totalOrderItemsByUserForToday;
    }

    public float getTotalOrderCostByUserForToday() {
        return totalOrderCostByUserForToday;
    }

    public void setTotalOrderCostByUserForToday(float totalOrderCostByUserForToday) {
        this.totalOrderCostByUserForToday = totalOrderCostByUserForToday;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name overwrites the earlier value in the map.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
