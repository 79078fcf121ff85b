/*
 * Binder IPC contract that lets one process query a download task held in another: its
 * DownloadInfo, several companion binder objects, a task count and per-index lookups. Stub runs on
 * the serving side, unpacking each numbered transaction in onTransact and calling the matching
 * abstract getter. Proxy2 runs on the client, packing arguments into a Parcel, sending the
 * matching code and decoding the reply. Both sides must agree on the descriptor string, on each
 * method's transaction code and on the order of values in each Parcel. A DownloadInfo crosses as a
 * flattened Parcelable; every other object crosses as a binder wrapped by its own
 * Stub.asInterface.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadTaskAidl extends IInterface {

    /**
     * Transaction 1. A caller in another process receives a DownloadInfo rebuilt from the Parcel,
     * while a same-process caller gets the implementation's own return value.
     */
    DownloadInfo getDownloadInfo() throws RemoteException;

    NotifyAidl getNotifier() throws RemoteException;

    IProcessCallback getCallback() throws RemoteException;

    DownloaderAidl getDownloader() throws RemoteException;

    DownloadAidlInterceptor getStore() throws RemoteException;

    DownloadAidlDepend getSession() throws RemoteException;

    ControllerAidl getController() throws RemoteException;

    ReceiverAidl getReceiver() throws RemoteException;

    RemoteTaskCallback getScheduler() throws RemoteException;

    RemoteJsonHolder getSettings() throws RemoteException;

    DownloadFileProvider getRepository() throws RemoteException;

    /**
     * Transaction 15; takes no arguments and returns a plain int.
     */
    int getTaskCount() throws RemoteException;

    /**
     * Transaction 5; index is sent as an int and is interpreted only by the implementing Stub.
     */
    ChunkAidl getChunk(int index) throws RemoteException;

    MonitorAidl getMonitor(int index) throws RemoteException;

    /**
     * Transaction 3, which returns an int rather than a binder.
     */
    int queryStatus(int index) throws RemoteException;

    /**
     * Transaction 4; index and subIndex are written and read in that order, so swapping either
     * side would mix them up.
     */
    ChunkAidl findSegment(int index, int subIndex) throws RemoteException;

    /**
     * Server-side base class: subclasses implement the getters, and for remote calls the Binder
     * framework invokes onTransact on a binder thread.
     */
    public static abstract class Stub extends Binder implements DownloadTaskAidl {
        /**
         * Returns null for a null binder, the Stub itself when the binder lives in this process
         * (calls then skip Parcel marshaling), or otherwise a new Proxy2 that forwards every call
         * over IPC.
         */
        public static DownloadTaskAidl asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
            if (local instanceof DownloadTaskAidl) return (DownloadTaskAidl) local;
            return new Proxy2(binder);
        }

        /**
         * Registering this object under the descriptor is what lets queryLocalInterface in
         * asInterface find it for same-process callers.
         */
        public Stub() {
            this.attachInterface(this, "com.ss.android.socialbase.downloader.model.DownloadAidlTask");
        }

        /**
         * Fallback that each Proxy2 method uses when transact reports the code as unhandled; it
         * stays null until some caller assigns Proxy2.defaultImpl.
         */
        public static DownloadTaskAidl getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor. Codes 1 to 16 each check the
         * caller's token, call one getter and write the no-exception header before the result. Any
         * other code goes to Binder's own handling. The codes do not follow declaration order, so
         * each case must keep the number its Proxy2 method sends.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Shared holder for every case that returns a binder.
                IInterface result;
                switch (code) {
                    case 1: {
                        // enforceInterface throws SecurityException if the incoming token does not
                        // match the descriptor, so a mismatched client fails before any getter
                        // runs.
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        DownloadInfo info = this.getDownloadInfo();
                        reply.writeNoException();
                        // A leading int flags presence: 1 followed by the flattened DownloadInfo,
                        // or 0 alone for null. Proxy2.getDownloadInfo reads it back the same way.
                        if (info != null) {
                            reply.writeInt(1);
                            // PARCELABLE_WRITE_RETURN_VALUE marks this write as a function's
                            // return value, which lets the Parcelable release resources it no
                            // longer needs.
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 2:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getNotifier();
                        reply.writeNoException();
                        // A null getter result is sent as a null binder, which the proxy's
                        // asInterface turns back into null.
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 3: {
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Reads the single int argument that the proxy wrote after the token.
                        int status = this.queryStatus(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(status);
                        return true;
                    }
                    case 4:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Java evaluates arguments left to right, so the first readInt is index
                        // and the second is subIndex, matching the proxy's write order.
                        result = this.findSegment(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 5:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Transaction 5 maps to getChunk, not to the fifth declared method.
                        result = this.getChunk(data.readInt());
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 6:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getCallback();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 7:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getDownloader();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 8:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getStore();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 9:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getSession();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 10:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getController();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 11:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getReceiver();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 12:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getScheduler();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 13:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getSettings();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 14:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        result = this.getRepository();
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    case 15: {
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Plain int reply with no presence flag; the proxy reads it with readInt.
                        int count = this.getTaskCount();
                        reply.writeNoException();
                        reply.writeInt(count);
                        return true;
                    }
                    case 16:
                        data.enforceInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                        // Code 16 is the highest code handled here; one int argument selects the
                        // monitor.
                        result = this.getMonitor(data.readInt());
                        reply.writeNoException();
                        reply.writeStrongBinder(result != null ? result.asBinder() : null);
                        return true;
                    default:
                        // Codes outside 1 to 16 go to Binder.onTransact, and its result tells the
                        // caller's transact whether the call was handled.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answer to INTERFACE_TRANSACTION: the descriptor string, which is what
            // getInterfaceDescriptor queries receive.
            reply.writeString("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
            return true;
        }

        /**
         * A Stub is its own binder, so passing it to writeStrongBinder exposes this object
         * directly.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that turns each method into one synchronous transact on
         * remote with flags 0. It recycles both Parcels in finally, whether the call returns,
         * delegates or throws.
         */
        public static class Proxy2 implements DownloadTaskAidl {
            /**
             * Fallback shared by every Proxy2, used when the remote side returns false from
             * transact. It is static and public, so any code can set it.
             */
            public static DownloadTaskAidl defaultImpl;
            /**
             * Binder passed in by asInterface; every call goes through it.
             */
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped remote binder, so sending this proxy onward passes the original
             * remote object rather than the proxy.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends code 1 with no arguments, then reads the presence int. If the int is nonzero,
             * a DownloadInfo is rebuilt through its CREATOR; a zero flag yields null.
             */
            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DownloadInfo result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // transact returns false when the remote Stub does not handle the code. Only
                    // in that case, and only if a default is set, is the call answered locally.
                    boolean handled = this.remote.transact(1, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getDownloadInfo();
                        return result;
                    } else {
                        // readException rethrows any exception the server wrote in place of the
                        // no-exception header, before any result is read.
                        reply.readException();
                        if(reply.readInt() != 0) {
                            // CREATOR must read the fields in the same order that writeToParcel
                            // wrote them in case 1 of onTransact.
                            result = DownloadInfo.CREATOR.createFromParcel(reply);
                        } else {
                            result = null;
                        }

                        return result;
                    }
                } finally {
                    // Parcels come from a shared pool, so both are returned here on every path,
                    // including the early return and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2. The reply binder is wrapped by NotifyAidl.Stub.asInterface, which gives null
             * for a null binder.
             */
            @Override
            public NotifyAidl getNotifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                NotifyAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(2, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getNotifier();
                        return result;
                    } else {
                        reply.readException();
                        // readStrongBinder yields the server's binder or, across processes, a
                        // proxy for it; asInterface then chooses between the local object and a
                        // new proxy.
                        result = NotifyAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6, matching case 6 in onTransact; the reply binder becomes an IProcessCallback.
             */
            @Override
            public IProcessCallback getCallback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IProcessCallback result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(6, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getCallback();
                        return result;
                    } else {
                        reply.readException();
                        result = IProcessCallback.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7; the returned binder is decoded with DownloaderAidl.Stub.asInterface.
             */
            @Override
            public DownloaderAidl getDownloader() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DownloaderAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(7, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getDownloader();
                        return result;
                    } else {
                        reply.readException();
                        result = DownloaderAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8; the reply binder is wrapped as a DownloadAidlInterceptor.
             */
            @Override
            public DownloadAidlInterceptor getStore() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DownloadAidlInterceptor result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(8, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getStore();
                        return result;
                    } else {
                        reply.readException();
                        result = DownloadAidlInterceptor.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9; the reply binder is wrapped as a DownloadAidlDepend.
             */
            @Override
            public DownloadAidlDepend getSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DownloadAidlDepend result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(9, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getSession();
                        return result;
                    } else {
                        reply.readException();
                        result = DownloadAidlDepend.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10; the reply binder is wrapped as a ControllerAidl.
             */
            @Override
            public ControllerAidl getController() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ControllerAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(10, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getController();
                        return result;
                    } else {
                        reply.readException();
                        result = ControllerAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11; the reply binder is wrapped as a ReceiverAidl.
             */
            @Override
            public ReceiverAidl getReceiver() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ReceiverAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(11, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getReceiver();
                        return result;
                    } else {
                        reply.readException();
                        result = ReceiverAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12; the reply binder is wrapped as a RemoteTaskCallback.
             */
            @Override
            public RemoteTaskCallback getScheduler() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                RemoteTaskCallback result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(12, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScheduler();
                        return result;
                    } else {
                        reply.readException();
                        result = RemoteTaskCallback.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13; the reply binder is wrapped as a RemoteJsonHolder.
             */
            @Override
            public RemoteJsonHolder getSettings() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                RemoteJsonHolder result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(13, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getSettings();
                        return result;
                    } else {
                        reply.readException();
                        result = RemoteJsonHolder.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 14; the reply binder is wrapped as a DownloadFileProvider.
             */
            @Override
            public DownloadFileProvider getRepository() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                DownloadFileProvider result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(14, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getRepository();
                        return result;
                    } else {
                        reply.readException();
                        result = DownloadFileProvider.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15 with no arguments; the reply carries one int after the exception header.
             */
            @Override
            public int getTaskCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    boolean handled = this.remote.transact(15, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getTaskCount();
                        return result;
                    } else {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5. index follows the token in the request, and on fallback it is passed
             * unchanged to the default implementation.
             */
            @Override
            public ChunkAidl getChunk(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ChunkAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Must come after writeInterfaceToken, because case 5 checks the token before
                    // reading this int.
                    data.writeInt(index);
                    boolean handled = this.remote.transact(5, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getChunk(index);
                        return result;
                    } else {
                        reply.readException();
                        result = ChunkAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16. It uses the same single-int request layout as getChunk, and the reply is
             * wrapped as a MonitorAidl.
             */
            @Override
            public MonitorAidl getMonitor(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                MonitorAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    data.writeInt(index);
                    boolean handled = this.remote.transact(16, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getMonitor(index);
                        return result;
                    } else {
                        reply.readException();
                        result = MonitorAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3; one int goes in and one int comes back, with no binder in the reply.
             */
            @Override
            public int queryStatus(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    data.writeInt(index);
                    boolean handled = this.remote.transact(3, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().queryStatus(index);
                        return result;
                    } else {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4; the two ints are written index first and subIndex second, the order in which
             * case 4 reads them.
             */
            @Override
            public ChunkAidl findSegment(int index, int subIndex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ChunkAidl result;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    data.writeInt(index);
                    data.writeInt(subIndex);
                    boolean handled = this.remote.transact(4, data, reply, 0);
                    if(!handled && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().findSegment(index, subIndex);
                        return result;
                    } else {
                        reply.readException();
                        result = ChunkAidl.Stub.asInterface(reply.readStrongBinder());
                        return result;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
