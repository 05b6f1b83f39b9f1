/*
 * Carries two checkout amounts as float with no derived logic: the order amount the admin fee
 * applies to and the total fee. Both start at 0, and float holds most decimal amounts only
 * approximately.
 */
package com.caldetec.wowcher.model.checkout;

public class AdminFee {
    private float adminFeeApplicableOrderAmount;
    private float totalAdminFee;

    public float getAdminFeeApplicableOrderAmount() {
        return adminFeeApplicableOrderAmount;
    }

    public void setAdminFeeApplicableOrderAmount(float adminFeeApplicableOrderAmount) {
        this.adminFeeApplicableOrderAmount = adminFeeApplicableOrderAmount;
    }

    public float getTotalAdminFee() {
        return totalAdminFee;
    }


    public void setTotalAdminFee(float totalAdminFee) {
        this.totalAdminFee = totalAdminFee;
    }
}
