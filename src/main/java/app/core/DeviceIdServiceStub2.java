/*
 * Turns a device-id service IBinder into an OaidInterface. It uses the in-process implementation
 * when the binder provides one and otherwise wraps the binder in a DeviceIdServiceProxy.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base stub for OAID/AAID service binder.
 */
public abstract class DeviceIdServiceStub2 extends Binder implements OaidInterface {

    public static OaidInterface asInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }
        IInterface iface2 = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (iface2 == null || !(iface2 instanceof OaidInterface)) {
            return new DeviceIdServiceProxy(binder);
        }
        return (OaidInterface) iface2;
    }

}
