/*
 * Keeps one floating reading-progress window per activity and refreshes it from ReadTaskManager
 * once a second. addReadTimeView builds a ReadFloatWindow, adds it through addViewToWindow as a
 * dialog window attached to the activity's token, and stores it in readTimeViews under the
 * activity's hashCode; removeReadTimeView takes it out again. startProgressTimer then drives
 * updateReadTimeViewProgress, which redraws the ring progress, the red-packet icon, the cash hint
 * bubble and the floating coin text, choosing each by login state and reading task values.
 * stopTimer cancels that timer and disables reading but leaves the windows attached.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevel.box.customview.readFlowWindow.RoundProgressView;
import com.video.lzms.R;

import java.util.HashMap;

public class ReadFloatWindowManager {

    /**
     * Volatile so the double-checked locking in getInstance does not hand out a partly built
     * instance.
     */
    public volatile static ReadFloatWindowManager instance;

    /**
     * Set by initWindowManager or lazily by addReadTimeView; addViewToWindow calls addView on it
     * directly, so it must be set first.
     */
    public WindowManager windowManager = null;

    /**
     * Static, so one refresh timer is shared; startProgressTimer cancels the previous one before
     * replacing it.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Keyed by Activity.hashCode(), one entry per activity instance; addReadTimeView removes an
     * existing entry before adding a new window.
     */
    public HashMap<Integer, ReadFloatWindow> readTimeViews = new HashMap<>();

    /**
     * True while the coin text's exit animation runs, so later ticks do not start it again;
     * cleared in that animation's end callback.
     */
    public boolean tipsAnimating = false;

    /**
     * Counts ticks spent with a lucky draw available; the icon wiggle plays when it is 0 and it
     * wraps at 3, so the wiggle runs on the 1st, 4th, 7th such tick and so on, about every three
     * seconds at the 1000 ms tick.
     */
    public long rewardCycleCount = 0;

    /**
     * hasLuckyDraw as seen on the previous logged-in tick; the exposure event is tracked only when
     * it turns from false to true, which includes the first such tick because it starts false.
     */
    public boolean lastCashState = false;

    public static ReadFloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (ReadFloatWindowManager.class) {
                if (instance == null) {
                    instance = new ReadFloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void initWindowManager(Context context)
    {
        if (windowManager == null) {
            // Fetched once; later calls keep the first manager even when given another context.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public void startProgressTimer(final Activity activity) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so with a 1000 ms interval the timer
        // in practice ticks until cancel is called; each tick refreshes only the window of the
        // activity passed here.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 刷新悬浮球的进度
                updateReadTimeViewProgress(activity);
            }

            @Override
            public void onFinish() {
                // Reached only if the timer runs its full length without being cancelled.
                Log.e("ReadFloatWindowManager", "onFinish");
            }

        };
        countDownTimer.start();
    }

    public void addReadTimeView(Context application, final Activity activity) {

        if (activity == null) {
            return;
        }

        try {
            if (windowManager == null) {
                windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            }

            // 如果已经存在了
            if (readTimeViews.containsKey(activity.hashCode())) {
                // Removing first keeps one window per activity and detaches the old view before
                // the new one is added.
                removeReadTimeView(activity.hashCode());
            }

            // 每个activity只绑定一个floatview
            ReadFloatWindow readFloatWindow = new ReadFloatWindow(activity);
            int screenHeight = 0;
            if (windowManager != null) {
                screenHeight = windowManager.getDefaultDisplay().getHeight();
                AppLog2.logTimed("wangpenga = " + screenHeight);
            }
            // Registers the window in readTimeViews under the activity's hashCode, which is the
            // key updateReadTimeViewProgress later looks up.
            addViewToWindow(application, activity, readFloatWindow, screenHeight);


            ImageView redPacket = readFloatWindow.findViewById(R.id.read_redpacket);
            ImageView redOpen = readFloatWindow.findViewById(R.id.red_open);

            // This first render mirrors what each timer tick redraws, so the window shows the
            // right login state before the first tick.
            if (AccountManager.getInstance().isLoggedIn()) {
                boolean isNeedClick = ReadTaskManager.isNeedClick();
                String rewardTopInfo = ReadTaskManager.getRewardInfo();
                String rewardInfo = ReadTaskManager.getNextRewardInfo();
                String rewardButton = ReadTaskManager.getVideoButton();
                int settings = ReadTaskManager.getAutoShowAdVideo();
                int videoCoin = ReadTaskManager.getVideoGold();
                int stepCoin = ReadTaskManager.getStepGold();

                AppLog2.logDebug("rewardBottomText222", "rewardTopText = " + rewardTopInfo + "  rewardBottomText = " + rewardInfo + "  rewardButtonText = " + rewardButton);
                redPacket.setImageResource(R.drawable.img_small_circle);
                redOpen.setVisibility(View.GONE);

                String h5Location = ReadTaskManager.getH5Location();
                // An empty button text turns the reward display off and blanks all three reward
                // strings; coin values, the auto-show setting, the click flag and the H5 location
                // are passed either way.
                if (StringUtils.isNotEmpty(rewardButton)) {
                    readFloatWindow.configureReward(true, settings, rewardButton, rewardTopInfo, rewardInfo, videoCoin, stepCoin, isNeedClick, h5Location);
                } else {
                    readFloatWindow.configureReward(false, settings, "", "", "", videoCoin, stepCoin, isNeedClick, h5Location);
                }
                if (redOpen.getAnimation() != null) {
                    redOpen.clearAnimation();
                }
            } else {

                redPacket.setImageResource(R.drawable.red_no_login);
                redOpen.setVisibility(View.VISIBLE);
                // Attached only when none is present, so repeated calls do not replace a running
                // pulse; it scales 1.0 to 1.1 around the center over 500 ms and reverses back.
                if (redOpen.getAnimation() == null) {
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.setRepeatCount(Integer.MAX_VALUE);
                    animation.setRepeatMode(ScaleAnimation.REVERSE);
                    redOpen.setAnimation(animation);
                }
            }
            AppLog2.logDebug("ReadFloatWindowManager", "reade_time addReadTimeView--------------------=" + activity.getComponentName().toString() + "  size=" + readTimeViews.size() + "   hashcode=" + readTimeViews.hashCode());

        } catch (Exception e) {
            // Any failure, for example from addView, is only logged, and whatever state was
            // reached before it stays in place.
            AppLog2.logDebug("ReadFloatWindowManager", e.getMessage());
        }
    }

    public ReadFloatWindow getReadTimeView(Activity activity) {
        if (readTimeViews != null) {
            // Returns null when this activity has no window registered.
            return readTimeViews.get(activity.hashCode());
        } else {
            return null;
        }
    }

    public void removeReadTimeView(int hashCode) {
        try {
            AppLog2.logDebug("activity.hashCode()", hashCode + "  removeReadTimeView");
            // 已经存在了
            boolean contain = readTimeViews.containsKey(hashCode);
            ReadFloatWindow readFloatWindow;

            if (contain) {
                readFloatWindow = readTimeViews.get(hashCode);
                if (readFloatWindow != null) {
                    // The window is told it is hidden before it is detached.
                    readFloatWindow.onActionHidden();
                }
                if (windowManager != null && readFloatWindow != null) {
                    AppLog2.logDebug("activity.hashCode()", "  removeReadTimeView");
                    // Immediate removal detaches the view synchronously, so addReadTimeView can
                    // add a new window for the same activity right after.
                    windowManager.removeViewImmediate(readFloatWindow);
                }
                // The map entry is dropped even when there was no window manager to remove the
                // view from.
                readTimeViews.remove(Integer.valueOf(hashCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        AppLog2.logTimed("FloatWindowDebug FloatWindowManager stopTimer stopTimer");

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Windows stay attached; only reading is switched off, and a later startProgressTimer
        // creates a fresh timer.
        ReadTaskManager.disableReading();
    }

    /**
     * Synchronized on the manager so two calls cannot run at once over the shared animation state;
     * does nothing when the given activity has no window.
     */
    public final synchronized void updateReadTimeViewProgress(final Activity current) {
        AppLog2.logDebug("activity.hashCode()", current.hashCode() + "  updateReadTimeViewProgress");
        final ReadFloatWindow readFloatWindow = readTimeViews.get(current.hashCode());

        if (readFloatWindow != null) {
            // Both values are narrowed to int for the ring: max is the full reading time and
            // progress is the time remaining.
            final int max = (int) ReadTaskManager.getReadTime();
            final int progress = (int) ReadTaskManager.getRemainingTime();
            // Captured as finals because the exit-animation callback below reads them later; it
            // sees the counts from this tick.
            final int watchCount = ReadTaskManager.watchCount;
            final int totalCount = ReadTaskManager.totalCount;

            final int mExtractGoldCoin = ReadTaskManager.getExtractGoldCoin();

            final String rewardTopInfo = ReadTaskManager.getRewardInfo();
            final String rewardInfo = ReadTaskManager.getNextRewardInfo();
            final String rewardButton = ReadTaskManager.getVideoButton();
            final int videoCoin = ReadTaskManager.getVideoGold();
            final int stepCoin = ReadTaskManager.getStepGold();
            final boolean isNeedClick = ReadTaskManager.isNeedClick();
            final boolean isWorking = ReadTaskManager.isTimeLimitActive();
            AppLog2.logDebug("boss3", "" + mExtractGoldCoin);
            final String h5Location = ReadTaskManager.getH5Location();
            int settings = ReadTaskManager.getAutoShowAdVideo();
            if (StringUtils.isNotEmpty(rewardButton)) {
                readFloatWindow.configureReward(true, settings, rewardButton, rewardTopInfo, rewardInfo, videoCoin, stepCoin, isNeedClick, h5Location);
            } else {
                readFloatWindow.configureReward(false, settings, "", "", "", videoCoin, stepCoin, isNeedClick, h5Location);
            }

            AppLog2.logDebug("ReadFloatWindowManager", "reade_time updateReadTimeViewProgress--------------------size=" + readTimeViews.size() + "   hashcode=" + readTimeViews.hashCode() + "  maxProgress=" + max + "   progress=" + progress + "  readCount=" + watchCount + "   totalCount=" + totalCount);
            RoundProgressView roundProgressView = readFloatWindow.findViewById(R.id.roundProgress);
            final ImageView smallCircle = readFloatWindow.findViewById(R.id.read_redpacket);

            // Reading is re-enabled on every tick that finds the ring view.
            if (roundProgressView != null) {
                roundProgressView.setMaxProgress(max);
                roundProgressView.setProgress(progress);
                ReadTaskManager.enableReading();
            }
            final TextView tvCashHint = readFloatWindow.getCashHintTv();
            final ImageView redOpen = readFloatWindow.findViewById(R.id.red_open);
            if (AccountManager.getInstance().isLoggedIn()) {
                // With a lucky draw available the icon switches to the cash version, and the
                // exposure event fires only on the tick where this state turns on.
                if (ReadTaskManager.hasLuckyDraw) {
                    smallCircle.setImageResource(R.drawable.icon_circle_can_cash);
                    if (!lastCashState) {
                        EventTracker2.trackEvent("draw_buttin_tips_exposure", new HashMap<>());
                    }
                } else {
                    smallCircle.setImageResource(R.drawable.img_small_circle);
                }
                lastCashState = ReadTaskManager.hasLuckyDraw;
                redOpen.setVisibility(View.GONE);
                if (redOpen.getAnimation() != null) {
                    redOpen.clearAnimation();
                }
                // The bubble shows only when a lucky-draw description exists; its background and
                // text color tell the two cases apart.
                if (tvCashHint != null && !TextUtils.isEmpty(ReadTaskManager.luckyDrawDesc)) {
                    tvCashHint.setVisibility(View.VISIBLE);
                    tvCashHint.setText(ReadTaskManager.luckyDrawDesc);
                    if (ReadTaskManager.hasLuckyDraw) {
                        tvCashHint.setBackgroundResource(R.drawable.icon_bubble_cash_opportunity);
                        tvCashHint.setTextColor(Color.parseColor("#ffffff"));
                        // Rotates the icon 0, 30, 0, -30, 0 degrees over 300 ms and plays it once
                        // more in reverse, only when the cycle count is 0.
                        if (rewardCycleCount == 0) {
                            ObjectAnimator objectAnimator = null;
                            objectAnimator = ObjectAnimator.ofFloat(smallCircle, "rotation", new float[]{0, 30f, 0, -30f, 0});
                            objectAnimator.setDuration(300);
                            objectAnimator.setInterpolator(new LinearInterpolator());
                            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            objectAnimator.setRepeatCount(1);
                            objectAnimator.start();
                        }
                        // Example: the count goes 0, 1, 2 and then resets to 0, so two quiet ticks
                        // follow each wiggle.
                        rewardCycleCount++;
                        if (rewardCycleCount >= 3) {
                            rewardCycleCount = 0;
                        }
                    } else {
                        tvCashHint.setBackgroundResource(R.drawable.bg_bubble_diff_to_cash);
                        tvCashHint.setTextColor(Color.parseColor("#FE4E63"));
                        // Highlights the diffLevel number inside the description in a stronger
                        // red, with size 13 as passed to SpannableHelper.
                        SpannableHelper.highlightTextWithSize(tvCashHint, ReadTaskManager.luckyDrawDesc, ReadTaskManager.diffLevel + "", Color.parseColor("#EA2D2D"), 13);
                    }
                } else {
                    tvCashHint.setVisibility(View.GONE);
                }
            } else {
                if (tvCashHint != null) {
                    tvCashHint.setVisibility(View.GONE);
                }
                // Logged out, the hint is hidden and the no-login packet shows with the pulsing
                // open badge.
                smallCircle.setImageResource(R.drawable.red_no_login);
                redOpen.setVisibility(View.VISIBLE);
                // No reverse repeat mode is set here, so when this branch attaches the pulse, each
                // cycle restarts from scale 1.0.
                if (redOpen.getAnimation() == null) {
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.setRepeatCount(Integer.MAX_VALUE);
                    redOpen.setAnimation(animation);
                }
            }
            final TextView rewardText = readFloatWindow.findViewById(R.id.reward_text);
            final LinearLayout tipsLayout = readFloatWindow.findViewById(R.id.layout_tips);
            final TextView tipsText = readFloatWindow.findViewById(R.id.tv_float_tips);
            AppLog2.logDebug("wiasjud", "readCount = " + watchCount + "; totalCount = " + totalCount);
            AppLog2.logDebug("closewindow", isWorking + "   0");

            // isWorking together with a positive coin amount shows the coin text; otherwise a
            // visible coin text is animated out.
            if (isWorking && mExtractGoldCoin > 0) {
                if (rewardText != null) {
                    rewardText.setVisibility(View.VISIBLE);
                    // Attached only when no animation is present, so the entry plays once and does
                    // not restart each second; it rises 100 px into place while fading from 0.5 to
                    // full over 500 ms and holds its end state.
                    if (rewardText.getAnimation() == null) {
                        TranslateAnimation translateAnimation = null;
                        AlphaAnimation alphaAnimation = null;
                        AnimationSet animationSet = null;

                        translateAnimation = new TranslateAnimation(0, 0, 100, 0);
                        alphaAnimation = new AlphaAnimation(0.5f, 1);
                        animationSet = new AnimationSet(true);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.setDuration(500);
                        animationSet.setRepeatCount(0);
                        animationSet.setFillAfter(true);
                        rewardText.setAnimation(animationSet);
                        animationSet.start();
                    }
                }
            } else {
                // tipsAnimating keeps this exit from starting again on ticks that fall inside its
                // 500 ms run.
                if (rewardText != null && rewardText.getVisibility() == View.VISIBLE && !tipsAnimating) {
                    tipsAnimating = true;
                    TranslateAnimation translateAnimation = null;
                    AlphaAnimation alphaAnimation = null;
                    AnimationSet animationSet = null;

                    // Moves up 100 px while fading to half opacity; with no fill-after, the end
                    // callback hides the text instead.
                    translateAnimation = new TranslateAnimation(0, 0, 0, -100);
                    alphaAnimation = new AlphaAnimation(1, 0.5f);
                    animationSet = new AnimationSet(true);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.setDuration(500);
                    animationSet.setRepeatCount(0);
                    rewardText.setAnimation(animationSet);
                    animationSet.start();
                    // The listener sits on the translate part of the set; its end hides the text
                    // and may show the first-time tips.
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (rewardText != null) {
                                rewardText.setVisibility(View.GONE);
                                tipsAnimating = false;
                                boolean isFirstEnter = SpHelper.getBoolean("file_user_data", "is_first_enter_circle", true);
                                // Tips show only while the stored first-enter flag is still true:
                                // a watchCount of 1 shows the first tip, and 3 shows the closing
                                // tip and clears the flag, so neither shows again.
                                if ((watchCount == 1 || watchCount == 3) && isFirstEnter) {
                                    if (watchCount == 1) {
                                        tipsText.setText(current.getResources().getString(R.string.circle_reward_tips));
                                    } else {
                                        SpHelper.putBoolean("file_user_data", "is_first_enter_circle", false);
                                        tipsText.setText(current.getResources().getString(R.string.circle_reward_tips_end));
                                    }
                                    tipsLayout.setVisibility(View.VISIBLE);
                                    // Auto-hides after 3000 ms; a tap hides it sooner.
                                    tipsLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tipsLayout != null) {
                                                tipsLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 3000);
                                    tipsLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tipsLayout.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
            // For 25 coins the text reads +25金币; a zero or negative amount hides it.
            if (rewardText != null && mExtractGoldCoin > 0) {
                rewardText.setText("+" + mExtractGoldCoin + "金币");
            } else {
                rewardText.setVisibility(View.GONE);
            }
        }
    }

    public final void addViewToWindow(Context application, final Activity activity, ReadFloatWindow view, final int screenHeight) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = activity.getPackageName();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touch-modal, so keys and touches outside the window still reach
        // the activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // This dialog type, with the decor view's token set below, ties the window to this
        // activity's window, so the decor view must already have a token.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y plain pixel offsets from the top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // The default y sits one bottom margin above the screen height; for example, 1920 minus a
        // 200 px margin gives 1720, and x defaults to 0. The static savedPosX and savedPosY read
        // next are shared by every window.
        ReadFloatWindow.loadSavedPosition(0, screenHeight - application.getResources().getDimensionPixelOffset(R.dimen.read_time_window_margin_bottom));

        layoutParams.x = ReadFloatWindow.savedPosX;
        layoutParams.y = ReadFloatWindow.savedPosY;
        layoutParams.token = activity.getWindow().getDecorView().getWindowToken();
        windowManager.addView(view, layoutParams);

        view.setParams(layoutParams);
        AppLog2.logDebug("activity.hashCode()", activity.hashCode() + "  ");
        // Stored only after addView returns, so a failed add leaves no map entry.
        readTimeViews.put(activity.hashCode(), view); // 每个activity只绑定一个floatview
    }
}
