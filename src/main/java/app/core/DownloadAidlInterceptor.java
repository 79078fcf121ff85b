/*
 * Defines a one-method Binder interface that asks whether to intercept, and carries both ends of
 * the call across processes. On the client side, InterceptorProxy writes the interface token into
 * a Parcel and sends transaction 1 through the remote binder. It then reads back an exception
 * marker and an int that encodes the boolean. On the service side, InterceptorStub.onTransact
 * checks the same token, calls the local shouldIntercept and writes the reply in that same order.
 * The asInterface method decides which end a caller gets.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadAidlInterceptor extends IInterface {
    /**
     * The answer crosses process boundaries as an int, where 0 means false and any other value
     * means true.
     */
    boolean shouldIntercept() throws RemoteException;

    abstract class InterceptorStub extends Binder implements DownloadAidlInterceptor {

        public static class InterceptorProxy implements DownloadAidlInterceptor {
            public IBinder remote;

            /**
             * Fallback that is consulted only when transact reports that the remote did not handle
             * the call; it stays null unless something sets it.
             */
            public static DownloadAidlInterceptor defaultImpl;

            public InterceptorProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean shouldIntercept() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // This token must match the descriptor the stub checks with enforceInterface,
                    // otherwise the remote side throws instead of answering.
                    _data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    boolean _status = remote.transact(TRANSACTION_shouldIntercept, _data, _reply, 0);
                    // A false status means the transaction was not handled, so the default
                    // implementation answers if one is set; otherwise the reply is read as usual.
                    if (!_status && InterceptorStub.getDefaultImpl() != null) {
                        return InterceptorStub.getDefaultImpl().shouldIntercept();
                    }
                    // Rethrows any exception the stub reported before the result is read, which
                    // mirrors writeNoException followed by writeInt in onTransact.
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result != 0;
                } finally {
                    // Both parcels are recycled on every exit path, including the early return
                    // through the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
        /**
         * Must equal the literal 1 that onTransact matches.
         */
        private static final int TRANSACTION_shouldIntercept = 1;

        public InterceptorStub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when the caller runs in the same process.
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
        }

        public static DownloadAidlInterceptor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process stub is returned directly so no parceling happens; any other binder
            // gets wrapped in a proxy.
            IInterface iIf = obj.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
            if (iIf != null && (iIf instanceof DownloadAidlInterceptor)) {
                return (DownloadAidlInterceptor) iIf;
            }
            return new InterceptorProxy(obj);
        }

        public static DownloadAidlInterceptor getDefaultImpl() {
            return InterceptorProxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface-description query is answered with the descriptor string; code 1 runs
            // the real method, and any other code falls to Binder's default handling.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                if (code == 1) {
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    boolean _result = shouldIntercept();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadAidlInterceptor");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * The name callers use for InterceptorStub.
     */
    abstract class Stub extends InterceptorStub {
    }
}
