/*
 * Static logging facade that prefixes tags and writes each message to Logcat only when the shared
 * logLevel allows it. It also hands every accepted message to an optional injected LogSink,
 * whatever the level. logLevel uses android.util.Log priority constants and defaults to INFO, and
 * both static fields are shared by all callers.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

/**
 * 封装日志输出，支持外部注入日志接口
 */
public class DownloaderLogger {

    /**
     * 日志等级
     */
    public static int logLevel = Log.INFO;
    /**
     * 外部注入的日志输出
     */
    public static LogSink logSink;

    /**
     * A null message is dropped; otherwise the level gates only Logcat, never the sink.
     */
    public static void warn(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.WARN) {
            Log.w(buildTag(tag), msg);
        }
        if (logSink != null) {
            logSink.warn(buildTag(tag), msg);
        }
    }

    /**
     * 设置日志输出等级
     *
     * @param logLevel 等级
     */
    public static void setLogLevel(int logLevel) {
        // The value is not validated, so any level above ERROR stops all Logcat output while a
        // sink keeps receiving messages.
        DownloaderLogger.logLevel = logLevel;
    }

    public static void debugDefault(String msg) {
        // The tag passes through buildTag, so it appears as "Downloader-DownloaderLogger".
        debug("DownloaderLogger", msg);
    }

    public static void verbose(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.VERBOSE) {
            Log.v(buildTag(tag), msg);
        }
        if (logSink != null) {
            logSink.verbose(buildTag(tag), msg);
        }
    }

    /**
     * Unlike the other methods, this logs when either the message or the throwable is present, so
     * a null message with a throwable still goes out.
     */
    public static void errorWithCause(String tag, String msg, Throwable tr) {
        if (msg == null && tr == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg, tr);
        }
        if (logSink != null) {
            logSink.errorWithCause(buildTag(tag), msg, tr);
        }
    }

    /**
     * A null or empty tag becomes "DownloaderLogger", while "Net" becomes "Downloader-Net".
     */
    public static String buildTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return "Downloader-" + tag;
        }
        return "DownloaderLogger";
    }

    /**
     * True only for levels DEBUG or lower, such as VERBOSE.
     */
    public static boolean isDebugEnabled() {
        return logLevel <= Log.DEBUG;
    }

    public static void debug(String tag, String msg) {
        if (msg == null) {
            return;
        }
        // At the default INFO level (4), 4 <= DEBUG (3) is false, so Logcat is skipped but a set
        // sink still gets the message.
        if (logLevel <= Log.DEBUG) {
            Log.d(buildTag(tag), msg);
        }
        if (logSink != null) {
            logSink.debug(buildTag(tag), msg);
        }
    }

    public static void info(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.INFO) {
            Log.i(buildTag(tag), msg);
        }
        if (logSink != null) {
            logSink.info(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (logLevel <= Log.ERROR) {
            Log.e(buildTag(tag), msg);
        }
        if (logSink != null) {
            logSink.error(buildTag(tag), msg);
        }
    }

    /**
     * 日志接口
     */
    public static abstract class LogSink {

        /**
         * Sink methods receive the tag already built by buildTag and are called for every accepted
         * message, with no logLevel filtering.
         */
        public abstract void verbose(String tag, String msg);

        public abstract void errorWithCause(String tag, String msg, Throwable tr);

        public abstract void warn(String tag, String msg);

        public abstract void debug(String tag, String msg);

        public abstract void info(String tag, String msg);

        public abstract void error(String tag, String msg);

    }
}
