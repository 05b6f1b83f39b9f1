/*
 * Holds the figures of a credit claim: a refund type label, two float amounts and a map for any
 * extra named values. Fields start as null and 0.0 until set, and the setters make no checks, so
 * negative or mismatched amounts pass through unchanged.
 */
package com.caldetec.wowcher.model.claimcredit;

import java.util.HashMap;
import java.util.Map;

/**
 * Elements for Details object of a credit claim
 * 
 */
public class Details {

    private String refundType;
    private float creditRefundAmount;
    private float nonRefundableCreditAmount;
    /**
     * Keys are unique, so a repeated name replaces the earlier value; HashMap also accepts a null
     * name or value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The refundType
     */
    public String getRefundType() {
        return refundType;
    }
    
    /**
     * 
     * @param refundType
     *     The refundType
     */
    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    /**
     * 
     * @return
     *     The creditRefundAmount
     */
    public float getCreditRefundAmount() {
        return creditRefundAmount;
    }

    /**
     * 
     * @param creditRefundAmount
     *     The creditRefundAmount
     */
    public void setCreditRefundAmount(float creditRefundAmount) {
        this.creditRefundAmount = creditRefundAmount;
    }

    /**
     * 
     * @return
     *     The nonRefundableCreditAmount
     */
    public float getNonRefundableCreditAmount() {
        return nonRefundableCreditAmount;
    }

    /**
     * 
     * @param nonRefundableCreditAmount
     *     The nonRefundableCreditAmount
     */
    public void setNonRefundableCreditAmount(float nonRefundableCreditAmount) {
        this.nonRefundableCreditAmount = nonRefundableCreditAmount;
    }

    /**
     * Returns the map itself, not a copy, so changes made through the result are seen by this
     * object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
