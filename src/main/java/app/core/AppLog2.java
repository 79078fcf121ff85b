/*
 * Debug logging that writes through android.util.Log, adding the current epoch-millisecond time to
 * each message, and only while enabled is true.
 */
package app.core;

import android.util.Log;

import com.appbox.baseutils.GlobalConfig;

/**
 * 简单的日志封装。
 */
public class AppLog2 {

    /**
     * This is copied from GlobalConfig.logEnabled once, when the class is initialized, so a later
     * change to that config has no effect unless this field is assigned again.
     */
    public static boolean enabled = GlobalConfig.logEnabled;

    public static void logTimed(String msg) {
        if (!enabled) {
            return;
        }
        Log.d("Debug", msg + "  time: " + System.currentTimeMillis());
    }

    public static void logDebug(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.d(tag, message + "  time: " + System.currentTimeMillis());
    }

    public static void logError(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.e(tag, message + "  time: " + System.currentTimeMillis());
    }

    public static void logSilent(String tag, String message) {
    }
}
