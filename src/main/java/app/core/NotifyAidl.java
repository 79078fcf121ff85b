package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The retry counter of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface NotifyAidl extends IInterface {

    int count(long totalBytes) throws RemoteException;

    abstract class Stub extends Binder implements NotifyAidl {

        public static final String DESCRIPTOR = "app.core.NotifyAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NotifyAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NotifyAidl ? (NotifyAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
