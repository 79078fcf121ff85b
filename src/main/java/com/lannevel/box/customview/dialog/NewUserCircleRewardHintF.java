/*
 * Shows a centered, non-cancelable notice telling a new user how many red bags they can withdraw.
 * show3 stores the count in the fragment arguments, initViews finds the count view, and initData
 * writes the count followed by a unit suffix. Both the close icon and the start button just
 * dismiss the dialog.
 */
package com.lannevel.box.customview.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.lzms.R;

import app.core.SpannableHelper;

/**
 * 新人首次提现前提示
 */
public class NewUserCircleRewardHintF extends BaseDialogFragment {

    public TextView countView;

    /**
     * Returns null without showing anything when the activity is dead.
     */
    public static NewUserCircleRewardHintF show3(FragmentActivity activity, int canCashRedBagCount) {
        if (SpannableHelper.isActivityDead(activity)) return null;
        NewUserCircleRewardHintF dialogF = new NewUserCircleRewardHintF();
        Bundle args = new Bundle();
        args.putInt("canCashRedBagCount", canCashRedBagCount);
        dialogF.setArguments(args);
        dialogF.show(activity.getSupportFragmentManager(), "NewUserCircleRewardHintF");
        return dialogF;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_f_new_user_circle_reward_hint;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }

    @Override
    public void setListeners() {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_start).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int canCashNum = bundle.getInt("canCashRedBagCount");
            // countView must already be assigned by initViews, or this throws; a missing argument
            // displays 0, since getInt defaults to 0.
            countView.setText(canCashNum + "个");
        }
    }

    @Override
    public void initViews() {
        // Back presses and outside taps cannot close it, so the two buttons are the only way out.
        getDialog().setCancelable(false);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons fall through to the same dismiss; the start button triggers nothing
            // else here.
            case R.id.iv_close:
            case R.id.tv_start:
                dismiss();
                break;
        }
    }

}
