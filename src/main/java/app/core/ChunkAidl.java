package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A download listener, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface ChunkAidl extends IInterface {

    int getId() throws RemoteException;

    void onWaiting(DownloadInfo downloadInfo) throws RemoteException;

    void onStart(DownloadInfo downloadInfo) throws RemoteException;

    void onFirstStart(DownloadInfo downloadInfo) throws RemoteException;

    void onRetry(DownloadInfo downloadInfo) throws RemoteException;

    void onFirstFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onRetryFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onFailed(DownloadInfo downloadInfo, BaseException e) throws RemoteException;

    void onPaused(DownloadInfo downloadInfo) throws RemoteException;

    void onCanceled(DownloadInfo downloadInfo) throws RemoteException;

    void onIdle(DownloadInfo downloadInfo) throws RemoteException;

    void onSuccess(DownloadInfo downloadInfo) throws RemoteException;

    void onCompleted(DownloadInfo downloadInfo) throws RemoteException;

    abstract class Stub extends Binder implements ChunkAidl {

        public static final String DESCRIPTOR = "app.core.ChunkAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ChunkAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ChunkAidl ? (ChunkAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
