package app.core;

/**
 * Told of each part of a chat transfer.
 */
public interface SegmentListener extends BaseCallback {
}
