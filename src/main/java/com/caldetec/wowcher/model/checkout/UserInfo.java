/*
 * Gathers per-user checkout data: references to PaymentThreeDSCheck, PaymentCvvCheck,
 * PaymentDeviceProfile, PaymentOptions and OneClickPaymentOptions objects, in-app purchase totals
 * in two currencies, and a VIP flag. Each accessor reads or writes one field directly. Nested
 * objects are held by reference and start null, the floats start at 0 and the flag at false. Keys
 * with no matching field go into a per-instance map.
 */
package com.caldetec.wowcher.model.checkout;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private PaymentThreeDSCheck paymentThreeDSCheck;
    private PaymentCvvCheck paymentCvvCheck;
    private PaymentDeviceProfile paymentDeviceProfile;
    private PaymentOptions paymentOptions;
    /**
     * The GBP and EUR totals are set independently; no conversion between them happens in this
     * class.
     */
    private float inAppTotalPurchaseGBP;
    private float inAppTotalPurchaseEUR;
    /**
     * The field itself carries the is prefix; its accessors isVipUser and setVipUser map to the
     * bean property vipUser.
     */
    private boolean isVipUser;
    private OneClickPaymentOptions oneClickPaymentOptions;

    /**
     * Created per instance; getAdditionalProperties hands out this live map, and a repeated name
     * in setAdditionalProperty replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OneClickPaymentOptions getOneClickPaymentOptions() {
        return oneClickPaymentOptions;
    }

    public void setOneClickPaymentOptions(OneClickPaymentOptions oneClickPaymentOptions) {
        this.oneClickPaymentOptions = oneClickPaymentOptions;
    }

    public PaymentThreeDSCheck getPaymentThreeDSCheck() {
        return paymentThreeDSCheck;
    }

    public void setPaymentThreeDSCheck(PaymentThreeDSCheck paymentThreeDSCheck) {
        this.paymentThreeDSCheck = paymentThreeDSCheck;
    }

    public PaymentCvvCheck getPaymentCvvCheck() {
        return paymentCvvCheck;
    }

    public void setPaymentCvvCheck(PaymentCvvCheck paymentCvvCheck) {
        this.paymentCvvCheck = paymentCvvCheck;
    }

    public PaymentDeviceProfile getPaymentDeviceProfile() {
        return paymentDeviceProfile;
    }

    public void setPaymentDeviceProfile(PaymentDeviceProfile paymentDeviceProfile) {
        this.paymentDeviceProfile = paymentDeviceProfile;
    }

    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(PaymentOptions paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public float getInAppTotalPurchaseGBP() {
        return inAppTotalPurchaseGBP;
    }

    public void setInAppTotalPurchaseGBP(float inAppTotalPurchaseGBP) {
        this.inAppTotalPurchaseGBP = inAppTotalPurchaseGBP;
    }

    public float getInAppTotalPurchaseEUR() {
        return inAppTotalPurchaseEUR;
    }

    public void setInAppTotalPurchaseEUR(float inAppTotalPurchaseEUR) {
        this.inAppTotalPurchaseEUR = inAppTotalPurchaseEUR;
    }

    public boolean isVipUser() {
        return isVipUser;
    }

    /**
     * Assigns without this. only because the parameter name differs from the field; renaming the
     * parameter to isVipUser would shadow the field and make this a self-assignment.
     */
    public void setVipUser(boolean vipUser) {
        isVipUser = vipUser;
    }
}
