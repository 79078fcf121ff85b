/*
 * Sets each RecyclerView item's margins from caller-set edge insets and gaps, choosing rules by
 * layout manager: grids with more than one span use the grid methods, while single-span grids and
 * linear managers use the list methods. Each method uses the item's adapter position and the total
 * item count to tell outer items, which get the edge values, from inner ones, which get half of
 * spacing per side or rowSpacing on top.
 */
package com.lannevel.box.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Outer margins for items that touch the matching edge of the list; all offset fields are
     * public and default to zero, so the caller sets them.
     */
    public int edgeLeft;
    public int edgeTop;
    public int edgeRight;
    public int edgeBottom;
    /**
     * Gap between neighbours along the span; each side gets spacing / 2, so an odd value loses a
     * pixel, for example 5 gives a 4 px gap.
     */
    public int spacing;
    /**
     * Top offset for items that have another item above them.
     */
    public int rowSpacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
            if (GridLayoutManager.VERTICAL == orientation) {
                if (spanCount == 1) {
                    applyVerticalListOffsets(outRect, position, count);
                } else {
                    applyVerticalGridOffsets(outRect, position, count, spanCount);
                }
            } else if (((GridLayoutManager) parent.getLayoutManager()).getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (spanCount == 1) {
                    applyHorizontalListOffsets(outRect, position, count);
                } else {
                    applyHorizontalGridOffsets(outRect, position, count, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

            int orientation = linearLayoutManager.getOrientation();
            if (LinearLayoutManager.VERTICAL == orientation) {
                applyVerticalListOffsets(outRect, position, count);
            } else if (linearLayoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {
                applyHorizontalListOffsets(outRect, position, count);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

        }
    }

    /**
     * 横向 网格
     */
    public final void applyHorizontalGridOffsets(Rect outRect, int position, int count, int spanCount) {
        // In a horizontal grid the spans run down each column, so position / spanCount is the
        // column index and the 1-based startIndex modulo spanCount places the item: 1 at the top
        // of its column, 0 at the bottom; rows here counts columns. Example: spanCount 3 and count
        // 7 give 3 columns; position 6 is in column 2, the last, so its right is edgeRight, and 7
        // % 3 == 1 puts it on top with edgeTop.
        int columnCount = position / spanCount;
        int startIndex = position + 1;
        // Ceiling of count / spanCount.
        int rows =  (count % spanCount == 0 ? count / spanCount : count / spanCount + 1);
        if (startIndex % spanCount == 1) { //第一行
            int top = edgeTop;
            int bottom = 0;
            int left = (columnCount == 0 ? edgeLeft : spacing / 2);
            int right = (columnCount == rows - 1 ? edgeRight:spacing / 2);

            outRect.set(left, top, right, bottom);
        } else if (startIndex % spanCount == 0) { //最后一行
            int top = rowSpacing;
            int bottom = edgeBottom;
            int left = (columnCount == 0 ? edgeLeft : spacing / 2);
            int right = (columnCount == rows - 1 ? edgeRight:spacing / 2);
            outRect.set(left, top, right, bottom);
        } else {
            int top = rowSpacing;
            int bottom = 0;
            int left = (columnCount == 0 ? edgeLeft : spacing / 2);
            int right = (columnCount == rows - 1 ? edgeRight:spacing / 2);
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * 横向列表
     */
    public final void applyHorizontalListOffsets(Rect outRect, int position, int count) {
        // A single item takes this branch, so its right offset is edgeRight as well.
        if (position == 0) {
            int top = edgeTop;
            int bottom = edgeBottom;
            int left = edgeLeft;
            int right = (position == count - 1 ? edgeRight : spacing / 2);
            outRect.set(left, top, right, bottom);
        } else if (position == count - 1) {
            int top = edgeTop;
            int bottom = edgeBottom;
            int left = spacing / 2;
            int right = edgeRight;
            outRect.set(left, top, right, bottom);
        } else {
            int top = edgeTop;
            int bottom = edgeBottom;
            // Inner sides use spacing / 2, so two neighbours together are spacing apart; top and
            // bottom get the edge values on every item.
            int left = spacing / 2;
            int right = spacing / 2;
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * 纵向 网格
     */
    public final void applyVerticalGridOffsets(Rect outRect, int position, int count, int spanCount) {
        // Rows fill left to right, so position / spanCount is the row index and startIndex %
        // spanCount is 1 for the first column and 0 for the last. Example: spanCount 3 and count 8
        // give 3 rows; position 5 is in row 1, last column, so it gets left spacing / 2, right
        // edgeRight, top rowSpacing and bottom 0, while position 7 in row 2 gets edgeBottom.
        int rowCount = position / spanCount;
        int startIndex = position + 1;
        int rows =  (count % spanCount == 0 ? count / spanCount : count / spanCount + 1);
        if (startIndex % spanCount == 1) { //第一列
            int top = (rowCount == 0 ? edgeTop : rowSpacing);
            // Only the last row gets a bottom offset; the gap between rows comes from rowSpacing
            // on the row below.
            int bottom = (rowCount == rows - 1 ? edgeBottom : 0);
            int left = edgeLeft;
            int right = spacing / 2;

            outRect.set(left, top, right, bottom);
        } else if (startIndex % spanCount == 0) { //最后一列
            int top = (rowCount == 0 ? edgeTop : rowSpacing);
            int bottom = (rowCount == rows - 1 ? edgeBottom : 0);
            int left = spacing / 2;
            int right = edgeRight;

            outRect.set(left, top, right, bottom);
        } else {
            // Reached only when spanCount is above 2.
            int top = (rowCount == 0 ? edgeTop : rowSpacing);
            int bottom = ((rowCount == rows - 1) ? edgeBottom : 0);
            int left = spacing / 2;
            int right = spacing / 2;
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * 纵向 列表
     */
    public final void applyVerticalListOffsets(Rect outRect, int position, int count) {
        // rowSpacing sits above every item but the first. A single item takes this branch, so its
        // bottom is edgeBottom as well.
        if (position == 0) {
            int top = edgeTop;
            int bottom = (position == count - 1 ? edgeBottom : 0);
            int left = edgeLeft;
            int right = edgeRight;
            outRect.set(left, top, right, bottom);
        } else if (position == count - 1) {
            // The last item closes the list with edgeBottom; every item keeps edgeLeft and
            // edgeRight.
            int top = rowSpacing;
            int bottom = edgeBottom;
            int left = edgeLeft;
            int right = edgeRight;
            outRect.set(left, top, right, bottom);
        } else {
            int top = rowSpacing;
            int bottom = 0;
            int left = edgeLeft;
            int right = edgeRight;
            outRect.set(left, top, right, bottom);
        }
    }
}
