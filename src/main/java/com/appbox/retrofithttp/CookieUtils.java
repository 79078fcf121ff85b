package com.appbox.retrofithttp;

import com.appbox.baseutils.GlobalConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cookies that go with every request of RetrofitHttpManager, as one Cookie header. Besides
 * those added by the app (the login "yid"), init() sets the ones that name this install: device
 * id, channel and version. It runs on the first request, and again when the app calls it (after
 * its permission prompt, when the device id may read differently).
 */
public class CookieUtils {
    private static final Map<String, String> cookies = new LinkedHashMap<>();
    private static boolean initialized;

    public static synchronized void init() {
        GlobalConfig config = GlobalConfig.getInstance();
        cookies.put("device_id", config.getDeviceId());
        cookies.put("channel", config.getChannel());
        cookies.put("version_name", config.getVersionName());
        initialized = true;
    }

    public static synchronized void addCookie(String name, String value) {
        cookies.put(name, value);
    }

    public static synchronized void removeCookie(String name) {
        cookies.remove(name);
    }

    /** The Cookie header value, e.g. "yid=abc; device_id=42", or "" when there is none. */
    static synchronized String header() {
        if (!initialized) {
            init();
        }
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (cookie.getValue() == null) {
                continue;
            }
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }
}
