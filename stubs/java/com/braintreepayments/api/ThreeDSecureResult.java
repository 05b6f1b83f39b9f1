// Stand-in for Braintree three-d-secure (not served): the outcome of a verification.
package com.braintreepayments.api;

public class ThreeDSecureResult {
    private final CardNonce tokenizedCard;

    ThreeDSecureResult(CardNonce tokenizedCard) {
        this.tokenizedCard = tokenizedCard;
    }

    public CardNonce getTokenizedCard() {
        return tokenizedCard;
    }
}
