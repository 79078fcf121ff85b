/*
 * Process-wide wrapper around the app's private SharedPreferences file named after the package,
 * obtained through getInstance and guarded by locking on the preferences object.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceCache {

    /**
     * Static and reassigned by each constructor call, so every instance reads the same file.
     */
    public static SharedPreferences prefs;

    public static PreferenceCache instance;

    public PreferenceCache(Context context) {
        prefs = context.getSharedPreferences( context.getPackageName(),
                Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceCache getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        return instance;
    }

    public String getString(String key) {
        synchronized (prefs) {
            // A missing key comes back as an empty string, not null.
            String result = prefs.getString(key, "");
            return result;
        }
    }
    /**
     * 立即提交
     * */
    public void putString2(String key, String value) {
        synchronized (prefs) {
            boolean commit = prefs.edit().putString(key, value).commit();
        }
    }
}
