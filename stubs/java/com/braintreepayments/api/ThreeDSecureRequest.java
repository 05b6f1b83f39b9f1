// Stand-in for Braintree three-d-secure (not served): the card nonce to verify; the other options are not read.
package com.braintreepayments.api;

public class ThreeDSecureRequest {
    private String nonce;

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    String getNonce() {
        return nonce;
    }

    /**
     * These setters ignore their argument; only the nonce is kept.
     */
    public void setAmount(String amount) {
    }

    public void setVersionRequested(String versionRequested) {
    }

    public void setChallengeRequested(boolean requested) {
    }

    public void setCardAddChallengeRequested(boolean requested) {
    }
}
