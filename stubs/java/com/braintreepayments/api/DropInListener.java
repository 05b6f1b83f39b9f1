// Stand-in for Braintree drop-in (not served): result callbacks.
package com.braintreepayments.api;

public interface DropInListener {
    void onDropInSuccess(DropInResult dropInResult);

    void onDropInFailure(Exception error);
}
