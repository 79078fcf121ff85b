package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The extra settings holder of a download, across processes. Stub is the side that implements it; asInterface gives the Stub of a binder of this
 * process.
 */
public interface RemoteJsonHolder extends IInterface {

    void setJson(String json) throws RemoteException;

    String getJson() throws RemoteException;

    int[] getIds() throws RemoteException;

    abstract class Stub extends Binder implements RemoteJsonHolder {

        public static final String DESCRIPTOR = "app.core.RemoteJsonHolder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteJsonHolder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteJsonHolder ? (RemoteJsonHolder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
