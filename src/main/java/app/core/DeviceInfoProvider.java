package app.core;

import android.content.Context;

/**
 * The Google advertising id, read once off the main thread; no id where Google Play services do
 * not answer. The id client keeps no tracking flag, so tracking is never reported limited.
 */
public class DeviceInfoProvider {
    public static DeviceInfoProvider instance;
    public final Context context;
    public String identifier;

    public DeviceInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context);
        }
        return instance;
    }

    public synchronized String getIdentifier() {
        if (identifier == null) {
            try {
                identifier = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Throwable t) {
                SdkConfig.logError(t);
                return "";
            }
        }
        return identifier;
    }

    public boolean isTrackingLimited() {
        return false;
    }
}
