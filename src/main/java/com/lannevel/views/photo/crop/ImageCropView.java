/*
 * Adds touch handling to an image crop view: pinch zoom, one-finger panning, flings and stepped
 * double-tap zoom, all applied through the base class's zoom and pan methods. onTouchEvent feeds
 * every event to the scale detector and, only while no pinch is in progress, to the gesture
 * detector; their listeners call back into this view. zoomState and zoomStep hold the double-tap
 * cycle, which any pinch resets, and a scale left under the minimum after a gesture or zoom
 * animation is animated back to it. All touch is ignored while getBitmapChanged returns true.
 */
package com.lannevel.views.photo.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class ImageCropView extends ImageCropViewBase {
    public interface DoubleTapListener {
        void onDoubleTap2();
    }

    public interface SingleTapListener {
        void onSingleTap();
    }

    public boolean scaling = false;
    public boolean doubleTapEnabled = false;
    public boolean scaleEnabled = true;
    public boolean scrollEnabled = true;
    /**
     * 1 while double taps step the zoom up, -1 after the maximum is reached so the next double tap
     * returns to scale 1.
     */
    public int zoomState;

    public GestureDetector gestureDetector;
    public GestureDetector.OnGestureListener gestureListener;
    public ScaleGestureDetector.OnScaleGestureListener scaleListener;
    public ScaleGestureDetector scaleDetector;
    /**
     * One third of the maximum scale, recomputed whenever a drawable is applied.
     */
    public float zoomStep;
    public DoubleTapListener doubleTapListener;
    public SingleTapListener singleTapListener;

    public ImageCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applyDrawable(Drawable drawable, Matrix initial_matrix, float min_zoom, float max_zoom) {
        super.applyDrawable(drawable, initial_matrix, min_zoom, max_zoom);
        zoomStep = getMaxScale() / 3;
    }

    public ImageCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        configuration.getScaledTouchSlop();
        gestureListener = getGestureListener();
        scaleListener = getScaleListener();
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);
        // The double-tap cycle starts by zooming in.
        zoomState = 1;
    }

    @Override
    public void onZoomAnimationCompleted(float current_scale) {
        Log.d("ImageViewTouchBase", "onZoomAnimationCompleted. scale: " + current_scale + ", minZoom: " + getMinScale());
        // A pinch may stop up to 0.1 below the minimum, since onScale allows that much; this
        // animates it back.
        if (current_scale < getMinScale()) {
            animateZoomTo(getMinScale(), 50f);
        }
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public GestureDetector.OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    public ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
        return new ScaleListener();
    }

    /**
     * Steps up by zoomStep while two more steps would still fit, otherwise jumps to the maximum,
     * and after that returns 1. With max 3 and step 1: from 1 the result is 2; from 2, 2+2 exceeds
     * 3, so it gives 3 and flips the state; the next call gives 1.
     */
    public float nextZoomScale(float currentScale, float maxScale) {
        if (zoomState == 1) {
            if (currentScale + 2f * zoomStep <= maxScale) {
                return currentScale + zoomStep;
            } else {
                zoomState = -1;
                return maxScale;
            }
        } else {
            zoomState = 1;
            return 1f;
        }
    }

    public boolean isScaling() {
        return scaling;
    }

    public boolean isTouchAllowed(MotionEvent event) {
        return !getBitmapChanged();
    }

    /**
     * Called on ACTION_UP; its false return while the bitmap has changed becomes onTouchEvent's
     * result.
     */
    public boolean onTouchEnded(MotionEvent event) {
        if (getBitmapChanged()) {
            return false;
        }
        if (getScale() < getMinScale()) {
            animateZoomTo(getMinScale(), 50f);
        }
        return true;
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    public boolean scrollBy(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        userChanged = true;
        // GestureDetector reports distance as previous minus current position, so it is negated to
        // make the image follow the finger.
        panBy(-distanceX, -distanceY);
        invalidate();
        return true;
    }

    public boolean fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final float diffX = e2.getX() - e1.getX();
        final float diffY = e2.getY() - e1.getY();
        // Only a fling faster than 800 px/s on either axis pans, and by half the finger's travel:
        // a fast 200 px swipe moves the image 100 px.
        if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
            userChanged = true;
            animatePanBy(diffX / 2, diffY / 2, 300.0);
            invalidate();
            return true;
        }
        return false;
    }

    public boolean handleSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    public boolean isSingleTapAllowed(MotionEvent event) {
        return !getBitmapChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBitmapChanged()) {
            return false;
        }
        // The scale detector sees every event; the gesture detector is skipped mid-pinch so
        // two-finger movement is not also read as a scroll or tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        final int action = event.getAction();
        // Every action other than ACTION_UP returns true so the view keeps receiving the rest of
        // the gesture.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                return onTouchEnded(event);
        }
        return true;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i("ImageViewTouchBase", "onDoubleTap. double tap enabled? " + doubleTapEnabled);
            // The double-tap listener below is notified even when stepping is disabled.
            if (doubleTapEnabled) {
                userChanged = true;
                float scale = getScale();
                Log.d("ImageViewTouchBase", "targetScale : " + scale);
                float targetScale = scale;
                targetScale = nextZoomScale(targetScale, getMaxScale());
                Log.d("ImageViewTouchBase", "targetScale : " + targetScale);
                // The stepped scale is clamped to the allowed range, since the reset value 1 may
                // lie outside it.
                targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale()));
                Log.d("ImageViewTouchBase", "targetScale : " + targetScale);
                animateZoomAt(targetScale, e.getX(), e.getY(), 200f);
                Log.d("ImageViewTouchBase", "targetScale : " + targetScale);
                invalidate();
            }

            if (ImageCropView.this.doubleTapListener != null) {
                ImageCropView.this.doubleTapListener.onDoubleTap2();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return isTouchAllowed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!scrollEnabled) {
                return false;
            }
            // Multi-finger or mid-pinch flings are left to the scale detector.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            }
            if (scaleDetector.isInProgress()) {
                return false;
            }
            return ImageCropView.this.fling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isLongClickable()) {
                if (!scaleDetector.isInProgress()) {
                    setPressed(true);
                    performLongClick();
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (!scrollEnabled) return false;
            // e1 is checked because the platform can pass a null starting event.
            if (e1 == null || e2 == null) return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
            if (scaleDetector.isInProgress()) return false;
            return ImageCropView.this.scrollBy(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (ImageCropView.this.singleTapListener != null) {
                ImageCropView.this.singleTapListener.onSingleTap();
            }

            return handleSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return isSingleTapAllowed(e);
        }

    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Set by the first onScale call of this listener, which applies no zoom; nothing here
         * clears it, so only that one call is skipped.
         */
        public boolean firstScaleSeen = false;

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            final float span = detector.getCurrentSpan() - detector.getPreviousSpan();
            // Because onScale always returns true, the detector measures each factor from the
            // previous event, so it is multiplied into the current scale; a factor of 1.1 at scale
            // 2 targets 2.2.
            float targetScale = getScale() * detector.getScaleFactor();
            if (scaleEnabled) {
                //当这个值不稳定时不要缩放。
                if (firstScaleSeen && span != 0.0f) {
                    userChanged = true;
                    // The lower bound sits 0.1 under the minimum to allow slight over-pinch, which
                    // onTouchEnded animates back.
                    targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale() - 0.1f));
                    zoomAt(targetScale, detector.getFocusX(), detector.getFocusY());
                    // Any pinch restarts the double-tap cycle at zooming in.
                    zoomState = 1;
                    invalidate();
                    return true;
                }
                if (!firstScaleSeen) {
                    firstScaleSeen = true;
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(final ScaleGestureDetector detector) {
            // Exposed through isScaling while a pinch is active.
            scaling = true;
            return super.onScaleBegin(detector);
        }


        @Override
        public void onScaleEnd(final ScaleGestureDetector detector) {
            scaling = false;
            super.onScaleEnd(detector);
        }

    }

}
