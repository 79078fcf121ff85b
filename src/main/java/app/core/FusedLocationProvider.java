package app.core;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Location updates from the device's "fused" provider (Google Play services'). Where the device
 * has none, start reports a failed connection, and LocationProviderManager falls back.
 */
public class FusedLocationProvider extends LocationManagerProvider {
    public final ConnectionCallbacks callbacks;

    public FusedLocationProvider(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void start(Context context, Logger4 logger) {
        super.start(context, logger);
        if (locationManager.getAllProviders().contains(providerName())) {
            callbacks.onConnected(null);
        } else {
            callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    @Override
    public String providerName() {
        return "fused";
    }
}
