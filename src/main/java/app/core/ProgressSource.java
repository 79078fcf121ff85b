package app.core;

/**
 * Gives the bytes a segment has read so far.
 */
public interface ProgressSource {

    long getProgress();
}
