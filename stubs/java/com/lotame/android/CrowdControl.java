// Stand-in for the Lotame data collection SDK (not served): tracking records nothing.
package com.lotame.android;

import android.content.Context;

public class CrowdControl {
    public enum Protocol { HTTPS }

    public CrowdControl(Context context, int clientId, Protocol protocol) {
    }

    public static void enableDebug(boolean debug) {
    }

    public boolean isInitialized() {
        // Always true in this stub, whatever the context and client id.
        return true;
    }

    public void startSession() {
    }

    public void add(String type, String value) {
    }

    /** Sends the collected behaviours; nothing is collected here. */
    public void bcp() {
    }
}
