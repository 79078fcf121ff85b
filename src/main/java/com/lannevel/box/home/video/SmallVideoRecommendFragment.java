/*
 * Shows a vertically paging feed of short videos mixed with draw-video ads. A list request turns
 * the server's "data" array into VideoAdEntity items and adds them to videoList, the same list
 * ListVideoAdapter renders. An ad load then inserts rendered ads into that list at spaced offsets.
 * handlePlay runs when scrolling settles or the fragment becomes visible: it plays the snapped
 * video, or renders the snapped ad and may start a once-per-second reward countdown. Like and
 * follow taps post to the server and update matching entities locally, FollowEvents from EventBus
 * apply the same changes, and isLoading stops a new list request from starting while one is
 * running.
 */
package com.lannevel.box.home.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.customview.NoNetFrameLayout;
import com.lannevel.box.customview.VSwipeRefreshLayout;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.video.adapter.ListVideoAdapter;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.home.video.report.SmallVideoExposureReport;
import com.lannevel.box.loadmore.AutoLoadMoreAdapter;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.video.lzms.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import android.os.CountDownTimer;
import app.core.AdManager;
import app.core.AppConfig4;
import app.core.AppLog2;
import app.core.EventBus;
import app.core.FollowEvent;
import app.core.LauncherTimeReport;
import app.core.LoginHelper;
import app.core.NetworkUtils;
import app.core.ReadTaskManager;
import app.core.ScreenUtils;
import app.core.ShareDialogHelper;
import app.core.SmallVideoReporter;
import app.core.SpHelper;
import app.core.StatusCode;
import app.core.StringUtils;
import app.core.Subscribe;
import app.core.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment state lives in public fields that the request callbacks, the ad listener and the play
 * logic all read and write on the main thread.
 */
public class SmallVideoRecommendFragment extends BaseVideoFloatFragment {

