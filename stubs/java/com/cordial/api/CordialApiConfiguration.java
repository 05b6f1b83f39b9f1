// Stand-in for the Cordial SDK (not served): keeps only the deep-link listener, which the app reads back.
package com.cordial.api;

import android.content.Context;

import com.cordial.feature.deeplink.CordialDeepLinkOpenListener;
import com.cordial.feature.inappmessage.InAppMessageDelayMode;
import com.cordial.feature.notification.CordialPushNotificationListener;
import com.cordial.feature.notification.PushesConfiguration;

import java.util.List;

public class CordialApiConfiguration {
    private static final CordialApiConfiguration INSTANCE = new CordialApiConfiguration();
    private final InAppMessageDelayMode inAppMessageDelayMode = new InAppMessageDelayMode();
    private CordialDeepLinkOpenListener deepLinkListener;

    private CordialApiConfiguration() {
    }

    public static CordialApiConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * The keys are ignored here, so no Cordial account is contacted.
     */
    public void initialize(Context context, String accountKey, String channelKey) {
    }

    public void setPushesConfiguration(PushesConfiguration configuration) {
    }

    public void setPushNotificationListener(CordialPushNotificationListener listener) {
    }

    public void setDeepLinkListener(CordialDeepLinkOpenListener listener) {
        deepLinkListener = listener;
    }

    public CordialDeepLinkOpenListener getDeepLinkListener() {
        return deepLinkListener;
    }

    public void setVanityDomains(List<String> domains) {
    }

    public void setDeepLinkWebOnlyFragments(List<String> fragments) {
    }

    public InAppMessageDelayMode getInAppMessageDelayMode() {
        return inAppMessageDelayMode;
    }

    public void setPushNotificationIconSilhouette(int drawableRes) {
    }
}
