/*
 * Holds the reason code and subscription ID from the subscription-creation part of a reply. Both
 * are read as optional raw text, so either may be null when its element is missing.
 */
package com.caldetec.wowcher.model.cybersource.response;

import org.simpleframework.xml.Element;

public class PaySubscriptionCreateReply {
    @Element(name = "reasonCode", required = false)
    private String reasonCode;
    @Element(name = "subscriptionID", required = false)
    private String subscriptionID;

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getSubscriptionID() {
        return subscriptionID;
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }
}
