// Stand-in for the Cordial SDK (not served): the push token is not sent anywhere.
package com.cordial.feature.notification;

import android.content.Context;

public class CordialNotificationProcessService {
    public void processNewToken(Context context, String token) {
    }
}
