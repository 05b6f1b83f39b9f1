// Stand-in for Braintree google-pay (not served): result callbacks.
package com.braintreepayments.api;

public interface GooglePayListener {
    void onGooglePaySuccess(PaymentMethodNonce paymentMethodNonce);

    void onGooglePayFailure(Exception error);
}
