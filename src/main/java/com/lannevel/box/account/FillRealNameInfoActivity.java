/*
 * Collects a real name, a phone number and, for the default pay type only, an ID card number. It
 * validates them and posts them as JSON to update the user's withdrawal info. Input that is not
 * submitted is kept as a JSON draft in SharedPreferences under LOCAL_SAVE_INFO. saveDraft writes
 * that draft when the user leaves by the back key or the back view, loadLocalInfo reads it in
 * onCreate, and a successful submit clears it. onCreate fills the fields first from any
 * CashOutRealNameInfo passed in the intent and then from the draft, so draft values replace passed
 * ones.
 */
package com.lannevel.box.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.google.gson.Gson;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.entry.CashOutRealNameInfo;
import com.video.lzms.R;

import app.core.AppConfig4;
import app.core.SpHelper;
import app.core.SpannableHelper;
import app.core.ToastUtils;

import org.json.JSONObject;

public class FillRealNameInfoActivity extends AppBoxBaseActivity implements View.OnClickListener {

    /**
     * Info passed in the intent under CASHOUT_REAL_NAME_INFO; when present, submit sends
     * user_info_type 2 instead of 1.
     */
    public CashOutRealNameInfo cashOutInfo;
    public EditText realNameEdit;
    public EditText idCardEdit;
    public EditText phoneEdit;
    public TextView saveButton;
    /**
     * Key in the "file_user_data" preferences file that holds the draft JSON; an empty string
     * means there is no draft.
     */
    public static final String LOCAL_SAVE_INFO = "local_save_info";
    public static final String CASHOUT_REAL_NAME_INFO = "cashout_real_name_info";
    /**
     * Row holding the ID card field; its visibility decides whether submit requires and checks an
     * ID card number.
     */
    public RelativeLayout cardRow;

    /**
     * Static entry points used by the click listeners in onCreate; they only forward to the
     * instance methods.
     */
    public  static void saveDraftFrom(FillRealNameInfoActivity activity){
        activity.saveDraft();
    }

    public static  void submitFrom(FillRealNameInfoActivity activity){
        activity.submit();
    }

    /**
     * Checks only presence and length: null or empty fails and 15 or more characters passes, so an
     * 18 character value passes and a 14 character one fails.
     */
    public static boolean isLegalId(String id) {
        if (TextUtils.isEmpty(id)) return false;
        return id.length() >= 15;
    }

