/*
 * Runs a vertical video feed that snaps to one item at a time and plays the snapped item. When
 * scrolling settles, handlePlay starts that item's player and checkLoadMore asks for more videos
 * once the last visible row is within five of the end. loadSmallVideos posts a JSON body to the
 * address held in tabId; handleSmallVideoResponse parses the reply's "data" array with Gson, and
 * appendVideos wraps each video into the static videoAdList that the adapter reads. isRequesting
 * stops overlapping requests and blocks touches while set, and setRefreshState clears it. Like and
 * follow taps from the adapter post requests: likes update the item at once, follows only after a
 * zero response code.
 */
package com.lannevel.box.home.discover;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.customview.VSwipeRefreshLayout;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.video.adapter.ListVideoAdapter;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.home.video.report.SmallVideoExposureReport;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import app.core.AdManager;
import app.core.AppLog2;
import app.core.EventHub;
import app.core.LoginHelper;
import app.core.NetworkUtils;
import app.core.ShareDialogHelper;
import app.core.SmallVideoReporter;
import app.core.ToastUtils;
import app.core.VideoEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads its start position and tabId from the arguments bundle, so it expects to be built through
 * newInstance or given the same keys.
 */
public class VideoDiscoverFragment extends BaseFragment{
    public String tabId;
    public CustomLinearLayoutManager layoutManager;
    public ListVideoAdapter videoAdapter;
    public AutoLoadMoreAdapter loadMoreAdapter;
    public int initPosition = 0;
    public RecyclerView recyclerView;
    public VSwipeRefreshLayout swipeRefreshLayout;
    public boolean isRequesting;
    public boolean isLoadingMore = false;
    /**
     * Static, so every instance of this fragment shares one list. The adapter is built over this
     * same list reference, so changes made here show after notifyDataSetChanged.
     */
    public static List<VideoAdEntity> videoAdList = new ArrayList<>();
    public SmallVideoExposureReport exposureReport;
    public PagerSnapHelper snapHelper;
    /**
     * The view that last had playback started; handlePlay compares against it to avoid restarting
     * the same item.
     */
    public View currentPlayView;
    /**
     * Layout position of the last played item, used to report slide direction and the previous
     * video's id.
     */
    public int lastPlayPosition = 0;
    public List<VideoAdEntity> tempVideoList;

    public VideoDiscoverFragment() {
        AdManager.getInstance();
        new EmptyHandler();
    }

