/*
 * Lets the app bar give up touch interception once a gesture turns into a mostly horizontal drag,
 * so sideways-scrolling content inside it keeps the touch. The start point is taken on down, moves
 * are measured against the density-scaled touch slop, and the isDragging flag keeps interception
 * off for the rest of the gesture; cancel clears the flag.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutForHome extends AppBarLayout {
    public final int touchSlop;

    public float initialX;
    public float initialY;

    public boolean isDragging;

    public AppBarLayoutForHome(Context context, AttributeSet attrs) {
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
                if (isDragging) return false;

                float currentX = event.getX();
                float currentY = event.getY();

                float dx = Math.abs(initialX - currentX);
                float dy = Math.abs(initialY - currentY);

                // Both conditions are needed: past the slop and more horizontal than vertical, so
                // a diagonal with dy at least dx still reaches the superclass.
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
