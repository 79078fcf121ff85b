/*
 * Hosts the home screen: a ViewPager of tab fragments steered by a BottomNavigationView, plus
 * app-wide listeners. onCreate runs initTasks, which registers on the event bus, may request
 * READ_PHONE_STATE, copies the tab list, hooks ad, config and time-tick listeners, and schedules
 * an update check. Views are built only on the first window focus. Taps, StatusCode events and new
 * intents all end up selecting a pager page, recoloring bottomContainer and calling
 * handleViewPagerBottom. onDestroy unregisters the listeners and receivers.
 */
package com.lannevel.box.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appbox.baseutils.GlobalConfig;
import com.appbox.retrofithttp.CookieUtils;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.customview.dialog.CircleRewardCommonF;
import com.lannevel.box.fragment.BaseFragment;
import com.lannevel.box.home.video.videolist.VideoContainerFragment;
import com.lannevel.box.home.views.BottomNavigationView;
import com.video.lzms.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AccountManager;
import app.core.CheatDetector;
import app.core.ConfigListener;
import app.core.ConfigLoader;
import app.core.AppConfig4;
import app.core.DialogUtils;
import app.core.EventBus;
import app.core.MarketUtils;
import app.core.MethodCode;
import app.core.MethodTag;
import app.core.OnPermissionGranted;
import app.core.LauncherTimeReport;
import app.core.PermissionRationaleHelper;
import app.core.PermissionRequest;
import app.core.ReadFloatWindowManager;
import app.core.ReadTaskManager;
import app.core.SmallVideoReporter;
import app.core.StatusCode;
import app.core.StringUtils;
import app.core.Subscribe;
import app.core.TabFragmentResolver;
import app.core.ToastUtils;
import app.core.UpdateChecker;
import app.core.VideoAdManager2;
import app.core.Logger;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Activity，包含底部Tab导航栏
 */
public class HomeActivity extends AppBoxBaseActivity implements BottomNavigationView.OnTabClickListener, ConfigListener, VideoAdManager2.AdListener {


