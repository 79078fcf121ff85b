/*
 * Draws a header view pinned over the top of a list, placed and faded by an adapter that also
 * implements PinnedHeaderAdapter. onMeasure sizes the header, onLayout puts it at the top and
 * calls updatePinnedHeader for the first visible row, and dispatchDraw paints it over the rows
 * while headerVisible is set. updatePinnedHeader asks the adapter for state 0 (hide), 1 (show
 * fully at the top) or 2 (pushed up by the first row), and can also be called from outside with a
 * new first position.
 */
package com.valrinix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeadListView extends ListView  {
    /**
     * getPinnedHeaderState returns 0, 1 or 2 for a position; any other value leaves the header
     * untouched. configurePinnedHeader fills the header for a position with an alpha from 0 to
     * 255.
     */
    public interface PinnedHeaderAdapter{
        void configurePinnedHeader(View header, int position, int alpha);
        int getPinnedHeaderState(int position);
    }

    public View pinnedHeaderView;
    public PinnedHeaderAdapter headerAdapter;
    /**
     * Written only by updatePinnedHeader; dispatchDraw reads it to decide whether to draw the
     * header.
     */
    public boolean headerVisible;
    /**
     * Measured header size from onMeasure, used as the layout bounds in onLayout and
     * updatePinnedHeader.
     */
    public int headerWidth;
    public int headerHeight;

    public HeadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any non-null adapter must implement PinnedHeaderAdapter or this cast throws.
        // updatePinnedHeader does nothing while the result is null.
        this.headerAdapter = (PinnedHeaderAdapter) adapter;
    }

    /**
     * 根据头部状态更新固定头部的位置和透明度
     * @param position
     */
    public void updatePinnedHeader(int position) {
        if (pinnedHeaderView == null || headerAdapter == null) {
            return;
        }

        int state = headerAdapter.getPinnedHeaderState(position);/*当前位置的头部控件的状态*/
        switch (state) {
            case 0: { // gone
                headerVisible = false;
                break;
            }

            case 1: { // visible
                headerAdapter.configurePinnedHeader(pinnedHeaderView, position, 255);
                // Lays out again only when the header has moved off the top, so repeated calls
                // with it already at 0 do no layout work.
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }

            case 2: { // pushed up
                // Needs at least one child on screen. The header slides up by however far the
                // first row's bottom is above the header's height, and fades in step: with height
                // 40 and bottom 10, y = -30 and alpha = 255 * 10 / 40 = 63.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                // This local shadows the field: it is the header's current laid-out height, while
                // the layout call below uses the measured field value.
                int headerHeight = pinnedHeaderView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = 255 * (headerHeight + y) / headerHeight;
                }
                else {
                    y = 0;
                    alpha = 255;
                }
                headerAdapter.configurePinnedHeader(pinnedHeaderView, position, alpha);
                if (pinnedHeaderView.getTop() != y) {
                    pinnedHeaderView.layout(0, y, headerWidth, HeadListView.this.headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so the header covers them.
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeaderView != null) {
            // Resets the header to the top before updatePinnedHeader may shift it for the
            // pushed-up state.
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // Measured after super, with the list's own specs, so headerWidth and headerHeight are
            // ready for onLayout.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;

        // Disable vertical fading when the pinned header is present 头部滚动 是否滚动
        if (pinnedHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // requestLayout runs onMeasure and onLayout again, which size and place the new header.
        requestLayout();
    }
}
