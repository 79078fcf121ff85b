package com.valrinix.view.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageShowViewPager extends ViewPager {
    public TouchImageView touchImage;
    public PointF touchStart;

    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Distance moved since ACTION_DOWN, or null when there is no movement to report
    public final float[] getTouchDelta(MotionEvent ev) {
        // Only pointer index 0 is used, and touchStart must have been set by an earlier
        // ACTION_DOWN before a move or up arrives. Other actions, such as CANCEL, yield null.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float delta[] = null;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                touchStart = new PointF(ev.getX(0), ev.getY(0));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                PointF touchEnd = new PointF(ev.getX(0), ev.getY(0));
                // For a start of (100, 50) and a current point of (40, 60), the delta is {-60,
                // 10}. A negative x means a leftward drag.
                delta = new float[2];
                delta[0] = touchEnd.x - touchStart.x;
                delta[1] = touchEnd.y - touchStart.y;
                break;
        }
        return delta;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // On ACTION_UP the pager always receives the event first, even when the checks below
        // return false.
        if (action == MotionEvent.ACTION_UP)
            super.onInterceptTouchEvent(ev);

        float[] delta = getTouchDelta(ev);

        // touchImage must be assigned before the first touch event. Delta is null on ACTION_DOWN,
        // so the last null branch handles the down event.
        if (this.touchImage.pagerCanScroll())
            return super.onInterceptTouchEvent(ev);
        else if (delta != null && this.touchImage.atRightBound && delta[0] < 0) {
            //if at the right bound and the motion event is towards the left then let the ViewPager to handle it
            return super.onInterceptTouchEvent(ev);
        } else if (delta != null && this.touchImage.atLeftBound && delta[0] > 0) {
            //if at the left bound and the motion event is towards the right then let the ViewPager to handle it
            return super.onInterceptTouchEvent(ev);
        } else if (delta == null && (this.touchImage.atLeftBound || this.touchImage.atRightBound)) {
            //Special case for movement at the very beginning
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves the gesture to the child image.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP)
            super.onTouchEvent(ev);

        float[] delta = getTouchDelta(ev);

        if (this.touchImage.pagerCanScroll())
            return super.onTouchEvent(ev);
        else if (delta != null && this.touchImage.atRightBound && delta[0] < 0) {
            //if at the right bound and the motion event is towards the left then let the ViewPager to handle it
            return super.onTouchEvent(ev);
        } else if (delta != null && this.touchImage.atLeftBound && delta[0] > 0) {
            //if at the left bound and the motion event is towards the right then let the ViewPager to handle it
            return super.onTouchEvent(ev);
        } else if (delta == null && (this.touchImage.atLeftBound || this.touchImage.atRightBound)) {
            //Special case for movement at the very beginning
            return super.onTouchEvent(ev);
        } else {
            // This is the same decision as onInterceptTouchEvent, so both paths stay in step.
            return false;
        }
    }
}
