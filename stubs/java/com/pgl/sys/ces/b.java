// Stand-in for the Pangle security SDK's entry (com.pgl.sys.ces.b), which no registry serves. No risk
// service runs here: a() keeps the app's device id provider and setting and answers a reporter that keeps
// what it is given, reports to no one and makes no token.
package com.pgl.sys.ces;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.core.DeviceIdProvider;
import app.core.EventReporter3;

public class b {
    private static volatile DeviceIdProvider deviceIdProvider;
    private static volatile int authorizeSetting;

    public static EventReporter3 a(Context context, String appKey, int authorize, DeviceIdProvider provider) {
        deviceIdProvider = provider;
        authorizeSetting = authorize;
        return new Reporter();
    }

    /** The device id provider given to a(), or null. */
    public static DeviceIdProvider e() {
        return deviceIdProvider;
    }

    /** The setting given to a(); 0 before. */
    public static int f() {
        return authorizeSetting;
    }

    private static class Reporter implements EventReporter3 {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, Object> customInfo = new HashMap<>();

        @Override
        public String onEvent() {
            return "";
        }

        @Override
        public synchronized void setParams(String key, String value) {
            params.put(key, value);
        }

        @Override
        public synchronized void setCustomInfo(HashMap<String, Object> info) {
            if (info != null) {
                customInfo.putAll(info);
            }
        }

        @Override
        public void reportNow(String event) {
        }

        @Override
        public String pullSg() {
            return "";
        }

        @Override
        public String pullVer(String key) {
            return "";
        }
    }
}
