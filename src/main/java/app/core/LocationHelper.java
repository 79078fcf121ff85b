package app.core;

import android.content.Context;
import android.location.Location;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Location for a screen: with(context) is the same helper for the same screen, whose location()
 * starts updates (or one fix) from its provider() and stops them.
 */
public class LocationHelper {
    public static final Map<Context, LocationHelper> helpers = new WeakHashMap<>();

    public final Context context;
    public final LocationProviderManager provider;
    public final LocationControl control = new LocationControl();

    public LocationHelper(Context context) {
        // The application context, so the cached helper does not hold its screen, the weak key.
        this.context = context.getApplicationContext();
        this.provider = new LocationProviderManager(this.context);
    }

    public static synchronized LocationHelper with(Context context) {
        LocationHelper helper = helpers.get(context);
        if (helper == null) {
            helper = new LocationHelper(context);
            helpers.put(context, helper);
        }
        return helper;
    }

    public LocationControl location() {
        return control;
    }

    public LocationProvider provider() {
        return provider;
    }

    public class LocationControl {
        public boolean oneFix;

        /** The next start delivers one location and then stops. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(final LocationCallback callback) {
            final boolean single = oneFix;
            oneFix = false;
            provider.start(context, LogFactory.create(true));
            provider.requestUpdates(new LocationCallback() {
                @Override
                public void onLocationUpdated(Location location) {
                    if (single) {
                        stop();
                    }
                    callback.onLocationUpdated(location);
                }
            }, null, false);
        }

        public void stop() {
            provider.stop();
        }
    }
}
