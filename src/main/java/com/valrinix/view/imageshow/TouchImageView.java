package com.valrinix.view.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.core.PathWriter;
import app.core.TouchHandler;
import app.core.VersionAdapter;
import app.core.ViewFactory;

/**
 * An image that can be pinched up to maxScale times its fitted size, dragged and flung while
 * zoomed. It tells an {@link ImageShowViewPager} when the pager may take a swipe: when the image
 * is not zoomed, or when it shows its left or right edge.
 */
public class TouchImageView extends ImageView implements PathWriter {
    public float maxScale = 3f;
    public boolean atLeftBound = true;
    public boolean atRightBound = true;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final TouchHandler touchHandler;
    public VersionAdapter flingScroller;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchHandler = ViewFactory.create(context, this);
    }

    /** Whether the image is at its fitted size, so every swipe is the pager's. */
    public boolean pagerCanScroll() {
        return getScale() <= 1f;
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && flingScroller != null) {
            flingScroller.setEnabled(true);
            flingScroller = null;
        }
        touchHandler.onTouchEvent(event);
        return true;
    }

    /** A drag by dx, dy. */
    @Override
    public void moveTo(float dx, float dy) {
        if (!touchHandler.canScrollLeft()) {
            zoomMatrix.postTranslate(dx, dy);
            applyMatrix();
        }
    }

    /** A fling ending at x, y with the opposite of the velocity vx, vy. */
    @Override
    public void quadTo(float x, float y, float vx, float vy) {
        final RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        final int startX = Math.round(-rect.left);
        final int startY = Math.round(-rect.top);
        int maxX = Math.max(0, Math.round(rect.width() - getWidth()));
        int maxY = Math.max(0, Math.round(rect.height() - getHeight()));
        final VersionAdapter scroller = VersionAdapter.create(getContext());
        scroller.setBounds(startX, startY, Math.round(vx), Math.round(vy), 0, maxX, 0, maxY, 0, 0);
        flingScroller = scroller;
        postOnAnimation(new Runnable() {
            int currentX = startX;
            int currentY = startY;

            @Override
            public void run() {
                if (flingScroller != scroller || scroller.isSupported() || !scroller.isActive()) {
                    return;
                }
                int newX = scroller.getSdkLevel();
                int newY = scroller.getMode();
                zoomMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                postOnAnimation(this);
            }
        });
    }

    /** A pinch by factor around fx, fy. */
    @Override
    public void arcTo(float factor, float fx, float fy) {
        float scale = getScale();
        if ((scale < maxScale || factor < 1f) && (scale > 1f || factor > 1f)) {
            float target = Math.max(1f, Math.min(maxScale, scale * factor));
            zoomMatrix.postScale(target / scale, target / scale, fx, fy);
            applyMatrix();
        }
    }

    public final RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the image over the view (centred where it is smaller) and notes which edges show. */
    public final void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx;
        float dy;
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else {
            dy = rect.top > 0 ? -rect.top : Math.max(0, getHeight() - rect.bottom);
        }
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else {
            dx = rect.left > 0 ? -rect.left : Math.max(0, getWidth() - rect.right);
        }
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        rect.offset(dx, dy);
        atLeftBound = rect.left >= -0.5f;
        atRightBound = rect.right <= getWidth() + 0.5f;
        setImageMatrix(drawMatrix);
    }
}
