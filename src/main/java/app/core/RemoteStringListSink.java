package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * The receiver of output paths, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface RemoteStringListSink extends IInterface {

    void setPaths(List<String> outputPaths) throws RemoteException;

    boolean isConfirmed() throws RemoteException;

    abstract class Stub extends Binder implements RemoteStringListSink {

        public static final String DESCRIPTOR = "app.core.RemoteStringListSink";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteStringListSink asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteStringListSink ? (RemoteStringListSink) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
