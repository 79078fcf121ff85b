/*
 * Shows or hides left and right arrow images on a horizontal scroller, depending on whether
 * content lies beyond either edge of screenWidth. The owner assigns the public views, activity and
 * screenWidth. updateArrowVisibility decides from the scroller's own measured width and scroll
 * offset. onScrollChanged calls it on every scroll and then decides again from contentView and the
 * trailing views, so the later result is what stays on screen.
 */
package com.valrinix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 自定义HorizontalScrollView
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    public View contentView;
    public ImageView leftArrow, rightArrow;
    public View rightPaddingView, trailingView;
    public Activity activity;
    public int screenWidth = 0;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs activity and both arrows to be set; returns early while the activity is finishing or
     * contentView is unset.
     */
    public void updateArrowVisibility() {
        if (activity.isFinishing()
                || contentView == null) {
            return;
        }
        //使测量之后测量出来的宽高数值可以被获得;
        measure(0, 0);

        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth is the full unconstrained
        // width; if that fits within screenWidth nothing can scroll. Otherwise scroll 0 shows only
        // the right arrow, and a scroll of measuredWidth - screenWidth (e.g. 1000 - 720 = 280)
        // shows only the left one.
        if (screenWidth >= getMeasuredWidth()){
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
            return;
        }

        if (getScrollX() == 0) {
            // 在顶部
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(VISIBLE);
        } else if (getScrollX() == (getMeasuredWidth() - screenWidth)) {
            // 拉到底了
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
    }

    /**
     * 根据滚动位置显示或隐藏左右箭头
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrowVisibility();
        // This second pass overrides the result above using contentView; it returns, keeping that
        // result, if any of the five views is null.
        if (activity.isFinishing()
                || contentView == null
                || leftArrow == null
                || rightArrow == null
                || rightPaddingView == null
                || trailingView == null) {
            return;
        }

        if (contentView.getWidth() <= screenWidth){
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
            return;
        }

        // l is the new offset. The right end is an exact match of remaining width plus
        // rightPaddingView's width and trailingView's left against screenWidth, e.g. 1000 - 300 +
        // 20 + 0 = 720.
        if (l == 0) {
            // 在顶部
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(VISIBLE);
        } else if ((contentView.getWidth() - l +
                rightPaddingView.getWidth() + trailingView.getLeft()) == screenWidth) {
            // 拉到底了
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }

    }
}
