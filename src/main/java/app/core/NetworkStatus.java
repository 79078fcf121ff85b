package app.core;

import android.os.Bundle;

/**
 * The app's current use session as the app log reports it.
 */
public interface NetworkStatus {
    /** The "play_session" event's params at now, or null when no session of at least minMs ran. */
    Bundle sessionBundle(long now, long minMs);

    /** Whether the session is on a network that allows the short report interval. */
    boolean useShortInterval();
}
