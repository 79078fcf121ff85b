package app.core;

/**
 * Configuration class for remote crash reporting.
 * Holds the endpoint, a size limit, a retry count and an enabled flag.
 */
public class CrashConfig {
    /** Crash report endpoint */
    public String url = "http://apmlog.snssdk.com/apm/collect/crash/";

    /** Maximum crash data size. */
    public int maxSize = 512;

    /** Maximum number of retries. */
    public int maxRetries = 1;

    /** Whether crash reporting is enabled. */
    public boolean enabled = false;

    /**
     * Returns the configured crash report endpoint URL.
     */
    public String getUrl() {
        // The fields are public, so this returns whatever was last assigned to url.
        return url;
    }

    /**
     * Returns the maximum crash data size.
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the maximum allowed retries count.
     */
    public int getMaxRetries() {
        // Defaults to 1.
        return maxRetries;
    }

    /**
     * Returns true if crash reporting is enabled.
     */
    public boolean isEnabled() {
        // Defaults to false, so reporting stays off until enabled is set.
        return enabled;
    }
}
