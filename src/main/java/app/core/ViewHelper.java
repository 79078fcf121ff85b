package app.core;

import android.view.View;

/**
 * Visibility and stacking of views.
 */
public class ViewHelper {

    /**
     * Shown, attached to a window and not fully transparent.
     */
    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE && view.isAttachedToWindow() && view.getAlpha() > 0;
    }

    public static float getZ(View view) {
        return view.getZ();
    }
}
