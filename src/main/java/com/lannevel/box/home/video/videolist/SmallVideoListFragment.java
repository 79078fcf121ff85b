/*
 * Shows a two-column grid of short videos fetched by POST from one of two endpoints, chosen by the
 * type argument: 0 picks the general list and any other value the followed list. Pull-to-refresh,
 * the no-network retry and the load-more footer all call loadData, which returns early while the
 * shared loading flag is set. Each response is parsed into pendingVideoList, and handleDataList
 * then replaces or extends videoList. Page enter and leave are tracked with a timestamp, and on
 * leave the count from ShortVideoListExposureUtils is attached; that tracker starts in onResume
 * and is settled in onPause. A follow event only marks the list stale, and refreshAttentionList
 * does the reload.
 */
package com.lannevel.box.home.video.videolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.customview.NoNetWitheFrameLayout;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.video.BaseVideoFloatFragment;
import com.lannevel.box.home.video.SmallVideoActivity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.home.video.videolist.adapter.VideoGridAdapter;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventTracker2;
import app.core.FollowEvent;
import app.core.NetworkUtils;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SmallVideoListFragment extends BaseVideoFloatFragment implements AccountManager.AccountListener {

    public static final String TAG = SmallVideoListFragment.class.getSimpleName();
    /**
     * Set from the "type" argument in onCreate. 0 selects the general feed and any other value the
     * followed feed; only 1 can show the empty view.
     */
    public int type;
    public RecyclerView recyclerView;
    public VideoGridAdapter videoGridAdapter;
    public AutoLoadMoreAdapter autoLoadMoreAdapter;
    public List<VideoAdEntity> videoList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout emptyView;
    public NoNetWitheFrameLayout net_frame_layout;
    /**
     * Holds only the items parsed from the latest response, and handleDataList copies them into
     * videoList.
     */
    public ArrayList<VideoAdEntity> pendingVideoList;
    /**
     * True from the start of a request until setFragmentRefreshing(false). While it is true,
     * loadData returns early and the grid swallows touches.
     */
    public boolean loading;
    /**
     * Recounted from zero for every response by countBigVideo, then compared with half the item
     * count to set HomeActivity.isVideoHeightBig.
     */
    public int bigVideoCount = 0;
    public ShortVideoListExposureUtils exposureUtils;
    /**
     * Set by a follow event with code 11 and cleared by refreshAttentionList once it has called
     * loadData.
     */
    public boolean needRefreshAttention;

    /**
     * The type goes through the arguments bundle, so onCreate reads it again when the system
     * recreates the fragment.
     */
    public static SmallVideoListFragment newInstance(int type) {
        SmallVideoListFragment smallVideoListFragment = new SmallVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        smallVideoListFragment.setArguments(bundle);
        return smallVideoListFragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return type == 0 ? "p_feed_smallvideo_list" : "p_feed_smallvideo_list_attention";
    }

    public void enterPage() {
        // A nonzero enterTime marks the page as entered. leavePage checks it and resets it to 0,
        // so a second leave without a new enter logs nothing.
        enterTime = System.currentTimeMillis();
        AppLog2.logDebug("BaseFragment", "enterPage:" + pageId);

        HashMap<String, String> params = new HashMap<>();
        if (getPageParams() != null) {
            params.putAll(getPageParams());
        }
        appendPageInfo(true, params);
        EventTracker2.trackEventWithName(pageId, params);
    }

    /**
     * 离开当前页面
     */
    public void leavePage() {
        if (enterTime == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (getPageParams() != null) {
            params.putAll(getPageParams());
        }
        appendPageInfo(false, params);

        // Elapsed milliseconds since enterPage: entered at 1000 and left at 4500 gives a duration
        // of 3500.
        long duration = System.currentTimeMillis() - enterTime;
        AppLog2.logDebug("BaseFragment", "leavePage:" + pageId + "===duration==" + duration + "======key_extra_scene_info===" + params.get("local_click_from"));
        params.put("duration", String.valueOf(duration));
        EventTracker2.trackMapEvent(pageId, params);

        enterTime = 0;
    }

    /**
     * Only on leave is the exposure count gathered since the last reset attached and then zeroed,
     * so each visit reports its own count. The click-source tag is added on both enter and leave.
     */
    @Override
    public void appendPageInfo(boolean entryPage, HashMap<String, String> params) {
        //进入页面时不用添加
        if (params != null && !entryPage && exposureUtils != null) {
            params.put("shortVideoListExposureCount", "" + exposureUtils.exposureCount);
            AppLog2.logDebug(TAG, "putExtraInfo isEntryPage=" + entryPage + "  exposureCount=" + exposureUtils.exposureCount + "  totalTime=" + (System.currentTimeMillis() - enterTime));
            exposureUtils.resetExposureCount();
        }
        if (params != null) {
            params.put("local_click_from", "little_video" + "," + getPageName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // type is read before super.onCreate, so it is already set when the base class's onCreate
        // runs.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The first load starts here, before the listeners are attached. The account listener
        // added here is removed again in onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_small_video_list, container, false);
        initViews(rootView);
        loadData(false);
        initListeners();
        AccountManager.getInstance().addAccountListener(this);
        return rootView;
    }

    public final void initViews(View rootView) {
        net_frame_layout = rootView.findViewById(R.id.net_frame_layout);
        net_frame_layout.setRefreshListener(new NoNetWitheFrameLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });

        emptyView = rootView.findViewById(R.id.attention_empty_view);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_list);
        // Two columns that scroll vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new VideoGridDividerItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.grid_space), 0));
        videoList = new ArrayList<>();
        pendingVideoList = new ArrayList<>();
        videoGridAdapter = new VideoGridAdapter(getActivity(), videoList);
        // The grid adapter is wrapped so its footer can trigger load-more. The RecyclerView holds
        // the wrapper, not videoGridAdapter.
        autoLoadMoreAdapter = new AutoLoadMoreAdapter(getActivity(), videoGridAdapter);
        recyclerView.setAdapter(autoLoadMoreAdapter);
    }

    /**
     * Only a refresh (not a load-more) with null or empty data can show the empty view, and only
     * for type 1. Type 0 keeps the grid visible even when it is empty.
     */
    public final void updateEmptyView(boolean loadMore, List<SmallVideoEntity> data) {
        if (!loadMore && (data == null || data.size() == 0)) {
            if (type == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        // Reaching the footer and tapping its retry both go through loadData(true), which appends
        // rather than replaces.
        autoLoadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logDebug(TAG, "onLoadMore ");
                loadData(true);
            }

            @Override
            public void onRetry() {
                AppLog2.logDebug(TAG, "onRetry ");
                loadData(true);
            }
        });

        // The tapped item is passed alone in a one-element list. If a VideoContainerFragment sits
        // two levels up, the item opens as a tab there; otherwise a SmallVideoActivity starts.
        videoGridAdapter.setItemClickListener(new VideoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<VideoAdEntity> videoList = videoGridAdapter.getVideoList();
                ArrayList<VideoAdEntity> smallVideoEntities = new ArrayList<>();
                smallVideoEntities.add(videoList.get(position));
                if (getParentFragment() != null && getParentFragment().getParentFragment() != null
                        && getParentFragment().getParentFragment() instanceof VideoContainerFragment) {
                    ((VideoContainerFragment) getParentFragment().getParentFragment()).addVideoTab(smallVideoEntities, "video_list");
                } else {
                    SmallVideoActivity.enterSmallVideoActivity(getActivity(), 0, smallVideoEntities, "video_list");
                }

            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the grid cannot be scrolled or tapped
                // until the request ends.
                if (loading) {//正在加载
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A refresh clears videoList before appending pendingVideoList, while load-more only appends,
     * so pages accumulate. The change is announced through the wrapper adapter, then the footer's
     * loading state ends. Any exception is logged and swallowed.
     */
    public final void handleDataList(boolean loadMore) {
        try {
            if (!loadMore) {
                videoList.clear();
            }
            videoList.addAll(pendingVideoList);
            recyclerView.getAdapter().notifyDataSetChanged();
            autoLoadMoreAdapter.finishLoading();
        } catch (Exception e) {
            AppLog2.logError("bobge", "handleDataList error:" + e.getMessage());
        }
    }

    /**
     * This is the only place loading goes back to false, so a request must pass through here to
     * unblock loadData and touches.
     */
    public final void setFragmentRefreshing(boolean refreshing) {
        loading = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Scales the video to screen width and counts it as big when the result nearly fills the
     * screen height. Example: on a 1080x2340 screen with a 150 px tab height, the threshold is
     * 2340 - 30 = 2310. A 720x1280 video scales to 1080*1280/720 = 1920 and is not counted; a
     * 1080x2400 video gives 2400 and is counted.
     */
    public final void countBigVideo(SmallVideoEntity.VideoInfoBean videoInfoBean) {
        if (videoInfoBean == null) {
            return;
        }
        int width = videoInfoBean.getWidth();
        int height = videoInfoBean.getHeight();
        // Zero sizes are skipped, which also keeps the divisions below from dividing by zero.
        if (width == 0 || height == 0) {
            return;
        }
        int deviceHeight = ScreenUtils.getScreenHeight(getContext());
        int deviceWidth = ScreenUtils.getScreenWidth(getContext());
        // The scaled height is capped at the screen height only when the video is narrower than
        // the screen and at least as tall as it.
        int targetWidth = width >= deviceWidth ? deviceWidth * height / width : height >= deviceHeight ? deviceHeight : deviceWidth * height / width;
        if (targetWidth >= deviceHeight - getResources().getDimensionPixelOffset(R.dimen.bottom_tab_height) / 5) {
            bigVideoCount++;
        }
    }


    /**
     * Offline, the no-network layout is shown below the status bar, the grid is hidden and
     * refreshing stops, which also clears loading. Online, the no-network layout is hidden and the
     * grid shown again.
     */
    public final boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            net_frame_layout.set404Visiable(true);
            net_frame_layout.setMarginTopDimen(getResources().getDimensionPixelOffset(R.dimen.no_net_margin_top) - StatusBarUtils.getStatusBarHeight(getActivity()));
            recyclerView.setVisibility(View.GONE);
            setFragmentRefreshing(false);
            return false;
        } else {
            net_frame_layout.set404Visiable(false);
            recyclerView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public final void loadData(final boolean loadMore) {
        // The network check runs before the loading guard. An offline call therefore shows the
        // no-network layout and clears loading even while a request is in flight.
        if (!checkNetwork()) {
            return;
        }
        if (this.loading) {
            return;
        }
        loading = true;
        // The spinner is shown only for a refresh; load-more relies on the footer instead.
        if (!loadMore) {
            swipeRefreshLayout.setRefreshing(true);
        }
        String url = type == 0 ? "http://api-test.example/content/video/list" : "http://api-test.example/content/video/follow/list";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_name", "\u9b54\u97f3");
            String jsonBody = jsonObject.toString();
            AppLog2.logDebug("bobge", "request getSmallVideoList :" + jsonBody);
            ((PostRequest) RetrofitHttpManager.post(url).upJson(jsonBody))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                net_frame_layout.set404Visiable(false);
                                recyclerView.setVisibility(View.VISIBLE);
                                JSONObject jsonObject = new JSONObject(response);
                                final JSONArray dataArray = jsonObject.getJSONArray("data");
                                Type type = new TypeToken<List<SmallVideoEntity>>() {
                                }.getType();
                                // Gson maps the data array into SmallVideoEntity objects through
                                // the TypeToken's generic list type.
                                List<SmallVideoEntity> dataList = new Gson().fromJson(dataArray.toString(), type);

                                // The empty view is updated before the null check, so it is set
                                // even when the list is null.
                                updateEmptyView(loadMore, dataList);
                                if (dataList == null) {
                                    return;
                                }
                                // Both are reset per response, so items and counts from an earlier
                                // page do not carry over.
                                pendingVideoList.clear();
                                bigVideoCount = 0;

                                for (int i = 0; i < dataList.size(); i++) {
                                    SmallVideoEntity model = dataList.get(i);
                                    countBigVideo(model.getVideo_info());
                                    VideoAdEntity videoAdEntity = new VideoAdEntity(model,
                                            VideoAdEntity.SHORT_VIDEO_TYPE, null);
                                    // poistion is the index within this response, so it restarts
                                    // at 0 on every page.
                                    videoAdEntity.poistion = i;
                                    pendingVideoList.add(videoAdEntity);
                                }

                                // This uses integer division: with 5 items, 2 big ones are enough.
                                // An empty response gives 0 >= 0 and sets the flag to true.
                                if (bigVideoCount >= dataList.size() / 2) {
                                    HomeActivity.isVideoHeightBig = true;
                                } else {
                                    HomeActivity.isVideoHeightBig = false;
                                }
                                setFragmentRefreshing(false);
                                handleDataList(loadMore);
                            } catch (Exception e) {
                                // A parse failure stops refreshing and puts the footer into its
                                // error state, from which onRetry reloads.
                                setFragmentRefreshing(false);
                                autoLoadMoreAdapter.showError();
                                AppLog2.logError(TAG, "loadData error:" + e.getMessage());
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Any API error hides the grid and shows the no-network layout, on
                            // load-more as well as on refresh.
                            setFragmentRefreshing(false);
                            net_frame_layout.set404Visiable(true);
                            // A fragment left while the request ran has no resources or activity.
                            if (isAdded()) {
                                net_frame_layout.setMarginTopDimen(getResources().getDimensionPixelOffset(R.dimen.no_net_margin_top) - StatusBarUtils.getStatusBarHeight(getActivity()));
                            }
                            recyclerView.setVisibility(View.GONE);
                            autoLoadMoreAdapter.finishLoading();
                        }
                    });
        } catch (Exception e) {
            // Covers exceptions while building or sending the request, with the same cleanup as a
            // parse failure.
            setFragmentRefreshing(false);
            autoLoadMoreAdapter.showError();
            AppLog2.logError(TAG, "getSmallVideoList error:" + e.getMessage());
        }
    }

    /**
     * 收到关注事件后刷新关注列表
     */
    public void refreshAttentionList() {
        AppLog2.logDebug("bobge", "refreshAttentionList:" + needRefreshAttention);
        // Reloads only if a follow event arrived since the last call. The flag is cleared even
        // when loadData returns early.
        if (needRefreshAttention) {
            loadData(false);
            needRefreshAttention = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run by this point in the lifecycle, so only the list itself is
        // released here.
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopExposure();//结算并停止曝光统计
    }


    @Override
    public void onResume() {
        AppLog2.logDebug("videoContainer", "onResume");
        super.onResume();
        startExposure();//恢复曝光统计
    }

    /**
     * The exposure tracker is created on the first resume, after the views exist, and reused on
     * later resumes.
     */
    public final void startExposure() {
        if (exposureUtils == null) {
            exposureUtils = new ShortVideoListExposureUtils(recyclerView, videoGridAdapter);
        }
        exposureUtils.startTracking();
    }

    public final void stopExposure() {
        if (exposureUtils != null) {
            exposureUtils.calculateVisibleExposure(); // 手动触发一次最终结算
            exposureUtils.stopTracking();
        }
    }

    @Override
    public void onStart() {
        AppLog2.logDebug("videoContainer", "onStart");
        // The floating window is switched off before super.onStart whenever this list starts.
        setFloatWindowEnabled(false);
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        AppLog2.logDebug(TAG, "onMessageEvent code=" + event.code);
        // Code 11 only marks the followed list stale; the reload waits for refreshAttentionList.
        if (event.code == 11) {
            AppLog2.logDebug(TAG, "onMessageEvent value=" + event.value + "==" + videoList.size());
            needRefreshAttention = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog2.logDebug("videoContainer", "SmallVideoListFragment setUserVisibleHint:" + getPageName());
    }

    //==================Account监听器=======================
    @Override
    public void accountStateChange() {
        //需要刷新的
        isAccountStateChange = true;
    }

    @Override
    public void updateAccountInfo() {
        updateAccountInfo2();
    }
    //===========end of account监听器========================
}
