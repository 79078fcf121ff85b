/*
 * Shows two account profiles side by side, both read from the AccountManager singleton, and lets
 * the user confirm a binding. The key_from extra picks the mode: with bind_wechat the confirm
 * button calls bindWechat, and otherwise it calls bindPhone with the phone number and SMS code
 * from the launching intent. In phone mode a second button opens a dialog where the user can enter
 * another number, request an SMS code through sendSmsCode and call bindPhone with those values. A
 * twenty-second CountDownTimer and the canSendSms flag throttle code requests. When a bind
 * callback reports neither success nor an already-registered number, refreshUi redraws the
 * balances.
 */
package com.lannevel.box.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.customview.CircleImageView;
import com.video.lzms.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.ImageLoaderUtils;
import app.core.StringUtils;
import app.core.ToastUtils;

import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for the back, confirm and alternative
 * buttons, so every one of those clicks lands in onClick.
 */
public class BindingPhoneActivity extends AppBoxBaseActivity implements View.OnClickListener {

    ImageView backButton;
    TextView titleView;
    CircleImageView phoneHeadImage;
    CircleImageView wechatHeadImage;
    TextView hintText;
    TextView wechatName;
    TextView wechatFlashNum;
    TextView wechatBalanceNum;
    TextView wechatTotalBalance;
    TextView phoneName;
    TextView phoneFlashNum;
    TextView phoneBalanceNum;
    TextView phoneTotalBalance;
    TextView totalBalance;
    LinearLayout okButton;
    LinearLayout otherButton;
    TextView okText;


    /**
     * Phone number and SMS code from the launching intent; only the confirm button in phone mode
     * passes them, to bindPhone.
     */
    String smsValidateCode;
    String phoneNum;
    /**
     * False from the moment a countdown starts until onFinish runs; while it is false, sendSmsCode
     * returns without sending a request.
     */
    boolean canSendSms = true;
    /**
     * Null until the first SMS request the server accepts; onDestroy cancels the timer if one was
     * created.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Assigned only when the binding dialog is built, so the timer callbacks check it for null;
     * opening the dialog again replaces it, and a running timer then relabels the new button.
     */
    TextView getCodeButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        Intent intent = getIntent();
        // getStringExtra gives null for absent extras, so these may be null in wechat mode, where
        // they are not used.
        phoneNum = intent.getStringExtra("phone_num");
        smsValidateCode = intent.getStringExtra("sms_validate_code");
        mFrom = intent.getStringExtra("key_from");
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        phoneHeadImage = findViewById(R.id.img_phone_head);
        wechatHeadImage = findViewById(R.id.img_wechat_head);
        hintText = (TextView) findViewById(R.id.tv_hint1);
        wechatName = findViewById(R.id.tv_wechat_name);
        wechatBalanceNum = (TextView) findViewById(R.id.tv_wechat_balance_num);
        wechatFlashNum = (TextView) findViewById(R.id.tv_wechat_flash_num);
        wechatTotalBalance = (TextView) findViewById(R.id.tv_wechat_total_balance);
        phoneName = findViewById(R.id.tv_phone_name);
        phoneBalanceNum = (TextView) findViewById(R.id.tv_phone_balance_num);
        phoneFlashNum = (TextView) findViewById(R.id.tv_phone_flash_num);
        phoneTotalBalance = (TextView) findViewById(R.id.tv_phone_total_balance);
        totalBalance = (TextView) findViewById(R.id.total_balance);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        otherButton = findViewById(R.id.btn_other);
        otherButton.setOnClickListener(this);
        okText = findViewById(R.id.tv_ok);

