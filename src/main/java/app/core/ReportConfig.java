/*
 * Holds reporting settings: package and channel names given at construction, plus app, device and
 * session fields, limits, a log level, an enabled switch, a Reporter and an event sink. Values are
 * read back through getters. withOption and withLogLevel return this so calls can chain, and
 * withOption passes its value to AbTestManager instead of storing it here.
 */
package app.core;

import androidx.annotation.NonNull;

public class ReportConfig {

    public String userId;

    public String packageName;
    public String channelName;
    public boolean debugFlag;
    public StateListener eventSink;
    public String region;

    public String appVersion;
    public String deviceId;
    public String osVersion;
    public String appId;
    public String channel;
    public String sessionId;
    public String language;
    public String timezone;
    public String carrier;
    public String countryCode;
    public String environment;
    public String deviceModel;
    public String buildNumber;

    public int retryLimit;
    public int maxCacheSize;
    public int timeoutMs;
    /**
     * Stays 0 until withLogLevel is called, which then stores 1 for debug or 2 otherwise.
     */
    public int logLevel = 0;
    /**
     * Starts true; only setEnabledFlag changes it.
     */
    public boolean enabled = true;

    public Reporter reporter;



    /**
     * Sets only the two names; every other field keeps its Java default or its declared initial
     * value until assigned.
     */
    public ReportConfig(@NonNull String packageName, @NonNull String channelName) {

        this.packageName = packageName;
        this.channelName = channelName;
    }

    public void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * The option is handed to AbTestManager and not kept in this object, so it affects that
     * manager rather than this config alone.
     */
    public ReportConfig withOption(int option) {
        AbTestManager.applyOption(option);
        return this;
    }


    @NonNull
    public ReportConfig withLogLevel(boolean debug) {
        this.logLevel = debug ? 1 : 2;
        return this;
    }


    /**
     * Returns the same field as getAppVersionName.
     */
    public String getAppVersion() {
        return appVersion;
    }


    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public void setQuiet(boolean quiet) {

    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    /**
     * Reads debugFlag, which has no setter and is independent of the value withLogLevel stores.
     */
    public boolean isDebug() {
        return debugFlag;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAppVersionName() {
        return appVersion;
    }

    public String getRegion() {
        return region;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppId() {
        return appId;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public StateListener getEventSink() {
        return eventSink;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getBuildNumberValue() {
        return buildNumber;
    }

    public Reporter getReporter() {
        return reporter;
    }
}
