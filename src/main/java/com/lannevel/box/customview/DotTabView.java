package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.lzms.R;

import app.core.DensityUtil;

public class DotTabView extends RelativeLayout {
    public TextView titleTextView;
    public ImageView dotView;

    public DotTabView(Context context) {
        this(context, null);
    }

    public DotTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 5 dp becomes the title's top and bottom margins and the dot's negative left margin; 2 dp
     * becomes the dot's top margin.
     */
    public final void initViews(Context context) {
        int paddingWidth = DensityUtil.dp2px(context, 5);
        int top = DensityUtil.dp2px(context, 2);

        this.titleTextView = new TextView(context);
        // The title needs an id because the dot is placed RIGHT_OF it.
        this.titleTextView.setId(generateViewId());
        this.titleTextView.setGravity(Gravity.CENTER);
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.titleTextView.setMaxLines(1);
        LayoutParams titleViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleViewLp.bottomMargin = paddingWidth;
        titleViewLp.topMargin = paddingWidth;
        titleViewLp.addRule(CENTER_IN_PARENT);
        // Index -1 appends the child, and passing true suppresses the layout request the add would
        // otherwise make.
        addViewInLayout(this.titleTextView, -1, titleViewLp, true);

        this.dotView = new ImageView(context);
        dotView.setImageResource(R.drawable.tab_dot);
        dotView.setVisibility(View.GONE);
        LayoutParams dotViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The negative margin pulls the dot 5 dp back so it overlaps the end of the title instead
        // of sitting after it.
        dotViewLp.leftMargin = -paddingWidth;
        dotViewLp.topMargin = top;
        dotViewLp.addRule(RIGHT_OF, this.titleTextView.getId());
        addViewInLayout(this.dotView, -1, dotViewLp, false);

        this.dotView.setVisibility(View.GONE);
    }

    public void setText(String title) {
        this.titleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void showDot() {
        this.dotView.setVisibility(View.VISIBLE);
    }

    public void hideDot() {
        this.dotView.setVisibility(View.GONE);
    }
}
