package app.core;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * The app's side of the connection to the download service, in the same process
 * (DownloadServiceConnection) or in a separate one (DownloadServiceConnector).
 */
public interface IDownloadService {

    byte getStatus(int downloadId);

    boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                          int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                          FileDownloadHeader headers, boolean isWifiRequired);

    boolean isRunning(int downloadId);

    boolean pause(int downloadId);

    /**
     * Takes the service out of the foreground; true also removes its notification.
     */
    void setForeground(boolean removeNotification);

    void startService(Context context);

    boolean isForeground();

    boolean isConnected();
}
