/*
 * Keeps the image's height in a fixed proportion to its measured width, using a width ratio and a
 * height ratio read from XML. With either ratio left at zero, the normal measurement stands.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lannevel.box.R;

/**
 * 按比例显示tupian
 */
public class ProportionImageView extends ImageView {
    private float ratioWidth;
    private float ratioHeight;

    public ProportionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProportionImageView);
        // The defaults are the current field values, which are 0, so a missing attribute turns the
        // ratio off.
        ratioWidth = typedArray.getFloat(1, ratioWidth);
        ratioHeight = typedArray.getFloat(0, ratioHeight);


        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth != 0 && ratioHeight != 0) {
            int measuredWidth = getMeasuredWidth();
            // For example, a width of 300 with ratios 4 and 3 gives 300 * 0.75 = 225; the cast
            // drops any fraction.
            int measuredHeight = (int) (measuredWidth * (ratioHeight/ ratioWidth));
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
