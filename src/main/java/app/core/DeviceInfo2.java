/*
 * Builds the JSON body of an ad request from app, device, network and locale data. A request build
 * first stores the activity in the static currentActivity, then assembles the app, device and user
 * objects in that order. fillPhoneInfo and getGeoJson read that field instead of taking an
 * argument, so it must be set before they run. The token encodes seven app and device values, so
 * both objects must exist before it is computed. buildAdRequestJson adds ad width and height only
 * for ad type "3".
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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

public class DeviceInfo2 {
    /**
     * Set at the start of every request build and read by fillPhoneInfo and getGeoJson. It holds
     * the latest activity passed in.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;

    /**
     * Removes every space from the model name, so "Pixel 7" becomes "Pixel7". Returns a fixed
     * placeholder if reading fails.
     */
    public static String getModel() {
        try {
            return Build.MODEL.replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "unkonwn";
        }
    }

    /**
     * Pads two-part versions to three parts: "8.1" becomes "8.1.0". "10" splits into one part and
     * "8.1.0" into three, so both come back unchanged.
     */
    public static String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        String[] parts = release.split("\\.");
        if (parts.length == 2) {
            return release + ".0";
        }
        return release;
    }

    public static String getTimeZoneName() {
        try {
            // Uses the short standard-time name of the default zone, ignoring daylight saving.
            // Returns "" on failure.
            return TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Exception e) {
            return "";
        }
    }

    // Maps the active network to the request's connection type code.
    public static String getNetworkType(Activity activity) {
        // "6" is returned when no network is active or connected, when the network is neither
        // Wi-Fi nor mobile, or when any lookup throws.
        String connType = "6";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return connType;
            }
            // Mobile subtypes are grouped into shared codes.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "1";
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connType = "2";
                        return connType;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        connType = "3";
                        return connType;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connType = "4";
                        return connType;
                    default:
                        // Subtypes not listed above are matched by name. The three named standards
                        // map to "3", and any other name is returned as the raw subtype name.
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            connType = "3";
                            return connType;
                        }
                        return subtypeName;
                }
            } else {
                return connType;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return connType;
        }
    }

    public static Long getStartTime() {
        try {
            // Seconds since boot, including deep sleep, by integer division: 90 500 ms gives 90.
            return SystemClock.elapsedRealtime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String stripQuotes(String str) {
        // Returns the text between surrounding double quotes, so "\"home\"" gives home. An empty
        // or unquoted string gives "".
        if (TextUtils.isEmpty(str) || !str.startsWith("\"") || !str.endsWith("\"")) {
            return "";
        }
        return str.substring(1, str.length() - 1);
    }

    public static String stripColons(String str) {
        // Removes every colon, so aa:bb:cc gives aabbcc. Null or empty input gives "".
        return TextUtils.isEmpty(str) ? "" : str.contains(":") ? str.replace(":", "") : str;
    }

    @SuppressLint("HardwareIds")
    public static JSONObject getDeviceJson(Activity activity) {
        // Keys are put one at a time, and any exception stops filling at that point. The partly
        // filled object is still returned, so later keys may be missing.
        JSONObject deviceJson = new JSONObject();
        try {
            String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            // Any phone type other than PHONE_TYPE_NONE is sent as 4; otherwise 5 is sent.
            deviceJson.put("type", String.valueOf(((TelephonyManager) activity.getSystemService("phone")).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? 4 : 5));
            deviceJson.put("anid", androidId);
            deviceJson.put("aaid", AdConfig.getInstance().aaid);
            // Reads currentActivity rather than the activity argument, so the caller must have set
            // that field.
            fillPhoneInfo(deviceJson);
            deviceJson.put("ip", "");
            deviceJson.put("language", Locale.getDefault().getLanguage());
            deviceJson.put("maker", Build.MANUFACTURER);
            deviceJson.put("brand", Build.BRAND);
            deviceJson.put("model", getModel());
            deviceJson.put("devicename", Build.DEVICE);
            deviceJson.put("os", "1");
            deviceJson.put("osversion", getOsVersion());
            deviceJson.put("apilevel", Build.VERSION.SDK_INT);
            deviceJson.put("conntype", getNetworkType(activity));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceJson.put("screenwidth", displayMetrics.widthPixels);
            deviceJson.put("screenheight", displayMetrics.heightPixels);
            deviceJson.put("density", displayMetrics.density);
            // Orientation is sent as 2 for landscape, 1 for portrait and 0 otherwise.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                deviceJson.put("orientation", 2);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                deviceJson.put("orientation", 1);
            } else {
                deviceJson.put("orientation", 0);
            }
            // Marks the device as rooted when an su binary exists at either of the two system
            // paths.
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                deviceJson.put("jailbreak", 1);
            } else {
                deviceJson.put("jailbreak", 0);
            }
            deviceJson.put("starttime", getStartTime());
            // Wall-clock seconds. Together with starttime, this feeds the request token.
            deviceJson.put("time", System.currentTimeMillis() / 1000);
            deviceJson.put("ua", SdkUtils.getUserAgent(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SecurityException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return deviceJson;
    }

    public static JSONObject getGeoJson() {
        // Every geography field except timezone is sent as an empty string. tgid comes from
        // AppConfig2.
        JSONObject userJson = new JSONObject();
        JSONObject geography = new JSONObject();
        currentActivity.getResources().getConfiguration().locale.getCountry();
        try {
            userJson.put("tgid", AppConfig2.getInstance().tgId);
            geography.put("lat", "");
            geography.put("long", "");
            geography.put("countrycode", "");
            geography.put("city", "");
            geography.put("timezone", getTimeZoneName());
            userJson.put("geography", geography);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    public static JSONObject getAppJson(Activity activity) {
        JSONObject appJson = new JSONObject();
        try {
            String packageName = activity.getPackageName();
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            // Both package lookups run before any put. If the package is not found, the returned
            // object is empty, and the later appid read in the token step throws.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            appJson.put("appid", AppConfig2.getInstance().appId);
            appJson.put("channelid", "10009");
            appJson.put("bundle", packageName);
            appJson.put("name", packageManager.getApplicationLabel(applicationInfo));
            // versionCode is sent as a string, e.g. 42 becomes "42".
            appJson.put("appv", String.valueOf(packageInfo.versionCode));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return appJson;
    }

    public static void fillPhoneInfo(JSONObject deviceJson) {
        try {
            // Phone identifiers are read only with READ_PHONE_STATE granted. Without it, imei and
            // imsi are blank, simoperator is absent and simstatus is 0.
            if (ContextCompat.checkSelfPermission(currentActivity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) currentActivity.getSystemService("phone");
                deviceJson.put("imei", SdkUtils.getImei(currentActivity));
                deviceJson.put("imsi", SdkUtils.getSubscriberId(currentActivity));
                deviceJson.put("simoperator", SdkUtils.getSimOperator(currentActivity));
                if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                    deviceJson.put("simstatus", 1);
                } else {
                    deviceJson.put("simstatus", 0);
                }
            } else {
                deviceJson.put("imei", "");
                deviceJson.put("imsi", "");
                deviceJson.put("simstatus", 0);
            }
            // Wi-Fi fields are read only below API 23, and only with ACCESS_WIFI_STATE granted. On
            // API 23 and above, all three are sent as empty strings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(currentActivity, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                    WifiInfo connectionInfo = ((WifiManager) currentActivity.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                    deviceJson.put("mac", connectionInfo.getMacAddress());
                    deviceJson.put("routemac", stripColons(connectionInfo.getBSSID()));
                    deviceJson.put("routessid", stripQuotes(connectionInfo.getSSID()));
                    return;
                }
                // Below API 23 without ACCESS_WIFI_STATE, returns without putting mac, routemac or
                // routessid.
                return;
            }
            deviceJson.put("mac", "");
            deviceJson.put("routemac", "");
            deviceJson.put("routessid", "");
        } catch (Exception e) {
            // On any failure, all six phone and Wi-Fi keys are overwritten with blanks or 0, so
            // the object still carries them.
            try {
                deviceJson.put("imei", "");
                deviceJson.put("imsi", "");
                deviceJson.put("simstatus", 0);
                deviceJson.put("mac", "");
                deviceJson.put("routemac", "");
                deviceJson.put("routessid", "");
            } catch (JSONException e1) {
            }
        }
    }

    public static JSONObject buildRequestJson(Activity activity, String adType) {
        // Must be set first, because getDeviceJson and getGeoJson read it through fillPhoneInfo
        // and the locale lookup.
        currentActivity = activity;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("type", AppConfig2.getInstance().useJson ? "json" : "xml");
            // A null or empty adType is sent as "0".
            requestJson.put("adtype", TextUtils.isEmpty(adType) ? "0" : adType);
            JSONObject appJson = getAppJson(activity);
            requestJson.put("app", appJson);
            JSONObject deviceJson = getDeviceJson(activity);
            requestJson.put("device", deviceJson);
            requestJson.put("user", getGeoJson());
            requestJson.put("source", "YoMob");
            requestJson.put("version", "1.0.8");
            // The token input is appid, channelid, bundle, name, appv, starttime and time, joined
            // with no separators and then encoded. A missing key makes getString throw. The catch
            // then skips the token and every key after it.
            requestJson.put("token", PayloadCodec.encode(appJson.getString("appid") + appJson.getString("channelid") + appJson.getString("bundle") + appJson.getString("name") + appJson.getString("appv") + deviceJson.getString("starttime") + deviceJson.getString("time")));
            requestJson.put("gdpr", AdConfig.getInstance().getGdpr());
            requestJson.put("agerestricted", AdConfig.getInstance().getAgeRestricted());
            requestJson.put("integration", "client");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    public static JSONObject buildAdRequestJson(Activity activity, String adType, int adWidth, int adHeight) {
        // adType must be non-null, because equalsIgnoreCase is called on it first. Any type other
        // than "3" (case-insensitive) goes through buildRequestJson without size fields.
        if (!adType.equalsIgnoreCase("3")) {
            return buildRequestJson(activity, adType);
        }
        currentActivity = activity;
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("type", AppConfig2.getInstance().useJson ? "json" : "xml");
            requestJson.put("adtype", TextUtils.isEmpty(adType) ? "0" : adType);
            JSONObject appJson = getAppJson(activity);
            requestJson.put("app", appJson);
            JSONObject deviceJson = getDeviceJson(activity);
            requestJson.put("device", deviceJson);
            requestJson.put("user", getGeoJson());
            requestJson.put("source", "YoMob");
            requestJson.put("version", "1.0.8");
            requestJson.put("token", PayloadCodec.encode(appJson.getString("appid") + appJson.getString("channelid") + appJson.getString("bundle") + appJson.getString("name") + appJson.getString("appv") + deviceJson.getString("starttime") + deviceJson.getString("time")));
            requestJson.put("gdpr", AdConfig.getInstance().getGdpr());
            requestJson.put("agerestricted", AdConfig.getInstance().getAgeRestricted());
            requestJson.put("integration", "client");
            // Same keys as buildRequestJson, plus the requested width and height.
            requestJson.put("adw", adWidth);
            requestJson.put("adh", adHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }
}
