package app.core;

import android.content.Context;

/**
 * The application context of the download engine.
 */
public class ContextHolder {

    public static final ContextHolder instance = new ContextHolder();
    public Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
