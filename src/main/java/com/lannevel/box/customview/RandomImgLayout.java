/*
 * Shows a tappable scene: a rotating centre image, a few icons scattered at random inside a child
 * container, and a hand icon bouncing beside the last of those icons, which is drawn from
 * hongbaoIcons and tagged with hongbaoTag. showItems builds the child views on its first run and
 * afterwards reuses them by index, only swapping images and margins. It is reached through
 * refreshItems, from a posted call after each size change and from taps on the layout itself. Taps
 * on the icons or the hand go to an OnEffectClickListener, with a flag telling whether the tagged
 * icon was hit. Animations are cancelled on detach and restarted on attach.
 */
package com.lannevel.box.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.lzms.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.DensityUtil;

public class RandomImgLayout extends RelativeLayout implements View.OnClickListener {
    String logTag = "RandomImgLayout";

    private Context context;

    /**
     * 水果 icon 大小
     */
    private int itemWidth = DensityUtil.dp2px(50.0F);
    private int itemHeight = DensityUtil.dp2px(50.0F);

    /**
     * 小手 icon 大小
     */
    private int handSize = DensityUtil.dp2px(40.0F);

    /**
     * 水果 icon 集
     */
    private List<Integer> fruitIcons = new ArrayList<>();
    /**
     * 红包 icon 集
     */
    private List<Integer> hongbaoIcons = new ArrayList<>();

    /**
     * 本view的宽高
     */
    private int layoutWidth;
    /**
     * Copied in onSizeChanged; both stay 0 until the first size change, a case the range clamping
     * in showItems covers.
     */
    private int layoutHeight;

    private ImageView handImage;
    private ImageView centerImage;
    /**
     * Holds the icons at indexes 0 to itemCount - 1 and the hand at index itemCount.
     */
    private RelativeLayout itemContainer;

    /**
     * item 个数
     */
    private int itemCount = 3;

    private String hongbaoTag = "hongbao";
    private AnimatorSet handAnimatorSet;
    private AnimatorSet scaleAnimatorSet;
    /**
     * Set after the first showItems pass; from then on the container's children are reused by
     * index instead of being added.
     */
    private boolean itemsCreated = false;
    /**
     * 允许的间距
     */
    private final int marginX = handSize;
    /**
     * marginX equals handSize because it is initialized after handSize. Keeping icon positions
     * this far inside the right and bottom edges leaves room for the hand, which is placed at the
     * last icon's lower-right corner.
     */
    private final int marginY = marginX;

    private Random random = new Random();
    private ObjectAnimator rotateAnimator;
    private OnEffectClickListener effectClickListener;

    public RandomImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RandomImgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        setOnClickListener(this);

