package app.core;

/**
 * Told once a store has finished restoring its records.
 */
public interface CompletionCallback {

    void onComplete();
}
