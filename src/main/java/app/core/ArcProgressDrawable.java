/*
 * Draws a stroked circular arc that starts at the top (-90 degrees) and sweeps by sweepAngle,
 * where a positive sweep goes clockwise. The arc sits in a size-by-size square that is shifted to
 * the drawable's bounds. The paint, the arc rectangle and the path are created lazily on first use
 * and reused on each draw, so only the sweep changes from frame to frame.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ArcProgressDrawable extends Drawable {

    public int size;
    public int strokeWidth;
    public int strokeColor;
    public float startAngle;
    public float sweepAngle;
    public Paint strokePaint;
    public RectF arcBounds;
    public Path arcPath;

    public ArcProgressDrawable(int size, int strokeWidth, int strokeColor) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.startAngle = -90;
        this.sweepAngle = 0;
    }

    public final Paint getStrokePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
        }
        return strokePaint;
    }

    public final RectF getArcBounds() {
        if (arcBounds == null) {
            // Insetting by half the stroke width keeps the stroke, which is centred on the arc
            // line, inside the square. For size 100 and stroke 10 the rectangle spans 5 to 95, and
            // integer division makes a stroke of 9 inset by 4.
            final int cutWidth = strokeWidth / 2;
            // This value is computed only once, so later changes to size or strokeWidth do not
            // move the arc.
            arcBounds = new RectF(cutWidth, cutWidth, getSize() - cutWidth, getSize() - cutWidth);
        }
        return arcBounds;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        if (arcPath == null) {
            arcPath = new Path();
        }
        arcPath.reset();
        arcPath.addArc(getArcBounds(), startAngle, sweepAngle);
        // The arc is built in local coordinates from 0 to size, so it is moved to the bounds'
        // top-left corner rather than scaled to fit the bounds.
        arcPath.offset(bounds.left, bounds.top);

        canvas.drawPath(arcPath, getStrokePaint());
    }

    @Override
    public void setAlpha(int alpha) {
    }
    /**
     * The new sweep is used on the next draw, and this method does not ask for a redraw itself.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