    public static boolean isMobileNO(String mobile) {
        if (android.text.TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            // matches tests the whole string, so the value must be exactly 11 digits with a
            // leading 1: "13800000000" passes, while a 10 digit value or one starting with 2
            // fails.
            return mobile.matches("[1]\\d{10}");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. First come
     * the empty checks for name, ID card (only if its row is visible) and phone, then the ID card
     * and phone formats. Only after all pass is the request built and sent.
     */
    public final void submit() {

        if (TextUtils.isEmpty(realNameEdit.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "真实姓名未填写");
            return;
        }

        if(cardRow.getVisibility() == View.VISIBLE){
            if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                ToastUtils.showCenteredToast(this, "身份证号未填写");
                return;
            }
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "手机号未填写");
            return;
        }

        if(cardRow.getVisibility() == View.VISIBLE){
            if (!isLegalId(idCardEdit.getText().toString().trim())) {
                ToastUtils.showCenteredToast(this, "请输入正确的身份证号");
                return;
            }
        }

        if (!isMobileNO(phoneEdit.getText().toString().trim())) {
            ToastUtils.showCenteredToast(this, "请输入正确的手机号");
            return;
        }

        CashOutRealNameInfo submitExtractInfo = new CashOutRealNameInfo();
        // 2 when info arrived through the intent, 1 otherwise.
        submitExtractInfo.user_info_type = cashOutInfo != null ? 2 : 1;
        submitExtractInfo.phone_number = phoneEdit.getText().toString().trim();
        submitExtractInfo.real_name = realNameEdit.getText().toString().trim();
        // The ID card text is copied whether or not its row is visible.
        submitExtractInfo.id_card_number = idCardEdit.getText().toString().trim();
        submitExtractInfo.pay_type = AppConfig4.getPayType();

        final String url = "https://api-test.example/user/tasks/update_user_info";
        Gson gson = new Gson();
        String json = gson.toJson(submitExtractInfo);
        PostRequest postRequest = RetrofitHttpManager.post(url);
        ((PostRequest) postRequest.upJson(json)).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("message");
                    // A code of 1 means success; the draft is cleared before the liveness check,
                    // so it is dropped even if the activity is already gone.
                    if(code == 1){
                        SpHelper.putString("file_user_data", LOCAL_SAVE_INFO, "");
                    }
                    // Stops before any UI work once SpannableHelper.isActivityDead reports the
                    // activity as dead.
                    if (SpannableHelper.isActivityDead(FillRealNameInfoActivity.this)) {
                        return;
                    }
                    if (code == 1) {
                        ToastUtils.showCenteredToast(FillRealNameInfoActivity.this, "保存成功");
                        FillRealNameInfoActivity.this.finish();
                    } else {
                        // Any other code shows the server's message through the application
                        // context.
                        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A response that is not valid JSON ends here with only a stack trace, so the
                    // user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(BaseApplication.getContext(), "请求失败,请稍后再试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Returns the stored draft, or null when none is saved or its JSON fails to parse.
     */
    public final CashOutRealNameInfo loadLocalInfo() {
        String json = SpHelper.getString("file_user_data", LOCAL_SAVE_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return GsonUtils.fromJson(json, CashOutRealNameInfo.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public final void saveDraft() {
        CashOutRealNameInfo saveObject = null;
        // A draft is written only when at least one field has text; if all three are empty, the
        // draft stored earlier is left as it is.
        if (!(TextUtils.isEmpty(realNameEdit.getText().toString().trim())
                && TextUtils.isEmpty(idCardEdit.getText().toString().trim())
                && TextUtils.isEmpty(phoneEdit.getText().toString().trim()))) {
            saveObject = new CashOutRealNameInfo();
            saveObject.phone_number = phoneEdit.getText().toString().trim();
            saveObject.real_name = realNameEdit.getText().toString().trim();
            saveObject.id_card_number = idCardEdit.getText().toString().trim();

        }
        if (saveObject != null) {
            String json = GsonUtils.toJson(saveObject);
            SpHelper.putString("file_user_data", LOCAL_SAVE_INFO, json);
        }
    }

    public final void fillFields(CashOutRealNameInfo info) {

        if (info != null) {
            realNameEdit.setText(info.real_name);
            // Places the cursor at the end of the trimmed name.
            realNameEdit.setSelection(realNameEdit.getText().toString().trim().length());
            idCardEdit.setText(info.id_card_number);
            phoneEdit.setText(info.phone_number);
        }
    }

    @Override
    public void onBackPressed() {
        // The draft is saved before the default back handling finishes the activity.
        saveDraft();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_realname_info);
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        idCardEdit = (EditText) findViewById(R.id.et_card);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        saveButton = (TextView) findViewById(R.id.tv_save);
        cardRow = (RelativeLayout) findViewById(R.id.rl_card);


        //初始化activity
        Intent intent = getIntent();

        if (intent.getSerializableExtra(CASHOUT_REAL_NAME_INFO) != null) {
            cashOutInfo = (CashOutRealNameInfo) intent.getSerializableExtra(CASHOUT_REAL_NAME_INFO);
        }
        TextView title = (TextView) findViewById(org.litepal.R.id.title);
        title.setText("微信提现信息");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDraftFrom(FillRealNameInfoActivity.this);
                finish();
            }
        });

        // The ID card row appears only when the current pay type equals AppConfig4.defaultPayType.
        if(AppConfig4.defaultPayType.equals(AppConfig4.getPayType())){
            cardRow.setVisibility(View.VISIBLE);
        }else{
            cardRow.setVisibility(View.GONE);
        }

        // Order matters: the draft is applied second, so its values replace the passed ones, and a
        // null argument leaves the fields unchanged.
        fillFields(cashOutInfo);
        fillFields(loadLocalInfo());

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFrom(FillRealNameInfoActivity.this);
            }
        });
    }

    @Override
    public String getPageId() {
        return "p_fill_real_name_info";
    }

    @Override
    public void onClick(View v) {

    }
}
