package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.i.IFileDownloadIPCService;
import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * The download service in its own process, reached through its binder.
 */
public interface IDownloadService2 extends IInterface {

    void registerCallback(ProgressCallback callback) throws RemoteException;

    void unregisterCallback(ProgressCallback callback) throws RemoteException;

    byte getStatus(int id) throws RemoteException;

    void startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                       int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                       FileDownloadHeader header, boolean isWifiRequired) throws RemoteException;

    boolean isDownloading(int id) throws RemoteException;

    void setForeground(boolean removeNotification) throws RemoteException;

    boolean pause(int id) throws RemoteException;

    void pauseAllTasks() throws RemoteException;

    /**
     * Speaks the library service's binder protocol (IFileDownloadIPCService) through its proxy.
     */
    class Stub implements IDownloadService2 {

        public final IFileDownloadIPCService remote;

        public Stub(IFileDownloadIPCService remote) {
            this.remote = remote;
        }

        public static IDownloadService2 asInterface(IBinder binder) {
            IFileDownloadIPCService remote = IFileDownloadIPCService.Stub.asInterface(binder);
            return remote == null ? null : new Stub(remote);
        }

        @Override
        public IBinder asBinder() {
            return remote.asBinder();
        }

        @Override
        public void registerCallback(ProgressCallback callback) throws RemoteException {
            remote.registerCallback(IFileDownloadIPCCallback.Stub.asInterface(callback.asBinder()));
        }

        @Override
        public void unregisterCallback(ProgressCallback callback) throws RemoteException {
            remote.unregisterCallback(IFileDownloadIPCCallback.Stub.asInterface(callback.asBinder()));
        }

        @Override
        public byte getStatus(int id) throws RemoteException {
            return remote.getStatus(id);
        }

        @Override
        public void startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                                  int callbackMinIntervalMillis, int autoRetryTimes, boolean forceReDownload,
                                  FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
            remote.start(url, path, pathAsDirectory, callbackProgressTimes, callbackMinIntervalMillis, autoRetryTimes,
                    forceReDownload, header, isWifiRequired);
        }

        @Override
        public boolean isDownloading(int id) throws RemoteException {
            return StatusCheck.isPositive(remote.getStatus(id));
        }

        @Override
        public void setForeground(boolean removeNotification) throws RemoteException {
            remote.stopForeground(removeNotification);
        }

        @Override
        public boolean pause(int id) throws RemoteException {
            return remote.pause(id);
        }

        @Override
        public void pauseAllTasks() throws RemoteException {
            remote.pauseAllTasks();
        }
    }
}
