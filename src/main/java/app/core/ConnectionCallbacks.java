package app.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Hears whether a provider's service connected, failed or dropped.
 */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionFailed(ConnectionResult result);

    void onConnectionSuspended(int cause);
}
