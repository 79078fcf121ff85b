package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Huawei's open device identifier service.
 */
public interface OpenDeviceService extends IInterface {
    String getOaid() throws RemoteException;
}
