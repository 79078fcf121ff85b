/*
 * Polls about once a second on its own HandlerThread for a marker file in the app cache directory.
 * When the file exists, it asks the download service to pause all tasks and deletes the marker,
 * whether or not the pause succeeded. startChecking must run before stopChecking, which uses the
 * handler and thread it creates. Each handled message schedules the next, so polling continues
 * until stopChecking removes the pending message and quits the thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

/**
 * 暂停下载任务检查器
 */
public class PauseAllChecker implements Handler.Callback {

    public static final Long checkIntervalMillis = 1000L;
    public static File markerFile;

    public Handler checkHandler;
    public final IDownloadService2 downloader;
    public HandlerThread checkThread;

    public PauseAllChecker(IDownloadService2 downloader) {
        this.downloader = downloader;
    }

    public static void deleteMarkerFile() {
        File markerFile = getMarkerFile();

        if (markerFile.exists()) {
            final boolean result = markerFile.delete();
            DownloadLog.debug(PauseAllChecker.class, "delete marker file " + result);
        }
    }

    public static boolean hasMarkerFile() {
        return getMarkerFile().exists();
    }

    public static File getMarkerFile() {
        if (markerFile == null) {
            final Context context = DownloadComponents.getAppContext();
            // Cached in a static field after the first call; needs DownloadComponents to already
            // hold an app context.
            markerFile = new File(context.getCacheDir() + File.separator + ".filedownloader_pause_all_marker.b");
        }

        return markerFile;
    }

    public void startChecking() {
        checkThread = new HandlerThread("PauseAllChecker");
        checkThread.start();
        checkHandler = new Handler(checkThread.getLooper(), this);

        checkHandler.sendEmptyMessageDelayed(0, checkIntervalMillis);
    }

    public void stopChecking() {
        checkHandler.removeMessages(0);
        checkThread.quit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (hasMarkerFile()) {
            try {
                downloader.pauseAllTasks();
            } catch (RemoteException e) {
                DownloadLog.errorWithThrowable(this, e, "pause all failed");
            } finally {
                // Deleting in finally means one marker triggers one pause attempt, even when the
                // remote call fails.
                deleteMarkerFile();
            }
        }

        // Reschedules after every check, whether or not a marker was found.
        checkHandler.sendEmptyMessageDelayed(0, checkIntervalMillis);

        return true;
    }
}
