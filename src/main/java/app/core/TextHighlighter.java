/*
 * Colours every non-overlapping occurrence of a keyword in a text. Each occurrence gets a
 * ClickableSpan whose draw state sets the given colour and removes the underline. The loop
 * searches a shrinking suffix of the text and adds an offset to map suffix positions back to the
 * full string.
 */
package app.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextHighlighter {


    public static SpannableString highlightText( String text,  String keyword,final int color) {
        SpannableString spannable = new SpannableString(text);
        // Returning early on an empty keyword prevents an endless loop, because an empty string is
        // found at index 0 of every suffix and the offset would never grow.
        if (keyword.isEmpty() || !text.contains(keyword))
            return spannable;

        String sub_text = text;
        int offset = 0;
        while (sub_text.contains(keyword)){
            //使用 ClickableSpan 来设置字体颜色
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);   //设置字体颜色 color
                    ds.setUnderlineText(false);  //去掉下划线
                }

                @Override
                public void onClick(View widget) {
                }
            };
            spannable.setSpan(clickableSpan, sub_text.indexOf(keyword) + offset, sub_text.indexOf(keyword) + offset + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For text "abab" and keyword "ab", the first span is 0–2 and the offset becomes 2.
            // The suffix "ab" then gives span 2–4 and offset 4, and the empty suffix that remains
            // ends the loop.
            offset+= sub_text.indexOf(keyword) + keyword.length();
            sub_text = text.substring(offset);
        }

        return spannable;
    }
}
