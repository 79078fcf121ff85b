/*
 * Resolves settings for each download task by putting the task's own JSON in front of the shared
 * common params from DownloadComponents2, and reads boolean flags from separate "bugfix" objects
 * at task and global level. Instances are stored in settingsCache by task id, and lastSettings
 * keeps the most recent result as a single-entry shortcut that is checked before the cache. Global
 * state is read once when the class loads and again whenever loadGlobalConfig is called. While
 * taskSettingDisabled is set, newly built settings are EMPTY.
 */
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
     * Every read and write of this cache happens inside synchronized (settingsCache); lastSettings
     * is also read outside that lock.
     */
    public static final g<Integer, DownloadSettings> settingsCache = new g<>(16, 16);

    /**
     * Not final: getOrCreate and attachJson reassign it, so an instance carries the id it was last
     * bound to.
     */
    public int taskId;
    public final JSONObject settingsJson;
    public final JSONObject bugfixJson;
    public final Boolean bugfixDefault;

    public static boolean taskSettingDisabled;
    /**
     * Keys mapped to 1 here are ignored in task JSON, so the getters fall back to the global
     * config for them.
     */
    public static JSONObject disabledTaskKeys;

    /**
     * setGlobalFlag may create or change this object after loading.
     */
    public static JSONObject globalBugfix;
    public static Boolean globalBugfixDefault;

    public static DownloadSettings lastSettings;

    /**
     * Static fields initialize in text order, so EMPTY is built before loadGlobalConfig runs; at
     * that point disabledTaskKeys is still null. EMPTY has no settingsJson, so every getter on it
     * reads the global config.
     */
    public static final DownloadSettings EMPTY = new DownloadSettings(null);

    static {
        loadGlobalConfig();
    }

    /**
     * A task "bugfix" object is dropped when the "bugfix" key is disabled. Its "default" becomes
     * bugfixDefault only when present and not disabled; for example {"bugfix":{"default":1}} gives
     * true. When it is absent, null means the decision falls through to the global flags.
     */
    public DownloadSettings(JSONObject json) {
        settingsJson = json;
        Boolean fallback = null;
        JSONObject bugfix;
        if (json == null || isKeyDisabled("bugfix")) {
            bugfix = null;
        } else {
            bugfix = json.optJSONObject("bugfix");
            if (bugfix != null && bugfix.has("default") && !isKeyDisabled("default")) {
                fallback = bugfix.optInt("default", 0) == 1;
            }
        }
        bugfixJson = bugfix;
        bugfixDefault = fallback;
    }

    /**
     * Does not touch cached instances, so their bugfixJson and bugfixDefault stay as they were
     * computed at construction.
     */
    public static void loadGlobalConfig() {
        JSONObject commonParams = DownloadComponents2.getCommonParams();
        taskSettingDisabled = commonParams.optInt("disable_task_setting", 0) == 1;
        disabledTaskKeys = commonParams.optJSONObject("disabled_task_keys");
        JSONObject bugfix = commonParams.optJSONObject("bugfix");
        Boolean globalDefault = (bugfix != null && bugfix.has("default")) ? Boolean.valueOf(bugfix.optInt("default", 0) == 1) : null;
        globalBugfix = bugfix;
        globalBugfixDefault = globalDefault;
    }

    /**
     * optInt gives 0 for a missing or non-numeric entry, so only a value of exactly 1 disables a
     * key.
     */
    public static boolean isKeyDisabled(String key) {
        return disabledTaskKeys != null && disabledTaskKeys.optInt(key, 0) == 1;
    }

    @NonNull
    public static DownloadSettings getByTaskId(int taskId) {
        return getOrCreate(taskId, null);
    }

    @NonNull
    public static DownloadSettings getByInfo(DownloadInfo downloadInfo) {
        return downloadInfo == null ? EMPTY : getOrCreate(downloadInfo.getId(), downloadInfo);
    }

    /**
     * Checks lastSettings first, then the cache, and only then builds from the given info or loads
     * by id. The lock is released while building, so two threads may build at once, and the later
     * put wins.
     */
    public static DownloadSettings getOrCreate(int taskId, DownloadInfo downloadInfo) {
        DownloadSettings cached = lastSettings;
        if (cached != null && cached.taskId == taskId) {
            return cached;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        DownloadSettings settings;
        synchronized (cache) {
            settings = cache.get(taskId);
        }
        if (settings == null) {
            settings = downloadInfo == null ? loadByTaskId(taskId) : createFromInfo(downloadInfo);
            synchronized (cache) {
                cache.put(taskId, settings);
            }
        }
        // Built instances start with taskId 0, so the id is set here before the instance is handed
        // out.
        settings.taskId = taskId;
        synchronized (cache) {
            // Sets lastSettings only if this instance is still the one stored, so the shortcut
            // never points at an instance that another thread's put replaced.
            if (cache.get(taskId) == settings) {
                lastSettings = settings;
            }
        }
        return settings;
    }

    /**
     * Matches by reference (==), not by JSON content. If no cached instance wraps this exact
     * object, a new instance is built that lives only in lastSettings and is never put in the
     * cache.
     */
    @NonNull
    public static DownloadSettings getForJson(JSONObject json) {
        if (json == null || json == getGlobalConfig() || taskSettingDisabled) {
            return EMPTY;
        }
        DownloadSettings cached = lastSettings;
        if (cached != null && cached.settingsJson == json) {
            return cached;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            for (DownloadSettings settings : cache.values()) {
                if (settings.settingsJson == json) {
                    lastSettings = settings;
                    return settings;
                }
            }
        }

        DownloadSettings newSettings = new DownloadSettings(json);
        lastSettings = newSettings;
        return newSettings;
    }

    /**
     * Binds this exact JSON object to taskId. An existing instance that wraps it is reused and
     * re-tagged; otherwise a new one is built. Either way the instance is stored under taskId,
     * while any earlier cache entry for it stays in place.
     */
    public static void attachJson(int taskId, JSONObject json) {
        if (json == null || json == getGlobalConfig() || taskSettingDisabled) {
            return;
        }

        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            DownloadSettings settings = lastSettings;
            if (settings == null || settings.settingsJson != json) {
                settings = null;
                for (DownloadSettings candidate : cache.values()) {
                    if (candidate.settingsJson == json) {
                        settings = candidate;
                        candidate.taskId = taskId;
                        break;
                    }
                }
                if (settings == null) {
                    settings = new DownloadSettings(json);
                    settings.taskId = taskId;
                }
                lastSettings = settings;
            } else {
                settings.taskId = taskId;
            }
            cache.put(taskId, settings);
        }
    }

    /**
     * Writes 1 or 0, which getBoolean later compares with 1; it applies to any task whose own
     * bugfix object does not decide the key.
     */
    public static void setGlobalFlag(String name, boolean flag) {
        try {
            if (globalBugfix == null) {
                globalBugfix = new JSONObject();
            }
            globalBugfix.put(name, flag ? 1 : 0);
        } catch (JSONException ignored) {
        }
    }

    /**
     * An empty string, or JSON that fails to parse (printed and swallowed), yields EMPTY.
     */
    public static DownloadSettings createFromInfo(DownloadInfo info) {
        if (taskSettingDisabled) {
            return EMPTY;
        }
        try {
            String json = info.getDownloadSettingString();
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

    /**
     * Clears the shortcut when it belongs to this id, so getOrCreate cannot return a removed
     * instance.
     */
    public static void removeCached(int taskId) {
        g<Integer, DownloadSettings> cache = settingsCache;
        synchronized (cache) {
            DownloadSettings cached = lastSettings;
            if (cached != null && cached.taskId == taskId) {
                lastSettings = null;
            }
            cache.remove(Integer.valueOf(taskId));
        }
    }

    @NonNull
    public static DownloadSettings getEmpty() {
        return EMPTY;
    }

    /**
     * Looks up the stored DownloadInfo through DownloadProxy; a missing app context or unknown id
     * yields EMPTY.
     */
    public static DownloadSettings loadByTaskId(int taskId) {
        if (taskSettingDisabled) {
            return EMPTY;
        }
        Context appContext = DownloadComponents2.getAppContext();
        if (appContext != null) {
            DownloadInfo downloadInfo = DownloadProxy.getInstance(appContext).getDownloadInfo(taskId);
            if (downloadInfo != null) {
                return createFromInfo(downloadInfo);
            }
        }
        return EMPTY;
    }

    /**
     * Each getter uses the task value only when settingsJson has the key and the key is not
     * disabled, and otherwise asks the global config with the same default. For example, with task
     * {"retry":3} and global {"retry":5}, getInt("retry",0) is 3, or 5 if disabled_task_keys has
     * {"retry":1}.
     */
    public double getDouble(String key, double defaultVal) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optDouble(key, defaultVal) : settingsJson.optDouble(key, defaultVal);
    }

    public int getInt(String key, int defaultVal) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optInt(key, defaultVal) : settingsJson.optInt(key, defaultVal);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public long getLong(String key, long defaultVal) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optLong(key, defaultVal) : settingsJson.optLong(key, defaultVal);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultVal) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optString(key, defaultVal) : settingsJson.optString(key, defaultVal);
    }

    public JSONObject getJsonObject(String key) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optJSONObject(key) : settingsJson.optJSONObject(key);
    }

    public JSONArray getJsonArray(String key) {
        return (settingsJson == null || !settingsJson.has(key) || isKeyDisabled(key))
                ? getGlobalConfig().optJSONArray(key) : settingsJson.optJSONArray(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Checks in order: the task bugfix entry, the task bugfix default, the global entry, the
     * global default, then defaultVal. With task bugfix {"default":0} and global {"x":1},
     * getBoolean("x") is false, because the task default wins. Disabling a key skips only the task
     * level, and any value other than 1, such as 2, reads as false.
     */
    public boolean getBoolean(String key, boolean defaultVal) {
        if (bugfixJson != null && !isKeyDisabled(key)) {
            if (bugfixJson.has(key)) {
                return bugfixJson.optInt(key, defaultVal ? 1 : 0) == 1;
            }
            if (bugfixDefault != null) {
                return bugfixDefault.booleanValue();
            }
        }
        if (globalBugfix != null) {
            if (globalBugfix.has(key)) {
                return globalBugfix.optInt(key, defaultVal ? 1 : 0) == 1;
            }
            if (globalBugfixDefault != null) {
                return globalBugfixDefault.booleanValue();
            }
        }
        return defaultVal;
    }
}
