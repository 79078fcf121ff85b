package com.lannevel.box.customview.progressbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import app.core.ArcProgressDrawable;

/**
 * A button that shows progress: between 0 and 100 (both excluded) it draws an arc of
 * progress percent of a circle in its middle instead of its text.
 */
public class CircularProgressButton extends Button {
    public int progress;
    public ArcProgressDrawable progressDrawable;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public final boolean inProgress() {
        return progress > 0 && progress < 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!inProgress()) {
            super.onDraw(canvas);
            return;
        }
        int size = Math.min(getWidth(), getHeight());
        if (progressDrawable == null || progressDrawable.getSize() != size) {
            progressDrawable = new ArcProgressDrawable(size, Math.max(1, size / 12), getCurrentTextColor());
        }
        progressDrawable.setSweepAngle(360f * progress / 100);
        canvas.save();
        canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        progressDrawable.draw(canvas);
        canvas.restore();
    }
}
