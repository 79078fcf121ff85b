package app.core;

import android.util.Log;

/**
 * The app's logger. Its static calls log through {@link AppLog2}; as an interface it is the
 * levelled logger that the video cache's loggers implement (see {@link QueueLogger}).
 */
public interface Logger {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void warn(String msg, Object arg);

    void warn(String msg, Object arg1, Object arg2);

    void error(String msg);

    void error(String msg, Throwable t);

    static void logDebug(String tag, String message) {
        AppLog2.logDebug(tag, message);
    }

    static void logError(String tag, String message) {
        AppLog2.logError(tag, message);
    }

    static void logSilent(String tag, String message) {
        AppLog2.logSilent(tag, message);
    }

    static void d(String tag, String message, Throwable t) {
        AppLog2.logDebug(tag, t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }

    /** An slf4j logger seen as this one. */
    static Logger of(final org.slf4j.Logger log) {
        return new Logger() {
            @Override
            public void debug(String msg) {
                log.debug(msg);
            }

            @Override
            public void info(String msg) {
                log.info(msg);
            }

            @Override
            public void warn(String msg) {
                log.warn(msg);
            }

            @Override
            public void warn(String msg, Object arg) {
                log.warn(msg, arg);
            }

            @Override
            public void warn(String msg, Object arg1, Object arg2) {
                log.warn(msg, arg1, arg2);
            }

            @Override
            public void error(String msg) {
                log.error(msg);
            }

            @Override
            public void error(String msg, Throwable t) {
                log.error(msg, t);
            }
        };
    }
}
