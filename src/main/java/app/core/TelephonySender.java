package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

/**
 * The OAID of Samsung phones, from their device-id service.
 */
public class TelephonySender implements OaidProvider3 {
    public static final String PACKAGE = "com.samsung.android.deviceidservice";

    @Override
    public boolean isSupported(Context context) {
        return TrackerUtils.isPackageInstalled(context, PACKAGE);
    }

    @Override
    public OaidResult query(Context context) {
        ServiceHolder holder = ProviderHolder2.getInstance();
        ServiceBinderConnection connection = new ServiceBinderConnection(holder);
        Intent intent = new Intent().setComponent(new ComponentName(PACKAGE, PACKAGE + ".DeviceIdService"));
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            ServiceHolder.getLatch(holder).await(2000, TimeUnit.MILLISECONDS);
            if (holder.service == null) {
                return null;
            }
            OaidResult result = new OaidResult();
            result.oaid = holder.service.getOaid();
            return result.oaid == null || result.oaid.isEmpty() ? null : result;
        } catch (Throwable t) {
            return null;
        } finally {
            context.unbindService(connection);
        }
    }
}
