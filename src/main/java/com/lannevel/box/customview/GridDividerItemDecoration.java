/*
 * Spaces RecyclerView grid cells by dividerSize and paints filled bars below and to the right of
 * each child. getItemOffsets splits each horizontal gap between neighbouring columns so that every
 * cell gives up the same width, and it leaves no bottom gap on the last row. Span count and the
 * last-row test come from a GridLayoutManager or a StaggeredGridLayoutManager.
 */
package com.lannevel.box.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int dividerSize;

    public Paint dividerPaint;

    public GridDividerItemDecoration(int dimension, @ColorInt int color) {
        this.dividerSize = dimension;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(color);
        this.dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position, not the adapter position, drives the column math.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastSpanItem(parent, itemPosition, spanCount, childCount);
        int column = itemPosition % spanCount;
        // Each cell gives up right px in total: its left inset grows with the column and its right
        // inset shrinks. With dividerSize 10 and 3 spans, right is 6 and the left/right insets per
        // column are 0/6, 4/2 and 8/−2, so every adjacent pair adds up to 10.
        int right = dividerSize * (spanCount - 1) / spanCount;
        int parentOffset = dividerSize*column-right*column;
        // There is no top inset; the bottom inset is dividerSize except on the last row.
        outRect.set(parentOffset, 0,  right - parentOffset, isLastRow ? 0 : dividerSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // onDraw paints before the children are drawn, so the bars sit beneath item content.
        drawDividers(canvas, parent);
    }

    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            //draw horizontal divider
            final int left = child.getLeft();
            final int right = child.getRight();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;

            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

            //draw vertical divider
            final int topV = child.getTop();
            // The right-hand bar runs dividerSize past the child's bottom to fill the corner where
            // the two bars meet.
            final int bottomV = child.getBottom() + dividerSize;
            final int leftV = child.getRight() + layoutParams.rightMargin;
            final int rightV = leftV + dividerSize;

            if (dividerPaint != null) {
                canvas.drawRect(leftV, topV, rightV, bottomV, dividerPaint);
            }
        }

    }

    public final int getSpanCount2(RecyclerView parent) {
        RecyclerView.LayoutManager recyclerLayoutManager = parent.getLayoutManager();
        // Any other layout manager yields −1.
        int spanCount = -1;
        if (recyclerLayoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) recyclerLayoutManager).getSpanCount();
        } else if (recyclerLayoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) recyclerLayoutManager).getSpanCount();
        }
        return spanCount;
    }

    public final boolean isLastSpanItem(RecyclerView parent, int childPosition, int spanCount, int childCount) {
        boolean isLastRaw = false;
        RecyclerView.LayoutManager recyclerLayoutManager = parent.getLayoutManager();
        if (recyclerLayoutManager instanceof GridLayoutManager) {
            // Rows are counted from 1. With 7 items in 3 spans there are 3 rows, so position 6
            // (6/3+1 = 3) is in the last row.
            int remain = childCount % spanCount;
            int rawSize = childCount / spanCount;
            int lastRawSize = remain == 0 ? rawSize : rawSize + 1;
            int currentRaw = childPosition / spanCount + 1;
            if (lastRawSize == currentRaw) {
                isLastRaw = true;
            }

        } else if (recyclerLayoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) recyclerLayoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Only the trailing childCount % spanCount items count as last; with an exact
                // multiple, remain is 0 and no item matches.
                int remain = childCount % spanCount;
                if (childPosition >= childCount - remain) {
                    isLastRaw = true;
                }
            } else {
                // Flags every spanCount-th position, e.g. positions 2, 5 and 8 with 3 spans.
                if ((childPosition + 1) % spanCount == 0) {
                    isLastRaw = true;
                }
            }
        }

        return isLastRaw;
    }
}
