/*
 * Shows a vertically paged feed of short videos from followed authors, one item per page, and adds
 * draw-video ads into the same list once they render. loadData posts a page request,
 * onAttentionListLoaded parses the JSON into newVideoList, and handleDataList appends it to
 * videoList, which is the list ListVideoAdapter displays. FeedAdListener later inserts ad entries
 * into that list relative to loadMoreStartPosition. When scrolling settles, handlePlay starts the
 * snapped video, or renders the snapped ad and may start a reward countdown. onCreateView must
 * build the views before onViewCreated wires listeners, and onResume and onPause register and
 * unregister the network receiver and exposure reporting as a pair.
 */
package com.lannevel.box.home.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CustomLinearLayoutManager;
import com.lannevel.box.customview.NoNetFrameLayout;
import com.lannevel.box.customview.VSwipeRefreshLayout;
import com.lannevel.box.fragment.BaseFragment;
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
import app.core.LoginHelper;
import app.core.NetworkUtils;
import app.core.ReadTaskManager;
import app.core.ShareDialogHelper;
import app.core.SmallVideoReporter;
import app.core.SpHelper;
import app.core.StringUtils;
import app.core.Subscribe;
import app.core.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmallVideoAttentionFragment extends BaseFragment {
    /**
     * Same list instance that initViews hands to ListVideoAdapter, so indices here are adapter
     * positions; it holds both video entries and ad entries.
     */
    public List<VideoAdEntity> videoList;
    /**
     * Staging list for the page just parsed; it is cleared on every successful response before
     * being refilled, then appended to videoList.
     */
    public ArrayList<VideoAdEntity> newVideoList;
    private RecyclerView recyclerView;
    private VSwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyTextView;
    /**
     * List passed in through the arguments; handleDataList puts it at the head of videoList once
     * and then clears it so later pages do not repeat it.
     */
    private List<VideoAdEntity> initialVideoList;
    private CustomLinearLayoutManager layoutManager;
    private PagerSnapHelper pagerSnapHelper;
    public ListVideoAdapter listAdapter;
    private SmallVideoExposureReport exposureReport;
    /**
     * Snapped view that handlePlay last acted on; an idle event on the same view is ignored, and
     * setting it to null forces the next handlePlay to restart playback.
     */
    public View currentSnapView;
    /**
     * Reward countdown for the ad page; releasePlayer cancels it, sets it to null and resets
     * adCountdown.
     */
    public CountDownTimer adCountDownTimer;
    private NoNetFrameLayout netFrameLayout;
    /**
     * Gate for checkLoadMore; setRefreshing clears it together with isLoading.
     */
    public boolean isLoadingMore = false;
    /**
     * Gate for loadData and for touch input on the list; it stays true from the request until
     * setRefreshing(false) runs.
     */
    public boolean isLoading;
    /**
     * Layout position of the last reported play, used to report slide direction on the next page
     * change.
     */
    public int lastPlayPosition = 0;
    private int initPosition;
    private String clickFrom;
    private long adShownTime = 0;
    private int rewardAdPosition = -1;
    /**
     * Last seen ConnectivityManager network type; the receiver returns early when a broadcast
     * carries the same type.
     */
    private int networkType;
    private Toast toast;
    /**
     * Set when the last item is visible; consumed once when an empty page arrives, so the toast
     * appears at most once per trigger.
     */
    private boolean showNoMoreToast;
    /**
     * Tells the adapter to start playback on bind at the next handleDataList call, then resets.
     */
    private boolean pendingRefresh;
    /**
     * Set by follow event code 11; while true, handlePlay does nothing until a reload clears it.
     */
    private boolean needRefreshOnResume;
    /**
     * Its handleMessage does nothing, so pending messages only matter because onDestroyView
     * removes them.
     */
    private Handler handler = new EmptyHandler();
    private int adCountdown = 0;
    /**
     * Sent as "count"; pageNumber is sent as "page" with the value it holds when loadData runs,
     * and it advances only after a load-more response has been parsed.
     */
    public int pageSize = 10;
    public int pageNumber = 1;
    public AutoLoadMoreAdapter autoLoadMoreAdapter;
    /**
     * Size of videoList before the latest page was appended, or 0 after a refresh; FeedAdListener
     * adds it to its relative insert position.
     */
    public int loadMoreStartPosition = 0;

    public SmallVideoAttentionFragment() {
        AdManager.getDrawVideoSlotId();
    }

    /**
     * Handler whose handleMessage is empty.
     */
    private class EmptyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * 手机当前的网络状态改变时候调用
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {

        // On a connectivity change this refreshes the no-network overlay, then returns if the
        // network type has not changed. A switch to Wi-Fi starts the snapped video. A switch to
        // mobile data shows the Wi-Fi warning and starts the video, unless the warning was already
        // shown. Losing the network releases every player. Any exception, for example a null
        // action or a detached fragment with no context, is caught and logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // 获得网络连接服务
                    ConnectivityManager connMgr = (ConnectivityManager) getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // The snapped holder is looked up before branching, so both network-type
                    // branches act on the page currently on screen.
                    View currentView = pagerSnapHelper.findSnapView(layoutManager);
                    RecyclerView.ViewHolder currentHolder = currentView == null ? null : recyclerView.getChildViewHolder(currentView);

                    if (networkInfo != null && networkInfo.isAvailable()) {
                        // 网络连接
                        int type = networkInfo.getType();
                        networkInfo.getTypeName();
                        // checkNetwork runs before the type comparison, so the overlay is updated
                        // even when the type is unchanged.
                        checkNetwork();
                        if (networkType == networkInfo.getType()) {
                            return;
                        }
                        networkType = networkInfo.getType();
                        switch (type) {
                            case ConnectivityManager.TYPE_WIFI:
                                AppLog2.logDebug("feedlog", "wifi");
                                if (currentHolder != null
                                        && currentHolder instanceof ListVideoAdapter.VideoItemHolder) {
                                    if (((ListVideoAdapter.VideoItemHolder) currentHolder).videoPlayer != null) {
                                        ((ListVideoAdapter.VideoItemHolder) currentHolder).videoPlayer.startVideo();
                                    }
                                }
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                                AppLog2.logDebug("feedlog", "有网络");
                                if (currentHolder != null
                                        && currentHolder instanceof ListVideoAdapter.VideoItemHolder) {
                                    if (((ListVideoAdapter.VideoItemHolder) currentHolder).videoPlayer != null) {
                                        if (!NetworkUtils.isWifi(getContext())) {
                                            // If the warning was already shown, the mobile branch
                                            // does not call startVideo.
                                            if (Jzvd.WIFI_TIP_DIALOG_SHOWED) {

                                            } else {
                                                ((ListVideoAdapter.VideoItemHolder) currentHolder).videoPlayer.showWifiDialog();
                                                ((ListVideoAdapter.VideoItemHolder) currentHolder).videoPlayer.startVideo();
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    } else {
                        AppLog2.logDebug("feedlog", "无网络");
                        Jzvd.releaseAllVideos();
                        checkNetwork();
                    }
                }
            } catch (Exception e) {
                AppLog2.logError("SmallVideoAttentionFragment", "netReceiver error:" + e.getMessage());
            }
        }
    };

    /**
     * 构建页面传参
     *
     * @param initPosition
     * @param list
     * @param from
     */
    public static SmallVideoAttentionFragment newInstance(int initPosition, List<VideoAdEntity> list, String from) {
        // The list is cast to Serializable, so a non-serializable List implementation fails here
        // with ClassCastException.
        SmallVideoAttentionFragment fragment = new SmallVideoAttentionFragment();
        Bundle mArgs = new Bundle();
        mArgs.putInt("initPosition", initPosition);
        mArgs.putSerializable("tempVideoList", (Serializable) list);
        mArgs.putString("click_from", from);
        fragment.setArguments(mArgs);
        return fragment;
    }

    @Override
    public void appendPageInfo(boolean isPageStart, HashMap<String, String> params) {
        // Both puts use the same key, so after both run the map holds clickFrom under
        // local_click_from.
        if (params != null) {
            params.put("local_click_from", "little_video," + getPageName());
            params.put("local_click_from", clickFrom);
        }
    }

    /**
     * 设置刷新状态显示
     *
     * @param isShow
     */
    public void setRefreshing(boolean isShow) {
        // Both gates are set together, so setRefreshing(false) after a response is what lets the
        // next loadData and checkLoadMore through.
        isLoading = isShow;
        isLoadingMore = isShow;
        swipeRefreshLayout.setRefreshing(isShow);
    }

    private void bindListeners() {
        // Footer callbacks from AutoLoadMoreAdapter; both fetch the next page, and onRetry also
        // arms pendingRefresh so the retried page starts playback on bind.
        autoLoadMoreAdapter.setLoadMoreListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppLog2.logSilent("feedlog", "onLoadMore ");
                loadData(true);
            }

            @Override
            public void onRetry() {
                AppLog2.logSilent("SmallVideoAttentionFragment", "onRetry ");
                pendingRefresh = true;
                loadData(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback switching, load-more checks and the parent's timer ad run only when
                // scrolling stops, not during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handlePlay();
                    checkLoadMore();
                    // 广告
                    if (getParentFragment() != null
                            && getParentFragment() instanceof VideoTabFragment) {
                        ((VideoTabFragment) getParentFragment()).showTimerAd();
                    }
                }
            }
        });


        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                AppLog2.logError("SmallVideoAttentionFragment", "onChildViewAttachedToWindow");
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                AppLog2.logError("SmallVideoAttentionFragment", "onChildViewDetachedFromWindow");
            }
        });


        // Returning true consumes every touch while a request is running, which blocks user
        // scrolling until the response is handled.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLoading) {
                    return true;
                }
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });


        // Lets the adapter close the hosting activity without holding the activity itself.
        listAdapter.setActivityHost(new ListVideoAdapter.ActivityHost() {
            @Override
            public void finish() {
                getActivity().finish();
            }
        });

        // Like and follow taps go through network calls below; share goes to ShareDialogHelper.
        listAdapter.setActionListener(new ListVideoAdapter.OnItemActionListener() {

            @Override
            public void onLikeClick(int position, SmallVideoEntity entity) {
                likeVideo(position, entity);
            }

            @Override
            public void onShareClick(int position, SmallVideoEntity entity) {
                ShareDialogHelper.requestShare(entity);
            }

            @Override
            public void onFollowClick(int position, SmallVideoEntity entity) {
                followAuthor(position, entity);
            }
        });
    }

    /**
     * Called from handlePlay for ad pages; returns without a countdown if the user is logged out,
     * if the ad was already exposed and its timer is hidden, if AppConfig4.pollIntervalMs is 0, if
     * no interval is configured, or if the last reward is too recent. Otherwise it counts down the
     * ad's duration and requests a reward when the count passes it.
     */
    private void showRewardAd(RecyclerView.ViewHolder viewHolder, ListVideoAdapter.VideoAdHolder holder, UnionDrawVideoAd ads) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            AppLog2.logDebug("RewardVideo", "未登陆不激励");
            return;
        }
        // The adapter position indexes videoList directly, because both use the same list.
        rewardAdPosition = viewHolder.getAdapterPosition();
        if(videoList.get(rewardAdPosition).isExplosured){
            if(holder.timerRoot.getVisibility() == View.GONE){
                AppLog2.logDebug("RewardVideo", "已曝光不激励");
                return;
            }
        }
        if (AppConfig4.pollIntervalMs == 0) {
            AppLog2.logDebug("RewardVideo", "200个广告之后无奖励");
            return;
        }
        // The timer is hidden before the remaining checks, so a rejected ad page shows no
        // countdown.
        holder.timerRoot.setVisibility(View.GONE);
        String interval = AppConfig4.smallVideoAdTime;
        if (StringUtils.isEmpty(interval)) {
            AppLog2.logDebug("RewardVideo", "interval is empty");
            return;
        }
        // The interval is in seconds. For example, with "30" and a last reward 20 s ago, 20000 <
        // 30000 and the method returns. A non-numeric value throws NumberFormatException, which
        // handlePlay's catch logs.
        Integer intervalInt = Integer.valueOf(interval);
        long lastTime = SpHelper.getLong("file_ad_video", "key_ad_video", 0L);
        if (System.currentTimeMillis() - lastTime < intervalInt * 1000) {
            return;
        }
        // A reported duration of 0 falls back to 14 seconds.
        int video_duration = (int) ads.getVideoDuration();
        if (video_duration == 0) {
            video_duration = 14;
        }
        final int finalVideo_duration = video_duration;
        // Shows the full duration before the first tick.
        listAdapter.bindAdCountdown(video_duration, holder);
        listAdapter.bindTimerHint(holder);
        holder.timerRoot.setVisibility(View.VISIBLE);
        // The timer is created only when none exists. A later call while one exists restarts the
        // existing timer, which keeps the holder and duration captured when it was created.
        if (adCountDownTimer == null) {
            // Integer.MAX_VALUE ms keeps the timer running; it is ended by the manual onFinish
            // call below, not by the timer running out.
            adCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each one-second tick adds one to the count and shows duration minus count.
                    // With 14 seconds, the count reaches 15 on the fifteenth tick, 15 > 14, and
                    // onFinish runs.
                    adCountdown = adCountdown + 1;
                    listAdapter.bindAdCountdown(finalVideo_duration - adCountdown, holder);
                    if (adCountdown > finalVideo_duration) {
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    // The stored timestamp is what the interval check above compares against on
                    // later ad pages.
                    adShownTime = System.currentTimeMillis();
                    SpHelper.putLong("file_ad_video", "key_ad_video", adShownTime);
                    holder.timerRoot.setVisibility(View.GONE);
                    // Cancels and clears the timer, so the next ad page builds a new one bound to
                    // its own holder.
                    releasePlayer();
                    AccountManager.getInstance().requestAdReward("small_video_ad");
                }
            };
        }
        adCountDownTimer.start();

    }

    /**
     * 关注作者
     *
     * @param position
     * @param entity
     */
    private void followAuthor(final int position, final SmallVideoEntity entity) {
        // Logged-out users get the login dialog and no request.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
        } else {
            // Cancels the shared toast so an earlier message does not overlap the result toast.
            if (toast != null) {
                toast.cancel();
            }
            //0 取消关注 1 关注
            int action;
            // Action 1 follows an author not yet followed; 0 unfollows.
            if (!entity.isIs_follow()) {
                action = 1;
            } else {
                action = 0;
            }
            AppLog2.logDebug("AttentionVideoOnSucceed action", action + "");
            String videoId = entity.getAuthor_id();
            PostRequest request = (PostRequest) RetrofitHttpManager.post("http://api.example/content/user/follow")
                    .params("action", action + "").params("follow_id", videoId).params("from_item_id", entity.get_id());
            final int finalAction = action;
            request.execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    AppLog2.logDebug("attentionVideoOnSucceed", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // On code 0, every loaded entry with the same author_id is updated,
                        // because one author can appear on several pages; a full notify then
                        // redraws them all.
                        if (code == 0) {
                            for (VideoAdEntity videoInfo : videoList) {
                                if (videoInfo.smallVideoEntity != null && videoInfo.smallVideoEntity.getAuthor_id().equals(videoId)) {
                                    videoInfo.smallVideoEntity.setIs_follow(finalAction == 1);
                                }
                            }
                            listAdapter.setPendingFollowUpdate(true);
                            recyclerView.getAdapter().notifyDataSetChanged();
                            ToastUtils.showToast(getContext(), finalAction == 1 ? "关注成功" : "取消成功", Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT).show();
                        }
                        // The attention report is sent for both success and non-zero codes; only a
                        // JSON parse failure skips it.
                        SmallVideoReporter.reportSmallVideoAttention(finalAction, entity);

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
    }

    /**
     * Shows the error overlay, hides the list and empty text, and clears both loading gates and
     * the footer state so a retry can run.
     */
    private void showListError(String msg) {
        AppLog2.logDebug("feedlog", "getSmallAttentionVideoList OnFailed:" + msg);
        netFrameLayout.set404Visiable(true);
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        setRefreshing(false);
        autoLoadMoreAdapter.finishLoading();
    }

    /**
     * 处理关注列表返回数据
     *
     * @param isLoadMore
     * @param result
     */
    private void onAttentionListLoaded(boolean isLoadMore, String result) {
        // Parses the "data" array of the follow-list response. It records where the page starts,
        // wraps each item as a video entry, shows the empty state or toast for an empty page,
        // merges through handleDataList, and requests ads for pages of at least 3 items. A missing
        // "data" field or other parse error goes to showListError.
        AppLog2.logDebug("feedlog", "getSmallAttentionVideoList E OnSucceed:" + result);
        try {
            netFrameLayout.set404Visiable(false);
            recyclerView.setVisibility(View.VISIBLE);
            JSONArray data = new JSONObject(result).getJSONArray("data");
            Type listType = new TypeToken<List<SmallVideoEntity>>() {}.getType();
            List<SmallVideoEntity> list = new Gson().fromJson(data.toString(), listType);
            if (list == null) {
                return;
            }
            // Recorded before handleDataList appends, so FeedAdListener places ads relative to
            // this page; for example, with 10 entries loaded, an ad at relative position 3 goes to
            // index 13.
            if (isLoadMore) {
                loadMoreStartPosition = videoList.size();
            } else {
                loadMoreStartPosition = 0;
            }
            newVideoList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Each entry is tagged with the "attention" tab before wrapping.
                list.get(i).setTab_option("attention");
                newVideoList.add(new VideoAdEntity(list.get(i), VideoAdEntity.SHORT_VIDEO_TYPE));
            }
            if (list.size() <= 0) {
                // The empty-state text appears only on a refresh; an empty load-more page leaves
                // the existing list visible.
                if (!isLoadMore) {
                    emptyTextView.setText(getString(R.string.small_video_no_attention));
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                if (showNoMoreToast) {
                    showNoMoreToast = false;
                    toast.setText("暂无更多关注内容");
                    toast.show();
                }
            } else {
                emptyTextView.setText("");
                emptyTextView.setVisibility(View.GONE);
            }
            if (isLoadMore) {
                pageNumber++;
            }
            setRefreshing(false);
            handleDataList(isLoadMore);
            // 数据足够时插入信息流广告
            if (list.size() >= 3 && !AppConfig4.isAdDisabled()) {
                loadFeedAds();
            }
        } catch (Exception e) {
            setRefreshing(false);
            AppLog2.logError("SmallVideoAttentionFragment", "loadData error:" + e.getMessage());
            showListError(e.getMessage());
        }
    }

    private void loadFeedAds() {
        AdManager.getInstance().loadDrawVideoAd(new FeedAdListener(this));
    }
    /**
     * Static and holding only a WeakReference, so a pending ad callback does not keep the fragment
     * reachable. adOffset and the first insertPosition are fixed when the listener is created.
     */
    private static class FeedAdListener implements UnionDrawVideoAd.UnionDrawVideoAdListener {
        int adOffset = AdManager.getDrawVideoSlotId();
        int insertPosition = AdManager.getSliderImageScrollTime(adOffset);
        WeakReference<SmallVideoAttentionFragment> fragmentRef;

        public FeedAdListener(SmallVideoAttentionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * position is relative to the page start. The ad is skipped when start plus position would
         * be past the end of videoList, so List.add never gets an index beyond size.
         */
        private void insertAdAt(int position, UnionDrawVideoAd ads) {
            if(fragmentRef.get().videoList == null){
                return;
            }
            if (fragmentRef.get().loadMoreStartPosition + position > fragmentRef.get().videoList.size()) {
                return;
            }
            AppLog2.logDebug("fetchDrawFeedAd", "insertPosition:" + (fragmentRef.get().loadMoreStartPosition + position));
            fragmentRef.get().videoList.add(fragmentRef.get().loadMoreStartPosition + position, new VideoAdEntity(null, VideoAdEntity.SHORT_VIDEO_AD_TYPE, ads));
        }

        @Override
        public void onError(int code, String message) {
            if (fragmentRef == null) {
                return;
            }
            if (fragmentRef.get() == null) {
                return;
            }
            Log.e("DrawVideoActivity", code + " : " + message);
            AppLog2.logDebug("fetchDrawFeedAd", "视频信息流广告加载失败,code :" + code + ", msg :" + message);
        }

        @Override
        public void onLoad(List<UnionDrawVideoAd> list) {
            if (fragmentRef == null) {
                return;
            }
            if (fragmentRef.get() == null) {
                return;
            }
            // Loading state is cleared before the list checks, so it is reset even when no ad came
            // back.
            fragmentRef.get().setRefreshing(false);
            // list.size() is read before the null check below.
            AppLog2.logError("fetchDrawFeedAd", " list.size=" + list.size());

            if (list == null || list.isEmpty()) {
                AppLog2.logError("fetchDrawFeedAd", " ad is null!");
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                UnionDrawVideoAd ads = list.get(i);
                // Ads are not inserted when loaded; each one is inserted only when its
                // onRenderSuccess callback fires.
                ads.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AppLog2.logError("fetchDrawFeedAd", "onRenderSuccess");
                        SmallVideoAttentionFragment fragment = fragmentRef.get();
                        if (fragment == null) {
                            return;
                        }
                        // After an insert, the next position moves by the configured step plus
                        // one, since the inserted ad shifts later items down. For example, with a
                        // step of 4 and a first ad at 3, the next ad goes at 8, leaving four
                        // videos between the two ads.
                        insertAdAt(insertPosition, ads);
                        insertPosition += AdManager.getSliderImageScrollTime(adOffset) + 1;
                        // notifyDataSetChanged is needed because insertAdAt changes videoList
                        // without notifying the adapter.
                        fragment.listAdapter.setEmptyTipVisible(true);
                        fragment.listAdapter.notifyDataSetChanged();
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
    }

    /**
     * 处理新增数据列表
     *
     * @param isLoadMore
     */
    private void handleDataList(boolean isLoadMore) {
        // Merges the staged page into videoList. A refresh clears the list first, the initial
        // argument list is prepended once, then newVideoList is appended and the adapter redrawn.
        try {
            if (!isLoadMore) {
                videoList.clear();
            }
            // pendingRefresh is passed to the adapter and cleared, so it affects only this merge.
            if (pendingRefresh) {
                listAdapter.setStartPlayOnBind(pendingRefresh);
                pendingRefresh = false;
            }

            if (initialVideoList != null && initialVideoList.size() > 0) {
                videoList.addAll(initialVideoList);
                listAdapter.setInitPosition(initPosition);
            }
            videoList.addAll(newVideoList);

            recyclerView.getAdapter().notifyDataSetChanged();

            // Scrolls to the entry the caller opened, then clears the initial list so later
            // load-more merges do not add it again.
            if (initialVideoList != null && initialVideoList.size() > 0) {
                layoutManager.scrollToPositionWithOffset(initPosition, 0);
                initialVideoList.clear();
            }
            // Resets the footer so the next load-more can trigger.
            autoLoadMoreAdapter.finishLoading();
        } catch (Exception e) {
            AppLog2.logError("feedlog", "handleDataList error:" + e.getMessage());
        }

    }

    /**
     * 播放控制
     */
    public void handlePlay() {
        // Switches playback to the newly snapped page. It stops if the view is not set up, a
        // reload is pending, or the network is down, and it does nothing if the snapped view has
        // not changed. Otherwise it releases all players and the ad countdown before starting the
        // new item, so only one thing plays at a time.
        try {
            AppLog2.logDebug("feedlog", "handlePlay" + needRefreshOnResume);
            if (layoutManager == null || pagerSnapHelper == null) {
                return;
            }
            if (needRefreshOnResume) {
                return;
            }

            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                return;
            }
            View newSnapView = pagerSnapHelper.findSnapView(layoutManager);
            if (newSnapView == currentSnapView) {
                return;
            }
            currentSnapView = newSnapView;
            Jzvd.releaseAllVideos();

            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(currentSnapView);
            releasePlayer();
            if (viewHolder != null && viewHolder instanceof ListVideoAdapter.VideoItemHolder) {
                // The Wi-Fi warning is shown once per process on mobile data; playback starts
                // either way.
                if (!NetworkUtils.isWifi(getActivity()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.showWifiDialog();
                }
                ((ListVideoAdapter.VideoItemHolder) viewHolder).videoPlayer.startVideo();
                ReadTaskManager.clearTimeLimit();

                // Reports the slide from the previous item and the new play. isPre is true when
                // moving to a higher position; for example, going from 2 to 3 gives isPre true.
                if (viewHolder.getLayoutPosition() < videoList.size()) {
                    SmallVideoEntity newVideo = videoList.get(viewHolder.getLayoutPosition()).smallVideoEntity;
                    boolean isPre = lastPlayPosition < viewHolder.getLayoutPosition();
                    SmallVideoEntity lastVideo = lastPlayPosition < videoList.size() ? videoList.get(lastPlayPosition).smallVideoEntity : null;
                    if (lastVideo != null) {
                        SmallVideoReporter.reportSmallVideoSlide(lastVideo.get_id(), newVideo, isPre);
                    }
                    SmallVideoReporter.reportSmallVideoPlay(newVideo, true);
                    // Stored so the next page change can report the slide from this item.
                    lastPlayPosition = viewHolder.getLayoutPosition();
                }
            } else if (viewHolder != null && viewHolder instanceof ListVideoAdapter.VideoAdHolder) {
                ReadTaskManager.clearTimeLimit();
                ListVideoAdapter.VideoAdHolder holder = (ListVideoAdapter.VideoAdHolder) viewHolder;
                int layoutPosition = viewHolder.getLayoutPosition();
                // Ad pages render their ad and then may start the reward countdown.
                UnionDrawVideoAd ads = videoList.get(layoutPosition).ads;
                if (ads != null) {
                    ads.render();
                }
                //弹出激励视频
                showRewardAd(viewHolder, holder, ads);
            }
        } catch (Exception e) {
            AppLog2.logError("SmallVideoAttentionFragment", "handlePlay error:" + e.getMessage());
        }

    }

    /**
     * True when the caller passed an initial list; setUserVisibleHint uses it to choose load-more
     * mode so the initial list is merged without a clear.
     */
    private boolean hasVideos() {
        return !(initialVideoList == null || initialVideoList.size() == 0);
    }

    private void initViews(View view) {
        emptyTextView = view.findViewById(R.id.tv_no_content);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor);
        netFrameLayout = view.findViewById(R.id.net_frame_layout);
        netFrameLayout.setRefreshListener(new NoNetFrameLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadData(false);
            }
        });
        recyclerView = view.findViewById(R.id.small_video_recycler);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // An existing videoList is kept, so a recreated view shares the same list with the new
        // adapter.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        newVideoList = new ArrayList<>();
        listAdapter = new ListVideoAdapter(getContext(), videoList);
        // The list adapter is wrapped so AutoLoadMoreAdapter adds the footer and load-more
        // callbacks; RecyclerView positions therefore come from the wrapper.
        autoLoadMoreAdapter = new AutoLoadMoreAdapter(getContext(), listAdapter);
        recyclerView.setAdapter(autoLoadMoreAdapter);
        // One toast is created here and reused through setText for the empty-page message.
        toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Seeds networkType in onCreate. CONNECTIVITY_ACTION is a sticky broadcast, so registering in
     * onResume delivers the current state immediately, and the matching type makes the receiver
     * return before restarting playback.
     */
    private void getCurrentNetStatus() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                // 网络连接
                int type = networkInfo.getType();
                networkType = type;
            }
        } catch (Exception e) {
            AppLog2.logError("feedlog", "getCurrentNetStatus error:" + e.getMessage());
        }
    }

    /**
     * Shows the overlay and hides the empty text when offline; returns whether the device is
     * connected.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            netFrameLayout.set404Visiable(true);
            emptyTextView.setVisibility(View.GONE);
            return false;
        } else {
            netFrameLayout.set404Visiable(false);
            return true;
        }
    }

    /**
     * 加载数据
     *
     * @param isLoadMore
     */
    public void loadData(boolean isLoadMore) {
        // Requests are serialized by isLoading; a call while one is running is dropped, and
        // setRefreshing(false) in the result handlers reopens the gate.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // A refresh resets the adapter's start position, shows the spinner and goes back to page
        // 1.
        if (!isLoadMore) {
            listAdapter.setInitPosition(0);
            swipeRefreshLayout.setRefreshing(true);
            pageNumber = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", pageSize);
        map.put("page", pageNumber);
        RetrofitHttpManager.post("http://api.example/content/video/follow/list").params(map).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                onAttentionListLoaded(isLoadMore, result);
            }

            @Override
            public void onError(ApiException e) {
                showListError(e.getMessage());
            }
        });
    }

    /**
     * 加载下一页
     */
    private void checkLoadMore() {
        // Triggers a load when the last visible item is within 5 of the end. For example, with 10
        // items, last visible index 5 gives 5 >= 5, so it loads, and the no-more toast is armed
        // only when index 9 is visible.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        boolean isLoadMore = lastVisibleItem >= totalItemCount - 5;
        AppLog2.logDebug("feedlog", "isLoadMore: " + isLoadMore + "isLoadingMore:" + isLoadingMore);
        if (isLoadMore) {
            showNoMoreToast = lastVisibleItem >= totalItemCount - 1;
            if (!isLoadingMore) {
                isLoadingMore = true;
                AppLog2.logDebug("feedlog", "addOnScrollListener onLoadMore ");
                loadData(true);
            }
        }
    }

    /**
     * 外部刷新关注列表
     */
    public void refreshAttentionList() {
        // Reloads only when a follow event (code 11) flagged the list, then clears the flag.
        AppLog2.logDebug("feedlog", "refreshAttentionList:" + needRefreshOnResume);
        if (needRefreshOnResume) {
            loadData(false);
            needRefreshOnResume = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog2.logDebug("feedlog", "request getInitPosition :" + initPosition);
        // Arguments come from newInstance; the default position is 0.
        initPosition = getArguments().getInt("initPosition", 0);
        initialVideoList = (List<VideoAdEntity>) getArguments().getSerializable("tempVideoList");
        clickFrom = getArguments().getString("click_from");
        getCurrentNetStatus();
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onPause.
        getContext().registerReceiver(netReceiver, filter);
    }

    /**
     * The report object is created once and reused; its listener is registered on every resume.
     */
    private void startExposureReport() {
        if (exposureReport == null) {
            exposureReport = new SmallVideoExposureReport(recyclerView, listAdapter);
        }
        exposureReport.registerExposureListener(getPageName());
    }

    private void stopExposureReport() {
        if (exposureReport != null) {
            // Reports items still attached before removing the listener.
            exposureReport.reportAttachedExposure();
            exposureReport.unregisterExposureListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.attention_fragment, container, false);
        initViews(view);

        return view;
    }

    /**
     * Cancels only the reward countdown, not the video players, and resets the count so the next
     * countdown starts from zero.
     */
    private void releasePlayer() {
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
            adCountdown = 0;
        }
    }

    @Override
    public void onDestroyView() {
        // Player release, toast cancel, handler cleanup and EventBus unregister all happen here,
        // matching the registration in onCreateView.
        Jzvd.backPress();
        super.onDestroyView();
        Jzvd.releaseAllVideos();
        if (toast != null) {
            toast.cancel();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (currentSnapView != null) {
            currentSnapView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 10 updates the like state of every loaded entry whose id matches event.value, moving
     * its count by +1 or -1. Code 11 marks the list for reload on the next show or
     * refreshAttentionList call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        AppLog2.logDebug("SmallVideoAttentionFragment", "onMessageEvent code=" + event.code);
        if (event.code == 10) {
            String currentID = event.value;
            AppLog2.logDebug("SmallVideoAttentionFragment", "onMessageEvent value=" + currentID + "==" + videoList.size());
            if (TextUtils.isEmpty(currentID)) {
                return;
            }
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).smallVideoEntity != null && currentID.equals(videoList.get(i).smallVideoEntity.get_id())) {
                    AppLog2.logDebug("SmallVideoAttentionFragment", "onMessageEvent mRecyclerView.getAdapter().notifyItemChanged");
                    videoList.get(i).smallVideoEntity.setIs_like(event.isLike);
                    if (event.isLike) {
                        videoList.get(i).smallVideoEntity.setLike_count(videoList.get(i).smallVideoEntity.getLike_count() + 1);
                    } else {
                        videoList.get(i).smallVideoEntity.setLike_count(videoList.get(i).smallVideoEntity.getLike_count() - 1);
                    }

                    listAdapter.requestLikeRefresh();
                    // Payload 1 makes this a partial item update after requestLikeRefresh.
                    recyclerView.getAdapter().notifyItemChanged(i, 1);
                }
            }

        } else if (event.code == 11) {
            AppLog2.logDebug("SmallVideoAttentionFragment", "onMessageEvent value=" + event.value + "==" + videoList.size());
            needRefreshOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When Jzvd.backPress reports it handled the press, the rest of the pause work is skipped.
        if (Jzvd.backPress()) {
            return;
        }
        releasePlayer();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // the catch logs.
        try {
            Jzvd.goOnPlayOnPause();
            stopExposureReport();
            if (netReceiver != null) {
                getContext().unregisterReceiver(netReceiver);
            }
        } catch (Exception e) {
            AppLog2.logError("SmallVideoAttentionFragment", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog2.logDebug("feedlog", "AttentionFragment onResume");
        try {
            // Registration delivers the sticky connectivity broadcast straight away, which is why
            // onCreate seeds networkType.
            registerNetReceiver();
            Jzvd.goOnPlayOnResume();
            startExposureReport();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoAttentionFragment", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are bound here because they use the views and adapters created in
        // onCreateView.
        bindListeners();
    }

    /**
     * 设置显示和隐藏
     *
     * @param isVisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // Each call cancels the reward countdown. On show, an empty list triggers a first load,
        // then either a pending reload or handlePlay. On hide, currentSnapView is cleared and all
        // players are released, so the next show restarts playback. The videoList null check
        // covers calls made before initViews.
        super.setUserVisibleHint(isVisible);
        releasePlayer();
        AppLog2.logDebug("SmallVideoAttentionFragment", " isVisible" + isVisible);
        if (isVisible && videoList != null) {

            // An empty list gets a first page; with an initial list it loads in load-more mode so
            // that list is prepended rather than cleared.
            if (videoList.size() <= 0) {
                pageNumber = 1;
                pendingRefresh = true;
                loadData(hasVideos());
            }

            if (needRefreshOnResume) {
                needRefreshOnResume = false;
                loadData(false);
            } else {
                handlePlay();
            }
        } else {
            currentSnapView = null;
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 视频点赞
     *
     * @param position
     */
    private void likeVideo(final int position, final SmallVideoEntity entity) {
        // Logged-out users get the login dialog and no request.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginDialog(getContext());
        } else {
            //0 取消点赞 1 点赞
            int action;
            // Action 1 likes a video not yet liked; 0 removes the like.
            if (!entity.isIs_like()) {
                action = 1;
            } else {
                action = 0;
            }
            AppLog2.logDebug("likeVideoOnSucceed action", action + "");
            PostRequest request = (PostRequest) RetrofitHttpManager.post("http://api.example/content/video/like").params("action", action + "").params("video_id", entity.get_id());
            final int finalAction = action;
            request.execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    AppLog2.logDebug("likeVideoOnSucceed", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // A local toast shadows the field, so this result message does not touch
                        // the shared toast.
                        Toast toast = Toast.makeText(BaseApplication.getContext(), null, Toast.LENGTH_SHORT);
                        if (code == 0) {
                            // The new count comes from the state at response time: a liked entry
                            // loses one, an unliked one gains one, and then is_like flips.
                            int mlike = entity.getLike_count();
                            if (entity.isIs_like()) {
                                mlike = mlike - 1;
                                toast.setText("取消成功");
                                toast.show();
                            } else {
                                mlike = mlike + 1;
                                toast.setText("点赞成功");
                                toast.show();
                            }
                            AppLog2.logDebug("likeVideoOnSucceed like_count", mlike + "");
                            entity.setLike_count(mlike);
                            entity.setIs_like(!entity.isIs_like());
                        } else {
                            toast = Toast.makeText(BaseApplication.getContext(), "请重试", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        // The report and the partial item refresh run for any response code; only
                        // a JSON parse failure skips them.
                        SmallVideoReporter.reportSmallVideoLike(finalAction, entity);
                        listAdapter.requestLikeRefresh();
                        recyclerView.getAdapter().notifyItemChanged(position, 1);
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
    }

    @Override
    public String getPageName() {
        // Used by appendPageInfo and as the key for exposure reporting.
        String pageName = "p_feed_smallvideo_attention";
        return pageName;
    }

}
