/*
 * Keeps a backlog of danmaku items and slides them across the layout on pooled views and
 * animators. addDanMuList fills the backlog and starts scheduleDrain, whose Handler tick starts an
 * item every 15 seconds while items remain. addDanMu takes a view from the pool or creates one,
 * then hands it to GlobalLayoutStarter once it is laid out. The listeners in this package read and
 * change the public lists and counters: they pull further items at each run's half-way point and
 * push finished views and animators back into the pools.
 */
package com.lannevel.box.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lannevel.box.entry.DanMu;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.core.AppLog2;

public class DanMuLayout extends RelativeLayout {
    public LinkedList<ObjectAnimator> animatorList = new LinkedList<>();
    public LinkedList<DanMuView> danMuViewList = new LinkedList<>();
    public LinkedList<DanMu> danMuList = new LinkedList<>();
    /**
     * AnimatorUpdateTrigger moves this to the front of danMuList at the next half-way trigger and
     * then clears it.
     */
    public DanMu currUserDanMu;//现在的用户弹幕

    public Handler handler = new Handler();
    /**
     * Number of half-way triggers counted per chain before the counter resets and the chain stops
     * launching items.
     */
    public int maxRunning = 2;
    public boolean isPosting = false;
    public int displayCount;

    public DanMuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the animation listeners
    public LinkedList<ObjectAnimator> getAnimatorList() {
        return animatorList;
    }

    public LinkedList<DanMuView> getDanMuViewList() {
        return danMuViewList;
    }

    public LinkedList<DanMu> getDanMuList() {
        return danMuList;
    }

    public boolean getIsPosting() {
        return isPosting;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    /**
     * Returns the value before the increment; the caller here ignores it and rereads with
     * getDisplayCount.
     */
    public int incrementDisplayCount() {
        return displayCount++;
    }

    public int getMaxRunning() {
        return maxRunning;
    }

    public DanMu getCurrUserDanMu() {
        return currUserDanMu;
    }

    public void addDanMu(DanMu danMu) {
        // Skips while the layout is unmeasured, because GlobalLayoutStarter uses its width and
        // height for the start position and vertical offset.
        if (getWidth() == 0 || getHeight() == 0 || danMu == null) {
            return;
        }

        DanMuView danMuView;

        if (danMuViewList.size() > 0) {
            danMuView = danMuViewList.removeFirst();
            AppLog2.logDebug("animatorList", "removeFirst: " + animatorList.size());
        } else {
            danMuView = new DanMuView(getContext());
        }

        danMuView.setDanMu(danMu);

        addView(danMuView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The slide can't start yet because the new view has no size; the listener runs after
        // layout and removes itself.
        danMuView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutStarter(this, danMuView, danMu));
    }

    public synchronized void addDanMuList(List<DanMu> danMuList2,boolean autoPlay) {
        // Trims from the end down to 200 before the batch is added, so the result can exceed 200:
        // 250 queued plus 10 added leaves 210.
        if(danMuList.size() > 200){
            int overflow = danMuList.size() - 200;
            for (int i=0;i<overflow;i++){
                danMuList.removeLast();
            }
        }

        int size = danMuList.size();

        // Reversing first and then adding each item at the front leaves the batch at the head in
        // its given order; this reverses the caller's list in place. Without autoPlay the batch
        // goes to the back.
        if(autoPlay){
            Collections.reverse(danMuList2);
            for (DanMu danMu : danMuList2) {
                danMuList.addFirst(danMu);
            }
        }else {
            for (DanMu danMu : danMuList2) {
                danMuList.addLast(danMu);
            }
        }



        if (!isPosting) {
            scheduleDrain();
        }

    }

    public final void scheduleDrain() {
        if (handler == null) {
            return;
        }
        // Clearing pending callbacks first keeps a single tick loop alive.
        stopScheduling(false);

        isPosting = true;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each tick restarts the chain count, starts an item only when no child view is
                // showing, reposts itself after 15 s while items remain, and clears isPosting once
                // it has taken the last one.
                displayCount = 0;
                if (danMuList.size() > 0) {
                    if (getChildCount() < 1) {
                        addDanMu(danMuList.removeFirst());
                    }
                    if (danMuList.size() > 0) {
                        handler.postDelayed(this, 15000);
                    } else {
                        isPosting = false;
                    }
                }
            }
        });
    }

    public void stopScheduling(boolean isReset) {
        if (handler == null) {
            return;
        }
        // Detached children still get their end listener, which sees them off-window and skips
        // pooling.
        if (isReset) {
            removeAllViews();
        }

        handler.removeCallbacksAndMessages(null);

        isPosting = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public synchronized void setCurrUserDanMu(DanMu danMu) {
        this.currUserDanMu = danMu;
    }

    public DanMuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
