package app.core;

import android.util.Log;

/**
 * The log of the app-log and crash copies: debug lines only while debug is on, warnings and errors
 * always.
 */
public final class ErrorLogger {
    public static final String TAG = "AppLog";
    /** Whether debug lines of the app-log copy are written. */
    public static boolean debug;
    /** Whether debug lines of the process helpers are written. */
    public static boolean debugEnabled;
    /** Whether the server allows collecting logs ("bav_log_collect"). */
    public static boolean logCollect = true;

    public static void debug(String msg, Throwable t) {
        if (debug || debugEnabled) {
            Log.d(TAG, msg, t);
        }
    }

    public static void log(String msg, Throwable t) {
        debug(msg, t);
    }

    public static void log(Throwable t) {
        debug(t == null ? "" : t.toString(), t);
    }

    public static void logMessage(String msg, Throwable t) {
        debug(msg, t);
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void error(Throwable t) {
        error(t == null ? "" : t.toString(), t);
    }

    /** A state the code should never reach. */
    public static void logError(Throwable t) {
        error("unexpected state", t);
    }
}
