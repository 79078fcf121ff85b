/*
 * Starts a danmaku's slide once its view has been laid out and measured. It picks a random
 * vertical offset, takes an animator from the layout's pool or builds a new one, attaches fresh
 * update and end listeners, and starts it. Both listeners keep this object to reach the view, the
 * item and the layout.
 */
package com.lannevel.box.customview;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.lannevel.box.entry.DanMu;

import app.core.AppLog2;
import app.core.RandomUtil;

public class GlobalLayoutStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DanMuView danMuView;
    public final DanMu danMu;
    public final DanMuLayout danMuLayout;

    public GlobalLayoutStarter(DanMuLayout danMuLayout, DanMuView danMuView, DanMu danMu) {
        this.danMuLayout = danMuLayout;
        this.danMuView = danMuView;
        this.danMu = danMu;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every later layout pass, so removing the listener first makes
        // this run once per add.
        danMuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Passes layout height minus view height as the bound, e.g. 300 − 60 = 240 px of room for
        // the view's top offset.
        danMuView.setTranslationY(RandomUtil.randomInt(danMuLayout.getHeight() - danMuView.getHeight()));

        ObjectAnimator objectAnimator;
        // A pooled animator is given fresh values: from the layout width to minus the width of
        // the view it now runs on.
        if (danMuLayout.getAnimatorList().size() > 0) {
            objectAnimator = danMuLayout.getAnimatorList().removeFirst();
            objectAnimator.setFloatValues(danMuLayout.getWidth(), -danMuView.getWidth());
            AppLog2.logDebug("animatorList", "removeFirst: " + danMuLayout.getAnimatorList().size());
        } else {
            objectAnimator = ObjectAnimator.ofFloat(danMuView, "translationX", new float[]{danMuLayout.getWidth(), -danMuView.getWidth()});
            // Duration and the linear interpolator are set only when the animator is created;
            // pooled animators keep them.
            objectAnimator.setDuration(8000);
            objectAnimator.setInterpolator(new LinearInterpolator());
        }
        objectAnimator.setTarget(danMuView);
        // A pooled animator still carries the previous run's listeners. Clearing them keeps the
        // old view's trigger and recycler from firing during this run.
        objectAnimator.removeAllListeners();
        objectAnimator.removeAllUpdateListeners();
        danMu.triggerNext = false;
        objectAnimator.addUpdateListener(new AnimatorUpdateTrigger(this));
        objectAnimator.addListener(new AnimatorEndRecycler(this, objectAnimator));

        objectAnimator.start();

        AppLog2.logDebug("animatorList", "animatorList size: " + danMuLayout.getAnimatorList().size());
        AppLog2.logDebug("animatorList", "danMuViewList size: " + danMuLayout.getDanMuViewList().size());
        AppLog2.logDebug("animatorList", "danMuList size: " + danMuLayout.getDanMuList().size());
    }
}
