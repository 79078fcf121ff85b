/*
 * Withdraws cash to the user's WeChat account on top of the inherited withdrawal screen. initView
 * decides whether the name row is shown and editable, then which field takes focus and whether the
 * soft keyboard opens. toWithDraw checks the fields; when no WeChat open id is stored it sends a
 * WeChat authorization request and sets clickLocked, and onResume then calls toWithDraw again.
 * With an open id it posts the withdrawal, and the atomic submitting flag, set before the post and
 * cleared in the callbacks, turns away repeat calls while a request is in flight.
 */
package com.lannevel.box.account;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.core.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawForWeixinActivity extends WithDrawProxyActivity {

    @Override
    public void initView() {
        super.initView();
        // With showEditable the name row is always shown, and editable only if editableFields
        // lists "real_name", prefilled with the stored real name when one exists. Otherwise the
        // row is shown only if verifyFields asks for "real_name", and the field's enabled state is
        // left as the base class set it.
        if (showEditable) {
            findViewById(R.id.account_name_root).setVisibility(View.VISIBLE);
            if (editableFields != null && editableFields.contains("real_name")) {
                if (StringUtils.isNotEmpty(AccountManager.getInstance().getRealName())) {
                    nameEdit.setText(AccountManager.getInstance().getRealName());
                }
                nameEdit.setEnabled(true);
            } else {
                nameEdit.setEnabled(false);
            }
        } else {
            if (verifyFields != null && verifyFields.contains("real_name")) {
                findViewById(R.id.account_name_root).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.account_name_root).setVisibility(View.GONE);
            }
        }
        // Focus goes to the first visible, enabled field, name before ID card, and the keyboard
        // opens on entry; when neither qualifies the keyboard is kept hidden.
        if (nameEdit.isEnabled() && findViewById(R.id.account_name_root).getVisibility() == View.VISIBLE) {
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else if (idCardEdit.isEnabled() && findViewById(R.id.account_card_root).getVisibility() == View.VISIBLE) {
            idCardEdit.setFocusable(true);
            idCardEdit.setFocusableInTouchMode(true);
            idCardEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // clickLocked is cleared after the call, even when toWithDraw set it again because the
        // open id is still empty. So each authorization request leads to at most one automatic
        // retry on a later resume.
        if (clickLocked) {
            toWithDraw();
            clickLocked = false;
        }
    }

    @Override
    public void putExtraInfo(boolean isEnter, HashMap<String, String> params) {
        super.putExtraInfo(isEnter, params);
        params.put("withdraw_cash_type", withdraw_type);
    }

    @Override
    public void toWithDraw() {
        // An empty name blocks submission only when verifyFields requires "real_name" or
        // showEditable is on; otherwise the empty name is sent as is. The ID card is required only
        // when verifyFields lists "id_card".
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            if ((verifyFields != null && verifyFields.contains("real_name")) || showEditable) {
                canSubmit = true;
                ToastUtils.showToast(this, "请输入姓名", Toast.LENGTH_LONG);
                return;
            }
        }
        if (verifyFields != null && verifyFields.contains("id_card")) {
            if (StringUtils.isEmpty(idCardEdit.getText().toString())) {
                canSubmit = true;
                ToastUtils.showToast(this, "请输入身份证号", Toast.LENGTH_LONG);
                return;
            }
        }
        // Recorded before the open id check, so clicks that lead to an authorization request are
        // counted as pre-submit clicks too.
        statistics("u_click_withdraw_pre", "wx", cashSumText.getText().toString(), "", "", false, mFrom);
        String weixinId = AccountManager.getInstance().getWechatOpenId();
        AppLog2.logDebug("BaseWithdrawActivity", "weixinId=" + weixinId);
        if (TextUtils.isEmpty(weixinId)) {
            // No WeChat account bound yet: request authorization, the withdrawal is retried in onResume
            try {
                canSubmit = true;
                // canSubmit is restored first because this path never posts. The scope asks for
                // user info, and the state string includes the current time in milliseconds, so
                // each request gets its own value.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "state" + System.currentTimeMillis();
                boolean sendResult = new WeChatShare(this).getApi().sendReq(req);
                // Set even when sendReq returns false, so the next onResume still retries once.
                clickLocked = true;
                if (!sendResult) {
                    Toast.makeText(this, "启动微信失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), "启动微信失败，请稍后再试", "", false, mFrom);
                }
            } catch (Exception e) {
                // Any exception from the SDK call is reported with the install-WeChat message;
                // when the throw comes from creating or calling the API, clickLocked is never set.
                statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), "请安装微信后再提现", "", false, mFrom);
                Toast.makeText(this, "请安装微信后再提现", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // An empty amount returns with no message and leaves canSubmit as it was.
        if (TextUtils.isEmpty(cashSumText.getText().toString())) {
            return;
        }
        // A second call while a post is in flight returns here; the flag is set just before the
        // request and cleared in both callbacks.
        if (submitting.get()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", withdraw_type);
        params.put("yid", AccountManager.getInstance().getYidLogged());
        params.put("amount", cashSumText.getText().toString());
        // The open id and ticket_type identify the WeChat payee here, where the Alipay screen
        // sends an account name instead.
        params.put("wechat_open_id", weixinId);
        params.put("ticket_type", ticketType);
        params.put("real_name", nameEdit.getText().toString());
        params.put("id_card", idCardEdit.getText().toString());
        submitting.set(true);
        subscription = RetrofitHttpManager.post("https://test-server.example/user/behaviors/extract_cash_new")
                .params(params)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("BaseWithdrawActivity", "toWithDraw onSuccess result=" + result);
                        // Cleared before the body is inspected, so an empty body still releases
                        // the flag.
                        submitting.set(false);
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                final JSONObject json = new JSONObject(result);
                                final int code = json.optInt("code");
                                final String msg = json.optString("message");
                                JSONObject data = json.optJSONObject("data");
                                String subContent = "";
                                String contentImgUrl = "";
                                if (data != null) {
                                    subContent = data.optString("sub_content", "");
                                    contentImgUrl = data.optString("content_img_url", "");
                                }
                                // Codes are handled as on the Alipay screen. 1 shows a success
                                // dialog; -9999 shows the dialog with the success flag false; both
                                // refresh user info and clear the amount. -1069 shows the message
                                // inline without a statistics event. Any other code does the same
                                // and records the failure with its code.
                                if (code == 1 || code == -9999) {
                                    AccountManager.getInstance().refreshUserInfo();
                                    boolean success = code == 1 ? true : false;
                                    showResultDialog(msg, success, contentImgUrl, subContent);
                                    cashSumText.setText("");
                                    statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), msg, "" + code, true, mFrom);
                                } else if (code == -1069) {
                                    canSubmit = true;
                                    errorText.setVisibility(View.VISIBLE);
                                    errorText.setText(msg);
                                    startMqText.setVisibility(View.GONE);
                                } else {
                                    canSubmit = true;
                                    startMqText.setVisibility(View.GONE);
                                    errorText.setVisibility(View.VISIBLE);
                                    errorText.setText(msg);
                                    statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), msg, "" + code, false, mFrom);
                                }
                            } catch (JSONException e) {
                                submitting.set(false);
                                // A malformed body records a failure with a fixed reason and
                                // changes nothing on screen.
                                statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), "json paser error", "", false, mFrom);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("BaseWithdrawActivity", "toWithDraw onError e=" + e.getMessage());
                        submitting.set(false);
                        // Request failures release submitting and show the exception message in a
                        // failure dialog.
                        showResultDialog(e.getMessage(), false, "", "");
                        statistics("u_click_withdraw_result", "wx", cashSumText.getText().toString(), e.getMessage(), "", false, mFrom);
                    }
                });
    }

    @Override
    public String withDrawTYpe() {
        // Tells the base class this screen withdraws to WeChat.
        return type_withdraw_to_weixin;
    }

    @Override
    public String getPageId() {
        // A single page id is used whether or not an open id is already stored.
        return "p_task_weixin_withdraw";
    }
}
