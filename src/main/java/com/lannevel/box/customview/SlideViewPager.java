package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The discover page's channel pager: a CustomViewPager, whose swiping can be switched off.
 */
public class SlideViewPager extends CustomViewPager {
    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
