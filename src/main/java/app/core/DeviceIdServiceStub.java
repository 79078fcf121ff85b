/*
 * Turns a binder into a DeviceIdService, using the local object when the binder lives in this
 * process and otherwise wrapping it in a DeviceIdProxy.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {
    public static DeviceIdService asInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localService = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (localService == null || !(localService instanceof DeviceIdService)) {
            return new DeviceIdProxy(binder);
        }
        return (DeviceIdService) localService;
    }
}
