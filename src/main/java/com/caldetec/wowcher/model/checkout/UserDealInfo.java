/*
 * Holds one user's purchase limits for a deal: whether their cap is reached and how many they may
 * buy, plus a map for extra keys. Fields are read and written directly, and the flag and the count
 * are not kept in step.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class UserDealInfo {
    private boolean purchaseCapReached;
    /**
     * Starts at 0; setting it to 0 does not set purchaseCapReached, and setting the flag does not
     * change this count.
     */
    private int maxQuantityUserCanBuy;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    public boolean getPurchaseCapReached() {
        return purchaseCapReached;
    }

    public void setPurchaseCapReached(boolean purchaseCapReached) {
        this.purchaseCapReached = purchaseCapReached;
    }

    public int getMaxQuantityUserCanBuy() {
        return maxQuantityUserCanBuy;
    }

    public void setMaxQuantityUserCanBuy(int maxQuantityUserCanBuy) {
        this.maxQuantityUserCanBuy = maxQuantityUserCanBuy;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
