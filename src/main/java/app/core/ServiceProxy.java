package app.core;

import android.os.IBinder;

/**
 * RemoteStringService on a binder of another process.
 */
public class ServiceProxy implements RemoteStringService {
    public static RemoteStringService defaultImpl;
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
