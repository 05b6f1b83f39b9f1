// Stand-in for Braintree three-d-secure (not served): verification declines unless a test sets it paid.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeDSecureClient {
    private static boolean paid;
    private ThreeDSecureListener listener;

    /** Only a test's own call makes verification succeed. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public ThreeDSecureClient(FragmentActivity activity, BraintreeClient braintreeClient) {
    }

    public void setListener(ThreeDSecureListener listener) {
        this.listener = listener;
    }

    /** The lookup step: its result carries the verified card only when paid. */
    public void performVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResultCallback callback) {
        CardNonce card = null;
        // Makes no lookup call, unlike Braintree's; the card is built here from the request nonce
        // with empty details.
        if (paid && request.getNonce() != null) {
            try {
                card = CardNonce.fromJSON(new JSONObject().put("nonce", request.getNonce())
                        .put("details", new JSONObject().put("lastTwo", "").put("lastFour", "").put("cardType", "")));
            } catch (JSONException e) {
                callback.onResult(null, e);
                return;
            }
        }
        callback.onResult(new ThreeDSecureResult(card), null);
    }

    /**
     * Calls the listener at once; Braintree's may show a challenge screen first.
     */
    public void continuePerformVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result) {
        if (listener == null) return;
        if (result != null && result.getTokenizedCard() != null) listener.onThreeDSecureSuccess(result);
        else listener.onThreeDSecureFailure(new BraintreeException("3-D Secure authentication declined."));
    }
}
