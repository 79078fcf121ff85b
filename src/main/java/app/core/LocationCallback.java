/*
 * Callback that receives each new Location passed to onLocationUpdated.
 */
package app.core;

import android.location.Location;

public interface LocationCallback {
    void onLocationUpdated(Location location);
}
