/*
 * Binder interface that returns a device id, a token for an app id, and a signature for a key.
 * Every call may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdentityService extends IInterface {
    String fetchDeviceId() throws RemoteException;

    String fetchToken(String appId) throws RemoteException;

    String fetchSignature(String key) throws RemoteException;
}
