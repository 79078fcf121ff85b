/*
 * Draws a 3×3 lucky-draw board and animates a highlight around its eight outer cells.
 * onSizeChanged works out the square cell size and rebuilds the cell rectangles. onDraw,
 * onTouchEvent and the spin all look those rectangles up by position, with index 8 as the center
 * button. A tap that starts and ends inside the center only notifies OnClickStartListener, whose
 * handler is expected to call startSpin. startSpin steps selectedIndex around the ring and redraws
 * on each step, then reports the landing index and its text from luckStrs to
 * OnLuckPanAnimEndListener.
 */
package com.lannevel.box.home.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.video.lzms.R;

import java.util.ArrayList;

import app.core.AppLog2;

public class NineLuckPan extends View {

    public Paint paint;
    public ArrayList<RectF> rects;
    public float strokeWidth = 5;
    public int rectSize;
    public int rectMargin = 10;
    public boolean touchingCenter = false;
    public int rounds = 5; // 多少圈
    public int luckNum = 6; //中奖的索引停留在哪一个上
    /**
     * -1 means no outer cell is highlighted; drawGrid compares each index 0–7 with it, and the
     * spin only ever sets values 0–7.
     */
    public int selectedIndex = -1;
    public int currentPosition = 0; //当前活动在哪个索引上
    /**
     * drawImages reads imgs[i] only for i 0–7, pairing each icon by position with the clockwise
     * cell order, so an array passed to setmImgs needs at least eight entries.
     */
    public int[] imgs = {R.drawable.icon_luck_1,
            R.drawable.icon_luck_gift,
            R.drawable.icon_luck_05,
            R.drawable.icon_luck_ques,
            R.drawable.icon_luck_gift,
            R.drawable.icon_luck_400,
            R.drawable.icon_luck_ques,
            R.drawable.icon_luck_50,
            R.drawable.icon_luck_gift};

    /**
     * onResult looks up luckStrs[selectedIndex], so there must be an entry for every index the
     * spin can land on, 0–7.
     */
    public String[] luckStrs = {"豆腐", "鸡腿", "米饭", "卷心菜", "南瓜", "糖葫芦", "大虾", "香肠"};
    /**
     * Only chooses which center bitmap drawGrid shows; onTouchEvent does not check it, and
     * setCanLuckDraw does not invalidate, so the new look appears on the next redraw.
     */
    public boolean canLuckDraw;

    public NineLuckPan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public void setCanLuckDraw(boolean canLuckDraw) {
        this.canLuckDraw = canLuckDraw;
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Starts empty and is filled only in onSizeChanged, once the view size is known, which is
        // also why rectSize is still 0 in the log below.
        rects = new ArrayList<>();
        AppLog2.logDebug("NineLuckPan", "NineLuckPaninit: mRectSize:" + rectSize);
    }

    // Cells 0-7 go clockwise around the border, cell 8 is the center button
    public final void initRects() {
        for (int i = 0; i < 3; i++) {
            RectF rect = new RectF(i * rectSize + i * rectMargin, 0,
                    (i + 1) * rectSize + i * rectMargin, rectSize);
            rects.add(rect);
        }
        // The right column is placed from the grid width, 3 * rectSize + 2 * rectMargin, so it
        // lines up with the top row whatever the view's width.
        int gridWidth = 3 * rectSize + 2 * rectMargin;
        rects.add(new RectF(gridWidth - rectSize,
                rectSize + rectMargin, gridWidth, rectSize * 2 + rectMargin));

        // Bottom row, cells 4 to 6 right to left. With grid width 320 and rectSize 100 the lefts
        // come out 220, 110 and 0.
        for (int i = 3; i > 0; i--) {
            RectF rectF = new RectF(gridWidth - (4 - i) * rectSize - (3 - i) * rectMargin,
                    rectSize * 2 + 2 * rectMargin,
                    gridWidth + (i - 3) * rectSize + (i - 1) * rectMargin,
                    3 * rectSize + 2 * rectMargin);
            rects.add(rectF);
        }
        rects.add(new RectF(0, rectSize + rectMargin,
                rectSize, 2 * rectSize + rectMargin));
        // The center cell is added last so that rects.get(8) finds it and drawImages can skip it
        // by stopping one short of the list size.
        rects.add(new RectF(rectSize + rectMargin, rectSize + rectMargin,
                rectSize * 2 + rectMargin + 1, 2 * rectSize + rectMargin));
    }

