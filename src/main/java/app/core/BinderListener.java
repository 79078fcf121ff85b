package app.core;

import android.os.IInterface;

/**
 * Extending IInterface means implementations must also supply asBinder().
 */
public interface BinderListener extends IInterface {
    void onBind(IInterface binder);

    void onUnbind();
}
