package app.core;

/**
 * Fixed names of the device-id store.
 */
public class DefaultValues {
    public static final String KEY = "device_uuid";

    public DefaultValues(byte unused) {
    }

    public String getKey() {
        return KEY;
    }
}
