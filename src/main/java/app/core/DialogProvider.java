package app.core;

import android.content.Context;

/**
 * Makes the builders of the dialogs the app download library shows.
 */
public abstract class DialogProvider {

    public abstract DialogBuilder createBuilder(Context context);

    public abstract boolean isSupported();
}
