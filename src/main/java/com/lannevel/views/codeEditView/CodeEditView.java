/*
 * Shows a row of boxes, one per character of a short code, backed by a hidden one-pixel EditText
 * that actually receives keyboard input. Attributes are read first, then the EditText and boxes
 * are built from them. Each text change copies the newest character into its box and reports the
 * whole text to the callback, and reaching full length also triggers onInputEnd. Deletions are
 * mirrored by a key listener that blanks the emptied box, and tapping any box focuses the hidden
 * field and opens the soft keyboard.
 */
package com.lannevel.views.codeEditView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.appbox.thirdlib.R;

import java.util.ArrayList;

import app.core.DensityUtil;

public class CodeEditView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Hidden input field; its text is the real value, and the boxes only mirror it.
     */
    public EditText editText;
    /**
     * Sets both the number of boxes and the length cap on the hidden field; it is overwritten from
     * attributes before any view is built.
     */
    public int maxInputLength = 6;
    public ArrayList<TextView> charViews = new ArrayList<>();

    public int boxSize = 35;
    public int boxMargin = 10;
    public int textSize = 8;
    /**
     * Overwritten by readAttributes, which falls back to black when the attribute is absent.
     */
    public int textColor = 255;
    public int inputType = InputType.TYPE_CLASS_NUMBER;
    public Context context;

    public CodeEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, because the box count, sizes and colour used
        // there come from them.
        readAttributes(context, attrs);
        initViews(context);
    }

    public CodeEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        initEditText(context);

        // One LayoutParams instance is shared by every box: a square of boxSize dp with a left
        // margin of boxMargin dp, for example 35 dp boxes spaced 10 dp apart.
        LayoutParams params = new LayoutParams(DensityUtil.dp2px(this.context, boxSize), DensityUtil.dp2px(this.context, boxSize));
        params.setMargins(DensityUtil.dp2px(this.context, boxMargin), 0, 0, 0);

        for (int i = 0; i < maxInputLength; i++) {
            TextView textView = new TextView(this.context);
            textView.setBackgroundResource(R.drawable.code_edit_box_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(DensityUtil.scaledTextSize(this.context, textSize));
            textView.getPaint().setFakeBoldText(true);
            textView.setLayoutParams(params);
            textView.setInputType(inputType);
            textView.setTextColor(textColor);
            textView.setOnClickListener(this);

            charViews.add(textView);
            addView(textView);
        }

        // afterTextChanged never clears a box on deletion, so this listener clears the box whose
        // character was removed.
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs for key-down and key-up; once the field has dropped a character, its length
                // equals the index of the emptied box, so going from "123" to "12" clears box 2.
                // Returning false still lets the field handle the key.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // A full field has no box at index length, so the lookup is skipped to stay in
                    // range.
                    if (editText.getText().length() >= charViews.size()) {
                        return false;
                    }
                    charViews.get(editText.getText().length()).setText("");
                }
                return false;
            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CodeEditView);
        boxSize = ta.getInteger(R.styleable.CodeEditView_boxSize, 35);
        boxMargin = ta.getInteger(R.styleable.CodeEditView_boxMargin, 10);
        textSize = ta.getInteger(R.styleable.CodeEditView_textSize, 8);
        textColor = ta.getColor(R.styleable.CodeEditView_textColor, Color.BLACK);
        maxInputLength = ta.getInteger(R.styleable.CodeEditView_maxInputLength, 6);
        ta.recycle();
    }

    public final void initEditText(Context context) {
        editText = new EditText(context);
        // Transparent, one pixel square and with zero text size, the field stays invisible yet can
        // hold focus and take input.
        editText.setBackgroundColor(Color.parseColor("#00000000"));
        editText.setMaxLines(1);
        editText.setInputType(inputType);
        // The cap keeps the text no longer than the box list, so indexes used in afterTextChanged
        // stay in range.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        editText.addTextChangedListener(this);
        editText.setTextSize(0);
        editText.setHeight(1);
        editText.setWidth(1);
        addView(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (inputEndCallBack != null) {
            inputEndCallBack.onInputChanged(s.toString());
        }

        // Zero or one character always goes to box 0, which also clears it when the text empties;
        // longer text writes only its last character into box length-1, so "123" puts "3" in box
        // 2.
        if (s.length() <= 1) {
            charViews.get(0).setText(s);
        } else {
            charViews.get(editText.getText().length() - 1).setText(s.subSequence(s.length() - 1, s.length()));
        }
        if (s.length() == maxInputLength) {
            if (inputEndCallBack != null) {
                inputEndCallBack.onInputEnd(editText.getText().toString());
            }
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Any box tap lands here; the hidden field must hold focus before showSoftInput can open the
     * keyboard for it.
     */
    @Override
    public void onClick(View v) {
        //模拟点击，让软键盘显示
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public InputEndCallBack inputEndCallBack;

    public interface InputEndCallBack {
        void onInputEnd(String content);

        void onInputChanged(String content);
    }

    public void setOnInputEndCallBack(InputEndCallBack inputEndCallBack) {
        this.inputEndCallBack = inputEndCallBack;
    }
}
