/*
 * AppInfoBuilder collects application identity strings through chained setters. build() then hands
 * the builder itself to the AppInfo constructor, which reads each of its fields.
 */
package app.core;

public class AppInfo {
    public AppInfo(AppInfoBuilder appInfoBuilder) {
        String appId = appInfoBuilder.appId;
        String appName = appInfoBuilder.appName;
        String extra = appInfoBuilder.extra;
        String deviceId = appInfoBuilder.deviceId;
        String channel = appInfoBuilder.channel;
    }

    public static class AppInfoBuilder {
        public String appId;
        public String appName;
        public String extra;
        public String deviceId;
        public String channel;

        /**
         * Each setter stores its value and returns the same builder so calls can chain. extra has
         * no setter and can only be set by assigning the public field.
         */
        public AppInfoBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppInfoBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppInfoBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AppInfoBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Fields never set stay null when the constructor reads them.
         */
        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
