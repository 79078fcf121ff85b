/*
 * Shows the lottery home screen: a one-page list of scratch cards plus a guess button whose timer
 * and background follow the server state. HomeDataLoader posts the device id, turns the response
 * into list rows and stores the guess status and countdowns in fields. notifyRange then pushes
 * those fields into the adapter and calls updateLotteryState, which restarts the per-second timer,
 * polls for a result while a draw is opening and shows a first-use guide. HomeReceiver is
 * registered in onCreateView and removed in onDestroyView, and it reloads on local broadcasts.
 * onClick decides whether to open the guess screen from the static status and seconds left.
 */
package com.lannevel.box.lottery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.baseutils.GlobalConfig;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.baseadapter.BaseRecyclerViewAdapter;
import com.lannevel.box.base.basefragment.BaseRecyclerViewFragment;
import com.lannevel.box.base.baseloader.ILoadingView;
import com.lannevel.box.lottery.adapter.LotteryHomeAdapter;
import com.lannevel.box.lottery.entry.LotteryHomeEntry;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.lannevel.box.BaseApplication;
import app.core.AppLog2;
import app.core.DurationFormatter;
import app.core.ItemListBase;
import app.core.PageLoader;
import app.core.SpHelper;
import app.core.StatusBarHelper;
import app.core.StringUtils;
import app.core.ToastUtils;

import org.json.JSONObject;

public class CardMainFragment extends BaseRecyclerViewFragment {

    public TextView lotteryButton;
    public NestedScrollView scrollView;
    public TextView moneyText;
    public TextView hintText;
    public TextView timeText;
    public ImageView guideImage;
    public View viewBack;

    /**
     * Both are static, so every instance of this fragment shares them and they outlive the view;
     * onClick reads both, and the timer ticks keep decrementing guessTimerSeconds past zero.
     */
    public static int luckyGuessStatus = 0;
    public static long guessTimerSeconds = 0;
    public CountDownTimer countDownTimer;
    /**
     * These hold the values from the most recent successful parse; parseResponse writes them and
     * notifyRange and updateLotteryState read them afterwards.
     */
    public long scratchCardCountdown = 0;
    public long luckyGuessCountdown = 0;
    public String scratchCardDesc;
    public boolean scratchCardVideo;

    /**
     * Counts consecutive responses seen in the opening state; updateLotteryState stops scheduling
     * reloads once it reaches six and resets it whenever the state differs.
     */
    public int openingCounter = 0;
    /**
     * Holds the delayed reloads, so removeCallbacksAndMessages(null) drops every pending one at
     * once, as HomeReceiver and onDestroyView do.
     */
    public Handler handler2 = new Handler();

    public HomeDataLoader mBaseCommonDataLoader;
    public HomeReceiver homeReceiver;

    @Override
    public void initImmersionBar() {
        StatusBarHelper.getLoader(this).refresh();
    }

    @Override
    public String getPageName() {
        return "p_lottery";
    }

    @Override
    public ItemListBase createPresenter() {
        // createAdapter passes this field to LotteryHomeAdapter, so the adapter gets this loader
        // only if createPresenter has already run.
        return mBaseCommonDataLoader = new HomeDataLoader(false);
    }

    @Override
    public BaseRecyclerViewAdapter createAdapter() {
        return new LotteryHomeAdapter(getContext(), mBaseCommonDataLoader);
    }

    @Nullable
    @Override
    public ILoadingView createLoadingView() {
        return null;
    }

    @Nullable
    @Override
    public View createEmptyView() {
        return null;
    }

    @Override
    public void configureRecyclerView(@NonNull RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lottery_main_fragment;
    }


    @Override
    public boolean hasMoreData() {
        // Reports that there is no further page; the whole screen is built from the single
        // response that parseResponse handles.
        return false;
    }

    @Override
    public void showNoData() {
        // Every state method sets the scroll view together with the list, so both are shown or
        // hidden as one.
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, false);
        setViewVisible(scrollView, false);
        setViewVisible(noDataContainer, true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideAll() {
        refreshLayout.setRefreshing(false);
        setViewVisible(loadingView, false);
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, false);
        setViewVisible(scrollView, false);
        setViewVisible(noDataContainer, false);
    }

    @Override
    public void showRecycler() {
        refreshLayout.setRefreshing(false);
        setViewVisible(networkView, false);
        setViewVisible(recyclerView, true);
        setViewVisible(scrollView, true);
        setViewVisible(noDataContainer, false);
    }

