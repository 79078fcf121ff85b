/*
 * Runs a one-shot lucky-draw dialog on a nine-slot pan. show2 packs the hint and level into the
 * fragment arguments, initData reads them back, and tapping start posts the level to the
 * lucky_draw endpoint. A successful reply (code 1) is parsed into info, whose rotary_index picks
 * the slot the pan spins to. When the spin animation ends, a one-second delay leads to
 * showRewardDialog, which closes this dialog and opens a CircleRewardCommonF chosen by
 * reward_type. The dismissed flag, set in onDismiss, keeps a late network reply from spinning a
 * closed dialog.
 */
package com.lannevel.box.customview.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.entry.LuckDrawInfo;
import com.lannevel.box.home.views.NineLuckPan;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventDispatcher;
import app.core.EventTracker2;
import app.core.SpannableHelper;
import app.core.StatusCode;
import app.core.ToastUtils;

import org.json.JSONObject;

/**
 * 提现抽取金额
 */
public class LuckDrawDialogF extends BaseDialogFragment {

    /**
     * setListeners dereferences this, so initViews must have assigned it before listeners are
     * attached.
     */
    public NineLuckPan luckPan;
    public TextView hintView;
    /**
     * Extra text from the arguments that setHintText appends to the fixed explanation and
     * highlights.
     */
    public String hint;
    /**
     * Sent as the level parameter of every draw request; it is 0 when the arguments lack
     * currNeedLevel, since Bundle.getInt defaults to 0.
     */
    public int level;
    /**
     * Result of the last successful draw, read by showRewardDialog; it stays null until a code-1
     * reply arrives, and only that reply starts the spin that leads to showRewardDialog.
     */
    public LuckDrawInfo info;
    /**
     * Becomes true in onDismiss and is never reset; onSuccess checks it so a reply arriving after
     * the dialog closed is ignored.
     */
    public boolean dismissed;

