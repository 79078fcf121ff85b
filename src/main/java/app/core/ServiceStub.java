/*
 * Base Binder stub for RemoteStringService. The static initializer calls a library string function
 * once when the class loads. asInterface returns the local implementation when the binder lives in
 * this process and implements the interface, otherwise wraps the binder in a ServiceProxy; a null
 * binder gives null.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public abstract class ServiceStub extends Binder implements RemoteStringService {

    static {
        vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", "");
    }

    public static RemoteStringService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", ""));
        if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteStringService)) {
            return new ServiceProxy(iBinder);
        }
        return (RemoteStringService) queryLocalInterface;
    }

    /**
     * Returns whatever ServiceProxy currently holds as its default implementation.
     */
    public static RemoteStringService getDefault() {
        return ServiceProxy.defaultImpl;
    }
}