    public final void drawGrid(Canvas canvas) {
        for (int i = 0; i < rects.size(); i++) {
            RectF rect = rects.get(i);
            float left = rect.left;
            float top = rect.top;
            // Cell 8 gets the center button bitmap, enabled or disabled, instead of a cell
            // background.
            if (i == 8) {
                if (canLuckDraw) {
                    canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_luck_draw_center), rectSize, rectSize, false), left, top, null);
                } else {
                    canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_luck_draw_center_unenable), rectSize, rectSize, false), left, top, null);
                }

            } else {
                int imgResId = R.drawable.icon_luck_draw_unselected;
                if (selectedIndex == i) {
                    imgResId = R.drawable.icon_luck_draw_selected;
                }
                // Each background is decoded and scaled to rectSize again on every draw.
                Bitmap itemBgBitmap = BitmapFactory.decodeResource(getResources(), imgResId);
                canvas.drawBitmap(Bitmap.createScaledBitmap(itemBgBitmap, rectSize, rectSize, false), left, top, null);
            }
        }
    }


    public final void drawImages(Canvas canvas) {
        // The bound stops before the last rect, so the center cell gets no prize icon.
        for (int i = 0; i < rects.size() - 1; i++) {
            RectF rectF = rects.get(i);
            // rectSize / 10 is integer division; with rectSize 100 the icon is 80 px wide at an
            // offset of 10, leaving a 10 px border on every side.
            float x = rectF.left + rectSize / 10;
            float y = rectF.top + rectSize / 10;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgs[i]);
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, rectSize * 4 / 5, rectSize * 4 / 5, false), x, y, null);
        }
    }

    public void setPosition(int position) {
        this.selectedIndex = position;
        invalidate();
    }

    public void setmImgs(int[] imgs) {
        this.imgs = imgs;
        invalidate();
    }

    public void setmLuckStr(String[] luckStrs) {
        this.luckStrs = luckStrs;
        invalidate();
    }

    public String[] getmLuckStr() {
        return luckStrs;
    }

    public int[] getmImgs() {
        return imgs;
    }

    /**
     * 执行动画
     */
    public void startSpin() {
        // Animates an integer from currentPosition to rounds * 8 + luckNum, and value % 8 maps it
        // onto a cell. With the defaults this runs 0 to 46: five full laps plus six cells, ending
        // on 46 % 8 = 6. The final cell equals luckNum only when luckNum is 0–7.
        ValueAnimator animator = ValueAnimator.ofInt(currentPosition, rounds * 8 + luckNum);
        // ValueAnimator's default interpolator accelerates and then decelerates, so over the 5 s
        // the highlight speeds up and then slows before it stops.
        animator.setDuration(5 * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setPosition(value % 8);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The landing index becomes the start of the next spin, so the highlight resumes
                // from the cell it stopped on; with the defaults the next run goes 6 to 46, 40
                // steps.
                currentPosition = luckNum;
                if (onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onResult(selectedIndex, luckStrs[selectedIndex]);
                }
            }
        });
        animator.start();
    }

    public void setmLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public int getmLuckNum() {
        return luckNum;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);

        drawImages(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectSize = (Math.min(w, h) - rectMargin * 2) / 3;
        AppLog2.logDebug("NineLuckPan", "onSizeChanged: mRectSize:" + rectSize);
        rects.clear();
        initRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the later events of the gesture, including
        // ACTION_UP, coming to this view; the flag records whether the press began on the center.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RectF rectF = rects.get(8);
            if (rectF.contains(event.getX(), event.getY())) {
                touchingCenter = true;
            } else {
                touchingCenter = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchingCenter) {
            RectF rectF = rects.get(8);
            if (rectF.contains(event.getX(), event.getY())) {
                if (onClickStartListener != null) {
                    onClickStartListener.onStart();
                }
            }
            touchingCenter = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called on a completed tap on the center cell; the view never starts the spin itself.
     */
    public interface OnClickStartListener {
        void onStart();
    }

    public OnClickStartListener onClickStartListener;

    public void setOnClickStartListener(OnClickStartListener onClickStartListener) {
        this.onClickStartListener = onClickStartListener;
    }

    /**
     * Receives the landing index (0–7) and its luckStrs text once the spin animation ends.
     */
    public interface OnLuckPanAnimEndListener {
        void onResult(int index, String text);
    }

    public OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener onLuckPanAnimEndListener) {
        this.onLuckPanAnimEndListener = onLuckPanAnimEndListener;
    }
}
