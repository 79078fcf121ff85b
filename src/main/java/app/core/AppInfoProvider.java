package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the crash reports tell of the app and the device, read from the app's context
 * ({@link AppContextHolder2}).
 */
public class AppInfoProvider {
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    /** Facts collected as JSON. */
    public interface Info {
        JSONObject collect();
    }

    public interface DeviceSource {
        String getDeviceId();
    }

    public interface DeviceStore {
        void saveDeviceId(String deviceId);
    }

    public static AppInfoProvider getInstance() {
        return INSTANCE;
    }

    public static Context context() {
        return AppContextHolder2.getInstance().getAppContext();
    }

    public String getProcessName() {
        return ProcessUtils.getProcessName(context());
    }

    public static Supplier<String> getAppId() {
        return () -> context().getPackageName();
    }

    public static Supplier<String> getAppVersion() {
        return () -> packageInfo() == null ? null : packageInfo().versionName;
    }

    public static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static Info getAppInfo() {
        return () -> {
            JSONObject json = new JSONObject();
            PackageInfo info = packageInfo();
            try {
                json.put("package", context().getPackageName());
                if (info != null) {
                    json.put("version_name", info.versionName);
                    json.put("version_code", info.versionCode);
                }
            } catch (JSONException e) {
                CrashLog.logError(e);
            }
            return json;
        };
    }

    public static Info getDeviceInfo() {
        return () -> {
            JSONObject json = new JSONObject();
            try {
                json.put("os_version", Build.VERSION.RELEASE);
                json.put("os_api", Build.VERSION.SDK_INT);
                json.put("device_model", Build.MODEL);
                json.put("device_brand", Build.BRAND);
            } catch (JSONException e) {
                CrashLog.logError(e);
            }
            return json;
        };
    }

    /** The device's Android id. */
    public static DeviceSource getDeviceSource() {
        return () -> Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Keeps the device id the reports are sent with. */
    public static DeviceStore getDeviceStore() {
        return deviceId -> context().getSharedPreferences("npth", Context.MODE_PRIVATE).edit().putString("device_id", deviceId).apply();
    }
}
