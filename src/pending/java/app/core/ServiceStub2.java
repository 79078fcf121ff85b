package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import cn.tongdun.android.shell.uuuuvvuvvuu.vuvuuuuuuvuuvvuvuu;

public abstract class ServiceStub2 extends Binder implements IRemoteService {
    public static IRemoteService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", ""));
        if (iin != null && iin instanceof IRemoteService) {
            return (IRemoteService)iin;
        }
        return new RemoteServiceProxy(binder);
    }

    public static IRemoteService getDefault() {
        return RemoteServiceProxy.defaultImpl;
    }

    static {
        vuvuuuuuuvuuvvuvuu.uuuuvvuvvuu("", "", "");
    }
}
