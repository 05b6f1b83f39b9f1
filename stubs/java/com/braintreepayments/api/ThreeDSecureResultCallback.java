// Stand-in for Braintree three-d-secure (not served): lookup callback.
package com.braintreepayments.api;

public interface ThreeDSecureResultCallback {
    void onResult(ThreeDSecureResult threeDSecureResult, Exception error);
}
