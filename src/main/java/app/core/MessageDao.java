package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages shown on this device, newest last.
 */
public class MessageDao {
    public static MessageDao instance;
    public final List<BlockInfo> messages = new ArrayList<>();

    public static synchronized MessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDao();
        }
        return instance;
    }

    public synchronized void put(BlockInfo message) {
        messages.remove(message);
        messages.add(message);
    }

    /**
     * At most count messages made before the given time, oldest first.
     */
    public synchronized List<BlockInfo> before(long time, int count) {
        List<BlockInfo> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
            if (messages.get(i).getCreatedOn() < time) {
                result.add(0, messages.get(i));
            }
        }
        return result;
    }
}
