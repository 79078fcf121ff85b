/*
 * Sets each RecyclerView item's offsets so that a grid of spanCount columns gets even gaps of
 * spacing pixels. The column is the adapter position modulo spanCount, and the horizontal spacing
 * is split between each item's left and right sides so that the parts of neighbouring items add up
 * to one full gap.
 */
package com.lannevel.box.lottery.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }




    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20 and
            // 10/30, so the outer edges get 30 and each inner gap is 10+20 = 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same example without edges gives 0/20, 10/10 and 20/0, so the outer edges get 0 and
            // the inner gaps are still 30. Only rows after the first get top spacing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
