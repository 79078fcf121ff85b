package com.lannevel.box.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The box for the SMS code: digits only, at most six; getResult is what was typed.
 */
public class VerificationCodeView extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        if (getHint() == null) {
            setHint("请输入验证码");
        }
    }

    public String getResult() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
