// Stand-in for Braintree three-d-secure (not served): result callbacks.
package com.braintreepayments.api;

public interface ThreeDSecureListener {
    void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult);

    void onThreeDSecureFailure(Exception error);
}
