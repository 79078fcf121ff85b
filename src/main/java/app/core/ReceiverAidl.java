package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The chunk range calculator of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface ReceiverAidl extends IInterface {

    long getRangeOffset(int globalIndex, int segmentIndex) throws RemoteException;

    abstract class Stub extends Binder implements ReceiverAidl {

        public static final String DESCRIPTOR = "app.core.ReceiverAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ReceiverAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ReceiverAidl ? (ReceiverAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
