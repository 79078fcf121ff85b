/*
 * Binder interface that reports whether an identifier is supported and returns it.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {

    boolean isSupported() throws RemoteException;

    String getIdentifier() throws RemoteException;
}
