/*
 * Listener interface of ad lifecycle notifications; only the two error callbacks carry data, a
 * message string.
 */
package app.core;

public interface AdCallback {
    void preloadSuccess();

    void webDidClick();

    void adError(String msg);

    void adDidClosed();

    void adDidLoad();

    void adWillLoad();

    void adWillShow();

    void videoDidClick();

    void adVideoCompleted();

    void dataError(String message);
}
