package app.core;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded background with a stroke whose colour can be animated ("strokeColor").
 */
public class DrawableProvider {
    public final GradientDrawable drawable;
    public final int strokeWidth;
    public int strokeColor;

    public DrawableProvider(GradientDrawable drawable, int strokeWidth) {
        this.drawable = drawable;
        this.strokeWidth = strokeWidth;
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        drawable.setStroke(strokeWidth, strokeColor);
    }
}
