/*
 * Reports leave events for items in the short-video list as they scroll out of view. Once
 * registered as a child attach listener on the RecyclerView, an attach stamps the item's exposure
 * start time. A detach measures play time from the row's player and passes it to
 * reportItemExposure, which sends one report per item and marks it so later detaches send nothing.
 * reportAttachedExposure lets a caller report the last attached row on demand.
 */
package com.lannevel.box.home.video.report;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevel.box.home.video.adapter.ListVideoAdapter;
import com.lannevel.box.home.video.bean.VideoAdEntity;

import app.core.AppLog2;
import app.core.SmallVideoReporter;

/**
 * 短视频列表的广告曝光上报帮助类
 * SmallVideoExposureReport
 */

public class SmallVideoExposureReport implements RecyclerView.OnChildAttachStateChangeListener {

    private RecyclerView recyclerView;
    private ListVideoAdapter adapter;
    /**
     * The last view seen by onChildViewAttachedToWindow; it is not cleared on detach.
     */
    private View attachedView;

    public SmallVideoExposureReport(@NonNull RecyclerView recyclerView, ListVideoAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * 补充曝光统计
     */
    public void reportAttachedExposure() {
        if (recyclerView != null) {
            reportViewExposure(attachedView);
        }
    }

    /**
     * 上报曝光
     */
    public void reportItemExposure(int position, long playElapsedTime) {
        // Positions are checked against the item list because a detached holder's adapter position
        // can be -1.
        if (adapter == null || adapter.getItems() == null || position < 0
                || position >= adapter.getItems().size()) {
            return;
        }
        Object object = adapter.getItems().get(position);
        if (object == null) {
            return;
        }
        //视频
        if (object instanceof VideoAdEntity) {
            VideoAdEntity newsEntity = (VideoAdEntity) object;

            long exposureElapsedTime = 0L;
            // Zero means no start time was recorded, so the elapsed time stays 0 instead of
            // becoming the full current clock value.
            if (newsEntity.explosureTime != 0L) {
                exposureElapsedTime = System.currentTimeMillis() - newsEntity.explosureTime;
            }
            long adPlayerElapsedTime = 0L;
            if (newsEntity.adStartPlayTime != 0L) {
                adPlayerElapsedTime = System.currentTimeMillis() - newsEntity.adStartPlayTime;
            }
            // A play time of 0 is let through so ad rows still report. A time from 1 to 499 ms is
            // ignored and the item stays unreported for a later try: for example, 300 sends
            // nothing and 800 reports.
            if ((playElapsedTime >= 500 || playElapsedTime == 0) && !newsEntity.isExplosured) {
                AppLog2.logDebug("exposure_log", "曝光统计结束-> @播放时长 = " + playElapsedTime
                        + "&曝光时长 = " + exposureElapsedTime + " 广告时长:" + adPlayerElapsedTime);
                SmallVideoReporter.reportLeaveVideo(newsEntity, exposureElapsedTime,
                        playElapsedTime, adPlayerElapsedTime);
                // Clearing both timestamps and setting isExplosured makes the report happen once
                // per item while the flag stays set.
                newsEntity.explosureTime = 0L;
                newsEntity.adStartPlayTime = 0L;
                newsEntity.isExplosured = true;
            }
        }
    }

    /**
     * 计算曝光
     */
    public void reportViewExposure(View child) {

        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
        if (childViewHolder == null) {
            return;
        }

        if (childViewHolder instanceof ListVideoAdapter.VideoItemHolder) {
            ListVideoAdapter.VideoItemHolder videoItemHolder = (ListVideoAdapter.VideoItemHolder) childViewHolder;
            if (videoItemHolder.videoPlayer.mediaInterface == null) {
                return;
            }
            //计算播放时长：video.completionCount乘以总时长等于之前播放完成整个视频的累积播放时长，再加上当前播放时长，则是总播放时长
            long videoPlayTime = videoItemHolder.videoPlayer.getDuration() * videoItemHolder.videoPlayer.completionCount + videoItemHolder.videoPlayer.getCurrentPositionWhenPlaying();
            AppLog2.logDebug("exposure_log", "duration=" + videoItemHolder.videoPlayer.getDuration() + "playCount:" + videoItemHolder.videoPlayer.completionCount + "playPosition:" + videoItemHolder.videoPlayer.getCurrentPositionWhenPlaying());
            AppLog2.logDebug("exposure_log", "viewtime=" + (videoPlayTime));
            reportItemExposure(childViewHolder.getAdapterPosition(), videoPlayTime);
            // The completion count is cleared after reporting so the next total for this row
            // starts from zero.
            videoItemHolder.videoPlayer.completionCount = 0;
        } else if (childViewHolder instanceof ListVideoAdapter.VideoAdHolder) {
            // Ad rows have no play time here, so 0 is passed, which always passes the play-time
            // check.
            reportItemExposure(childViewHolder.getAdapterPosition(), 0L);
        }
    }

    /**
     * 注册曝光统计监听器
     */
    public void registerExposureListener(String adNewsLocation) {
        if (recyclerView != null) {
            recyclerView.addOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * 注销曝光统计监听器
     */
    public void unregisterExposureListener() {
        if (recyclerView != null) {
            recyclerView.removeOnChildAttachStateChangeListener(this);
        }
    }


    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Recorded so that reportAttachedExposure can report this row later.
        attachedView = view;
        AppLog2.logDebug("exposure_log", "onChildViewAttachedToWindow");
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition >= 0 && adapter != null && adapterPosition < adapter.getItemCount()) {
                VideoAdEntity newsEntity = adapter.getItem(adapterPosition);
                if (newsEntity != null) {
                    newsEntity.explosureTime = System.currentTimeMillis();
                    AppLog2.logDebug("exposure_log", "曝光统计开始->");
                }
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        AppLog2.logDebug("exposure_log", "onChildViewDetachedFromWindow");
        reportViewExposure(view);
    }

}
