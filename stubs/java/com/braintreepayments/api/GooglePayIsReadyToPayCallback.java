// Stand-in for Braintree google-pay (not served): readiness callback.
package com.braintreepayments.api;

public interface GooglePayIsReadyToPayCallback {
    void onResult(boolean isReadyToPay, Exception error);
}
