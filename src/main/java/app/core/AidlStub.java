/*
 * Binder base for AidlInterface that turns an IBinder into that interface, returning the
 * same-process object when the binder holds one and wrapping a remote binder in a new AidlProxy
 * otherwise.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public abstract class AidlStub extends Binder implements AidlInterface {
    static {
        vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", "");
    }

    /**
     * Cast an IBinder object into an AidlInterface interface,
     * generating a proxy if needed.
     */
    public static AidlInterface asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // The descriptor comes from vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu, and a local object is returned
        // only if it also implements AidlInterface; anything else takes the proxy path.
        IInterface iin = obj.queryLocalInterface(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", ""));
        if (((iin != null) && (iin instanceof AidlInterface))) {
            return ((AidlInterface) iin);
        }
        return new AidlProxy(obj);
    }


    public static AidlInterface getDefaultImpl() {
        return AidlProxy.defaultImpl;
    }
}
