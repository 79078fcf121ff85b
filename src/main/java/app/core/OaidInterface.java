/*
 * Binder interface with one remote call that returns an OAID string.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {

    String getOaid() throws RemoteException;

}
