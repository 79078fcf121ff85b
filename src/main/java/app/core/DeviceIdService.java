/*
 * Binder interface for reading device and anonymous identifiers, optionally per key, and the
 * limit-tracking flag.
 */
package app.core;

import android.os.IInterface;

public interface DeviceIdService extends IInterface {
    String getId();

    String getIdByKey(String key);

    String getAnonId();

    String getAnonIdByKey(String key);

    boolean isLimitTrackingEnabled();
}
