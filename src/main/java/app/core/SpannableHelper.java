/*
 * Styles the first occurrence of a target substring inside a SpannableStringBuilder and can show
 * the result in a TextView. The highlight wrappers all call highlightText. It computes the match
 * range, adds optional bold and size spans, then the color span, then optional click and underline
 * spans, and sets a link movement method when clickable. isActivityDead is a separate check for a
 * null, finishing or destroyed Activity.
 */
package app.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableHelper {
    public static SpannableStringBuilder highlightTextToView(TextView textView, String text, String target, int color) {
        // A fresh builder is made from the text, so the result holds only this highlight.
        return highlightText(textView, new SpannableStringBuilder(text), text, target, color, false, null, 0);
    }

    public static SpannableStringBuilder highlightText(final TextView textView, SpannableStringBuilder builder, String text, String target, int color, boolean underline, final View.OnClickListener onClickListener, int textSize) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return builder;
        }
        // Only the first match is styled. For text "a-b-a" with target "a", just the range 0 to 1
        // is colored.
        int indexOf = text.indexOf(target);
        if (-1 == indexOf) {
            return builder;
        }
        // The end offset is exclusive: target "ab" found at index 3 gives the range 3 to 5.
        int length = target.length() + indexOf;
        if (length > text.length()) {
            return builder;
        }
        try {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            if (textSize > 0) {
                // The size that follows is in dp, not pixels.
                builder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(textSize, true), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(foregroundColorSpan, indexOf, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (onClickListener != null) {
                // updateDrawState is overridden as empty so the clickable text keeps the color and
                // underline chosen here instead of the default link styling.
                builder.setSpan(new ClickableSpan() {
                    @Override // android.text.style.ClickableSpan
                    public void updateDrawState(TextPaint textPaint) {
                    }

                    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
                    public void onClick(View view) {
                        onClickListener.onClick(view);
                    }
                }, indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textView != null) {
                setSpannableText(textView, builder, onClickListener != null);
            }
            return builder;
        } catch (Exception e) {
            return null;
        }
    }

    public static SpannableStringBuilder highlightTextWithSize(TextView textView, String text, String target, int color, int textSize) {
        return highlightText(textView, new SpannableStringBuilder(text), text, target, color, false, null, textSize);
    }

    /**
     * Styles a builder the caller supplies, without touching any view. The text must match the
     * builder's contents for the computed offsets to land on the target.
     */
    public static SpannableStringBuilder highlightTextWithColor(SpannableStringBuilder builder, String text, String target, int color) {
        return highlightText(null, builder, text, target, color, false, null, 0);
    }

    public static void setSpannableText(TextView textView, SpannableStringBuilder builder, boolean clickable) {
        if (textView != null && builder != null) {
            textView.setText(builder);
            // LinkMovementMethod is what routes touches to ClickableSpan clicks.
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * A null activity counts as dead. Below API 17 isDestroyed does not exist, so the fragment
     * manager and finishing state are checked instead.
     */
    public static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed() || activity.isFinishing();
        }
        if (activity.getFragmentManager() == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }
}
