package app.core;

import android.content.Context;

/**
 * Supplies a {@link CommonNavigator} with its titles and the indicator drawn under them.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The indicator; a View is drawn over the titles, null draws none. */
    public abstract PageDataListener getIndicator(Context context);

    /** The title at index; a View is shown in the row of titles. */
    public abstract ProgressListener3 getTitleView(Context context, int index);
}
