package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The start policy of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface DownloaderAidl extends IInterface {

    boolean canDownloadNow(DownloadInfo info) throws RemoteException;

    boolean needsRetry(DownloadInfo downloadInfo) throws RemoteException;

    boolean shouldSkip(DownloadInfo downloadInfo) throws RemoteException;

    abstract class Stub extends Binder implements DownloaderAidl {

        public static final String DESCRIPTOR = "app.core.DownloaderAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DownloaderAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DownloaderAidl ? (DownloaderAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
