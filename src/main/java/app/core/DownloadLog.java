/*
 * Static logging helpers that write to the Android log under a tag of the form FileDownloader plus
 * the caller's simple class name. Each level method goes through logAt into logInternal, which
 * formats the message with MessageFormatter and prints it with Log.println. Warnings and errors
 * are always printed, while debug, info and verbose lines appear only when debugEnabled is set.
 */
package app.core;

import android.util.Log;

public class DownloadLog {
    /**
     * Global switch read on every call; while false, anything below Log.WARN is dropped before
     * formatting.
     */
    public static boolean debugEnabled = false;

    public static String buildTag(Object caller) {
        // Accepts a Class or any instance, so static code can pass its class; a null caller throws
        // NullPointerException here.
        Class cls = caller instanceof Class ? (Class) caller : caller.getClass();
        return "FileDownloader." + cls.getSimpleName();
    }

    public static void debug(Object sender, String format, Object... arguments) {
        logAt(Log.DEBUG, sender, format, arguments);
    }

    public static void error(Object sender, String format, Object... arguments) {
        logAt(Log.ERROR, sender, format, arguments);
    }

    public static void errorWithThrowable(Object sender, Throwable throwable, String format, Object... arguments) {
        logInternal(Log.ERROR, sender, throwable, format, arguments);
    }

    public static void info(Object sender, String format, Object... arguments) {
        logAt(Log.INFO, sender, format, arguments);
    }

    public static void logAt(int priority, Object sender, String format, Object... arguments) {
        logInternal(priority, sender, null, format, arguments);
    }

    public static void logInternal(int priority, Object sender, Throwable throwable, String format, Object... arguments) {
        boolean isWarningOrAbove = true;
        if (priority < Log.WARN) {
            isWarningOrAbove = false;
        }
        if (isWarningOrAbove || debugEnabled) {
            Log.println(priority, buildTag(sender), MessageFormatter.formatString(format, arguments));
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }

    public static void verbose(Object sender, String format, Object... arguments) {
        logAt(Log.VERBOSE, sender, format, arguments);
    }

    public static void warn(Object sender, String format, Object... arguments) {
        logAt(Log.WARN, sender, format, arguments);
    }
}
