/*
 * A toggle switch drawn inside a CompoundButton: a track drawable with a thumb drawable sliding
 * across it and carrying the on or off label. Styled attributes supply the drawables, labels,
 * sizes and text appearance. onMeasure derives track and thumb widths from the wider label,
 * onLayout anchors the track at the right padding edge, and onDraw clips and paints thumb and
 * label at thumbPosition. onTouchEvent moves through idle, down and dragging modes, keeping
 * thumbPosition within 0..getThumbScrollRange(). finishDrag chooses the new state from fling
 * velocity or the half-way point, and setChecked snaps the thumb to the matching end.
 */
package com.valrinix.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.video.box.R;

import java.util.List;

public class SwitchButton extends CompoundButton {

    /**
     * IDLE passes moves to super, DOWN means a press landed on the thumb but has not yet passed
     * touchSlop, DRAGGING means the thumb follows the finger.
     */
    private static final int TOUCH_MODE_IDLE = 0;/*默认*/
    private static final int TOUCH_MODE_DOWN = 1;/*触摸状态*/
    private static final int TOUCH_MODE_DRAGGING = 2;/*滑动状态*/

    /**
     * Merged into the drawable state while checked, so the thumb and track drawables can show
     * their checked look.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public Context context;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public int thumbWidth;
    public int switchWidth;
    public int switchHeight;
    public int switchPadding;
    /**
     * Pixel offset of the thumb from the track's inner left edge; 0 is the off end and
     * getThumbScrollRange() the on end.
     */
    public float thumbPosition;/*指示拇指的位置*/
    public int touchMode;
    public int touchSlop;
    /**
     * Track bounds set in onLayout and read by onDraw and hitThumb.
     */
    public int switchLeft, switchTop, switchRight, switchBottom;/* 四个方向的坐标*/
    public float touchX, touchY;
    /**
     * Obtained once per view; every touch event is added, and it is cleared on up or cancel when
     * no drag took place.
     */
    public VelocityTracker velocityTracker = VelocityTracker.obtain();/*Velocity-滑动速率的跟踪*/
    public int minFlingVelocity;/*滑动之最小值*/
    /**
     * Scratch rect shared by every getPadding call, so each reader uses it right after filling it.
     */
    public final Rect padding = new Rect();/*Rect--四边形的区域*/
    public int minWidth;/*最小宽度*/
    public CharSequence textOn;/*开关文本*/
    public CharSequence textOff;
    public int textGap;
    public TextPaint textPaint;
    /**
     * Cached label layouts; null means onMeasure rebuilds them.
     */
    public Layout textOnLayout;
    public Layout textOffLayout;
    public ColorStateList textColors;/*文本颜色*/

