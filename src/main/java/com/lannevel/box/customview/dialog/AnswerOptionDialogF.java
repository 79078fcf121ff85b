/*
 * Shows a centred, full-height quiz dialog and submits the chosen answers to the server. The
 * question and options come from an AnswerDialogInfo passed in the fragment arguments.
 * showAnswerDialog packs the info and shows the dialog; the base class then calls initViews,
 * setListeners and initData in that order, so the views exist before initData fills them. Tapping
 * commit checks that at least one option is picked before submitAnswer posts the answers. A
 * response with code 1 broadcasts the reward, refreshes the account and closes the dialog; any
 * other outcome leaves it open for another try.
 */
package com.lannevel.box.customview.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.entry.AnswerDialogInfo;
import com.lannevel.box.home.video.adapter.AnswerOptionAdapter;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.EventBus;
import app.core.EventTracker2;
import app.core.SpannableHelper;
import app.core.StatusCode;
import app.core.ToastUtils;

import org.json.JSONObject;

public class AnswerOptionDialogF extends BaseDialogFragment {

    public RecyclerView optionsView;
    public TextView questionView;

    public AnswerDialogInfo answerDialogInfo;
    public AnswerOptionAdapter optionAdapter;

    /**
     * Returns null and shows nothing when SpannableHelper reports the activity dead, so callers
     * must handle a null result.
     */
    public static AnswerOptionDialogF showAnswerDialog(FragmentActivity target, AnswerDialogInfo info) {
        if (SpannableHelper.isActivityDead(target)) {
            return null;
        }
        AnswerOptionDialogF dialog = new AnswerOptionDialogF();
        Bundle args = new Bundle();
        // The key must match the one read in initData, otherwise the dialog opens with no question
        // or options.
        args.putSerializable("answer_dialog_info", info);
        dialog.setArguments(args);
        dialog.show(target.getSupportFragmentManager(), "AnswerOptionDialogF");
        return dialog;
    }

    @Override
    public void setListeners() {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_commit_selected).setOnClickListener(this);

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // With no info, answerDialogInfo and optionAdapter both stay null, so the commit click and
        // submitAnswer then do nothing.
        if (arguments.getSerializable("answer_dialog_info") == null) return;
        answerDialogInfo = (AnswerDialogInfo) arguments.getSerializable("answer_dialog_info");
        questionView.setText(answerDialogInfo.getQuestion());
        // The adapter gets the options and the multi-select flag, and its getAnswerList is the
        // only source of the answers sent later.
        optionAdapter =new AnswerOptionAdapter(hostContext, answerDialogInfo.getOptions(), answerDialogInfo.isMulti());
        optionAdapter.setSubject(answerDialogInfo.getQuestion_level());
        optionsView.setAdapter(optionAdapter);
    }

    @Override
    public void initViews() {
        // Not cancelable, so back presses and outside touches are ignored; only the close icon or
        // a successful submit closes it.
        getDialog().setCancelable(false);
        questionView = rootView.findViewById(R.id.tv_title);
        optionsView = rootView.findViewById(R.id.rv_options);
        // Options are laid out two per row.
        optionsView.setLayoutManager(new GridLayoutManager(hostContext,  2));

    }


    /**
     * Checks both fields because initData may have returned early. The same answer-list string
     * goes to the analytics event and to the request, and the question level is sent both as
     * subject and as question_level.
     */
    public final void submitAnswer() {
        if (null == answerDialogInfo || null == optionAdapter) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("subject", answerDialogInfo.getQuestion_level());
        params.put("answer", optionAdapter.getAnswerList().toString());
        EventTracker2.trackEvent("e_question_submit", params);
        String url = "http://test-api.example/user/white/new_user_answer_question";
        PostRequest request = (PostRequest) RetrofitHttpManager.post(url)
                .params("question_level", "" + answerDialogInfo.getQuestion_level())
                .params("answer", optionAdapter.getAnswerList().toString())
        ;
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the host activity is gone, and the UI work is then
                // skipped.
                if (SpannableHelper.isActivityDead(activity)) return;
                AppLog2.logDebug("attentionVideoOnSucceed", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("message");
                    // Only code 1 counts as success. A missing data object or malformed JSON
                    // throws inside the try; the error is printed and the dialog stays open with
                    // no message.
                    if (code == 1) {
                        String cash = jsonObject.optJSONObject("data").optString("reward");
                        // Other screens receive the reward string through the event bus before the
                        // dialog closes and the account is refreshed.
                        EventBus.getInstance().post(new StatusCode(11, cash));
                        AccountManager.getInstance().refreshUserInfo();
                        AnswerOptionDialogF.this.dismiss();
                        ToastUtils.showCenteredToast(hostContext, "领取成功");
                    } else {
                        Toast.makeText(BaseApplication.getContext(), msg+",请重试" , Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

                AppLog2.logDebug("attentionVideoOnFailed", e.getMessage());
                ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit_selected:
                if (null == optionAdapter) {
                    return;
                }
                // An empty selection stops here with a prompt, so submitAnswer never runs without
                // at least one answer.
                if (optionAdapter.getAnswerList().size() < 1) {
                    ToastUtils.showCenteredToast(hostContext, "请选择答案");
                    return;
                }
                ToastUtils.showCenteredToast(hostContext, "领取中...");
                submitAnswer();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_f_answer_option;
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
