package app.core;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * Text helpers of the download manager.
 */
public class MessageFormatter {

    public static String formatString(String format, Object... args) {
        return FileDownloadUtils.formatString(format, args);
    }

    public static String format(String format, Object... args) {
        return formatString(format, args);
    }

    /**
     * The MD5 of the text as lowercase hex; task ids are made from it as the service makes them.
     */
    public static String digest(String text) {
        return FileDownloadUtils.md5(text);
    }

    /**
     * Whether the download service has to be started in the foreground (Android 8 and later with
     * the app in the background).
     */
    public static boolean needMakeServiceForeground(Context context) {
        return FileDownloadUtils.needMakeServiceForeground(context);
    }
}