    public TimeTickReceiver timeTickReceiver;
    /**
     * Filled by HomePagerAdapter.instantiateItem each time the pager instantiates a page. Entries
     * are never removed here, so a page instantiated again is added again.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public BottomNavigationView bottomNavigationView;
    public ImageView bottomGradientBg;
    /**
     * Static flag that this class only reads. When it is true on tab 0 with video content, the
     * pager runs full height and the bottom bar goes transparent.
     */
    public static boolean isVideoHeightBig = false;
    public ViewPager viewPager;
    public LinearLayout bottomContainer;
    public static long startTime;
    public HomePagerAdapter pagerAdapter;
    /**
     * Set by HomePagerAdapter.getItem when the resolved class name contains
     * VideoContainerFragment's name. It stays null until that page is created, which onBackPressed
     * and handleViewPagerBottom check.
     */
    public VideoContainerFragment videoFragment;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        String from = intent.getStringExtra("from");
        Logger.logDebug("AppBoxHomeActivity--", StringUtils.matches("jump_home_from_x5", from) + "");
        if (StringUtils.matches("jump_home_from_x5", from)) {
            // The views stay null until the first window focus builds them, so an intent that
            // arrives earlier does not switch tabs.
            if (bottomNavigationView != null && viewPager != null) {
                int index = bottomNavigationView.indexOfTab("key_video_page");
                viewPager.setCurrentItem(index, true);
                bottomNavigationView.selectTab(index);
            }
        }
    }

    /**
     * Handles StatusCode events on the main thread by code. Codes 0 and 1 reset the pager layout
     * only when the previous event's code differed, e.g. 1 then 1 resets once. Unlisted codes,
     * such as the 12 that onCreate posts, only update previousCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusCode event) {
        Logger.logDebug("HomeActivityTag", "onMessageEvent code=" + event.code + "oldCode=" + previousCode);
        switch (event.code) {
            case 0:
                if (previousCode != 0) {
                    handleViewPagerBottom(0);
                }
                break;
            case 1://回首页
                if (previousCode != 1) {
                    handleViewPagerBottom(0);
                }
                break;
            case 2://按名称切换Tab
                String tabName = event.message;
                selectTabByName(tabName);
                break;
            case 4:
                if (bottomNavigationView != null && bottomNavigationView.hasVideoPageTab()) {
                    AccountManager.getInstance().requestCommonReward("share_video");
                }
                break;
            case 5:
                if (viewPager != null) {
                    // The 2000 ms delay is posted through the pager, so the dialog appears only
                    // once the views exist.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showKefuCodeDialog(event.message);
                        }
                    }, 2000);
                }
                break;
            case 6://切换到最后一个Tab
                selectLastTab();
                break;
            case 7:
                //弹出提现dialog
                try {
                    // The dialog build and its right-button hookup are wrapped in a try. Any
                    // exception is swallowed and previousCode is still updated afterwards.
                    CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                    builder.setTitle("\u6210\u529f\u63d0\u73b0" + event.message + "\u5143");
                    builder.setDesc("\u53ef\u5728[\u63d0\u73b0\u8bb0\u5f55]\u67e5\u770b\u5230\u8d26\u60c5\u51b5");
                    CircleRewardCommonF dialog = builder.build();
                    dialog.showIn(HomeActivity.this);
                    dialog.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // The right button selects the first tab in the bar, then runs the
                            // same path as a tap on it.
                            if (bottomNavigationView.getDatas().size() > 0) {
                                bottomNavigationView.selectTab(0);
                                onClick(0, (BottomNavigationView.TabItem) bottomNavigationView.getDatas().get(0));
                            }
                        }
                    });
                } catch (Exception e) {

                }

                break;
            case 8://提现完返回到首页tab
                try {
                    // bottomNavigationView is null before the first focus; the catch absorbs the
                    // resulting exception.
                    if (bottomNavigationView.getDatas().size() > 0) {
                        bottomNavigationView.selectTab(0);
                        onClick(0, (BottomNavigationView.TabItem) bottomNavigationView.getDatas().get(0));
                    }
                } catch (Exception e) {

                }

                break;
            case 10:
                // Only logged-in users are handled. With ReadTaskManager.hasLuckyDraw set, the
                // last tab opens; otherwise a centered toast is shown.
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (ReadTaskManager.hasLuckyDraw) {
                      selectLastTab();
                    } else {
                        ToastUtils.showCenteredToast(this, "\u8fd8\u672a\u8fbe\u5230\u63d0\u73b0\u6761\u4ef6\u54e6");
                    }
                }
                break;
        }

        previousCode = event.code;

    }

    /**
     * Starts at -1, so the first event with code 0 or 1 always resets the pager layout.
     */
    public int previousCode = -1;

    /**
     * Copy of ConfigLoader's tab list, taken in initTasks. HomePagerAdapter sizes and resolves its
     * pages from it.
     */
    public List<ConfigLoader.TabItem> tabItems;

    /**
     * Static, so the selected page outlives this instance within the process, and initViews
     * restores it.
     */
    public static int currentPageIndex = 0;

    /**
     * 选中最后一个Tab
     */
    public final void selectLastTab() {
        try {
            // len is the last index. An empty bar gives -1 and nothing is selected; a null bar
            // throws, and the exception is swallowed.
            int len = bottomNavigationView.getDatas().size() - 1;
            if (len >= 0) {
                bottomNavigationView.selectTab(len);
                onClick(len, (BottomNavigationView.TabItem) bottomNavigationView.getDatas().get(len));
            }

        } catch (Exception e) {

        }
    }


    /**
     * Makes the launch report and view setup run only on the first focus gain.
     */
    public boolean firstWindowFocus = true;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 首次获得焦点时上报启动耗时并初始化视图
        long appLifeCycle = System.currentTimeMillis() - BaseApplication.appAttachTime;
        if (hasFocus && firstWindowFocus) {
            firstWindowFocus = false;
            LauncherTimeReport.reportHomePageLaunchTime(appLifeCycle);
            BaseApplication.appAttachTime = 0;
            // Views are built here rather than in onCreate, so viewPager, bottomNavigationView and
            // bottomContainer stay null until the window first gains focus.
            applyInitialBackground();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_home);

        // initTasks registers on the event bus before the StatusCode(12) post below, so this
        // activity also receives that post.
        initTasks(); //收拢的初始化任务
        CheatDetector.reportStatusAsync();
        registerBatteryReceiver();//监听电池
        EventBus.getDefault().post(new StatusCode(12));
    }

    /**
     * 设置启动时的背景色
     */
    public final void applyInitialBackground() {
        initViews();
        // The two color checks run in order, so when the review bypass is on, its color replaces
        // the dark bar color.
        if (AppConfig4.isDarkBottomBar()) {
            bottomContainer.setBackgroundColor(Color.parseColor("#222222"));
        }
        if (MarketUtils.isReviewBypassed()) {
            bottomContainer.setBackgroundColor(getResources().getColor(R.color.bottom_view_bg));
        }
        // Lays out the pager as for tab 0, whatever page currentPageIndex restores.
        handleViewPagerBottom(0);
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        bottomGradientBg = findViewById(R.id.bottom_gradient_bg);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // Keeps up to five pages alive on each side, so a pager of six or fewer pages keeps every
        // fragment instantiated from any position.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        bottomContainer = findViewById(R.id.bottom_container);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Tab taps come back to this activity through onClick.
        bottomNavigationView.setOnItemClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPageIndex);
    }

    /**
     * 初始化任务
     */
    public final void initTasks() {
        //启动Event总线
        EventBus.getDefault().register(this);

        //申请权限
        long lastPermissionTime = AppConfig4.getLastPermissionTime();
        long now = System.currentTimeMillis();
        // The gap is converted to seconds before comparing, e.g. a 90,000 ms gap against an
        // interval of 60 requests again. requestReadPhoneState then saves the new time.
        if ((now - lastPermissionTime) / 1000 > AppConfig4.getRequestPermissionTime()) {
            requestReadPhoneState();
        }

        //初始化tab列表
        tabItems = new ArrayList<ConfigLoader.TabItem>();
        // An empty list makes HomePagerAdapter switch to its fallback pages.
        tabItems.addAll(ConfigLoader.getTabList());

        VideoAdManager2.getInstance().addListener(this);
        ReadFloatWindowManager.getInstance().initWindowManager(this);
        AppConfig4.addListener(this);

        registerTimeTickReceiver();
        // The update check runs 5000 ms later on a Handler tied to the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateChecker.getInstance().checkUpdate(HomeActivity.this, GlobalConfig.getInstance().getChannel());
            }
        }, 5000L);

    }

    /**
     * 监听TimeTick，在指定整点显示H5页面的红点
     */
    public class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, and only minute 00 is looked at further. The
            // dot is set when resumed is true and the HH:mm time equals an entry in timeSlots. It
            // stays until the h5 tab is chosen in handleTabSelected.
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String mCurrtentTime = format.format(new Date());
                    Logger.logDebug("HomeDebug", "mCurrtentTime=" + mCurrtentTime);
                    String s = mCurrtentTime.split(":")[1];
                    if ("00".equals(s)) {
                        // 表示整点钟头
                        if (resumed) {
                            for (int i = 0; i < timeSlots.length; i++) {
                                if (mCurrtentTime.equals(timeSlots[i])) {
                                    if (bottomNavigationView != null) {
                                        bottomNavigationView.setDotVisible("key_h5_page", true);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Compared as HH:mm strings against the current time formatted by the receiver.
     */
    public String[] timeSlots = new String[]{"00:00", "02:00", "04:00",
            "06:00", "08:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00", "24:00"};

    /**
     * Registered from initTasks and unregistered in onDestroy when not null.
     */
    public final void registerTimeTickReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new TimeTickReceiver();
        registerReceiver(timeTickReceiver, intentFilter);
    }

    /**
     * 底部Tab切换回调
     *
     * @param index
     * @param tabItem
     */
    @Override
    public void onClick(int index, BottomNavigationView.TabItem tabItem) {
        handleTabSelected(index, tabItem);
    }

    /**
     * 切换Tab的处理逻辑
     *
     * @param index
     * @param tabItem
     */
    public final void handleTabSelected(int index, BottomNavigationView.TabItem tabItem) {
        // On index 0 the color follows the video tab: transparent over a tall video, video_bg for
        // a short one, otherwise bottom_view_bg. Every other index uses bottom_view_bg.
        if (bottomContainer != null) {
            if (index == 0) {
                if (isVideoHeightBig && bottomNavigationView.hasVideoPageTab()) {
                    bottomContainer.setBackgroundColor(Color.TRANSPARENT);
                } else if (bottomNavigationView.hasVideoPageTab()) {
                    // 小视频
                    bottomContainer.setBackgroundColor(getResources().getColor(R.color.video_bg));
                } else {
                    bottomContainer.setBackgroundColor(getResources().getColor(R.color.bottom_view_bg));
                }
            } else {
                bottomContainer.setBackgroundColor(getResources().getColor(R.color.bottom_view_bg));
            }
        }

        // Opening the h5 tab clears the dot that the time-tick receiver sets.
        if ("key_h5_page".equals(tabItem.navigationKey)) {
            bottomNavigationView.setDotVisible("key_h5_page", false);
        }
        handleViewPagerBottom(index);
        if (viewPager != null) {
            // The pager page is the tab's index, the same as the navigation index used above.
            viewPager.setCurrentItem(tabItem.index, false);
        }
    }

    public void setCurrentItem() {
        // Moves both the pager and the bar to the tab keyed key_my_page. Unlike handleTabSelected,
        // it neither recolors the bar nor changes the pager layout.
        viewPager.setCurrentItem(bottomNavigationView.indexOfTab("key_my_page"));
        bottomNavigationView.selectTab(bottomNavigationView.indexOfTab("key_my_page"));
    }

    @Override
    public void onBackPressed() {
        Logger.logDebug("HomeActivityTag", "onBackPressed");
        try {
            // The video container gets the first chance to consume back and returns true when it
            // did. An exception from it is logged, and back handling goes on.
            if (videoFragment != null) {
                boolean popChild = videoFragment.popVideoTab();
                if (popChild)
                    return;
            }
        } catch (Exception e) {
            Logger.logDebug("HomeActivityTag", "invokeMethod error:" + e.getCause());
            e.printStackTrace();
        }
        // Two presses within 1500 ms open the launcher instead of finishing, e.g. presses at 0 and
        // 1,200 ms leave. With presses at 0 and 1,800 ms, the second one only shows the toast
        // again and resets the timer.
        if (System.currentTimeMillis() - lastBackPressTime <= 1500) {
            try {
                // 跳转到系统主屏幕
                final Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setAction(Intent.ACTION_MAIN);
                startActivity(intent);
            } catch (Exception e) {
                // if there is any problem,kill the App
                finish();
                // If the home intent cannot be started, the activity finishes and the process
                // exits.
                System.exit(0);
            }

        } else {
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }

    }


    public class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Once true it stays true, so the adapter keeps its four fallback pages even if tabItems
         * later gains entries.
         */
        public boolean useFallback = false;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getCount sets the flag itself when tabItems is null or empty and then returns 4;
            // otherwise it returns the tab count.
            if (tabItems == null || tabItems.size() == 0)
                useFallback = true;
            return (tabItems != null && tabItems.size() != 0 && !useFallback) ? tabItems.size() : 4;
        }

        @Override
        public Fragment getItem(int index) {
            Bundle args = new Bundle();
            String name;
            // TabFragmentResolver picks the class name and fills args. The name is then
            // instantiated by reflection with those args.
            if (tabItems == null || tabItems.size() == 0 || useFallback) {
                useFallback = true;
                name = TabFragmentResolver.getFragmentNameByIndex(index, args);
            } else {
                name = TabFragmentResolver.getTabFragmentName(tabItems, index, args);
            }
            Logger.logDebug("className", "className=" + name);
            // The video page is recognized by a name substring and kept for back handling and
            // layout decisions.
            if (name.contains(VideoContainerFragment.class.getName())) {
                videoFragment = (VideoContainerFragment) Fragment.instantiate(HomeActivity.this, name, args);
                return videoFragment;
            } else {
                return Fragment.instantiate(HomeActivity.this, name, args);
            }
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            // Every page is cast to BaseFragment, so a resolved class of another type throws
            // ClassCastException here.
            fragments.add((BaseFragment) object);
            return object;
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        public PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the selection in the static index that initViews restores.
            currentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onCountDown(long remainTime) {
        // All three ad-listener callbacks just refresh the task tab; call(boolean) ignores its
        // argument.
        Logger.logDebug("HomeActivityTag", "TinyRedPackManager onCountDown--------");
        refreshTaskTab();
    }

    @Override
    public void onFinish() {
        Logger.logDebug("HomeActivityTag", "TinyRedPackManager onFinish--------");
        refreshTaskTab();
    }

    @Override
    public void refreshData() {
        Logger.logDebug("HomeActivityTag", "TinyRedPackManager refreshData--------");
        refreshTaskTab();
    }

    @Override
    public void call(boolean show) {
    }

    /**
     * 刷新任务Tab的高亮状态
     */
    public final void refreshTaskTab() {
        if (bottomNavigationView != null) {
            boolean shouldShowRedDot = VideoAdManager2.getInstance().shouldShowTaskTab();
            // Compares the wanted state with taskDotVisible, so highlight or reset is called only
            // on a change. For example, wanted true with the dot hidden highlights, while wanted
            // true with the dot shown does nothing.
            if (shouldShowRedDot && !bottomNavigationView.taskDotVisible) {
                bottomNavigationView.highlightTaskTab();
            } else if (!shouldShowRedDot && bottomNavigationView.taskDotVisible) {
                bottomNavigationView.resetTaskTab();
            }
        }
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastBackPressTime = 0L;

    public void handleViewPagerBottom(int index) {
        Logger.logDebug("HomeActivityTag", "handleViewPagerBottom currIndex=" + index + "isVideoHeightBig=" + isVideoHeightBig);
        // Returns early until initViews has built the pager, e.g. for codes 0 and 1 that arrive
        // before the first focus.
        if (viewPager == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tab 0 with a tall video, plus either a video tab in the bar or a video container with
        // children, gets a full-height pager and the gradient. Any other case insets the pager by
        // bottom_tab_height and hides the gradient.
        if ((index == 0 && isVideoHeightBig && bottomNavigationView.hasVideoPageTab()) || (index == 0 && isVideoHeightBig &&
                videoFragment != null && videoFragment.hasChildFragments())) {
            viewPager.setLayoutParams(params);
            bottomGradientBg.setVisibility(View.VISIBLE);
        } else {
            Logger.logDebug("HomeActivityTag", "handleViewPagerBottom");
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.bottom_tab_height);
            viewPager.setLayoutParams(params);
            bottomGradientBg.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Request code shared by requestReadPhoneState, the three annotated callbacks below and
     * onRequestPermissionsResult.
     */
    public static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    public String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    public final void requestReadPhoneState() {
        //记录申请权限的时间
        AppConfig4.saveLastPermissionTime();
        PermissionRequest request = PermissionRequest.with(this);
        request.setRequestCode(BASIC_PERMISSION_REQUEST_CODE);
        request.setPermissions(permissions);
        request.request();
    }

    /**
     * Denied, never-ask-again and granted all end by calling CookieUtils.init. The two denial
     * paths report to PermissionRationaleHelper, with true only for never-ask-again.
     */
    @MethodCode(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionDenied() {
        Logger.logDebug("HomeDebug", "OnMPermissionDenied");
        PermissionRationaleHelper.reportDenied(false, permissions);
        CookieUtils.init();
    }

    @MethodTag(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionNeverAskAgain() {
        Logger.logDebug("HomeDebug", "OnMPermissionNeverAskAgain");
        //只能去权限设置页面更改
        DialogUtils.showPermissionNeverAskDialog(this, getResources().getString(R.string.dialog_permission_main_content)).show();
        PermissionRationaleHelper.reportDenied(true, permissions);
        CookieUtils.init();
    }

    @OnPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void OnMPermissionGranted() {
        Logger.logDebug("HomeDebug", "requestLocationFailed OnMPermissionNeverAskAgain");
        CookieUtils.init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logDebug("HomeDebug", "onRequestPermissionsResult requestCode:" + requestCode);
        // Only results for BASIC_PERMISSION_REQUEST_CODE are handed to PermissionRequest with this
        // activity.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                return;
            }
            //获取电池状态信息
            SmallVideoReporter.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) + "";
            SmallVideoReporter.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) + "";
            Logger.logDebug("HomeActivityTag", "temperature=" + SmallVideoReporter.temperature + "level=" + SmallVideoReporter.level);
        }
    };

    public final void unregisterBatteryReceiver() {
        unregisterReceiver(batteryReceiver);
    }

    public final void registerBatteryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering, then each change.
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order inside one try, and the first exception silently ends it.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            AppConfig4.removeListener(this);
            VideoAdManager2.getInstance().removeListener();
            if (timeTickReceiver != null) {
                unregisterReceiver(timeTickReceiver);
            }
            unregisterBatteryReceiver();
        } catch (Exception ex) {

        }
    }

    public final void selectTabByName(String tabName) {
        if (bottomNavigationView == null) {
            return;
        }
        // Same steps as handleTabSelected but driven by a tab key: color, layout, page, then bar
        // selection. On index 0 without a tall video it always uses video_bg.
        int index = bottomNavigationView.indexOfTab(tabName);
        if (bottomContainer != null) {
            if ((index == 0)) {
                if (isVideoHeightBig && bottomNavigationView.hasVideoPageTab()) {
                    bottomContainer.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    bottomContainer.setBackgroundColor(getResources().getColor(R.color.video_bg));
                }
            } else {
                bottomContainer.setBackgroundColor(getResources().getColor(R.color.bottom_view_bg));
            }
        }

        handleViewPagerBottom(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
        bottomNavigationView.selectTab(index);
    }
}
