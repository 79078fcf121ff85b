/*
 * Chooses a location backend at construction: the fused provider when Google Play services reports
 * SUCCESS, and LocationManager otherwise. Calls are forwarded to whichever provider is current.
 * The manager also serves as the fused provider's connection callbacks, so a failed or suspended
 * connection swaps in a LocationManager provider and replays any active request.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationProviderManager implements LocationProvider, ConnectionCallbacks {
    /**
     * Replaced on fallback, so always reach it through this field.
     */
    public LocationProvider provider;
    /**
     * Set only by requestUpdates and cleared only by stop. It decides whether fallback re-issues
     * the saved request.
     */
    public boolean requesting = false;
    public LocationCallback request;
    public LocationCallback2 requestListener;
    public boolean fastInterval = false;

    public Logger4 logger;
    /**
     * The context and logger are set only in start, so start must run before any fallback, which
     * uses both.
     */
    public Context context;

    public LocationProviderManager(Context context) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            provider = new FusedLocationProvider(this);
        } else {
            provider = new LocationManagerProvider();
        }
    }

    @Override
    public void start(Context context, Logger4 logger) {
        this.logger = logger;
        this.context = context;
        logger.debug("Currently selected provider = " + provider.getClass().getSimpleName());
        provider.start(context, logger);
    }

    @Override
    public void requestUpdates(LocationCallback request, LocationCallback2 requestListener, boolean fastInterval) {
        this.requesting = true;
        // The arguments are saved so that fallbackToLocationManager can replay the same request on
        // the new provider.
        this.request = request;
        this.requestListener = requestListener;
        this.fastInterval = fastInterval;
        provider.requestUpdates(request, requestListener, fastInterval);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // nothing to do
    }

    /**
     * Runs when either connection failed or was suspended. onConnected does nothing, so the fused
     * provider stays in use until one of those happens.
     */
    public final void fallbackToLocationManager() {
        logger.debug("FusedLocationProvider not working, falling back and using LocationManager");
        provider = new LocationManagerProvider();
        provider.start(context, logger);
        if (requesting) {
            provider.requestUpdates(request, requestListener, fastInterval);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        fallbackToLocationManager();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        fallbackToLocationManager();
    }

    @Override
    public void stop() {
        provider.stop();
        requesting = false;
    }
}
