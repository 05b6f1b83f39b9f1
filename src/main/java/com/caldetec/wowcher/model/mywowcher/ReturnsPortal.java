/*
 * Serializable, read-only returns state: a returnable flag plus category, auto refund type, credit
 * offer and tracking URL as text. returnable is primitive, so it reads false when absent.
 */
package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

public class ReturnsPortal implements Serializable {

    private boolean returnable;
    private String category;
    private String autoRefundType;
    private String additionalCreditOffer;
    private String trackingUrl;

    public boolean getReturnable() {
        return returnable;
    }

    public String getCategory() {
        return category;
    }

    public String getAutoRefundType() {
        return autoRefundType;
    }

    public String getAdditionalCreditOffer() {
        return additionalCreditOffer;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }
}
