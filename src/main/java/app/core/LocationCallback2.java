package app.core;

/**
 * Passed with a location request and kept with it (LocationProviderManager); the tree gives it no
 * members.
 */
public interface LocationCallback2 {
}
