package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The output path filter of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface ControllerAidl extends IInterface {

    boolean accept(RemoteStringListSink resultSink) throws RemoteException;

    abstract class Stub extends Binder implements ControllerAidl {

        public static final String DESCRIPTOR = "app.core.ControllerAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ControllerAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ControllerAidl ? (ControllerAidl) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