    /**
     * Returns null without showing anything when the activity is dead; otherwise shows the dialog
     * under the tag LuckDrawDialogF and returns the instance.
     */
    public static LuckDrawDialogF show2(FragmentActivity activity, int currNeedLevel, String hintContent) {
        if (SpannableHelper.isActivityDead(activity)) return null;
        LuckDrawDialogF dialogF = new LuckDrawDialogF();
        Bundle args = new Bundle();
        args.putString("hint", hintContent);
        args.putInt("currNeedLevel", currNeedLevel);
        dialogF.setArguments(args);
        dialogF.show(activity.getSupportFragmentManager(), "LuckDrawDialogF");
        return dialogF;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_f_luck_draw;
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

        luckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onResult(int luckNum, String showContent) {
                // Waits 1000 ms after the spin stops before swapping to the reward dialog; the
                // reward shown comes from info, not from this listener's arguments.
                luckPan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRewardDialog();
                    }
                }, 1000);
            }
        });


        luckPan.setOnClickStartListener(new NineLuckPan.OnClickStartListener() {
            @Override
            public void onStart() {
                // Only the request starts here; the pan spins later, once the server reply
                // supplies the target slot.
                requestLuckDraw();
                // StatusCode 9 is posted on every start tap, whether or not the draw request later
                // succeeds.
                EventDispatcher.getInstance().post(new StatusCode(9));
                EventTracker2.trackEvent("e_turnplate_sweepstake_click",new HashMap<>());
            }
        });

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            hint = bundle.getString("hint");
            level = bundle.getInt("currNeedLevel");
            // setHintText does nothing while hintView is null, so the hint only appears if
            // initViews has already run.
            setHintText(hint);
        }
    }

    @Override
    public void initViews() {
        // Back presses and outside taps cannot close the dialog, so only iv_close or the reward
        // flow dismisses it.
        getDialog().setCancelable(false);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);

        luckPan = (NineLuckPan) rootView.findViewById(R.id.nineLuckPan);
        luckPan.setCanLuckDraw(true);
    }

    public final void showRewardDialog() {
        // Returns before dismissing when the activity is gone, so the delayed callback does
        // nothing on a dead host.
        if (SpannableHelper.isActivityDead(activity)) return;
        // Closes this dialog first, which also sets dismissed through onDismiss, then shows the
        // follow-up dialog on the same activity.
        dismiss();

        // A reward_type other than cash, gold or tx shows nothing, leaving only the dismissal; a
        // null reward_type would throw in this string switch.
        switch (info.getReward_type()) {
            // Cash and gold differ only in their title text: both show the reward and diff_level
            // with those numbers highlighted, and their right button posts StatusCode 8.
            case "cash":
                CircleRewardCommonF.Builder builder = new CircleRewardCommonF.Builder();
                builder.setTitle("获得现金奖励" + info.getReward() + "元");
                builder.setTitleRed(info.getReward() + "");
                builder.setDesc("距离下次提现机会还差" + info.getDiff_level() + "个红包");
                builder.setDescRed(info.getDiff_level() + "");
                CircleRewardCommonF dialog = builder.build();
                dialog.showIn(activity);
                if (dialog == null) return;
                EventTracker2.trackEvent("e_turnplate_cash_explosure", new HashMap<>());
                dialog.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        EventTracker2.trackEvent("e_turnplate_cash_click", new HashMap<>());
                        EventDispatcher.getInstance().post(new StatusCode(8));
                    }
                });
                break;
            case "gold":
                CircleRewardCommonF.Builder builder1 = new CircleRewardCommonF.Builder();
                builder1.setTitle("获得金币奖励" + info.getReward() + "个");
                builder1.setTitleRed(info.getReward() + "");
                builder1.setDesc("距离下次提现机会还差" + info.getDiff_level() + "个红包");
                builder1.setDescRed(info.getDiff_level() + "");
                CircleRewardCommonF dialog1 = builder1.build();
                dialog1.showIn(activity);
                if (dialog1 == null) return;
                EventTracker2.trackEvent("e_turnplate_cash_explosure", new HashMap<>());
                dialog1.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        EventTracker2.trackEvent("e_turnplate_cash_click", new HashMap<>());
                        EventDispatcher.getInstance().post(new StatusCode(8));
                    }
                });
                break;
            // The tx case has two buttons and no description; each button logs extract_type, 1 for
            // the right button and 2 for the left.
            case "tx":
                CircleRewardCommonF.Builder builder2 = new CircleRewardCommonF.Builder();
                builder2.setTitle("可提现金额" + info.getReward() + "元");
                builder2.setLeftButtonText("稍后提现");
                builder2.setRightButtonText("立即提现");
                CircleRewardCommonF dialog2 = builder2.build();
                dialog2.showIn(activity);
                if (dialog2 == null) return;
                EventTracker2.trackEvent("e_turnplate_extract_cash_explosure", new HashMap<>());
                dialog2.setOnRightClickListener(new CircleRewardCommonF.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("extract_type","1");
                        EventTracker2.trackEvent("e_turnplate_extract_cash_click", hashMap);
                        // The right button here only shows a toast and logs the event.
                        ToastUtils.showShortToast(hostContext,"余额不足，快去看视频领红包吧");
                    }
                });
                dialog2.setOnLeftClickListener(new CircleRewardCommonF.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("extract_type","2");
                        EventTracker2.trackEvent("e_turnplate_extract_cash_click", hashMap);
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void requestLuckDraw() {
        // The level is sent as a string form parameter.
        PostRequest post = (PostRequest) RetrofitHttpManager.post("http://dev.example/user/behaviors/lucky_draw")
                .params("level", level+"");
        post.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (SpannableHelper.isActivityDead(activity)) return;
                // Together with the activity check, this keeps the spin from touching the views of
                // a dialog whose host is dead or that has already closed.
                if (dismissed) return;

                AppLog2.logDebug("attentionVideoOnSucceed", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when code is missing, so such a reply takes the failure
                    // branch and shows its message in a toast.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("message");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        info = new Gson().fromJson(data.toString(), LuckDrawInfo.class);
                        // Server indices start at 1 and the pan's slots at 0, so rotary_index 3
                        // selects slot 2; rotary_index 0 or below would give a negative slot and
                        // falls back to slot 2.
                        int luckNum = info.getRotary_index() - 1;
                        if (luckNum < 0) {
                            luckNum = 2;
                        }
                        luckPan.setmLuckNum(luckNum);
                        luckPan.startSpin();
                        // Refreshes the account data as soon as the draw is recorded, while the
                        // pan is still spinning.
                        AccountManager.getInstance().refreshUserInfo();

                    } else {
                        Toast.makeText(BaseApplication.getContext(), msg + ",请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                // Network or API errors only log and show a toast; the pan is not started.
                AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds the full text from a fixed prefix plus hint and colours the hint part; a null hint is
     * appended as the text null.
     */
    public void setHintText(String hint) {
        if (hintView != null) {
            String text = "每次提现机会均可随机抽取一次提现金额，本次提现机会即将失效，" + hint;
            hintView.setText(text);
            SpannableHelper.highlightTextToView(hintView, text, hint, Color.parseColor("#FFCC27"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal; see the dismissed field for why the
        // flag matters.
        dismissed = true;
    }
}
