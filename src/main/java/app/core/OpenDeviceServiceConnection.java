package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Internal implementation of Android's {@link ServiceConnection} interface.
 * Handles lifecycle events for Open Device Identifier Service connection
 * and notifies the owning OaidConnector when the service is ready for use.
 */
public final class OpenDeviceServiceConnection implements ServiceConnection {

    /**
     * Reference to the parent OaidConnector that owns this connection.
     * Used to set the service interface and manage the connection latch.
     */
    public OaidConnector owner;

    /**
     * Constructs a new OpenDeviceServiceConnection bound to the specified OaidConnector.
     *
     * @param target The OaidConnector instance that will receive connected service interface
     */
    public OpenDeviceServiceConnection(OaidConnector target) {
        this.owner = target;
    }

    /**
     * Called when the connection to the Open Device Identifier Service has been established.
     * Wraps the raw IBinder in a type-safe OpenDeviceService interface.
     * Safely handles callbacks without crashing the application if the service fails to initialize.
     *
     * @param componentName The concrete component name of the connected service (ignored)
     * @param binder The IBinder object returned by the system for the connected service
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Every Throwable is swallowed, so the binder callback never throws. A failure before
        // countDown leaves the latch uncounted.
        try {
            OpenDeviceService serviceInterface = null;
            
            // A null binder still falls through, so the owner is given a null service and the
            // latch is still counted down.
            if (binder != null) {
                String interfaceDescriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                // queryLocalInterface returns an object only when the binder lives in this process
                // under this descriptor. Otherwise calls go through the proxy built below.
                IInterface localInterface = binder.queryLocalInterface(interfaceDescriptor);
                
                boolean isStandardInterface = (localInterface != null && localInterface instanceof IOaidService);
                if (isStandardInterface) {
                    serviceInterface = (OpenDeviceService) localInterface;
                } else {
                    serviceInterface = new OpenDeviceIdServiceProxy(binder);
                }
            }
            
            // The service is stored before the latch is released, so a thread woken by the latch
            // reads the new value.
            OaidConnector.setService(owner, serviceInterface);
            // With no latch nothing is waiting, but the service is still stored.
            if (OaidConnector.getLatch(owner) != null) {
                OaidConnector.getLatch(owner).countDown();
            }
        } catch (Throwable t) {
            // Ignore
        }
    }

    /**
     * Called when the connection to the Open Device Identifier Service is disconnected.
     * This is the inverse of onServiceConnected and occurs if the service crashes or is terminated.
     *
     * @param componentName The concrete component name of the disconnected service (ignored)
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clear the service reference when connection is lost
        OaidConnector.setService(owner, null);
    }
}
