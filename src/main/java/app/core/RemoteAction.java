package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * An action run on the other side of a binder. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface RemoteAction extends IInterface {

    void run() throws RemoteException;

    abstract class Stub extends Binder implements RemoteAction {

        public static final String DESCRIPTOR = "app.core.RemoteAction";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteAction asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteAction ? (RemoteAction) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
