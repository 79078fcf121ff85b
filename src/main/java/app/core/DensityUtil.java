package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp and sp to pixels; the one-argument form uses the system's display metrics.
 */
public final class DensityUtil {

    public static int dp2px(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    /** A text size in sp as pixels, following the user's font scale. */
    public static float scaledTextSize(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return toPx(metrics.scaledDensity, sp);
    }

    public static int toPx(float density, float value) {
        return (int) (value * density + 0.5f);
    }
}
