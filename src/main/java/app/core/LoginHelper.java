/*
 * Builds and drives one shared login dialog that offers WeChat authorization or login by phone
 * number and SMS code. All state is static: the current dialog, the context it was opened with,
 * the SMS countdown timer and a flag that gates new code requests. showLoginDialog creates the
 * dialog, wires its buttons, then calls appendAgreementLinks, which expects guideDialog to be set
 * already. A code request posts the phone number, and a response code of 1 starts a 20-second
 * countdown that blocks further requests until it finishes or the dialog is dismissed, which
 * resets the context, the flag and the timer.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.customview.VerificationCodeView;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.video.lzms.R;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginHelper {
    /**
     * The single dialog instance; showLoginDialog returns it while it is showing and replaces it
     * otherwise.
     */
    public static Dialog guideDialog;
    /**
     * Set by showLoginDialog, cleared to null by the dismiss listener, and read by
     * PhoneBindCallback when binding the account.
     */
    public static Context appContext;
    /**
     * The running code countdown, if any; startCountdownTimer cancels the old one first, so at
     * most one is active.
     */
    public static CountDownTimer codeTimer;
    /**
     * False while a countdown runs, which makes sendSmsCode return early; set back to true by the
     * timer's onFinish and by dialog dismissal.
     */
    public static boolean codeEnabled = true;

    /**
     * Used for phone login in tourist mode. On failure it does nothing, so no message reaches the
     * user.
     */
    public static class PhoneBindCallback implements AccountManager.SmsLoginCallback {
        @Override
        public void onSmsLoginSuccess(String access, String refresh, String plainData) {
            // Dismisses first; the binding callback below dismisses again only if a dialog is
            // still present, hence the null checks.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            // With a display name, the tourist account is bound to "phone" and temporary tourist
            // info is cleared on completion; without one, the access string is shown in a toast.
            if (!TextUtils.isEmpty(AccountManager.getInstance().displayName)) {
                TouristBinder.bindAccount(
                        getContext(),
                        "phone",
                        success -> {
                            AccountManager.getInstance().clearTouristTempInfo();
                            if (getDialog() != null) {
                                getDialog().dismiss();
                            }
                        }
                );
            } else {
                Toast.makeText(BaseApplication.getContext(), access, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSmsLoginFailed(int code, String message) {
        }
    }

    /**
     * Used for regular SMS login: a failure shows the server message as a long toast, and success
     * only dismisses the dialog, whose dismiss listener then resets the shared state.
     */
    public static class ErrorDismissCallback implements AccountManager.SmsLoginCallback {
        @Override
        public void onSmsLoginFailed(int code, String message) {
            ToastUtils.showToast(BaseApplication.getContext(), message, Toast.LENGTH_LONG);
        }

        @Override
        public void onSmsLoginSuccess(String access, String refresh, String plainData) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * These setters assign the static field and return the assigned value.
     */
    public static Context setContext(Context ctx) {
        return appContext = ctx;
    }

    public static boolean setCodeEnabled(boolean enabled) {
        return codeEnabled = enabled;
    }

    public static CountDownTimer getTimer() {
        return codeTimer;
    }

    public static Dialog getDialog() {
        return guideDialog;
    }

    public static CountDownTimer setTimer(CountDownTimer timer) {
        return codeTimer = timer;
    }

    /**
     * Thin aliases that forward to sendSmsCode and startCountdownTimer.
     */
    public static void requestSmsCode(TextView codeView, String phone) {
        sendSmsCode(codeView, phone);
    }

    public static void startCountdown(TextView codeView) {
        startCountdownTimer(codeView);
    }

    /**
     * Appends the description, a privacy policy link, the conjunction and a user agreement link to
     * descView. Each link is a ClickableSpan over its whole string that opens the web view
     * activity with a title and a black title colour flag. Requires guideDialog to be non-null,
     * because the last line changes its outside-touch setting.
     */
    public static void appendAgreementLinks(Context context, TextView descView) {
        SpannableString coinString = new SpannableString(context.getResources().getString(R.string.login_protected_desc));
        SpannableString andString = new SpannableString(context.getResources().getString(R.string.and));
        SpannableString privacyString = new SpannableString(context.getResources().getString(R.string.info_protected_agreement_1));
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.logDebug("jdoe", "close openPop");
                X5WebViewActivity.startWebViewActivity(context, AgreementUrls.getPrivacyPolicyUrl(), intent -> {
                    intent.putExtra("from", "p_user");
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("key_title_color_black", true);
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps the default link state, and only the colour and underline
                // are then overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2C96FB"));
                ds.setUnderlineText(false);
            }
        }, 0, privacyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString userString = new SpannableString(context.getResources().getString(R.string.info_protected_user_1));
        userString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.logDebug("jdoe", "close openPop");
                X5WebViewActivity.startWebViewActivity(context, AgreementUrls.getUserAgreementUrl(), intent -> {
                    intent.putExtra("from", "p_user");
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("key_title_color_black", true);
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2C96FB"));
                ds.setUnderlineText(false);
            }
        }, 0, userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descView.append(coinString);
        descView.append(privacyString);
        descView.append(andString);
        descView.append(userString);
        // Without a LinkMovementMethod the spans are drawn but taps never reach their onClick.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        guideDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Tracks the show event and stores the context even when the already showing dialog is
     * returned. In that case nothing is rewired and the existing dialog comes back unchanged.
     */
    public static Dialog showLoginDialog(Context context) {
        EventTracker2.trackEvent("login_dialog_show", null);
        appContext = context;
        if (guideDialog != null && guideDialog.isShowing()) {
            return guideDialog;
        }
        guideDialog = new Dialog(context, R.style.BaseDialog);
        guideDialog.setContentView(R.layout.login_guide_dialog);
        guideDialog.setCancelable(false);
        // Dismissal from any button clears the context, re-enables code requests and cancels any
        // countdown, so the next dialog starts fresh.
        guideDialog.setOnDismissListener(dialog -> {
            setContext(null);
            setCodeEnabled(true);
            cancelCountdown();
            if (getTimer() != null) {
                getTimer().cancel();
                setTimer(null);
            }
        });
        View closeButton = guideDialog.findViewById(R.id.close);
        View backButton = guideDialog.findViewById(R.id.back);
        View loginGuideView = guideDialog.findViewById(R.id.login_guide_view);
        View wechatButton = guideDialog.findViewById(R.id.wechat_login);
        View phoneButton = guideDialog.findViewById(R.id.phone_login);
        AppCompatCheckBox agreementCheckBox = guideDialog.findViewById(R.id.check_agree);
        View phoneLoginView = guideDialog.findViewById(R.id.phone_login_view);
        EditText phoneEditText = guideDialog.findViewById(R.id.account_edit);
        TextView smsTextView = guideDialog.findViewById(R.id.btn_get_validate);
        VerificationCodeView verificationCodeView = guideDialog.findViewById(R.id.code_validate);
        View phoneLoginButton = guideDialog.findViewById(R.id.goto_phone_login);
        // One-element arrays let the lambdas below change these values. state true means the guide
        // view is shown and false means the phone view is shown; it starts true, so the back
        // button and phone view are hidden.
        boolean[] state = new boolean[]{true};
        final boolean[] wechatClicked = new boolean[]{false};
        if (state[0]) {
            backButton.setVisibility(View.GONE);
            phoneLoginView.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(view -> getDialog().dismiss());
        // Returns from the phone view to the guide view.
        backButton.setOnClickListener(view -> {
            state[0] = true;
            loginGuideView.setVisibility(View.VISIBLE);
            phoneLoginView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        });
        // The agreement checkbox must be ticked before anything happens. The dialog is dismissed
        // before the authorization request is sent, so its dismiss listener has already nulled
        // appContext, and the context parameter captured here is used instead. The request state
        // is "state" plus the current millis, which differs on each click.
        wechatButton.setOnClickListener(view -> {
            if (!agreementCheckBox.isChecked()) {
                ToastUtils.showCenteredToast(BaseApplication.getHostContext(), "同意用户协议及隐私政策后，才可以登录哦~");
                return;
            }
            EventTracker2.trackEvent("login_dialog_wx_click", null);
            getDialog().dismiss();
            wechatClicked[0] = true;
            Logger.logDebug("WXTest", "dialog show");
            AppConstants.emptyValue = "login_weChat";
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "state" + System.currentTimeMillis();
            WeChatShare shareHelper = new WeChatShare(context);
            boolean sent = shareHelper.getApi().sendReq(req);
            // sendReq returning false means the request never left the app, so the user is told to
            // check the WeChat install.
            if (!sent) {
                Toast.makeText(context, "打开微信失败，请检查微信是否安装！", Toast.LENGTH_SHORT).show();
            }
        });
        // Switches to the phone view and focuses the number field so the keyboard can appear.
        phoneButton.setOnClickListener(view -> {
            state[0] = false;
            loginGuideView.setVisibility(View.GONE);
            phoneLoginView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            focusAndShowKeyboard(phoneEditText);
        });
        // Checks that both the number and the code are non-empty, then chooses the tourist or
        // regular login path; the dialog stays open until the callback dismisses it.
        phoneLoginButton.setOnClickListener(view -> {
            Editable phoneEditable = phoneEditText.getEditableText();
            if (TextUtils.isEmpty(phoneEditable.toString())) {
                Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(verificationCodeView.getResult())) {
                Toast.makeText(BaseApplication.getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            wechatClicked[0] = true;
            if (AccountManager.isTourists) {
                AccountManager.getInstance().loginByTourists(phoneEditText.getEditableText().toString(), verificationCodeView.getResult(), new PhoneBindCallback());
            } else {
                AccountManager.getInstance().loginAsHttpSmsLogin(phoneEditText.getEditableText().toString(), verificationCodeView.getResult(), new ErrorDismissCallback());
            }
        });
        // Reads the field's text at click time, so the request always uses the number currently
        // typed.
        smsTextView.setOnClickListener(view -> sendSmsCode(smsTextView, phoneEditText.getText().toString()));
        TextView descView = guideDialog.findViewById(R.id.login_protected_desc);
        appendAgreementLinks(context, descView);
        guideDialog.show();
        return guideDialog;
    }

    public static void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested only while the dialog is showing and has a context; otherwise
        // the field is only focused.
        if (guideDialog != null && guideDialog.isShowing() && guideDialog.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) guideDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Does nothing when no timer exists, so repeated calls are harmless.
     */
    public static void cancelCountdown() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * Returns silently while a countdown runs and shows a toast for an empty number. Only a
     * success response with code 1 starts the countdown, so after an error the user can ask again
     * at once.
     */
    public static void sendSmsCode(TextView smsTextView, String phoneNumber) {
        if (!codeEnabled) {
            return;
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            Toast.makeText(BaseApplication.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_number", phoneNumber);

        PostRequest request = (PostRequest) RetrofitHttpManager.post("https://api-test.example/user/login/sms_validate_code").params(params);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.logDebug("register", "==sendSmsValidateCode==>" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws when "code" is missing or not a number; the catch below
                    // swallows that, and then no message toast appears either.
                    if (jsonObject.getInt("code") == 1) {
                        startCountdown(smsTextView);
                    }
                    // The message is shown whether or not the code was 1, falling back to "unknow
                    // error" when the field is absent.
                    String message = jsonObject.optString("message", "unknow error");
                    Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network and API failures get one generic toast and leave codeEnabled unchanged.
                Toast.makeText(BaseApplication.getContext(), "未知异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Disables the code button for 20 seconds while showing the remaining time.
    public static void startCountdownTimer(TextView smsTextView) {
        // Cancels the previous timer so that two timers never write to the same view.
        cancelCountdown();
        // Runs for 20000 ms with a tick every 1000 ms; integer division truncates, so 19400 ms
        // remaining shows as 19s.
        codeTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                smsTextView.setText("已发送(" + seconds + "s)");
            }

            @Override
            public void onFinish() {
                // Restores the button label and re-enables requests; this is not reached if the
                // dialog was dismissed first, because dismissal cancels the timer.
                smsTextView.setText("获取验证码");
                setCodeEnabled(true);
            }
        };
        codeTimer.start();
        // Set on the calling thread right after start, so the next sendSmsCode call already sees
        // requests blocked.
        codeEnabled = false;
    }
}
