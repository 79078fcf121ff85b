/*
 * Service connection that wraps the connected binder as a device-id service interface, stores it
 * on its owning client, and counts down the client's latch so waiters can proceed; disconnect
 * clears the stored service.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BinderConnection implements ServiceConnection
{
    public DeviceIdClient owner;
    
    public BinderConnection(DeviceIdClient client) {
        this.owner = client;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // Errors are swallowed, so if wrapping or storing throws, the latch is not counted down.
        try {
            DeviceIdClient.setService(this.owner, DeviceIdServiceStub.asInterface(binder));
            if (DeviceIdClient.getLatch(this.owner) != null) {
                DeviceIdClient.getLatch(this.owner).countDown();
            }
        }
        catch (Throwable t) {}
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        DeviceIdClient.setService(this.owner, null);
    }
}
