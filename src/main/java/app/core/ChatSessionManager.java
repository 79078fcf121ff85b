/*
 * Lazily creates one shared manager that stores BlockInfo items under their id as a string and
 * tracks a current key. Selecting a key returns its item and drops the item stored under the
 * previous key.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ChatSessionManager {
    public static ChatSessionManager instance;
    public Agent session;
    public Map<String, BlockInfo> items = new HashMap<>();
    public String currentKey = "";

    /**
     * Only the first call's context reaches the constructor; contexts passed later are ignored.
     */
    public static ChatSessionManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new ChatSessionManager(ctx);
        }
        return instance;
    }
    public ChatSessionManager(Context ctx) {
    }

    public void addItem(BlockInfo item) {
        items.put("" + item.getId(), item);
    }

    public BlockInfo selectItem(String key) {
        return  switchItem(key);
    }
    public Agent getSession() {
        return session;
    }

    public void registerItem(BlockInfo item) {
        addItem(item);
    }

    // Switching to another key drops the previously current item
    public BlockInfo switchItem(String key) {
        BlockInfo ret = items.get(key);
        // Example: current "3", select "5": item "3" is removed; reselecting "5" keeps it.
        if (null != currentKey &&!currentKey.equals(key)) {
            items.remove(currentKey);
        }
        currentKey = key;
        return ret;
    }

    public void setSession(Agent session) {
        this.session = session;
    }
}
