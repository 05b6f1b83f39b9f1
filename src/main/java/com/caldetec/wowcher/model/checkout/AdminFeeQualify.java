/*
 * Describes one admin fee band as three floats: a minimum and maximum order value and the fee
 * payable for that band. It is Serializable, so Java serialization can write it. Nothing here
 * checks that the minimum does not exceed the maximum or decides whether the band ends are
 * inclusive.
 */
package com.caldetec.wowcher.model.checkout;

import java.io.Serializable;

public class AdminFeeQualify implements Serializable {

    private float qualifyingOrderValueMin;
    private float qualifyingOrderValueMax;
    private float adminFeePayable;

    public float getQualifyingOrderValueMin() {
        return qualifyingOrderValueMin;
    }

    public void setQualifyingOrderValueMin(float qualifyingOrderValueMin) {
        this.qualifyingOrderValueMin = qualifyingOrderValueMin;
    }

    public float getQualifyingOrderValueMax() {
        return qualifyingOrderValueMax;
    }

    public void setQualifyingOrderValueMax(float qualifyingOrderValueMax) {
        this.qualifyingOrderValueMax = qualifyingOrderValueMax;
    }

    public float getAdminFeePayable() {
        return adminFeePayable;
    }

    public void setAdminFeePayable(float adminFeePayable) {
        this.adminFeePayable = adminFeePayable;
    }

}
