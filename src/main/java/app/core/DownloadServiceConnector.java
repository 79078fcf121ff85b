/*
 * Sends download commands to FileDownloadService.SeparateProcessService through a binder and
 * receives progress back from it. Each command first checks isConnected(). While not connected, it
 * falls back to the in-process DirectDownloader. Otherwise it calls the IDownloadService2 proxy,
 * and if that throws a RemoteException it prints the stack trace and returns a default (0 or
 * false). Progress flows the other way: the service calls the registered MessageCallback, which
 * passes each snapshot to DownloadMessageRouter.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class DownloadServiceConnector extends ServiceConnector<DownloadServiceConnector.MessageCallback, IDownloadService2> {

    public DownloadServiceConnector() {
        // Passes the service class to the ServiceConnector base.
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public MessageCallback createMessageCallback() {
        return new MessageCallback();
    }

    @Override
    public IDownloadService2 toInterface(IBinder iBinder) {
        // Wraps the raw binder in the AIDL proxy. asInterface returns the local object instead of
        // a proxy when the binder lives in the same process.
        return IDownloadService2.Stub.asInterface(iBinder);
    }

    @Override
    public void registerCallback(IDownloadService2 anInterface, MessageCallback messageCallback) throws RemoteException {
        anInterface.registerCallback(messageCallback);
    }

    @Override
    public void unregisterCallback(IDownloadService2 anInterface, MessageCallback messageCallback) throws RemoteException {
        anInterface.unregisterCallback(messageCallback);
    }

    @Override
    public byte getStatus(int id) {
        // Status 0 is what callers get if the remote call throws.
        byte status = 0;
        if (!isConnected()) {
            status = DirectDownloader.getStatus(id);
            return status;
        }
        try {
            status = getIface().getStatus(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }


    @Override
    public boolean startDownload(String url, String path, boolean pathExisted, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        boolean started = false;
        if (!isConnected()) {
            // The fallback passes only url, path and pathExisted. The progress-callback, retry,
            // force, header and Wi-Fi arguments are not used on this path.
            started = DirectDownloader.startDownload(url, path, pathExisted);
            return started;
        }
        try {
            getIface().startDownload(url, path, pathExisted, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
            // The remote startDownload returns nothing, so true here means only that the call went
            // through without a RemoteException, not that a download began.
            started = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return started;
    }

    @Override
    public boolean isDownloading(int id) {
        boolean downloading = false;
        if (!isConnected()) {
            downloading = DirectDownloader.isDownloading(id);
            return downloading;
        }
        try {
            downloading = getIface().isDownloading(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return downloading;
    }

    @Override
    public boolean pause(int id) {
        boolean paused = false;
        if (!isConnected()) {
            paused = DirectDownloader.pause(id);
            return paused;
        }
        try {
            paused = getIface().pause(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return paused;
    }

    @Override
    public void setForeground(boolean foreground) {
        if (!isConnected()) {
            DirectDownloader.setForeground(foreground);
            return;
        }
        try {
            getIface().setForeground(foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // foregroundRequested is cleared after the remote call whether or not it threw. The
            // unconnected path returns earlier and leaves the field unchanged.
            foregroundRequested = false;
        }
    }
    /**
     * Binder callback stub given to registerCallback; the service calls onMessage once per message
     * snapshot.
     */
    public static class MessageCallback extends ProgressCallback.Stub {

        @Override
        public void onMessage(MessageSnapshot messageSnapshot) throws RemoteException {
            // Every snapshot from the service goes to the DownloadMessageRouter singleton.
            DownloadMessageRouter.getInstance().dispatch(messageSnapshot);
        }
    }
}
