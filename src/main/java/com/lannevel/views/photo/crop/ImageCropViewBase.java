package com.lannevel.views.photo.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.core.BitmapCropper;
import app.core.BitmapDecoder;

/**
 * Shows an image file under a square crop frame in the middle of the view, the rest dimmed. The
 * image starts just covering the frame (scale 1) and can be zoomed up to getMaxScale() and moved,
 * but not so that the frame shows past its edges; {@link #getCroppedImage()} cuts what the frame
 * shows out of the full-size file.
 */
public class ImageCropViewBase extends ImageView {
    public static final int DISPLAY_SIZE = 2048;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public final RectF cropRect = new RectF();
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float minScale = 1f;
    public float maxScale = 3f;
    public String imagePath;
    /** True from a new image until the next layout has placed it. */
    public boolean bitmapChanged;
    /** Whether the user has zoomed or moved the image. */
    public boolean userChanged;

    public ImageCropViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the image file at path; throws IllegalArgumentException when it cannot be read as an
     * image. The loading view is hidden once it shows.
     */
    public void loadImage(String path, View loading) {
        Bitmap bitmap = BitmapDecoder.decodeBitmap(path, DISPLAY_SIZE, DISPLAY_SIZE);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        imagePath = path;
        userChanged = false;
        bitmapChanged = true;
        setImageBitmap(bitmap);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        requestLayout();
    }

    public boolean getBitmapChanged() {
        return bitmapChanged;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float side = Math.min(right - left, bottom - top);
        cropRect.set((right - left - side) / 2, (bottom - top - side) / 2, (right - left + side) / 2, (bottom - top + side) / 2);
        if ((changed || bitmapChanged) && getDrawable() != null) {
            applyDrawable(getDrawable(), null, -1, -1);
            bitmapChanged = false;
        }
    }

    /**
     * Fits drawable to the crop frame, then applies initialMatrix as the zoom; minZoom and maxZoom
     * bound the zoom where positive (otherwise 1 and 3).
     */
    public void applyDrawable(Drawable drawable, Matrix initialMatrix, float minZoom, float maxZoom) {
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0 || cropRect.isEmpty()) {
            return;
        }
        float scale = Math.max(cropRect.width() / dw, cropRect.height() / dh);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate(cropRect.centerX() - dw * scale / 2, cropRect.centerY() - dh * scale / 2);
        minScale = minZoom > 0 ? minZoom : 1f;
        maxScale = maxZoom > 0 ? maxZoom : 3f;
        zoomMatrix.reset();
        if (initialMatrix != null) {
            zoomMatrix.set(initialMatrix);
        }
        applyMatrix();
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** The zoom over the fitted size. */
    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Called when an animated zoom ends, with the scale it reached. */
    public void onZoomAnimationCompleted(float scale) {
    }

    public void zoomAt(float scale, float centerX, float centerY) {
        float current = getScale();
        scale = Math.min(scale, maxScale);
        zoomMatrix.postScale(scale / current, scale / current, centerX, centerY);
        applyMatrix();
    }

    public void animateZoomTo(float scale, float durationMs) {
        animateZoomAt(scale, cropRect.centerX(), cropRect.centerY(), durationMs);
    }

    public void animateZoomAt(float scale, final float centerX, final float centerY, float durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), Math.min(scale, maxScale));
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomAt((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onZoomAnimationCompleted(getScale());
            }
        });
        animator.start();
    }

    public void panBy(float dx, float dy) {
        zoomMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    public void animatePanBy(final float dx, final float dy, double durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                panBy(dx * (fraction - done), dy * (fraction - done));
                done = fraction;
            }
        });
        animator.start();
    }

    /** Where the image shows, in the view's coordinates. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image over the crop frame: where it is smaller than the frame (zoomed out under
     * scale 1) it is centred on it, elsewhere no gap is left between its edges and the frame's.
     */
    public final void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx;
        float dy;
        if (rect.width() <= cropRect.width()) {
            dx = cropRect.centerX() - rect.centerX();
        } else {
            dx = rect.left > cropRect.left ? cropRect.left - rect.left : Math.max(0, cropRect.right - rect.right);
        }
        if (rect.height() <= cropRect.height()) {
            dy = cropRect.centerY() - rect.centerY();
        } else {
            dy = rect.top > cropRect.top ? cropRect.top - rect.top : Math.max(0, cropRect.bottom - rect.bottom);
        }
        zoomMatrix.postTranslate(dx, dy);
        displayMatrix.postTranslate(dx, dy);
        setImageMatrix(displayMatrix);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    /** What the crop frame shows, cut from the image file at its full size; null before an image. */
    public Bitmap getCroppedImage() {
        RectF rect = getBitmapRect();
        if (imagePath == null || rect == null) {
            return null;
        }
        float[] values = new float[9];
        baseMatrix.getValues(values);
        float fittedWidth = getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
        return new BitmapCropper(getScale(), fittedWidth, rect.top, rect.left, cropRect.top, cropRect.left,
                Math.min(cropRect.width(), rect.width()), Math.min(cropRect.height(), rect.height())).cropFromPath(imagePath);
    }
}
