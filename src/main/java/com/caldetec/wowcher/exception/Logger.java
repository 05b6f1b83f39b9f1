package com.caldetec.wowcher.exception;

import android.util.Log;

public class Logger {

    /**
     * Constant switches; set either to false to silence that level everywhere these methods are
     * used.
     */
    private static final boolean LOGINFOENABLED = true;
    private static final boolean LOGERRORENABLED = true;

    // Log.i print only log to validate in Logcat. Please note that the 'i' stands for informational (i.e, non-error)
    public static void i(String tag, String msg) {
        if (LOGINFOENABLED) {
            Log.i(tag, msg);
        }
    }

    // Log.e print exception in Logcat
    public static void e(String tag, String msg, Exception ex) {
        if (LOGERRORENABLED) {
            Log.e(tag, msg, ex);
        }
    }

    // Log.e print error message in Logcat
    public static void e(String tag, String msg) {
        if (LOGERRORENABLED) {
            Log.e(tag, msg);
        }
    }

}
