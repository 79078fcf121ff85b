/*
 * Chooses a VersionAdapter subclass from the running SDK level and declares the operations every
 * subclass must provide.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public abstract class VersionAdapter {
    /**
     * API 8 and below get FlingScroller, 9 through 13 get OverScrollerCompat, and 14 or later get
     * ScrollerCompat; for example, API 10 returns OverScrollerCompat.
     */
    public static VersionAdapter create(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 9) {
            return new FlingScroller(context);
        }
        if (sdkInt < 14) {
            return new OverScrollerCompat(context);
        }
        return new ScrollerCompat(context);
    }

    public abstract int getMode();

    public abstract int getSdkLevel();

    public abstract boolean isActive();

    public abstract boolean isSupported();

    public abstract void setBounds(int bound0, int bound1, int bound2, int bound3, int bound4, int bound5, int bound6, int bound7, int bound8, int bound9);

    public abstract void setEnabled(boolean enabled);
}
