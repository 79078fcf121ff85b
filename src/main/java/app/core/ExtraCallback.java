package app.core;

/**
 * The app's own dialog before a download starts.
 */
public interface ExtraCallback {

    void onShow(boolean fromButton);
}
