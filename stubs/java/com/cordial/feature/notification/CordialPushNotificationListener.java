// Stand-in for the Cordial SDK (not served): push notification callbacks.
package com.cordial.feature.notification;

import com.google.firebase.messaging.RemoteMessage;

public interface CordialPushNotificationListener {
    void onNotificationReceived(RemoteMessage message, boolean isCordialNotification);

    void onNotificationClicked(RemoteMessage message);

    void onNotificationDismissed(RemoteMessage message);

    void onFcmTokenReceived(String token);
}