        loadIcons();
    }

    //生成一个小于 end 的随机数，小于 start 时取 start
    public int randomInRange(int start, int end) {
        // nextInt needs end above 0, which is why showItems clamps its ranges to at least 1. Draws
        // under start are raised to start, so start is likelier than other values:
        // randomInRange(40, 210) returns 40 for any draw from 0 to 40. When end is at most start,
        // every call returns start.
        int number = random.nextInt(end);
        return number >= start ? number : start;
    }


    /**
     * 加载所有的 Icon
     */
    private void loadIcons() {

        fruitIcons.add(R.drawable.icon_caomei);
        fruitIcons.add(R.drawable.icon_ximei);
        fruitIcons.add(R.drawable.icon_xiangjiao);
        fruitIcons.add(R.drawable.icon_pingguo);
        fruitIcons.add(R.drawable.icon_niuyouguo);
        fruitIcons.add(R.drawable.icon_mangguo);
        fruitIcons.add(R.drawable.icon_qingning);
        fruitIcons.add(R.drawable.icon_yingtao);
        fruitIcons.add(R.drawable.icon_cengzi);
        fruitIcons.add(R.drawable.icon_lanmei);

        hongbaoIcons.add(R.drawable.icon_hongbao1);
        hongbaoIcons.add(R.drawable.icon_hongbao2);
        hongbaoIcons.add(R.drawable.icon_hongbao3);
        hongbaoIcons.add(R.drawable.icon_hongbao4);
        hongbaoIcons.add(R.drawable.icon_hongbao5);
    }

    /**
     * 判断位置距离是不是太近了
     */
    public boolean isTooClose(List<Integer> list, int location) {
        for (Integer integer : list) {
            // Positions count as too close when they are under half an icon width apart. With
            // itemWidth 50, 100 and 124 are too close but 100 and 125 are not; an empty list is
            // never too close.
            if (Math.abs(location - integer) < itemWidth / 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 每次调用时重新获取资源
     */
    public void showItems(boolean isCheckReward) {

        // isShown is false while this view or any ancestor is not visible or the view is not in a
        // window, so nothing is built then.
        if (!isShown()) return;

        if (centerImage == null) {
            centerImage = new ImageView(context);
            centerImage.setImageResource(R.drawable.bg_circle_reward_anim);
            LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.addRule(CENTER_IN_PARENT);
            centerImage.setLayoutParams(layoutParams1);
            // Index 0 keeps the rotating image below the icon container, which is added at index
            // 1.
            addView(centerImage, 0);
        }

        if (itemContainer == null) {
            itemContainer = new RelativeLayout(context);
            LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.addRule(CENTER_IN_PARENT);
            itemContainer.setLayoutParams(layoutParams2);
            addView(itemContainer, 1);
        }


        // If the sizes come out as 50, 50 and 40 px, a 300 by 200 layout gives rangeWidth 300 - 50
        // - 40 = 210 and rangeHeight 110. spreadX holds since 170 >= 100, but spreadY fails since
        // 70 < 100, so y values may overlap.
        int rangeWidth = layoutWidth - itemWidth - marginX;
        int rangeHeight = layoutHeight - itemHeight - marginY;
        // Before the first size change both dimensions are 0 and the ranges go negative. Clamping
        // to 1 keeps nextInt valid, and every position then equals the margin.
        rangeWidth = rangeWidth > 0 ? rangeWidth : 1;
        rangeHeight = rangeHeight > 0 ? rangeHeight : 1;
        // Spacing is only enforced when the range can always fit another spaced value.
        boolean spreadX = rangeWidth - marginX >= (itemCount - 1) * itemWidth;
        boolean spreadY = rangeHeight - marginY >= (itemCount - 1) * itemWidth;

        List<Integer> x_positions = new ArrayList<>();
        List<Integer> y_positions = new ArrayList<>();

        int realMarginX = 0;
        int realMarginY = 0;
        for (int i = 0; i < itemCount; i++) {
            int x;
            x = randomInRange(marginX, rangeWidth);

            // When the range has room for itemCount values spaced that far apart, draws again
            // until it finds a value clear of the earlier ones.
            while (spreadX && isTooClose(x_positions, x)) {
                x = randomInRange(marginX, rangeWidth);
            }

            x_positions.add(x);

            int y;
            y = randomInRange(marginY, rangeHeight);

            while (spreadY && isTooClose(y_positions, y)) {
                y = randomInRange(marginY, rangeHeight);
            }

            y_positions.add(y);

            int resId;
            // The last slot takes a random image from hongbaoIcons, and its position is kept for
            // placing the hand. The other slots draw from fruitIcons, and repeats are allowed.
            if (i == itemCount - 1) {
                resId = hongbaoIcons.get(random.nextInt(hongbaoIcons.size()));
                realMarginX = x;
                realMarginY = y;
            } else {
                resId = fruitIcons.get(random.nextInt(fruitIcons.size()));
            }

            if (!itemsCreated) {
                ImageView item = new ImageView(context);
                item.setOnClickListener(this);
                if (i == itemCount - 1) {
                    // Only the last icon gets the tag; later passes reuse the same view at the
                    // same index, so the tag stays with that slot.
                    item.setTag(hongbaoTag);
                }
                item.setImageResource(resId);
                LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                item.setLayoutParams(layoutParams);
                itemContainer.addView(item, i);
            } else {
                // Reuses the child at the same index; setting the layout params again makes the
                // new margins take effect.
                ImageView item = (ImageView) itemContainer.getChildAt(i);
                item.setImageResource(resId);
                ((LayoutParams) item.getLayoutParams()).leftMargin = x;
                ((LayoutParams) item.getLayoutParams()).topMargin = y;
                item.setLayoutParams(item.getLayoutParams());
            }
        }
        // getChildAt returns null at this index only before the hand has first been added.
        ImageView hand = (ImageView) itemContainer.getChildAt(itemCount);
        if (hand == null) {
            handImage = new ImageView(context);
            handImage.setOnClickListener(this);
            handImage.setImageResource(R.drawable.icon_indica_small_hand);
            LayoutParams layoutParams = new LayoutParams(handSize, handSize);
            // Puts the hand's top-left corner at the last icon's bottom-right corner.
            layoutParams.leftMargin = realMarginX + itemWidth;
            layoutParams.topMargin = realMarginY + itemHeight;
            handImage.setLayoutParams(layoutParams);
            itemContainer.addView(handImage, itemCount);
        } else {
            ((LayoutParams) hand.getLayoutParams()).leftMargin = realMarginX + itemWidth;
            ((LayoutParams) hand.getLayoutParams()).topMargin = realMarginY + itemHeight;
            hand.setLayoutParams(hand.getLayoutParams());
        }
        // Earlier animations are cancelled before new ones start, and the hand stays hidden until
        // startHandAnimation runs.
        cancelAnimations();
        handImage.setVisibility(INVISIBLE);
        if (itemContainer.getChildCount() > 0) {
            itemsCreated = true;
        }

        // One full turn every 3000 ms at constant speed, repeated until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(centerImage, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(3000);
        rotateAnimator.start();
        if (isCheckReward) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(itemContainer, "scaleX", 1.0f, 1.1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(itemContainer, "scaleY", 1.0f, 1.1f);
            // Five repeats in reverse mode give six 200 ms runs, 1200 ms in all, ending back at
            // scale 1.0.
            scaleXAnimator.setRepeatCount(5);
            scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleXAnimator.setDuration(200);

            scaleYAnimator.setRepeatCount(5);
            scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleYAnimator.setDuration(200);

            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
            scaleAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The hand appears and starts bouncing only when the pulse ends.
                    startHandAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            scaleAnimatorSet.start();
        } else {
            startHandAnimation();
        }
    }

    public void refreshItems() {
        showItems(false);
    }

    private void startHandAnimation() {
        // Null only when called before showItems has created the hand.
        if (handImage == null) return;
        handImage.setVisibility(VISIBLE);
        // Both translations go to -30 px and back every 300 ms, so the hand nudges up and to the
        // left, toward the icon whose corner it sits on.
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(handImage, "translationX", 0.0f, -30.0f);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(handImage, "translationY", 0.0f, -30.0f);

        topAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topAnimator.setInterpolator(new LinearInterpolator());
        topAnimator.setRepeatMode(ValueAnimator.REVERSE);
        topAnimator.setDuration(300);

        rightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rightAnimator.setDuration(300);

        // Each call makes a new set and replaces the field, so cancelAnimations and
        // onAttachedToWindow act on the latest one.
        handAnimatorSet = new AnimatorSet();
        handAnimatorSet.play(topAnimator).with(rightAnimator);
        handAnimatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference; this matches because the tag set on the last icon is this same
        // String object.
        if (hongbaoTag == v.getTag()) {
            if (effectClickListener != null) {
                effectClickListener.onEffectClick(v, true);
            }
        } else if (v == this) {
            // Taps on the layout that land outside the icons and the hand reshuffle the icons
            // without the scale pulse.
            refreshItems();
        } else {
            // Icons from fruitIcons and the hand report false.
            if (effectClickListener != null) {
                effectClickListener.onEffectClick(v, false);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutWidth = getWidth();
        layoutHeight = getHeight();

        Log.d(logTag, "width: " + getWidth() + "\n" +
                "height: " + getHeight() + "\n" +
                "measuredWidth: " + getMeasuredWidth() + "\n" +
                "measuredHeight: " + getMeasuredHeight() + "\n" +
                "onSizeChanged");
        // Posting defers the rebuild until after the current layout pass, since showItems adds
        // children and changes layout params.
        post(new Runnable() {
            @Override
            public void run() {
                refreshItems();
            }
        });
    }

    private void cancelAnimations() {
        // Cancelling the scale set starts the hand animation, so the hand is cancelled after it.
        if (scaleAnimatorSet != null) scaleAnimatorSet.cancel();
        if (handAnimatorSet != null) handAnimatorSet.cancel();
        if (rotateAnimator != null) rotateAnimator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts from the beginning any rotation or hand bounce that existed before detaching; a
        // scale pulse cut short by detaching is not restarted.
        if (rotateAnimator != null) rotateAnimator.start();
        if (handAnimatorSet != null) handAnimatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops every animation while the view is out of the window; onAttachedToWindow starts the
        // rotation and hand bounce again.
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    public void setOnEffectClickListener(OnEffectClickListener listener) {
        effectClickListener = listener;
    }

    public interface OnEffectClickListener {
        /**
         * isRed is true only for the view tagged with hongbaoTag.
         */
        void onEffectClick(View targetView, boolean isRed);
    }
}
