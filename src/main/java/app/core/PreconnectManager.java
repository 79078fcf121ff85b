/*
 * Runs HTTP pre-connection work on one dedicated background HandlerThread. When the class loads,
 * it reads the outdate times and maximum cache size from DownloadSettings, trims TaskCache, starts
 * the thread and lowers its priority. fetchHeadInfo posts a job to that thread. The job reuses a
 * cached DownloadTask3 for the URL if TaskCache holds a valid one. Otherwise it connects a new
 * task and caches it on success. It then passes the response headers to the listener and releases
 * the task.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.Map;

public class PreconnectManager {
    public static final HandlerThread preconnectThread = new HandlerThread("Downloader-preconnecter");
    public static final Handler preconnectHandler;
    /**
     * Set in loadConfig. The default is 300000 when the setting is absent.
     */
    public static long connectionOutdateTime;
    public static long headInfoOutdateTime;

    static {
        // Settings are loaded before the thread starts. The Handler can only be built after
        // start(), because getLooper needs a running thread.
        loadConfig();
        preconnectThread.start();
        preconnectHandler = new Handler(preconnectThread.getLooper());
        preconnectHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // On Android's scale, 10 is a background priority. A failure to change it is
                    // ignored.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable th) {
                }
            }
        });
    }

    public static Looper getLooper() {
        return preconnectThread.getLooper();
    }

    public static List getConnectList(long offset, DownloadInfo downloadInfo, List headers) {
        return filterConnectList(offset, downloadInfo, headers);
    }

    public static void fetchHeadInfo(final String url, final HeaderListener headerListener) {
        preconnectHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty URL still notifies the listener, with null headers.
                if (TextUtils.isEmpty(url)) {
                    if (headerListener != null) {
                        headerListener.onHeadersReceived(null);
                        return;
                    }
                    return;
                }
                DownloadTask3 downloadTask = null;
                try {
                    // Builds the connection list with a zero offset and no DownloadInfo, so no URL
                    // is passed to the filter.
                    List connectList = getConnectList(0L, null, null);
                    if (TaskCache.getInstance().hasValidTask(url)) {
                        // A cached task is taken out with the new connection list, so no new
                        // connection is made for it.
                        downloadTask = TaskCache.getInstance().takeDownloadTask(url, connectList);
                    }
                    if (downloadTask == null) {
                        downloadTask = new DownloadTask3(url, connectList, 0L);
                        downloadTask.connect();
                        // Only successful connections are cached, so later calls do not reuse a
                        // failed one.
                        if (downloadTask.isSuccessful()) {
                            TaskCache.getInstance().putDownloadTask(url, downloadTask);
                        }
                    }
                    Map<String, String> headers = downloadTask.getResponseHeaders();
                    if (headerListener != null) {
                        headerListener.onHeadersReceived(headers);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // failures while releasing the task are ignored
                    try {
                        // Runs whether the task came from the cache or was just created.
                        if (downloadTask != null) {
                            downloadTask.release();
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        });
    }

    public static List<com.ss.android.socialbase.downloader.model.c> filterConnectList(long offset, DownloadInfo downloadInfo,
            List<com.ss.android.socialbase.downloader.model.c> headers) {
        // Passes the DownloadInfo URL when there is one, otherwise null, together with the given
        // offset and a fixed 0.
        return DeviceUtils.filterConnections(headers, downloadInfo == null ? null : downloadInfo.getUrl(), offset, 0L);
    }

    /**
     * Also called from the static initializer. Calling it again re-reads the settings and trims
     * the cache to preconnect_max_cache_size, which defaults to 3.
     */
    public static void loadConfig() {
        connectionOutdateTime = DownloadSettings.getEmpty().getLong("preconnect_connection_outdate_time", 300000L);
        headInfoOutdateTime = DownloadSettings.getEmpty().getLong("preconnect_head_info_outdate_time", 300000L);
        TaskCache.getInstance().trimCache(DownloadSettings.getEmpty().getInt("preconnect_max_cache_size", 3));
    }
}
