package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler that passes its messages to a callback: the engine's status messages and the cache's
 * own.
 */
public class CacheHandler extends Handler {

    public final MessageCallback callback;

    public CacheHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * Takes the messages of a CacheHandler. The engine names the method handleMsg, the cache
     * handleMessage.
     */
    public interface MessageCallback {
        default void handleMessage(Message msg) {
            handleMsg(msg);
        }

        default void handleMsg(Message msg) {
        }
    }
}
