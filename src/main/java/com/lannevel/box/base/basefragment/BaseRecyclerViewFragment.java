/*
 * Hosts a swipe-to-refresh RecyclerView list backed by an ItemListBase presenter, which the
 * subclass creates and which gets this fragment as its listener. onCreateView builds the views
 * once and keeps the root. The first load starts from onResume or setUserVisibleHint, whichever
 * first finds the fragment visible with pendingLoad set. startRefresh, the swipe gesture and
 * scrolling to the end call the presenter's updateItem, addItem and bindItem respectively. The
 * RefreshLoader callbacks loadNormal, loadPullDown and loadPullUp clear the spinner and switch
 * between the list, no-data and network-error views. loadingMore allows only one next-page request
 * at a time until loadPullUp clears it.
 */
package com.lannevel.box.base.basefragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannevel.box.base.baseadapter.BaseRecyclerViewAdapter;
import com.lannevel.box.base.baseloader.DefaultBottomLoadingView;
import com.lannevel.box.base.baseloader.ILoadingView;
import com.lannevel.box.home.video.BaseVideoFloatFragment;
import com.video.lzms.R;

import app.core.AppLog2;
import app.core.ItemListBase;
import app.core.RefreshLoader;

/**
 * 指定数据源的fragment
 */

public abstract class BaseRecyclerViewFragment extends BaseVideoFloatFragment implements RefreshLoader,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public RelativeLayout topContainer;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseRecyclerViewAdapter adapter;
    public ViewGroup noDataContainer;
    public View networkView;
    public ILoadingView loadingView;
    /**
     * Created by createPresenter in onCreateView unless already set. startRefresh and the load
     * callbacks do nothing while it is null.
     */
    public ItemListBase presenter;
    /**
     * Taken from shouldAutoLoad during onCreateView. When false, neither onResume nor
     * setUserVisibleHint starts the first load.
     */
    public boolean autoLoad = true;
    public OnScrollCallback scrollListener;
    /**
     * Read once from hasMoreData when the view is built. While it is false, loadMoreIfNeeded never
     * requests another page.
     */
    public boolean hasMore = false;
    /**
     * Only read while the view is first built, so it must be set before onCreateView for the shape
     * view to show.
     */
    public boolean shapeVisible = false;
    public View shapeView;
    public boolean pendingLoad = true; // 标记是否需要加载数据
    /**
     * Set by loadMoreIfNeeded and cleared only by loadPullUp, so it blocks further page requests
     * in between.
     */
    public boolean loadingMore = false; // 标记是否正在加载下一页
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * An override must still provide the recyvlerview, swiperefreshlayout, no_data_view and
     * network_view ids, because onCreateView uses them without null checks.
     */
    public int getLayoutId() {
        return R.layout.base_recyclerview_fragment_layout;
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        // A counter of 3 makes the call return early. This method sets the counter to 3 itself
        // before loading, so a second call made before the presenter changes the counter does
        // nothing.
        if (presenter == null || presenter.getCounter() == 3) {
            return;
        }
        // A false result from removeItem with this page name also abandons the refresh and leaves
        // the views as they are.
        if (!presenter.removeItem(getPageName())) {
            return;
        }
        presenter.setCounter(3);
        // hideAll clears the spinner, so setRefreshing(true) has to come after it for the
        // indicator to show.
        hideAll();
        refreshLayout.setRefreshing(true);
        presenter.updateItem(null);
    }


    // 顶部容器创建后回调
    public void onTopContainerCreated(RelativeLayout relativeLayout){

    }

    public abstract ItemListBase createPresenter();

    /**
     * 是否可以自动加载
     *
     * @return true|false
     */
    public boolean shouldAutoLoad() {
        return true;
    }

    public abstract BaseRecyclerViewAdapter createAdapter();

    public abstract void configureRecyclerView(RecyclerView recyclerView);

    public abstract boolean hasMoreData();

    public abstract ILoadingView createLoadingView();

    public abstract View createEmptyView();

    /**
     * Requests the next page only when the list rests exactly at its end. More data must be
     * expected, no page or refresh may be in progress, and the presenter counter must not be 4.
     * The last laid-out child must be the adapter's last item, with its bottom edge on the list's
     * inner bottom.
     */
    public void loadMoreIfNeeded() {
        if (!hasMore || loadingMore) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (presenter != null && 4 == presenter.getCounter()) {
            return;
        }
        // The last child attached to the layout manager stands for the last visible item. If none
        // is returned, the method stops.
        View lastVisibleView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

        if (lastVisibleView == null) {
            return;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastVisibleView.getLayoutParams();
        int lastVisibleViewBottom = lastVisibleView.getBottom() + params.bottomMargin;
        int listBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        int lastVisibleItemPosition = recyclerView.getLayoutManager().getPosition(lastVisibleView);

        // Equality is exact. For example, a list bottom of 1000 with 20 bottom padding gives 980.
        // A last child bottom of 970 plus a 10 margin matches, while 969 plus 10 does not, and
        // then no page is requested.
        if (lastVisibleViewBottom == listBottom) {
            if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                // Only a counter of 1 lets the request go out, and loadingMore stays true until
                // loadPullUp clears it.
                if (presenter != null && presenter.getCounter() == 1) {
                    loadingMore = true;
                    presenter.bindItem(null);
                }
            }
        }
    }



    /**
     * Hidden views use GONE so they take no layout space. A null view is ignored.
     */
    public void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showNoData() {
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, false);
        setViewVisible(noDataContainer, true);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Hides every state view, the loading view included. Only startRefresh calls this, just before
     * starting a new load.
     */
    public void hideAll() {
        refreshLayout.setRefreshing(false);
        setViewVisible(loadingView, false);
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, false);
        setViewVisible(noDataContainer, false);
    }

    public void showRecycler() {
        refreshLayout.setRefreshing(false);
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, true);
        setViewVisible(noDataContainer, false);
    }

    public void showNetworkError() {
        setViewVisible(networkView, true);
        setViewVisible(recyclerView, false);
        setViewVisible(noDataContainer, false);
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void loadNormal(boolean succeeded, int count, Object data) {
        if (presenter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A count of 0 after a failed load shows the network error, after a successful one the
        // no-data view. Any other count shows the list.
        if (count == 0 && !succeeded) {
            showNetworkError();
        } else if (succeeded && count == 0) {
            showNoData();
        } else {
            showRecycler();
        }
    }

    @Override
    public void loadPullDown(boolean succeeded, int count, Object data) {
        if (presenter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // Only a positive count reveals the list. Zero or negative leaves visibility unchanged.
        if (count > 0) {
            showRecycler();
        }
    }

    /**
     * Ends a next-page load whatever its outcome: clearing loadingMore lets loadMoreIfNeeded fire
     * again on the next idle scroll.
     */
    @Override
    public void loadPullUp(boolean succeeded, int count, Object data) {
        if (presenter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A tap on the network-error or no-data view restarts the load through startRefresh, subject
     * to the same guards.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.network_view) {
            startRefresh();
        } else if (view.getId() == R.id.no_data_view) {
            startRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built once and reused, so the views, adapter and listeners are not set up
        // again when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            topContainer = rootView.findViewById(R.id.top_container);
            onTopContainerCreated(topContainer);

            recyclerView = rootView.findViewById(R.id.recyvlerview);
            recyclerView.setNestedScrollingEnabled(false);
            shapeView = rootView.findViewById(R.id.shape);
            TextView refreshTipsView = rootView.findViewById(R.id.refresh_tips);

            if (shapeVisible) {
                shapeView.setVisibility(View.VISIBLE);
            }

            
            // 初始化数据源和适配器
            if (presenter == null) {
                presenter = createPresenter();
                if (presenter != null) {
                    presenter.setListener(this);
                }
            }
            autoLoad = shouldAutoLoad();
            adapter = createAdapter();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }

            configureRecyclerView(recyclerView);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 只在滚动停止时触发加载
                        // If the spinner is still showing when scrolling stops and the counter is
                        // 1, it is cleared before the check for a next page.
                        if (BaseRecyclerViewFragment.this.presenter != null && BaseRecyclerViewFragment.this.presenter.getCounter() == 1 && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                            AppLog2.logDebug("reset_state", "reset_state----------------------");
                        }
                        loadMoreIfNeeded();
                    }
                    
                    // The subclass callback gets every state change, not only the idle ones.
                    if (getScrollListener() != null) {
                        getScrollListener().onScrollStateChanged2(recyclerView, newState);
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //处理滑动到顶部下拉刷新功能
                    int firstVisibleItemPosition = -1;
                    if ((recyclerView == null || recyclerView.getChildCount() == 0)) {
                        firstVisibleItemPosition = 0;
                    }else{
                        firstVisibleItemPosition = recyclerView.getChildAt(0).getTop();
                    }
                    refreshLayout.setEnabled(firstVisibleItemPosition >= 0);

                    if (getScrollListener() != null) {
                        getScrollListener().onScrolled2(recyclerView, dx, dy);
                    }
                }

            });

            hasMore = hasMoreData();

            // refreshLayout is looked up after the scroll listener is added. The listener only
            // reads it when scroll events arrive, and by then it is set.
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
            noDataContainer = (ViewGroup) rootView.findViewById(R.id.no_data_view);
            //add noData view
            View noDataView = createEmptyView();
            // Without a subclass empty view, the default no-data layout is used. Either view fills
            // the container.
            if (noDataView == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                noDataContainer.addView(LayoutInflater.from(getActivity()).inflate(R.layout.base_no_data_layout, null), params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                noDataContainer.addView(noDataView, params);
            }

            networkView = rootView.findViewById(R.id.network_view);
            networkView.setOnClickListener(this);
            loadingView = createLoadingView();
            // A null from createLoadingView falls back to a DefaultBottomLoadingView built on the
            // activity.
            if (loadingView == null) {
                loadingView = new DefaultBottomLoadingView(getActivity());
            }


            final RelativeLayout totalContaner = (RelativeLayout) rootView.findViewById(R.id.total_container);


        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the presenter's onRefresh on teardown. removeCallbacksAndMessages(null) then drops
        // every pending runnable and message on the handler.
        if (presenter != null) {
            presenter.onRefresh();
        }
        // 确保在Fragment销毁时移除所有回调
        handler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Swipe gesture handler that shows the spinner and calls the presenter's addItem, unlike
     * startRefresh, which goes through its guards and then updateItem.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        presenter.addItem(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查是否需要加载数据
        if (getUserVisibleHint() && pendingLoad && autoLoad) {
            pendingLoad = false;
            startRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 检查是否变为可见
        // 确保视图已创建 (getView() != null) 且需要加载数据 (pendingLoad == true) 且应该自动加载 (autoLoad)
        if (autoLoad && isVisibleToUser && presenter != null && getView() != null && pendingLoad) {
            pendingLoad = false; // 清除标志
            startRefresh(); // 触发初始数据加载
        }
    }

    public OnScrollCallback getScrollListener() {
        return scrollListener;
    }

    /**
     * Subclass hook for scroll events. The fragment's own listener forwards every onScrolled and
     * onScrollStateChanged call here after its own handling.
     */
    public interface OnScrollCallback {
        void onScrolled2(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged2(RecyclerView rv, int sx);
    }

}
