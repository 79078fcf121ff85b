/*
 * A text view that recolours itself while its tab is scrolled, blending between the normal and
 * selected colours by the scroll fraction. Forward scrolling passes normal then selected to the
 * blend and backward scrolling swaps them, so the two directions blend in opposite order; index
 * changes and settling leave the current colour untouched.
 */
package app.core;

import android.content.Context;

public class ColorTextView extends BaseTextView {
    public ColorTextView(Context context) {
        super(context);
    }


    @Override
    public void onIndexChanged(int index, int totalCount) {

    }

    @Override
    public void onScrollForward(int index, int totalCount, float fraction, boolean leftToRight) {
        // The fraction blends between the two colours.
        setTextColor(ColorUtils.blendColor(fraction, normalColor, selectedColor));
    }

    @Override
    public void onScrollBackward(int index, int totalCount, float fraction, boolean leftToRight) {
        setTextColor(ColorUtils.blendColor(fraction, selectedColor, normalColor));
    }

    @Override
    public void onScrollSettled(int index, int totalCount) {

    }
}
