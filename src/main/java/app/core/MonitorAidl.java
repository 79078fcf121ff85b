package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A completion interceptor of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface MonitorAidl extends IInterface {

    boolean isAllowed(DownloadInfo downloadInfo) throws RemoteException;

    void handle(DownloadInfo downloadInfo) throws RemoteException;

    abstract class Stub extends Binder implements MonitorAidl {

        public static final String DESCRIPTOR = "app.core.MonitorAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MonitorAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MonitorAidl ? (MonitorAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
