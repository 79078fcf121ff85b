/*
 * Binds to a vendor-supplied device-ID service and passes the bound interface to a BinderListener.
 * bind() starts the binding, then blocks its calling thread for up to two seconds on
 * connectedLatch. The ServiceConnection is built with this client, so it can fill didInfo and
 * release the latch. The single outcome, success or failure, is then reported through
 * notifyResult.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AsusDidClient {

    public ServiceConnection connection = new DeviceIdServiceConnection(this);
    /**
     * Counts down only once, so after it has opened, a later bind on the same client returns from
     * await at once.
     */
    public CountDownLatch connectedLatch = new CountDownLatch(1);
    public IOaidService didInfo;
    public Context context;
    public BinderListener callback;

    public AsusDidClient(Context context) {
        this.context = context;
    }

    public static CountDownLatch getConnectedLatch(AsusDidClient client) {
        return client.connectedLatch;
    }

    public final void unbind() {
        if (connection != null && context != null) {
            context.unbindService(connection);
        }
    }

    public final void bind(BinderListener listener) {
        try {
            this.callback = listener;
            Intent action = new Intent("com.asus.msa.action.ACCESS_DID");
            ComponentName componentName = new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
            Intent intent = new Intent(action);
            intent.setComponent(componentName);
            // bindService returns false when the system cannot find or bind the component, so
            // failure is reported without waiting.
            boolean accepted = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!accepted) {
                notifyResult(false);
                return;
            } else {
                // The boolean result of await is ignored, so a timeout and a release are told
                // apart only by whether didInfo has been set.
                connectedLatch.await( 2000,  TimeUnit.MILLISECONDS);
                if (didInfo == null) {
                    notifyResult(false);
                } else {
                    notifyResult(true);
                }
            }
        } catch (Throwable e) {
            // Any throwable, including InterruptedException from await, is turned into a failure
            // report.
            notifyResult(false);
        }
    }

    /**
     * Exceptions thrown by the listener are logged, not propagated; a null callback ends the same
     * way, as a caught NullPointerException.
     */
    public final void notifyResult(boolean success) {
        try {
            if (success) {
                callback.onServiceBound(didInfo);
            } else {
                callback.onBindFailed();
            }
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }
    }
}
