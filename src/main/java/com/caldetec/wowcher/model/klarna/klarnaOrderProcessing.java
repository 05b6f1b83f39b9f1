/*
 * Write-only request body for processing a Klarna order. It holds the session and authorization
 * token, payment method, location and purchase source, cash amount and promo code, the placeorder
 * order lines, and flags and amounts for admin fee, gift, postage, VIP and wallet. It exposes
 * setters only, so callers fill it and hand it off.
 */
package com.caldetec.wowcher.model.klarna;

import java.util.List;

public class klarnaOrderProcessing {

    private String sessionId;
    private String authorizationToken;
    private String paymentMethod;
    private String location;
    private String purchaseSource;
    /**
     * The cash amount is a string while walletAmount and postageDiscountAmount are floats, so the
     * caller formats the cash amount itself and the two floats keep float precision limits.
     */
    private String cashAmount;
    private String promoCode;
    /**
     * Fully qualified because this package declares its own OrderLine; the simple name here would
     * resolve to the Klarna one.
     */
    private List<com.caldetec.wowcher.model.placeorder.OrderLine> orderLines;
    private boolean adminFeeApplied;
    /**
     * A boxed Boolean and the only nullable flag; the other flags are primitives that default to
     * false.
     */
    private Boolean containsGift;
    private float postageDiscountAmount;
    private int postageOnCheckoutRule;
    private boolean postageOnRedemption;
    private boolean vipDiscountApplied;
    private boolean vipOptedIn;
    private boolean walletUsed;
    /**
     * A float cannot hold most decimal fractions exactly; for example, 0.1 is stored as a nearby
     * binary value.
     */
    private float walletAmount;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPurchaseSource(String purchaseSource) {
        this.purchaseSource = purchaseSource;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setOrderLines(List<com.caldetec.wowcher.model.placeorder.OrderLine> orderLines) {
        this.orderLines = orderLines;
    }

    public void setAdminFeeApplied(boolean adminFeeApplied) {
        this.adminFeeApplied = adminFeeApplied;
    }

    public void setContainsGift(Boolean containsGift) {
        this.containsGift = containsGift;
    }

    public void setPostageDiscountAmount(float postageDiscountAmount) {
        this.postageDiscountAmount = postageDiscountAmount;
    }

    public void setPostageOnCheckoutRule(int postageOnCheckoutRule) {
        this.postageOnCheckoutRule = postageOnCheckoutRule;
    }

    public void setPostageOnRedemption(boolean postageOnRedemption) {
        this.postageOnRedemption = postageOnRedemption;
    }

    public void setVipDiscountApplied(boolean vipDiscountApplied) {
        this.vipDiscountApplied = vipDiscountApplied;
    }

    public void setVipOptedIn(boolean vipOptedIn) {
        this.vipOptedIn = vipOptedIn;
    }

    public void setWalletUsed(boolean walletUsed) {
        this.walletUsed = walletUsed;
    }

    public void setWalletAmount(float walletAmount) {
        this.walletAmount = walletAmount;
    }
}
