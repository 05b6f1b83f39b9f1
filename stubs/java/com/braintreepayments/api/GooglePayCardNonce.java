// Stand-in for Braintree google-pay (not served): a card nonce with the payer's shipping address.
package com.braintreepayments.api;

public class GooglePayCardNonce extends PaymentMethodNonce {
    private final PostalAddress shippingAddress;

    GooglePayCardNonce(String nonce, PostalAddress shippingAddress) {
        super(nonce, false);
        this.shippingAddress = shippingAddress;
    }

    public PostalAddress getShippingAddress() {
        return shippingAddress;
    }
}
