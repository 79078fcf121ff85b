/*
 * Client for a device-ID Binder service that turns each interface method into a raw transaction on
 * the wrapped binder. Every method writes the same interface token and transacts with its own
 * code: 1 for the ID, 2 for the anonymous ID, 3 for the limit-tracking flag, 4 for the ID by key
 * and 5 for the anonymous ID by key. It then checks the reply for a remote exception and reads the
 * result. Failures do not escape: the string getters log through SdkConfig and return an empty
 * string, and the flag getter returns false.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class DeviceIdProxy implements DeviceIdService {

    public IBinder remote;

    public DeviceIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final String getId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // Synchronous call with flags 0; a remote failure surfaces from readException as a
            // thrown exception, which the catch turns into the empty-string result.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable t) {
            SdkConfig.logError(t);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final boolean isLimitTrackingEnabled() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Starts false so that every failure path, including a remote exception, returns false;
        // only a nonzero int in the reply yields true.
        boolean enabled = false;

        boolean result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                enabled = true;
            }

            result = enabled;
        } catch (Throwable t) {
            result = enabled;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final String getAnonId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable t) {
            SdkConfig.logError(t);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final String getIdByKey(String key) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // The key follows the token as the call's single argument, so the service reads it
            // after checking the token.
            data.writeString(key);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable t) {
            SdkConfig.logError(t);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final String getAnonIdByKey(String key) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            data.writeString(key);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable t) {
            SdkConfig.logError(t);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    /**
     * Returns the same binder given to the constructor.
     */
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
