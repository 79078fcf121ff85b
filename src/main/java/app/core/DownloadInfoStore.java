package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app download records in the app's preferences, one JSON entry per record id.
 */
public class DownloadInfoStore {

    public static final DownloadInfoStore instance = new DownloadInfoStore();

    public static DownloadInfoStore getInstance() {
        return instance;
    }

    public SharedPreferences preferences() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences("app_download_records", Context.MODE_PRIVATE);
    }

    public Map<Long, DownloadTaskInfo> loadAll() {
        Map<Long, DownloadTaskInfo> result = new HashMap<>();
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            return result;
        }
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            try {
                DownloadTaskInfo info = DownloadTaskInfo.fromJson(new JSONObject(String.valueOf(entry.getValue())));
                result.put(info.getId(), info);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public void save(DownloadTaskInfo info) {
        SharedPreferences preferences = preferences();
        if (preferences != null && info != null) {
            preferences.edit().putString(String.valueOf(info.getId()), info.toJson().toString()).apply();
        }
    }

    public void remove(List<String> ids) {
        SharedPreferences preferences = preferences();
        if (preferences == null || ids == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (String id : ids) {
            editor.remove(id);
        }
        editor.apply();
    }
}
