/*
 * Full-screen short-video player screen for the discover feed, started through the static launcher
 * and hosting a VideoDiscoverFragment. The launcher packs the start position, title flag, tab id
 * and an optional list into the intent; onCreate reads them back and adds the fragment on first
 * creation only. Pause, resume and destroy are forwarded to the Jzvd player.
 */
package com.lannevel.box.home.discover;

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

import app.core.AppLog2;

public class VideoDiscoverActcity extends AppBoxBaseActivity {

    public int position;
    public List<VideoAdEntity> videoList;
    /**
     * Static, so one map keyed by int is shared by every instance and outlives each activity.
     */
    public static SparseArray<VideoAdEntity> drawFeedAdArray = new SparseArray<>();
    public boolean showTitle;
    public String tabId;


    @Override
    public String getPageId() {
        return null;
    }

    public static void enterVideoDiscoverActivity(Context context, int currentIndex, ArrayList<VideoAdEntity> videoList, boolean isShowTitle, String tabId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoDiscoverActcity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The list is added only when given; when it is null, "VideoList" is absent and videoList
        // reads back as null.
        if (videoList != null) {
            intent.putExtra("VideoList", videoList);
        }
        intent.putExtra("position", currentIndex);
        intent.putExtra("is_discover", true);
        intent.putExtra("is_show_title", isShowTitle);
        intent.putExtra("tabId", tabId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        // Set before the fragment is added, so its players may start.
        SmallVideoPlayer.startAllowed = true;
        readIntentExtras();
        // After recreation the fragment manager restores the existing fragment; adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, VideoDiscoverFragment.newInstance(position, showTitle, tabId))
                    .commitAllowingStateLoss();
        }
    }

    public final void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                // A missing key yields null here, 0 for position and false for the title flag.
                videoList = (List<VideoAdEntity>) getIntent().getExtras().getSerializable("VideoList");
                position = getIntent().getExtras().getInt("position");
                // 是否展示标题
                showTitle = getIntent().getExtras().getBoolean("is_show_title");
                // 是否是从视频发现底tab进入的
                getIntent().getExtras().getBoolean("is_discover");
                // 视频发现的tabid
                tabId = getIntent().getExtras().getString("tabId");
                AppLog2.logDebug("VideoDiscoverActcity", "handleIntent mInitPosition = " + position);
            } catch (Exception e) {
                AppLog2.logError("VideoDiscoverActcity", "handleIntent error:" + e.getMessage());
            }
        }

    }

    @Override
    public void onDestroy() {
        // Jzvd gets back-press handling before the activity is torn down, and all players are
        // released after super.onDestroy.
        Jzvd.backPress();
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Player errors during pause or resume are logged so they do not crash the lifecycle
        // callback.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            AppLog2.logError("VideoDiscoverActcity", "JZVideoPlayer.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Exception e) {
            AppLog2.logError("VideoDiscoverActcity", "onResume error:" + e.getMessage());
        }
    }
}
