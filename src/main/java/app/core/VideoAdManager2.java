package app.core;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

/**
 * The task tab's small red packet: a reward video that can be watched once the countdown since the
 * last one has run out. While it counts down the listener hears each second and the end; a watched
 * video (its reward is claimed as "tiny_red_pack") starts the next countdown.
 */
public class VideoAdManager2 {
    public static final String PLACEMENT = "tiny_red_pack";
    /** Time between two red packets. */
    public static final long INTERVAL_MS = 10 * 60 * 1000L;
    public static VideoAdManager2 instance;

    public AdListener listener;
    public CountDownTimer timer;

    public interface AdListener {
        void onCountDown(long remainTime);

        void onFinish();

        void refreshData();
    }

    public static synchronized VideoAdManager2 getInstance() {
        if (instance == null) {
            instance = new VideoAdManager2();
        }
        return instance;
    }

    public long getReadyTime() {
        return SpHelper.getLong("file_ad_video", "key_tiny_red_pack_ready_time", 0L);
    }

    public boolean isReady() {
        return System.currentTimeMillis() >= getReadyTime();
    }

    /** The task tab is highlighted while a red packet is waiting. */
    public boolean shouldShowTaskTab() {
        return isReady();
    }

    public void addListener(AdListener listener) {
        this.listener = listener;
        refresh();
    }

    public void removeListener() {
        listener = null;
        pause();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Restarts the countdown if one is running and tells the listener to look again. */
    public void refresh() {
        pause();
        long remain = getReadyTime() - System.currentTimeMillis();
        if (remain > 0) {
            timer = new CountDownTimer(remain, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (listener != null) {
                        listener.onCountDown(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    timer = null;
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            };
            timer.start();
        }
        if (listener != null) {
            listener.refreshData();
        }
    }

    /** Plays the red packet's reward video when it is ready, else says how long is left. */
    public void showAd(Context context, View view) {
        if (!isReady()) {
            long seconds = (getReadyTime() - System.currentTimeMillis()) / 1000;
            ToastUtils.showShortToast(context, "红包" + (seconds / 60) + "分" + (seconds % 60) + "秒后可领");
            return;
        }
        AdManager.getInstance().loadRewardVideoWithCallback(new AdManager.RewardCallback() {
            @Override
            public void onRewardComplete(String placement) {
                AccountManager.getInstance().requestAdReward(placement);
                SpHelper.putLong("file_ad_video", "key_tiny_red_pack_ready_time", System.currentTimeMillis() + INTERVAL_MS);
                refresh();
            }

            @Override
            public void onRewardClose(String placement) {
            }

            @Override
            public void onError(String placement) {
                ToastUtils.showShortToast(context, "暂无红包，请稍后再试");
            }
        }, AdManager.getRewardSlotId(), PLACEMENT);
    }
}
