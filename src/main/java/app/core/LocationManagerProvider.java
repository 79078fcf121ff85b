package app.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Location updates from the platform's LocationManager, through its best enabled provider, every
 * second with fastInterval, else every ten.
 */
public class LocationManagerProvider implements LocationProvider, LocationListener {
    public LocationManager locationManager;
    public Logger4 logger;
    public LocationCallback callback;

    @Override
    public void start(Context context, Logger4 logger) {
        this.logger = logger;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public String providerName() {
        return locationManager.getBestProvider(new Criteria(), true);
    }

    @Override
    public void requestUpdates(LocationCallback request, LocationCallback2 requestListener, boolean fastInterval) {
        callback = request;
        String provider = providerName();
        if (provider == null) {
            logger.warn("No location provider is enabled");
            return;
        }
        try {
            locationManager.requestLocationUpdates(provider, fastInterval ? 1000 : 10000, 0, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            logger.logThrowable(e, "No location permission");
        }
    }

    @Override
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationUpdated(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
