/*
 * Full-screen screen that plays a list of videos. One of the two static enter methods packs the
 * list, the start index and a title flag into the Intent. onCreate reads them back through
 * handleIntent and hands them to a VideoCategoryFragment placed in fragment_container. The pause,
 * resume and destroy callbacks forward to the Jzvd player's static controls so playback follows
 * the screen's lifecycle.
 */
package com.lannevel.box.home.category;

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

import app.core.Logger;

public class VideoCategoryActcity extends AppBoxBaseActivity {
    public List<VideoAdEntity> videoList;
    public int initPosition;
    public boolean showTitle;
    /**
     * Static, so a single array is shared by every instance of this screen and lives as long as
     * the process.
     */
    public static SparseArray<VideoAdEntity> drawFeedAdArray = new SparseArray<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        // Set before the fragment is added, so it already holds when the fragment starts.
        SmallVideoPlayer.startAllowed = true;
        handleIntent();
        // After recreation the FragmentManager restores the earlier fragment itself, so a new one
        // is added only on first creation; commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, VideoCategoryFragment.newInstance(initPosition, videoList,showTitle))
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Without extras it returns early, leaving videoList null, initPosition 0 and showTitle false,
     * and the fragment receives those values. A failure while reading is logged, and the fields
     * read before it keep their values.
     */
    public final void handleIntent() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        try {
            videoList = (List<VideoAdEntity>) getIntent().getExtras().getSerializable("VideoList");
            initPosition = getIntent().getExtras().getInt("position");
            showTitle=getIntent().getExtras().getBoolean("is_show_title");
            getIntent().getExtras().getBoolean("is_discover");
            getIntent().getExtras().getString("tabId");
            Logger.logDebug("VideoDiscoverActcity", "handleIntent mInitPosition = " + initPosition);
        } catch (Exception e) {
            Logger.logError("VideoDiscoverActcity", "handleIntent error:" + e.getMessage());
        }
    }

    /**
     * Works like enterSmallVideoActivity, but also sets is_discover to true and passes tabId.
     */
    public static void enterVideoDiscoverActivity(Context context, int position, final ArrayList<VideoAdEntity> videoList, boolean showTitle, String tabId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoCategoryActcity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null list is left out, so the screen gets no "VideoList" extra and its videoList stays
        // null.
        if (videoList != null) {
            intent.putExtra("VideoList", videoList);
        }
        intent.putExtra("position", position);
        intent.putExtra("is_discover",true);
        intent.putExtra("is_show_title", showTitle);
        intent.putExtra("tabId", tabId);
        context.startActivity(intent);
    }

    public static void enterSmallVideoActivity(Context context, int position, final ArrayList<VideoAdEntity> videoList, boolean showTitle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoCategoryActcity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (videoList != null) {
            intent.putExtra("VideoList", videoList);
        }
        intent.putExtra("position", position);
        intent.putExtra("is_show_title", showTitle);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // backPress runs before super.onDestroy and releaseAllVideos runs after it, so the player
        // handles a back action first and all players are released once the screen is gone.
        Jzvd.backPress();
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Player errors here are only logged, so they cannot interrupt the pause and resume
        // lifecycle.
        try {
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            Logger.logError("VideoDiscoverActcity", "JZVideoPlayer.goOnPlayOnPause() error:" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Jzvd.goOnPlayOnResume();
        }catch (Exception e){
            Logger.logError("VideoDiscoverActcity", "onResume error:" + e.getMessage());
        }
    }

    @Override
    public String getPageId() {
        return null;
    }
}
