/*
 * Returns a finished danmaku's animator and view to its DanMuLayout's pools and removes the view
 * from the layout, so later items reuse both instead of allocating new ones. GlobalLayoutStarter
 * attaches a new instance each time it starts an animator.
 */
package com.lannevel.box.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.lannevel.box.utils.AnimalUtils;

import app.core.AppLog2;

public class AnimatorEndRecycler extends AnimalUtils.EmptyAnimatorListener {

    public final GlobalLayoutStarter starter;
    public final ObjectAnimator animator;

    public AnimatorEndRecycler(GlobalLayoutStarter starter, ObjectAnimator objectAnimator) {
        this.starter = starter;
        this.animator = objectAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view that has already left the window is neither pooled nor removed.
        if (!starter.danMuView.isAttachedToWindow()) {
            return;
        }
        AppLog2.logDebug("animatorList", "addLast: " + starter.danMuLayout.getAnimatorList().size());
        starter.danMuLayout.getAnimatorList().addLast(animator);
        starter.danMuLayout.getDanMuViewList().addLast(starter.danMuView);
        starter.danMuLayout.removeView(starter.danMuView);
    }
}
