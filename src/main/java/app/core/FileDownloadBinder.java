package app.core;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * The download service running in the app's own process, as DownloadServiceConnection reaches it
 * once connected.
 */
public interface FileDownloadBinder {

    byte getStatus(int downloadId);

    void startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                       int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                       FileDownloadHeader headers, boolean isWifiRequired);

    boolean isRunning(int downloadId);

    boolean pause(int downloadId);

    void setForeground(boolean removeNotification);

    interface ServiceConnectListener {
        void onServiceConnected(FileDownloadBinder binder);
    }
}
