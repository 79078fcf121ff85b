/*
 * Adds a switch to the view pager that, when off, makes it ignore both intercepted and direct
 * touches, so swiping cannot change pages; page changes made in code are not affected.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Enabled by default; toggled through setScanScroll.
     */
    public boolean scanScrollEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scanScrollEnabled)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scanScrollEnabled)
            return false;
        return super.onTouchEvent(ev);
    }


    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }
}
