package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Internal implementation of Android's {@link ServiceConnection} interface.
 * Handles lifecycle events for Open Device Identifier Service connection
 * and notifies the owning ServiceHolder when the service is ready for use.
 */
public final class ServiceBinderConnection implements ServiceConnection {

    /**
     * Reference to the parent ServiceHolder that owns this connection.
     * Used to set the service interface and manage the connection latch.
     */
    public ServiceHolder owner;

    /**
     * Constructs a new ServiceBinderConnection bound to the specified ServiceHolder.
     *
     * @param target The ServiceHolder instance that will receive connected service interface
     */
    public ServiceBinderConnection(ServiceHolder target) {
        // owner must be non-null. Both callbacks dereference it.
        this.owner = target;
    }

    /**
     * Called when the connection to the Open Device Identifier Service has been established.
     * Wraps the raw IBinder in the service interface.
     * Safely handles callbacks without crashing the application if the service fails to initialize.
     *
     * @param componentName The concrete component name of the connected service (ignored)
     * @param binder The IBinder object returned by the system for the connected service
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Any Throwable from asInterface or the latch is swallowed. If asInterface throws, service
        // keeps its previous value and the latch is not counted down.
        try {
            // Cast IBinder to the Open Device Identifier Service interface
            owner.service = DeviceIdServiceStub2.asInterface(binder);
            // Signal that service connection is complete
            if (ServiceHolder.getLatch(owner) != null) {
                // The latch is counted down only after service is assigned, so a thread released
                // by the latch sees the new interface. A null latch means no thread is waiting.
                ServiceHolder.getLatch(owner).countDown();
            }
        } catch (Throwable t) {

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
        owner.service = null;
    }
}
