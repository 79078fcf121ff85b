package app.core;

/**
 * Logs which method of the download library ran.
 */
public class MethodTracer {

    public static void trace(String tag, String method, Object detail) {
        DownloaderLogger.debug(tag, method + (detail == null ? "" : " " + detail));
    }
}
