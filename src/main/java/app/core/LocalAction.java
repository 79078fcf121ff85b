package app.core;

/**
 * An action the download engine runs when a check fails.
 */
public interface LocalAction {

    void run();
}
