// Stand-in for the union ad SDK's entry point (com.lannevel.union.sdk.AdUnionTool), which no registry
// serves: it keeps the settings it is built with and hands out the ad manager (UnionAdManager).
package com.lannevel.union.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdUnionTool {
    private static AdUnionTool adTool;

    public final boolean debug;
    public final String baseUrl;
    public final String deviceId;
    public final String channel;
    public final Context context;
    /** App key per ad network ("tt", "ymb", "gdt", "smb" ...). */
    public final Map<String, String> appKeys;
    private final UnionAdManager adManager = new UnionAdManager();

    private AdUnionTool(Builder builder) {
        debug = builder.debug;
        baseUrl = builder.baseUrl;
        deviceId = builder.deviceId;
        channel = builder.channel;
        context = builder.context;
        appKeys = new HashMap<>(builder.appKeys);
    }

    /** Makes the built tool the one getAdTool() answers; onReady, when given, runs once it is. */
    public static synchronized void initialize(AdUnionTool tool, Runnable onReady) {
        adTool = tool;
        if (onReady != null) {
            onReady.run();
        }
    }

    /** Before initialize, a tool with default settings. */
    public static synchronized AdUnionTool getAdTool() {
        if (adTool == null) {
            adTool = new Builder().build();
        }
        return adTool;
    }

    public UnionAdManager getAdManager() {
        return adManager;
    }

    public static class Builder {
        private boolean debug;
        private String baseUrl;
        private String deviceId;
        private String channel;
        private Context context;
        private final Map<String, String> appKeys = new HashMap<>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppKey(String network, String appKey) {
            appKeys.put(network, appKey);
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AdUnionTool build() {
            return new AdUnionTool(this);
        }
    }
}
