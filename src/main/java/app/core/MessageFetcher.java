package app.core;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MeiQiaService;

/**
 * Reads the chat messages kept on this device, and stops the chat service when the chat screen
 * closes.
 */
public class MessageFetcher {
    public static MessageFetcher instance;
    public final Context context;

    public MessageFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MessageFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new MessageFetcher(context);
        }
        return instance;
    }

    public void loadMessages(long before, int count, MessageListCallback callback) {
        callback.onMessagesLoaded(MessageDao.getInstance(context).before(before, count));
    }

    public void closeService() {
        context.stopService(new Intent(context, MeiQiaService.class));
    }
}
