/*
 * Wraps another RecyclerView adapter and appends one footer row whose view type shows the loading,
 * no-more or error state. A scroll listener asks the LoadMoreListener for more data, first
 * switching the footer to loading. The caller then calls finishLoading, showNoMore or showError to
 * change the flags that gate the next request. All other positions, view types and bindings are
 * delegated to the wrapped adapter. Grid and staggered-grid layouts are adjusted so the footer
 * fills the full width.
 */
package com.lannevel.box.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.LoadMoreLayoutConfig;
import app.core.LoadMoreScrollListener;

// Footer view types: 2147483644 = loading, 2147483645 = no more, 2147483646 = error, 2147483643 = footer
public class AutoLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Built in the constructor, added to the RecyclerView on attach and removed on detach.
    */
   public   LoadMoreScrollListener scrollListener;
    public RecyclerView.Adapter wrappedAdapter;
    public LoadMoreLayoutConfig loadMoreLayouts ;
    public View loadingView;
    public View errorView;
    public View noMoreView;
    /**
     * View type reported for the last row; it starts as the loading footer.
     */
    public int loadMoreViewType = 2147483644;
    public LoadMoreListener loadMoreListener;
    public final LayoutInflater layoutInflater;
    public boolean isError = false;
    public boolean isLoading = false;
    /**
     * When true, the footer row is dropped from the item count and from the type, span and
     * full-span checks.
     */
    public boolean isLoadMoreDisabled = false;
    public boolean isNoMore = false;


    public AutoLoadMoreAdapter(Context context , RecyclerView.Adapter adapter){
        this.wrappedAdapter = adapter;
        this.layoutInflater = LayoutInflater.from(context);
        scrollListener = new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Stops a second request while one is pending, after the end is reached or after
                // an error, and when no listener is set.
                if (!isLoadMoreDisabled && !isLoading && !isNoMore && !isError && loadMoreListener != null) {
                    AutoLoadMoreAdapter.this.showLoading();
                    loadMoreListener.onLoadMore();
                    // Set after showLoading because showLoading clears isLoading; in the other
                    // order the flag would stay false and every scroll callback would fire another
                    // request.
                    isLoading = true;
                }
            }
        };

        loadMoreLayouts = LoadMoreLayoutConfig.builder().build();
    }

    /**
     * The footer view is inflated on first use and the same View instance is given to every later
     * holder.
     */
    public final FooterViewHolder createLoadingViewHolder() {
        if (loadingView == null) {
            loadingView = inflateFooterView(loadMoreLayouts.loadingLayout);
        }

        return new FooterViewHolder(loadingView);
    }


    /**
     * Only clears the pending flag; the footer keeps its current type, and the next scroll
     * callback may start another load.
     */
    public void finishLoading() {
        this.isLoading = false;
    }


    public final FooterViewHolder createErrorViewHolder() {
        if (errorView == null) {
            errorView = inflateFooterView(loadMoreLayouts.failedLayout);
        }

        return new FooterViewHolder(errorView);
    }

    public final FooterViewHolder createNoMoreViewHolder() {
        if (noMoreView == null) {
            noMoreView = inflateFooterView(loadMoreLayouts.finishLayout);
        }

        return new FooterViewHolder(noMoreView);
    }

    public final View inflateFooterView(@LayoutRes int layoutId) {
        // Inflated without a parent, so the explicit params below set full width and content
        // height.
        View view = layoutInflater.inflate(layoutId, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }



    public void showNoMore() {
        this.loadMoreViewType = 2147483645;
        this.isError = false;
        this.isNoMore = true;
        this.isLoading = false;
        // The footer is always the last row, e.g. 10 wrapped items put it at position 10, which is
        // rebound with the new type.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void showError() {
        this.loadMoreViewType = 2147483646;
        this.isError = true;
        this.isNoMore = false;
        this.isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Resets every flag to false, including isLoading, so callers that start a request set
     * isLoading to true afterwards.
     */
    public void showLoading() {
        this.loadMoreViewType = 2147483644;
        this.isLoadMoreDisabled = false;
        this.isError = false;
        this.isNoMore = false;
        this.isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

       public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    @Override
    public int getItemCount() {
        // One extra row for the footer, e.g. 10 wrapped items give 11, or 10 when load-more is
        // disabled.
        return wrappedAdapter.getItemCount() + (isLoadMoreDisabled ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && !isLoadMoreDisabled) {
            return loadMoreViewType;
        }

        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            // Replaces the grid's lookup: the footer takes all spans, and other rows use the
            // previous lookup if there was one, else one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1 && !isLoadMoreDisabled) {
                        return gridLayoutManager.getSpanCount();
                    }

                    if (spanSizeLookup != null && !isLoadMoreDisabled) {
                        return spanSizeLookup.getSpanSize(position);
                    }

                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        }

        // Registered on each attach; it is removed again in onDetachedFromRecyclerView.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 2147483646) {
            // The listener goes on the cached errorView. Retry follows the same order as
            // onLoadMore: showLoading clears isLoading before it is set to true.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onRetry();
                        showLoading();
                        isLoading = true;
                    }
                }
            });
        } else if (viewHolder.getItemViewType() == 2147483644) {
            // When the wrapped adapter is empty the count is 1 and only the footer exists, so the
            // loading footer is hidden, e.g. 0 items give GONE.
            if (getItemCount() > 1) {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemView.setVisibility(View.GONE);
            }
        }

        // Footer holders were not created by the wrapped adapter, so they are not passed to it.
        if (!isFooterViewType(viewHolder.getItemViewType())) {
            wrappedAdapter.onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2147483645) {
            return createNoMoreViewHolder();
        } else if (viewType == 2147483644) {
            return createLoadingViewHolder();
        } else if (viewType == 2147483646) {
            return createErrorViewHolder();
        }

        // Any view type that is not one of the three footer states belongs to the wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isLoadMoreDisabled) {
            return;
        }

        // A staggered grid has no span lookup, so the last row is made full-span through its
        // layout params when it is attached.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }


    /**
     * Covers the reserved footer types, so binding can tell footer rows from wrapped rows.
     */
    public final boolean isFooterViewType(int itemViewType) {
        return (itemViewType == 2147483643 ||
                itemViewType == 2147483646 ||
                itemViewType == 2147483645 ||
                itemViewType == 2147483644);
    }

    /**
     * onLoadMore is called from the scroll listener, and onRetry when the error footer is clicked.
     */
    public interface LoadMoreListener {

        void onLoadMore();

        void onRetry();
    }
}
