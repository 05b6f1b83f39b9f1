// Stand-in for the 3-D Secure SDK (not served): the outcome of a validation.
package com.solretix.cardinalmobilesdk.models;

/**
 * The SDK's class also carries error details.
 */
public class ValidateResponse {
    private final CardinalActionCode actionCode;

    public ValidateResponse(CardinalActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }
}
