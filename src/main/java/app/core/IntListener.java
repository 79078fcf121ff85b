package app.core;

/**
 * Callback that receives a single int value.
 */
public interface IntListener {
    void onValue(int value);
}
