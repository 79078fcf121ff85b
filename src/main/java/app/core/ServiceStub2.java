/*
 * Turns an IBinder into an IdentifierService: a null binder gives null, a binder whose local
 * interface is already an IdentifierService is returned directly, and any other binder is wrapped
 * in a RemoteServiceProxy.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public abstract class ServiceStub2 extends Binder implements IdentifierService {
    public static IdentifierService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", ""));
        if (iin != null && iin instanceof IdentifierService) {
            return (IdentifierService)iin;
        }
        return new RemoteServiceProxy(binder);
    }

    public static IdentifierService getDefault() {
        return RemoteServiceProxy.defaultImpl;
    }

    static {
        vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", "");
    }
}
