package app.core;

/**
 * Whether a running download has to stop now.
 */
public interface LocalBoolProvider {

    boolean check();
}
