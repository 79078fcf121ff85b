package app.core;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The ASUS supplementary device-id service in its own process; a failed call answers no id.
 */
public class DeviceIdServiceHelper implements IOaidService {
    public static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
    public final IBinder remote;

    public DeviceIdServiceHelper(IBinder remote) {
        this.remote = remote;
    }

    public static IOaidService asInterface(IBinder binder) {
        return binder == null ? null : new DeviceIdServiceHelper(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel call(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (Throwable t) {
            reply.recycle();
            return null;
        } finally {
            data.recycle();
        }
    }

    public final String callString(int code) {
        Parcel reply = call(code);
        if (reply == null) {
            return null;
        }
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public boolean isSupported() {
        Parcel reply = call(1);
        if (reply == null) {
            return false;
        }
        boolean supported = reply.readInt() != 0;
        reply.recycle();
        return supported;
    }

    @Override
    public String getUdid() {
        return callString(2);
    }

    @Override
    public String getOaid() {
        return callString(3);
    }

    @Override
    public String getVaid() {
        return callString(4);
    }

    @Override
    public String getAaid() {
        return callString(5);
    }
}
