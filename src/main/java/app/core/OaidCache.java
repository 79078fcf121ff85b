package app.core;

import android.content.Context;

/**
 * The last valid OAID, kept in the app's preferences.
 */
public class OaidCache {
    public static final String KEY = "oaid";
    public final Context context;

    public OaidCache(Context context) {
        this.context = context;
    }

    public void save(String oaid) {
        context.getSharedPreferences(IdStore.PREFS, Context.MODE_PRIVATE).edit().putString(KEY, oaid).apply();
    }
}
