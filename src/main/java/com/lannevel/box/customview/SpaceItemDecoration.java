/*
 * Adds spacing to RecyclerView items laid out three to a row.
 */
package com.lannevel.box.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Chained assignment gives both the bottom and left edges the spacing; top and right are
        // not touched.
        outRect.bottom =  outRect.left = spacing;
        // Items in the first of every three columns get no left spacing
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
