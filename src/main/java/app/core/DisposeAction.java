package app.core;

/**
 * An action without arguments that may throw.
 */
public interface DisposeAction {
    void run() throws Exception;
}
