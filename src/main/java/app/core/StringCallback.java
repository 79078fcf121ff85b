package app.core;

/**
 * Receives the text result of a check.
 */
public interface StringCallback {
    void onResult(String s);
}