    @Override
    public void showNetworkError() {
        setViewVisible(networkView, true);
        setViewVisible(recyclerView, false);
        setViewVisible(scrollView, false);
        setViewVisible(noDataContainer, false);
        refreshLayout.setRefreshing(false);
    }

    public class HomeDataLoader extends PageLoader<LotteryHomeEntry.DataBean.ScratchCardInfoBean> {
        public HomeDataLoader(boolean useCache) {
            super(useCache);
        }

        @Override
        public void notifyRange(int index, int count, int type) {
            AppLog2.logDebug("CardMainFragment", type + "");
            // The index, count and type are not used beyond the log: the whole adapter is
            // refreshed after it gets the video flag and card countdown, and then
            // updateLotteryState redraws the button and timer from the same fields.
            if (adapter != null) {
                ((LotteryHomeAdapter) adapter).setNeedVideo(scratchCardVideo);
                ((LotteryHomeAdapter) adapter).setCountDown(scratchCardCountdown);
                adapter.notifyDataSetChanged();
            }
            updateLotteryState();
        }

        @Override
        public PostRequest buildRequest(int page, int pageSize) {
            // Only the client version and the device id are sent; page and pageSize do not reach
            // the request.
            HashMap params = new HashMap<>();
            params.put("client_version", "1.1.3.0");
            params.put("device_id", GlobalConfig.getInstance().getDeviceId());
            return RetrofitHttpManager.post("http://lottery-test.example/lottery/behaviors/first_page_info").params(params);
        }

        @Override
        public List<LotteryHomeEntry.DataBean.ScratchCardInfoBean> parseResponse(JSONObject requestSuccessResponse) {
            AppLog2.logDebug("CardMainFragment", requestSuccessResponse.toString());

            // Any exception, including one from a response without a data object, is logged and
            // gives null, as do a null result and a code other than 1.
            try {
                Gson gson = new Gson();
                LotteryHomeEntry result = gson.fromJson(requestSuccessResponse.toString(), LotteryHomeEntry.class);

                if (result != null) {
                    if (result.getCode() != 1) {
                        ToastUtils.showToast(BaseApplication.getContext(), "请重试!", Toast.LENGTH_SHORT);
                        return null;
                    }
                    // Stored before the rows are built, so that notifyRange, which runs after
                    // parsing, reads this response's values.
                    luckyGuessStatus = result.getData().getLucky_guess_status();
                    scratchCardCountdown = result.getData().getScratch_card_countdown();
                    scratchCardDesc = result.getData().getScratch_card_desc();
                    luckyGuessCountdown = result.getData().getLucky_guess_countdown();
                    scratchCardVideo = result.getData().isScratch_card_is_video();
                    AppLog2.logDebug("LotteryDebug", "lucky_guess_status=" + luckyGuessStatus);
                    AppLog2.logDebug("LotteryDebug", "lucky_guess_countdown=" + luckyGuessCountdown);
                    List<LotteryHomeEntry.DataBean.ScratchCardInfoBean> result1 = new ArrayList<>();

                    // A synthetic first row with the id title carries the card countdown and
                    // description for the adapter.
                    LotteryHomeEntry.DataBean.ScratchCardInfoBean info = new LotteryHomeEntry.DataBean.ScratchCardInfoBean();
                    info.set_id("title");
                    info.setCountDown(scratchCardCountdown);
                    info.setDesc(scratchCardDesc);
                    result1.add(info);

                    if (result.getData().getScratch_card_info() != null) {
                        // next_scratch_card_time is in seconds and is multiplied to milliseconds,
                        // so a value of 100 is compared as 100000 against the current epoch
                        // millis.
                        for (LotteryHomeEntry.DataBean.ScratchCardInfoBean bean : result.getData().getScratch_card_info()) {
                            // only cards whose next scratch time has passed
                            if (bean.getNext_scratch_card_time() * 1000L < System.currentTimeMillis()) {
                                result1.add(bean);
                            }
                        }
                    }
                    // A size of 1 means only the title row is present and no card passed the
                    // filter, so a bottom row with a waiting message is added and the list is not
                    // left as a header alone.
                    if (result1.size() == 1) {
                        LotteryHomeEntry.DataBean.ScratchCardInfoBean info1 = new LotteryHomeEntry.DataBean.ScratchCardInfoBean();
                        info1.set_id("bottom");
                        info1.setDesc("卡片已刮完，请等待刷新");
                        result1.add(info1);
                    }
                    AppLog2.logDebug("CardMainFragment", result1.size() + "");

                    return result1;

                }
            } catch (Exception e) {
                AppLog2.logDebug("CardMainFragment", e.getMessage());
            }
            return null;
        }

