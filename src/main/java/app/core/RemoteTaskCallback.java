package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A space check of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface RemoteTaskCallback extends IInterface {

    boolean dispatch(long count, long warningThreshold, RemoteAction failure) throws RemoteException;

    abstract class Stub extends Binder implements RemoteTaskCallback {

        public static final String DESCRIPTOR = "app.core.RemoteTaskCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteTaskCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteTaskCallback ? (RemoteTaskCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
