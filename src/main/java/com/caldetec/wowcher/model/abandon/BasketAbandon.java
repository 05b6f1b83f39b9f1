/*
 * Snapshot of a basket for abandon reporting. It has setters but no getters, so its values are
 * read back only through reflection-based serialization.
 */
package com.caldetec.wowcher.model.abandon;

import java.util.ArrayList;

public class BasketAbandon {

    private String devicePushToken;
    private String customerToken;
    private String appPlatform;
    private String channel;
    private String basketUrl;
    private boolean purchaseFinalized;
    /**
     * These are the abandon package's own Items, not com.caldetec.wowcher.model.Items; the list is
     * stored as given, so later changes to it show up here.
     */
    private ArrayList<Items> items;

    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBasketUrl(String basketUrl) {
        this.basketUrl = basketUrl;
    }

    public void setPurchaseFinalized(boolean purchaseFinalized) {
        this.purchaseFinalized = purchaseFinalized;
    }

    public void setItems(ArrayList<Items> items) {
        this.items = items;
    }
}
