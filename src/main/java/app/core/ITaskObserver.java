package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A chunk progress observer, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface ITaskObserver extends IInterface {

    void onProgress(int globalIndex, int groupIndex) throws RemoteException;

    abstract class Stub extends Binder implements ITaskObserver {

        public static final String DESCRIPTOR = "app.core.ITaskObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITaskObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITaskObserver ? (ITaskObserver) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
