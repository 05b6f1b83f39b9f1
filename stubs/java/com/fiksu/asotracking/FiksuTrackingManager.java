// Stand-in for the Fiksu tracking SDK (not served): tracking records nothing.
package com.fiksu.asotracking;

import android.content.Context;

public final class FiksuTrackingManager {
    public enum RegistrationEvent { EVENT1 }

    private FiksuTrackingManager() {
    }

    public static void setClientId(Context context, String clientId) {
    }

    public static void uploadRegistration(Context context, RegistrationEvent event) {
    }
}
