/*
 * Base activity that shows one of four states (loading, content, no data, network error) driven by
 * an ItemListBase loader. onCreate builds the layout, inserts the subclass's content and
 * empty-state views, and creates the loader with this activity as its listener. The first onResume
 * with auto-loading on calls retryLoad, which marks the loader busy and shows the loading state.
 * The callbacks loadNormal, loadPullDown and loadPullUp then choose the visible state from the
 * success flag and item count. Pull-to-refresh and taps on the network view start the same flow
 * again.
 */
package com.lannevel.box.base.baseactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

import app.core.ItemListBase;
import app.core.RefreshLoader;

/**
 * 带下拉刷新和数据加载状态的Activity基类
 */
public abstract class BaseLoaderActivity extends AppBoxBaseActivity implements RefreshLoader, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once in onCreate unless a subclass sets it earlier; while it is null, refresh and
     * the load callbacks do nothing beyond stopping the spinner.
     */
    public ItemListBase dataLoader;
    public ViewGroup noDataContainer;
    public FrameLayout contentContainer;

    /**
     * 标题
     */
    public String titleText;
    public View title_bar;


    public static final String key_title = "key_title";


    public View networkView;

    public SwipeRefreshLayout refreshLayout;

    public View shapeView;

    /**
     * Overwritten in onCreate by needAutoLoadData, so this initializer has no effect after
     * creation.
     */
    public boolean autoLoadData = true;//是否自动加载数据

    /**
     * Read only once in onCreate; setting it later does not show the shape view.
     */
    public boolean showShape = false;

    /**
     * Cleared the first time onResume starts a load, so auto-loading happens at most once per
     * instance.
     */
    public boolean isFirstLoad = true;


    /**
     * 构建创建dataloader方法
     */
    public abstract ItemListBase onCreateDataLoader();


    /**
     * 返回页面显示的内容视图
     */
    public abstract View getContentView();


    /**
     * May return null, in which case the default base_no_data_layout is inflated into the no-data
     * container.
     */
    public abstract View getNoDataView();


    /**
     * Override to return false to skip the automatic first load; retryLoad can still be called
     * directly.
     */
    public boolean needAutoLoadData() {
        return true;
    }


    @Nullable
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the fullscreen, hidden-navigation, stable-layout and immersive flags, so the page
        // lays out with the normal system bars whatever flags the decor view had before.
        int uiVis = getWindow().getDecorView().getSystemUiVisibility();
        uiVis = uiVis & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN &
                ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION &
                ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiVis);
            setContentView(R.layout.base_loader_activity_layout);
            title_bar = findViewById(R.id.title_bar);
            View backView = findViewById(R.id.back);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TextView titleTv = findViewById(R.id.title);

            // titleText must be set before this line runs, for example in a field initializer, or
            // the title stays blank.
            titleTv.setText(titleText);


            contentContainer = (FrameLayout) findViewById(R.id.content);

            shapeView = findViewById(R.id.shape);
            if (showShape) {
                shapeView.setVisibility(View.VISIBLE);
            }

            // A null content view stops creation with a RuntimeException.
            View contentView = getContentView();
            if (contentView != null) {
                contentContainer.addView(contentView);
            } else {
                throw new RuntimeException("content view not is null!");
            }

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);

            // The null check lets a subclass supply its own loader before this point; a null from
            // onCreateDataLoader leaves the page with no loading at all.
            if (dataLoader == null) {
                dataLoader = onCreateDataLoader();
                if (dataLoader != null) {
                    dataLoader.setListener(this);
                }
            }

            autoLoadData = needAutoLoadData();

        noDataContainer = (ViewGroup) findViewById(R.id.no_data_view);
        View noDataView = getNoDataView();
        if (noDataView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View nodataView = layoutInflater.inflate(R.layout.base_no_data_layout, null);
            RelativeLayout.LayoutParams mDataViewlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            noDataContainer.addView(nodataView, mDataViewlp);

        } else {
            RelativeLayout.LayoutParams mDataViewlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            noDataContainer.addView(noDataView, mDataViewlp);

        }

        networkView = findViewById(R.id.network_view);
        // Only the network view gets this activity as its click listener, so the no-data branch in
        // onClick applies only if a subclass registers that container as well.
        networkView.setOnClickListener(this);
    }


    public void showTitleBar(boolean show) {
        if (title_bar != null) {
            title_bar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.onRefresh();
        }
    }


    /**
     * Without a loader the spinner stops at once; otherwise it stays on until a load callback
     * clears it.
     */
    @Override
    public void onRefresh() {
        if (dataLoader == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        dataLoader.addItem(null);
    }

    @Override
    public void onResume() {
        super.onResume();

            if (isFirstLoad && autoLoadData) {
                isFirstLoad = false;
                retryLoad();
            }
    }

    public void setViewVisible(View v, boolean visible) {
        if (v != null)
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The content state also disables pull-to-refresh, and none of the other state methods turns
     * it back on.
     */
    public final void showContentView() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        setViewVisible(networkView, false);
        setViewVisible(contentContainer, true);

        setViewVisible(noDataContainer, false);
    }

    public final void showLoading() {
        refreshLayout.setRefreshing(true);

        setViewVisible(networkView, false);
        setViewVisible(contentContainer, false);

        setViewVisible(noDataContainer, false);
    }

    public final void showNetworkError() {
        setViewVisible(networkView, true);
        setViewVisible(contentContainer, false);

        setViewVisible(noDataContainer, false);

        refreshLayout.setRefreshing(false);
    }

    public final void showNoData() {
        setViewVisible(networkView, false);
        setViewVisible(contentContainer, false);
        setViewVisible(noDataContainer, true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_view) {
            retryLoad();
        } else if (v.getId() == R.id.no_data_view) {
            retryLoad();
        }
    }


    /**
     * A load starts only when the loader is not already in state 3 and removeItem accepts this
     * page id. Setting 3 before updateItem means repeated taps do nothing while the state stays 3.
     */
    public void retryLoad() {
        // 状态3表示正在加载
        if (dataLoader != null && dataLoader.getCounter() != 3) {
            if (dataLoader.removeItem(getPageId())) {
                dataLoader.setCounter(3);
                showLoading();
                dataLoader.updateItem(null);
            }
        }
    }


    @Override
    public void loadPullDown(boolean succeeded, int count, Object data) {
        if (dataLoader == null) return;
        refreshLayout.setRefreshing(false);
        // A count of 0 or less leaves the current view as it is.
        if (count > 0) {
            showContentView();
        }
    }

    @Override
    public void loadNormal(boolean succeeded, int count, Object data) {
        if (dataLoader == null) return;
        refreshLayout.setRefreshing(false);
        // A count of 0 means no data after a successful load, and a network error otherwise.
        // Any other code shows the content.
        if (count == 0 && !succeeded) {
            //网络错误
            showNetworkError();
        } else {
            if (succeeded && count == 0) {
                //没有数据
                showNoData();
            } else {
                showContentView();
            }
        }
    }

    @Override
    public void loadPullUp(boolean succeeded, int count, Object data) {
        if (dataLoader == null) return;
        refreshLayout.setRefreshing(false);
    }

}
