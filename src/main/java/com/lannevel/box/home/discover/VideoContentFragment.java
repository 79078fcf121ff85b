/*
 * Shows a two-column staggered feed of short videos for the channel read from the fragment
 * arguments, and opens a full-screen player when an item is tapped. onCreateView wraps
 * VideoContentAdapter in AutoLoadMoreAdapter over the shared videoAds list, wires refresh, retry,
 * load-more and click listeners, then starts the first load. loadVideos posts a JSON body to the
 * channel value; on success parseVideoList turns the "data" array into entities and appendVideos
 * merges them into videoAds and redraws. The loading flag allows one request at a time and is
 * cleared only through setRefreshState.
 */
package com.lannevel.box.home.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.AppLog2;
import app.core.NetworkUtils;
import app.core.SmallVideoReporter;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoContentFragment extends BaseFragment {

    /**
     * Inflated only on the first onCreateView call; later calls reuse the same root and redo the
     * lookups and listener wiring on it.
     */
    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public VideoContentAdapter videoAdapter;

    /**
     * Handed by reference to VideoContentAdapter, so appendVideos changes it in place and the
     * adapter sees the new items without being rebuilt.
     */
    public List<VideoAdEntity> videoAds;
    public AutoLoadMoreAdapter loadMoreAdapter;

    public String channel;
    /**
     * True while a request is in flight; loadVideos returns early while it is set, and only
     * setRefreshState clears it.
     */
    public boolean loading;
    /**
     * Kept so a repeated onCreateView on the reused view can remove the old listener first,
     * instead of stacking one more listener each time.
     */
    private RecyclerView.OnScrollListener spanScrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_videocontent, null);
        }
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_list);
        // A fresh list on each view creation, so items loaded earlier are dropped and the load at
        // the end of this method refills it.
        videoAds = new ArrayList<>();

        videoAdapter = new VideoContentAdapter(getActivity(), videoAds);
        loadMoreAdapter = new AutoLoadMoreAdapter(getContext(), videoAdapter);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are switched off and given zero duration so the full
        // notifyDataSetChanged redraws do not cross-fade items.
        recyclerView.setAnimation(null);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        // With GAP_HANDLING_NONE the layout manager does not rebalance columns itself; the scroll
        // listener below forces span reassignment instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // The RecyclerView holds the wrapper, so getAdapter() elsewhere in this class returns
        // loadMoreAdapter, not videoAdapter.
        recyclerView.setAdapter(loadMoreAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is a full reload: loadMore false makes appendVideos clear the
                // list first.
                loadVideos(false);
            }
        });

        videoAdapter.setItemClickListener(new VideoContentAdapter.OnVideoItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppLog2.logDebug("bobge", "position=" + position);
                // The click report is sent only when position indexes into videoAds; the player is
                // opened either way.
                if (videoAds != null && position < videoAds.size()) {
                    SmallVideoReporter.reportDiscoverItemClick(videoAds.get(position).smallVideoEntity);
                }

                // The list goes to the player through this static field rather than the intent,
                // which is why null is passed as the list argument below.
                VideoDiscoverFragment.videoAdList = videoAds;
                VideoDiscoverActcity.enterVideoDiscoverActivity(getActivity(), position, null, false, channel);
            }
        });

        loadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end appends a page; a retry reloads from scratch.
                loadVideos(true);
            }

            @Override
            public void onRetry() {
                loadVideos(false);
            }
        });

        if (spanScrollListener != null) {
            recyclerView.removeOnScrollListener(spanScrollListener);
        }
        spanScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, making the grid recompute which column each item sits
                // in.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        };
        recyclerView.addOnScrollListener(spanScrollListener);
        loadVideos(false);

        return rootView;
    }

    public final void loadVideos(boolean loadMore) {
        // A refresh or load-more that arrives while a request is running is dropped, not queued.
        if (loading) {
            return;
        }

        // Offline, the spinner and the loading flag are reset and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            setRefreshState(false);
            return;
        }

        loading = true;

        if (loadMore) {
            // Only a load-more shows the footer spinner; a pull refresh already shows the
            // SwipeRefreshLayout indicator.
            loadMoreAdapter.showLoading();
        }

        try {
            JSONObject params = new JSONObject();
            params.put("app_name", "魔音");
            String postJson = params.toString();

            AppLog2.logDebug("bobge", "request getSmallVideoList :" + postJson);
            //执行Post请求
            final boolean finalLoadMore = loadMore;
            RetrofitHttpManager.post(this.channel)
                    .upJson(postJson)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            onLoadError(e);
                        }

                        @Override
                        public void onSuccess(String response) {
                            parseVideoList(finalLoadMore, response);
                        }

                    });
        } catch (Exception e) {
            setRefreshState(false);
            AppLog2.logError("bobge", "getSmallVideoList error:" + e.getMessage());
        }
    }

    public final void onLoadError(ApiException e) {
        // The failure only stops the spinner and clears the flag; videoAds keeps its current
        // items.
        setRefreshState(false);
    }

    public final void parseVideoList(boolean loadMore, String response) {
        AppLog2.logDebug("bobge", "getSmallVideoList E OnSucceed:" + response);
        try {
            // Expects an object with a "data" array; a missing key throws and lands in the catch
            // below, which resets the state.
            JSONObject json = new JSONObject(response);
            JSONArray dataArray = json.getJSONArray("data");
            // A TypeToken is needed because Gson cannot read the generic List<SmallVideoEntity>
            // type from a plain class.
            Type listType = new TypeToken<List<SmallVideoEntity>>() {
            }.getType();
            Gson jsonObj = new Gson();
            List<SmallVideoEntity> videoList = jsonObj.fromJson(dataArray.toString(), listType);
            if (videoList == null) {
                return;
            }
            // The flag is cleared before appending, so a scroll-triggered load-more during the
            // redraw is accepted.
            setRefreshState(false);
            appendVideos(loadMore, videoList);
        } catch (Exception e) {
            setRefreshState(false);
            AppLog2.logError("VideoContentFragment", "loadData error:" + e.getMessage());
        }
    }

    public final void appendVideos(boolean loadMore, List<SmallVideoEntity> videoList) {
        try {
            // A reload replaces, a load-more appends: with 20 items shown, a reload returning 10
            // leaves 10, while a load-more returning 10 makes 30.
            if (!loadMore) {
                videoAds.clear();
            }

            if (null != videoList) {
                List<VideoAdEntity> videoAdList = new ArrayList<VideoAdEntity>();

                for (int i = 0; i < videoList.size(); i++) {
                    // Each entity is wrapped as SHORT_VIDEO_TYPE; no other type is created here.
                    videoAdList.add(new VideoAdEntity(videoList.get(i), VideoAdEntity.SHORT_VIDEO_TYPE));
                }
                videoAds.addAll(videoAdList);
            }

            // Rebinds every row through the wrapper, then tells the footer the page has finished
            // loading.
            recyclerView.getAdapter().notifyDataSetChanged();
            loadMoreAdapter.finishLoading();
        } catch (Exception e) {
            AppLog2.logError("bobge", "handleDataList error:" + e.getMessage());
        }
    }

    public void notifyAdapter() {
        // Guarded because callers may run this before onCreateView has set recyclerView.
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Sets the flag and the spinner together, so the flag and the visible state match.
     */
    public final void setRefreshState(boolean isLoading) {
        loading = isLoading;
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            // Stays null when no arguments were given; the value is what loadVideos posts to and
            // what is passed on to the player.
            channel = getArguments().getString("channel");
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    public void onRefresh() {
        loadVideos(false);
    }

    /**
     * Static helpers that forward to the fields and methods of the given instance.
     */
    public static List getVideoAds(VideoContentFragment videoContentFragment) {
        return videoContentFragment.videoAds;
    }

    public static void callLoadVideos(VideoContentFragment videoContentFragment, boolean loadMore) {
        videoContentFragment.loadVideos(loadMore);
    }

    public static String getChannel(VideoContentFragment videoContentFragment) {
        return videoContentFragment.channel;
    }

    public static void callOnLoadError(VideoContentFragment videoContentFragment, ApiException apiException) {
        videoContentFragment.onLoadError(apiException);
    }

    public static void callParseVideoList(VideoContentFragment videoContentFragment, boolean loadMore, String response) {
        videoContentFragment.parseVideoList(loadMore, response);
    }
}
