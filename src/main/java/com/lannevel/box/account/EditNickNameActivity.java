/*
 * Lets the user edit their nickname and save it to the server. The field is prefilled from the
 * nick extra, or from AccountManager's logged nickname when that extra is empty. Saving posts the
 * field text as a multipart nick_name form field. On code 1 it refreshes AccountManager's user
 * info and returns the text to the caller under the text extra with RESULT_OK; otherwise it shows
 * the server message or a retry toast.
 */
package com.lannevel.box.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.video.lzms.R;

import app.core.AccountManager;
import app.core.AppLog2;
import app.core.StringUtils;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 昵称编辑界面
 */
public class EditNickNameActivity extends AppBoxBaseActivity implements View.OnClickListener {


    ImageView backButton;
    TextView titleView;
    TextView saveButton;
    EditText nickNameEdit;

    String nickName;
    private ImageView deleteButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        titleView.setText("编辑昵称");
        saveButton = findViewById(R.id.save);
        Intent intent = getIntent();
        final String nick = intent.getStringExtra("nick");
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nickNameEdit = findViewById(R.id.et_edit_nickname);
        String logged = AccountManager.getInstance().getNicknameLogged();
        // A non-empty nick extra takes priority over the stored nickname.
        if (StringUtils.isNotEmpty(nick)) {
            nickNameEdit.setText(nick);
        } else {
            nickNameEdit.setText(logged);
        }

        deleteButton = findViewById(R.id.edit_nick_name_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the field; nothing is saved until the save button is pressed.
                nickNameEdit.setText("");
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; both back and save call
     * it.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            hideKeyboard(nickNameEdit);
            finish();

        } else if (id == R.id.save) {
            // The request is only started here, so the keyboard hides at once and the server
            // result arrives later in the callback.
            reFreshingUserDataWithoutImage(nickNameEdit.getText().toString());
            hideKeyboard(nickNameEdit);
        }

    }

    /**
     * The posted nickname is read again from the field, while text, captured at the click, is what
     * goes back to the caller; at the click both hold the same field content.
     */
    public void reFreshingUserDataWithoutImage(final String text) {
        nickName = nickNameEdit.getText().toString();
        AppLog2.logDebug("EditUserData", "nickName = " + nickName);
        try {
            MultipartBody.Builder formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            AccountManager.getInstance().getNicknameLogged();
            // nick_name is the only form field sent, and an empty field is posted as an empty
            // string.
            formBody.addFormDataPart("nick_name", nickName);
            MultipartBody requestBody = formBody.build();
            ((PostRequest) RetrofitHttpManager.post("http://test-server.example/user/behaviors/modify_user_info")
                    .requestBody(requestBody))
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            AppLog2.logTimed("EditUserData = " + result);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("message");
                                // On code 1 the caller receives the submitted text under the text
                                // key with RESULT_OK before the screen closes.
                                if (code == 1) {
                                    AccountManager.getInstance().refreshUserInfo();
                                    Toast.makeText(EditNickNameActivity.this, "昵称修改成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.putExtra("text", text);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                    finish();
                                } else {
                                    Toast.makeText(EditNickNameActivity.this, message, Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(EditNickNameActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            AppLog2.logTimed("EditUserData--error = " + e.getMessage());
                            Toast.makeText(EditNickNameActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed page identifier this screen returns to its base activity.
     */
    @Override
    public String getPageId() {
        return "p_user_nickname_edit";
    }
}
