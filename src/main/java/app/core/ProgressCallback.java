/*
 * Implements a Binder IPC callback by hand that delivers one MessageSnapshot per call across
 * processes. Stub is the receiving side: onTransact unpacks transaction code 1 and passes the
 * snapshot to onMessage. Proxy2 is the sending side: it writes the interface token, a presence
 * flag and the parcelled snapshot, then fires a one-way transaction. asInterface chooses between
 * them and returns the local object when the binder lives in the same process.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface ProgressCallback extends IInterface {
    public static abstract class Stub extends Binder implements ProgressCallback
    {
        public Stub()
        {
            // This registers under the same descriptor that asInterface queries and onTransact
            // enforces, so same-process lookups get this object back directly.
            attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }

        public static ProgressCallback asInterface(IBinder obj)
        {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
            if (((iin != null) && (iin instanceof ProgressCallback)))
                return (ProgressCallback)iin;
            // No local implementation was found, so the binder is remote and calls are marshalled
            // through a proxy.
            return new ProgressCallback.Stub.Proxy2(obj);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    return true;

                case 1:
                    // This checks the token that the proxy writes first; on a mismatch Android
                    // throws SecurityException.
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    MessageSnapshot messageSnapshot;
                    // The leading int is Proxy2's presence flag: 0 means a null snapshot, and any
                    // other value means a parcelled snapshot follows.
                    if (0 != data.readInt()) {
                        messageSnapshot = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        messageSnapshot = null;
                    }
                    onMessage(messageSnapshot);
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements ProgressCallback
        {
            public IBinder remote;

            public Proxy2(IBinder paramIBinder)
            {
                this.remote = paramIBinder;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }

            public void onMessage(MessageSnapshot paramMessageSnapshot)
                    throws RemoteException
            {
                Parcel localParcel = Parcel.obtain();
                try {
                    localParcel.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (paramMessageSnapshot != null) {
                        localParcel.writeInt(1);
                        paramMessageSnapshot.writeToParcel(localParcel, 0);
                    } else {
                        localParcel.writeInt(0);
                    }
                    // FLAG_ONEWAY: transact returns without waiting, so results
                    // and exceptions from the handler never come back.
                    this.remote.transact(1, localParcel, null, IBinder.FLAG_ONEWAY);


                } finally {
                    // Recycling in finally returns the parcel to the pool even when writing or
                    // transact throws.
                    localParcel.recycle();
                }
            }
        }
    }
    void onMessage(MessageSnapshot snapshot)
        throws RemoteException;
}
