package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds Huawei's open device identifier service and tells the listener, within two seconds,
 * whether it answered.
 */
public class OaidConnector {
    public final Context context;
    public final CountDownLatch latch = new CountDownLatch(1);
    public final OpenDeviceServiceConnection connection = new OpenDeviceServiceConnection(this);
    public volatile OpenDeviceService service;
    public boolean bound;

    public OaidConnector(Context context) {
        this.context = context;
    }

    public static CountDownLatch getLatch(OaidConnector connector) {
        return connector.latch;
    }

    public static void setService(OaidConnector connector, OpenDeviceService service) {
        connector.service = service;
    }

    public void connect(BinderListener listener) {
        try {
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                latch.await(2000, TimeUnit.MILLISECONDS);
            }
        } catch (Throwable t) {
            SdkConfig.logError(t);
        }
        if (service != null) {
            listener.onServiceConnected(service);
        } else {
            listener.onConnectFailed();
        }
    }

    public void disconnect() {
        if (bound) {
            bound = false;
            context.unbindService(connection);
        }
    }
}
