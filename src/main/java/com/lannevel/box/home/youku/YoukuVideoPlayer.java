/*
 * Extends the standard Jzvd player with a start callback for the list row, a label shown after an
 * inline video finishes, and watched-time reporting to the bound item. The row calls
 * setDataSourceEntity and setPlayListener on each bind. After that, pause, progress and completion
 * each call updateViewTime with the duration and a watched position. That position adds
 * segmentIndex whole durations to the current position. Completion ends in the auto-complete state
 * in both screen modes and keeps the poster visible.
 */
package com.lannevel.box.home.youku;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.video.lzms.R;

import cn.jzvd.JZDataSource;

public class YoukuVideoPlayer extends JzvdStd {
    public PlayListener playListener;
    public TextView positiveView;
    public YoukuData dataSourceEntity;
    /**
     * Counts whole durations played before the current one. For example, a 30000 ms duration,
     * index 2 and position 5000 ms make pause report 65000.
     */
    public int segmentIndex =0;
    public YoukuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToComplete(){
        super.changeUiToComplete();
        posterImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        positiveView = findViewById(R.id.tv_player_positive);
        positiveView.setOnClickListener(this);
        // These are static library settings, so creating any instance sets them for every Jzvd
        // player: landscape in fullscreen, portrait inline, and fill-parent image display.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_youku_player;
    }

    @Override
    public void onCompletion() {
        // Fullscreen skips the base completion handling and goes straight to the auto-complete UI;
        // inline uses the base handling.
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            onStateAutoComplete();
        } else {
            super.onCompletion();
        }
        // Set after either branch, so both screen modes end in auto-complete.
        setState(Jzvd.STATE_AUTO_COMPLETE);
        if (dataSourceEntity != null) {
            // Completion reports the full duration as both the total and the watched time.
            dataSourceEntity.updateViewTime(getDuration(), getDuration());
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The label is hidden as soon as a new playback prepares, and again when playing starts.
        positiveView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if(playListener!=null){
            // The row's listener runs before the label is hidden, on each entry into the playing
            // state.
            playListener.onPlayStarted();
        }
        positiveView.setVisibility(View.GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        posterImageView.setVisibility(View.VISIBLE);
        // The label shows only inline, and only when the show object exists with a non-empty
        // Android URL; a missing show object counts as an empty URL.
        if (screen != SCREEN_FULLSCREEN && !TextUtils.isEmpty(dataSourceEntity.getShow() != null ?
                dataSourceEntity.getShow().getAndroid_url() : "")) {
            positiveView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, final int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        if (screen == SCREEN_FULLSCREEN) {
            posterImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (dataSourceEntity != null) {
            long segmentDuration = getDuration();
            // segmentDuration is a long, so the product is computed in long arithmetic.
            long duration = segmentDuration * segmentIndex + getCurrentPositionWhenPlaying();
            dataSourceEntity.updateViewTime(getDuration(), duration);
        }
    }


    public void setDataSourceEntity(YoukuData dataSourceEntity) {
        this.dataSourceEntity = dataSourceEntity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (dataSourceEntity != null) {
            // The cast to long comes before the multiply, so the product cannot overflow int.
            long duration = (long) getDuration() * segmentIndex + getCurrentPositionWhenPlaying();
            // Runs on each progress change this listener receives, so the item's watched time
            // follows the seek bar.
            dataSourceEntity.updateViewTime(getDuration(), duration);
            Log.d("JZVD", "onProgressChanged: " + progress);
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public interface PlayListener{
        void onPlayStarted();
    }
}