        @Override
        public void onLoadFailed(int errorType, String errorMsg) {
            // A failed load shows the same retry toast as a response whose code is not 1.
            ToastUtils.showToast(BaseApplication.getContext(), "请重试!", Toast.LENGTH_SHORT);
        }
    }

    public class HomeReceiver extends BroadcastReceiver {

        public HomeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("update_home", intent.getAction())) {
                // update_home reloads unless the presenter's counter is 3. For the guess page it
                // also stops the running timer and drops pending reloads, and if the next response
                // still has a positive countdown, updateLotteryState starts a new timer.
                if (presenter != null && presenter.getCounter() != 3) {
                    presenter.updateItem(null);
                }
                if (Objects.equals(intent.getStringExtra("page"), "guess")) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (handler2 != null) {
                        handler2.removeCallbacksAndMessages(null);
                    }
                    countDownTimer = null;
                }
            } else if (StringUtils.equals("scroll_to_top", intent.getAction())) {
                // The scroll offset is the list's on-screen y: with the list drawn at 800 px,
                // fling and smoothScrollBy both get 800, which moves the content up by that
                // amount.
                if (scrollView != null && recyclerView != null) {
                    int[] location = new int[2];
                    recyclerView.getLocationOnScreen(location);
                    scrollView.fling(location[1]);
                    scrollView.smoothScrollBy(0, location[1]);
                }
            }
        }
    }

    public final void registerHomeReceiver() {
        // A new receiver is created on each call, and onDestroyView unregisters only the one
        // stored here, so this must run once per view.
        homeReceiver = new HomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_login");
        intentFilter.addAction("update_home");
        intentFilter.addAction("scroll_to_top");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(homeReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView sets autoLoad again from shouldAutoLoad(), so the base class still starts the
        // first load; the update_home broadcast reloads.
        autoLoad = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // This runs after the base onCreateView, which must have set rootView, because rootView is
        // both searched for views and returned.
        registerHomeReceiver();
        bindViews(rootView);
        initHomeLoader();
        return rootView;
    }

    public final void bindViews(View view) {
        lotteryButton = view.findViewById(R.id.lottery_button);
        // The fragment handles this click itself, and onClick dispatches by view id.
        lotteryButton.setOnClickListener(this);
        moneyText = view.findViewById(R.id.tv_money);
        hintText = view.findViewById(R.id.tv_hint);
        timeText = view.findViewById(R.id.tv_time);
        scrollView = view.findViewById(R.id.nest_scroll_view);
        guideImage = view.findViewById(R.id.img_guide);
        viewBack = view.findViewById(R.id.view_back);
    }

    public final void initHomeLoader() {
        mBaseCommonDataLoader = new HomeDataLoader(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers' ticks, the delayed reload and the receiver reach the views, so they must not
        // outlive them.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler2.removeCallbacksAndMessages(null);
        if (adapter != null) {
            ((LotteryHomeAdapter) adapter).cancelCountDown();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(homeReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.lottery_button:
                // With status 1, zero or fewer seconds gives the opening toast, and 1 to 60
                // seconds, for example 45, gives the near-opening toast. Any other status, or more
                // than 60 seconds, opens the guess screen with the current status.
                if (guessTimerSeconds <= 0 && luckyGuessStatus == 1) {
                    ToastUtils.showToast(BaseApplication.getHostContext(), "正在开奖，请等待开奖", Toast.LENGTH_LONG);
                } else if (guessTimerSeconds <= 60 && guessTimerSeconds > 0 && luckyGuessStatus == 1) {
                    ToastUtils.showToast(BaseApplication.getHostContext(), "临近开奖，请等待开奖", Toast.LENGTH_LONG);
                } else {
                    LotteryGuessActivity.startLotteryGuessActivity(getContext(), luckyGuessStatus);
                }
                break;
            case R.id.view_back:
                if (guideImage == null || guideImage.getVisibility() != View.VISIBLE) {
                    break;
                }
                // Hiding both views, clearing the animation and saving false stops
                // updateLotteryState from showing the guide again on later loads.
                guideImage.setVisibility(View.GONE);
                guideImage.clearAnimation();
                viewBack.setVisibility(View.GONE);
                SpHelper.putBoolean("file_lottery_data", "key_first_use_lottery", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            StatusBarHelper.getLoader(this).refresh();
        }
    }

    /**
     * Any earlier timer is cancelled first, so at most one timer decrements the shared seconds and
     * the count does not drop twice per second.
     */
    public final void startCountDown(long countDown) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        guessTimerSeconds = countDown;
        // Integer.MAX_VALUE ms is about 24.8 days, so the timer in effect runs until it is
        // cancelled, and the 1000 ms interval makes each tick take one from guessTimerSeconds.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // For example, starting from 61, the ticks give 60 (clock text only), then 59
                // (wait background), and so on down to 0. At 0 the opening background is set and,
                // with status 1, one reload is posted for 2 s later; after that the value goes
                // negative and each tick returns early.
                guessTimerSeconds--;
                if (guessTimerSeconds < 0) {
                    return;
                }
                if (guessTimerSeconds > 0) {
                    timeText.setText(DurationFormatter.formatClock(guessTimerSeconds));
                    if (guessTimerSeconds < 60) {
                        lotteryButton.setBackgroundResource(R.drawable.lottery_guess_wait);
                    }
                } else {
                    lotteryButton.setBackgroundResource(R.drawable.lottery_guess_opening);
                    if (luckyGuessStatus == 1) {
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppLog2.logDebug("LotteryDebug", "mBaseCommonDataLoader.loadData(null);");
                                if (presenter != null) {
                                    presenter.updateItem(null);
                                }
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    public final void updateLotteryState() {
        // A positive countdown shows the hint and time, hides the money text and restarts the
        // timer from the server value; otherwise the money text replaces the hint and time.
        if (luckyGuessCountdown > 0) {
            hintText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.GONE);

            timeText.setText(DurationFormatter.formatClock(luckyGuessCountdown));

            startCountDown(luckyGuessCountdown);
        } else {
            hintText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            moneyText.setVisibility(View.VISIBLE);
        }

        AppLog2.logDebug("LotteryDebug", "lucky_guess_status=" + luckyGuessStatus + "lucky_guess_countdown=" + luckyGuessCountdown);

        // while the draw is opening, reload after a delay, at most six times in a row
        if (luckyGuessCountdown == 0 && luckyGuessStatus == 1 && openingCounter < 6) {
            // For example, six responses in a row in this state schedule six reloads 10 s apart,
            // and each reload ends in notifyRange, which calls this method again. The seventh such
            // response finds the counter at 6, schedules nothing and resets it to 0.
            AppLog2.logDebug("LotteryDebug", "lottery_guess_opening");
            lotteryButton.setBackgroundResource(R.drawable.lottery_guess_opening);
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog2.logDebug("LotteryDebug", "mBaseCommonDataLoader.loadData(null);");
                    if (presenter != null) {
                        presenter.updateItem(null);
                    }
                }
            }, 10000);
            openingCounter++;
        } else {
            openingCounter = 0;
        }
        // Status 1 gets no background here; the opening branch above or the timer ticks set it.
        if (luckyGuessStatus == 2) {
            lotteryButton.setBackgroundResource(R.drawable.lottery_get_reward);
        } else if (luckyGuessStatus == 0) {
            lotteryButton.setBackgroundResource(R.drawable.lottery_button_back);
        }
        // first use: scroll to the list and show the animated guide
        boolean isFirst = SpHelper.getBoolean("file_lottery_data", "key_first_use_lottery", true);
        // The stored flag defaults to true, so the guide comes back on every load until the
        // view_back click saves false.
        if (isFirst && scrollView != null && recyclerView != null) {
            int[] location = new int[2];
            // scrollTo moves to an absolute offset equal to the list's on-screen y, while the
            // scroll_to_top broadcast scrolls by that amount.
            recyclerView.getLocationOnScreen(location);
            scrollView.fling(location[1]);
            scrollView.scrollTo(0, location[1]);

            guideImage.setVisibility(View.VISIBLE);
            TranslateAnimation mTransAnim = new TranslateAnimation(0, 0, -50, 50);
            mTransAnim.setDuration(600);
            mTransAnim.setInterpolator(new LinearInterpolator());
            // INFINITE repeats forever, and REVERSE bounces the image between -50 and +50 px, 600 ms per
            // leg. It is stopped only by clearAnimation in onClick.
            mTransAnim.setRepeatCount(TranslateAnimation.INFINITE);
            mTransAnim.setRepeatMode(TranslateAnimation.REVERSE);
            mTransAnim.start();
            guideImage.setAnimation(mTransAnim);

            viewBack.setVisibility(View.VISIBLE);
            // viewBack takes the click that onClick uses to dismiss the guide.
            viewBack.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar is refreshed when the page becomes visible, and onResume refreshes it
        // only while the visible hint is set.
        if (isVisibleToUser) {
            StatusBarHelper.getLoader(this).refresh();
        }
    }
}