    /**
     * Stores the start position, the optional preloaded items and the click source as arguments
     * that onCreate reads back. The list is cast to Serializable, so the caller must pass a
     * serializable List implementation such as ArrayList.
     */
    public static SmallVideoRecommendFragment newInstance(int position, List<VideoAdEntity> list, String clickFrom) {
        SmallVideoRecommendFragment fragment = new SmallVideoRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("initPosition", position);
        bundle.putSerializable("tempVideoList", (Serializable) list);
        bundle.putString("click_from", clickFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Counts videos in the current batch whose scaled height almost fills the screen.
     * handleListSuccess resets it before each batch and countHighVideo increments it.
     */
    public int videoHeightCount = 0;
    public VSwipeRefreshLayout swipeRefreshLayout;
    public NoNetFrameLayout noNetFrameLayout;
    public RecyclerView recyclerView;
    public PagerSnapHelper snapHelper;
    /**
     * Set by pull-to-refresh and consumed by the next handleDataList call, which hands it to the
     * adapter as setStartPlayOnBind and then clears it.
     */
    public boolean refreshPending;
    /**
     * Set by checkLoadMore so scroll events do not start a second load-more; setRefreshing clears
     * it together with isLoading.
     */
    public boolean isLoadingMore = false;

    /**
     * This exact list instance is given to ListVideoAdapter, so changing it and then calling
     * notifyDataSetChanged is how items reach the screen; handlePlay indexes it by holder layout
     * position.
     */
    public List<VideoAdEntity> videoList;//总的集合 短视频+信息流广告
    public ListVideoAdapter adapter;
    public int initPosition;
    /**
     * Items passed in through arguments. The first merge puts them ahead of the fetched batch and
     * then clears them, so later loads skip them.
     */
    public List<VideoAdEntity> tempVideoList;
    /**
     * Holds only the most recently parsed batch; it is cleared at the start of every successful
     * response before being filled.
     */
    public ArrayList<VideoAdEntity> newVideoList;
    public AutoLoadMoreAdapter loadMoreAdapter;
    /**
     * The snapped item view that was last played. handlePlay returns early while the same view is
     * still snapped, and hiding the fragment nulls it so the next visible call plays again.
     */
    public View currentPlayView;
    /**
     * Layout position of the last played video, compared with the new position to report the slide
     * direction.
     */
    public int lastPlayPosition = 0;

    /**
     * True from the start of a list request until setRefreshing(false). While it is set,
     * requestVideoList returns at once and touches on the list are consumed.
     */
    public boolean isLoading;
    public long lastAdShowTime = 0;
    /**
     * Adapter position of the ad page last handed to showRewardAd.
     */
    public int lastAdPosition = -1;

    public CustomLinearLayoutManager layoutManager;
    public SmallVideoExposureReport exposureReport;

    public String clickFrom;
    public CountDownTimer adCountDownTimer;
    /**
     * Reset only by cancelAdTimer, so every new countdown counts up from zero.
     */
    public int adInsertCount = 0; // 倒计时已走的秒数


    /**
     * onDestroyView removes any pending callbacks and messages posted to it.
     */
    public Handler handler=new FragmentHandler();
    public class FragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }

    @Override
    public void appendPageInfo(boolean needReportImpressionToServer, HashMap<String, String> clickMap) {
        // A null map is left untouched.
        if (clickMap != null) {
            clickMap.put("local_click_from", "little_video," + getPageName());
            // Both puts use the same key, so the map ends up holding the clickFrom value read from
            // the arguments.
            clickMap.put("local_click_from", clickFrom);
        }
    }


    /**
     * Reads the three arguments written by newInstance. getArguments() must not be null here, so
     * the fragment has to be created through newInstance or with equivalent arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("bobge", "request getInitPosition :" + initPosition);
        initPosition = getArguments().getInt("initPosition", 0);
        tempVideoList = (List<VideoAdEntity>) getArguments().getSerializable("tempVideoList");
        clickFrom = getArguments().getString("click_from");
    }

    /**
     * Registers on EventBus here and unregisters in onDestroyView, so event delivery follows the
     * view lifecycle. initViews must run before onViewCreated, because the first request uses
     * adapter and swipeRefreshLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.recommend_video_fragment, container, false);
        initViews(view);
        return view;
    }

    /**
     * Toggles the follow state of the entity's author. A logged-out user gets the login dialog and
     * nothing is sent. After a code 0 reply, every item in videoList by that author gets the new
     * state, because one author can appear on several pages. The attention report runs for any
     * reply that parses, whether or not the code is 0, but not after a network error.
     */
    public final void followAuthor(int position, SmallVideoEntity smallVideoEntity) {

        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
            return;
        }
        // 1 为关注，0 为取消关注
        int action = !smallVideoEntity.isIs_follow() ? 1 : 0;
        AppLog2.logDebug("AttentionVideoOnSucceed action", action + "");


        String userId = smallVideoEntity.getAuthor_id();

        RetrofitHttpManager.post("http://api-test.example/content/user/follow")
                .params("action", action + "")
                .params("follow_id", userId)
                .params("from_item_id", smallVideoEntity.get_id())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("attentionVideoOnSucceed", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            // optInt returns 0 when "code" is missing, so a reply without a code
                            // field is treated as success.
                            if (code == 0) {


                                // Ad entries have a null smallVideoEntity and are skipped.
                                // getAuthor_id() is called on each video, so video items are
                                // expected to carry an author id.
                                for (VideoAdEntity videoAdEntity2 : videoList) {
                                    SmallVideoEntity smallVideoEntity1 = videoAdEntity2.smallVideoEntity;
                                    if (smallVideoEntity1 != null) {
                                        if (smallVideoEntity1.getAuthor_id().equals(userId)) {
                                            videoAdEntity2.smallVideoEntity.setIs_follow(action == 1);
                                        }
                                    }
                                }
                                // The flag is set before notifyDataSetChanged, so it is already
                                // set when the items rebind.
                                adapter.setPendingFollowUpdate(true);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                ToastUtils.showToast(BaseApplication.getContext(), action == 1 ? "关注成功" : "取消成功", Toast.LENGTH_SHORT);
                            } else {
                                Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                            }

                            SmallVideoReporter.reportSmallVideoAttention(action, smallVideoEntity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                        ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Toggles the like on one video after a login check. After a code 0 reply the count moves from
     * the state before the toggle: is_like false with like_count 7 becomes is_like true with 8.
     * The report, the adapter like refresh and the full notify run for any reply that parses,
     * including non-zero codes. Network errors are only logged.
     */
    public final void likeVideo(int position, SmallVideoEntity smallVideoEntity) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
            return;
        }
        // 1 为点赞，0 为取消点赞
        int action = !smallVideoEntity.isIs_like() ? 1 : 0;
        AppLog2.logDebug("likeVideoOnSucceed action", action + "");
        RetrofitHttpManager.post("http://api-test.example/content/video/like")
                .params("action", action + "")
                .params("video_id", smallVideoEntity.get_id())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("likeVideoOnSucceed", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            if (code == 0) {
                                int likeCount = smallVideoEntity.getLike_count();
                                // is_like is read here before being flipped below. Flipping first
                                // would reverse the direction of the count change.
                                if (smallVideoEntity.isIs_like()) {
                                    likeCount--;
                                } else {
                                    likeCount++;
                                }
                                AppLog2.logDebug("likeVideoOnSucceed like_count", likeCount + "");
                                smallVideoEntity.setLike_count(likeCount);
                                smallVideoEntity.setIs_like(!smallVideoEntity.isIs_like());
                            } else {
                                Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                            }
                            SmallVideoReporter.reportSmallVideoLike(action, smallVideoEntity);
                            adapter.requestLikeRefresh();
                            AppLog2.logDebug("SmallVideoRecommendFragment", "like position=" + position);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("likeVideoOnFailed", e.getMessage());
                    }
                });
    }


    /**
     * Parses the "data" array into SmallVideoEntity objects with Gson, tags each with the
     * "recommend" tab option and wraps it as SHORT_VIDEO_TYPE. It then sets the tall-video mode,
     * merges the batch through handleDataList and may request ads. Any exception, such as a
     * missing "data" key or malformed JSON, clears the loading state and is logged.
     */
    public final void handleListSuccess(boolean isRefresh, String response) {
        AppLog2.logDebug("bobge", "getSmallVideoList E OnSucceed:" + response);
        try {
            noNetFrameLayout.set404Visiable(false);
            recyclerView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<SmallVideoEntity>>() {
            }.getType();
            List<SmallVideoEntity> tempVideoList1 = gson.fromJson(jsonArray.toString(), listType);
            if (tempVideoList1 == null) return;
            AppLog2.logDebug("SmallVideoRecommendFragment", "tempVideoList.size()=" + tempVideoList1.size());
            // isRefresh true means append, so this batch starts at the old list size. Example:
            // with 20 items already loaded, a load-more gives insertOffset 20. On a replace the
            // list is cleared first, so the batch starts at 0.
            if (isRefresh) {
                insertOffset = videoList.size();
            } else {
                insertOffset = 0;
            }
            newVideoList.clear();
            videoHeightCount = 0;
            for (int i = 0; i < tempVideoList1.size(); i++) {

                countHighVideo(tempVideoList1.get(i).getVideo_info());
                tempVideoList1.get(i).setTab_option("recommend");
                newVideoList.add(new VideoAdEntity(tempVideoList1.get(i), VideoAdEntity.SHORT_VIDEO_TYPE));
            }
            AppLog2.logDebug("videoSize", "videoMoreHeightCount=" + videoHeightCount + " isVideoHeightBig=" + (videoHeightCount >= tempVideoList1.size() / 2));
            // Integer division sets the threshold: for 9 videos 9 / 2 is 4, so 4 tall videos are
            // enough. An empty batch gives 0 >= 0 and sets tall mode.
            if (videoHeightCount >= tempVideoList1.size() / 2) {
                HomeActivity.isVideoHeightBig = true;
            } else {
                HomeActivity.isVideoHeightBig = false;
            }
            // Posts StatusCode 0 for tall mode and 1 otherwise, so listeners can follow the mode
            // just chosen.
            EventBus.getDefault().post(new StatusCode(HomeActivity.isVideoHeightBig ? 0 : 1));

            // Clears isLoading and isLoadingMore before the merge, so a load-more triggered during
            // the notify below is not blocked.
            setRefreshing(false);

            handleDataList(isRefresh);

            // Unless the reduced-ad-frequency config is on, an ad load follows every successful
            // batch, and its ads use the insertOffset set above.
            if (!(AppConfig4.isReduceAdFrequency())) {
                loadFeedAds();
            }

        } catch (Exception e) {
            setRefreshing(false);
            AppLog2.logError("SmallVideoRecommendFragment", "loadData error:" + e.getMessage());
        }
    }

    /**
     * Shows the no-network layout, stops all video, hides the list and clears the loading flags
     * and the load-more footer. Items already in videoList are kept, so a later retry can show
     * them again.
     */
    public final void handleListError(ApiException e) {
        AppLog2.logDebug("bobge", "getSmallVideoList OnFailed:" + e.getMessage());
        noNetFrameLayout.set404Visiable(true);
        Jzvd.releaseAllVideos();
        recyclerView.setVisibility(View.GONE);
        setRefreshing(false);
        loadMoreAdapter.finishLoading();
        LauncherTimeReport.reportLoadError(e);
    }

    /**
     * Each visibility change cancels any running ad countdown. Becoming visible plays the snapped
     * item. Hiding releases the players and clears currentPlayView, so the same view is not
     * skipped the next time the fragment shows. handlePlay returns early if the views do not exist
     * yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        setFloatWindowEnabled(false);
        AppLog2.logDebug("SmallVideoRecommendFragment", " isVisible" + isVisible);
        cancelAdTimer();
        if (isVisible) {
            handlePlay();
        } else {
            currentPlayView = null;
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onStart() {
        // The base class floating window is turned off each time the fragment starts, before
        // super.onStart runs.
        setFloatWindowEnabled(false);
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing hasTempVideos() as isRefresh means preloaded items make the first request an
        // append, with no spinner and no reset of initPosition. Without them it is a full load
        // with the spinner shown.
        requestVideoList(hasTempVideos());
        initListeners();
    }


    /**
     * PagerSnapHelper on a vertical layout makes each item a full page. The RecyclerView is given
     * the AutoLoadMoreAdapter wrapper, so recyclerView.getAdapter() elsewhere notifies the
     * wrapper. An existing videoList is reused when the view is recreated, so the new adapter
     * starts with the old items.
     */
    public final void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        noNetFrameLayout = view.findViewById(R.id.net_frame_layout);
        noNetFrameLayout.setRefreshListener(new NoNetFrameLayout.RetryListener() {
            @Override
            public void onRetry() {
                // Retrying from the error layout always does a full reload that replaces the list.
                requestVideoList(false);
            }
        });

        recyclerView = view.findViewById(R.id.small_video_recycler);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        if (videoList == null) {
            videoList = new ArrayList<VideoAdEntity>();
        }
        newVideoList = new ArrayList<>();
        adapter = new ListVideoAdapter(getContext(), videoList);
        loadMoreAdapter = new AutoLoadMoreAdapter(getContext(), adapter);
        recyclerView.setAdapter(loadMoreAdapter);
    }


    /**
     * Sets both loading flags and the spinner together. In this code, passing false here is the
     * only way isLoading and isLoadingMore go back to false.
     */
    public final void setRefreshing(boolean refreshing) {
        isLoading = refreshing;
        isLoadingMore = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public final boolean hasTempVideos() {
        return tempVideoList != null && tempVideoList.size() != 0;
    }

    /**
     * isRefresh true appends a batch (load-more or preloaded start). False replaces the list, and
     * only this mode resets the adapter's initPosition and shows the spinner. Both callbacks pass
     * the same flag on, so the response is merged in the mode it was requested with.
     */
    public final void requestVideoList(final boolean isRefresh) {
        if (isLoading) return;
        isLoading = true;
        if(!isRefresh) {
            adapter.setInitPosition(0);
            swipeRefreshLayout.setRefreshing(true);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_name", "魔音");
            String json = jsonObject.toString();
            AppLog2.logDebug("bobge", "request getSmallVideoList :" + json);
            RetrofitHttpManager.post("http://api-test.example/content/video/list")
                    .upJson(json)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            handleListSuccess(isRefresh, result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            handleListError(e);
                        }
                    });

        } catch (Exception e) {
            setRefreshing(false);
            AppLog2.logError("bobge", "getSmallVideoList error:" + e.getMessage());
        }
    }


    /**
     * Index in videoList where the latest batch begins. The ad listener adds its own running
     * offset to it when placing ads.
     */
    public int insertOffset = 0;


    /**
     * Finds the snapped page and does nothing if it is the view already playing. Otherwise it
     * cancels the ad timer and releases all players before starting the new page, so only one item
     * is active. Without a network connection, or before the layout manager and snap helper exist,
     * it only stops playback. Any exception is caught and logged.
     */
    public void handlePlay() {
        try {
            AppLog2.logDebug("bobge", "handlePlay");
            if (layoutManager == null || snapHelper == null || !NetworkUtils.isNetworkConnected(getActivity())) {
                Jzvd.releaseAllVideos();
                return;
            }
            final View findSnapView = snapHelper.findSnapView(layoutManager);
            if (findSnapView == currentPlayView) return;
            currentPlayView = findSnapView;
            cancelAdTimer();
            Jzvd.releaseAllVideos();
            final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(currentPlayView);
            if (viewHolder != null && viewHolder instanceof ListVideoAdapter.VideoItemHolder) {
                // On mobile data the Wi-Fi dialog appears only while Jzvd's shown flag is still
                // false. startVideo is called either way.
                if (!NetworkUtils.isWifiConnected(getActivity()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.showWifiDialog();
                }
                ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.startVideo();

                ReadTaskManager.clearTimeLimit();

                markFirstEnterHome(viewHolder.getLayoutPosition());
                // Reporting runs only when the layout position is a valid index into videoList.
                if (viewHolder.getLayoutPosition() < videoList.size()) {
                    SmallVideoEntity smallVideoEntity = videoList.get(viewHolder.getLayoutPosition()).smallVideoEntity;
                    // upSlide is true when moving to a higher position, for example from 3 to 4.
                    // The slide report needs a video at lastPlayPosition, so it is skipped when
                    // the previous page was an ad.
                    boolean upSlide = lastPlayPosition < viewHolder.getLayoutPosition();
                    if (lastPlayPosition < videoList.size() && videoList.get(lastPlayPosition).smallVideoEntity != null) {
                        SmallVideoReporter.reportSmallVideoSlide(videoList.get(lastPlayPosition).smallVideoEntity.get_id(), smallVideoEntity, upSlide);
                    }
                    SmallVideoReporter.reportSmallVideoPlay(smallVideoEntity, true);
                    lastPlayPosition = viewHolder.getLayoutPosition();
                }

            } else if (viewHolder != null && viewHolder instanceof ListVideoAdapter.VideoAdHolder) {
                ReadTaskManager.clearTimeLimit();

                ListVideoAdapter.VideoAdHolder videoAdHolder = ((ListVideoAdapter.VideoAdHolder) viewHolder);
                int position=viewHolder.getLayoutPosition();
                UnionDrawVideoAd mAd = null;
                mAd = videoList.get(position).ads;
                if (mAd != null) {
                    mAd.render();
                }
                showRewardAd(viewHolder, videoAdHolder, mAd);
            }
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "handlePlay error:" + e.getMessage());
        }
    }

    /**
     * Starts a reward countdown on an ad page only if all checks pass: the user is logged in; the
     * ad is not already exposed with its timer hidden; pollIntervalMs is not zero;
     * smallVideoAdTime is set. It also needs at least that many seconds to have passed since the
     * stored time of the last reward. The countdown length is the ad's duration, or 14 seconds
     * when the ad reports 0.
     */
    public final void showRewardAd(RecyclerView.ViewHolder viewHolder, ListVideoAdapter.VideoAdHolder videoAdHolder, UnionDrawVideoAd mAd) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            AppLog2.logDebug("RewardVideo", "未登陆不激励");
            return;
        }
        int position = viewHolder.getAdapterPosition();
        lastAdPosition = position;
        if (videoList.get(position).isExplosured && videoAdHolder.timerRoot.getVisibility() == View.GONE) {
            AppLog2.logDebug("RewardVideo", "已曝光不激励");
            return;
        }

        if (AppConfig4.pollIntervalMs == 0) {
            AppLog2.logDebug("RewardVideo", "200个广告之后无奖励");
            return;
        }

        videoAdHolder.timerRoot.setVisibility(View.GONE);
        String intervalStr = AppConfig4.smallVideoAdTime;
        if (StringUtils.isEmpty(intervalStr)) {
            AppLog2.logDebug("RewardVideo", "interval is empty");
            return;
        }
        // smallVideoAdTime must be numeric seconds. Integer.valueOf throws otherwise, and
        // handlePlay's catch logs the exception.
        final int interval = Integer.valueOf(intervalStr);
        long curTime = System.currentTimeMillis();
        long lastTime = SpHelper.getLong("file_ad_video", "key_ad_video",
                (long) 0);
        // Example: an interval of 30 needs 30000 ms since the stored time. The stored value
        // defaults to 0, so the first reward check on a device passes.
        if (curTime - lastTime >= interval * 1000) {
            int time = (int) mAd.getVideoDuration();
            if(time==0) time = 14;
            adapter.bindAdCountdown(time, videoAdHolder);
            adapter.bindTimerHint(videoAdHolder);
            videoAdHolder.timerRoot.setVisibility(View.VISIBLE);
            final int adDurationSec = time;
            // handlePlay cancels and nulls the timer before calling this, so a new timer is
            // normally built here. Its Integer.MAX_VALUE millisecond span means it runs until
            // stopped, and it ends through onFinish being called from onTick.
            if (adCountDownTimer == null) {
                adCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        adInsertCount++;

                        adapter.bindAdCountdown(adDurationSec - adInsertCount, videoAdHolder);

                        // With a 14-second ad, adInsertCount reaches 15 on the 15th tick, and
                        // onFinish runs then.
                        if (adInsertCount > adDurationSec) {  // 倒计时结束执行
                            onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 记录激励时间
                        lastAdShowTime = System.currentTimeMillis();
                        SpHelper.putLong("file_ad_video", "key_ad_video",
                                lastAdShowTime);
                        videoAdHolder.timerRoot.setVisibility(View.GONE);
                        cancelAdTimer(); // 激励结束，停止倒计时
                        AccountManager.getInstance().requestAdReward("small_video_ad");
                    }
                };
            }
            adCountDownTimer.start();
        }
    }

    /**
     * Calling it with no active timer does nothing. adInsertCount is reset only when a timer
     * existed.
     */
    public final void cancelAdTimer() {
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
            adInsertCount = 0;
        }
    }


    /**
     * Receives the draw-video ad load result for one loadFeedAds call. It holds the fragment only
     * through a WeakReference, so it does not keep the fragment reachable, and its load callbacks
     * return early once the reference is cleared. Each instance keeps its own insertOffset, so ads
     * from one load are spaced relative to the batch that started that load.
     */
    public static class DrawAdLoadListener implements UnionDrawVideoAd.UnionDrawVideoAdListener {

        @Override
        public void onError(int code, String msg) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            Log.e("DrawVideoActivity", code + " : " + msg);

            AppLog2.logDebug("fetchDrawFeedAd", "视频信息流广告加载失败,code :" + code + ", msg :" + msg);
        }

        @Override
        public void onLoad(List<UnionDrawVideoAd> adList) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            final SmallVideoRecommendFragment fragment = fragmentRef.get();
            // An ad result also clears the list loading flags.
            fragment.setRefreshing(false);
            AppLog2.logError("fetchDrawFeedAd", " list.size=" + adList.size());
            if (adList == null || adList.isEmpty()) {
                AppLog2.logError("fetchDrawFeedAd", " ad is null!");
                return;
            }
            // An ad is added to the list only after its render succeeds, so ads are inserted in
            // the order their renders finish.
            for (int i = 0; i < adList.size(); i++) {
                UnionDrawVideoAd ad = adList.get(i);
                ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AppLog2.logError("fetchDrawFeedAd", "onRenderSuccess");
                        // The ad goes at the batch start plus this listener's offset. The offset
                        // then grows by the spacing plus one, to account for the ad just added.
                        // Example: batch start 20 and a spacing of 3 put the first ad at 23 and
                        // the next at 27, with three videos between them.
                        insertAdAt(insertOffset, ad);
                        insertOffset += AdManager.getSliderImageScrollTime(adSeed) + 1;
                        fragmentRef.get().adapter.setEmptyTipVisible(true);
                        fragmentRef.get().adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdClick(View view, int type) {
                    }

                });
            }
        }

        public WeakReference<SmallVideoRecommendFragment> fragmentRef;
        /**
         * Taken once when the listener is built and passed to getSliderImageScrollTime for every
         * spacing value.
         */
        public int adSeed = AdManager.getDrawVideoSlotId();
        // 下一个广告相对本批数据起点的插入位置
        public int insertOffset = AdManager.getSliderImageScrollTime(adSeed);

        public DrawAdLoadListener(SmallVideoRecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Adds an ad entry with a null video entity at the batch start plus the given offset. An
         * index equal to the list size appends at the end, and any larger index is dropped, so a
         * batch stops receiving ads once the offset passes the end of the list.
         */
        public final void insertAdAt(int position, UnionDrawVideoAd mAd) {
            if (fragmentRef.get().videoList == null) {
                return;
            }
            if (fragmentRef.get().insertOffset + position <= fragmentRef.get().videoList.size()) {
                AppLog2.logDebug("fetchDrawFeedAd", "insertPosition:" + (fragmentRef.get().insertOffset + position));
                fragmentRef.get().videoList.add(fragmentRef.get().insertOffset + position,
                        new VideoAdEntity(null, VideoAdEntity.SHORT_VIDEO_AD_TYPE, mAd));
            }
        }
    }

    /**
     * Each call builds a fresh listener, so its offsets start again from the first spacing.
     */
    public final void loadFeedAds() {
        AdManager.getInstance().loadDrawVideoAd(new DrawAdLoadListener(this));
    }

    /**
     * A replace clears the list first. Preloaded items go in before the new batch and set the
     * adapter's initPosition. After the notify, the list jumps to initPosition and the preloaded
     * items are cleared, so only the first merge uses them. Exceptions are logged, and the
     * load-more footer is then left as it was.
     */
    public final void handleDataList(boolean isRefresh) {
        try {
            if (!isRefresh){
                videoList.clear();
            }
            if (refreshPending) {
                adapter.setStartPlayOnBind(refreshPending);
                refreshPending = false;
            }
            if (tempVideoList != null && tempVideoList.size() > 0) {
                videoList.addAll(tempVideoList);
                adapter.setInitPosition(initPosition);
            }
            videoList.addAll(newVideoList);
            recyclerView.getAdapter().notifyDataSetChanged();
            if (tempVideoList != null && tempVideoList.size() > 0) {
                layoutManager.scrollToPositionWithOffset(initPosition, 0);
                tempVideoList.clear();
            }
            // Resets the load-more footer so the wrapper can ask for the next page again.
            loadMoreAdapter.finishLoading();
        } catch (Exception e) {
            AppLog2.logError("bobge", "handleDataList error:" + e.getMessage());
        }
    }

    /**
     * Estimates the height of the video once scaled to the screen, and counts it as tall when it
     * comes within a fifth of the bottom tab height of the screen height. Zero width or height is
     * skipped, which keeps the divisions below from dividing by zero.
     */
    public final void countHighVideo(SmallVideoEntity.VideoInfoBean info) {
        if (info == null)
            return;
        int videoWidth = info.getWidth();
        int videoHeight = info.getHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        int viewHeight = ScreenUtils.getScreenHeight(getContext());
        int viewWidth = ScreenUtils.getScreenWidth(getContext());

        int ratioHeight = viewHeight;
        if (videoWidth >= viewWidth) {
            // Example on a 1080 x 2340 screen: a 1080 x 2400 video gives 1080 * 2400 / 1080 =
            // 2400. A 720 x 1280 video takes the last branch: 1080 * 1280 / 720 = 1920.
            ratioHeight = viewWidth * videoHeight / videoWidth;
        } else if (videoHeight >= viewHeight) {
            ratioHeight = viewHeight;
        } else {
            ratioHeight = viewWidth * videoHeight / videoWidth;
        }
        // The division binds first. With a tab height of 150 the threshold is 2340 - 30 = 2310, so
        // 2400 counts as tall and 1920 does not.
        if (ratioHeight >= viewHeight - getResources().getDimensionPixelOffset(R.dimen.bottom_tab_height) / 5) {
            videoHeightCount++;
        }
    }

    /**
     * Triggers a load-more once the last visible item is within five of the end. With 20 items
     * that happens from index 15. The count comes from the layout manager, so it includes any
     * extra items from the wrapping adapter. isLoadingMore, and isLoading inside requestVideoList,
     * stop repeat requests.
     */
    public final void checkLoadMore() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        boolean isLoadMore = lastVisibleItem >= (totalItemCount - 5);
        AppLog2.logDebug("bobge", "isLoadMore: " + isLoadMore + "isLoadingMore:" + isLoadingMore);
        if (isLoadMore && !isLoadingMore) {
            isLoadingMore = true;
            AppLog2.logDebug("bobge", "addOnScrollListener onLoadMore ");
            requestVideoList(true);
        }
    }

    /**
     * When page 1 is reached while the first-enter flag is still true, the flag is cleared only
     * for tourists or logged-out users; logged-in non-tourist users keep it.
     */
    public final void markFirstEnterHome(int position) {
        if (SpHelper.getBoolean("file_user_data", "is_first_enter_home", true) && position == 1) {
            if (AccountManager.isTourists || !AccountManager.getInstance().isLoggedIn()) {
                SpHelper.putBoolean("file_user_data", "is_first_enter_home", false);
            }
        }
    }


    /**
     * Must run after initViews, since it attaches listeners to the views and adapters built there.
     * Both load-more and retry from the footer request an append.
     */
    public final void initListeners() {
        loadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logSilent("bobge", "onLoadMore ");
                requestVideoList(true);
            }

            @Override
            public void onRetry() {
                AppLog2.logSilent("SmallVideoRecommendFragment", "onRetry ");
                requestVideoList(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once a fling or drag settles, the snapped page is played first, then the
                // load-more check runs, then the parent tab's timer ad is refreshed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handlePlay();
                    checkLoadMore();

                    ///刷新定时广告
                    if (getParentFragment() != null && getParentFragment() instanceof VideoTabFragment) {
                        ((VideoTabFragment) getParentFragment()).showTimerAd();
                    }


                }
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
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch while a list request is running, which blocks scrolling
                // until the response is handled.
                if (isLoading) return true;
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request, and the next successful merge passes it to
                // the adapter. If the request is ignored because one is already running, that
                // running request's merge consumes it.
                refreshPending = true;
                requestVideoList(false);
            }
        });
        // Gives the adapter a way to close the host activity.
        adapter.setActivityHost(new ListVideoAdapter.ActivityHost() {
            @Override
            public void finish() {
                getActivity().finish();
            }
        });
        adapter.setActionListener(new ListVideoAdapter.OnItemActionListener() {
            @Override
            public void onLikeClick(int position, SmallVideoEntity smallVideoEntity) {
                likeVideo(position, smallVideoEntity);
            }

            @Override
            public void onShareClick(int position, SmallVideoEntity smallVideoEntity) {
                ShareDialogHelper.requestShare(smallVideoEntity);
            }

            @Override
            public void onFollowClick(int position, SmallVideoEntity smallVideoEntity) {
                followAuthor(position, smallVideoEntity);
            }
        });
    }


    /**
     * The exposure reporter is created once and registered again on every resume, under this
     * page's name.
     */
    public final void startExposureReport() {
        if (exposureReport == null) {
            exposureReport = new SmallVideoExposureReport(recyclerView, adapter);
        }
        exposureReport.registerExposureListener(getPageName());
    }

    /**
     * Reports exposure for the items still attached before unregistering, so pausing does not drop
     * the current page.
     */
    public final void stopExposureReport() {
        if (exposureReport != null) {
            exposureReport.reportAttachedExposure();
            exposureReport.unregisterExposureListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppLog2.logDebug("SmallVideoRecommendFragment", "recommend onResume");
            Jzvd.goOnPlayOnResume();
            startExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When Jzvd.backPress() returns true the rest of the method is skipped, so the ad timer
        // and exposure listener stay as they are.
        if (Jzvd.backPress()) {
            return;
        }
        cancelAdTimer();
        try {
            Jzvd.goOnPlayOnPause();
            stopExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoRecommendFragment", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    /**
     * Releases players after the base class teardown, clears the handler queue and the played-view
     * reference, and unregisters from EventBus to match the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        Jzvd.backPress();
        super.onDestroyView();
        Jzvd.releaseAllVideos();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (currentPlayView != null) {
            currentPlayView = null;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 事件接收：10 为点赞事件，11 为关注事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        // Runs on the main thread. For code 10, every video with the given id gets the like state
        // and a count changed by one. For code 11, every item by the given author gets the follow
        // state. An empty value ends handling without changes.
        AppLog2.logDebug("SmallVideoRecommendFragment", "onMessageEvent code=" + event.code);
        if (event.code == 10) {
            String value = event.value;
            AppLog2.logDebug("SmallVideoRecommendFragment", "onMessageEvent value=" + value + "==" + videoList.size());
            if (TextUtils.isEmpty(value)) {
                return;
            }
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).smallVideoEntity != null && value.equals(videoList.get(i).smallVideoEntity.get_id())) {
                    AppLog2.logDebug("SmallVideoRecommendFragment", "onMessageEvent mRecyclerView.getAdapter().notifyItemChanged");
                    videoList.get(i).smallVideoEntity.setIs_like(event.isLike);
                    // The count moves by one in the direction of event.isLike, starting from the
                    // current count: isLike true turns 5 into 6.
                    if (event.isLike) {
                        videoList.get(i).smallVideoEntity.setLike_count(videoList.get(i).smallVideoEntity.getLike_count() + 1);
                    } else {
                        videoList.get(i).smallVideoEntity.setLike_count(videoList.get(i).smallVideoEntity.getLike_count() - 1);
                    }
                    adapter.requestLikeRefresh();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        } else if (event.code == 11) {
            String beFollowUserId = event.value;
            AppLog2.logDebug("SmallVideoRecommendFragment", "onMessageEvent value=" + beFollowUserId + "==" + event.isFollow);
            if (TextUtils.isEmpty(beFollowUserId)) {
                return;
            }
            // The follow update walks the adapter's item list rather than videoList. Ad entries,
            // which have no video entity, are skipped before their author id is read.
            if (adapter != null && adapter.getItems() != null) {
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (adapter.getItems().get(i).smallVideoEntity == null) {
                        continue;
                    }
                    AppLog2.logDebug("SmallVideoRecommendFragment", "" + adapter.getItems().get(i).smallVideoEntity.getAuthor_id());
                    if (adapter.getItems().get(i) != null && (beFollowUserId.equals(adapter.getItems().get(i).smallVideoEntity.getAuthor_id()))) {
                        AppLog2.logDebug("SmallVideoRecommendFragment", "onMessageEvent mRecyclerView.getAdapter().notifyItemChanged");
                        adapter.getItems().get(i).smallVideoEntity.setIs_follow(event.isFollow);
                        adapter.setPendingFollowUpdate(true);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Page name used by the exposure reporter and by appendPageInfo.
     */
    @Override
    public String getPageName() {
        return "p_feed_smallvideo";
    }

}
