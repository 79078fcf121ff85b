/*
 * Binder base for IdentifierService. asInterface returns the same-process implementation when the
 * binder has one, and otherwise wraps the binder in a RemoteServiceProxy.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public abstract class RemoteServiceStub extends Binder implements IdentifierService {
    static {
        vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", "");
    }

    /**
     * A null binder yields null rather than a proxy.
     */
    public static IdentifierService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", ""));
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IdentifierService)) {
            return new RemoteServiceProxy(iBinder);
        }
        return (IdentifierService) queryLocalInterface;
    }

    /**
     * Returns the static defaultImpl held by RemoteServiceProxy.
     */
    public static IdentifierService getDefaultImpl() {
        return RemoteServiceProxy.defaultImpl;
    }
}
