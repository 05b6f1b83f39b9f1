// Stand-in for the Adobe Experience Platform mobile SDK (not served): tracking records nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.List;
import java.util.Map;

public final class MobileCore {
    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void configureWithAppID(String appId) {
    }

    public static void updateConfiguration(Map<String, Object> configuration) {
    }

    /**
     * This stub calls completion at once on the caller's thread, while the SDK calls it after
     * registering in the background.
     */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completion) {
        if (completion != null) completion.call(null);
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }
}
