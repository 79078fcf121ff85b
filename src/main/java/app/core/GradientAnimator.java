/*
 * Animates a TextView's GradientDrawable background: the fill color, stroke color and corner
 * radius move between their start and end values, while an int tween narrows or widens the
 * drawable's bounds around their center. Callers set values, the duration and an optional end
 * callback through the setters, then call animate(). Each call to animate() builds a new
 * AnimatorSet, cancels the previous one and runs the end callback when the new set finishes.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Animates a rounded background with color, inset scale, stroke, and corner-radius changes.
 *
 */
public class GradientAnimator {

    public TextView textView;
    /**
     * Provides the GradientDrawable to animate; it must also have a setStrokeColor(int) setter,
     * because ObjectAnimator finds the "strokeColor" property on this object by name.
     */
    public DrawableProvider backgroundProvider;
    public int startColor;
    public int endColor;
    public float startRadius;
    public float endRadius;
    public int startInset;
    public int endInset;
    public int startStrokeColor;
    public int endStrokeColor;
    /**
     * Only drives the bounds inset in animate(); the drawable's own corner radius comes from
     * startRadius and endRadius.
     */
    public float maxCornerRadius;
    /**
     * Applied to every child of the set; at the default of 0 the set jumps straight to the end
     * values.
     */
    public int duration;
    public ValueAnimator insetAnimator;
    public AnimatorSet animatorSet;
    /**
     * Run from the set's end callback; may be null.
     */
    public VoidAction endListener;

    public GradientAnimator(TextView view, DrawableProvider provider) {

        this.textView = view;
        this.backgroundProvider = provider;
    }

    public void setStartStrokeColor(int color) {
        this.startStrokeColor = color;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartColor(int color) {
        this.startColor = color;
    }

    public void setStartRadius(float startRadius) {
        this.startRadius = startRadius;
    }

    public void setStartInset(int startInset) {
        this.startInset = startInset;
    }

    public void setEndListener(VoidAction endListener) {
        this.endListener = endListener;
    }

    public void setMaxCornerRadius(float maxCornerRadius) {
        this.maxCornerRadius = maxCornerRadius;
    }

    public void setEndRadius(float endRadius) {
        this.endRadius = endRadius;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setEndStrokeColor(int endStrokeColor) {
        this.endStrokeColor = endStrokeColor;
    }

    public void setEndInset(int endInset) {
        this.endInset = endInset;
    }

    /**
     * These static readers read the live field on every frame, so a setter called during a run
     * changes the bounds math. The color, stroke and radius tweens keep the values they copied
     * when animate() built them.
     */
    public static int getStartInset(GradientAnimator animator) {
        return animator.startInset;
    }

    public static int getEndInset(GradientAnimator animator) {
        return animator.endInset;
    }

    public static float getMaxCornerRadius(GradientAnimator animator) {
        return animator.maxCornerRadius;
    }

    public static TextView getTextView(GradientAnimator animator) {
        return animator.textView;
    }

    public static VoidAction getEndListener(GradientAnimator animator) {
        return animator.endListener;
    }

    public void animate() {
        insetAnimator = ValueAnimator.ofInt(startInset, endInset);
        final GradientDrawable drawable = backgroundProvider.getDrawable();
        insetAnimator.removeAllUpdateListeners();
        insetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                int inset;
                int right;
                float cornerRadius;
                // Shrinking case: the left edge is half the width lost so far, so the width equals
                // the current value, centered in startInset. Example: start 200, end 100, value
                // 150 gives inset 25 and right 175; the corner inset grows toward maxCornerRadius.
                if (getStartInset(GradientAnimator.this) > getEndInset(GradientAnimator.this)) {
                    inset = (getStartInset(GradientAnimator.this) - value.intValue()) / 2;
                    right = getStartInset(GradientAnimator.this) - inset;
                    cornerRadius = getMaxCornerRadius(GradientAnimator.this) * animation.getAnimatedFraction();
                } else {
                    // Growing case, which equal insets also take: the width is centered in
                    // endInset and the corner inset falls to 0. Example: start 100, end 200, value
                    // 100 gives inset 50 and right 150.
                    inset = (getEndInset(GradientAnimator.this) - value.intValue()) / 2;
                    right = getEndInset(GradientAnimator.this) - inset;
                    cornerRadius = getMaxCornerRadius(GradientAnimator.this) - (getMaxCornerRadius(GradientAnimator.this) * animation.getAnimatedFraction());
                }
                // The truncated radius pulls all four edges in. With maxCornerRadius 20 at
                // fraction 0.5 in the shrinking example, the bounds are (35, 10, 165, height -
                // 10).
                int radiusInset = (int) cornerRadius;
                drawable.setBounds(inset + radiusInset, radiusInset, right - radiusInset, getTextView(GradientAnimator.this).getHeight() - radiusInset);
            }
        });
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(drawable, "color", new int[]{startColor, endColor});
        // ArgbEvaluator blends each channel separately, so the tween passes through intermediate
        // colors instead of an interpolation of packed ints.
        colorAnimator.setEvaluator(new ArgbEvaluator());
        ObjectAnimator strokeColorAnimator = ObjectAnimator.ofInt(backgroundProvider, "strokeColor", new int[]{startStrokeColor, endStrokeColor});
        strokeColorAnimator.setEvaluator(new ArgbEvaluator());
        ObjectAnimator cornerRadiusAnimator = ObjectAnimator.ofFloat(drawable, "cornerRadius", new float[]{startRadius, endRadius});
        // Listeners come off first because cancelling a running set also reports onAnimationEnd,
        // which would otherwise fire endListener for the old run.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.removeAllListeners();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(new Animator[]{insetAnimator, colorAnimator, strokeColorAnimator, cornerRadiusAnimator});
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when animatorSet is cancelled from outside, because the set
                // reports an end after a cancel.
                if (getEndListener(GradientAnimator.this) != null) {
                    getEndListener(GradientAnimator.this).execute();
                }
            }


            @Override
            public void onAnimationRepeat(Animator animation) {
            }


            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
