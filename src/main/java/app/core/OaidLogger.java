package app.core;

import android.util.Log;

/**
 * Log of the OAID lookup; debug lines only while SdkConfig.debug is on.
 */
public class OaidLogger {
    public static void debug(String tag, String msg) {
        if (SdkConfig.debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
