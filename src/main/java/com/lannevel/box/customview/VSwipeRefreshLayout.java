/*
 * Keeps the refresh layout from capturing gestures that turn horizontal, so horizontally scrolling
 * children keep them. ACTION_DOWN records the start point and clears the flag. Once a move passes
 * the touch slop horizontally and outweighs the vertical distance, every later move returns false
 * until the next down or cancel.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VSwipeRefreshLayout extends SwipeRefreshLayout {

    public float downX;
    public float downY;
    /**
     * System touch slop in pixels; the horizontal distance must exceed it before a drag counts as
     * horizontal.
     */
    public final int touchSlop;
    public boolean isHorizontalDrag = false;

    public VSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isHorizontalDrag = false; // 重置标志
                break;

            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag) {
                    return false; // 如果已经检测到水平滑动，不拦截
                }
                float moveX = ev.getX();
                float moveY = ev.getY();
                float deltaX = Math.abs(downX - moveX);
                float deltaY = Math.abs(downY - moveY);
                // With a slop of 16, a move of 30 across and 12 down counts as horizontal. A move
                // of 30 across and 40 down does not, and falls through to super.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isHorizontalDrag = true; // 设置为水平滑动
                    return false; // 不拦截水平滑动事件
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false; // 重置标志
                break;
        }
        // ACTION_UP and any unlisted action go straight to the base refresh logic.
        return super.onInterceptTouchEvent(ev);
    }
}