    public static VideoDiscoverFragment newInstance(int position, boolean isShowTitle, String tabIds) {
        VideoDiscoverFragment fragment = new VideoDiscoverFragment();
        Bundle args = new Bundle();
        args.putInt("initPosition", position);
        args.putBoolean("isShowTitle", isShowTitle);
        args.putString("tabId", tabIds);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Tags outgoing page params with the click source, e.g. "little_video,p_discover_video", built
     * from getPageName.
     */
    @Override
    public void appendPageInfo(boolean bStartSession, HashMap<String, String> params) {
        if (params != null) {
            params.put("local_click_from", "little_video," + getPageName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so creating this fragment without arguments fails
        // here.
        initPosition = getArguments().getInt("initPosition");
        AppLog2.logDebug("vdebug", "request getInitPosition :" + initPosition);
        // newInstance does not put "tempVideoList", so for fragments built there this reads null.
        tempVideoList = (List<VideoAdEntity>)getArguments().getSerializable("tempVideoList");
        getArguments().getBoolean("isShowTitle");
        tabId = getArguments().getString("tabId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_video_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * When Jzvd.backPress() reports that it handled the event, the pause and the exposure flush
     * below are skipped for this call.
     */
    @Override
    public void onPause() {
        super.onPause();
        //fragment下有jzvd，返回事件需处理
        if (Jzvd.backPress()) {
            return;
        }
        // Pauses playback and flushes exposure data; an exception from either is only logged, so
        // onPause always completes.
        try {
            Jzvd.goOnPlayOnPause();
            pauseExposureReport();

        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    /**
     * Mirror of onPause: resumes the player and re-registers exposure tracking, logging rather
     * than throwing on failure.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AppLog2.logDebug("vdebug", "recommend onResume");
            Jzvd.goOnPlayOnResume();
            startExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "onResume error:" + e.getMessage());
        }
    }

    /**
     * Builds the feed: a PagerSnapHelper over a vertical layout manager gives one-item paging, and
     * ListVideoAdapter is wrapped in AutoLoadMoreAdapter, which is what the RecyclerView actually
     * holds.
     */
    public final void initViews(View view) {
        TextView tvNoContent = view.findViewById(R.id.tv_no_content);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        // Pull-to-refresh is disabled; the layout is only used to show the refreshing spinner
        // during loads.
        swipeRefreshLayout.setEnabled(false);
        recyclerView = view.findViewById(R.id.small_video_recycler);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new ArrayList<>();
        videoAdapter = new ListVideoAdapter(getContext(), videoAdList);
        videoAdapter.setInitPosition(initPosition);
        loadMoreAdapter = new AutoLoadMoreAdapter(getContext(), videoAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        // Opens the feed at the item index passed in through the arguments.
        recyclerView.scrollToPosition(initPosition);
        toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the request flags and spinner before listeners are attached, so the first scroll
        // can trigger a load.
        setRefreshState(false);
        setupListeners();
    }


    public final void setupListeners() {
        // The adapter's own load-more callback does not fetch; it shows a short toast and the
        // no-more footer, while real paging goes through the scroll listener's checkLoadMore.
        loadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logSilent("vdebug", "onLoadMore ");
                ToastUtils.showToast(BaseApplication.getContext(), "没有更多了", Toast.LENGTH_SHORT);
                loadMoreAdapter.showNoMore();
            }

            @Override
            public void onRetry() {
                AppLog2.logSilent("SmallVideoRecommendFragment", "onRetry ");

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Only the idle state matters: once a fling or drag settles on a snapped item,
                    // playback switches and the near-end check runs.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        handlePlay();
                        checkLoadMore();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                AppLog2.logError("SmallVideoRecommendFragment", "onChildViewAttachedToWindow");
            }
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                AppLog2.logError("SmallVideoRecommendFragment", "onChildViewDetachedFromWindow");
            }
        });
        // Returning true consumes every touch while a request is in flight, so the user cannot
        // scroll until setRefreshState(false) runs.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isRequesting){
                    return true;
                }
                return false;
            }
        });
        // Lets the adapter close the hosting activity; getActivity() is used directly, so it must
        // be called while attached.
        videoAdapter.setActivityHost(new ListVideoAdapter.ActivityHost() {
            @Override
            public void finish() {
                getActivity().finish();
            }

        });
        videoAdapter.setActionListener(new ListVideoAdapter.OnItemActionListener() {
            @Override
            public void onLikeClick(int position, SmallVideoEntity item) {
                likeVideo(position, item);
            }

            @Override
            public void onShareClick(int position, SmallVideoEntity item) {
                ShareDialogHelper.requestShare(item);
            }

            @Override
            public void onFollowClick(int position, SmallVideoEntity item) {
                followAuthor(position, item);
            }
        });
    }
    /**
     * followAuthor cancels this toast before each follow request so an earlier message does not
     * linger.
     */
    public Toast toast ;
    public final void followAuthor(int position, SmallVideoEntity item) {

        if (toast != null) {
            toast.cancel();
        }
        // Action 1 follows an author not yet followed; 0 unfollows one already followed.
        int action =  !item.isIs_follow()? 1 : 0;
        AppLog2.logDebug("AttentionVideoOnSucceed action",  action +"");
        String followId = item.getAuthor_id();
        ((PostRequest)((PostRequest) RetrofitHttpManager.post( "http://api-test.service.example/content/user/follow").params("action", action + "")
                .params("follow_id", followId).params("from_item_id", item.get_id()))
        ).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                AppLog2.logDebug("attentionVideoOnSucceed", json);
                try {
                    JSONObject body = new JSONObject(json);
                    // A code of 0 means success; any other code shows a retry toast and leaves
                    // local follow state unchanged.
                    int ret = body.optInt("code");
                    body.optString("msg");
                    if (ret != 0) {
                        Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        // On success, every entry by the same author takes the new follow state, so
                        // other cards of that author match.
                        for(VideoAdEntity videoAdEntity :videoAdList){
                            if(videoAdEntity.smallVideoEntity!=null && videoAdEntity.smallVideoEntity.getAuthor_id().equals(followId)){
                                videoAdEntity.smallVideoEntity.setIs_follow(action == 1);
                            }
                        }
                        // Marks a pending follow refresh on the inner adapter, then notifies the
                        // outer wrapping adapter so every visible card rebinds.
                        videoAdapter.setPendingFollowUpdate(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        ToastUtils.showToast(getContext(), action == 1 ? "关注成功" : "取消成功", Toast.LENGTH_SHORT);
                    }
                    // Reports the attempted action whenever the body parses, whether or not the
                    // code was 0.
                    SmallVideoReporter.reportSmallVideoAttention(action, item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                ToastUtils.showToast(getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Drops the call if a request is already running. For a fresh load it also resets the
     * adapter's start position to 0 and shows the spinner; load-more calls keep both.
     */
    public final void loadSmallVideos(boolean isLoadMore) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (!isLoadMore) {
            videoAdapter.setInitPosition(0);
            swipeRefreshLayout.setRefreshing(true);
        }
        try {
            AppLog2.logDebug("vdebug","request tab_id :" + tabId);
            JSONObject params = new JSONObject();
            params.put("app_name", "魔音");
            // The JSON object's text becomes the request body, sent with upJson to tabId used as
            // the request address.
            String sign = params.toString();
            AppLog2.logDebug("vdebug", "request getSmallVideoList :" + sign);
            ((PostRequest)RetrofitHttpManager.post(tabId).upJson(sign)).execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    handleSmallVideoResponse(isLoadMore,result);
                }
                @Override
                public void onError(ApiException e) {
                    onLoadError(e);
                }
            });
        } catch (Exception e) {
            // Clears the flags only when building or sending the request throws synchronously;
            // server errors go to onLoadError instead.
            setRefreshState(false);
            AppLog2.logError("vdebug", "getSmallVideoList error:" + e.getMessage());
        }
    }
    public final void onLoadError(ApiException e) {
    }

    /**
     * Parses {"data":[...]} into SmallVideoEntity objects. A missing "data" key or bad JSON lands
     * in the catch, which still clears the request flags.
     */
    public final void handleSmallVideoResponse(boolean isLoadMore, String response) {
        AppLog2.logDebug("vdebug", "getSmallVideoList E" + " OnSucceed:" + response);
        try {
            JSONObject body = new JSONObject(response);
            JSONArray data = body.getJSONArray("data");
            Type listtype = new TypeToken<List<SmallVideoEntity>>() {
            }.getType();
            List<SmallVideoEntity> videoList = new Gson().fromJson(data.toString(), listtype);
            if (videoList == null) {
                return;
            }
            setRefreshState(false);
            appendVideos(isLoadMore, videoList);
            // Posts a VideoEvent with code 1 after the list changes, the same event likeVideo
            // posts.
            EventHub.getInstance().post(new VideoEvent(1));
        } catch (Exception e) {
            setRefreshState(false);
            AppLog2.logError("SmallVideoRecommendFragment", "loadData error:" + e.getMessage());
        }
    }

    /**
     * Sets isRequesting and isLoadingMore together, so clearing them re-enables both new loads and
     * touches.
     */
    public final void setRefreshState(boolean updating) {
        isRequesting = updating;
        isLoadingMore = updating;
        swipeRefreshLayout.setRefreshing(updating);
    }

    /**
     * A fresh load replaces the shared list; load-more appends after the existing entries. Each
     * video is wrapped as a short-video entry, and the outer adapter is notified before the
     * footer's loading state ends.
     */
    public final void appendVideos(boolean isLoadMore, List<SmallVideoEntity> videoList) {
        try {
            if (!isLoadMore) {
                videoAdList.clear();
            }
            if (videoList != null) {
                List<VideoAdEntity> entities = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    entities.add(new VideoAdEntity(videoList.get(i), VideoAdEntity.SHORT_VIDEO_TYPE));
                }
                videoAdList.addAll(entities);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            loadMoreAdapter.finishLoading();
        } catch (Exception e) {
            AppLog2.logError("vdebug", "handleDataList error:" + e.getMessage());
        }
    }

    /**
     * Users who are not logged in only get the login dialog and nothing is sent.
     */
    public final void likeVideo(int position, SmallVideoEntity item) {
        if(!AccountManager.getInstance().isLoggedIn()){
            LoginHelper.showLoginDialog(this.getContext());
            return;
        }
        // Computed before the local toggle below, so it records the action requested: 1 to like, 0
        // to unlike.
        int action = !item.isIs_like() ? 1 : 0;
        AppLog2.logDebug("likeVideoOnSucceed action",  action +"");
        ((PostRequest)((PostRequest) RetrofitHttpManager.post( "http://api-test.service.example/content/video/like").params("action", action + "").
                params("video_id", item.get_id()))).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                AppLog2.logDebug("likeVideoOnSucceed", json);
            }

            @Override
            public void onError(ApiException e) {
                AppLog2.logDebug("likeVideoOnFailed", e.getMessage());
            }
        });
        // Updates the item without waiting for the server reply, e.g. a liked item with 10 likes
        // becomes unliked with 9. The request's success and failure callbacks only log, so this
        // local state stays even if the request fails.
        try {
            int count = item.getLike_count();
            if (item.isIs_like()) {
                count = count - 1;
            } else {
                count = count + 1;
            }
            AppLog2.logDebug("likeVideoOnSucceed like_count",  count +"");
            item.setLike_count(count);
            item.setIs_like(!item.isIs_like());
            SmallVideoReporter.reportSmallVideoLike(action, item);
            videoAdapter.requestLikeRefresh();
            AppLog2.logDebug("SmallVideoRecommendFragment", "like position=" + position);
            recyclerView.getAdapter().notifyDataSetChanged();
            EventHub.getInstance().post(new VideoEvent(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the snapped item, releases all players and starts the new one, then posts a VideoEvent
     * with code 2 and the item's position, and reports the slide and the play.
     */
    public void handlePlay() {
        try {
            AppLog2.logDebug("vdebug","handlePlay");
            if(layoutManager==null || snapHelper==null){
                return;
            }
            View currentView = snapHelper.findSnapView(layoutManager);
            // Settling again on the same view does nothing, so a small drag that snaps back does
            // not restart the video.
            if(currentView== currentPlayView){
                return;
            }
            // Recorded before the holder type check, so a snapped non-video row is also remembered
            // and not re-processed.
            currentPlayView = currentView;
            Jzvd.releaseAllVideos();
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(currentPlayView);
            if (viewHolder == null || !(viewHolder instanceof ListVideoAdapter.VideoItemHolder)) {
                return;
            }
            // Off Wi-Fi, the Wi-Fi dialog is shown once per Jzvd's shared flag before start is
            // requested.
            if(!NetworkUtils.isWifiConnected(getActivity()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED){
                ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.showWifiDialog();
            }
            ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.startVideo();
            EventHub.getInstance().post(new VideoEvent(2, viewHolder.getLayoutPosition()));
            // Guards the list lookups below for any layout position with no entry in videoAdList.
            if(viewHolder.getLayoutPosition() >= videoAdList.size()){
                return;
            }
            SmallVideoEntity currentItem = videoAdList.get(viewHolder.getLayoutPosition()).smallVideoEntity;
            // isFlipUp is true when moving to a higher position, e.g. from 2 to 3; moving from 3
            // back to 2 gives false.
            boolean isFlipUp = (lastPlayPosition < viewHolder.getLayoutPosition());
            SmallVideoReporter.reportSmallVideoSlide(videoAdList.get(lastPlayPosition).smallVideoEntity.get_id(),currentItem,isFlipUp);
            SmallVideoReporter.reportSmallVideoPlay(currentItem,true);
            lastPlayPosition = viewHolder.getLayoutPosition();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "handlePlay error:" + e.getMessage());
        }
    }

    /**
     * When shown, starts the snapped item. When hidden, clearing currentPlayView makes the next
     * handlePlay treat the same view as new rather than skipping it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        AppLog2.logDebug("SmallVideoRecommendFragment", " isVisible" + isVisible);
        SmallVideoPlayer.startAllowed = true;
        if (isVisible) {
            handlePlay();
        } else {
            currentPlayView = null;
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * The report object is created once on the first resume and then re-registered on each later
     * resume.
     */
    public final void startExposureReport() {
        if (exposureReport == null) {
            exposureReport = new SmallVideoExposureReport(recyclerView, videoAdapter);
        }
        exposureReport.registerExposureListener(getPageName());
    }

    /**
     * Reports items still attached before unregistering, so exposures seen up to the pause are
     * counted.
     */
    public final void pauseExposureReport() {
        if (exposureReport != null) {
            exposureReport.reportAttachedExposure();
            exposureReport.unregisterExposureListener();
        }
    }

    /**
     * Triggers paging when the last visible position is within five of the item count, e.g. with
     * 20 items position 15 loads and position 14 does not. isLoadingMore keeps repeated idle
     * events from starting a second load.
     */
    public final void checkLoadMore() {
        int position = layoutManager.findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        boolean isLoadMore = position >= (count - 5);
        AppLog2.logDebug("vdebug", "isLoadMore: " + isLoadMore + "isLoadingMore:" + isLoadingMore);
        if (isLoadMore && !isLoadingMore) {
            isLoadingMore = true;
            AppLog2.logDebug("vdebug", "addOnScrollListener onLoadMore ");
            loadSmallVideos(true);
        }
    }

    /**
     * Its handleMessage does nothing, so messages sent to it have no effect.
     */
    public class EmptyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }
    /**
     * Used as the page name in appendPageInfo and when registering exposure tracking.
     */
    @Override public String getPageName() {
        return "p_discover_video";
    }
}
