package app.core;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

/**
 * Connects the app with the download service: in a separate process by default, or in the app's
 * own process when the library's properties say process.non-separate.
 */
public class ConnectionManager {

    public final IDownloadService handler;

    public ConnectionManager() {
        boolean nonSeparate = AppContext.getContext() != null && FileDownloadProperties.getImpl().processNonSeparate;
        handler = nonSeparate ? new DownloadServiceConnection() : new DownloadServiceConnector();
    }

    public static final class Holder {
        public static final ConnectionManager INSTANCE = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return Holder.INSTANCE;
    }

    public void connect(Context context) {
        handler.startService(context);
    }

    public boolean isConnected() {
        return handler.isConnected();
    }

    /**
     * Takes the service out of the foreground once no task runs.
     */
    public void setAutoConnect(boolean removeNotification) {
        handler.setForeground(removeNotification);
    }

    public boolean isForeground() {
        return handler.isForeground();
    }

    public boolean pause(int id) {
        return handler.pause(id);
    }

    public boolean startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                                 int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                                 FileDownloadHeader header, boolean isWifiRequired) {
        return handler.startDownload(url, path, pathAsDirectory, callbackProgressTimes, callbackMinIntervalMillis,
                autoRetryTimes, forceReDownload, header, isWifiRequired);
    }
}
