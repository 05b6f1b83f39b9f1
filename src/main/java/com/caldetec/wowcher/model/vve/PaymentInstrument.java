/*
 * Gson model of one payment instrument entry: a subscription flag, gateway and type strings, a
 * default marker, a durable token and nested checkout Details. Because the class is Serializable,
 * Java serialization of it also needs the Details object to be serializable.
 */
package com.caldetec.wowcher.model.vve;

import com.caldetec.wowcher.model.checkout.Details;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentInstrument implements Serializable {

    @SerializedName("allowSubscription")
    @Expose
    private boolean allowSubscription;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key default is a Java keyword, so the field is named _default and reached through
     * getDefault and setDefault. It is kept as a String, not a boolean.
     */
    @SerializedName("default")
    @Expose
    private String _default;
    @SerializedName("durableToken")
    @Expose
    private String durableToken;
    @SerializedName("details")
    @Expose
    private Details details;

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

    public String getDefault() {
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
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
