/*
 * Runs the small-video tab: it builds one or two child video pages depending on login state, and
 * layers a red-envelope reading reward, a barrage (danmu) overlay and periodic timer ads on top of
 * them. The ReadTaskManager listeners registered in setupCallbacks drive the flow: the envelope
 * reveal, its 10-second timeout, the cash-extraction dialogs and a delayed answer dialog.
 * Visibility arrives both through setUserVisibleHint and through onResume/onPause, and each path
 * starts or stops playback, the ad timer, the coin animation and danmu polling. The fields for
 * timing and state are shared across these paths, and three Handlers carry the delayed work: the
 * envelope timeout, the ad-flag timer with the post-dialog ad retry, and the 60-second danmu poll.
 */
package com.lannevel.box.home.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.CustomViewPager;
import com.lannevel.box.customview.DanMuLayout;
import com.lannevel.box.customview.RandomImgLayout;
import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.customview.dialog.AnswerOptionDialogF;
import com.lannevel.box.customview.dialog.BaseDialogFragment;
import com.lannevel.box.customview.dialog.CircleRewardCommonF;
import com.lannevel.box.customview.dialog.NewUserCircleRewardHintF;
import com.lannevel.box.entry.AnswerDialogInfo;
import com.lannevel.box.entry.DanMuInfo;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.video.adapter.BaseFragmentPagerAdapter;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.home.views.WithdrawView;
import com.lannevel.box.utils.AnimalUtils;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.video.lzms.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AccountManager;
import app.core.AdManager;
import app.core.AppConfig4;
import app.core.AppLog2;
import app.core.ColorTextView;
import app.core.CommonNavigator;
import app.core.CommonNavigatorAdapter;
import app.core.DensityUtil;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.LinePagerIndicator;
import app.core.MagicIndicatorHelper;
import app.core.NumberFormatUtil;
import app.core.PageDataListener;
import app.core.ProgressListener3;
import app.core.ReadFloatWindow;
import app.core.ReadFloatWindowManager;
import app.core.ReadTaskManager;
import app.core.SpannableHelper;
import app.core.StatusBarHelper;
import app.core.StatusCode;
import app.core.Subscribe;
import app.core.ToastUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives login changes through accountStateChange and updateAccountInfo, and cash-strategy
 * notices through onCashStrategy. It joins the AccountManager listener list in setupListeners and
 * leaves it in onDestroyView.
 */
public class VideoTabFragment extends BaseVideoFloatFragment implements AccountManager.AccountListener, AppConfig4.CashStrategyCallback {

    /**
     * Only created when the user is logged in. Its page index is then 0, ahead of the recommend
     * page.
     */
    public SmallVideoAttentionFragment attentionFragment;
    public SmallVideoRecommendFragment recommendFragment;
    /**
     * Holds the pager's pages in display order. Each setupViewPager call replaces it with a new
     * list, and SmallVideoVpAdapter reads it directly.
     */
    public ArrayList<BaseFragment> fragments;

    public CustomViewPager viewPager;
    public View rootView;
    public MagicIndicator magicIndicator;
    /**
     * Parallel to fragments: the title at index i labels the page at index i.
     */
    public ArrayList<String> titles;

    public TextView rewardText;
    public RelativeLayout answerRewardContainer;

    /**
     * The last value passed to setUserVisibleHint. It starts false, so onResume only polls danmu
     * after a hint of true has arrived.
     */
    public boolean visibleToUser;

    public RandomImgLayout randomImgLayout;
    public FrameLayout rewardAnimContainer;
    public CountDownTimer countDownTimer;
    public TextView rewardTopText;
    public TextView rewardTotalText;
    public WithdrawView withdrawView;
    public ImageView redEnvelopeView;
    public RelativeLayout animalLayout;
    /**
     * A gate for the ad timer in startBarrage. With threshold 0, any non-negative success count
     * passes at once; with 5, the timer waits for five successful envelopes.
     */
    public int rewardThreshold;
    public ReadTaskManager.ReadStateListener taskListener;
    public ReadTaskManager.RewardUiListener rewardListener;

    /**
     * Set when a timer ad comes due while the answer dialog is open. The dialog's dismiss listener
     * consumes it and retries showTimerAd 3 s later.
     */
    public boolean pendingReload;
    /**
     * Non-null only while the answer dialog is showing; showTimerAd checks it to defer ads.
     */
    public AnswerOptionDialogF answerDialog;

    /**
     * Makes accountStateChange trigger the danmu request only on its first full pass.
     */
    public boolean initialized;
    /**
     * Replaced in onCreate by the "click_from" argument when an arguments bundle exists; that
     * value is null if the bundle lacks the key.
     */
    public String clickFrom = "tab_bottom_video";
    public boolean isFirstShow = true;
    /**
     * Set when the login state flips while the tab is hidden. onUserVisible then rebuilds the tabs
     * instead of resuming playback.
     */
    public boolean needReload = false;

    @Override
    public void initImmersionBar() {
        // Uses light status-bar icons, since dark font is turned off, so they show against the
        // video.
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
    }

