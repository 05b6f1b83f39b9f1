// Stand-in for the Klarna mobile SDK (not served): payment view callbacks.
package com.klarna.mobile.sdk.api.payments;

public interface KlarnaPaymentViewCallback {
    void onInitialized(KlarnaPaymentView view);

    void onLoaded(KlarnaPaymentView view);

    void onAuthorized(KlarnaPaymentView view, boolean approved, String authToken, Boolean finalizeRequired);

    void onReauthorized(KlarnaPaymentView view, boolean approved, String authToken);
}