    public SwitchButton(Context context, AttributeSet attrs) {
        // The theme attribute attrPrimary supplies the default style.
        this(context, attrs, R.attr.attrPrimary);
        this.context = context;
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Resources res = getResources();
        textPaint.density = res.getDisplayMetrics().density; /*设置显示的大小*/
        // Dimensions missing from the attributes default to 0, and a text appearance id of 0 means
        // none was given, so the paint keeps its defaults.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.styleableAttrIdsB, defStyleAttr, 0);
        thumbDrawable = a.getDrawable(R.styleable.styleableIndex5b); /*拇指*/
        trackDrawable = a.getDrawable(R.styleable.styleableIndex7b); /*轨道*/
        textOn = a.getText(R.styleable.styleableIndex4b);
        textOff = a.getText(R.styleable.styleableIndex3b);
        switchPadding = a.getDimensionPixelSize(R.styleable.styleableIndex6b, 0);
        minWidth = a.getDimensionPixelSize(R.styleable.styleableIndex0b, 0);
        textGap = a.getDimensionPixelSize(R.styleable.styleableIndex1b, 0);
        int appearance = a.getResourceId(R.styleable.styleableIndex2b, 0);
        if (appearance != 0) {
            applyTextAppearance(context, appearance);
        }

        // Recycled only after every value, including the appearance id, has been read.
        a.recycle();
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        // Brings drawable states and thumb position in line with the checked state now that the
        // drawables are loaded.
        refreshDrawableState();
        setChecked(isChecked());

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is recorded, even those passed to super, so finishDrag can read the fling
        // velocity.
        velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                // Only a press on the thumb, widened by touchSlop, starts tracking; other presses
                // leave touchMode as it was and super handles them.
                if (isEnabled() && hitThumb(x, y)) {
                    touchMode = TOUCH_MODE_DOWN;
                    touchX = x;
                    touchY = y;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case TOUCH_MODE_IDLE:
                        // In idle mode, moves are passed on to super.
                        break;

                    case TOUCH_MODE_DOWN: {
                        final float x = ev.getX();
                        final float y = ev.getY();
                        // Movement past touchSlop on either axis turns the press into a drag; the
                        // parent is asked not to intercept, and the reference point resets so the
                        // thumb does not jump.
                        if (Math.abs(x - touchX) > touchSlop ||
                                Math.abs(y - touchY) > touchSlop) {
                            touchMode = TOUCH_MODE_DRAGGING;
                            getParent()
                                    .requestDisallowInterceptTouchEvent(true);
                            touchX = x;
                            touchY = y;
                            return true;
                        }
                        break;
                    }

                    case TOUCH_MODE_DRAGGING: {
                        final float x = ev.getX();
                        final float dx = x - touchX;
                        // Clamped to 0..range: with range 48, thumbPosition 40 and dx 15, min(55,
                        // 48) = 48. touchX moves only when the position changes, so dragging past
                        // an end moves the thumb back only once the finger returns.
                        float newPos = Math.max(0,
                                Math.min(thumbPosition + dx, getThumbScrollRange()));
                        if (newPos != thumbPosition) {
                            thumbPosition = newPos;
                            touchX = x;
                            invalidate();
                        }
                        // Consumed even when nothing moved, so super never sees drag moves.
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A drag ends in finishDrag; otherwise the gesture goes on to super, which toggles
                // on a plain click.
                if (touchMode == TOUCH_MODE_DRAGGING) {
                    finishDrag(ev);
                    return true;
                }
                touchMode = TOUCH_MODE_IDLE;
                velocityTracker.clear();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] myDrawableState = getDrawableState();
        if (thumbDrawable != null) {
            thumbDrawable.setState(myDrawableState);
        }
        if (trackDrawable != null) {
            trackDrawable.setState(myDrawableState);
        }
        invalidate();
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Lets the thumb and track drawables invalidate this view.
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The label layouts are cached and rebuilt after a label changes. Measuring requires
        // trackDrawable to be non-null.
        if (textOnLayout == null) {
            textOnLayout = makeLayout(textOn);
        }
        if (textOffLayout == null) {
            textOffLayout = makeLayout(textOff);
        }
        trackDrawable.getPadding(padding);
        // Example: labels 40 and 30 wide, switchPadding 4, track padding 2 and 2 give textWidth
        // 40, minWidth max(this.minWidth, 80 + 16 + 4 = 100) and thumbWidth 48, so the thumb
        // travels 100 - 48 - 4 = 48 px.
        int textWidth = Math.max(textOnLayout.getWidth(), textOffLayout.getWidth());
        int minWidth = Math.max(this.minWidth,
                textWidth * 2 + switchPadding * 4 + padding.left + padding.right);
        int maxHeight = trackDrawable.getIntrinsicHeight();
        thumbWidth = textWidth + switchPadding * 2;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(widthSize, minWidth);
                break;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(heightSize, maxHeight);
                break;
        }
        // switchWidth feeds getCompoundPaddingRight, which TextView measuring consults, so it is
        // set before super.onMeasure.
        switchWidth = minWidth;/*开关的宽度*/
        switchHeight = maxHeight;/*高度*/
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = getMeasuredHeight();
        // Raises the height to the track's intrinsic height when the text alone measured shorter.
        if (measuredHeight < maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves room on the right for the switch, plus textGap when there is button text, so
        // that text is laid out to the switch's left.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += textGap;
        }
        return padding;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {//布局完成之后计算开关的位置
        super.onLayout(changed, left, top, right, bottom);
        // The scroll range is known only after measuring, so the thumb is snapped to its end again
        // here.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;
        // The track sits flush with the right padding; vertical placement follows gravity, with
        // TOP for any other value.
        final int switchRight = getWidth() - getPaddingRight();
        final int switchLeft = switchRight - switchWidth;
        int switchTop = 0;
        int switchBottom = 0;
        final int visibleTop = getPaddingTop();/*距离上方的间距*/
        final int visibleBottom = getHeight() - getPaddingBottom();/*距离下方的间距*/
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {/*竖直方向上的位置*/
            default:
            case Gravity.TOP:
                switchTop = visibleTop;
                switchBottom = switchTop + switchHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                // Example: visible 10..70 and height 30 give top 40 - 15 = 25 and bottom 55.
                switchTop = (visibleTop + visibleBottom) / 2 - switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;
            case Gravity.BOTTOM:
                switchBottom = visibleBottom;
                switchTop = switchBottom - switchHeight;
                break;
        }
        this.switchLeft = switchLeft;/*已经计算的位置是为了onDraw的时候计算拇指最大的移动距离*/
        this.switchTop = switchTop;
        this.switchBottom = switchBottom;
        this.switchRight = switchRight;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        final int switchLeft = this.switchLeft;
        final int switchTop = this.switchTop;
        final int switchRight = this.switchRight;
        final int switchBottom = this.switchBottom;
        /**1、绘制轨道
         * 轨道布局左边界、上边界、右边界、下边界的坐标就是计算这些数值以后得到的。 */
        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(c);

        // The clip and translate below are undone by restore.
        c.save();

        trackDrawable.getPadding(padding);
        final int switchInnerLeft = switchLeft + padding.left;/*轨道的内部左边*/
        final int switchInnerTop = switchTop + padding.top;/*轨道内部的上边*/
        final int switchInnerRight = switchRight - padding.right;/*指 轨道内部的右边*/
        final int switchInnerBottom = switchBottom - padding.bottom;/*指 轨道内部底部*/
        /**2、绘制拇指*/
        c.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);
        thumbDrawable.getPadding(padding);
        // Rounded to the nearest pixel, as in hitThumb. The bounds extend by the thumb's padding,
        // so its visible body starts at inner left plus thumbPos.
        final int thumbPos = (int) (thumbPosition + 0.5f);
        final int thumbLeft = switchInnerLeft - padding.left + thumbPos;
        final int thumbRight = switchInnerLeft + thumbPos + thumbWidth + padding.right;

        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(c);
        /*绘制文本上的颜色*/
        final int drawableState[] = getDrawableState();
        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(drawableState,
                    textColors.getDefaultColor()));/*设置不同状态下的字体颜色数组*/
        }
        textPaint.drawableState = drawableState;
        // The label follows the end the thumb is nearer, not isChecked, so it flips mid-drag.
        final Layout switchText = getTargetCheckedState() ? textOnLayout : textOffLayout;/*判断是 开是条是*/
        // Centres the label on the thumb horizontally and on the track's inner area vertically.
        c.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
                (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2);
        switchText.draw(c);

        c.restore();
    }

    public CharSequence getTextOn() {
        return textOn;
    }

    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        // Clearing the cache makes the next onMeasure build a layout for the new label.
        textOnLayout = null;
        requestLayout();
    }

    public CharSequence getTextOff() {
        return textOff;
    }

    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        // Same as setTextOn, for the off label.
        textOffLayout = null;
        requestLayout();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The range depends on switchWidth and thumbWidth, so onLayout repeats this after
        // measuring.
        thumbPosition = checked ? getThumbScrollRange() : 0;/*thumbPosition移动距离*/
        invalidate();/*重新绘制*/
    }

    public void applyTextAppearance(Context context, int resId) {/*文本外观*/
        this.context = context;
        TypedArray appearAttrs = context.obtainStyledAttributes(resId, R.styleable.styleableAttrIdsC);
        ColorStateList colors;
        int ts;
        // Without a colour in the appearance, the button's own text colours are used.
        colors = appearAttrs.getColorStateList(R.styleable.styleableIndex15);
        if (colors != null) {
            textColors = colors;/*表示文本的颜色*/
        } else {
            textColors = getTextColors();
        }
        ts = appearAttrs.getDimensionPixelSize(R.styleable.styleableIndex20, 0);
        // Size 0 means none was given; a new size relayouts because label widths change.
        if (ts != 0) {
            if (ts != textPaint.getTextSize()) {
                textPaint.setTextSize(ts);
                requestLayout();
            }
        }
        int typefaceIndex, styleIndex;
        // -1 means absent. Typeface 1, 2 and 3 select sans-serif, serif and monospace; any other
        // value leaves tf null.
        typefaceIndex = appearAttrs.getInt(R.styleable.styleableIndex22, -1);
        styleIndex = appearAttrs.getInt(R.styleable.styleableIndex21, -1);
        setTypefaceAttrs(typefaceIndex, styleIndex);
        appearAttrs.recycle();
    }

    public final void setTypefaceAttrs(int typefaceIndex, int styleIndex) {
        Typeface tf = null;
        switch (typefaceIndex) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
                break;
        }
        setTypefaceStyle(tf, styleIndex);
    }

    public void setSwitchTypeface(Typeface tf) {
        // Compared by reference; a new typeface relayouts because label widths depend on it.
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);
            requestLayout();
            invalidate();
        }
    }

    public void setTypefaceStyle(Typeface tf, int styleIndex) {
        // need holds the requested style bits the typeface lacks: asking BOLD_ITALIC of a family
        // that only has italic gives need = BOLD, so only fake bold is turned on. Style 0 or less
        // clears both fakes.
        if (styleIndex > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(styleIndex);
            } else {
                tf = Typeface.create(tf, styleIndex);
            }
            setSwitchTypeface(tf);
            int tfStyle = tf != null ? tf.getStyle() : 0;
            int need = styleIndex & ~tfStyle;/*按位非*/
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);/*// 设置该值可以模拟字体的粗细。fakeBold是指“假”粗体。正常显示模式下，字体的正常渲染效果就是这样，而加粗就是真的加粗。而我们现在要讨论的是一个中间状态，就是要实现介于这两者之间的一种粗体显示效果。*/
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);/*设置文本的斜体偏移值（小于0的值倾斜到右侧，大于0的值倾斜到左侧）*/
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setSwitchTypeface(tf);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Replaces the default dispatch: super is not called, only the state text is added, and
        // false is returned.
        populateStateDescription(event);
        return false;
    }

    public void populateStateDescription(AccessibilityEvent event) {
        CharSequence text;
        // Needs the label layouts built by onMeasure; an empty label falls back to stringSecondary
        // when checked and stringPrimary otherwise.
        if (isChecked()) {
            text = textOnLayout.getText();
        } else {
            text = textOffLayout.getText();
        }
        if (TextUtils.isEmpty(text)) {
            text = isChecked() ? context.getString(R.string.stringSecondary) :
                    context.getString(R.string.stringPrimary);
        }
        List<CharSequence> eventText = event.getText();
        eventText.add(text);
    }

    public final boolean hitThumb(float x, float y) {/* 处理点击 事件 */
        thumbDrawable.getPadding(padding);
        // The hit area is the thumb rectangle widened by touchSlop on every side, measured from
        // the track's outer left edge.
        final int thumbTop = switchTop - touchSlop;/*拇指的上边界*/
        final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;/*拇指的左边界*/
        final int thumbRight = thumbLeft + thumbWidth + padding.left + padding.right + touchSlop;
        final int thumbBottom = switchBottom + touchSlop;
        return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;/*当前手指的位置在上下左右边界的位置*/
    }

    private int getThumbScrollRange() {
        // Returns 0 while no track drawable is set; reusing padding overwrites any earlier value
        // in it.
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(padding);
        return switchWidth - thumbWidth - padding.left - padding.right;/*移动范围大小*/
    }

    public final void finishDrag(MotionEvent ev) {
        boolean newChecked;
        touchMode = TOUCH_MODE_IDLE;
        // Only an ACTION_UP on an enabled switch can change the state; a cancel keeps isChecked,
        // which still snaps the thumb back.
        boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
        // super gets a cancel so it does not also treat this up as a click and toggle again.
        cancelSuperTouch(ev);
        if (commitChange) {
            // Velocity is in px/s; faster than minFlingVelocity, the direction decides (rightward
            // means on, e.g. +900). Slower, the thumb's half-way rule decides.
            velocityTracker.computeCurrentVelocity(1000);
            float xVel = velocityTracker.getXVelocity();
            if (Math.abs(xVel) > minFlingVelocity) {
                newChecked = xVel > 0;
            } else {
                newChecked = getTargetCheckedState();
            }
        } else {
            newChecked = isChecked();
        }
        applyChecked(newChecked);
    }

    private boolean getTargetCheckedState() {
        // Integer division: with range 48 or 49, on means thumbPosition >= 24.
        return thumbPosition >= getThumbScrollRange() / 2;
    }

    public final void applyChecked(boolean checked) {
        setChecked(checked);
    }

    public final Layout makeLayout(CharSequence text) {
        // Width is the unwrapped text width rounded up, so the label stays on one line.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        return new StaticLayout(text, textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.f, 0.f, true);
    }

    public final void cancelSuperTouch(MotionEvent ev) {/*向父类分发取消事件*/
        // A copy is sent so the caller's event keeps its action; the copy is recycled afterwards.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
