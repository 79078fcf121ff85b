package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The notification event sink of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface IProcessCallback extends IInterface {

    void onNotify(int eventType, DownloadInfo downloadInfo, String title, String detail) throws RemoteException;

    boolean requestPermission(boolean isRequesting) throws RemoteException;

    String getChannelId() throws RemoteException;

    abstract class Stub extends Binder implements IProcessCallback {

        public static final String DESCRIPTOR = "app.core.IProcessCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProcessCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IProcessCallback ? (IProcessCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
