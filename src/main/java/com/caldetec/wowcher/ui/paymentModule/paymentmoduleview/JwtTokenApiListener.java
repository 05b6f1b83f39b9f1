/*
 * Receives the JWT text on success, or a failure whose exception may be null.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview;

public interface JwtTokenApiListener {
    void onTokenApiSuccess(String token);
    void onTokenFailure(Exception exception);
}
