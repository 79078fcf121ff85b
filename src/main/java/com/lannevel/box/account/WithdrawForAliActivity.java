/*
 * Withdraws cash to an Alipay account on top of the inherited withdrawal screen, which supplies
 * the form views, flags, withdraw type and statistics helper. This subclass picks its page id,
 * tags analytics with the withdraw type and submits the request. toWithDraw checks the typed
 * fields, posts them with the amount, and in the callback either shows a result dialog or writes
 * the server message into errorText. canSubmit is set back to true on each path through toWithDraw
 * and its callbacks, including every validation return.
 */
package com.lannevel.box.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.StringUtils;
import app.core.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawForAliActivity extends WithDrawProxyActivity {

    @Override
    public String getPageId() {
        // The page id depends on whether an Alipay account is already stored: users with one get
        // the general withdraw id, the rest get the bind-and-withdraw id.
        boolean hasAlipay = AccountManager.getInstance().hasAlipayAccount();
        if (hasAlipay) {
            return "p_task_general_withdraw";
        }
        return "p_task_withdraw_and_bind_alipay";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void putExtraInfo(boolean isEnter, HashMap<String, String> params) {
        super.putExtraInfo(isEnter, params);
        // isEnter is not checked, so withdraw_cash_type is added on both enter and leave events,
        // on top of whatever the base class put in.
        params.put("withdraw_cash_type", withdraw_type);
    }

    @Override
    public void toWithDraw() {
        // Fields are checked in a fixed order: name, then ID card only when verifyFields lists
        // "id_card", then account. The first empty one shows a long toast and returns before any
        // request is built.
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            canSubmit = true;
            ToastUtils.showToast(this, "请输入姓名", Toast.LENGTH_LONG);
            return;
        }
        if (verifyFields != null && verifyFields.contains("id_card")) {
            if (StringUtils.isEmpty(idCardEdit.getText().toString())) {
                canSubmit = true;
                ToastUtils.showToast(this, "请输入身份证号", Toast.LENGTH_LONG);
                return;
            }
        }

        if (StringUtils.isEmpty(alipayEdit.getText().toString())) {
            canSubmit = true;
            ToastUtils.showToast(this, "请输入支付宝账号", Toast.LENGTH_LONG);
            return;
        }
        // The pre-submit click is recorded with channel "ali" and the typed amount once all
        // required fields are present.
        statistics("u_click_withdraw_pre", "ali", cashSumText.getText().toString(), "", "", false, mFrom);
        String myAccount = AccountManager.getInstance().getAlipayAccount();
        // The stored account and real name are used only when the edit views are null; otherwise
        // the typed text is sent.
        String account = alipayEdit != null ? alipayEdit.getText().toString() : myAccount;
        String myRealname = AccountManager.getInstance().getRealName();
        String realName = nameEdit != null ? nameEdit.getText().toString() : myRealname;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", withdraw_type);
        params.put("yid", AccountManager.getInstance().getYidLogged());
        params.put("amount", cashSumText.getText().toString());
        params.put("alipay_account", account);
        params.put("real_name", realName);
        // id_card is always sent, holding whatever the field contains, which may be empty when it
        // is not required.
        params.put("id_card", idCardEdit.getText().toString());
        subscription = RetrofitHttpManager.post("https://test-server.example/user/behaviors/extract_cash_new")
                .params(params)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        AppLog2.logDebug("BaseWithdrawActivity", "toWithDraw onSuccess result=" + result);
                        // Reset before the body is inspected, so it also holds for an empty body,
                        // which is otherwise ignored.
                        canSubmit = true;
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

                                // Codes 1 and -9999 both refresh user info, show the result dialog
                                // and clear the amount; only the success flag differs, true for 1
                                // and false for -9999.
                                if (code == 1 || code == -9999) {
                                    AccountManager.getInstance().refreshUserInfo();
                                    boolean success = code == 1 ? true : false;
                                    showResultDialog(msg, success, contentImgUrl, subContent);
                                    cashSumText.setText("");
                                    statistics("u_click_withdraw_result", "ali", cashSumText.getText().toString(), msg, "" + code, true, mFrom);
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
                                    statistics("u_click_withdraw_result", "ali", cashSumText.getText().toString(), msg, "" + code, false, mFrom);
                                }
                            } catch (JSONException e) {
                                // A malformed body records a failure with a fixed reason and
                                // leaves the screen as it was.
                                e.printStackTrace();
                                statistics("u_click_withdraw_result", "ali", cashSumText.getText().toString(), "json paser error", "", false, mFrom);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        AppLog2.logDebug("BaseWithdrawActivity", "toWithDraw onError e=" + e.getMessage());
                        canSubmit = true;
                        // Request failures show the exception message in a failure dialog, with no
                        // image and no sub-content.
                        showResultDialog(e.getMessage(), false, "", "");
                        statistics("u_click_withdraw_result", "ali", cashSumText.getText().toString(), e.getMessage(), "", false, mFrom);
                    }
                });
    }

    @Override
    public String withDrawTYpe() {
        // Tells the base class this screen withdraws to Alipay.
        return type_withdraw_to_alipay;
    }
}
