/*
 * Binds to the OAID/AAID device-id service for an AsusDidClient. On connect it stores the binder's
 * interface in the client and releases the client's latch so a waiting caller can continue. On
 * disconnect it clears the interface.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * ServiceConnection helper for OAID/AAID service.
 */
public final class DeviceIdServiceConnection implements ServiceConnection {
    public AsusDidClient manager;

    public DeviceIdServiceConnection(AsusDidClient didClient) {
        manager = didClient;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder serviceBinder) {
        try {
            // 调用asInterface方法获取OAID/AAID接口
            manager.didInfo = DeviceIdServiceHelper.asInterface(serviceBinder);
            if (AsusDidClient.getConnectedLatch(manager) != null) {
                AsusDidClient.getConnectedLatch(manager).countDown();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Callers must treat a null didInfo as "not connected".
        manager.didInfo = null;
    }
}
