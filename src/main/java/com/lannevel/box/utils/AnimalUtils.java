/*
 * Plays short one-off flight animations over a parent ViewGroup. Each public method puts a new
 * MoveImageView in the parent at the centre of a source view, moves it along a quadratic Bezier
 * curve built by BezierEvaluator, and removes it when the animation ends. Screen positions from
 * getLocationOnScreen become parent-local coordinates by subtracting the parent's own screen
 * position. ObjectAnimator drives the curve through the "mPointF" property, which it resolves to
 * setMPointF. The caller's listener, when given, gets every callback before the helper's own
 * cleanup, and scatterUp alternates sides through the shared static mirrorFlip flag.
 */
package com.lannevel.box.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.DensityUtil;

/**
 * 动画相关功能列表
 */
public class AnimalUtils {
    /**
     * Side for the next scatterUp arc: false sends it right, true sends it left. Each scatterUp
     * call toggles it, so successive calls from any caller in the process alternate.
     */
    public static  boolean mirrorFlip;

    /**
     * 飞行
     *
     * @param sourceView         原view
     * @param targetView         目标view
     * @param parentView         承载飞行动画的view，建议整个页面根View
     * @param resId              原view在页面的全局资源
     * @param context            上下文
     * @param animatorListener   动画监听回调
     */
    public static void flyToTarget(final View sourceView, View targetView, final ViewGroup parentView, int resId, final Context context, final Animator.AnimatorListener animatorListener) {
        //确认要显示的坐标
        final int[] startingLocation = new int[2], parentViewLocation = new int[2], targetViewLocation = new int[2];
        //预备中间动画view的start和end参数
        final PointF start = new PointF(), end = new PointF(), control = new PointF();

        // These are screen coordinates of the source, the parent and the target. Each one is later
        // reduced by the parent's location to give a position inside parentView.
        sourceView.getLocationOnScreen(startingLocation);
        if (startingLocation[0] == 0 && startingLocation[1] == 0){
            sourceView.getLocationOnScreen(startingLocation);
        }
        parentView.getLocationOnScreen(parentViewLocation);
        targetView.getLocationOnScreen(targetViewLocation);
        //处理个性化动画显示偏向
        final MoveImageView animView = new MoveImageView(context);
        // The flying icon is a fixed 50dp square whatever the source view's size. dp2px turns that
        // into pixels for both the layout params and the centring offsets.
        int sourceItemWidth = DensityUtil.dp2px(50.0F);
        int sourceItemHeight = DensityUtil.dp2px(50.0F);

        int sourceViewWidth = sourceView.getWidth();
        int sourceViewHeight = sourceView.getHeight();
        int targetViewWidth = targetView.getWidth();
        int targetViewHeight = targetView.getHeight();

        // Each offset centres the icon on a view: half the view size minus half the icon size.
        // Example: a 300px wide source and a 150px icon give 150 - 75 = 75, so the icon's left
        // edge sits 75px inside the source. Integer division drops odd halves, and the offset is
        // negative when the view is smaller than the icon.
        int startXOffset = sourceViewWidth / 2 - sourceItemWidth / 2;
        int startYOffset = sourceViewHeight / 2 - sourceItemHeight / 2;
        int endXOffset = targetViewWidth / 2 - sourceItemWidth / 2;
        int endYOffset = targetViewHeight / 2 - sourceItemHeight / 2;

        animView.setLayoutParams(new ViewGroup.LayoutParams(sourceItemWidth, sourceItemHeight));
        animView.setImageResource(resId);

        // The icon is placed at the start point before it is added, with the same values as start
        // below, so the first animation frame does not jump.
        animView.setX(startingLocation[0] - parentViewLocation[0] + startXOffset);
        animView.setY(startingLocation[1] - parentViewLocation[1] + startYOffset);
        //填充范围
        parentView.addView(animView);
        //计算位移动画
        //开始位置
        start.x = startingLocation[0] - parentViewLocation[0] + startXOffset;
        start.y = startingLocation[1] - parentViewLocation[1] + startYOffset;

        //结束位置
        end.x = targetViewLocation[0] - parentViewLocation[0] + endXOffset;
        end.y = targetViewLocation[1] - parentViewLocation[1] + endYOffset;
        // The control point takes the target's x and the start's y. The icon therefore leaves
        // moving horizontally and arrives moving vertically, and the curve stays inside the box
        // spanned by start and end.
        control.x = end.x;
        control.y = start.y;
        // 计算位移路线
        ObjectAnimator translationAnim = ObjectAnimator.ofObject(animView, "mPointF", new BezierEvaluator(control), start, end);
        translationAnim.setDuration(1000);
        translationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationEnd(animation);
                }
                // The view is taken from the animator's target and removed only after the caller's
                // onAnimationEnd, so it is still attached during that callback. Android also sends
                // onAnimationEnd after a cancel, so a cancelled flight is removed as well.
                ObjectAnimator objectAnimator = (ObjectAnimator) animation;
                View target = (View) objectAnimator.getTarget();
                parentView.removeView(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationRepeat(animation);
                }
            }
        });
        translationAnim.start();
    }

    /**
     * 掉落动画
     */
    public static void scatterUp(final View sourceView, final ViewGroup parentView, int resId, final Context context, final Animator.AnimatorListener animatorListener) {
        int animalWidth = DensityUtil.dp2px(15.0F);
        int animalHeight = DensityUtil.dp2px(15.0F);

        int sourceItemWidth = animalWidth;
        int sourceItemHeight = animalHeight;

        final int[] startingLocation = new int[2], parentViewLocation = new int[2];

        //向上爆发动画
        sourceView.getLocationOnScreen(startingLocation);
        if (startingLocation[0] == 0 && startingLocation[1] == 0){
            sourceView.getLocationOnScreen(startingLocation);
        }

        parentView.getLocationOnScreen(parentViewLocation);

        final MoveImageView animView = new MoveImageView(context);

        int sourceViewWidth = sourceView.getWidth();
        int sourceViewHeight = sourceView.getHeight();
        int startXOffset = sourceViewWidth / 2 - sourceItemWidth / 2;
        int startYOffset = sourceViewHeight / 2 - sourceItemHeight / 2;

        animView.setLayoutParams(new ViewGroup.LayoutParams(sourceItemWidth, sourceItemHeight));
        animView.setImageResource(resId);

        animView.setX(startingLocation[0] - parentViewLocation[0] + startXOffset);
        animView.setY(startingLocation[1] - parentViewLocation[1] + startYOffset);
        parentView.addView(animView);

        PointF start = new PointF(), end, control;
        start.x = startingLocation[0] - parentViewLocation[0] + startXOffset;
        start.y = startingLocation[1] - parentViewLocation[1] + startYOffset;
        // With ballCount at 1 the loop builds a single arc. Every arc it builds shares the start
        // point and animates the same animView.
        int ballCount = 1;
        List<Animator> scatterUpDownAnimatorList = new ArrayList<>();

        Random random = new Random();
        for (int i = 0; i < ballCount; i++) {
            end = new PointF();
            control = new PointF();

            // The landing point lies 0.7 to 1.1 source widths sideways from the start, chosen at
            // random per call. The control point sits a third of a width back toward the start,
            // using integer division. Example: a width of 100 and nextFloat 0.5 give end.x =
            // start.x + 90 and control.x = start.x + 90 - 33 = start.x + 57.
            if (!mirrorFlip) {
                end.x = start.x + sourceView.getWidth() * (random.nextFloat() * 0.4f + 0.7f);
                control.x = end.x - sourceView.getWidth() / 3;
            } else {
                end.x = start.x - sourceView.getWidth() * (random.nextFloat() * 0.4f + 0.7f);
                control.x = end.x + sourceView.getWidth() / 3;
            }
            mirrorFlip = !mirrorFlip;
            // The landing y is the source's vertical centre without the icon offset, so the icon
            // ends half its own height below where it began. The control point, 0.7 source heights
            // above the start, makes the path rise first and then fall.
            end.y = startingLocation[1] - parentViewLocation[1] + sourceView.getHeight() / 2;
            control.y = start.y - sourceView.getHeight() * 0.7f;
            ObjectAnimator translationAnim = ObjectAnimator.ofObject(animView, "mPointF", new BezierEvaluator(control), start, end);
            translationAnim.setDuration(1800);
            scatterUpDownAnimatorList.add(translationAnim);
        }

        // The listener sits on the set, so callbacks arrive once for the whole group, and the end
        // callback removes the single animView directly.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scatterUpDownAnimatorList);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
                parentView.removeView(animView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationRepeat(animation);
                }
            }
        });
        set.start();
    }

    /**
     * 飞向目标并缩小
     *
     * @param sourceView         原view,数据
     * @param targetView         目标view,数据
     * @param parentView         承载飞行动画的view，建议整个页面根View
     * @param resId              原view在页面的全局资源
     * @param context            上下文
     * @param animatorListener   动画监听回调
     */
    public static void flyAndShrink(final View sourceView, View targetView, final ViewGroup parentView, int resId, final Context context, final Animator.AnimatorListener animatorListener) {
        //确认要显示的坐标
        final int[] startingLocation = new int[2], parentViewLocation = new int[2], targetViewLocation = new int[2];
        //预备中间动画view的start和end参数
        final PointF start = new PointF(), end = new PointF(), control = new PointF();

        sourceView.getLocationOnScreen(startingLocation);
        if (startingLocation[0] == 0 && startingLocation[1] == 0){
            sourceView.getLocationOnScreen(startingLocation);
        }
        parentView.getLocationOnScreen(parentViewLocation);
        targetView.getLocationOnScreen(targetViewLocation);
        //处理个性化动画显示偏向
        final MoveImageView animView = new MoveImageView(context);
        int sourceItemWidth = DensityUtil.dp2px(50.0F);
        int sourceItemHeight = DensityUtil.dp2px(50.0F);

        int sourceViewWidth = sourceView.getWidth();
        int sourceViewHeight = sourceView.getHeight();
        int targetViewWidth = targetView.getWidth();
        int targetViewHeight = targetView.getHeight();

        int startXOffset = sourceViewWidth / 2 - sourceItemWidth / 2;
        int startYOffset = sourceViewHeight / 2 - sourceItemHeight / 2;
        int endXOffset = targetViewWidth / 2 - sourceItemWidth / 2;
        int endYOffset = targetViewHeight / 2 - sourceItemHeight / 2;

        animView.setLayoutParams(new ViewGroup.LayoutParams(sourceItemWidth, sourceItemHeight));
        animView.setImageResource(resId);

        animView.setX(startingLocation[0] - parentViewLocation[0] + startXOffset);
        animView.setY(startingLocation[1] - parentViewLocation[1] + startYOffset);
        //填充范围
        parentView.addView(animView);
        //计算位移动画
        //开始位置
        start.x = startingLocation[0] - parentViewLocation[0] + startXOffset;
        start.y = startingLocation[1] - parentViewLocation[1] + startYOffset;

        //结束位置
        end.x = targetViewLocation[0] - parentViewLocation[0] + endXOffset;
        end.y = targetViewLocation[1] - parentViewLocation[1] + endYOffset;
        control.x = end.x;
        // With the control point equal to the end, the path is a straight line and only the speed
        // varies. The share of distance covered is 2t - t², so at fraction 0.5 the icon has
        // covered 75% and it slows as it arrives.
        control.y = end.y;
        // 计算位移路线
        ObjectAnimator translationAnim = ObjectAnimator.ofObject(animView, "mPointF", new BezierEvaluator(control), start, end);
        // Shrinking from full size to 32% runs alongside the move. A view's pivot defaults to its
        // centre, so the icon shrinks around its middle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", new float[]{1f, 0.32f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", new float[]{1f, 0.32f});

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationAnim, scaleX, scaleY);
        // The set's duration overrides that of all three child animators, so they run together
        // over 1000ms.
        set.setDuration(1000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationEnd(animation);
                }

                parentView.removeView(animView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorListener != null){
                    animatorListener.onAnimationRepeat(animation);
                }
            }
        });
        set.start();
    }

    /**
     * ObjectAnimator calls setMPointF with each evaluated point. It sets x and y, the same
     * properties used for the initial position, so path points are in parent coordinates.
     */
    public static class MoveImageView extends androidx.appcompat.widget.AppCompatImageView {

        public MoveImageView(Context context) {
            super(context);
        }

        public void setMPointF(PointF pointF) {
            setX(pointF.x);
            setY(pointF.y);
        }
    }

     /**
      * Text counterpart of MoveImageView, with the same setMPointF for "mPointF" animations. No
      * method in this file animates it.
      */
     public static class MoveTextView extends AppCompatTextView {

        public void setMPointF(PointF pointF) {
            setX(pointF.x);
            setY(pointF.y);
        }

        protected MoveTextView() {
            super(null);
        }
    }

    /**
     * Evaluator for quadratic Bezier paths: start and end come from the animator, and the control
     * point is fixed when the evaluator is built.
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {

        /** 控制点 */
        public PointF controlPoint;
        /** 最终返回的结果点 */
        public PointF result = new PointF();

        public BezierEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;

        }

        /**
         * The returned point is the shared result field, which is rewritten on every call. A
         * caller that keeps it must copy it before the next frame, and one evaluator must not
         * serve two animators at the same time.
         */
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // 二阶贝塞尔取值
            return computeBezier(startValue, endValue, controlPoint, t);
        }

        /**
         * 贝塞尔公式计算取值
         */
        public final PointF computeBezier(PointF p0, PointF p2, PointF control, float t) {
            // This computes B(t) = (1-t)²·p0 + 2t(1-t)·control + t²·p2, where t is the
            // interpolated fraction. Example: p0 (0,0), control (100,0), p2 (100,100) and t 0.5
            // give x = 0 + 50 + 25 = 75 and y = 0 + 0 + 25 = 25.
            result.x = (1 - t) * (1 - t) * p0.x + 2 * t * (1 - t) * control.x + t * t * p2.x;
            result.y = (1 - t) * (1 - t) * p0.y + 2 * t * (1 - t) * control.y + t * t * p2.y;
            return result;
        }
    }

    /**
     * 简单实现属性的空实现，简化业务处理
     */
    public abstract static class EmptyAnimatorListener implements Animator.AnimatorListener {
        /**
         * Only onAnimationEnd is left abstract, so a subclass must supply it and gets empty start,
         * cancel and repeat callbacks.
         */
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
