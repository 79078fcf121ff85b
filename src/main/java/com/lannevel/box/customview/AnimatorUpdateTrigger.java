/*
 * Watches each frame of a danmaku's slide and, once it is half done, starts the next item so
 * consecutive items overlap on screen. The user's own pending item goes ahead of the backlog. The
 * item's triggerNext flag, which GlobalLayoutStarter clears before each start, limits this to one
 * trigger per run.
 */
package com.lannevel.box.customview;

import android.animation.ValueAnimator;

import com.lannevel.box.entry.DanMu;

public class AnimatorUpdateTrigger implements ValueAnimator.AnimatorUpdateListener {
    public final GlobalLayoutStarter starter;

    public AnimatorUpdateTrigger(GlobalLayoutStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!starter.danMuView.isAttachedToWindow()) {
            return;
        }
        if (!starter.danMuLayout.getIsPosting()) {
            return;
        }
        if (animation.getAnimatedFraction() >= 0.5f && !starter.danMu.triggerNext) {
            starter.danMu.triggerNext = true;
            starter.danMuLayout.incrementDisplayCount();
            // With maxRunning 2, the scheduler's item raises the count from 0 to 1 and launches
            // another item. That item's half-way point raises it to 2, which resets the count and
            // launches nothing, so each scheduler tick yields a chain of two items.
            if (starter.danMuLayout.getDisplayCount() >= starter.danMuLayout.getMaxRunning()) {
                starter.danMuLayout.setDisplayCount(0);
            } else {
                if(starter.danMuLayout.getCurrUserDanMu()!=null){
                    DanMu currUserDanMu =  starter.danMuLayout.getCurrUserDanMu();
                    starter.danMuLayout.getDanMuList().addFirst(currUserDanMu);
                    starter.danMuLayout.currUserDanMu = null;
                }
                if (starter.danMuLayout.getDanMuList().size() > 0) {
                    starter.danMuLayout.addDanMu(starter.danMuLayout.getDanMuList().removeFirst());
                }
            }
        }
    }
}
