/*
 * Routes download operations either to a bound service binder or, while no binder is present, to
 * DirectDownloader. Each operation checks isConnected, which is simply whether onServiceConnected
 * has stored a binder. startDownloadService starts the service, as a foreground service when
 * MessageFormatter says so, and queues an optional runnable. onServiceConnected then stores the
 * binder, runs the queued runnables in order and publishes a connected event on EventBus2.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载服务 连接类
 */
public class DownloadServiceConnection implements IDownloadService, FileDownloadBinder.ServiceConnectListener {

    /**
     * Null until onServiceConnected runs; whether it is set is the only connection test the class
     * uses.
     */
    public FileDownloadBinder binder;

    public boolean isForeground = false;

    /**
     * Runnables waiting for a binder; a runnable already in the list (by equals) is not added
     * twice, and the list is emptied whenever a binder connects.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;

    @Override
    public byte getStatus(int downloadId) {
        if (!this.isConnected()) {
            return DirectDownloader.getStatus(downloadId);
        }
        return binder.getStatus(downloadId);
    }

    @Override
    public boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                                 int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                                 FileDownloadHeader headers, boolean isWifiRequired) {
        if (!this.isConnected()) {
            return DirectDownloader.startDownload(url, path, pathAsDirectory);
        }
        binder.startDownload(url, path, pathAsDirectory, callbackProgressTimes, callbackMinIntervalMillis,
                autoRetryTimes, forceReDownload, headers, isWifiRequired);
        // When bound, the request is handed to the binder and true is returned without waiting for
        // any result from it.
        return true;
    }

    @Override
    public boolean isRunning(int downloadId) {
        if (!isConnected()) {
            return DirectDownloader.isRunning(downloadId);
        }
        return binder.isRunning(downloadId);
    }

    @Override
    public boolean pause(int downloadId) {
        if (!isConnected()) {
            return DirectDownloader.pause(downloadId);
        }
        return binder.pause(downloadId);
    }

    @Override
    public void setForeground(boolean isForeground) {
        if (!this.isConnected()) {
            DirectDownloader.setForeground(isForeground);
            return;
        }
        this.binder.setForeground(isForeground);
        this.isForeground = false;
    }

    @Override
    public void startService(Context context) {
        startDownloadService(context, (Runnable) null);
    }

    @Override
    public boolean isForeground() {
        return this.isForeground;
    }

    @Override
    public boolean isConnected() {
        return binder != null;
    }

    public void startDownloadService(final Context context, final Runnable runnable) {
        if (runnable != null && !this.pendingTasks.contains(runnable)) {
            this.pendingTasks.add(runnable);
        }
        final Intent intent = new Intent(context, serviceClass);
        // The flag is recomputed on every start and also sent to the service through the
        // is_foreground extra.
        isForeground = MessageFormatter.needMakeServiceForeground(context);
        intent.putExtra("is_foreground", isForeground);
        if (isForeground) {
            if (DownloadLog.debugEnabled) {
                DownloadLog.debug(this, "start foreground service");
            }
            // startForegroundService exists only from Android O onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onServiceConnected(FileDownloadBinder binder) {
        this.binder = binder;
        // A copy is looped over after clearing, so a runnable that calls startDownloadService
        // again adds to the emptied list, kept for the next connection, instead of the list being
        // iterated.
        final List<Runnable> pendingTasksList = (List<Runnable>) this.pendingTasks.clone();
        this.pendingTasks.clear();
        for (final Runnable runnable : pendingTasksList) {
            runnable.run();
        }
        // Listeners hear about the connection only after every queued runnable has run.
        EventBus2.getInstance()
                .publish(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected,
                        serviceClass));
    }
}
