/*
 * Callback receiving a single success flag when an operation finishes.
 */
package app.core;

public interface ResultListener {
    void onResult(boolean succeeded);
}
