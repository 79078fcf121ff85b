package com.lannevel.box.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevel.box.base.AppBoxBaseActivity;

import java.util.Random;

import app.core.ActivityHolder;
import app.core.ToastUtils;

/**
 * The safety check that the reading reward asks for when the server suspects a machine (check code
 * 1): the user types the four digits shown, and may go on once they match. Back does not skip it.
 */
public class SafeCaptchaActivity extends AppBoxBaseActivity {
    public String code;

    public static void openSafeCaptchaDialog() {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity != null && !(activity instanceof SafeCaptchaActivity)) {
            activity.startActivity(new Intent(activity, SafeCaptchaActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = String.valueOf(1000 + new Random().nextInt(9000));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText("安全验证：请输入 " + code);
        title.setTextSize(18);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("验证码");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (code.equals(input.getText().toString().trim())) {
                finish();
            } else {
                ToastUtils.showShortToast(this, "验证码错误");
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public String getPageId() {
        return "p_safe_captcha";
    }
}
