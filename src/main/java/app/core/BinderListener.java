package app.core;

import android.os.IInterface;

/**
 * Told how binding a vendor id service went; each listener answers the members its binder helper
 * calls. Extending IInterface means implementations must also supply asBinder().
 */
public interface BinderListener extends IInterface {
    default void onBind(IInterface binder) {
    }

    default void onUnbind() {
    }

    default void onServiceBound(IInterface service) {
    }

    default void onBindFailed() {
    }

    default void onServiceConnected(IInterface service) {
    }

    default void onConnectFailed() {
    }
}
