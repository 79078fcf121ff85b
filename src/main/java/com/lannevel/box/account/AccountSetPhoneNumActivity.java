/*
 * Binds a phone number to the account with an SMS code. Two text watchers enable the code button
 * only when a number is entered, and the bind button only when both fields are non-empty. The code
 * button posts the number to the SMS endpoint; a reply with code 1 starts a 20-second countdown
 * that blocks resending through canSend. The bind button hands the number and code to
 * AccountManager.bindPhone: a result of "1" closes the screen, and any other result forwards both
 * inputs to BindingPhoneActivity.
 */
package com.lannevel.box.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.StringUtils;
import app.core.ToastUtils;

import org.json.JSONObject;

public class AccountSetPhoneNumActivity extends AppBoxBaseActivity {
	public EditText accountEdit;
	public EditText codeEdit;
	public TextView codeButton;
	public Button bindButton;
	/**
	 * Captured when the code button is tapped and used as the SMS target. Binding reads the field
	 * text again instead.
	 */
	public String phoneNumber;
	/**
	 * False while the countdown runs; sendValidateCode ignores taps during that time.
	 */
	public boolean canSend = true;
	public CountDownTimer countDownTimer = null;


	/**
	 * The watchers refer to bindButton and codeButton, which are assigned later in this method.
	 * This works because the watchers only fire on edits made after the method returns.
	 */
	public final void initViews() {
		View back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.accountEdit = findViewById(R.id.account_edit);
		accountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Example: number "138" with an empty code field enables the code button but keeps
				// binding disabled. Clearing the number disables both buttons.
				if (TextUtils.isEmpty(s.toString())) {
					bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg);
					bindButton.setEnabled(false);
					codeButton.setBackgroundResource(R.drawable.item_attention_btn_bg);
					codeButton.setEnabled(false);
				} else {
					if (TextUtils.isEmpty(codeEdit.getText().toString())) {
						bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg);
						bindButton.setEnabled(false);
					} else {
						bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg_selected);
						bindButton.setEnabled(true);
					}
					codeButton.setBackgroundResource(R.drawable.item_attention_btn_bg_selected);
					codeButton.setEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		codeEdit = findViewById(R.id.code_validate);
		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the number watcher, but only the bind button depends on this field.
				if (TextUtils.isEmpty(s.toString())) {
					bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg);
					bindButton.setEnabled(false);
				} else {
					if (TextUtils.isEmpty(accountEdit.getText().toString())) {
						bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg);
						bindButton.setEnabled(false);
					} else {
						bindButton.setBackgroundResource(R.drawable.item_attention_btn_bg_selected);
						bindButton.setEnabled(true);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		codeButton = findViewById(R.id.btn_get_validate);
		codeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked again at tap time, because the button state alone is not relied on.
				if (accountEdit.getEditableText() == null || StringUtils.isEmpty(accountEdit.getEditableText().toString())) {
					Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				// Stores the number before sending so sendValidateCode and any later resend use
				// this exact value.
				phoneNumber = accountEdit.getEditableText().toString();
				sendValidateCode();
			}
		});
		bindButton = findViewById(R.id.btn_binding);
		bindButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (accountEdit.getEditableText() == null || StringUtils.isEmpty(accountEdit.getEditableText().toString())) {
					Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (codeEdit.getEditableText() == null || StringUtils.isEmpty(codeEdit.getEditableText().toString())) {
					Toast.makeText(BaseApplication.getHostContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}

				AccountManager.getInstance().bindPhone(accountEdit.getEditableText().toString(),
						codeEdit.getEditableText().toString(), "0", new AccountManager.BindCallback() {
							@Override
							public void onBindSuccess(String result) {
								// A result of "1" means the number is now bound. Any other result
								// opens BindingPhoneActivity with the number, the code and the
								// source key "bind_phone", and this screen closes.
								if (result.equals("1")) {
									ToastUtils.showToast(BaseApplication.getHostContext(), "绑定成功", Toast.LENGTH_SHORT);
									finish();
									return;
								}
								Intent intent = new Intent(AccountSetPhoneNumActivity.this, BindingPhoneActivity.class);
								intent.putExtra("phone_num", accountEdit.getEditableText().toString());
								intent.putExtra("sms_validate_code", codeEdit.getEditableText().toString());
								intent.putExtra("key_from", "bind_phone");
								startActivity(intent);
								finish();
							}

							@Override
							public void onBindFailed(String code, String message) {
								// On failure the server message is shown and the screen stays
								// open, so the user can retry.
								ToastUtils.showToast(AccountSetPhoneNumActivity.this, message, Toast.LENGTH_SHORT);
							}
						});
			}
		});
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_set_phone);
		initViews();
	}


	/**
	 * Does nothing while canSend is false, so taps during the countdown send no request.
	 */
	public final void sendValidateCode() {
		if (canSend) {
			if (phoneNumber != null && !StringUtils.isEmpty(phoneNumber)) {
				HashMap params = new HashMap<>();
				params.put("phone_number", phoneNumber);
				((PostRequest) RetrofitHttpManager.post("https://api-test.example/user/login/sms_validate_code")
						.params(params)).execute(new SimpleCallBack<String>() {
					@Override
					public void onSuccess(String response) {
						AppLog2.logDebug("register", "==sendSmsValidateCode==>" + response);

						try {
							JSONObject json = new JSONObject(response);
							// Only code 1 starts the countdown. The server message, or a default
							// text if it has none, is shown in either case.
							if (json.getInt("code") == 1) {
								startCountTimer();
							}

							Toast.makeText(AccountSetPhoneNumActivity.this, json.optString("message", "unknow error"), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
						}

					}

					@Override
					public void onError(ApiException e) {
						// A network or API failure shows a generic error and leaves canSend true,
						// so the user can retry at once.
						Toast.makeText(AccountSetPhoneNumActivity.this, "未知异常", Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				Toast.makeText(BaseApplication.getHostContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
			}

		}
	}

	public final void startCountTimer() {
		// Runs 20000 ms with a tick every 1000 ms. onFinish restores the button label and allows
		// sending again.
		this.countDownTimer = new CountDownTimer(20000L, 1000L) {
			@Override
			public void onFinish() {
				codeButton.setText("获取验证码");
				AccountSetPhoneNumActivity.this.canSend = true;
			}

			@Override
			public void onTick(long remaining) {
				// Integer division turns milliseconds into whole seconds; for example, 19500
				// remaining shows as "19s".
				remaining /= 1000L;
				codeButton.setText("已发送(" + remaining + "s)");
			}
		}.start();
		// Cleared after start() so that resends stay blocked until onFinish sets the flag back.
		canSend = false;
	}

	@Override
	public void onDestroy() {
		// Cancelling stops ticks from writing to the button after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public String getPageId() {
		return "p_personal_set_phone";
	}
}
