/*
 * Describes one saved payment method: its type, gateway, durable token, subscription flag, Details
 * and a default marker. PaymentOptions scans lists of these to pick a card.
 */
package com.caldetec.wowcher.model.checkout;

import com.google.gson.annotations.SerializedName;

public class PaymentInstrument{
    private Details details ;
    private String type;
    private String gateway;
    /**
     * The JSON key is the Java keyword default, so Gson maps it onto _default through this
     * annotation.
     */
    @SerializedName("default")
    private String _default;
    private String durableToken;
    private boolean allowSubscription;

    public boolean isAllowSubscription() {
        return allowSubscription;
    }

    public void setAllowSubscription(boolean allowSubscription) {
        this.allowSubscription = allowSubscription;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Any non-null marker other than no, in any case, counts as default: yes gives true, NO gives
     * false, and null gives false.
     */
    public boolean isDefault() {
        return _default != null && !_default.equalsIgnoreCase("no");
    }

    public void setDefault(String value) {
        _default = value;
    }

    public String getDurableToken() {
        return durableToken;
    }

    public void setDurableToken(String durableToken) {
        this.durableToken = durableToken;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