        // equals is called on mFrom directly, so key_from must be present; any value other than
        // bind_wechat selects phone mode.
        if (mFrom.equals("bind_wechat")) {
            titleView.setText("绑定微信");
            // The formatted hint gets the app name as its argument.
            hintText.setText(String.format(getString(R.string.bind_wechat_text), getResources().getString(R.string.app_name)));
            // The alternative-number button is shown only in phone mode.
            otherButton.setVisibility(View.GONE);
            okButton.setBackground(getResources().getDrawable(R.drawable.bind_wechat_ok));
            okText.setTextColor(getResources().getColor(R.color.main_font_color));
        } else {
            titleView.setText("绑定手机号");
            hintText.setText(String.format(getString(R.string.bind_phone_text), getResources().getString(R.string.app_name)));
            otherButton.setVisibility(View.VISIBLE);
            okText.setTextColor(getResources().getColor(R.color.main_font_color));
            okButton.setBackground(getResources().getDrawable(R.drawable.binding_ok));
        }
        // Fills both account cards once every view has been looked up.
        refreshUi();
    }

    /**
     * Redraws both cards: the wechat side reads AccountManager getters and the phone side reads
     * its fields directly; each total adds that side's coins, converted to yuan, to that side's
     * cash.
     */
    private void refreshUi() {
        AppLog2.logDebug("refreshUI", AccountManager.getInstance().accountCash + "  " + AccountManager.getInstance().contactPhone);
        ImageLoaderUtils.loadImageWithPlaceholder(wechatHeadImage, AccountManager.getInstance().getAvatarUrl(), R.drawable.is_login);
        ImageLoaderUtils.loadImageWithPlaceholder(phoneHeadImage, AccountManager.getInstance().avatarImage, R.drawable.is_login);

        wechatName.setText(AccountManager.getInstance().getUserNameValue());
        phoneName.setText(StringUtils.isEmpty(AccountManager.getInstance().userNickname) ? AccountManager.getInstance().contactPhone : AccountManager.getInstance().userNickname);
        // %s on a double prints Java's default double text, so 3 shows as 3.0元, unlike the fixed
        // two decimals used for the totals.
        phoneBalanceNum.setText(String.format("%s元", (double) AccountManager.getInstance().accountCash));
        wechatBalanceNum.setText(String.format("%s元", (double) AccountManager.getInstance().getCashBalance()));

        wechatFlashNum.setText(String.format("%s金币", AccountManager.getInstance().getGoldCoins()));
        phoneFlashNum.setText(String.format("%s金币", AccountManager.getInstance().goldCoinBalance));

        totalBalance.setText(String.format("%s元", (double) AccountManager.getInstance().amount));

        // Coins are divided by 100000 as a float and rounded half-up to two places, e.g. 1234567
        // coins gives 12.34567 and then 12.35.
        double PhoneConverToYuan = new BigDecimal((float) AccountManager.getInstance().goldCoinBalance / 100000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double WechatConverToYuan = new BigDecimal((float) AccountManager.getInstance().getGoldCoins() / 100000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        AppLog2.logDebug("balance", "phone_total_balance=" + AccountManager.getInstance().getGoldCoins() + "AccountUtils.instance().phone_gold_coin=" + WechatConverToYuan);

        // The total is the rounded coin value plus cash, formatted with %.2f, e.g. 12.35 plus 3.0
        // shows 15.35元.
        phoneTotalBalance.setText(String.format("%.2f元", (double) PhoneConverToYuan + AccountManager.getInstance().accountCash));
        wechatTotalBalance.setText(String.format("%.2f元", (double) WechatConverToYuan + AccountManager.getInstance().getCashBalance()));
    }

    /**
     * Requests an SMS code for the value passed in, which is sent as phone_number. It returns at
     * once while a countdown runs and shows an input prompt when the value is empty.
     */
    public void sendSmsCode(String smsCode) {
        if (!canSendSms) {
            return;
        }

        if (smsCode == null || StringUtils.isEmpty(smsCode)) {
            Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        Map m = new HashMap<String, String>();
        m.put("phone_number", smsCode);

        // The server message is toasted for every reply that parses, but the countdown starts only
        // when code is 1, so a rejected request leaves sending enabled.
        RetrofitHttpManager.post("http://test-server.example/user/login/sms_validate_code")
                .params(m)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String responseStr) {
                        AppLog2.logDebug("register", "==sendSmsValidateCode==>" + responseStr);
                        try {
                            JSONObject jo = new JSONObject(responseStr);
                            int code = jo.getInt("code");
                            if (code == 1) {
                                startCountTimer();
                            }
                            Toast.makeText(BindingPhoneActivity.this, jo.optString("message", "unknow error"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(BindingPhoneActivity.this, "未知异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(BindingPhoneActivity.this, "未知异常", Toast.LENGTH_SHORT).show();
                    }


                });
    }

    /**
     * Builds a dialog for binding a different number: the get-code button goes through
     * sendSmsCode, and the bind button calls bindPhone with flag 0 only when both the number and
     * the code fields are filled.
     */
    private void showBindingDialog() {
        final Dialog dialog = new Dialog(BindingPhoneActivity.this, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_binding_phone);
        final EditText accountEdit = (EditText) dialog.findViewById(R.id.account_edit);
        final EditText codeEdit = (EditText) dialog.findViewById(R.id.code_validate);
        // Kept in a field so the countdown started after sendSmsCode can relabel this button.
        getCodeButton = (TextView) dialog.findViewById(R.id.btn_get_validate);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountEdit.getEditableText() == null || StringUtils.isEmpty(accountEdit.getEditableText().toString())) {
                    Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendSmsCode(accountEdit.getEditableText().toString());
                }
            }
        });
        final Button bindingButton = (Button) dialog.findViewById(R.id.btn_binding);
        bindingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountEdit.getEditableText() == null || StringUtils.isEmpty(accountEdit.getEditableText().toString())) {
                    Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (codeEdit.getEditableText() == null || StringUtils.isEmpty(codeEdit.getEditableText().toString())) {
                        Toast.makeText(BaseApplication.getHostContext(), "请输入验证码", Toast.LENGTH_SHORT).show();

                    } else {
                        AccountManager.getInstance().bindPhone(accountEdit.getEditableText().toString(), codeEdit.getEditableText().toString(), "0", new AccountManager.BindCallback() {
                            @Override
                            public void onBindSuccess(String bindLogin) {
                                // Result 1 closes both the dialog and the activity, 2 keeps the
                                // dialog open with a toast, and any other value only redraws the
                                // cards behind the dialog.
                                if (bindLogin.equals("1")) {
                                    ToastUtils.showToast(BaseApplication.getHostContext(), "绑定成功", Toast.LENGTH_SHORT);
                                    dialog.dismiss();
                                    finish();
                                } else if (bindLogin.equals("2")) {
                                    ToastUtils.showToast(BindingPhoneActivity.this, "手机号已注册", Toast.LENGTH_SHORT);
                                } else {
                                    refreshUi();
                                }
                            }

                            @Override
                            public void onBindFailed(String code, String msg) {
                                ToastUtils.showToast(BindingPhoneActivity.this, msg, Toast.LENGTH_SHORT);
                                // A failure closes the dialog, so the user has to reopen it to try
                                // again.
                                dialog.dismiss();
                            }
                        });

                    }
                }

            }
        });


        LinearLayout closeButton = (LinearLayout) dialog.findViewById(R.id.close_sign_dialog_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_ok:
                // Phone mode binds the intent's number and code with flag 1; the result handling
                // matches the dialog's, except that there is no dialog to dismiss.
                if (!mFrom.equals("bind_wechat")) {
                    AccountManager.getInstance().bindPhone(phoneNum, smsValidateCode, "1", new AccountManager.BindCallback() {
                        @Override
                        public void onBindSuccess(String bindLogin) {
                            if (bindLogin.equals("1")) {
                                ToastUtils.showToast(BindingPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT);
                                finish();
                            } else if (bindLogin.equals("2")) {
                                ToastUtils.showToast(BindingPhoneActivity.this, "手机号已注册", Toast.LENGTH_SHORT);
                            } else {
                                refreshUi();
                            }
                        }

                        @Override
                        public void onBindFailed(String code, String msg) {
                            ToastUtils.showToast(BindingPhoneActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                    });
                } else {
                    // Wechat mode passes an empty first argument with flag 1, and a result of 2
                    // shows the same already-registered toast as phone mode.
                    AccountManager.getInstance().bindWechat("", "1", new AccountManager.BindCallback() {
                        @Override
                        public void onBindSuccess(String bindLogin) {
                            if (bindLogin.equals("1")) {
                                ToastUtils.showToast(BindingPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT);
                                finish();
                            } else if (bindLogin.equals("2")) {
                                ToastUtils.showToast(BindingPhoneActivity.this, "手机号已注册", Toast.LENGTH_SHORT);
                            } else {
                                refreshUi();
                            }
                        }

                        @Override
                        public void onBindFailed(String code, String msg) {
                            ToastUtils.showToast(BindingPhoneActivity.this, msg, Toast.LENGTH_SHORT);
                        }
                    });
                }

                break;
            case R.id.btn_other:
                showBindingDialog();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from relabelling the dialog button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时并修改控件状态
     **/
    private void startCountTimer() {

        // Counts down twenty seconds, ticking once a second; the integer division shows whole
        // seconds, so 19500 ms remaining reads 19s.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                if (BindingPhoneActivity.this.getCodeButton != null) {
                    BindingPhoneActivity.this.getCodeButton.setText("已发送(" + time + "s)");
                }
            }

            @Override
            public void onFinish() {
                if (BindingPhoneActivity.this.getCodeButton != null) {
                    BindingPhoneActivity.this.getCodeButton.setText("获取验证码");
                }
                // Sending is enabled again only when the countdown ends.
                BindingPhoneActivity.this.canSendSms = true;

            }
        };
        countDownTimer.start();

        // Cleared right after the timer starts, so sendSmsCode ignores requests until onFinish
        // sets the flag back.
        canSendSms = false;
    }

    /**
     * Fixed page identifier this screen returns to its base activity.
     */
    @Override
    public String getPageId() {
        return "p_user_binding_phone";
    }
}
