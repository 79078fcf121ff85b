/*
 * Interface for reading device identifiers, location, network type, system properties, user agent,
 * accounts and screen density, plus applyConfig taking a context and a key-value map.
 */
package app.core;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface DeviceInfoProvider2 {

    String getSerial();

    String getDeviceId();

    Address getLastLocation(Context context);

    int getNetworkType();

    String getSystemProperty(Context context, String key, String defValue);

    String getUserAgent();

    String[] getAccounts();

    void applyConfig(Context context, Map<String, ?> config);

    int getScreenDensity();
}
