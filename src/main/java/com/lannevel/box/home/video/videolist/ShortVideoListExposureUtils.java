/*
 * Counts how many video items in a staggered grid stayed on screen for at least 500 ms while
 * tracking is on. Attaching a row stamps its entity's explosureTime. Detaching the row, or calling
 * calculateVisibleExposure for the rows now on screen, passes positions to reportExposure, which
 * marks each qualifying entity once and increments exposureCount. startTracking must be called
 * first, because reportExposure counts nothing while tracking is false.
 */
package com.lannevel.box.home.video.videolist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lannevel.box.home.video.bean.VideoAdEntity;
import com.lannevel.box.home.video.videolist.adapter.VideoGridAdapter;

import java.util.List;

import app.core.AppLog2;

public class ShortVideoListExposureUtils implements RecyclerView.OnChildAttachStateChangeListener {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private boolean tracking = false;
    /**
     * A public running total read by callers; only resetExposureCount sets it back to zero.
     */
    public int exposureCount = 0;

    public ShortVideoListExposureUtils(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * 计算列表当前页面的曝光量
     */
    public void calculateVisibleExposure() {
        //当前可见起始位置
        RecyclerView.LayoutManager layoutManager = null;
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            layoutManager = recyclerView.getLayoutManager();
            // Only a StaggeredGridLayoutManager is handled; with any other layout manager this
            // method does nothing.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                try {
                    int[] lastItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    int[] firstItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                    AppLog2.logDebug("WYLog_Exposure", "统计短视频列表当前屏的曝光  @firstItemPosition = " + firstItemPositions.length +
                            ", @lastItemPosition = " + lastItemPositions.length);
                    // The smallest first and largest last positions over all spans are used. Every
                    // adapter position between them is checked, whatever span it sits in.
                    for (int p : firstItemPositions) firstItemPositions[0] = Math.min(firstItemPositions[0], p);
                    for (int p : lastItemPositions) lastItemPositions[0] = Math.max(lastItemPositions[0], p);
                    // Any negative position reached here is skipped by the range check in
                    // reportExposure.
                    while ((firstItemPositions[0]) <= lastItemPositions[0]) {
                        // 逐一统计曝光
                        reportExposure(firstItemPositions[0]);
                        firstItemPositions[0]++;
                    }
                } catch (Exception e) {
                    // Any exception from the layout manager calls or the loop is logged, and the
                    // rest of the range is skipped.
                    AppLog2.logError("WYLog_Exposure", "calExplosure error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * 上报曝光
     */
    public void reportExposure(int position) {
        if (adapter instanceof VideoGridAdapter) {
            List<VideoAdEntity> videoEntityList = ((VideoGridAdapter) adapter).getVideoList();
            int itemCount = videoEntityList == null ? 0 : videoEntityList.size();
            // Bounds are checked because a detached holder can report -1 or a position past the
            // current list.
            if (position >= 0 && position < itemCount) {
                VideoAdEntity videoEntity = videoEntityList.get(position);
                if (videoEntity != null) {
                    long duration = System.currentTimeMillis() - videoEntity.explosureTime;
                    //曝光的视频必须在可视区域停留至少500毫秒
                    if (tracking && !videoEntity.isExplosured && duration >= 500) {
                        videoEntity.isExplosured = true;
                        exposureCount++;
                        AppLog2.logDebug("WYLog_Exposure", "曝光统计结束-> @VideoTitle = " + "  exposureCount=" + exposureCount);
                    }
                }
            }
        }
    }

    public void resetExposureCount() {
        exposureCount = 0;
    }

    public void startTracking() {
        if (recyclerView != null) {
            recyclerView.addOnChildAttachStateChangeListener(this);
            tracking = true;
        }
    }

    public void stopTracking() {
        if (recyclerView != null) {
            recyclerView.removeOnChildAttachStateChangeListener(this);
            tracking = false;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapter instanceof VideoGridAdapter) {
                List<VideoAdEntity> videoEntityList = ((VideoGridAdapter) adapter).getVideoList();
                if (adapterPosition >= 0 && videoEntityList != null && adapterPosition < videoEntityList.size()) {
                    VideoAdEntity videoEntity = videoEntityList.get(adapterPosition);
                    if (videoEntity != null) {
                        // Each attach restarts the timer, so a row that scrolls away and back is
                        // timed from its latest appearance.
                        videoEntity.explosureTime = System.currentTimeMillis();
                        AppLog2.logDebug("WYLog_Exposure", "曝光统计开始->, @newsTitle = " + videoEntity.type);
                    }
                }
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            // The row's on-screen time is judged at the moment it leaves, so an item that stayed
            // 500 ms or more is counted here.
            reportExposure(viewHolder.getAdapterPosition());
        }
    }
}
