package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device-id settings of the app: the OAID found, the ids kept, and the callback told the
 * result of InitTask (code 0 with the OAID, below 0 with what went wrong).
 */
public class Settings2 {
    public static String oaid = "";
    public Context context;
    public Callback callback;
    public String packageName;

    public interface Callback {
        void onResult(int code, String message);
    }

    public static Settings2 getInstance(Context context) {
        Settings2 settings = Singletons.getSharedInstance();
        if (settings.context == null) {
            settings.context = context.getApplicationContext();
        }
        return settings;
    }

    public static Context getContext(Settings2 settings) {
        return settings.context;
    }

    public static Callback getCallback(Settings2 settings) {
        return settings.callback;
    }

    public static void setPackageName(Settings2 settings, String packageName) {
        settings.packageName = packageName;
    }

    public static OaidCallback getRegistration(Settings2 settings) {
        return new OaidCallback(settings, settings.context);
    }

    /**
     * Waits up to two seconds for the OAID lookup, then tells the callback what was found.
     */
    public static void load(Settings2 settings, Callback callback) {
        OaHelper.getInstance().awaitIdResult();
        if (callback != null) {
            callback.onResult(0, oaid);
        }
    }

    public static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String readValue(String key) {
        return prefs(context, IdStore.PREFS).getString(key, "");
    }

    public static void writeValue(Context context, String value) {
        prefs(context, IdStore.PREFS).edit().putString("", value).apply();
    }

    /**
     * The values kept for the given id, by name.
     */
    public Map<String, String> readEntries(String id) {
        Map<String, String> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context, IdStore.PREFS + "_" + id).getAll().entrySet()) {
            entries.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return entries;
    }
}
