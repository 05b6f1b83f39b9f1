// Stand-in for the Appirater rating prompt library (not served): never asks for a rating.
package com.sbstrm.appirater;

import android.content.Context;

public final class Appirater {
    private Appirater() {
    }

    /**
     * Counts no launch, unlike Appirater's.
     */
    public static void appLaunched(Context context) {
    }
}
