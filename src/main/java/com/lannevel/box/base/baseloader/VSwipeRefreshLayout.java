/*
 * Stops the pull-to-refresh container from claiming touches that move mostly sideways, leaving
 * them to horizontally scrolling children. The down event stores the start point, each move
 * compares travel against the system touch slop, and after a sideways drag interception stays off
 * until the next down, with all other events left to the superclass.
 */
package com.lannevel.box.base.baseloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;

    // 记录初始坐标
    public float initialX;
    public float initialY;

    public boolean isDragging;

    public VSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始坐标
                initialX = event.getX();
                initialY = event.getY();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // After a sideways drag is detected, the rest of the gesture skips the refresh
                // logic entirely.
                if (isDragging) return false;

                float currentX = event.getX();
                float currentY = event.getY();

                float dx = Math.abs(initialX - currentX);
                float dy = Math.abs(initialY - currentY);

                // 如果水平滑动更明显，并且超过 touchSlop，不拦截事件，交给子 View 处理
                if (dx > touchSlop && dx > dy) {
                    // Example with a slop of 8: a move 20 px across and 5 down goes to children,
                    // while 20 across and 30 down still reaches the refresh check.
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
