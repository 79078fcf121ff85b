/*
 * Shows a vertical feed of short videos, one item per page, plays the item that is snapped into
 * view, and sends like and follow actions to a server. newInstance packs a start position and an
 * initial list into the arguments, and onCreate reads them back. onCreateView builds the
 * RecyclerView with a PagerSnapHelper and wraps a ListVideoAdapter in an AutoLoadMoreAdapter.
 * onViewCreated then fills videoList and attaches the listeners. Playback is driven by handlePlay,
 * which runs when scrolling settles and when the fragment becomes visible; exposure reporting
 * starts in onResume and stops in onPause.
 */
package com.lannevel.box.home.category;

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
import app.core.AppLog2;
import app.core.EventDispatcher;
import app.core.IntBox;
import app.core.LoginHelper;
import app.core.NetworkUtils;
import app.core.AdManager;
import app.core.ShareDialogHelper;
import app.core.SmallVideoReporter;
import app.core.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategoryFragment extends BaseFragment {
    public VSwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ListVideoAdapter adapter;
    /**
     * Mirrors the refresh indicator set through setRefreshing; while true, the recycler's touch
     * listener consumes every touch.
     */
    public boolean refreshing = false;
    /**
     * Built with empty text in initViews; followVideoAuthor cancels it before sending a request.
     */
    public Toast toast;

    public PagerSnapHelper snapHelper;
    public CustomLinearLayoutManager layoutManager;
    /**
     * Snapped item view last handled by handlePlay, compared by identity so a settle on the same
     * item does nothing; cleared when the fragment is hidden so the next show plays again.
     */
    public View currentPlayView;
    /**
     * Layout position of the last played item, used as the item the user slid away from in slide
     * reports; starts at 0.
     */
    public int currentPlayPosition = 0;
    /**
     * List handed to ListVideoAdapter in initViews; the code here changes it or its items, then
     * calls notifyDataSetChanged.
     */
    public List<VideoAdEntity> videoList;
    /**
     * Initial list from the arguments; handleDataList appends it once, scrolls to initPosition and
     * then clears it.
     */
    public List<VideoAdEntity> tempVideoList;
    /**
     * Created empty in initViews; handleDataList appends its contents after tempVideoList.
     */
    public ArrayList<VideoAdEntity> pendingVideoList;
    public AutoLoadMoreAdapter autoLoadMoreAdapter;

    /**
     * One-shot flag: the next handleDataList passes it to the adapter as start-play-on-bind and
     * resets it.
     */
    public boolean pendingRefresh = false;

    /**
     * Built lazily by startExposureReport and reused across resume and pause cycles.
     */
    public SmallVideoExposureReport exposureReport;

    /**
     * Index to scroll to once the initial list is loaded; read from the arguments in onCreate,
     * default 0.
     */
    public int initPosition = 0;

    public class MessageHandler extends Handler {

        public MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static VideoCategoryFragment newInstance(int position, List<VideoAdEntity> videoList, boolean isShowTitle) {
        Bundle args = new Bundle();
        VideoCategoryFragment fragment = new VideoCategoryFragment();
        args.putInt("initPosition", position);
        args.putSerializable("tempVideoList", (Serializable) videoList);
        args.putBoolean("isShowTitle", isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appendPageInfo(boolean isRefresh, HashMap<String, String> localParams) {
        if (null != localParams) {
            localParams.put("local_click_from", "little_video," + getPageName());
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * uses it and then sets the arguments.
     */
    public VideoCategoryFragment() {
        AdManager.getDrawVideoSlotId();
        new MessageHandler();
    }

    /**
     * Keeps the flag and the indicator in step; refreshLayout must already exist, so call this
     * only after initViews.
     */
    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Logged-out users only get the login dialog. Otherwise the follow state is toggled on the
     * server, and on success every loaded item by the same author is updated, not only the tapped
     * one.
     */
    public final void followVideoAuthor(int position, final SmallVideoEntity data) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
        } else {
            if (toast != null)
                toast.cancel();
            // Action is the inverse of the current state: if is_follow is true, action 0
            // (unfollow) is sent, and on success is_follow is set to false on all of that author's
            // items.
            final int action = data.isIs_follow() ? 0 : 1;
            AppLog2.logDebug("AttentionVideoOnSucceed action", action + "");
            final String followID = data.getAuthor_id();

            ((PostRequest) RetrofitHttpManager.post("http://api-test.example/content/user/follow")
                    .params("action", action + "")
                    .params("follow_id", followID)
                    .params("from_item_id", data.get_id()))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                            ToastUtils.showToast(VideoCategoryFragment.this.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onSuccess(String result) {
                            AppLog2.logDebug("attentionVideoOnSucceed", result);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                int resultCode = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                // A code of 0 means success; any other code shows a retry toast
                                // and leaves local state unchanged.
                                if (resultCode == 0) {
                                    for (VideoAdEntity entity : videoList) {
                                        // Entries whose smallVideoEntity is null are skipped.
                                        if (entity.smallVideoEntity != null && entity.smallVideoEntity.getAuthor_id().equals(followID)) {
                                            entity.smallVideoEntity.setIs_follow(action == 1);
                                        }
                                    }
                                    // Tells the adapter the follow state changed before the full
                                    // refresh redraws every row.
                                    adapter.setPendingFollowUpdate(true);
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    // Posts an IntBox with its default value through
                                    // EventDispatcher, as likeVideo does after a like change.
                                    EventDispatcher.getInstance().post(new IntBox(IntBox.defaultValue));
                                    ToastUtils.showToast(VideoCategoryFragment.this.getContext(), action == 1 ? "关注成功" : "取消成功", Toast.LENGTH_SHORT);
                                } else {
                                    Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                                }
                                // The attention report is sent for any response that parses as
                                // JSON, whatever its code; a JSONException skips it.
                                SmallVideoReporter.reportSmallVideoAttention(action, data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Must run after initViews, because it uses autoLoadMoreAdapter, recyclerView and adapter.
     */
    public final void bindListeners() {
        autoLoadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logSilent("bobge", "onLoadMore ");
                ToastUtils.showToast(BaseApplication.getContext(), "没有更多了", Toast.LENGTH_SHORT);
                autoLoadMoreAdapter.showNoMore();
            }

            @Override
            public void onRetry() {
                AppLog2.logSilent("SmallVideoRecommendFragment", "onRetry ");
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle means the snap animation has finished, so findSnapView in handlePlay sees
                // the final item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handlePlay();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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

        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list cannot be scrolled while
                // refreshing is true.
                return refreshing;//刷新中拦截触摸
            }
        });

        // Lets the adapter close the hosting activity; getActivity() returns null if the fragment
        // is detached.
        adapter.setActivityHost(new ListVideoAdapter.ActivityHost() {
            @Override
            public void finish() {
                getActivity().finish();
            }
        });
        // Routes item buttons to likeVideo, the share dialog and followVideoAuthor in this
        // fragment.
        adapter.setActionListener(new ListVideoAdapter.OnItemActionListener() {
            @Override
            public void onLikeClick(int position, SmallVideoEntity data) {
                likeVideo(position, data);
            }

            @Override
            public void onShareClick(int position, SmallVideoEntity data) {
                ShareDialogHelper.requestShare(data);
            }

            @Override
            public void onFollowClick(int position, SmallVideoEntity data) {
                followVideoAuthor(position, data);
            }
        });
    }

    /**
     * With loadNextPage false, the content is replaced rather than appended. For example, with
     * five items in tempVideoList, initPosition 3 and pendingVideoList empty, videoList ends up
     * with five items and the list opens on the fourth.
     */
    public final void handleDataList(boolean loadNextPage) {
        try {
            if (!loadNextPage) {
                videoList.clear();
            }
            if (pendingRefresh) {
                adapter.setStartPlayOnBind(pendingRefresh);
                pendingRefresh = false;
            }
            if (tempVideoList != null && tempVideoList.size() > 0) {
                // setInitPosition is set only when an initial list arrives, so the adapter knows
                // which item the user opened.
                videoList.addAll(tempVideoList);
                adapter.setInitPosition(initPosition);
            }
            videoList.addAll(pendingVideoList);
            recyclerView.getAdapter().notifyDataSetChanged();
            // Scrolling happens after notifyDataSetChanged so that the target position exists in
            // the adapter.
            if (tempVideoList != null && tempVideoList.size() > 0) {
                layoutManager.scrollToPositionWithOffset(initPosition, 0);
                // Clearing stops a later call from appending the same initial items twice.
                tempVideoList.clear();
            }
            autoLoadMoreAdapter.finishLoading();
        } catch (Exception e) {
            // An exception here is only logged, so the list may be partly updated and
            // finishLoading may not run.
            AppLog2.logError("bobge", "handleDataList error:" + e.getMessage());
        }

    }

    public void handlePlay() {

        try {
            AppLog2.logDebug("bobge", "handlePlay");
            // Guards calls made before initViews, such as from setUserVisibleHint when the view
            // does not exist yet.
            if(null == layoutManager || null == snapHelper) return;

            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == currentPlayView)
                return;
            // Set before the holder check, so a snapped row that is not a video is also remembered
            // and not processed again.
            currentPlayView = snapView;

            // Releases every player first, so only the newly snapped item plays.
            Jzvd.releaseAllVideos();

            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(currentPlayView);
            if (viewHolder == null || !(viewHolder instanceof ListVideoAdapter.VideoItemHolder)) return;
            // On a non-Wi-Fi connection, the tip dialog is shown only if Jzvd has not shown it
            // already.
            boolean showWifiTip = !NetworkUtils.isWifiConnected(getActivity()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED;
            if (showWifiTip) {
                ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.showWifiDialog();
            }
            ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.startVideo();

            int size = videoList.size();
            // Guards the videoList lookups against layout positions past its end.
            if (viewHolder.getLayoutPosition() < size) {
                SmallVideoEntity data = videoList.get(viewHolder.getLayoutPosition()).smallVideoEntity;
                // For example, moving from position 2 to 3 gives isLeftSide true; the slide report
                // pairs item 2's id with item 3, and currentPlayPosition becomes 3.
                boolean isLeftSide = currentPlayPosition < viewHolder.getLayoutPosition();
                SmallVideoReporter.reportSmallVideoSlide(videoList.get(currentPlayPosition).smallVideoEntity.get_id(), data, isLeftSide);
                SmallVideoReporter.reportSmallVideoPlay(data, true);
                currentPlayPosition = viewHolder.getLayoutPosition();
            }
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "handlePlay error:" + e.getMessage());
        }

    }

    public final void initViews(View root) {
        TextView tvNoNetwork = (TextView) root.findViewById(R.id.tv_no_content);
        refreshLayout = (VSwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        // Disables pull-to-refresh; the layout only shows the indicator when setRefreshing is
        // called.
        refreshLayout.setEnabled(false);

        recyclerView = (RecyclerView) root.findViewById(R.id.small_video_recycler);

        // PagerSnapHelper with a vertical LinearLayoutManager snaps to one full-height item per
        // swipe.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Created only if null, so a recreated view keeps the items already loaded;
        // pendingVideoList is replaced each time.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        pendingVideoList=new ArrayList<>();
        adapter = new ListVideoAdapter(getContext(), videoList);
                // The adapter is built over videoList before being wrapped; the recycler shows the
                // wrapper, which adds the load-more footer.
                autoLoadMoreAdapter = new AutoLoadMoreAdapter(getContext(), adapter);
        recyclerView.setAdapter(autoLoadMoreAdapter);
        toast = Toast.makeText(BaseApplication.getContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Logged-out users only get the login dialog. Otherwise the request is sent and the local
     * count and flag change at once, whatever the request's outcome; onError only logs.
     */
    public final void likeVideo(int position, SmallVideoEntity data) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
        } else {
            // Action is computed before the flag flips below: with is_like false and like_count
            // 10, action 1 is sent, like_count becomes 11 and is_like becomes true.
            int action = data.isIs_like() ? 0 : 1;
            AppLog2.logDebug("likeVideoOnSucceed action", action + "");
            //上报点赞
            ((PostRequest) RetrofitHttpManager.post("http://api-test.example/content/video/like")
                    .params("action", action + "")
                    .params("video_id", data.get_id()))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            AppLog2.logDebug("likeVideoOnFailed", e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            AppLog2.logDebug("likeVideoOnSucceed", result);
                        }
                    });
            try {

                int like_count = data.getLike_count();
                if (data.isIs_like()) {
                    like_count--;
                } else {
                    like_count++;
                }
                AppLog2.logDebug("likeVideoOnSucceed like_count", like_count + "");

                data.setLike_count(like_count);
                data.setIs_like(!data.isIs_like());

                // Reported with the action computed before the flip, so the report matches the
                // request sent.
                SmallVideoReporter.reportSmallVideoLike(action, data);
                // Tells the adapter a like changed before the full refresh redraws the rows.
                adapter.requestLikeRefresh();
                AppLog2.logDebug("SmallVideoRecommendFragment", "like position=" + position);
                recyclerView.getAdapter().notifyDataSetChanged();

                EventDispatcher.getInstance().post(new IntBox(IntBox.defaultValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes exposure for the items on screen before unregistering; does nothing if reporting
     * never started.
     */
    public final void stopExposureReport() {
        if (exposureReport != null) {
            exposureReport.reportAttachedExposure();
            exposureReport.unregisterExposureListener();
        }
    }

    /**
     * Creates the reporter on first use, then registers it again with the page name on every
     * resume.
     */
    public final void startExposureReport() {
        if (exposureReport == null) {
            exposureReport = new SmallVideoExposureReport(recyclerView, adapter);
        }
        exposureReport.registerExposureListener(getPageName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("bobge", "request getInitPosition :" + initPosition);
        // Expects creation through newInstance: getArguments() is used directly, and the unchecked
        // cast trusts that "tempVideoList" holds VideoAdEntity items.
        initPosition = getArguments().getInt("initPosition", 0);
        tempVideoList = (List<VideoAdEntity>) getArguments().getSerializable("tempVideoList");
        getArguments().getBoolean("isShowTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_video_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // If Jzvd.backPress() returns true, the player pause and the exposure stop below are
        // skipped.
        if (Jzvd.backPress()) {
            return;
        }
        try {
            Jzvd.goOnPlayOnPause();
            stopExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "JZVideoPlayer.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppLog2.logDebug("bobge", "recommend onResume");
            // Resumes the player paused in onPause, then restarts exposure reporting; failures are
            // logged.
            Jzvd.goOnPlayOnResume();
            startExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data is loaded before the listeners are bound, so the load-more listener is not yet
        // set during the first handleDataList.
        setRefreshing(false);
        handleDataList(false);
        bindListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog2.logDebug("SmallVideoRecommendFragment", " isVisible" + isVisibleToUser);
        // Allows SmallVideoPlayer to start playback again, whichever visibility is reported.
        SmallVideoPlayer.startAllowed = true;
        if (isVisibleToUser){
            handlePlay();
        }else {
            // Clearing currentPlayView keeps the identity check in handlePlay from skipping the
            // same item when the page is shown again.
            currentPlayView = null;
            Jzvd.releaseAllVideos();
        }

    }

    @Override
    public String getPageName() {
        // Used by appendPageInfo and as the exposure listener's page name.
        return "p_category_video";
    }
}
