/*
 * Shows a number by animating the text from zero up to it, either as a two-decimal value through a
 * BigDecimal evaluator or as a whole number through an int animator, with duration, mode and
 * thresholds read from XML attributes. Callers go through setContent, which can drop a repeat of
 * the last content, and then displayContent, which picks the decimal or integer path by
 * animationMode. Input that fails to parse or falls below the minimum is shown as given, without
 * animation.
 */
package com.lannevel.box.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannevel.box.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.core.BigDecimalEvaluator;

/**
 * 数字滚动动画 TextView 效果 .
 * Class: {@link  NumberRunningTextView}
 */
public class NumberRunningTextView extends AppCompatTextView {
    /**
     * 0 selects the decimal path and 1 the integer path; any other value makes displayContent show
     * nothing.
     */
    private int animationMode;
    private int duration;

    /**
     * 快速切换导致动画混乱问题处理
     */
    private boolean skipDuplicate;
    /**
     * Last content accepted by setContent while skipDuplicate is on; the next call is compared
     * against it.
     */
    private String currentContent;

    /**
     * When false, the animator still runs for the full duration, but every frame shows the final
     * value.
     */
    private boolean animationEnabled;

    /**
     * 动画开启最小的Integer类型数值
     */
    private int minIntValue;
    /**
     * 动画开启最小的Float类型数值
     */
    private float minFloatValue;

    /**
     * The pattern gives two decimals and no grouping separators, so 1234.5 becomes "1234.50" and
     * commas stripped from the input are not put back.
     */
    private DecimalFormat decimalFormat;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style as the default style attribute, so unstyled
        // instances look like a plain TextView.
        this(context,attrs,android.R.attr.textViewStyle);

    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decimalFormat = new DecimalFormat("0.00");
        // Attributes are read by their position in the styleable array. The defaults are a 1000 ms
        // duration, mode 0, animation on, duplicate skipping on, a minimum of 3 for integers and
        // 0.1 for decimals.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        duration = typedArray.getInt(0, 1000);
        animationMode = typedArray.getInt(4, 0);
        animationEnabled = typedArray.getBoolean(5, true);
        skipDuplicate = typedArray.getBoolean(3, true);
        minIntValue = typedArray.getInt(2, 3);
        minFloatValue = typedArray.getFloat(1, 0.1f);
        typedArray.recycle();
    }

    /**
     * 执行小数滚动动画
     */
    public void animateToDecimal(final String input) {
        // Grouping commas are stripped before parsing, so "1,250.75" is parsed as 1250.75 and
        // animates from 0.00 to 1250.75.
        String numberInput = input.replace(",", "").replace("-", "");
        try {
            BigDecimal newBigDecimal = new BigDecimal(numberInput);
            // Values under minFloatValue, such as 0.05 with the 0.1 default, skip the animation
            // and show the original input.
            if (newBigDecimal.floatValue() < minFloatValue) {
                setText(input);
                return;
            }
            ValueAnimator decimalAnim = ValueAnimator.ofObject(new BigDecimalEvaluator(), new
                            BigDecimal(0),
                    newBigDecimal);
            decimalAnim.setDuration(duration);
            decimalAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    BigDecimal animatedValue = (BigDecimal) animation.getAnimatedValue();
                    // Each frame passes through a double before formatting, so the shown text is
                    // rounded to two places by decimalFormat.
                    String formatContent = decimalFormat.format(Double.parseDouble(animatedValue
                            .toString()));
                    if(animationEnabled){
                        NumberRunningTextView.this.setText(formatContent);
                    }else {
                        NumberRunningTextView.this.setText(decimalFormat.format(newBigDecimal));
                    }
                }
            });
            decimalAnim.start();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            setText(input);
        }


    }
    public void animateToInteger(final String input) {
        String numberInput = input.replace(",", "").replace("-", "");
        try {
            // parseInt rejects decimals and values past Integer.MAX_VALUE, so "12.5" or
            // "3000000000" lands in the catch and is shown as given.
            int newBigDecimal = Integer.parseInt(numberInput);
            // With the default minimum of 3, inputs 0 to 2 appear at once without animation.
            if (newBigDecimal< minIntValue) {
                setText(input);
                return;
            }
            ValueAnimator numberAnim = new ValueAnimator();
            numberAnim = ValueAnimator.ofInt(0, newBigDecimal);
            numberAnim.setDuration(duration);
            numberAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    String formatContent = String.valueOf(animationEnabled ? animatedValue : newBigDecimal);
                    NumberRunningTextView.this.setText(formatContent);
                }
            });
            numberAnim.start();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            setText(input);
        }


    }

    private void displayContent(String content) {
        if (animationMode == 0) {
            animateToDecimal(content);
        } else if (animationMode == 1) {
            animateToInteger(content);
        }
    }

    /**
     * With skipDuplicate on, a call whose content equals the last accepted content does nothing,
     * so sending "5" twice leaves the running or finished animation alone. Different content, or
     * the first call, starts a new animation from zero.
     */
    public void setContent(String content) {
        if (skipDuplicate) {
            if (TextUtils.isEmpty(currentContent)) {
                currentContent = content;
                displayContent(content);
            } else if (!currentContent.equals(content)) {
                currentContent = content;
                displayContent(content);
            }
        } else {
            displayContent(content);
        }
    }

}
