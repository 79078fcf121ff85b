package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last OAID lookup, kept in the app's preferences.
 */
public class OaidStore {
    public final SharedPreferences prefs;

    public OaidStore(Context context) {
        prefs = context.getSharedPreferences("oaid_store", Context.MODE_PRIVATE);
    }

    public OaidModel load() {
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            return null;
        }
        Boolean limit = prefs.contains("limit") ? prefs.getBoolean("limit", false) : null;
        Long extraId = prefs.contains("extra_id") ? prefs.getLong("extra_id", 0) : null;
        return new OaidModel(oaid, prefs.getString("device_id", null), limit, prefs.getLong("took", 0),
                prefs.getLong("time", 0), prefs.getInt("count", 0), extraId);
    }

    public void save(OaidModel model) {
        SharedPreferences.Editor editor = prefs.edit()
                .putString("oaid", model.oaid)
                .putString("device_id", model.deviceId)
                .putLong("took", model.took)
                .putLong("time", model.time)
                .putInt("count", model.count)
                .remove("limit")
                .remove("extra_id");
        if (model.limitTracking != null) {
            editor.putBoolean("limit", model.limitTracking);
        }
        if (model.extraId != null) {
            editor.putLong("extra_id", model.extraId);
        }
        editor.apply();
    }
}
