package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Reports the download engine's errors and requests to the log and to the app's monitor.
 */
public class DownloadErrorReporter {

    public static final String TAG = "DownloadErrorReporter";

    public static JSONObject event(DownloadInfo info, BaseException error, int status) {
        JSONObject json = new JSONObject();
        DownloadInfoHelper.fillDownloadInfo(json, info);
        JsonUtils2.safePut(json, "status", status);
        if (error != null) {
            JsonUtils2.safePut(json, "error_code", error.getErrorCode());
            JsonUtils2.safePut(json, "error_msg", error.getErrorMessage());
        }
        return json;
    }

    /**
     * The monitor of the task is given the event as JSON.
     */
    public static void reportError(FileSaver monitor, DownloadInfo info, BaseException error, int status) {
        JSONObject json = event(info, error, status);
        DownloaderLogger.debug(TAG, json.toString());
        if (monitor != null) {
            monitor.setJson(json);
        }
    }

    public static void report(FileSaver monitor, DownloadInfo info, BaseException error, int status) {
        reportError(monitor, info, error, status);
    }

    public static void reportError(CallbackHolder holder, DownloadInfo info, BaseException error, int status) {
        DownloaderLogger.debug(TAG, event(info, error, status).toString());
        if (holder != null) {
            holder.onReport(info, error, status);
        }
    }

    /**
     * A status change of a task: errors go to the task's monitor.
     */
    public static void report(DownloadTaskBuilder task, BaseException error, int status) {
        if (task != null && error != null) {
            reportError(task.getMonitor(), task.getDownloadInfo(), error, status);
        }
    }

    public static void reportNewTask(DownloadTaskBuilder task, BaseException error, int status) {
        if (task != null) {
            reportError(task.getMonitor(), task.getDownloadInfo(), error, status);
        }
    }

    /**
     * One request of a download: how long it took and how it ended.
     */
    public static void report(HeadResponse response, String url, String host, long millis, String method, int netLib,
                              IOException error, DownloadInfo info) {
        int code = -1;
        try {
            code = response == null ? -1 : response.getStatusCode();
        } catch (IOException ignored) {
        }
        DownloaderLogger.debug(TAG, method + " " + url + " host=" + host + " lib=" + netLib + " code=" + code
                + " cost=" + millis + (error == null ? "" : " error=" + error));
    }
}
