/*
 * Floating, draggable reward bubble placed in its own window through WindowManager, plus a
 * full-screen reward popup. The caller must hand in window layout params through setParams before
 * any touch, anchoring or configuration change, since those paths use layoutParams directly.
 * Dragging moves the window with the finger; on release a short press counts as a click, and a
 * longer drag snaps the bubble to the nearest side with AnchorAnimator, which saves the final
 * position as "x@y" in the file_user_data preferences for loadSavedPosition to read back.
 * configureReward stores the reward texts and can open showActionWindow, which counts down and may
 * start a reward video.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.readFlowWindow.RoundProgressView;
import com.video.lzms.R;

import java.util.HashMap;

public class ReadFloatWindow extends FrameLayout {
    private static final String TAG = "ReadFloatWindow";

    public final Activity activity;

    public RelativeLayout redLayout;

    public TextView cashHintTv;

    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;

    /**
     * Last known window position, shared by every instance because it is static; updated on each
     * drag step, animation frame and configuration change, and -1 until loadSavedPosition or a
     * move sets it.
     */
    public static int savedPosX = -1;
    public static int savedPosY = -1;

    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from raw screen coordinates
     * keeps the grabbed point under the finger instead of jumping the top-left corner there.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    /**
     * True while the snap animation runs; onTouchEvent swallows every event meanwhile so a drag
     * cannot fight the animator.
     */
    public boolean anchoring = false;

    public View rootView = null;

    /**
     * Value 1 makes the popup dismiss itself and load the reward video when its countdown hits
     * zero, and also shows a toast on opening.
     */
    public int rewardType = 0;

    public String rewardButtonText;
    public String rewardTopText;
    public String rewardBottomText;
    public PopupWindow actionPopup;

    /**
     * Set when the popup opens and cleared by clearState on dismissal, so only one popup can be
     * built at a time.
     */
    public boolean actionShowing = false;

    public int countdown = 3;
    /**
     * Incremented on each reward-button click and not otherwise read here.
     */
    public int clickCount = 1;

    public ReadFloatWindow(Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    public final void initViews() {
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, then attached below with addView, so the bubble layout becomes
        // this frame's only child.
        rootView = inflater.inflate(activity.getResources().getLayout(R.layout.read_time_window_layout), null);
        redLayout = rootView.findViewById(R.id.red_layout);
        RoundProgressView roundProgress = rootView.findViewById(R.id.roundProgress);
        LinearLayout layoutTips = rootView.findViewById(R.id.layout_tips);
        TextView tvFloatTips = rootView.findViewById(R.id.tv_float_tips);
        cashHintTv = rootView.findViewById(R.id.tv_cash_hint);

        if (roundProgress != null) {
            roundProgress.setOutsideColor(Color.parseColor("#FFE486"));
        }

        addView(rootView);
    }

    public final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int)(dp * density + 0.5F);
    }

    /**
     * Works out the offset to the nearest horizontal edge, plus a vertical correction only when
     * the bubble hangs off the top or bottom, and hands both to AnchorAnimator with a duration
     * proportional to the distance.
     */
    public void anchorToSide() {
        AppLog2.logTimed("anchorToSide called");
        anchoring = true;

        int deviceWidth = windowManager.getDefaultDisplay().getWidth();

        int deviceHeight = windowManager.getDefaultDisplay().getHeight();
        int y = 0;
        int x = 0;

        int duration = 0;
        // Horizontal centre of the bubble in screen coordinates; with screen width 1080 and bubble
        // width 200, x = 700 gives centre 800.
        int centerX = layoutParams.x + (getWidth() / 2);
        // A centre within half a bubble width of the left edge, or anywhere left of mid-screen,
        // goes left (x = 300 gives a delta of -300); a centre past mid-screen goes flush right (x
        // = 700 gives 1080 - 700 - 200 = 180).
        if (centerX <= getWidth() / 2) {
            //left side
            x = (0 - layoutParams.x);
        } else if (centerX > deviceWidth / 2) {
            //right side
            if (centerX >= (deviceWidth - getWidth() / 2)) {
                x = (deviceWidth - layoutParams.x - getWidth());
            } else {

                x = (deviceWidth - layoutParams.x - getWidth());
            }
        } else {

            x = (0 - layoutParams.x);
        }
        // Vertical movement is only a clamp: above the top it moves down to 0, below the bottom it
        // moves up so the bottom edge meets the screen; otherwise y stays 0.
        if (layoutParams.y < 0) {
            y = (0 - layoutParams.y);
        } else if (layoutParams.y + getHeight() >= deviceHeight) {
            y = (deviceHeight - layoutParams.y - getHeight());
        }
        // Duration scales with the distance along the longer axis: moving 180 px on a 1080 px
        // screen takes 600 * 180 / 1080 = 100 ms. A leftward move gives a negative value, hence
        // Math.abs, and no movement gives 0, which ends on the first frame.
        if (Math.abs(x) > Math.abs(y)) {
            int max_duration = 600;
            duration = (int) (max_duration * ((float) x / (float) deviceWidth));
        } else {
            int max_duration = 900;
            duration = (int) (max_duration * ((float) y / (float) deviceHeight));
        }
        // Posting runs the first frame on the UI thread after the current touch event is done.
        post(new AnchorAnimator(Math.abs(duration), x, y, System.currentTimeMillis()));
    }

    // 贴边动画
    public class AnchorAnimator implements Runnable {
        public long startTime;
        public int duration;
        public Interpolator interpolator;
        public int deltaX;
        public int startX;

        public int deltaY;
        public int startY;

        /**
         * The start position is taken from layoutParams when the animator is built, so the deltas
         * are relative to where the drag left the window.
         */
        public AnchorAnimator(int duration, int deltaX, int deltaY, long starttime) {
            this.duration = duration;
            this.startTime = starttime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.startX = ReadFloatWindow.this.layoutParams.x;
            this.startY = ReadFloatWindow.this.layoutParams.y;
        }

        @Override
        public void run() {
            // Once the duration has passed, the window snaps exactly to start plus delta so
            // truncated frame steps leave no gap, the position is saved and anchoring is cleared;
            // returning without reposting ends the animation.
            if (System.currentTimeMillis() >= startTime + duration) {
                ReadFloatWindow.this.layoutParams.x = startX + deltaX;
                ReadFloatWindow.this.layoutParams.y = startY + deltaY;
                savedPosX = ReadFloatWindow.this.layoutParams.x;
                savedPosY = ReadFloatWindow.this.layoutParams.y;
                windowManager.updateViewLayout(ReadFloatWindow.this, layoutParams);
                anchoring = false;
                AppLog2.logDebug("anchorToSide called end x_pos", savedPosX + "");
                AppLog2.logDebug("anchorToSide called end y_pos", savedPosY + "");

                Bundle params = new Bundle();
                // Stored as "x@y", the format loadSavedPosition splits on.
                SpHelper.putString("file_user_data", "read_float_postion",
                        savedPosX + "@" + savedPosY);

                return;
            }
            // Elapsed time over duration, eased by AccelerateDecelerateInterpolator: halfway
            // through the fraction is 0.5, so a delta of 180 puts the window 90 px along.
            float frac = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / (float) duration);
            int currentX = (int) (frac * deltaX);
            int currentY = (int) (frac * deltaY);
            ReadFloatWindow.this.layoutParams.x = startX + currentX;
            ReadFloatWindow.this.layoutParams.y = startY + currentY;
            savedPosX = ReadFloatWindow.this.layoutParams.x;
            savedPosY = ReadFloatWindow.this.layoutParams.y;
            windowManager.updateViewLayout(ReadFloatWindow.this, layoutParams);
            // Reposts roughly once per 60 Hz frame until the end branch above stops it.
            ReadFloatWindow.this.postDelayed(this, 16);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog2.logDebug(TAG, "onConfigurationChanged mParams.x:" + layoutParams.x);
        AppLog2.logDebug(TAG, "onConfigurationChanged mParams.y:" + layoutParams.y);
        int deviceWidth = windowManager.getDefaultDisplay().getWidth();
        int deviceHeight = windowManager.getDefaultDisplay()
                .getHeight();
        int curX = layoutParams.x;
        // Reads the display size after the change; in landscape the middle is taken as half the
        // display height.
        int screenMiddleX = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                deviceHeight / 2 : deviceWidth / 2;
        AppLog2.logDebug(TAG, "onConfigurationChanged screenMiddleX:" + screenMiddleX);
        // Scales the saved y by the new height-to-width ratio, multiplying before dividing: y 1000
        // on a 2340 by 1080 landscape display gives 1000 * 1080 / 2340 = 461.
        int nowHeight = savedPosY * deviceHeight / deviceWidth;//倍数转化
        AppLog2.logDebug(TAG, "onConfigurationChanged screenWidth:" + deviceWidth + "screenHeight:" + deviceHeight + "nowHeight:" + nowHeight);
        // The bubble snaps to x = 0 or x = the display width depending on which side of the middle
        // it was on.
        if (layoutParams.x < screenMiddleX) {
            //left side
            layoutParams.x = 0;
            layoutParams.y = nowHeight;
        } else {
            //right side
            layoutParams.x = deviceWidth;
            layoutParams.y = nowHeight;
        }
        // A y at or beyond the bottom is pulled back to 200 dp above it so the bubble stays on
        // screen.
        if (layoutParams.y >= deviceHeight) {
            layoutParams.y = deviceHeight - dpToPx(activity, 200);
        }
        savedPosX = layoutParams.x;
        savedPosY = layoutParams.y;
        SpHelper.putString("file_user_data", "read_float_postion",
                savedPosX + "@" + savedPosY);
        AppLog2.logDebug(TAG, "onConfigurationChanged mParams.x1:" + layoutParams.x);
        AppLog2.logDebug(TAG, "onConfigurationChanged mParams.y1:" + layoutParams.y);
        AppLog2.logDebug(TAG, "onConfigurationChanged");
        windowManager.updateViewLayout(ReadFloatWindow.this, layoutParams);
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public float mRawX;
    public float touchDownRawX;
    public float mRawY;

    public float touchDownRawY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("float_debug", "onTouchEvent  isAnchoring=" + anchoring);
        if (anchoring) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                {
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                updatePosition();
                break;
                }
            case MotionEvent.ACTION_UP:
                // Compares the ACTION_DOWN point with the last position seen on DOWN or MOVE;
                // staying within the touch slop on both axes counts as a click, anything more
                // triggers the side snap.
                boolean isClick = Math.abs(touchDownRawX - mRawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(touchDownRawY - mRawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (isClick) {
                    HashMap<String, String> params = new HashMap<>();
                    // Reports whether a lucky draw is available as "1" or "0" with the click
                    // event.
                    params.put("is_extract", ReadTaskManager.hasLuckyDraw ? "1" : "0");
                    EventTracker2.trackEvent("e_red_envelope_click", params);
                    //没有登陆就登陆
                    if (!AccountManager.getInstance().isLoggedIn()){
                        // A click while logged out only opens the login dialog; when logged in,
                        // StatusCode 10 is posted on the EventBus for other code to react to.
                        LoginHelper.showLoginDialog(activity);
                    }else{
                        //正常触发点击事件
                        EventBus.getDefault().post(new StatusCode(10));
                    }
                } else {
                    anchorToSide();
                }

                break;
        }
        return true;

    }

    public final void updatePosition() {
        if (layoutParams == null) {
            return;
        }
        // New top-left is the raw finger position minus the grab offset: finger at (500, 800)
        // grabbed at (40, 30) puts the window at (460, 770).
        layoutParams.x = (int) (mRawX - touchOffsetX);
        layoutParams.y = (int) (mRawY - touchOffsetY);
        savedPosX = layoutParams.x;
        savedPosY = layoutParams.y;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void setIsShowing(boolean isShowing) {
    }

    public static void loadSavedPosition(int defaultX, int defaultY) {
        // Defaults to "-1@-1" when nothing is saved; a value without "@" or with non-numeric parts
        // throws rather than falling back.
        String san = SpHelper.getString("file_user_data", "read_float_postion", "-1@-1");
        String [] gg = san.split("@");
        int x = Integer.parseInt(gg[0]);
        int y = Integer.parseInt(gg[1]);
        // Either coordinate being -1 means no saved position, so both defaults are used together.
        if(x == -1 || y==-1){
            savedPosX = defaultX;
            savedPosY = defaultY;
        }else{
            savedPosX=x;
            savedPosY=y;
        }
    }

    /**
     * Also clears the shared ReadTaskManager.videoButton; running on dismissal lets the next
     * showActionWindow pass its guards.
     */
    public final void clearState() {
        ReadTaskManager.videoButton = "";
        rewardButtonText = "";
        rewardTopText = "";
        rewardBottomText = "";
        rewardType = 0;
        actionShowing = false;
    }

    public void showActionWindow() {
        AppLog2.logDebug("ReadFloatWindow", "showActionWindow");
        if (actionShowing) {
            return;
        }
        if (actionPopup != null && actionPopup.isShowing()) {
            return;
        }
        // Without button text there is nothing to offer, so no popup is built.
        if (StringUtils.isEmpty(rewardButtonText)) {
            return;
        }
        actionShowing = true;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popview = inflater.inflate(activity.getResources().getLayout(R.layout.dialog_checkin_video_new), null);

        actionPopup = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        actionPopup.setOutsideTouchable(true);
        actionPopup.setFocusable(true);

        TextView tvTime = popview.findViewById(R.id.tv_time);
        ImageView imgClose = popview.findViewById(R.id.img_close);
        TextView rewardButton = popview.findViewById(R.id.tv_rewardButton);
        TextView tvRewardTop = popview.findViewById(R.id.tv_rewardTop);
        TextView tvRewardBottom = popview.findViewById(R.id.tv_rewardBottom);
        // The button keeps its layout text unless ReadTaskManager.videoButton is set, and even
        // then shows rewardButtonText.
        if (!TextUtils.isEmpty(ReadTaskManager.videoButton)) {
            rewardButton.setText(rewardButtonText);
        }

        // While UserScoreState reports reviewing, the reward button is hidden.
        if(UserScoreState.isReviewing()){
            rewardButton.setVisibility(View.GONE);
        } else {
            rewardButton.setVisibility(View.VISIBLE);
        }


        // The top and bottom texts may carry HTML markup, rendered through Html.fromHtml.
        tvRewardTop.setText(Html.fromHtml(rewardTopText));
        tvRewardBottom.setText(Html.fromHtml(rewardBottomText));
        EventTracker2.trackEvent("show_read_reward_video", new HashMap<String, String>());
        tvTime.setVisibility(VISIBLE);
        imgClose.setVisibility(GONE);
        tvTime.setText(String.format("%d秒", 3));
        countdown = 3;
        // A timer lasting Integer.MAX_VALUE ms only serves as a one-second ticker; each tick shows
        // countdown then decrements it, so the label runs 3, 2, 1, 0 and the tick showing 0 swaps
        // the label for the close button and, for reward type 1, dismisses the popup and loads the
        // video.
        CountDownTimer countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any exception inside a tick is swallowed so the ticker keeps running.
                try {
                    tvTime.setText(String.format("%d秒", countdown));
                    if (countdown == 0) {
                        tvTime.setVisibility(GONE);
                        imgClose.setVisibility(VISIBLE);
                        if (rewardType == 1) {
                            if (actionPopup != null) {
                                actionPopup.dismiss();
                            }
                            //直接播放视频
                            AdManager.loadRewardVideo(AdManager.getRewardSlotId(), "step_ad");
                        }
                    }
                    countdown--;
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        };
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the dismiss listener does the cleanup and reward request.
                actionPopup.dismiss();
                EventTracker2.trackEvent("close_read_reward_video", new HashMap<String, String>());
            }
        });
        countDownTimer.start();
        rewardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                HashMap<String, String> params = new HashMap<>();
                EventTracker2.trackEvent("click_read_reward_video", params);
                actionPopup.dismiss();
                AdManager.loadRewardVideo(AdManager.getRewardSlotId(), "step_ad");
            }
        });
        // Runs on every dismissal, whether by close button, reward button, outside touch or
        // countdown: resets reward state, requests the step reward and stops the ticker.
        actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearState();
                AccountManager.getInstance().requestCircleStepReward();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        // Shown centred over the activity's decor view, covering the screen as the popup is
        // MATCH_PARENT in both directions.
        actionPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (rewardType == 1) {
            ToastUtils.showToast(BaseApplication.getContext(), rewardButtonText, Toast.LENGTH_LONG);
        }
    }

    public void onActionHidden() {

    }

    public void configureReward(boolean isRed, int rewardType, String videobutton, String buttonText, String rewardContent, int num, int reward, boolean showtoast, String prizeImage) {
        // Mapping to keep in mind: videobutton becomes the button text, buttonText the top line
        // and rewardContent the bottom line; the popup opens right away only when showtoast is
        // true.
        this.rewardType = rewardType;
        this.rewardButtonText = videobutton;
        this.rewardTopText = buttonText;
        this.rewardBottomText = rewardContent;
        if (showtoast) {
            showActionWindow();
        }
    }

    public TextView getCashHintTv() {
        // Falls back to a lookup by id when the field is null.
        return cashHintTv == null ? (TextView) findViewById(R.id.tv_cash_hint) : cashHintTv;
    }

    public RelativeLayout getCircleView() {
        return redLayout == null ? (RelativeLayout) findViewById(R.id.red_layout) : redLayout;
    }

}
