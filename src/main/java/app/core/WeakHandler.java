/*
 * Delivers messages on the given looper to a callback held only through a weak reference, so a
 * pending message does not keep the callback alive. Once the callback has been collected, messages
 * are dropped.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler保留对回调的弱引用
 */
public class WeakHandler extends Handler {
    public WeakReference<WeakHandler.MessageCallback> callbackRef;

    public WeakHandler(Looper looper, WeakHandler.MessageCallback callback) {
        super(looper);
        // Callers must keep their own strong reference to the callback, or it can be collected and
        // later messages are silently ignored.
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // This can be null once the callback has been garbage collected, since this class holds it
        // only weakly.
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.dispatch(msg);
        }
    }

    public interface MessageCallback {
        void dispatch(Message msg);
    }
}
