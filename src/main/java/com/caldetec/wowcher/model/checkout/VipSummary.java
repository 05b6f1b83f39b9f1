/*
 * Summarises VIP amounts for an order: a wallet total, the order amount the wallet applies to, a
 * final order amount, a basket discount for existing VIP users, a layout string and a nested
 * VipOptInSubscription. Accessors read and write fields directly and none of the amounts is
 * computed from another. For example, setting the wallet amount to 5 and the applicable amount to
 * 20 leaves the final amount at 0 until it is set itself.
 */
package com.caldetec.wowcher.model.checkout;

public class VipSummary {
    private float vipOptInTotalWalletAmount;
    private float vipOptInTotalWalletApplicableOrderAmount;
    private float vipOptInFinalOrderAmount;
    /**
     * Stored as given, with no check against a fixed set of layout values.
     */
    private String vipLayout;
    private float basketDiscountForExistingVipUser;
    /**
     * Held by reference and null until set, so getVipOptInSubscription can return null.
     */
    private VipOptInSubscription vipOptInSubscription;

    public float getVipOptInTotalWalletAmount() {
        return vipOptInTotalWalletAmount;
    }

    public void setVipOptInTotalWalletAmount(float vipOptInTotalWalletAmount) {
        this.vipOptInTotalWalletAmount = vipOptInTotalWalletAmount;
    }

    public String getVipLayout() {
        return vipLayout;
    }

    public void setVipLayout(String vipLayout) {
        this.vipLayout = vipLayout;
    }

    public float getVipOptInTotalWalletApplicableOrderAmount() {
        return vipOptInTotalWalletApplicableOrderAmount;
    }

    public float getBasketDiscountForExistingVipUser() {
        return basketDiscountForExistingVipUser;
    }

    public void setBasketDiscountForExistingVipUser(float basketDiscountForExistingVipUser) {
        this.basketDiscountForExistingVipUser = basketDiscountForExistingVipUser;
    }

    public void setVipOptInTotalWalletApplicableOrderAmount(float vipOptInTotalWalletApplicableOrderAmount) {
        this.vipOptInTotalWalletApplicableOrderAmount = vipOptInTotalWalletApplicableOrderAmount;
    }

    public VipOptInSubscription getVipOptInSubscription() {
        return vipOptInSubscription;
    }

    public void setVipOptInSubscription(VipOptInSubscription vipOptInSubscription) {
        this.vipOptInSubscription = vipOptInSubscription;
    }

    public float getVipOptInFinalOrderAmount() {
        return vipOptInFinalOrderAmount;
    }

    public void setVipOptInFinalOrderAmount(float vipOptInFinalOrderAmount) {
        this.vipOptInFinalOrderAmount = vipOptInFinalOrderAmount;
    }
}
