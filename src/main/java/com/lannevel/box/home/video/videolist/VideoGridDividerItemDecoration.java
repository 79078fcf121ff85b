/*
 * Spaces and paints dividers for a RecyclerView that uses GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets uses getSpanCount, isFirstRow and isLastRow to find
 * where an item sits. It reserves part of the column gap on each side, a double gap above the
 * first row and one gap below every row but the last. onDraw paints, with the one fill Paint, a
 * strip under and a strip right of each attached child, sized by the same dividerSize.
 */
package com.lannevel.box.home.video.videolist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class VideoGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, used both for the offsets and for the painted strips; it is read on every
     * layout and draw pass.
     */
    public int dividerSize;
    public Paint dividerPaint;

    public VideoGridDividerItemDecoration(int size, @ColorInt int color) {
        dividerSize = size;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();

        int spanCount = getSpanCount(parent);
        // Needs an adapter attached; the adapter's item count, not the number of attached
        // children, becomes isLastRow's childCount.
        int itemCount = parent.getAdapter().getItemCount();
        boolean isLast = isLastRow(parent, position, spanCount, itemCount);
        boolean isFirst = isFirstRow(parent, position, spanCount, itemCount);
        // Each item gives up itemWidth pixels across its two sides, split by column so the facing
        // edges of neighbours add up to dividerSize. With spanCount 3 and dividerSize 9, itemWidth
        // is 6, left is column*3 (0, 3, 6) and right is 6 minus that (6, 3, 0), so each inner gap
        // is 9 and the outer edges get 0.
        int itemWidth = (spanCount - 1) * dividerSize / spanCount;
        int left = (position % spanCount) * (dividerSize - itemWidth);
        int right = itemWidth - left;
        int top = 0;
        if (isFirst) {
            top = dividerSize * 2;
        }
        // A grid with a single row is both first and last, so it gets only the top gap.
        int bottom = isLast ? 0 : dividerSize;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    /**
     * Runs from onDraw, beneath the item views, so strips show only in the space getItemOffsets
     * left; only currently attached children are painted.
     */
    public final void drawDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //draw bottom divider
            final int leftT = child.getLeft();
            final int rightT = child.getRight();
            final int topT = child.getBottom() + params.bottomMargin;
            final int bottomT = topT + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(leftT, topT, rightT, bottomT, dividerPaint);
            }

            //draw right divider

            final int topR = child.getTop();
            // Extending the right strip dividerSize below the child fills the corner where it
            // meets the bottom strip.
            final int bottomR = child.getBottom() + dividerSize;
            final int leftR = child.getRight() + params.rightMargin;
            final int rightR = leftR + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(leftR, topR, rightR, bottomR, dividerPaint);
            }
        }
    }

    /**
     * Returns -1 for any other layout manager or for none; callers divide by this value.
     */
    public final int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    /**
     * For a grid and for a vertical staggered grid this is true only when pos is below spanCount.
     * For a horizontal staggered grid it is true when pos+1 is a multiple of spanCount, so with
     * spanCount 3 positions 2, 5 and 8 pass.
     */
    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation;
        if (layoutManager instanceof GridLayoutManager) {
            int curRow = pos / spanCount + 1;
            if (curRow == 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int orientation;
        if (layoutManager instanceof GridLayoutManager) {
            int extraCount = childCount % spanCount;
            int rowCount = childCount / spanCount;
            if (extraCount != 0) {
                rowCount++;
            }

            // Row count is childCount over spanCount rounded up, and the item's row is
            // pos/spanCount+1 counted from 1. With 5 items in 2 spans, rowCount is 3 and only
            // position 4 lands in row 3.
            int rowNum = pos / spanCount + 1;
            if (rowCount == rowNum) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // With 7 items in 3 spans, only position 6 passes. When the count divides evenly,
                // as with 6 items in 3 spans, positions 3 to 5 pass.
                if (pos >= (childCount - 1) / spanCount * spanCount) {
                    return true;
                }
            } else {
                // Same test as the horizontal branch of isFirstRow, so both return true for the
                // same positions.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
