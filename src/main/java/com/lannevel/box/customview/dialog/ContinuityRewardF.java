/*
 * Non-cancelable, centred dialog that explains a consecutive-claim reward with fixed, partly
 * highlighted texts, and has a single button that closes it.
 */
package com.lannevel.box.customview.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.video.lzms.R;

import app.core.SpannableHelper;

public class ContinuityRewardF extends BaseDialogFragment {

    public TextView titleView;
    public TextView subTitleView;

    @Override
    public void setListeners() {
        rootView.findViewById(R.id.iv_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments the views keep the layout's text; the texts set below do not depend on
        // any argument value.
        if (arguments == null) return;
        arguments.getInt("canCashRedBagCount");
        String title = "每连续领取 1个\n红包收益增加 1%";
        String[] highlights = {
                "1个", "1%"
        };
        SpannableStringBuilder spanText = new SpannableStringBuilder(title);
        // Each highlight is located in title and recoloured in the same builder, so both spans end
        // up on one text.
        for (String text : highlights) {
            SpannableHelper.highlightTextWithColor(spanText, title, text, Color.parseColor("#EA4036"));
        }
        titleView.setText(spanText);
        // The highlighted part of the subtitle is also drawn at size 18.
        SpannableHelper.highlightTextWithSize(subTitleView, "连续红包奖励最高增加 50%", "50%", Color.parseColor("#EA4036"), 18);
    }

    @Override
    public void initViews() {
        // Only the button closes it: back presses and outside touches are ignored, and the
        // setListeners override drops the base root-view dismiss.
        getDialog().setCancelable(false);
        titleView = rootView.findViewById(R.id.tv_title);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_f_continuity_reward;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }
}
