package app.core;

/**
 * A named logger whose calls a {@link QueueLogger} records.
 */
public interface Marker2 {
    String getName();
}
