package app.core;

/**
 * Whether the download service was started in the foreground.
 */
public class ForegroundState {

    public static final ForegroundState instance = new ForegroundState();

    public static ForegroundState getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return ConnectionManager.getInstance().isForeground();
    }
}
