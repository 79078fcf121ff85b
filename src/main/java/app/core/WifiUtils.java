package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds network and location strings; every method returns an empty string or "[]" instead of
 * throwing.
 */
public class WifiUtils {
    /**
     * Output is "bssid[<!>]ssid[<!>]ip[<!>]"; a missing BSSID or SSID becomes an empty field, and
     * any failure yields "".
     */
    public static String getWifiConnectionInfo(Context context) {
        String strData = null;
        try {
            DeviceIdProvider provider = com.pgl.sys.ces.b.e();
            if (provider != null) {
                WifiInfo wifiInfo = provider.getWifiInfo();
                String bssid = wifiInfo.getBSSID();
                if (bssid == null) {
                    bssid = "";
                }
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(bssid.trim()));
                stringBuilder.append("[<!>]");
                String ssid = wifiInfo.getSSID();
                if (ssid == null) {
                    ssid = "";
                }
                ssid = ssid.trim();
                char c = ' ';
                // Single and double quotes in the SSID become spaces, so the quotes Android puts
                // around SSIDs do not reach the field.
                StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(ssid.replace(c, c).replace('\'', c).replace('"', c)));
                stringBuilder2.append("[<!>]");
                // The IPv4 address packed in an int is written as a signed decimal number, not in
                // dotted form.
                String ipAddress = Integer.toString(wifiInfo.getIpAddress());
                if (ipAddress == null) {
                    ipAddress = "";
                }
                stringBuilder = new StringBuilder(String.valueOf(stringBuilder.toString()));
                stringBuilder.append(stringBuilder2.toString());
                stringBuilder.append(ipAddress.trim());
                stringBuilder.append("[<!>]");
                strData = stringBuilder.toString();
            }
            if (strData != null) {
                return strData.trim();
            }
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * Returns a JSON array of at most 10 {"ss","bs"} entries; a null context, no provider or an
     * empty list gives "[]".
     */
    public static String getWifiScanList(Context context) {
        JSONArray jsonArray = new JSONArray();
        if (context == null) {
            return jsonArray.toString();
        }
        String result = null;
        try {
            List list;
            DeviceIdProvider provider = com.pgl.sys.ces.b.e();
            if (provider != null) {
                list = provider.getScanResults();
            } else {
                list = null;
            }
            if (list == null || list.size() <= 0) {
                return jsonArray.toString();
            }
            int i;
            // Strongest signal comes first, so the 10-entry cap keeps the strongest networks.
            Collections.sort(list, new ScanResultComparator());
            for (i = 0; i < list.size() && i < 10; i++) {
                JSONObject json = new JSONObject();
                try {
                    // Double quotes become underscores; a null SSID or BSSID throws here, and the
                    // outer catch turns the whole result into "[]".
                    json.put("ss", ((ScanResult) list.get(i)).SSID.replaceAll("\"", "_"));
                    json.put("bs", ((ScanResult) list.get(i)).BSSID.replaceAll("\"", "_"));
                    jsonArray.put(json);
                } catch (JSONException e) {
                }
            }
            result = jsonArray.toString();
        } catch (Throwable th) {
        }
        if (result == null) {
            result = "[]";
        }
        return result.trim();
    }

    @SuppressLint("MissingPermission")
    public static String getLatLng(Context context) {
        String latLng = null;
        try {
            // Coordinates are read only when this flag equals 1, otherwise "" is returned; the
            // format is "lat,lng".
            if (com.pgl.sys.ces.b.f() == 1) {
                DeviceIdProvider provider = com.pgl.sys.ces.b.e();
                if (provider != null) {
                    StringBuilder stringBuilder = new StringBuilder(String.valueOf(provider.getLatitude()));
                    stringBuilder.append(",");
                    stringBuilder.append(provider.getLongitude());
                    latLng = stringBuilder.toString();
                }
            }
            if (latLng != null) {
                return latLng.trim();
            }
        } catch (Throwable th) {
        }
        return "";
    }

    public static class ScanResultComparator implements Comparator<Object> {
        @Override
        public final int compare(Object obj, Object obj2) {
            // Levels are negative dBm, so a smaller absolute value is a stronger signal and sorts
            // first: -40 comes before -70.
            int abs = Math.abs(((ScanResult) obj).level);
            int abs2 = Math.abs(((ScanResult) obj2).level);
            return abs > abs2 ? 1 : abs == abs2 ? 0 : -1;
        }
    }
}
