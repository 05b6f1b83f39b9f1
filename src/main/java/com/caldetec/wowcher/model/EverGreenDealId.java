/*
 * Wraps one deal id as a long, which reads 0 when never set.
 */
package com.caldetec.wowcher.model;

public class EverGreenDealId {

    private long dealId;

    public long getDealId() {
        return dealId;
    }
}
