package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.i.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务配置
 */
public class DownloadSettings {

    /**
     * Keyed by task id. Every access synchronizes on this instance.
     */
    public static final g<Integer, DownloadSettings> settingsCache = new g<>(16, 16);

    public int taskId;
    public final JSONObject settingsJson;
    public final JSONObject bugfixJson;
    public final Boolean bugfixDefault;

    /**
     * When true, every per-task lookup yields EMPTY.
     */
    public static boolean taskSettingDisabled;
    public static JSONObject disabledTaskKeys;

    public static JSONObject globalBugfix;
    public static Boolean globalBugfixDefault;

    public static DownloadSettings lastSettings;

    /**
     * With a null json the constructor short-circuits before isKeyDisabled, so it does not depend
     * on loadGlobalConfig having run yet.
     */
    public static final DownloadSettings EMPTY = new DownloadSettings(null);

    static {
        loadGlobalConfig();
    }

    public DownloadSettings(JSONObject json) {
        settingsJson = json;
        Boolean fallback = null;
        JSONObject bugfix;
        // If "bugfix" is a disabled key, the task's bugfix block is ignored and getBoolean uses
        // only the global block.
        if (json == null || isKeyDisabled("bugfix")) {
            bugfix = null;
        } else {
            bugfix = json.optJSONObject("bugfix");
            if (bugfix != null && bugfix.has("default") && !isKeyDisabled("default")) {
                // Only the value 1 means true. Any other number or a non-number means false.
                fallback = bugfix.optInt("default", 0) == 1;
            }
        }
        bugfixJson = bugfix;
        bugfixDefault = fallback;
    }

    public static void loadGlobalConfig() {
        JSONObject commonParams = DownloadComponents2.getCommonParams();
        taskSettingDisabled = commonParams.optInt("disable_task_setting", 0) == 1;
        disabledTaskKeys = commonParams.optJSONObject("disabled_task_keys");
        JSONObject bugfix = commonParams.optJSONObject("bugfix");
        Boolean globalDefault = (bugfix != null && bugfix.has("default")) ? Boolean.valueOf(bugfix.optInt("default", 0) == 1) : null;
        globalBugfix = bugfix;
        globalBugfixDefault = globalDefault;
    }

    public static boolean isKeyDisabled(String str) {
        return disabledTaskKeys != null && disabledTaskKeys.optInt(str, 0) == 1;
    }

    @NonNull
    public static DownloadSettings getByTaskId(int i) {
        return getOrCreate(i, null);
    }

    @NonNull
    public static DownloadSettings getByInfo(DownloadInfo downloadInfo) {
        return downloadInfo == null ? EMPTY : getOrCreate(downloadInfo.getId(), downloadInfo);
    }

