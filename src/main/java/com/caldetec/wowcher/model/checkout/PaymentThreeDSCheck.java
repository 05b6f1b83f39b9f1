/*
 * A single enabled flag, false unless set.
 */
package com.caldetec.wowcher.model.checkout;

public class PaymentThreeDSCheck {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
