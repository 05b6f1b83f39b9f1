/*
 * Carries a single flag, allowSubscription, read and written directly, which is false until set.
 */
package com.caldetec.wowcher.model.checkout;

public class SubscriptionCardPaymentStatus {
    private boolean allowSubscription;

    public boolean isAllowSubscription() {
        return allowSubscription;
    }

    public void setAllowSubscription(boolean allowSubscription) {
        this.allowSubscription = allowSubscription;
    }
}
