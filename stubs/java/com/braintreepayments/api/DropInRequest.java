// Stand-in for Braintree drop-in (not served): the options of one drop-in (the stand-in reads none of them).
package com.braintreepayments.api;

public class DropInRequest {
    /**
     * These setters ignore their argument, unlike Braintree's request.
     */
    public void setThreeDSecureRequest(ThreeDSecureRequest request) {
    }

    public void setGooglePayRequest(GooglePayRequest request) {
    }

    public void setPayPalRequest(PayPalRequest request) {
    }

    public void setPayPalDisabled(boolean disabled) {
    }
}
