/*
 * Holds logging settings in three private SharedPreferences files and forwards other values from a
 * ReportConfig source. Server config enters through setConfig, which checks each field and writes
 * the result to appLogPrefs in one apply. The matching getters read those values back with fixed
 * defaults. A/B config is stored as a JSON string in headerPrefs and parsed lazily into
 * cachedAbConfig; setAbConfig clears that cache so the next read parses again. Many getters pass
 * straight through to a differently named ReportConfig method rather than reading stored data.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogConfig {
    /**
     * Null means not yet parsed; volatile so getAbConfig's unlocked first read sees an object
     * published by another thread.
     */
    public volatile JSONObject cachedAbConfig;
    /**
     * Last JSON given to setConfig, kept only in memory; null until setConfig runs.
     */
    public volatile JSONObject cachedConfig;
    public final Context context;
    public final ReportConfig configSource;
    /**
     * Written by setConfig and setUserAgent; headerPrefs holds user id, A/B data and custom header
     * info; sessionPrefs holds session order and last day.
     */
    public final SharedPreferences appLogPrefs;
    public final SharedPreferences headerPrefs;
    public final SharedPreferences sessionPrefs;

    public AppLogConfig(Context context, ReportConfig reportConfig) {
        this.context = context;
        this.configSource = reportConfig;
        this.appLogPrefs = context.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
        this.headerPrefs = context.getSharedPreferences("embed_header_custom", Context.MODE_PRIVATE);
        this.sessionPrefs = context.getSharedPreferences("embed_last_sp_session", Context.MODE_PRIVATE);
    }

    /**
     * Pass-through getters like this one return a ReportConfig method of another name, here
     * getAppVersion(), so the value always comes from the source, never from preferences.
     */
    public String getSessionId() {
        return this.configSource.getAppVersion();
    }

    public String getAppKey() {
        return this.configSource.getLanguage();
    }

    public CharSequence getAppLabel() {
        return this.configSource.getEnvironment();
    }

    public String getAppChannel() {
        return this.configSource.getOsVersion();
    }

    /**
     * A log level of 0 is treated as unset: the first call stores, via withLogLevel, whether the
     * process name lacks a colon. The result is true only when getLogLevel() then reads 1.
     */
    public boolean isMainProcess() {
        if (this.configSource.getLogLevel() == 0) {
            this.configSource.withLogLevel(!ProcessUtils.getProcessName(this.context).contains(":"));
        }
        return this.configSource.getLogLevel() == 1;
    }

    @Nullable
    public String getSessionKey() {
        return null;
    }

    public String getUserUniqueId() {
        return this.headerPrefs.getString("user_unique_id", null);
    }

    public void setUserUniqueId(String userUniqueId) {
        this.headerPrefs.edit().putString("user_unique_id", userUniqueId).apply();
    }

    public String getAppVersion() {
        return this.configSource.getSessionId();
    }

    public String getInstallId() {
        // A null build number becomes "", so callers never receive null here.
        return this.configSource.getBuildNumberValue() == null ? "" : this.configSource.getBuildNumberValue();
    }

    @Nullable
    public String getUserAgent() {
        return this.appLogPrefs.getString("user_agent", null);
    }

    public void setUserAgent(String userAgent) {
        this.appLogPrefs.edit().putString("user_agent", userAgent).apply();
    }

    public String getAbVersion() {
        // A non-empty build number from the source wins over the stored ab_version, so
        // setAbVersion has no visible effect while it is set; with neither present the result is
        // null.
        if (!TextUtils.isEmpty(this.configSource.getBuildNumberValue())) {
            return this.configSource.getBuildNumberValue();
        }
        return this.headerPrefs.getString("ab_version", null);
    }

    public void setAbVersion(String abVersion) {
        this.headerPrefs.edit().putString("ab_version", abVersion).apply();
    }

    /**
     * Empty hook: version changes are ignored.
     */
    public void onAbVersionsChanged(HashSet<String> previousVersions, HashSet<String> currentVersions) {
    }

    public String getAbSdkVersion() {
        // Defaults to "" where most other header getters default to null.
        return this.headerPrefs.getString("ab_sdk_version", "");
    }

    public void setAbSdkVersion(String abSdkVersion) {
        this.headerPrefs.edit().putString("ab_sdk_version", abSdkVersion).apply();
    }

    /**
     * Reads the cache without locking; on a miss, the stored ab_configure string is parsed under
     * the lock only when bav_ab_config is enabled. Disabled, missing (parsing "" throws) or
     * malformed data all yield an empty object, which is cached, so parsing is not repeated until
     * setAbConfig clears it.
     */
    public JSONObject getAbConfig() {
        JSONObject config = this.cachedAbConfig;
        if (config == null) {
            synchronized (this) {
                try {
                    if (isAbConfigEnabled()) {
                        config = new JSONObject(this.headerPrefs.getString("ab_configure", ""));
                    }
                } catch (JSONException unused) {
                }
                if (config == null) {
                    config = new JSONObject();
                }
                this.cachedAbConfig = config;
            }
        }
        return config;
    }

    public JSONObject getAbConfigValue(String key) {
        // Null when the key is absent or its value is not a JSON object.
        return getAbConfig().optJSONObject(key);
    }

    /**
     * json must be non-null because toString() is called on it; unlike setConfig, this logs on
     * every call, not only in debug.
     */
    public void setAbConfig(JSONObject json) {
        ErrorLogger.log("setAbConfig, ".concat(String.valueOf(json.toString())), null);
        this.headerPrefs.edit().putString("ab_configure", json.toString()).apply();
        this.cachedAbConfig = null;
    }

    public long getDefaultTimeout() {
        // Fixed at 10000, independent of any stored config.
        return 10000L;
    }

    public void setHeaderCustomInfo(JSONObject json) {
        // A null argument stores "" rather than removing the key, so getHeaderCustomInfo then
        // returns "" instead of null.
        this.headerPrefs.edit().putString("header_custom_info", json != null ? json.toString() : "").apply();
    }

    public String getHeaderCustomInfo() {
        return this.headerPrefs.getString("header_custom_info", null);
    }

    public String getDeviceId() {
        return this.configSource.getPackageName();
    }

    public int getMonitorRate() {
        // 0 until setConfig stores a rate between 1 and 100.
        return this.appLogPrefs.getInt("bav_monitor_rate", 0);
    }

    public boolean isEventEnabled() {
        return this.configSource.isDebug();
    }

    public boolean isLogCollectEnabled() {
        return this.appLogPrefs.getBoolean("bav_log_collect", false);
    }

    public boolean isAbConfigEnabled() {
        return this.appLogPrefs.getBoolean("bav_ab_config", false);
    }

    public int getSessionOrder() {
        return this.sessionPrefs.getInt("session_order", 0);
    }

    /**
     * Always true; the events are not inspected.
     */
    public boolean canFlush(ArrayList<BaseEvent> events) {
        return true;
    }

    public String getSessionLastDay() {
        return this.sessionPrefs.getString("session_last_day", "");
    }

    /**
     * Both fields go in one edit so the day and order are written together.
     */
    public void saveSessionInfo(String lastDay, int order) {
        this.sessionPrefs.edit().putString("session_last_day", lastDay).putInt("session_order", order).apply();
    }

    /**
     * Empty: the interval is neither stored nor used here.
     */
    public void setFlushInterval(long interval) {
    }

    /**
     * json must be non-null. An absent or out-of-range field removes its stored key so the getter
     * falls back to its default; for example, session_interval 60 stores 60000, while 0 or 700000
     * removes it and getSessionInterval returns 30000.
     */
    public void setConfig(JSONObject json) {
        if (ErrorLogger.debug) {
            ErrorLogger.log("setConfig, ".concat(String.valueOf(json.toString())), null);
        }
        this.cachedConfig = json;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.appLogPrefs.edit();
        // intervals arrive in seconds, capped at one week, and are stored in milliseconds
        long sessionInterval = json.optInt("session_interval", 0);
        if (sessionInterval > 0 && sessionInterval <= 604800) {
            editor.putLong("session_interval", sessionInterval * 1000L);
        } else {
            editor.remove("session_interval");
        }
        long batchEventInterval = json.optInt("batch_event_interval", 0);
        if (batchEventInterval > 0 && batchEventInterval <= 604800) {
            editor.putLong("batch_event_interval", batchEventInterval * 1000L);
        } else {
            editor.remove("batch_event_interval");
        }
        int sendLaunchTimely = json.optInt("send_launch_timely", 0);
        // Stored as the raw int, with no conversion to milliseconds.
        if (sendLaunchTimely > 0 && sendLaunchTimely <= 604800) {
            editor.putInt("send_launch_timely", sendLaunchTimely);
        } else {
            editor.remove("send_launch_timely");
        }
        long abFetchInterval = json.optInt("abtest_fetch_interval", 0);
        // The lower bound is exclusive: 20 removes the key, while 21 stores 21000.
        if (abFetchInterval > 20 && abFetchInterval <= 604800) {
            editor.putLong("abtest_fetch_interval", abFetchInterval * 1000L);
        } else {
            editor.remove("abtest_fetch_interval");
        }
        // Defaults to true, so an absent field enables collection and only an explicit false
        // removes it. ErrorLogger.logCollect changes at once, before apply runs.
        boolean logCollect = json.optBoolean("bav_log_collect", true);
        if (logCollect) {
            editor.putBoolean("bav_log_collect", true);
        } else {
            editor.remove("bav_log_collect");
        }
        ErrorLogger.logCollect = logCollect;
        if (json.optBoolean("bav_ab_config", false)) {
            editor.putBoolean("bav_ab_config", true);
        } else {
            editor.remove("bav_ab_config");
        }
        int monitorRate = json.optInt("bav_monitor_rate", 0);
        // Out of range, such as 0 or 150, removes the rate and turns monitoring off through
        // TimeUtils.
        if (monitorRate > 0 && monitorRate <= 100) {
            editor.putInt("bav_monitor_rate", monitorRate);
            TimeUtils.setMonitorEnabled(true);
        } else {
            editor.remove("bav_monitor_rate");
            TimeUtils.setMonitorEnabled(false);
        }
        // The timestamp is taken when setConfig starts, before any writes; apply() writes to disk
        // asynchronously.
        editor.putLong("app_log_last_config_time", now);
        editor.apply();
    }

    public long getBatchEventInterval() {
        // 30000 when setConfig removed the value or never ran.
        return this.appLogPrefs.getLong("batch_event_interval", 30000L);
    }

    public long getSessionInterval() {
        return this.appLogPrefs.getLong("session_interval", 30000L);
    }

    public JSONObject getCachedConfig() {
        return this.cachedConfig;
    }

    public long getAbFetchInterval() {
        // 0 when no interval above 20 seconds was stored.
        return this.appLogPrefs.getLong("abtest_fetch_interval", 0L);
    }

    public long getLastConfigTime() {
        return this.appLogPrefs.getLong("app_log_last_config_time", 0L);
    }

    public SharedPreferences getAppLogPrefs() {
        // Writes made through this object skip setConfig's range checks.
        return this.appLogPrefs;
    }

    public String getAndroidId() {
        return this.configSource.getChannelName();
    }

    public String getMacAddress() {
        return this.configSource.getRegion();
    }

    public String getSimOperator() {
        return this.configSource.getAppVersionName();
    }

    public ReportConfig getConfigSource() {
        return this.configSource;
    }

    public boolean isDebugMode() {
        return this.configSource.isEnabled();
    }

    public String getOsVersion() {
        return this.configSource.getTimezone();
    }

    public String getDeviceModel() {
        return this.configSource.getCountryCode();
    }

    public String getCarrier() {
        return this.configSource.getCarrier();
    }

    public String getSdkInfo() {
        return this.configSource.getAppId();
    }

    public int getAppId() {
        // Int pass-throughs like this one forward a ReportConfig value of another name unchanged.
        return this.configSource.getRetryLimit();
    }

    public String getRegion() {
        return this.configSource.getDeviceModel();
    }

    public String getLanguage() {
        return this.configSource.getChannel();
    }

    public int getVersionCode() {
        return this.configSource.getMaxCacheSize();
    }

    public int getUpdateVersionCode() {
        return this.configSource.getTimeoutMs();
    }
}
