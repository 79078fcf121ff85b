/*
 * Adds an optional track-id hook to BaseCallback; implementers may skip it.
 */
package app.core;

public interface TextCallback extends BaseCallback {
    default void onTrackId(String trackId) {
    }
}
