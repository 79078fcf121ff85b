package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON sections of an ad request. fillPhoneInfo and getGeoJson read currentActivity, so
 * it must be set before they run, as the build methods do.
 */
public class DeviceInfo2 {
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;

    public static String getModel() {
        try {
            return Build.MODEL.replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "unkonwn";
        }
    }

    /**
     * Pads two-part releases to three parts: "8.1" becomes "8.1.0", while "9" and "10.0.1" are
     * returned unchanged.
     */
    public static String getOsVersion() {
        String str = Build.VERSION.RELEASE;
        String[] split = str.split("\\.");
        if (split.length == 2) {
            return str + ".0";
        }
        return str;
    }

    public static String getTimeZoneName() {
        try {
            return TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Exception e) {
            return "";
        }
    }

    // Maps the active network to the request's connection type code.
    public static String getNetworkType(Activity activity) {
        // Default code for no active or connected network, and for types other than Wi-Fi and
        // mobile.
        String str = "6";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return str;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Mobile subtypes
            // are grouped into shared codes.
            if (activeNetworkInfo.getType() == 1) {
                return "1";
            }
            if (activeNetworkInfo.getType() == 0) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        str = "2";
                        return str;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        str = "3";
                        return str;
                    case 13:
                        str = "4";
                        return str;
                    // Unlisted subtypes are matched by name. Any other name is sent as it is, not
                    // as a numeric code.
                    default:
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            str = "3";
                            return str;
                        }
                        return subtypeName;
                }
            } else {
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static Long getStartTime() {
        try {
            return SystemClock.elapsedRealtime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns the text inside surrounding double quotes, so "\"home\"" gives "home". Unquoted or
     * empty input gives "".
     */
    public static String stripQuotes(String str) {
        if (TextUtils.isEmpty(str) || !str.startsWith("\"") || !str.endsWith("\"")) {
            return "";
        }
        return str.substring(1, str.length() - 1);
    }

    /**
     * Removes every colon, so "aa:bb:cc" gives "aabbcc". Null or empty input gives "".
     */
    public static String stripColons(String str) {
        return TextUtils.isEmpty(str) ? "" : str.contains(":") ? str.replace(":", "") : str;
    }

    @SuppressLint("HardwareIds")
    public static JSONObject getDeviceJson(Activity activity) {
        JSONObject jSONObject = new JSONObject();
        try {
            String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            // Any phone type other than 0 (PHONE_TYPE_NONE) is sent as 4; otherwise 5 is sent.
            jSONObject.put("type", String.valueOf(((TelephonyManager) activity.getSystemService("phone")).getPhoneType() != 0 ? 4 : 5));
            jSONObject.put("anid", string);
            jSONObject.put("aaid", AdConfig.getInstance().aaid);
            // Reads currentActivity, which buildRequestJson assigns before calling here.
            fillPhoneInfo(jSONObject);
            jSONObject.put("ip", "");
            jSONObject.put("language", Locale.getDefault().getLanguage());
            jSONObject.put("maker", Build.MANUFACTURER);
            jSONObject.put("brand", Build.BRAND);
            jSONObject.put("model", getModel());
            jSONObject.put("devicename", Build.DEVICE);
            jSONObject.put("os", "1");
            jSONObject.put("osversion", getOsVersion());
            jSONObject.put("apilevel", Build.VERSION.SDK_INT);
            jSONObject.put("conntype", getNetworkType(activity));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            jSONObject.put("screenwidth", displayMetrics.widthPixels);
            jSONObject.put("screenheight", displayMetrics.heightPixels);
            jSONObject.put("density", (double) displayMetrics.density);
            // Portrait (1) and landscape (2) pass through. Any other value is sent as 0.
            int i = activity.getResources().getConfiguration().orientation;
            if (i == 2) {
                jSONObject.put("orientation", 2);
            } else if (i == 1) {
                jSONObject.put("orientation", 1);
            } else {
                jSONObject.put("orientation", 0);
            }
            // Sent as 1 when an su binary exists at either path.
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                jSONObject.put("jailbreak", 1);
            } else {
                jSONObject.put("jailbreak", 0);
            }
            // Both values are in seconds: starttime counts from boot, time from the Unix epoch.
            // Both feed the token.
            jSONObject.put("starttime", getStartTime());
            jSONObject.put("time", System.currentTimeMillis() / 1000);
            jSONObject.put("ua", SdkUtils.getUserAgent(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Dereferences currentActivity directly, so it must be set before this is called.
     */
    public static JSONObject getGeoJson() {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        currentActivity.getResources().getConfiguration().locale.getCountry();
        try {
            jSONObject.put("tgid", AppConfig2.getInstance().tgId);
            jSONObject2.put("lat", "");
            jSONObject2.put("long", "");
            jSONObject2.put("countrycode", "");
            jSONObject2.put("city", "");
            jSONObject2.put("timezone", getTimeZoneName());
            jSONObject.put("geography", jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * A missing package only stops filling. The object may then lack appid and other keys, which
     * makes the token step throw.
     */
    public static JSONObject getAppJson(Activity activity) {
        JSONObject jSONObject = new JSONObject();
        try {
            String packageName = activity.getPackageName();
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            jSONObject.put("appid", AppConfig2.getInstance().appId);
            jSONObject.put("channelid", "10009");
            jSONObject.put("bundle", packageName);
            jSONObject.put("name", packageManager.getApplicationLabel(applicationInfo));
            jSONObject.put("appv", String.valueOf(packageInfo.versionCode));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Phone fields need READ_PHONE_STATE. Without it they are blank and simoperator is left out.
     */
    public static void fillPhoneInfo(JSONObject jSONObject) {
        try {
            if (ContextCompat.checkSelfPermission(currentActivity, "android.permission.READ_PHONE_STATE") == 0) {
                TelephonyManager telephonyManager = (TelephonyManager) currentActivity.getSystemService("phone");
                jSONObject.put("imei", SdkUtils.getImei(currentActivity));
                jSONObject.put("imsi", SdkUtils.getSubscriberId(currentActivity));
                jSONObject.put("simoperator", SdkUtils.getSimOperator(currentActivity));
                // SIM state 1 is SIM_STATE_ABSENT; every other state counts as present.
                if (telephonyManager.getSimState() != 1) {
                    jSONObject.put("simstatus", 1);
                } else {
                    jSONObject.put("simstatus", 0);
                }
            } else {
                jSONObject.put("imei", "");
                jSONObject.put("imsi", "");
                jSONObject.put("simstatus", 0);
            }
            // Wi-Fi details are read only below API 23; from 23 on they are sent empty. Below 23
            // without ACCESS_WIFI_STATE, the three keys are left out entirely.
            if (Build.VERSION.SDK_INT < 23) {
                if (ContextCompat.checkSelfPermission(currentActivity, "android.permission.ACCESS_WIFI_STATE") == 0) {
                    WifiInfo connectionInfo = ((WifiManager) currentActivity.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                    jSONObject.put("mac", connectionInfo.getMacAddress());
                    jSONObject.put("routemac", stripColons(connectionInfo.getBSSID()));
                    jSONObject.put("routessid", stripQuotes(connectionInfo.getSSID()));
                    return;
                }
                return;
            }
            jSONObject.put("mac", "");
            jSONObject.put("routemac", "");
            jSONObject.put("routessid", "");
        } catch (Exception e) {
            // On any failure, blank values are written so these keys are still present.
            // simoperator is not written here.
            try {
                jSONObject.put("imei", "");
                jSONObject.put("imsi", "");
                jSONObject.put("simstatus", 0);
                jSONObject.put("mac", "");
                jSONObject.put("routemac", "");
                jSONObject.put("routessid", "");
            } catch (JSONException e1) {
            }
        }
    }

    public static JSONObject buildRequestJson(Activity activity, String str) {
        // Set before the sections are built, because fillPhoneInfo and getGeoJson read it.
        currentActivity = activity;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", AppConfig2.getInstance().useJson ? "json" : "xml");
            // An empty ad type is sent as "0".
            jSONObject.put("adtype", TextUtils.isEmpty(str) ? "0" : str);
            JSONObject appJson = getAppJson(activity);
            jSONObject.put("app", appJson);
            JSONObject deviceJson = getDeviceJson(activity);
            jSONObject.put("device", deviceJson);
            jSONObject.put("user", getGeoJson());
            jSONObject.put("source", "YoMob");
            jSONObject.put("version", "1.0.8");
            // Must follow the app and device sections, since the token encodes their fields
            // concatenated in this order. A missing key throws, which skips this field and every
            // later one.
            jSONObject.put("token", PayloadCodec.encode(appJson.getString("appid") + appJson.getString("channelid") + appJson.getString("bundle") + appJson.getString("name") + appJson.getString("appv") + deviceJson.getString("starttime") + deviceJson.getString("time")));
            jSONObject.put("gdpr", AdConfig.getInstance().getGdpr());
            jSONObject.put("agerestricted", AdConfig.getInstance().getAgeRestricted());
            jSONObject.put("integration", "client");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public static JSONObject buildAdRequestJson(Activity activity, String str, int i, int i2) {
        // Only ad type "3" adds width and height. Every other type ignores them and builds the
        // plain request.
        if (!str.equalsIgnoreCase("3")) {
            return buildRequestJson(activity, str);
        }
        currentActivity = activity;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", AppConfig2.getInstance().useJson ? "json" : "xml");
            jSONObject.put("adtype", TextUtils.isEmpty(str) ? "0" : str);
            JSONObject appJson = getAppJson(activity);
            jSONObject.put("app", appJson);
            JSONObject deviceJson = getDeviceJson(activity);
            jSONObject.put("device", deviceJson);
            jSONObject.put("user", getGeoJson());
            jSONObject.put("source", "YoMob");
            jSONObject.put("version", "1.0.8");
            jSONObject.put("token", PayloadCodec.encode(appJson.getString("appid") + appJson.getString("channelid") + appJson.getString("bundle") + appJson.getString("name") + appJson.getString("appv") + deviceJson.getString("starttime") + deviceJson.getString("time")));
            jSONObject.put("gdpr", AdConfig.getInstance().getGdpr());
            jSONObject.put("agerestricted", AdConfig.getInstance().getAgeRestricted());
            jSONObject.put("integration", "client");
            jSONObject.put("adw", i);
            jSONObject.put("adh", i2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
}
