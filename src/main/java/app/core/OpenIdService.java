package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The heytap open-id service: ids of a kind for an app, known by package and signature hash.
 */
public interface OpenIdService extends IInterface {
    String queryId(String packageName, String signatureHash, String type) throws RemoteException;
}
