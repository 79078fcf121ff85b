/*
 * Scroll listener that calls onLoadMore when a RecyclerView comes to rest with its last adapter
 * item visible. On each scroll-state change it caches the layout manager, reads the total item
 * count and the last visible position, using the highest across spans for staggered grids, and
 * then compares the two.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Checked before the staggered manager; once set, it keeps priority in every later call.
     */
    public LinearLayoutManager linearLayoutManager;
    public int lastVisiblePosition;
    /**
     * Last visible position per span, refreshed on each call for staggered grids.
     */
    public int[] lastPositions;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public int totalItemCount;

    public abstract void onLoadMore();

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch as well.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            this.staggeredLayoutManager = staggeredGridLayoutManager;
            // Passing null lets the layout manager create an array sized to its span count.
            this.lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
        }
        // getChildCount counts attached child views, not adapter items, so it is zero for an empty
        // list or one not yet laid out.
        int visibleItemCount = recyclerView.getChildCount();
        LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
        if (linearLayoutManager != null) {
            this.totalItemCount = linearLayoutManager.getItemCount();
            this.lastVisiblePosition = this.linearLayoutManager.findLastVisibleItemPosition();
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager2 = this.staggeredLayoutManager;
            // With neither manager type seen, both counts keep their earlier values, which start
            // at 0.
            if (staggeredGridLayoutManager2 != null) {
                this.totalItemCount = staggeredGridLayoutManager2.getItemCount();
                // The largest last visible position across all spans is compared.
                int maxPosition = this.lastPositions[0];
                for (int position : this.lastPositions) {
                    maxPosition = Math.max(maxPosition, position);
                }
                // For example, spans reporting 17 and 19 give 19, which matches the last item of a
                // 20-item list.
                this.lastVisiblePosition = maxPosition;
            }
        }
        // Fires only when scrolling is idle and the last item is visible, e.g. 20 items
        // with last visible position 19; an empty list has no children and never fires.
        if (visibleItemCount > 0 && this.totalItemCount - 1 == this.lastVisiblePosition && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadMore();
        }
    }
}
