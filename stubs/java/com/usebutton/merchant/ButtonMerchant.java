// Stand-in for the Button merchant SDK (not served): attribution and tracking record nothing.
package com.usebutton.merchant;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class ButtonMerchant {
    private static final Activity ACTIVITY = new Activity();

    private ButtonMerchant() {
    }

    public static void configure(Context context, String applicationId) {
    }

    public static void trackIncomingIntent(Context context, Intent intent) {
    }

    /** There is no attribution service, so no post-install link is found. */
    public static void handlePostInstallIntent(Context context, PostInstallIntentListener listener) {
        listener.onResult(null, null);
    }

    /**
     * Reports success at once and sends nothing; the SDK posts the order to Button and reports
     * that call's outcome.
     */
    public static void reportOrder(Context context, Order order, OrderListener listener) {
        listener.onResult(null);
    }

    public static Activity activity() {
        return ACTIVITY;
    }

    public interface OrderListener {
        void onResult(Throwable throwable);
    }

    public static final class Activity {
        public void productViewed(ButtonProductCompatible product) {
        }

        public void productAddedToCart(ButtonProductCompatible product) {
        }

        public void cartViewed(List<ButtonProductCompatible> products) {
        }
    }
}
