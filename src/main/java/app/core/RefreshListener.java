package app.core;

import android.os.Message;

/**
 * Handles the messages of a {@link CallbackHandler}.
 */
public interface RefreshListener {
    void handleMessage(Message msg);
}
