// Stand-in for the Adobe mobile SDK (not served): the Analytics extension.
package com.adobe.marketing.mobile;

public class Analytics extends Extension {
    public static final Class<? extends Extension> EXTENSION = Analytics.class;

    /** Nothing is queued, so there is nothing to clear. */
    public static void clearQueue() {
    }
}
