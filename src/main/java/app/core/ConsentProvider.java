package app.core;

/**
 * A source of the device's advertising id (OAID) on one vendor's phones. Each source starts its
 * request and releases itself through the members it has; the others do nothing and report no id.
 */
public interface ConsentProvider {
    default String getOaid() {
        return "";
    }

    default boolean isSupported() {
        return false;
    }

    default boolean isLimited() {
        return false;
    }

    default boolean isLimitEnabled() {
        return false;
    }

    default boolean isTrackingLimited() {
        return false;
    }

    default String getConsentId() {
        return "";
    }

    default boolean isConsentGiven() {
        return false;
    }

    default boolean isConsent() {
        return false;
    }

    default void init(ResultCallback callback) {
    }

    default void load(ResultCallback callback) {
    }

    default void requestOaid(ResultCallback callback) {
    }

    default void requestConsent(ResultCallback callback) {
    }

    default void notifyListener(ResultCallback callback) {
    }

    default void onListenerAttached(ResultCallback callback) {
    }

    default void release() {
    }

    default void reset() {
    }

    default void clear() {
    }

    default void shutdown() {
    }
}
