package app.core;

import android.content.Context;

import java.util.UUID;

/**
 * Ids kept in the app's preferences; one that is missing is made as a random UUID when asked.
 */
public class IdStore {
    public static final IdStore INSTANCE = new IdStore();
    public static final String PREFS = "device_ids";

    public static IdStore getInstance() {
        return INSTANCE;
    }

    public synchronized String read(Context context, String key, boolean create) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(key, "");
        if (id.isEmpty() && create) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
