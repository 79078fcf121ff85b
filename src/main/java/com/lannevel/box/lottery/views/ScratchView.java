/*
 * Renders a scratch-off layer: an opaque mask bitmap, optionally with a watermark image drawn on
 * it, covers whatever lies behind the view, and touch strokes clear its pixels with a CLEAR paint.
 * The mask is built in createMaskBitmap when the view gets a nonzero size, so touch handling
 * depends on that having run first. Each finger lift copies the mask pixels and counts the cleared
 * ones on a background task. It then reports the percentage, and once that reaches maxPercent it
 * reports a single completion to EraseStatusListener.
 */
package com.lannevel.box.lottery.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lannevel.box.R;

import java.io.IOException;
import java.io.InputStream;

public class ScratchView extends View {
    /**
     * Set when the erased share first reaches maxPercent; while it is true, later counts no longer
     * fire onEraseCompleted. Only setCompleted changes it after construction.
     */
    public boolean completed =false;
    public EraseStatusListener eraseStatusListener;
    /**
     * mask background color
     */
    public Paint maskPaint;

    /**
     * print mask bitmap
     */
    public Paint bitmapPaint;

    /**
     * eraser paint
     */
    public Paint erasePaint;

    /**
     * mask bitmap
     */
    public Bitmap maskBitmap;

    /**
     * canvas drawing on the mask bitmap
     */
    public Canvas maskCanvas;

    /**
     * store the mask bitmap pixels, we use it to calculate the erased area
     */
    public int[] pixels;

    /**
     * use Path to draw touching trace
     */
    public Path path;

    /**
     * useful watermark to draw, you can imagine it as the top layer of this view
     */
    public BitmapDrawable watermarkDrawable;

    /** the erased percent at which erasing counts as completed */
    public int maxPercent = 70;

    /**
     * Last rounded erased percentage, written on the UI thread in onProgressUpdate just before the
     * listener is told.
     */
    public int currentPercent = 0;

    /**
     * Platform touch slop in pixels; eraseTo ignores a move smaller than this on both axes.
     */
    public int touchSlop;

