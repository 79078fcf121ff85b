/*
 * Applies the sideways-drag rule to the coordinator layout: a gesture whose horizontal travel
 * exceeds both the touch slop and its vertical travel is left uncaptured so children can scroll
 * sideways, while vertical or small moves still go to the layout's own interception.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorLayoutForHome extends CoordinatorLayout {
    public final int touchSlop;

    public float initialX;
    public float initialY;

    public boolean isDragging;

    public CoordinatorLayoutForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                initialX = event.getX();
                initialY = event.getY();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // isDragging is reset only by a new down or a cancel, so one detected sideways
                // drag suppresses interception for the rest of that gesture.
                if (isDragging) return false;

                float currentX = event.getX();
                float currentY = event.getY();

                float dx = Math.abs(initialX - currentX);
                float dy = Math.abs(initialY - currentY);

                if (dx > touchSlop && dx > dy) {
                    isDragging = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
