package app.core;

/**
 * Base of the streams that only complete or fail.
 */
public abstract class CompletableSource {
}
