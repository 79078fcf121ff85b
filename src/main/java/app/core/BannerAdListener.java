/*
 * Callbacks reporting a banner's load failure, display, and click events.
 */
package app.core;

public interface BannerAdListener {
    void onBannerLoadFailed(String message);

    void onShow();

    void onClicked();
}
