package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The MSA id service of the phone makers' alliance.
 */
public interface MsaIdInterface extends IInterface {
    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    void shutdown() throws RemoteException;
}
