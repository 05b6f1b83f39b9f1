// Stand-in for Braintree drop-in (not served): the drop-in answers cancelled unless a test sets it paid.
package com.braintreepayments.api;

public class DropInClient {
    private static boolean paid;
    private DropInListener listener;

    /** Only a test's own call sets drop-in payments paid. */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener at once in this stub; Braintree's opens the drop-in screen first.
     */
    public void launchDropIn(DropInRequest request) {
        if (listener == null) return;
        if (paid) listener.onDropInSuccess(new DropInResult());
        else listener.onDropInFailure(new UserCanceledException("User canceled DropIn."));
    }
}
