package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The heytap open-id service in its own process.
 */
public class DeviceIdStub implements OpenIdService {
    public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    public final IBinder remote;

    public DeviceIdStub(IBinder remote) {
        this.remote = remote;
    }

    public static OpenIdService asInterface(IBinder binder) {
        return binder == null ? null : new DeviceIdStub(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String queryId(String packageName, String signatureHash, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString(type);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
