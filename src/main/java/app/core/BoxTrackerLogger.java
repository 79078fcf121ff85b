/*
 * Static logging helper that forwards messages to Android's Log at a chosen level and, when
 * logToFile is on, also appends them to one text file on external storage. Debug calls go through
 * only while logDebugger is true, and that flag starts from StaticsConfig.DEBUG. The file stream
 * is opened lazily on the first file write and then kept in the shared static outputStream for
 * every later write.
 */
package app.core;

import android.os.Environment;
import android.util.Log;

import com.lannevel.stat.boxtracker.constants.StaticsConfig;

import java.io.File;
import java.io.FileOutputStream;

public class BoxTrackerLogger {
    /**
     * Built once at class load from the external storage root, so the path stays fixed for the
     * process; it ends with a separator so file names can be appended directly, as logFilePath
     * does.
     */
    public static String logDirectory = Environment.getExternalStorageDirectory() + File.separator
            + "BoxTrackerSdk" + File.separator + "BLogger" + File.separator + "log" + File.separator;
    public static String logFilePath = logDirectory + "BoxTrackerSdk_log.txt";

    static {
        String lastTimeLogPath = logDirectory + "BoxTrackerSdk_lasttime_log.txt";
    }

    /**
     * Null until appendToFile first opens logFilePath, then reused by later writes; opening with
     * FileOutputStream(path) truncates an existing file, so each load of this class starts the log
     * empty.
     */
    public static FileOutputStream outputStream = null;

    public static boolean logDebugger = StaticsConfig.DEBUG; // 是否开启日志打印
    public static boolean logToFile = false; // 是否将日志打印到本地文件中，默认关闭

    /**
     * Log.DEBUG级别的调试日志
     */
    public static void logDebug(String msg) {
        if (logDebugger) {
            log(LogLevel.DEBUG, "BLogger", msg, null);
        }
    }

    /**
     * Log.DEBUG级别的调试日志
     */
    public static void logDebug(String tag, String msg) {
        if (logDebugger) {
            log(LogLevel.DEBUG, tag, msg, null);
        }
    }

    /**
     * Unlike logDebug, errors ignore logDebugger and are always passed to log.
     */
    public static void logError(String tag, String msg) {
        log(LogLevel.ERROR, tag, msg, null);
    }

    /**
     * A null message is logged as an empty string, the throwable form of each Log call is used
     * only when tr is non-null, and any Exception, including one from the file write, is swallowed
     * so it does not reach callers.
     */
    public static void log(LogLevel level, String tag, String msg, Throwable tr) {
        try {
            final String TAG = tag;
            String message = msg;
            if (message == null) {
                message = "";
            }
            switch (level) {
                case VERBOSE:
                    if (tr == null) {
                        Log.v(TAG, message);
                    } else {
                        Log.v(TAG, message, tr);
                    }
                    break;
                case DEBUG:
                    if (tr == null) {
                        Log.d(TAG, message);
                    } else {
                        Log.d(TAG, message, tr);
                    }
                    break;
                case INFO:
                    if (tr == null) {
                        Log.i(TAG, message);
                    } else {
                        Log.i(TAG, message, tr);
                    }
                    break;
                case WARN:
                    if (tr == null) {
                        Log.w(TAG, message);
                    } else {
                        Log.w(TAG, message, tr);
                    }
                    break;
                case ERROR:
                    if (tr == null) {
                        Log.e(TAG, message);
                    } else {
                        Log.e(TAG, message, tr);
                    }
                    break;
            }
            // The file copy follows the logcat call and records only tag and message; the level
            // and throwable are not written.
            if (logToFile) {
                appendToFile(TAG, message);
            }
        } catch (Exception ex) {
        }
    }

    public enum LogLevel {
        DEBUG, ERROR, INFO, VERBOSE, WARN
    }

    /**
     * 将log写入到本地文件中
     */
    public static void appendToFile(String tag, String msg) {
        // Without mounted external storage nothing is written and no stream is opened.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            File logDir = new File(logDirectory);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            if (outputStream == null) {
                outputStream = new FileOutputStream(logFilePath);
            }

            // Each call adds one line of the form "tag : msg".
            final String line = tag + " : " + msg;
            outputStream.write(line.getBytes("UTF-8"));
            outputStream.write("\n".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