    /**
     * End point of the last segment drawn; the next segment starts here.
     */
    public float lastX, lastY;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.styleableScratchView);
        this.initFromAttributes(a);
    }

    /**
     * init the parameters from attributes
     */
    public final void initFromAttributes(TypedArray a) {
        // Attributes are read by index into styleableScratchView: 0 is stroke width, 1 mask color,
        // 2 max percent and 3 watermark. The defaults are 60, opaque grey, 70 and no watermark.
        // All reads happen before recycle.
        int maskColor = a.getColor(1, 0xFFCCCCCC);
        int watermarkId = a.getResourceId(3, -1);
        float strokeWidth = a.getFloat(0, 60f);
        maxPercent = a.getInt(2, 70);
        a.recycle();

        // Each paint is built before its setter runs, because setMaskColor and setEraserSize write
        // into the paint just created.
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        this.setMaskColor(maskColor);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        this.setWatermark(watermarkId);

        erasePaint = new Paint();
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        // CLEAR makes every pixel under the stroke fully transparent, value 0, which is what
        // computeErasedPercent counts as erased.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.setEraserSize(strokeWidth);

        path = new Path();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public final int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = 0;

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(result, specSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
        }

        return result;
    }

    /**
     * Runs on every size change to a nonzero area and replaces the mask, so anything already
     * erased is lost.
     */
    public final void createMaskBitmap(int w, int h) {
        // ARGB_8888 keeps an alpha channel, so cleared pixels become transparent rather than
        // black.
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);

        Rect rect = new Rect(0, 0, w, h);
        // The opaque fill goes first, then the watermark stretched to the full view on top. Both
        // live in the mask, so erasing removes them together.
        maskCanvas.drawRect(rect, maskPaint);
        if (watermarkDrawable != null) {
            Rect bounds = new Rect(rect);
            watermarkDrawable.setBounds(bounds);
            watermarkDrawable.draw(maskCanvas);
        }

        // One int per pixel, matching getPixels with a stride of w in computeErasedPercent.
        pixels = new int[w * h];
    }

    public static Bitmap decodeWatermark(Resources res, int resId) throws OutOfMemoryError {
        InputStream is = res.openRawResource(resId);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            // RGB_565 uses two bytes per pixel and has no alpha, so the decoded watermark is
            // opaque.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            // A close failure is ignored so that it cannot replace the decoded bitmap or the
            // decode error.
            try {
                is.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same as the two-argument constructor, except that defStyle can supply attribute
        // defaults.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.styleableScratchView, defStyle, 0);
        this.initFromAttributes(a);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = measureSize(widthMeasureSpec);
        int h = measureSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a zero width or height, so the mask is only built for a
        // real area.
        if (w > 0 && h > 0) createMaskBitmap(w, h);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the mask is painted; wherever strokes cleared it, whatever is behind the view shows
        // through.
        if (maskBitmap != null) canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
    }

    public final void startErase(float x, float y) {
        // A new stroke drops any leftover path and anchors at the touch point. Nothing is drawn
        // until eraseTo moves far enough.
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public final void eraseTo(float x, float y) {
        int dx = (int) Math.abs(x - lastX);
        int dy = (int) Math.abs(y - lastY);
        // Example: with touchSlop 8 and lastX 100, a move to 105 is skipped and lastX stays 100. A
        // later move to 109 (distance 9) then draws one segment from 100 to 109.
        if (dx >= touchSlop || dy >= touchSlop) {
            lastX = x;
            lastY = y;
            path.lineTo(lastX, lastY);
            // Only this short segment is drawn, then the path restarts at its end, so earlier
            // segments are never redrawn and the path stays small.
            maskCanvas.drawPath(path, erasePaint);
            path.reset();
            path.moveTo(lastX, lastY);
        }
    }

    public final void resetErase() {
        lastX = 0;
        lastY = 0;
        path.reset();
        // The erased share is recounted only when a stroke ends, not on each move.
        computeErasedPercent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startErase(event.getX(), event.getY());
                invalidate();
                // Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture
                // coming to this view; other actions go to the superclass.
                return true;
            case MotionEvent.ACTION_MOVE:
                eraseTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                resetErase();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Frees the mask's pixel memory. onDraw and computeErasedPercent then skip the mask until
     * onSizeChanged builds a new one.
     */
    public void releaseBitmap(){
        if(maskBitmap != null){
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    /**
     * Width and height are read on the UI thread and passed in. The pixels are also read on the
     * UI thread; the background task only counts them.
     */
    public final void computeErasedPercent() {
        // Nothing to count before the view has a nonzero size or after releaseBitmap.
        if(maskBitmap == null)return;
        final int w = maskBitmap.getWidth();
        final int h = maskBitmap.getHeight();
        final int[] pixels = this.pixels;
        maskBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // Width and height go in as task params; the task reads the shared pixels array captured
        // above.
        new AsyncTask<Integer, Integer, Boolean>() {
            @Override
            public Boolean doInBackground(Integer... params) {
                int w = params[0];
                int h = params[1];

                float erasePixelCount = 0;
                // Example: a 200 by 100 mask with 14000 zero pixels gives round(100 * 14000 /
                // 20000) = 70, which reaches the default maxPercent of 70.
                float totalPixelCount = w * h;

                for (int i = 0; i < totalPixelCount; i++) {
                    if (pixels[i] == 0) {
                        erasePixelCount++;
                    }
                }

                int percent = 0;
                if (erasePixelCount >= 0 && totalPixelCount > 0) {
                    percent = Math.round(100 * erasePixelCount / totalPixelCount);
                    publishProgress(percent);
                }
                // Runs on the background thread; this result is handed to onPostExecute on the UI
                // thread.
                return percent >= maxPercent;
            }

            @Override
            public void onPostExecute(Boolean completed) {
                super.onPostExecute(completed);
                // The completed flag makes onEraseCompleted fire only for the first count that
                // reaches the threshold.
                if (completed && !isCompleted(ScratchView.this)) {
                    setCompleted(ScratchView.this, true);
                    if (eraseStatusListener != null)
                        eraseStatusListener.onEraseCompleted(ScratchView.this);
                }
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // publishProgress delivers this on the UI thread, so the field write and the
                // listener call both happen there.
                currentPercent = values[0];
                dispatchPercent(ScratchView.this);
            }
        }.execute(w, h);
    }

    /**
     * Does nothing without a listener; otherwise it passes the stored percent rather than making a
     * fresh count.
     */
    public final void reportPercent(){
        if(eraseStatusListener != null){
            eraseStatusListener.onPercentChanged(currentPercent);

        }
    }

    /**
     * Takes effect only when the mask is next rebuilt, because the color is drawn into the bitmap
     * in createMaskBitmap.
     */
    public void setMaskColor(int color) {
        maskPaint.setColor(color);
    }

    /**
     * Applies to strokes drawn after the call; areas already cleared stay cleared.
     */
    public void setEraserSize(float size) {
        erasePaint.setStrokeWidth(size);
    }

    public void setWatermark(int resId) {
        // -1 is the value initFromAttributes passes when no watermark attribute is set.
        if (resId == -1) {
            watermarkDrawable = null;
        } else {
            // The image is decoded at once but drawn only in createMaskBitmap, so a call after
            // layout shows nothing until the size changes.
            Bitmap watermark = decodeWatermark(getResources(), resId);
            watermarkDrawable = new BitmapDrawable(watermark);
        }
    }

    public void setEraseStatusListener(EraseStatusListener l) {
        eraseStatusListener = l;
    }

    public void setMaxPercent(int maxPercent) {
        // A value outside 1 to 100 is ignored, and the previous threshold is kept.
        if (maxPercent > 100 || maxPercent <= 0) return;
        this.maxPercent = maxPercent;
    }

    /**
     * These static helpers read or write the fields of the given view; the background task uses
     * isCompleted, setCompleted and dispatchPercent.
     */
    public static Bitmap getMaskBitmap(ScratchView paramScratchView) {
        return paramScratchView.maskBitmap;
    }

    public static int[] getPixels2(ScratchView paramScratchView) {
        return paramScratchView.pixels;
    }

    public static int getMaxPercent(ScratchView paramScratchView) {
        return paramScratchView.maxPercent;
    }

    public static boolean isCompleted(ScratchView paramScratchView) {
        return paramScratchView.completed;
    }

    public static void dispatchPercent(ScratchView paramScratchView) {
        paramScratchView.reportPercent();
    }

    /**
     * Returns the value it stored, as setCompleted does.
     */
    public static int setCurrentPercent(ScratchView paramScratchView, int paramInt) {
        paramScratchView.currentPercent = paramInt;
        return paramInt;
    }

    public static boolean setCompleted(ScratchView paramScratchView, boolean paramBoolean) {
        paramScratchView.completed = paramBoolean;
        return paramBoolean;
    }

    public static EraseStatusListener getEraseStatusListener(ScratchView paramScratchView) {
        return paramScratchView.eraseStatusListener;
    }

    /**
     * Both callbacks run on the UI thread. onPercentChanged gets the rounded percent after each
     * finished stroke, and onEraseCompleted gets this view when the threshold is first reached.
     */
    public static interface EraseStatusListener {
        public void onPercentChanged(int percent);
        public void onEraseCompleted(View view);
    }

}
