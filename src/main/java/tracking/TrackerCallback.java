package tracking;

/**
 * The app's side of the tracker, handed to BoxTracker.init: it reports the stored events.
 */
public interface TrackerCallback extends app.core.TrackerCallback {
}