    @Override
    public void onCashStrategy(final int currTimes) {
        if (AccountManager.travelLoggedIn && AppConfig4.cashStrategy > 0) {
            final BaseDialogFragment baseDialogF = NewUserCircleRewardHintF.show3(hostActivity, AppConfig4.getSmallCashExtractStrategy());
            if (baseDialogF == null) {
                return;
            }
            baseDialogF.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AccountManager.travelLoggedIn = false;
                    ReadTaskManager.startEntryReward();
                    ReadTaskManager.enableReading();
                }
            });
        }
    }


    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // An example: a strategy of 5 gives threshold 5; any other value, such as 3, gives 0.
        rewardThreshold = AppConfig4.getSmallCashExtractStrategy() == 5 ? 5 : 0;

        // This runs before the arguments are read, so it logs the field's default value rather
        // than the passed position.
        AppLog2.logDebug("devtag", "request getInitPosition :" + initPosition + "");
        try {
            // Returning here also skips setupCallbacks and the cash-strategy registration below,
            // so an instance without arguments gets no ReadTaskManager listeners.
            if (getArguments() == null) {
                return;
            }
            initPosition = getArguments().getInt("initPosition", 0);
            // An unchecked cast of the serialized list. It is null when the key is absent, and the
            // recommend page then gets no preloaded videos.
            videoList = (List<VideoAdEntity>) getArguments().getSerializable("tempVideoList");
            clickFrom = getArguments().getString("click_from");
        } catch (Exception e) {
        }
        setupCallbacks();
        // This is a single static slot, so only the latest instance receives cash-strategy
        // callbacks. onDestroy() clears the slot.
        AppConfig4.cashStrategyCallback = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        rootView = view;
        // Records the login state the tabs are about to be built with; accountStateChange compares
        // against it to decide whether to rebuild.
        lastLoginState = AccountManager.getInstance().isLoggedIn();

        initViews();

        // Must follow initViews, because the listeners dereference randomImgLayout and
        // danmuSwitch, which initViews assigns.
        setupListeners();

        return view;
    }

    public final void initViews() {
        danMuLayout = (DanMuLayout) rootView.findViewById(R.id.danmu_layout);
        // The listener removes itself, so requestBarrage runs once, after the first layout pass of
        // the danmu layout.
        danMuLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                danMuLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                requestBarrage();
            }
        });
        magicIndicator = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_container);
        animalLayout  = (RelativeLayout) rootView.findViewById(R.id.rl_animal);
        answerRewardContainer = (RelativeLayout) rootView.findViewById(R.id.rl_answer_reward_anim_start_contanier);
        randomImgLayout = (RandomImgLayout) rootView.findViewById(R.id.random_iv_layout);
        rewardAnimContainer = (FrameLayout) rootView.findViewById(R.id.fl_reward_anim_contanier);
        rewardText = (TextView) rootView.findViewById(R.id.tv_reward);
        rewardTopText = (TextView) rootView.findViewById(R.id.tv_reward_top);
        withdrawView = (WithdrawView) rootView.findViewById(R.id.WithdrawView);
        rewardTotalText = (TextView) rootView.findViewById(R.id.tv_reward_total);
        danmuSwitch = (ImageView) rootView.findViewById(R.id.iv_danmu_switch);
        danmuText = (TextView) rootView.findViewById(R.id.tv_danmu);
        // The switch and label show only when barrage is enabled in config; requestBarrage returns
        // early in the same case.
        if (AppConfig4.isExtractRecordBarrage()) {
            danmuSwitch.setVisibility(View.VISIBLE);
            danmuText.setVisibility(View.VISIBLE);
        } else {
            danmuSwitch.setVisibility(View.GONE);
            danmuText.setVisibility(View.GONE);
        }
        redEnvelopeView = (ImageView) rootView.findViewById(R.id.iv_red_envelope);
        // Builds the titles, indicator and pager pages from the current login state.
        reloadTabs();
    }

    public final void setupListeners() {
        AccountManager.getInstance().addAccountListener(this);
        // Handles a tap on one of the random envelope images. isCurr tells whether the tapped
        // image was the right one.
        randomImgLayout.setOnEffectClickListener(new RandomImgLayout.OnEffectClickListener() {
            @Override
            public void onEffectClick(View view, boolean isCurr) {
                HashMap map = new HashMap();
                map.put("right", isCurr ? "1" : "0");
                EventTracker2.trackEvent("video_red_envelope_click", map);
                // Before any successful envelope, a wrong tap only shows a toast and leaves the
                // envelope up. After at least one success, a wrong tap is recorded as "fail" and
                // dismisses the envelope just like a right tap.
                if (ReadTaskManager.totalSuccessCount == 0 && !isCurr) {
                    ToastUtils.showShortToast(hostActivity, "点击红包才会有钱哦！");
                    return;
                }
                String readMsg;
                if (!isCurr) {
                    ToastUtils.showShortToast(hostActivity, "点击红包才会有钱哦！");
                    readMsg = "fail";
                } else {
                    readMsg = "success";
                }
                ReadTaskManager.onReadingChanged(true, readMsg);
                // The layout must be hidden first, because startAnimalTimer returns early while
                // the envelope layout is visible. Any pending timeout runnable later finds it
                // invisible and does nothing besides resetting the countdown.
                animalLayout.setVisibility(View.INVISIBLE);
                startAnimalTimer();
                ReadTaskManager.destroyed = false;
                // Strategy 0 tries an ad after each envelope; showTimerAd only loads one when the
                // ad timer has marked one as due.
                if (AppConfig4.getAutoPopupAdStrategy() == 0) {
                    showTimerAd();
                }
            }
        });

        danmuSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the state after the toggle: if danmu was on, it switches to the
                // closed icon.
                if (danMuEnabled) {
                    danmuSwitch.setImageResource(R.drawable.icon_danmu_close);
                } else {
                    danmuSwitch.setImageResource(R.drawable.icon_danmu_open);
                }
                danMuEnabled = !danMuEnabled;
                if (danMuEnabled) {
                    requestBarrage();
                } else {
                    // Cancels polling and passes true to the layout, while hideDanMu passes false.
                    applyDanMuState(true);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When nested in a parent whose class name contains VideoContainerFragment, the floating
        // read window is turned off for this tab.
        if (getParentFragment() != null && getParentFragment().getClass().getName().contains("VideoContainerFragment")) {
            setFloatWindowEnabled(false);
        }

        AppLog2.logDebug("VideoTabFragment", "videoTabFragment isVisibleToUser=" + isVisibleToUser);

        this.visibleToUser = isVisibleToUser;
        // The hint can arrive before onCreateView. The flag is still stored, but every
        // view-dependent step is skipped.
        if (rootView == null) {
            return;
        }
        // A static gate read by the player, so videos cannot start while the tab is hidden.
        SmallVideoPlayer.startAllowed = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstShow) {
                isFirstShow = false;
            }
            onUserVisible();
        } else {
            pauseVideoSafely();
        }

        // Forwards visibility only to the current page. The bound check covers a pager position
        // past the list, since the list has one page when logged out.
        if (viewPager != null && fragments != null && viewPager.getCurrentItem() < fragments.size()) {
            fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(visibleToUser);
        }
        // When visible, this restarts the ad timer, resumes a paused envelope countdown, the coin
        // animation and danmu polling; when hidden, it pauses or cancels each of them.
        startBarrage(isVisibleToUser);
        updateRedPacketCountdown(isVisibleToUser);
        if (isVisibleToUser) {
            startAnimalTimer();
            requestBarrage();
        } else {
            cancelRewardTimer();
            hideDanMu();
        }
    }

    @Override
    public void onStart() {
        // Applies the same parent-class check as setUserVisibleHint before the base onStart runs.
        if (getParentFragment() != null && getParentFragment().getClass().getName().contains("VideoContainerFragment")) {
            setFloatWindowEnabled(false);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog2.logDebug("VideoTabFragment", "videoTabFragment onResume");
        // getUserVisibleHint defaults to true when no hint was ever set, so a standalone tab still
        // resumes playback here.
        if (getUserVisibleHint()) {
            onUserVisible();
            startBarrage(true);
            // It only restarts a countdown that was paused with a nonzero start time.
            updateRedPacketCountdown(true);
            startAnimalTimer();
        }
        // This uses the stored field rather than getUserVisibleHint, so polling resumes only after
        // a hint of true has been received.
        if (visibleToUser) {
            requestBarrage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideoSafely();
        // Passing false clears the ad timer without re-arming it, provided startBarrage's duration
        // and threshold checks pass.
        if (getUserVisibleHint()) {
            startBarrage(false);
        }
        updateRedPacketCountdown(false);
        cancelRewardTimer();
        hideDanMu();
    }

    @Override
    public void onDestroyView() {
        // Leaves fullscreen mode first when a video is in it. The teardown below always runs.
        Jzvd.backPress();
        super.onDestroyView();
        // Zeroing the start time keeps updateRedPacketCountdown from restarting the envelope
        // timeout for a later view.
        if (redPacketHandler != null) {
            redPacketStartTime = 0;
            redPacketHandler.removeCallbacksAndMessages(null);
        }
        Jzvd.releaseAllVideos();
        AccountManager.getInstance().removeAccountListener(this);
        cancelRewardTimer();
        // The handler stays non-null here, so a recreated view can poll danmu again; only
        // onDestroy nulls it.
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the static ReadTaskManager listeners so they stop calling into this
        // destroyed fragment.
        if (taskListener != null) {
            ReadTaskManager.removeReadListener(taskListener);
        }
        if (rewardListener != null) {
            ReadTaskManager.removeRewardListener(rewardListener);
        }
        AppConfig4.cashStrategyCallback = null;
        EventBus.getDefault().unregister(this);
        // Nulling the handler makes every later requestBarrage call return immediately.
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
            requestHandler = null;
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StatusCode event) {
        if (event == null) {
            return;
        }
        // Code 11 plays the reward animation starting from the answer reward container.
        if (event.code == 11 && answerRewardContainer != null && redEnvelopeView != null && rewardAnimContainer != null) {
            // The wait flag is raised before the coin flight starts. Without withdrawView no
            // animation plays at all.
            if (withdrawView != null) {
                withdrawView.setWaitRewardAnim(true);
                AnimalUtils.flyAndShrink(answerRewardContainer, redEnvelopeView, rewardAnimContainer, R.drawable.redpacket_cash_coin1, hostActivity, new AnimalUtils.EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The event message is shown as the amount text, for example "+0.3元", and
                        // passed on to the balance animation.
                        playRewardAnim(event.message);
                    }
                });
            }
        }
    }

    /**
     * Pages come from the outer fragments list and titles from the outer titles list, so both must
     * stay the same length.
     */
    public class SmallVideoVpAdapter extends BaseFragmentPagerAdapter {
        public SmallVideoVpAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, fragments);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Reporting every item as changed makes the pager drop old page instances whenever its
         * data is refreshed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Each title click selects its page. The indicator is a fixed 20 dp by 2 dp white line, and
     * the same white for normal and selected titles means only the line marks the selection.
     */
    public final void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero instead of failing if the titles are not built yet.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PageDataListener getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(context, 20));
                indicator.setLineHeight(DensityUtil.dp2px(context, 2));
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public ProgressListener3 getTitleView(Context context, final int position) {
                ColorTextView titleText = new ColorTextView(context);
                titleText.setNormalColor(Color.WHITE);
                titleText.setSelectedColor(Color.WHITE);
                titleText.setText(titles.get(position));
                titleText.setTextSize(16);

                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleText;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

    }

    public final void setupViewPager() {
        // A new list each time, so a rebuild never mixes pages from the old login state.
        fragments = new ArrayList<>();
        fragments.clear();

        // When logged in, the pages are attention at index 0 and recommend at index 1; otherwise
        // only recommend, at index 0. The passed start position and video list go to the recommend
        // page only.
        if (AccountManager.getInstance().isLoggedIn()) {
            recommendFragment = SmallVideoRecommendFragment.newInstance(initPosition, videoList, clickFrom);
            attentionFragment = SmallVideoAttentionFragment.newInstance(0, null, clickFrom);
            fragments.add(attentionFragment);
            fragments.add(recommendFragment);
        } else {
            recommendFragment = SmallVideoRecommendFragment.newInstance(initPosition, videoList, clickFrom);
            fragments.add(recommendFragment);
        }
        SmallVideoVpAdapter smallVideoVpAdapter = new SmallVideoVpAdapter(getChildFragmentManager());
        viewPager.setAdapter(smallVideoVpAdapter);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        // A logged-in user lands on the recommend page (index 1), not on attention.
        if (AccountManager.getInstance().isLoggedIn()) {
            AppLog2.logDebug("reloadPage", "setCurrentItem 1");
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void accountStateChange() {
        // Inherited flag, set on every call whether or not the login state actually flipped.
        isAccountStateChange = true;
        // Rebuilds only on a real flip. An example: going from logged out to logged in while
        // hidden sets needReload, and the rebuild happens on the next onUserVisible.
        if (lastLoginState != AccountManager.getInstance().isLoggedIn()) {
            lastLoginState = AccountManager.getInstance().isLoggedIn();
            if (getUserVisibleHint()) {
                reloadTabs();
            } else {
                needReload = true;
            }
        }
        AppLog2.logDebug("travelLogin==", "updateAccountInfo" + getActivity());

        // Shows the same travel-login hint as onCashStrategy, then returns, which skips the coin
        // timer and the first danmu request on this call.
        if (AccountManager.travelLoggedIn && AppConfig4.cashStrategy > 0) {
            final BaseDialogFragment baseDialogF = NewUserCircleRewardHintF.show3(hostActivity, AppConfig4.getSmallCashExtractStrategy());
            if (baseDialogF == null) {
                return;
            }
            baseDialogF.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AccountManager.travelLoggedIn = false;
                    ReadTaskManager.startEntryReward();
                    ReadTaskManager.enableReading();
                }
            });
            return;
        }

        // Restarts the coin animation; startAnimalTimer cancels it and starts none when the user
        // is logged out.
        startAnimalTimer();
        if (!initialized) {
            initialized = true;
            requestBarrage();
        }
    }

    @Override
    public void updateAccountInfo() {
        updateAccountInfo2();
    }

    public boolean lastLoginState = false;

    public final void onUserVisible() {
        try {
            AppLog2.logDebug("VideoTabFragment", "userVisible:");
            // A pending reload takes the place of resuming playback, because the old pages are
            // being replaced. Exceptions are logged and swallowed.
            if (needReload) {
                reloadTabs();
            } else {
                startPlayback();
                resumeAttentionFragment();
            }
        } catch (Exception e) {
            AppLog2.logError("VideoTabFragment", "onResume error:" + e.getMessage());
        }
    }

    public static VideoTabFragment newInstance(int initPosition, List<VideoAdEntity> videoList, String clickFrom) {
        VideoTabFragment videoTabFragment = new VideoTabFragment();
        Bundle args = new Bundle();
        args.putInt("initPosition", initPosition);
        // The cast throws if the list implementation is not Serializable; a null list passes.
        args.putSerializable("tempVideoList", (Serializable) videoList);
        args.putString("click_from", clickFrom);
        videoTabFragment.setArguments(args);
        return videoTabFragment;
    }

    public final void reloadTabs() {
        // Cleared first so that onUserVisible does not rebuild again.
        needReload = false;
        magicIndicator = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_container);
        AppLog2.logDebug("reloadPage", "reloadPage");
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.clear();
        // The indicator is shown only when two tabs exist. An example: logged in gives titles
        // [attention, recommend] with the indicator visible; logged out gives [recommend] with it
        // gone.
        magicIndicator.setVisibility(View.GONE);
        if (AccountManager.getInstance().isLoggedIn()) {
            titles.add(getString(R.string.small_video_attention));
            magicIndicator.setVisibility(View.VISIBLE);
        }
        titles.add(getString(R.string.small_video_recommend));

        setupIndicator();
        setupViewPager();
    }

    public final void resumeAttentionFragment() {
        if (attentionFragment != null) {
            // Refreshes the attention list each time the tab is shown without a rebuild.
            attentionFragment.refreshAttentionList();
        }
    }

    public List<VideoAdEntity> videoList;
    public int initPosition;

    /**
     * Countdown state: 0 means no envelope timeout, a positive value is the millisecond time it
     * started, and -1 means paused.
     */
    public long redPacketStartTime = 0;
    /**
     * Full timeout length in seconds.
     */
    public long redPacketCountdown = 10;
    /**
     * Seconds left for the next timeout post; it is reduced on pause and reset to the full 10 when
     * the timeout fires.
     */
    public long redPacketCountdownSec = redPacketCountdown;
    public Handler redPacketHandler = new Handler();
    /**
     * Runs the timer-ad flag runnable and the 3-second ad retry after the answer dialog closes.
     */
    public Handler barrageHandler = new Handler();
    // Re-arms itself every interval and marks a timer ad as due.
    private Runnable reTimer = new Runnable() {
        @Override
        public void run() {
            // Re-posts first, so the cycle continues every interVal ms after the first delay set
            // in startBarrage.
            barrageHandler.postDelayed(this, interVal);
            timerAdPending = true;
        }
    };
    /**
     * Repeat period of the ad flag, in milliseconds (60 s).
     */
    public int interVal = 60000;

    /**
     * Raised by the timer and consumed by showTimerAd, so at most one ad load happens per period.
     */
    public boolean timerAdPending = false;

    public void showTimerAd() {
        // While the answer dialog is open, the attempt is deferred instead of dropped.
        if (answerDialog != null) {
            pendingReload = true;
            return;
        }

        if (timerAdPending) {
            timerAdPending = false;
            EventTracker2.trackEvent("u_video_list_timer_ad", new HashMap<>());
            // Either listener's onLoad may run; both do the same work, and load errors are
            // ignored.
            AdManager.loadRewardVideoWithListeners(
                    AdManager.getRewardSlotId(),
                    "small_video_force_ad",
                    new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                        @Override
                        public void onLoad(UnionRewardVideoAd unionRewardVideoAd) {
                            // A destroyed flag of true means the envelope is showing. A loaded ad
                            // then dismisses it as a success, cancels its timeout and restarts the
                            // coin animation.
                            if (ReadTaskManager.destroyed) {
                                redPacketHandler.removeCallbacksAndMessages(null);
                                redPacketStartTime = 0;
                                ReadTaskManager.onReadingChanged(true, "success");
                                animalLayout.setVisibility(View.INVISIBLE);
                                startAnimalTimer();
                                ReadTaskManager.destroyed = false;
                            }
                            ToastUtils.showShortToast(hostActivity, "看完视频奖励最高翻20倍");
                            EventTracker2.trackEvent("u_video_list_timer_ad_success", new HashMap<>());
                        }

                        @Override
                        public void onError(int code, String message) {
                        }
                    },
                    new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                        @Override
                        public void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
                            if (ReadTaskManager.destroyed) {
                                redPacketHandler.removeCallbacksAndMessages(null);
                                redPacketStartTime = 0;
                                ReadTaskManager.onReadingChanged(true, "success");
                                animalLayout.setVisibility(View.INVISIBLE);
                                startAnimalTimer();
                                ReadTaskManager.destroyed = false;
                            }
                            ToastUtils.showShortToast(hostActivity, "看完视频奖励最高翻20倍");
                            EventTracker2.trackEvent("u_video_list_timer_ad_success", new HashMap<>());
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    }
            );
        }
    }

    public final void startRedPacketTimer() {
        // Clears any earlier timeout so that only one is pending.
        redPacketHandler.removeCallbacksAndMessages(null);
        redPacketStartTime = System.currentTimeMillis();

        // The delay uses the remaining seconds. An example: paused 4 s into a 10 s countdown, it
        // resumes with 6000 ms.
        redPacketHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                redPacketStartTime = 0;
                redPacketCountdownSec = redPacketCountdown;
                if (animalLayout == null) {
                    return;
                }
                // Acts only if the envelope is still showing: it hides it, records "fail" and may
                // try an ad, just as a wrong tap does.
                if (animalLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShortToast(hostActivity, "10s内未点击红包则自动消失");
                    animalLayout.setVisibility(View.INVISIBLE);
                    startAnimalTimer();
                    ReadTaskManager.destroyed = false;
                    ReadTaskManager.onReadingChanged(true, "fail");

                    if (AppConfig4.getAutoPopupAdStrategy() == 0) {
                        showTimerAd();
                    }
                }
            }
        }, redPacketCountdownSec * 1000);
    }

    public final void startAnimalTimer() {
        if (animalLayout == null) {
            return;
        }
        // No coin animation runs while the envelope is up; the envelope's own handlers call this
        // again after hiding it.
        if (animalLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Cancels first so that only one timer ever runs. When logged out, the old one is
        // cancelled and no new one starts.
        cancelRewardTimer();
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice this ticks every 1.4 s until
        // cancelled.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1400) {
            @Override
            public void onTick(long millisUntilFinished) {
                ReadFloatWindow readTimeView = ReadFloatWindowManager.getInstance().getReadTimeView(hostActivity);
                if (readTimeView == null) {
                    return;
                }
                RelativeLayout circleView = readTimeView.getCircleView();
                if (SpannableHelper.isActivityDead(hostActivity)) {
                    return;
                }
                if (circleView == null) {
                    return;
                }
                // Each tick scatters a small coin from the floating window's circle into the
                // animation container.
                AnimalUtils.scatterUp(circleView, rewardAnimContainer, R.drawable.icon_coin_small, hostActivity, null);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public final void cancelRewardTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void pauseVideoSafely() {
        try {
            // stopVideoPlayback already catches its own errors; this adds a second logging layer.
            stopVideoPlayback();
        } catch (Exception e) {
            AppLog2.logError("VideoTabFragment", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    public final void startBarrage(boolean refresh) {
        // A duration of zero or less turns the ad timer off completely.
        if (AppConfig4.getAutoPopupAdDuration() <= 0) {
            return;
        }

        // Below the threshold nothing happens, and onTotalSuccessCount retries later. An example:
        // with threshold 5 and 3 successes, no timer runs; at 5, the listener calls this with
        // true.
        if (ReadTaskManager.totalSuccessCount >= rewardThreshold) {
            // Stays true once set, so onTotalSuccessCount starts the timer at most once; later
            // restarts come from the visibility callbacks.
            barrageActive = true;
            // Also removes a pending post-dialog ad retry.
            barrageHandler.removeCallbacksAndMessages(null);
            if (refresh) {
                // The duration is in seconds. An example: 30 gives a first flag after 30000 ms,
                // then every 60000 ms through reTimer.
                barrageHandler.postDelayed(reTimer, AppConfig4.getAutoPopupAdDuration() * 1000);
            }
        }
    }

    public final void updateRedPacketCountdown(boolean isResume) {
        // Elapsed whole seconds are subtracted, with truncation. An example: paused 4.9 s after
        // start, 10 - 4 leaves 6 s.
        if (!isResume && redPacketStartTime > 0) {
            int countDown = (int) ((System.currentTimeMillis() - redPacketStartTime) / 1000);
            redPacketCountdownSec -= countDown;
            redPacketHandler.removeCallbacksAndMessages(null);
            // -1 marks a paused countdown, so a second pause does not subtract again.
            redPacketStartTime = -1;
        } else if (isResume && redPacketStartTime != 0) {
            startRedPacketTimer();
        }
    }

    public final void setupCallbacks() {
        // When reading time is reached, the read timer and coin animation stop, an envelope flies
        // from the floating circle to the image layout, and then the envelope layout fades in.
        taskListener = new ReadTaskManager.ReadStateListener() {
            @Override
            public void onReadTimeReached() {
                ReadFloatWindow readTimeView = ReadFloatWindowManager.getInstance().getReadTimeView(hostActivity);
                if (readTimeView == null) {
                    return;
                }
                RelativeLayout circleView = readTimeView.getCircleView();
                if (circleView == null) {
                    return;
                }
                ReadTaskManager.stopTimer();
                cancelRewardTimer();
                AnimalUtils.flyToTarget(circleView, randomImgLayout, rewardAnimContainer, R.drawable.icon_hongbao1, hostActivity, new AnimalUtils.EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Marks that an envelope is showing; the tap, timeout and ad handlers
                        // check this flag.
                        ReadTaskManager.destroyed = true;
                        animalLayout.setVisibility(View.VISIBLE);
                        EventTracker2.trackEvent("video_red_envelope_explosure", new HashMap<>());

                        ObjectAnimator alpha = ObjectAnimator.ofFloat(animalLayout, "alpha", 0.0F, 1.0F);
                        alpha.setDuration(300);
                        alpha.start();
                        randomImgLayout.showItems(true);
                        // The timeout only starts after at least one success, so the first
                        // envelope never auto-dismisses.
                        if (ReadTaskManager.totalSuccessCount > 0) {
                            startRedPacketTimer();
                        }
                    }
                });

            }
        };
        ReadTaskManager.addReadListener(taskListener);
        rewardListener = new ReadTaskManager.RewardUiListener() {
            @Override
            public void onAccumulateRedDurationDesc(String formattedTime) {
                if (rewardTotalText == null) {
                    return;
                }
                // An empty text hides the total label rather than showing it blank.
                if (!TextUtils.isEmpty(formattedTime)) {
                    rewardTotalText.setVisibility(View.VISIBLE);
                    rewardTotalText.setText(formattedTime);
                } else {
                    rewardTotalText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBubbleMessage(String msg) {
                TextView bubbleText = withdrawView.getTv_bubble();
                if (bubbleText == null) {
                    return;
                }
                // An empty message hides the bubble.
                if (!TextUtils.isEmpty(msg)) {
                    bubbleText.setVisibility(View.VISIBLE);
                    bubbleText.setText(msg);
                } else {
                    bubbleText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTotalSuccessCount(int totalSuccessCount) {
                // Reads the static count rather than the parameter, and starts the ad timer once
                // the threshold is met.
                if (ReadTaskManager.totalSuccessCount >= rewardThreshold && !barrageActive) {
                    startBarrage(true);
                }
            }

            @Override
            public void onRedLimitPrompt(String msg) {
                if (SpannableHelper.isActivityDead(hostActivity)) {
                    return;
                }
                // A one-button notice without a close icon that shows the limit message.
                CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                builder.setTitle("友情提示");
                builder.setDesc(msg);
                builder.setRightButtonText("我知道了");
                builder.setTopImageResId(R.drawable.icon_hint_dialog_top);
                builder.setShowCloseIcon(false);
                CircleRewardCommonF build = builder.build();
                build.showIn(hostActivity);
            }

            @Override
            public void onExtractCash() {
                if (rewardText == null) {
                    return;
                }
                // A coin flies from the envelope layout to the envelope icon, and then the
                // extracted amount is shown.
                withdrawView.setWaitRewardAnim(true);
                AnimalUtils.flyAndShrink(animalLayout, redEnvelopeView, rewardAnimContainer, R.drawable.redpacket_cash_coin1, hostActivity, new AnimalUtils.EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playRewardAnim("" + ReadTaskManager.extractCash);
                    }
                });
                // Only the first matching branch runs. An example with strategy 5 and popup time
                // 3: the 1st success shows "4 more envelopes", the 3rd loads a reward video, and
                // the 5th offers a withdrawal. If popup time equaled the strategy, the ad would
                // win.
                if (ReadTaskManager.totalSuccessCount == 1) {
                    CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                    builder.setTitle("获得现金奖励" + ReadTaskManager.extractCash + "元");
                    builder.setDesc("还差" + (AppConfig4.getSmallCashExtractStrategy() - 1) + "个红包可立即提现");
                    CircleRewardCommonF build = builder.build();
                    build.showIn(hostActivity);

                    if (build != null) {
                        EventTracker2.trackEvent("e_new_user_red_envelope_explosure", new HashMap<>());
                        build.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                EventTracker2.trackEvent("e_new_user_red_envelope_click", new HashMap<>());

                            }
                        });
                    }
                } else if (ReadTaskManager.totalSuccessCount == AppConfig4.getSmallPopupAdTime() && AppConfig4.getSmallPopupAdTime() > 0) {
                    AdManager.loadRewardVideo(AdManager.getRewardSlotId(), "small_video_force_ad");
                } else if (ReadTaskManager.totalSuccessCount == AppConfig4.getSmallCashExtractStrategy()) {
                    CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                    builder.setTitle("获得新手提现机会");
                    // The balance shown adds this extraction to the account's cash balance.
                    builder.setDesc("当前账户余额" + NumberFormatUtil.format(AccountManager.getInstance().getCashBalance() + ReadTaskManager.extractCash) + "元");
                    builder.setRightButtonText("立即提现");
                    CircleRewardCommonF build = builder.build();
                    build.showIn(hostActivity);
                    if (build != null) {
                        EventTracker2.trackEvent("e_new_user_extract_explosure", new HashMap<>());
                        build.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                // Posts code 6 when the user taps withdraw.
                                EventBus.getDefault().post(new StatusCode(6));
                                EventTracker2.trackEvent("e_new_user_extract_click", new HashMap<>());
                            }
                        });
                    }
                }

                if (ReadTaskManager.answerInfo == null) {
                    return;
                }
                if (rewardTopText == null) {
                    return;
                }
                // The answer dialog opens 3 s after the reward animation starts; rewardTopText
                // serves only as the view to post on.
                rewardTopText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpannableHelper.isActivityDead(hostActivity)) {
                            return;
                        }
                        final AnswerDialogInfo answerInfo = ReadTaskManager.answerInfo;
                        answerDialog = AnswerOptionDialogF.showAnswerDialog(hostActivity, answerInfo);
                        // Cleared so the same question is not shown twice.
                        ReadTaskManager.answerInfo = null;
                        if (answerDialog != null) {
                            HashMap<String, String> maps = new HashMap<>();
                            maps.put("subject", answerInfo.getQuestion_level());
                            EventTracker2.trackEvent("e_question_explosure", maps);

                            // The read timer is stopped while the question is open and restarted
                            // when the dialog is dismissed.
                            ReadTaskManager.cancelTimer();
                            answerDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    answerDialog = null;
                                    ReadTaskManager.startTimer();

                                    if (pendingReload) {
                                        pendingReload = false;
                                        barrageHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (SpannableHelper.isActivityDead(hostActivity)) {
                                                    return;
                                                }
                                                showTimerAd();
                                            }
                                        }, 3000);
                                    }
                                }
                            });
                        }
                    }
                }, 3000);
            }

        };
        ReadTaskManager.addRewardListener(rewardListener);

        // Arms the ad timer from onCreate; it needs no views.
        startBarrage(true);

        AppLog2.logDebug("travelLogin==", "VideoTabFragment onCreate: isTravelLogined" + AccountManager.travelLoggedIn);

        // The same travel-login hint as in onCashStrategy, checked when the fragment is created.
        if (AccountManager.travelLoggedIn && AppConfig4.cashStrategy > 0) {
            final BaseDialogFragment baseDialogF = NewUserCircleRewardHintF.show3(hostActivity, AppConfig4.getSmallCashExtractStrategy());
            if (baseDialogF == null) {
                return;
            }
            baseDialogF.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    AccountManager.travelLoggedIn = false;
                    ReadTaskManager.startEntryReward();
                    ReadTaskManager.enableReading();
                }
            });
        }

    }

    public final void playRewardAnim(String curRewardText) {
        if (rewardTopText == null || redEnvelopeView == null) {
            return;
        }
        rewardTopText.setVisibility(View.VISIBLE);

        // An example: "0.3" becomes "+0.3元". The text pulses to 1.5 times its size and fades in
        // over 800 ms, then hides 1500 ms after the animation ends while the balance animates.
        rewardTopText.setText("+" + curRewardText + "元");
        final ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(rewardTopText, "scaleX", 1.0F, 1.5F, 1.0F);
        final ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat(rewardTopText, "scaleY", 1.0F, 1.5F, 1.0F);
        final ObjectAnimator rewardTextAlpha = ObjectAnimator.ofFloat(rewardTopText, "alpha", 0.0F, 1.0F);
        AnimatorSet rewardTextAnim = new AnimatorSet();
        rewardTextAnim.playTogether(alphaAnimator2, alphaAnimator3, rewardTextAlpha);
        rewardTextAnim.setDuration(800);
        rewardTextAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (SpannableHelper.isActivityDead(hostActivity)) {
                    return;
                }
                rewardTopText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpannableHelper.isActivityDead(hostActivity)) {
                            return;
                        }
                        if (rewardTopText == null) {
                            return;
                        }
                        rewardTopText.setVisibility(View.INVISIBLE);
                    }
                }, 1500);
                withdrawView.animateBalance("" + curRewardText);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rewardTextAnim.start();
        // At the same time, the envelope icon pulses over 500 ms.
        final ObjectAnimator alphaAnimator0 = ObjectAnimator.ofFloat(redEnvelopeView, "scaleX", 1.0F, 1.5F, 1.0F);
        final ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(redEnvelopeView, "scaleY", 1.0F, 1.5F, 1.0F);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(alphaAnimator0, alphaAnimator1);
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.start();
    }

    /**
     * Becomes true the first time startBarrage passes its checks and is never reset.
     */
    public boolean barrageActive = false;

    public final void stopVideoPlayback() {
        try {
            // After releasing all players, this clears the visible page's current view so its next
            // handlePlay starts fresh. When logged in, index 1 is recommend and any other index is
            // attention; when logged out, it is always recommend.
            Jzvd.releaseAllVideos();
            if (AccountManager.getInstance().isLoggedIn()) {
                if (viewPager.getCurrentItem() == 1) {
                    if (recommendFragment != null) {
                        recommendFragment.currentPlayView = null;
                    }
                } else {
                    if (attentionFragment != null) {
                        attentionFragment.currentSnapView = null;
                    }
                }
            } else {
                if (recommendFragment != null) {
                    recommendFragment.currentPlayView = null;
                }
            }
        } catch (Exception e) {
            AppLog2.logError("devtag", "stopPlay error:" + e.getMessage());
        }
    }

    public void startPlayback() {
        try {
            if (AccountManager.getInstance().isLoggedIn()) {
                // Uses the same page mapping as stopVideoPlayback; a null viewPager throws here
                // and is logged.
                if (viewPager.getCurrentItem() == 1) {
                    if (recommendFragment != null) {
                        recommendFragment.handlePlay();
                    }
                } else {
                    if (attentionFragment != null) {
                        attentionFragment.handlePlay();
                    }
                }
            } else {
                if (recommendFragment != null) {
                    recommendFragment.handlePlay();
                }
            }
        } catch (Exception e) {
            AppLog2.logError("devtag", "startPlay error:" + e.getMessage());
        }
    }

    /**
     * Toggled by the danmu switch; false makes requestBarrage return without polling.
     */
    public boolean danMuEnabled = true;
    public TextView danmuText;
    /**
     * Carries the danmu poll. onDestroy sets it to null.
     */
    public Handler requestHandler = new Handler();
    public DanMuLayout danMuLayout;
    public ImageView danmuSwitch;

    public final void requestBarrage() {
        if (!AppConfig4.isExtractRecordBarrage()) {
            return;
        }
        // requestHandler is null after onDestroy(), and the switch being off also stops
        // polling.
        if (requestHandler == null || !danMuEnabled) {
            return;
        }

        // Clears any poll already queued first, so repeated calls never stack parallel polling
        // loops.
        hideDanMu();

        requestHandler.post(new Runnable() {
            @Override
            public void run() {
                final String url = "http://test-server.example/user/behaviors/barrage";
                // The request is sent asynchronously; this runnable only starts it.
                PostRequest postRequest = (PostRequest) RetrofitHttpManager.post(url)
                        .params("question_level", "");

                postRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response2) {
                        if (SpannableHelper.isActivityDead(hostActivity)) {
                            return;
                        }
                        AppLog2.logDebug("attentionVideoOnSucceed", response2);
                        try {
                            JSONObject jsonObject = new JSONObject(response2);
                            int code = jsonObject.optInt("code");
                            String message = jsonObject.optString("message");
                            // Code 1 is success: the data object is parsed into the user's own
                            // entry and a list of extraction records. A missing data object throws
                            // here and is caught below.
                            if (code == 1) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                DanMuInfo danMuInfo = GsonUtils.fromJson(data.toString(), DanMuInfo.class);
                                if (danMuLayout != null) {
                                    danMuLayout.setCurrUserDanMu(danMuInfo.getSelf());
                                    danMuLayout.addDanMuList(danMuInfo.getExtract_list(), true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                        // Each failed poll shows a toast, once per minute while polling continues.
                        ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
                    }
                });
                // Re-posts whatever the result, so polling continues every 60 s until something
                // clears the handler.
                requestHandler.postDelayed(this, 60 * 1000);
            }
        });
    }

    public final void hideDanMu() {
        // Stops polling and passes false to the layout's scheduler.
        applyDanMuState(false);
    }

    public final void applyDanMuState(boolean enable) {
        // Removes every queued runnable on this handler, which is the pending poll, before
        // forwarding the flag to the layout.
        if (requestHandler != null) {
            requestHandler.removeCallbacksAndMessages(null);
        }
        if (danMuLayout != null) {
            danMuLayout.stopScheduling(enable);
        }
    }
}
