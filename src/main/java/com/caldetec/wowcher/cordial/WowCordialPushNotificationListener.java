/*
 * Receives Cordial push callbacks, and only clicks lead to any action. A click reads push_type
 * from the message data. basketAbandon opens a basket deep link, and browseAbandon opens a deal
 * deep link built from the stored deal id. Both go to the deep link listener registered in
 * CordialHelper. Messages without push_type open the splash screen, and any other push_type does
 * nothing.
 */
package com.caldetec.wowcher.cordial;

import android.content.Context;
import android.net.Uri;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.cordial.api.CordialApiConfiguration;
import com.cordial.feature.notification.CordialPushNotificationListener;
import com.google.firebase.messaging.RemoteMessage;

public class WowCordialPushNotificationListener implements CordialPushNotificationListener {
    /**
     * Context kept from construction, used for resources, preferences and navigation.
     */
    private final Context ctContext;

    public WowCordialPushNotificationListener(Context context) {
        ctContext = context;
    }

    /**
     * Received, dismissed and token callbacks are left empty.
     */
    @Override
    public void onNotificationReceived(RemoteMessage message, boolean isCordialNotification) {

    }

    @Override
    public void onNotificationClicked(RemoteMessage message) {
        if (message != null && message.getData() != null && message.getData().containsKey("push_type")) {
            String pushType = message.getData().get("push_type");
            // Matching ignores case, so "BASKETABANDON" also matches.
            if (pushType.equalsIgnoreCase("basketAbandon")) {
                // The query is built as the literal "openbasket:true", not as key=value.
                Uri uri = Uri.parse(ctContext.getResources().getString(R.string.deeplink_scheme) + "://" + ctContext.getResources().getString(R.string.deeplink_host_basket) + "?" + "openbasket:" + true);
                CordialApiConfiguration.getInstance().getDeepLinkListener().appOpenViaDeepLink(ctContext, uri, Uri.parse(""), null);
            } else if (pushType.equalsIgnoreCase("browseAbandon")) {
                // With no saved preference the id is "", which gives a query of just "dealID:".
                String dealID = Prefs.getPreferences(ctContext, "dealDetailPref", "");
                Uri uri = Uri.parse(ctContext.getResources().getString(R.string.deeplink_scheme) + "://" + ctContext.getResources().getString(R.string.deeplink_host) + "?" + "dealID:" + dealID);
                CordialApiConfiguration.getInstance().getDeepLinkListener().appOpenViaDeepLink(ctContext, uri, Uri.parse(""), null);

            }
        } else {
            // Null data, or data without push_type, lands here.
            Utils.goToSplashScreen(ctContext);
        }
    }

    @Override
    public void onNotificationDismissed(RemoteMessage message) {

    }

    @Override
    public void onFcmTokenReceived(String token) {

    }
}
