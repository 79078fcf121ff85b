/*
 * Connection callback for a bound identifier service. On connect it wraps the binder with
 * DeviceIdStub, stores the result on the helper, and counts down the helper's latch if one exists,
 * so code waiting on that latch can continue. On disconnect it clears the stored service. Any
 * failure while connecting is swallowed, which leaves the latch untouched.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class OaidServiceConnection implements ServiceConnection {

    public OpenIdHelper holder;

    public OaidServiceConnection(OpenIdHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            holder.service = DeviceIdStub.asInterface(iBinder);
            // getLatch is called twice, so the null check and the countDown act on whatever the
            // helper returns at each call.
            if (OpenIdHelper.getLatch(holder) != null)
                OpenIdHelper.getLatch(holder).countDown();
        } catch (Throwable ignore) {
        }


    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        holder.service = null;
    }
}