    public static DownloadSettings getOrCreate(int i, DownloadInfo downloadInfo) {
        DownloadSettings cached = lastSettings;
        // One-entry fast path that skips the lock when the same task is asked for again.
        if (cached != null && cached.taskId == i) {
            return cached;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        DownloadSettings settings;
        synchronized (cache) {
            settings = cache.get(i);
        }
        if (settings == null) {
            settings = downloadInfo == null ? loadByTaskId(i) : createFromInfo(downloadInfo);
            synchronized (cache) {
                cache.put(i, settings);
            }
        }
        // The same instance, EMPTY included, can be stored under several ids. taskId is reset so
        // the fast path matches the id just requested.
        settings.taskId = i;
        synchronized (cache) {
            if (cache.get(i) == settings) {
                lastSettings = settings;
            }
        }
        return settings;
    }

    @NonNull
    public static DownloadSettings getForJson(JSONObject obj) {
        // Compared by identity. A task whose settings object is the global params object gets
        // EMPTY, whose lookups read the global config anyway.
        if (obj == null || obj == getGlobalConfig() || taskSettingDisabled) {
            return EMPTY;
        }
        DownloadSettings cached = lastSettings;
        if (cached != null && cached.settingsJson == obj) {
            return cached;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            // Matches by reference, not by content, and scans every cached entry while holding the
            // lock.
            for (DownloadSettings settings : cache.values()) {
                if (settings.settingsJson == obj) {
                    lastSettings = settings;
                    return settings;
                }
            }
        }

        // Not put into the cache. Only lastSettings holds it, so the next miss builds a new one.
        DownloadSettings newSettings = new DownloadSettings(obj);
        lastSettings = newSettings;
        return newSettings;
    }

    public static void attachJson(int i, JSONObject obj) {
        if (obj == null || obj == getGlobalConfig() || taskSettingDisabled) {
            return;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            DownloadSettings settings = lastSettings;
            // Reuses lastSettings or a cached entry wrapping the same object and re-keys it to
            // this id, so one object may end up under several ids.
            if (settings == null || settings.settingsJson != obj) {
                settings = null;
                for (DownloadSettings candidate : cache.values()) {
                    if (candidate.settingsJson == obj) {
                        settings = candidate;
                        candidate.taskId = i;
                        break;
                    }
                }
                if (settings == null) {
                    settings = new DownloadSettings(obj);
                    settings.taskId = i;
                }
                lastSettings = settings;
            } else {
                settings.taskId = i;
            }
            cache.put(i, settings);
        }
    }

    public static void setGlobalFlag(String name, boolean flag) {
        try {
            if (globalBugfix == null) {
                globalBugfix = new JSONObject();
            }
            // If put throws, the exception is swallowed and the flag is not set.
            globalBugfix.put(name, flag ? 1 : 0);
        } catch (JSONException ignored) {
        }
    }

    public static DownloadSettings createFromInfo(DownloadInfo info) {
        if (taskSettingDisabled) {
            return EMPTY;
        }
        try {
            String json = info.getDownloadSettingString();
            // A null, empty or unparsable string gives EMPTY. Parse errors are only logged.
            if (!TextUtils.isEmpty(json)) {
                return new DownloadSettings(new JSONObject(json));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return EMPTY;
    }

    @NonNull
    public static JSONObject getGlobalConfig() {
        return DownloadComponents2.getCommonParams();
    }

    public static void removeCached(int i) {
        // Cleared only when it belongs to this id, so the fast path cannot return a removed entry.
        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            DownloadSettings cached = lastSettings;
            if (cached != null && cached.taskId == i) {
                lastSettings = null;
            }
            cache.remove(Integer.valueOf(i));
        }
    }

    @NonNull
    public static DownloadSettings getEmpty() {
        return EMPTY;
    }

    public static DownloadSettings loadByTaskId(int i) {
        if (taskSettingDisabled) {
            return EMPTY;
        }
        Context appContext = DownloadComponents2.getAppContext();
        if (appContext != null) {
            DownloadInfo downloadInfo = DownloadProxy.getInstance(appContext).getDownloadInfo(i);
            if (downloadInfo != null) {
                return createFromInfo(downloadInfo);
            }
        }
        return EMPTY;
    }

    public double getDouble(String str, double defaultVal) {
        // The task value is used only if the key is present and not disabled. Otherwise the global
        // config is read, then defaultVal.
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optDouble(str, defaultVal) : settingsJson.optDouble(str, defaultVal);
    }

    public int getInt(String str, int defaultVal) {
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optInt(str, defaultVal) : settingsJson.optInt(str, defaultVal);
    }

    public int getInt(String str) {
        return getInt(str, 0);
    }

    public long getLong(String str, long defaultVal) {
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optLong(str, defaultVal) : settingsJson.optLong(str, defaultVal);
    }

    public String getString(String str) {
        return getString(str, "");
    }

    public String getString(String str, String defaultVal) {
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optString(str, defaultVal) : settingsJson.optString(str, defaultVal);
    }

    public JSONObject getJsonObject(String str) {
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optJSONObject(str) : settingsJson.optJSONObject(str);
    }

    public JSONArray getJsonArray(String str) {
        return (settingsJson == null || !settingsJson.has(str) || isKeyDisabled(str))
                ? getGlobalConfig().optJSONArray(str) : settingsJson.optJSONArray(str);
    }

    public boolean getBoolean(String str) {
        return getBoolean(str, false);
    }

    /**
     * Resolution order is the task's explicit key, then the task's "default", then the global
     * explicit key, then the global "default", then defaultVal. For example, task bugfix
     * {"default":1} and global {"x":0} give getBoolean("x") == true, because the task default wins
     * over the global key.
     */
    public boolean getBoolean(String str, boolean defaultVal) {
        if (bugfixJson != null && !isKeyDisabled(str)) {
            if (bugfixJson.has(str)) {
                return bugfixJson.optInt(str, defaultVal ? 1 : 0) == 1;
            }
            if (bugfixDefault != null) {
                return bugfixDefault.booleanValue();
            }
        }
        if (globalBugfix != null) {
            if (globalBugfix.has(str)) {
                return globalBugfix.optInt(str, defaultVal ? 1 : 0) == 1;
            }
            if (globalBugfixDefault != null) {
                return globalBugfixDefault.booleanValue();
            }
        }
        return defaultVal;
    }
}
