package app.core;

/**
 * Told by AppConfig4 when the server's config has been applied; show is whether the screen ad is on.
 */
public interface ConfigListener {
    void call(boolean show);
}
