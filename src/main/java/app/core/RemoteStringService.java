package app.core;

import android.os.IInterface;

/**
 * The risk SDK's binder interface of ServiceStub.
 */
public interface RemoteStringService extends IInterface {
}
