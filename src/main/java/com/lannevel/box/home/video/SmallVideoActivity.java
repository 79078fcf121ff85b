/*
 * Hosts short-video playback in one of two fragments. enterSmallVideoActivity packs a video list,
 * a start position and a source tag into the intent. onCreate reads them back through handleIntent
 * and adds either the reward fragment or the tab fragment. It reuses a fragment the manager
 * already holds after recreation. The activity also listens on the event bus to request a share
 * reward, and it forwards pause, resume and destroy to the Jzvd player.
 */
package com.lannevel.box.home.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;

import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventBus;
import app.core.StatusCode;
import app.core.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoActivity extends AppBoxBaseActivity {
    /**
     * Source tag compared with the "from" extra. Any other value, or none, selects the tab
     * fragment.
     */
    public final static String REWARD_LIST = "reward_list";
    public final static String VIDEO_LIST = "video_list";
    public static SparseArray<VideoAdEntity> drawFeedAdArray = new SparseArray<>();

    public VideoTabFragment videoTabFragment;
    public SmallVideoRewardFragment rewardFragment;
    public List<VideoAdEntity> videoList;
    public int initPosition;
    public String fromSource;

    /**
     * A null context does nothing. A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity. The list goes in as a Serializable extra, so its elements must be serializable. A
     * null list is left out, and the activity then sees a null videoList.
     */
    public static void enterSmallVideoActivity(Context context, int initPosition,
                                               ArrayList videoList, String from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SmallVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (videoList != null) {
            intent.putExtra("VideoList", videoList);
        }
        intent.putExtra("from", from);
        intent.putExtra("position", initPosition);
        context.startActivity(intent);
    }

    /**
     * A failure such as a bad cast is only logged, leaving the fields as they were. A missing
     * position reads as 0.
     */
    public final void handleIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                videoList = (List<VideoAdEntity>) getIntent().getExtras().getSerializable("VideoList");
                initPosition = getIntent().getExtras().getInt("position");
                fromSource = getIntent().getExtras().getString("from");
                AppLog2.logDebug("SmallVideoActivity", "handleIntent mInitPosition = " + initPosition);
            } catch (Exception e) {
                AppLog2.logError("SmallVideoActivity", "handleIntent error:" + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        SmallVideoPlayer.startAllowed = true;
        handleIntent();
        // REWARD_LIST.equals is null-safe, so a missing source falls to the tab branch.
        if (REWARD_LIST.equals(fromSource)) {
            // After recreation the fragment manager restores the fragment, so looking it up first
            // avoids adding a second copy.
            rewardFragment = (SmallVideoRewardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (rewardFragment == null) {
                rewardFragment = SmallVideoRewardFragment.newInstance(initPosition, videoList, null);
                getSupportFragmentManager().beginTransaction().
                        add(R.id.fragment_container, rewardFragment).commitAllowingStateLoss();
            }
        } else {
            videoTabFragment = (VideoTabFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (videoTabFragment == null) {
                videoTabFragment = VideoTabFragment.newInstance(initPosition, videoList, VIDEO_LIST);
                getSupportFragmentManager().beginTransaction().
                        add(R.id.fragment_container, videoTabFragment).commitAllowingStateLoss();
            }
        }
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Player cleanup is called both before and after super.onDestroy, so no player is left
        // running past the activity.
        Jzvd.backPress();
        super.onDestroy();
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Delivered on the main thread. Only status code 4 triggers the "share_video" reward request,
     * and other codes are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusCode code) {
        AppLog2.logDebug("SmallVideoActivity", "onMessageEvent code=" + code.code);
        if (code.code == 4) {
            AccountManager.getInstance().requestCommonReward("share_video");
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Player errors are caught and logged so they cannot break the activity lifecycle.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoActivity", "Jzvd.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            AppLog2.logError("SmallVideoActivity", "onResume error:" + e.getMessage());
        }
    }
}
