package app.core;

import android.content.Context;

/**
 * A source of location updates: started once, then asked for updates until stopped.
 */
public interface LocationProvider {
    void start(Context context, Logger4 logger);

    void requestUpdates(LocationCallback request, LocationCallback2 requestListener, boolean fastInterval);

    void stop();
}
