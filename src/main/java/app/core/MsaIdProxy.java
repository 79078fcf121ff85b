/*
 * Client-side Binder proxy that calls a remote service through a raw IBinder. Each method obtains
 * request and reply Parcels, writes the interface token and performs a synchronous transact with
 * its own transaction code. It then rethrows any remote exception via readException, reads the
 * result and recycles both Parcels in finally.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MsaIdProxy implements MsaIdInterface {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the one the remote side enforces, or the remote side rejects
            // the call.
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            // The transaction codes 3, 1 and 6 used by these methods must match the remote
            // implementation. A flags value of 0 means the call blocks until the reply arrives.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isSupported() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // The reply carries the boolean as an int, so any nonzero value reads as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void shutdown() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public MsaIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }
}
