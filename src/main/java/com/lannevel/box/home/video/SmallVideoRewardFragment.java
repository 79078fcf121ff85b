/*
 * Shows a vertical feed of short videos that snaps one page at a time and plays whichever item
 * settles under the snap point. newInstance stores a start position, a preloaded list and a click
 * source as arguments, and onCreate reads them back. onCreateView builds the RecyclerView, and
 * onViewCreated fills the shared videoList, scrolls to the start item and then attaches the
 * listeners. handlePlay runs on visibility changes and whenever scrolling goes idle; it releases
 * every Jzvd player before starting the snapped one. Like and follow requests change the entities
 * in videoList, notify the adapter and post FollowEvents, while exposure reporting runs from
 * onResume to onPause.
 */
package com.lannevel.box.home.video;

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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import app.core.AdManager;
import app.core.EventDispatcher;
import app.core.FollowEvent;
import app.core.Logger;
import app.core.NetworkUtils;
import app.core.ShareDialogHelper;
import app.core.SmallVideoReporter;
import app.core.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one list, videoList, that is read by this fragment, by ListVideoAdapter and by the
 * exposure report.
 */
public class SmallVideoRewardFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private CustomLinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;

    /**
     * Created empty in initViews and appended to videoList after the preloaded items on every
     * handleDataList call.
     */
    private ArrayList<VideoAdEntity> newVideoList;
    private ListVideoAdapter videoAdapter;
    /**
     * The same list object is handed to ListVideoAdapter, so changes made here show up after a
     * notify call. It is created only when null, so it keeps its items if the view is rebuilt.
     */
    private List<VideoAdEntity> videoList;
    /**
     * Preloaded items taken from the arguments; handleDataList copies them into videoList once and
     * then clears this list so they are not added again.
     */
    private List<VideoAdEntity> tempVideoList;
    private AutoLoadMoreAdapter loadMoreAdapter;
    /**
     * Adapter position the feed opens on, 0 when the argument is absent.
     */
    private int initPosition;
    private VSwipeRefreshLayout swipeRefreshLayout;

    /**
     * While true, the RecyclerView touch listener consumes every touch, which blocks scrolling.
     */
    private boolean isRefreshing;

    /**
     * Snapped view whose player was last started; setting it to null makes the next handlePlay
     * start playback even on the same view.
     */
    private View currentPlayView;

    /**
     * One-shot flag that handleDataList forwards to setStartPlayOnBind and then resets to false.
     */
    private boolean pendingAdapterRefresh;

    /**
     * Layout position of the item last reported as playing, used as the previous item in the slide
     * report.
     */
    private int currentPlayPosition = 0;

    /**
     * Empty shared toast created in initViews; followAuthor cancels it before sending a request.
     */
    private Toast toast;

    /**
     * Created lazily by startExposureReport and kept for the fragment's lifetime.
     */
    private SmallVideoExposureReport exposureReport;

    private String clickFrom;

    /**
     * Must stay public and take no arguments so the framework can recreate the fragment;
     * newInstance sets the arguments that onCreate depends on.
     */
    public SmallVideoRewardFragment() {
        AdManager.getDrawVideoSlotId();
        new EmptyHandler();
    }

    /**
     * Keeps the touch-blocking flag and the visible spinner in step.
     */
    private void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
        this.swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 当页面可见时，处理播放逻辑
     *
     * @param isVisibleToUser 可见和不可见都会影响播放逻辑
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // startAllowed is set on both paths. Hiding the page also clears currentPlayView, so
        // handlePlay does not return early when the page becomes visible again on the same view.
        super.setUserVisibleHint(isVisibleToUser);

        Logger.logDebug("SmallVideoRecommendFragment", " isVisible" + isVisibleToUser);
        SmallVideoPlayer.startAllowed = true;
        if (isVisibleToUser) { //可见时 播放可见部分视频
            handlePlay();
        } else { //不可见时停止播放
            currentPlayView = null;
            Jzvd.releaseAllVideos();
        }

    }

    @Override
    public void appendPageInfo(boolean isShow, HashMap<String, String> params) {
        // Only fills the map when one is passed; with null params nothing is recorded.
        if (params != null) {
            params.put("local_click_from", "little_video" + "," + getPageName());
            params.put("local_click_from", clickFrom);
        }
    }

    @Override
    public String getPageName() {
        return "p_reward_video";
    }


    /**
     * Pull-to-refresh is turned off here, so setRefreshing is the only thing that changes the
     * spinner.
     */
    private void initViews(View v) {

        TextView noContentTv = v.findViewById(R.id.tv_no_content);

        swipeRefreshLayout = v.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = v.findViewById(R.id.small_video_recycler);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        layoutManager = new CustomLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // Reuses an existing list so items survive view recreation and the new adapter sees the
        // same data.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        newVideoList = new ArrayList<>();
        videoAdapter = new ListVideoAdapter(getContext(), videoList);
        // The load-more wrapper becomes the RecyclerView's adapter, which is why the rest of the
        // fragment notifies through recyclerView.getAdapter() rather than videoAdapter.
        loadMoreAdapter = new AutoLoadMoreAdapter(getContext(), videoAdapter);
        recyclerView.setAdapter(loadMoreAdapter);

        toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
    }

    private void bindListeners() {

        // The feed has no paging: reaching the end only shows a toast and switches the footer to
        // its no-more state.
        loadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.logSilent("bobge", "onLoadMore ");
                ToastUtils.showToast(BaseApplication.getContext(), "没有更多了", Toast.LENGTH_SHORT);
                loadMoreAdapter.showNoMore();
            }

            @Override
            public void onRetry() {
                Logger.logSilent("SmallVideoRecommendFragment", "onRetry ");
            }
        });

        // Playback is chosen only once a fling has settled on its snapped page, not during
        // intermediate scroll frames.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    handlePlay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

                Logger.logError("SmallVideoRecommendFragment", "onChildViewAttachedToWindow");

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Logger.logError("SmallVideoRecommendFragment", "onChildViewDetachedFromWindow");

            }
        });

        // Returning true swallows touches while refreshing; returning false lets the RecyclerView
        // scroll normally.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing) {
                    return true;
                }

                return false;
            }
        });

        // Lets the adapter close the hosting activity.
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
     * The action flips the current state: an author already followed gives 0 (unfollow), otherwise
     * 1. On code 0 every entity in videoList with the same author id is updated, and one event is
     * posted per match, so three videos from one author post three events.
     */
    private void followAuthor(int position, SmallVideoEntity item) {

        if (toast != null) {
            toast.cancel();
        }
        int action = item.isIs_follow() ? 0 : 1;
        Logger.logDebug("AttentionVideoOnSucceed action", "" + action);

        String followId = item.getAuthor_id();
        PostRequest postRequest = RetrofitHttpManager.post("http://api-test.example/content/user/follow")
                .params("action", "" + action)
                .params("follow_id", followId)
                .params("from_item_id", item.get_id());
        postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                Logger.logDebug("attentionVideoOnFailed", e.getMessage());
                ToastUtils.showToast(getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("attentionVideoOnSucceed", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // A non-zero code leaves every entity unchanged and only shows a retry toast.
                    if (code == 0) {

                        List<VideoAdEntity> allVideoList = videoList;

                        for (VideoAdEntity videoAdEntity : allVideoList) {
                            SmallVideoEntity smallVideoEntity = videoAdEntity.smallVideoEntity;
                            if (smallVideoEntity != null) {

                                if (smallVideoEntity.getAuthor_id().equals(followId)) {
                                    videoAdEntity.smallVideoEntity.setIs_follow(action == 1);
                                    FollowEvent followEvent = new FollowEvent(11);
                                    followEvent.isFollow = action == 1;
                                    followEvent.value = videoAdEntity.smallVideoEntity.getAuthor_id();
                                    EventDispatcher.getInstance().post(followEvent);
                                }
                            }
                        }

                        // The adapter is told a follow change is pending before the full rebind,
                        // so the rebind can act on it.
                        videoAdapter.setPendingFollowUpdate(true);
                        recyclerView.getAdapter().notifyDataSetChanged();

                        ToastUtils.showToast(getContext(), action == 1 ? "关注成功" : "取消成功", Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                    }
                    // The attention report is sent on every parsed response, whether or not the
                    // server accepted the change.
                    SmallVideoReporter.reportSmallVideoAttention(action, item);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing unless the user is logged in. The new count comes from the state before the
     * flip: liked with 5 likes gives 4 and unliked, and unliked with 5 gives 6 and liked.
     */
    private void likeVideo(final int position, SmallVideoEntity item) {

        if (AccountManager.getInstance().isLoggedIn()) {

            int action = item.isIs_like() ? 0 : 1;
            Logger.logDebug("likeVideoOnSucceed action", "" + action);

            PostRequest postRequest = RetrofitHttpManager.post("http://api-test.example/content/video/like")
                    .params("action", "" + action)
                    .params("video_id", item.get_id());
            postRequest.execute(new SimpleCallBack<String>() {

                @Override
                public void onError(ApiException e) {
                    Logger.logDebug("likeVideoOnFailed", e.getMessage());
                }

                @Override
                public void onSuccess(String result) {
                    Logger.logDebug("likeVideoOnSucceed", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");

                        // Created with no text; the text is set only once the branch is known.
                        Toast likeToast = Toast.makeText(BaseApplication.getContext(), null, Toast.LENGTH_SHORT);

                        if (code == 0) {
                            int likeCount = item.getLike_count();
                            if (item.isIs_like()) {
                                likeCount -= 1;
                                likeToast.setText("取消成功");
                                likeToast.show();
                            } else {
                                likeCount += 1;
                                likeToast.setText("点赞成功");
                                likeToast.show();
                            }

                            Logger.logDebug("likeVideoOnSucceed like_count", "" + likeCount);

                            item.setLike_count(likeCount);
                            // The flag is flipped after the count is adjusted, because the
                            // adjustment reads the old flag.
                            item.setIs_like(!item.isIs_like());
                        } else {
                            Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                        }
                        // The report, the item refresh and the event all run even when the code
                        // was non-zero; in that case they carry the unchanged state.
                        SmallVideoReporter.reportSmallVideoLike(action, item);

                        videoAdapter.requestLikeRefresh();

                        // Rebinds only this position with payload 1, so the adapter can update
                        // part of the row instead of rebuilding it.
                        recyclerView.getAdapter().notifyItemChanged(position, 1);
                        EventDispatcher.getInstance().post(new FollowEvent(10, item.get_id(), item.isIs_like()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * With isPullRefresh false the list is rebuilt from scratch. Preloaded items come first and
     * then newVideoList. The notify must come before the scroll so the target position exists. Any
     * exception is logged and swallowed, which also skips finishLoading.
     */
    private void handleDataList(boolean isPullRefresh) {
        try {

            if (!isPullRefresh) {
                videoList.clear();
            }

            if (pendingAdapterRefresh) {
                videoAdapter.setStartPlayOnBind(pendingAdapterRefresh);
                pendingAdapterRefresh = false;
            }

            if (tempVideoList != null && tempVideoList.size() > 0) {
                videoList.addAll(tempVideoList);
                // The start position is passed to the adapter before the rebind so binding can use
                // it.
                videoAdapter.setInitPosition(initPosition);
            }

            videoList.addAll(newVideoList);

            recyclerView.getAdapter().notifyDataSetChanged();

            if (tempVideoList != null && tempVideoList.size() > 0) {
                // For example, initPosition 3 with ten preloaded items puts item 3 at the top with
                // no offset.
                layoutManager.scrollToPositionWithOffset(initPosition, 0);
                // Clearing the preloaded list makes later calls skip the insertion and the scroll.
                tempVideoList.clear();
            }

            loadMoreAdapter.finishLoading();
        } catch (Exception e) {

            Logger.logError("bobge", "handleDataList error:" + e.getMessage());
        }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logDebug("bobge", "request getInitPosition :" + initPosition);
        // getArguments must be non-null, which newInstance guarantees. The preloaded list is cast
        // unchecked from the Serializable stored there.
        initPosition = getArguments().getInt("initPosition", 0);
        tempVideoList = (List<VideoAdEntity>) getArguments().getSerializable("tempVideoList");
        clickFrom = getArguments().getString("click_from");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_video_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the spinner is reset, then the data fills the adapter, then the listeners
        // are attached to the finished views.
        setRefreshing(false);
        handleDataList(false);
        bindListeners();

    }


    /**
     * Stops listening first, then reports whatever items are attached at that moment.
     */
    private void stopExposureReport() {
        if (exposureReport != null) {
            exposureReport.unregisterExposureListener();
            exposureReport.reportAttachedExposure();
        }
    }

    /**
     * The report object is created once and registered again with the page name on every resume.
     */
    private void startExposureReport() {
        if (exposureReport == null) {
            exposureReport = new SmallVideoExposureReport(recyclerView, videoAdapter);
        }
        exposureReport.registerExposureListener(getPageName());
    }

    @Override
    public void onResume() {

        super.onResume();

        try {
            Logger.logDebug("bobge", "recommend onResume");
            // Resumes the player paused in onPause before exposure tracking starts again.
            Jzvd.goOnPlayOnResume();

            startExposureReport();

        } catch (Exception e) {

            Logger.logError("SmallVideoRecommendFragment", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // When Jzvd.backPress returns true, the method returns early without pausing playback or
        // stopping the exposure report.
        if (Jzvd.backPress()) {
            return;
        }

        try {
            Jzvd.goOnPlayOnPause();
            stopExposureReport();
        } catch (Exception e) {

            Logger.logError("SmallVideoRecommendFragment", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    /**
     * 处理可视区域最多的视频进行自动播放
     */
    public void handlePlay() {
        // Returns early before the views exist and whenever the snapped view is the one already
        // playing. Otherwise it releases every player so only one plays at a time, starts the
        // snapped holder and reports the slide and the play. Errors are logged and swallowed.
        try {
            Logger.logDebug("bobge", "handlePlay");

            if(layoutManager == null || snapHelper == null){
                return;
            }
            // Gives the child nearest the snap point for the current scroll offset.
            View view = snapHelper.findSnapView(layoutManager);
            if (view == currentPlayView) { //播放完成后 划回原先播放的视频 不需要再次重新加载
                return;
            } else {
                currentPlayView = view;
            }

            Jzvd.releaseAllVideos();

            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(currentPlayView);

            if (childViewHolder == null) {
                return;
            }
            if (childViewHolder instanceof ListVideoAdapter.VideoItemHolder) {

                // On a non-Wi-Fi connection the Wi-Fi dialog is shown first, but only while Jzvd
                // has not yet recorded it as shown.
                if (!NetworkUtils.isWifiConnected(getActivity()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    ((ListVideoAdapter.VideoItemHolder) childViewHolder).videoPlayer.showWifiDialog();
                }

                ((ListVideoAdapter.VideoItemHolder) childViewHolder).videoPlayer.startVideo();

                int layoutPosition = childViewHolder.getLayoutPosition();

                // Guards positions beyond the data, such as the load-more footer, before indexing
                // videoList.
                if (layoutPosition < videoList.size()) {

                    SmallVideoEntity item = videoList.get(layoutPosition).smallVideoEntity;

                    // Moving from position 2 to 3 gives true; moving from 3 back to 2 gives false.
                    // The slide report names the previous item and then the new one.
                    boolean isBottom = currentPlayPosition < layoutPosition;
                    SmallVideoReporter.reportSmallVideoSlide(videoList.get(currentPlayPosition).smallVideoEntity.get_id(), item, isBottom);
                    SmallVideoReporter.reportSmallVideoPlay(item, true);
                    // Recorded last, so the next slide compares against this item.
                    currentPlayPosition = layoutPosition;
                }
            }
        } catch (Exception e) {
            Logger.logError("SmallVideoRecommendFragment", "handlePlay error:" + e.getMessage());
        }
    }


    /**
     * Handles no messages; handleMessage is empty.
     */
    public class EmptyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Stores everything in a Bundle so the values survive fragment recreation. The list must
     * implement Serializable, as ArrayList does, or the cast throws.
     */
    public static SmallVideoRewardFragment newInstance(int initPosition,
                                                  List<VideoAdEntity> tempVideoList, String clickFrom) {
        SmallVideoRewardFragment fragment = new SmallVideoRewardFragment();

        Bundle args = new Bundle();
        args.putInt("initPosition", initPosition);
        args.putSerializable("tempVideoList", (Serializable) tempVideoList);
        args.putString("click_from", clickFrom);
        fragment.setArguments(args);

        return fragment;
    }

}
