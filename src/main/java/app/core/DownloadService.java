/*
 * Lets a caller report a download event to a Binder service that may live in another process.
 * Stub.asInterface returns the local object when the binder is in this process. Otherwise it wraps
 * the binder in Proxy2, which packs the download info and an optional callback binder into a
 * Parcel and sends transaction 1. The interface descriptor is one static string shared by the stub
 * and every proxy. It starts empty and the first Proxy2 constructor fills it, so an asInterface
 * call made before any proxy exists queries with the empty descriptor.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONObject;

public interface DownloadService extends IInterface {

    void notifyDownloadEvent(com.ss.android.downloadlib.a.c.b downloadInfo, ServiceInterface serviceInterface) throws RemoteException;

    abstract class Stub extends Binder implements DownloadService {
        public static String descriptor = "";

        public static DownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(descriptor);
                if (iin != null && iin instanceof DownloadService) {
                    return (DownloadService) iin;
                } else {
                    return new DownloadService.Stub.Proxy2(obj);
                }
            }
        }

        public static String getDescriptor() {
            return descriptor;
        }

        /**
         * Returns the value it stores, so the caller can use it inline.
         */
        public static String setDescriptor(String descriptor) {
            DownloadService.Stub.descriptor = descriptor;
            return descriptor;
        }

        public static class Proxy2 implements DownloadService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                // the interface descriptor is decoded from the config on first use
                if (TextUtils.isEmpty(getDescriptor())) {
                    JSONObject jsonObject = DownloaderConfig.getConfigJson();
                    String s = jsonObject.optString("s");
                    String r = jsonObject.optString("r");
                    setDescriptor(StringCodec.decode(r, s));
                }
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyDownloadEvent(com.ss.android.downloadlib.a.c.b downloadInfo, ServiceInterface callback) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getDescriptor());
                    // The 1 or 0 flag tells the receiver whether a parcelable follows; a null
                    // downloadInfo is sent as the single 0.
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows here any exception the service wrote into the reply; the finally
                    // block still recycles both parcels.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
