package app.core;

import android.os.IInterface;

/**
 * The risk SDK's binder interface of AidlStub.
 */
public interface AidlInterface extends IInterface {
}
