/*
 * Adapts the JzvdStd player for a small-video feed. Taps on a touch layer or a start layout pause
 * or resume playback, and completion restarts the same URL in the current screen mode. Video size
 * changes refit the texture view and reposition the bottom progress bar. Two static flags are
 * shared by all instances: startAllowed gates every startVideo call, and wifiDialogShown stops the
 * mobile-data toast from reappearing once set. Play, pause, start and finish reports all carry the
 * entity given to setDataSourceEntity, so that setter should run before playback, or the reports
 * get a null entity.
 */
package com.lannevel.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lannevel.box.BaseApplication;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.video.bean.SmallVideoEntity;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.ActivityHolder;
import app.core.Logger;
import app.core.NetworkUtils;
import app.core.LauncherTimeReport;
import app.core.EventTracker2;
import app.core.SmallVideoReporter;
import app.core.WifiUtils;

public class SmallVideoPlayer extends JzvdStd {

    /**
     * Static, so it is shared by every player. Once showWifiDialog sets it true, no instance shows
     * the toast again while it stays true.
     */
    public static boolean wifiDialogShown;
    /**
     * Static switch checked first in startVideo. When false, startVideo returns without starting,
     * which also stops the replay that onCompletion attempts.
     */
    public static boolean startAllowed = true;
    /**
     * Looked up in init from the custom layout. A tap on it can only pause; starting is left to
     * startLayout.
     */
    public RelativeLayout touchHelpLayout;
    /**
     * Shown while paused and hidden while playing, and it acts as the play/pause toggle itself.
     */
    public LinearLayout startLayout;
    public SmallVideoEntity dataEntity;
    /**
     * Incremented after each finish report, so it counts completed loops. The first finish reports
     * 0 and the following replay start reports 1.
     */
    public int completionCount = 0;

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the bottom bar's layout params on each call, pinned to the parent bottom at the
     * progress-height dimension. It is lifted by the bottom tab height only when the video is
     * flagged tall and the held activity is HomeActivity.
     */
    private void updateProgressBarMargin() {
        Logger.logDebug("videoSize", "handleBottomProgressMargin:" + HomeActivity.isVideoHeightBig);
        if (HomeActivity.isVideoHeightBig && ActivityHolder.getInstance().getActivity() instanceof HomeActivity) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.video_progress_height));
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.bottom_tab_height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomProgressBar.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.video_progress_height));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomProgressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * STATE_PREPARED and STATE_PLAYING count as active. In those states a tap pauses instead of starting.
     */
    private boolean isStateActive() {
        Logger.logDebug("bobge", "currentState:" + state);
        return (state == STATE_PLAYING || state == STATE_PREPARED);
    }

    /**
     * Replaces the base layout; init expects it to contain rl_touch_help and ll_start.
     */
    @Override
    public int getLayoutId() {
        return R.layout.jz_small_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Failures in the lookups or listener setup are caught and logged, so init itself does not
        // throw.
        try {
            touchHelpLayout = findViewById(R.id.rl_touch_help);
            startLayout = findViewById(R.id.ll_start);
            // Makes the poster fill the whole player.
            posterImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            touchHelpLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network, the tap does nothing at all.
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        return;
                    }
                    if (isStateActive()) {
                        startLayout.setVisibility(View.VISIBLE);
                        Jzvd.goOnPlayOnPause();
                        SmallVideoReporter.reportSmallVideoSuspend(dataEntity);
                    }
                }
            });
            startLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        return;
                    }
                    if (isStateActive()) {
                        startLayout.setVisibility(View.VISIBLE);
                        Jzvd.goOnPlayOnPause();
                    } else {
                        startLayout.setVisibility(View.GONE);
                        // The toast is considered only for remote sources, because URLs starting
                        // with file or / are local. It also requires no Wi-Fi and the JZ tip flag
                        // unset, and showWifiDialog repeats those checks.
                        if (!jzDataSource.getCurrentUrl().toString().startsWith("file")
                                && !jzDataSource.getCurrentUrl().toString().startsWith("/")
                                && !NetworkUtils.isWifiConnected(getContext())
                                && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                            showWifiDialog();
                        }
                        // STATE_PAUSE resumes the existing playback. Any other state starts over
                        // through startVideo.
                        if (state == STATE_PAUSE) {
                            Jzvd.goOnPlayOnResume();
                        } else {
                            startVideo();
                        }
                        // The play report is sent for both a resume and a fresh start.
                        SmallVideoReporter.reportSmallVideoPlay(dataEntity, false);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logDebug("JZVD", "init error:" + e.getMessage());
        }
    }

    /**
     * Loops playback. It reports the finish with the count before incrementing, sets up the same
     * URL again and restarts it. getCurrentUrl is cast to String, so a non-String source throws
     * here.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        posterImageView.setVisibility(GONE);
        SmallVideoReporter.reportSmallVideoFinish(dataEntity, completionCount);
        completionCount++;
        // Replay the same source in the current screen mode
        if (screen == SCREEN_FULLSCREEN) {
            setUp((String) jzDataSource.getCurrentUrl(), "", SCREEN_FULLSCREEN);
        } else {
            setUp((String) jzDataSource.getCurrentUrl(), "", SCREEN_NORMAL);
        }
        startVideo();
    }

    @Override
    public void onError(int what, int extra) {
        // The state check below runs after super.onError, so it sees whatever state the base
        // handler left.
        super.onError(what, extra);
        // Errors arriving while the state is STATE_ERROR are neither logged nor reported.
        if (state != STATE_ERROR) {
            Logger.logError("JZVD", "SmallVideoPlayer Error:" + what + " extra:" + extra);
            LauncherTimeReport.reportPlayerError(what, extra);
        }
    }

    /**
     * Does not call super; info events are only logged and reported.
     */
    @Override
    public void onInfo(int what, int extra) {
        Logger.logDebug("JZVD", "onInfo what - " + what + " extra - " + extra);
        LauncherTimeReport.reportVideoInfo(what, extra);
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Hides the start layout whenever playback actually begins, including after a resume.
        startLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    /**
     * Fits the video to the view. When the video is at least as wide as the view, the width is
     * pinned and the height scaled. Otherwise, when it is at least as tall, the height is pinned
     * and the width scaled. Otherwise it is scaled up to full width. For example, 720x1280 in a
     * 1080x1920 view takes the last branch: 1080 wide and 1080*1280/720 = 1920 high.
     */
    @Override
    public void onVideoSizeChanged(int vwidth, int vheight) {
        try {
            Logger.logDebug("videoSize", "onVideoSizeChanged");
            if (textureView != null) {
                // Rotation is applied only when nonzero, so a zero rotation leaves the current one
                // in place.
                if (videoRotation != 0) {
                    textureView.setRotation(videoRotation);
                }
                int vW = textureView.currentVideoWidth;
                int vH = textureView.currentVideoHeight;
                int screenHeight = getHeight();
                int screenWidth = getWidth();
                Logger.logDebug("videoSize", "onVideoSizeChanged screenHeight" + screenHeight);
                Logger.logDebug("videoSize", "onVideoSizeChanged screenWidth" + screenWidth);
                int playWidth;
                int playHeight;
                if (vW >= screenWidth) {
                    playWidth = screenWidth;
                    // Integer math; a zero video width divides by zero here, and the catch below
                    // logs it.
                    playHeight = playWidth * vH / vW;
                } else if (vH >= screenHeight) {
                    playHeight = screenHeight;
                    playWidth = playHeight * vW / vH;
                } else {
                    playWidth = screenWidth;
                    playHeight = playWidth * vH / vW;
                }
                Logger.logDebug("videoSize", "onVideoSizeChanged playWidth" + playWidth);
                Logger.logDebug("videoSize", "onVideoSizeChanged playHeight" + playHeight);
                // Runs on every size change, before the new size is applied.
                updateProgressBarMargin();
                textureView.setVideoSize(playWidth, playHeight);
            }
        } catch (Exception e) {
            Logger.logError("JZVD", "onVideoSizeChanged error:" + e.getMessage());
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);
        // Whatever visibility the base class passes in, the bottom progress bar ends up visible.
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    public void setDataSourceEntity(SmallVideoEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    /**
     * Empty override, so buffer progress is never drawn.
     */
    @Override
    public void setBufferProgress(int bufferProgress) {
    }

    /**
     * Shows a centered short toast instead of a dialog, and only off Wi-Fi with the JZ tip flag
     * unset. The view is inflated from the held activity, while the Toast is built on the
     * application context. Any failure is caught and logged.
     */
    @Override
    public void showWifiDialog() {
        try {
            if (!NetworkUtils.isWifiConnected(getContext()) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                if (wifiDialogShown) {
                    return;
                }
                // Set before the toast is built, so a failure below still suppresses later
                // attempts.
                wifiDialogShown = true;
                Toast toast = new Toast(BaseApplication.getContext());
                View layout = LayoutInflater.from(ActivityHolder.getInstance().getActivity()).inflate(R.layout.video_net_tips, null);
                TextView desc = (TextView) layout.findViewById(R.id.tv_desc);
                desc.setText("当前非wifi环境，请注意流量消耗");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            Logger.logDebug("JZVD", "showWifiDialog error:" + e.getMessage());
        }
    }

    /**
     * When startAllowed is false, nothing starts and no report is sent. After starting, the start
     * layout is shown in fullscreen and hidden otherwise. An exception is logged and tracked as
     * u_player_error, with its message as extra.
     */
    @Override
    public void startVideo() {
        try {
            Logger.logDebug("bobge", "startVideo");
            if (!startAllowed) {
                return;
            }
            super.startVideo();
            if (screen == SCREEN_FULLSCREEN) {
                startLayout.setVisibility(View.VISIBLE);
            } else {
                startLayout.setVisibility(View.GONE);
            }
            SmallVideoReporter.reportSmallVideoStart(dataEntity, completionCount);
        } catch (Exception e) {
            Logger.logError("JZVD", "startVideo error:" + e.getMessage());
            HashMap<String, String> map = new HashMap<>();
            map.put("what", "startVideo");
            map.put("extra", e.getMessage());
            EventTracker2.trackEvent("u_player_error", map);
        }
    }
}
