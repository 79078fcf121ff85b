/*
 * Defines a Binder IPC callback with one method that passes a download result (a DownloadInfo, a
 * BaseException and an int) between processes. The stub side decodes transaction code 1 and calls
 * its own onDownloadResult. Proxy encodes the same arguments in the same order and sends them
 * through transact. asInterface decides which side a caller gets: the local object when the binder
 * lives in this process, otherwise a Proxy. A static fallback on Proxy takes the call when
 * transact returns false.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadAidlDepend extends IInterface {
    void onDownloadResult(DownloadInfo info, BaseException e, int i) throws RemoteException;

    abstract class DownloadAidlDependStub extends Binder implements DownloadAidlDepend {
        public DownloadAidlDependStub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly and no Proxy is built.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
        }

        /**
         * A null binder gives null, a same-process binder gives its local object, and any other
         * binder is wrapped in a Proxy that forwards calls.
         */
        public static DownloadAidlDepend asInterface(final IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
            if (queryLocalInterface != null && queryLocalInterface instanceof DownloadAidlDepend) {
                return (DownloadAidlDepend) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static DownloadAidlDepend getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
            // Code 1 means onDownloadResult, and INTERFACE_TRANSACTION answers a query for the
            // descriptor; any other code goes to Binder's default handling.
            if (n != 1) {
                if (n != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(n, parcel, parcel2, n2);
                }
                parcel2.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
                return true;
            } else {
                // Rejects a parcel whose token differs from the one Proxy writes with
                // writeInterfaceToken.
                parcel.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
                // Arguments are evaluated left to right, which matches Proxy's write order: a
                // presence flag and the DownloadInfo, then a flag and the BaseException, then the
                // int. A zero flag yields null.
                this.onDownloadResult((parcel.readInt() != 0) ? DownloadInfo.CREATOR.createFromParcel(parcel) : null, (parcel.readInt() != 0) ? BaseException.CREATOR.createFromParcel(parcel) : null, parcel.readInt());
                // Lets the Proxy's readException return normally.
                parcel2.writeNoException();
                return true;
            }
        }

        public static class Proxy implements DownloadAidlDepend {
            /**
             * Stays null until some code assigns it; it is only consulted when transact returns
             * false.
             */
            public static DownloadAidlDepend defaultImpl;
            public IBinder remote;

            public Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onDownloadResult(DownloadInfo downloadInfo, BaseException e, int n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlDepend");
                    // Each nullable Parcelable is preceded by 1 or 0. For example, a null info
                    // with an exception writes 0, then 1 and the exception's bytes, then n.
                    if (downloadInfo != null) {
                        obtain.writeInt(1);
                        downloadInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (e != null) {
                        obtain.writeInt(1);
                        e.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeInt(n);
                    // When transact succeeds, or when no fallback is set, readException rethrows
                    // any exception the remote side reported. Only a false result with a fallback
                    // set runs the call locally instead.
                    if (this.remote.transact(1, obtain, obtain2, 0) || DownloadAidlDependStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }

                    getDefaultImpl().onDownloadResult(downloadInfo, e, n);
                    return;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }
        }
    }

    /**
     * The name callers use for DownloadAidlDependStub.
     */
    abstract class Stub extends DownloadAidlDependStub {
    }
}
