// Stand-in for Braintree google-pay (not served): not ready and cancelled unless a test sets it paid.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class GooglePayClient {
    private static boolean paid;
    private GooglePayListener listener;

    /** Only a test's own call makes Google Pay ready and paid. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public GooglePayClient(FragmentActivity activity, BraintreeClient braintreeClient) {
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }

    /**
     * Only the test flag decides readiness here; Braintree's asks Google Pay.
     */
    public void isReadyToPay(FragmentActivity activity, GooglePayIsReadyToPayCallback callback) {
        callback.onResult(paid, null);
    }

    /**
     * Answers at once in this stub; Braintree's opens the Google Pay sheet.
     */
    public void requestPayment(FragmentActivity activity, GooglePayRequest request) {
        if (listener == null) return;
        if (paid) listener.onGooglePaySuccess(new GooglePayCardNonce("test-google-pay-nonce", new PostalAddress()));
        else listener.onGooglePayFailure(new UserCanceledException("User canceled Google Pay."));
    }
}
