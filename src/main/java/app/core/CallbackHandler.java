package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler passing its messages to a listener it does not keep alive.
 */
public class CallbackHandler extends Handler {
    /** Rewrites the url of a request before it is sent. */
    public interface UrlProcessor {
        String processUrl(String url);
    }

    public final WeakReference<RefreshListener> listener;

    public CallbackHandler(Looper looper, RefreshListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        RefreshListener l = listener.get();
        if (l != null) {
            l.handleMessage(msg);
        }
    }
}
