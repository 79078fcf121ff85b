/*
 * Client side of a Binder interface that fetches an identifier string, and a supported flag, from
 * a remote service. Each call writes the interface token into a request parcel and sends it with a
 * fixed transaction code, 1 for the identifier and 2 for the flag. It then rethrows any exception
 * the remote side reported and reads the reply. If the transaction is not handled and
 * RemoteServiceStub has a default implementation, the call is handed to that implementation
 * instead.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public class RemoteServiceProxy implements IdentifierService {
    public static IdentifierService defaultImpl;
    public IBinder remote;

    public RemoteServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getIdentifier() throws RemoteException {
        // Both parcels come from the shared pool and go back to it in the finally block, even when
        // the call returns early through the default implementation.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            // The remote side checks this token against its own interface name before it handles
            // the call.
            _data.writeInterfaceToken(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("","",""));
            // A false status means the remote did not handle the code; without a default
            // implementation, the reply is still read as if the call had succeeded.
            boolean _status = remote.transact(1, _data, _reply, 0);
            if (!_status) {
                IdentifierService defaultImpl = RemoteServiceStub.getDefaultImpl();
                if (defaultImpl != null) {
                    return defaultImpl.getIdentifier();
                }
            }
            // Throws here if the service wrote an exception into the reply, before any result is
            // read.
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("","",""));
            boolean _status = remote.transact(2, _data, _reply, 0);
            if (!_status) {
                IdentifierService defaultImpl = RemoteServiceStub.getDefaultImpl();
                if (defaultImpl != null) {
                    return defaultImpl.isSupported();
                }
            }
            _reply.readException();
            // The flag arrives as an int, so any nonzero value counts as true.
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
