package app.core;

import android.view.View;

/**
 * Gives a row the ripple background that shows its touches.
 */
public class RippleUtils {
    public static void setRipple(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }
}
