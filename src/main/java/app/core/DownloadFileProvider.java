/*
 * Defines a Binder IPC contract with one call that takes two strings and returns a Uri or null. On
 * the receiving side, FileProviderStub unpacks transaction code 1, calls the local queryFileUri
 * and writes a presence flag before the Uri. On the sending side, FileProviderProxy writes the
 * interface token and both strings, sends code 1 and reads the reply in the same layout.
 * asInterface hands back the local object when the binder lives in this process and otherwise
 * wraps the binder in a proxy. A static default implementation is used only when the remote
 * transact reports failure.
 */
package app.core;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface DownloadFileProvider extends IInterface {
    Uri queryFileUri(String first, String second) throws RemoteException;

    public abstract class FileProviderStub extends Binder implements DownloadFileProvider {

        public FileProviderStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface on
            // this binder return it, so asInterface can skip the proxy in-process.
            this.attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
        }

        /**
         * This stays null unless something assigns FileProviderProxy.defaultImpl, and in that case
         * the proxy has no fallback.
         */
        public static DownloadFileProvider getDefault() {
            return FileProviderProxy.defaultImpl;
        }

        public static DownloadFileProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                // A null binder gives null. A matching local object avoids any marshalling. Any
                // other binder gets a new proxy on each call.
                return (DownloadFileProvider) (local != null && local instanceof DownloadFileProvider ? (DownloadFileProvider) local : new FileProviderProxy(binder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface throws a SecurityException if the caller's token differs
                    // from the descriptor, so mismatched callers never reach queryFileUri.
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    // Both strings are read in the order the proxy writes them, first and then
                    // second.
                    Uri uri = this.queryFileUri(data.readString(), data.readString());
                    // The reply layout is an exception header, then int 1 followed by the Uri, or
                    // int 0 alone for null. The proxy reads it in exactly this order.
                    reply.writeNoException();
                    if (uri != null) {
                        reply.writeInt(1);
                        uri.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // The Binder framework sends this code to ask for the interface name, so the reply
                // carries only the descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class FileProviderProxy implements DownloadFileProvider {
            public static DownloadFileProvider defaultImpl;
            public IBinder remote;

            public FileProviderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public Uri queryFileUri(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    data.writeString(first);
                    data.writeString(second);
                    // The fallback runs only when transact returns false and a default exists.
                    // Otherwise the reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && FileProviderStub.getDefault() != null) {
                        return FileProviderStub.getDefault().queryFileUri(first, second);
                    }

                    // This rethrows any exception the remote side recorded with writeNoException's
                    // counterpart before the flag and Uri are read.
                    reply.readException();
                    return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

    /**
     * The name callers use for FileProviderStub.
     */
    abstract class Stub extends FileProviderStub {
    }
}
