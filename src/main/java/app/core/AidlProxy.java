package app.core;

import android.os.IBinder;

/**
 * AidlInterface on a binder of another process.
 */
public class AidlProxy implements AidlInterface {
    public static AidlInterface defaultImpl;
    public final IBinder remote;

    public AidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
