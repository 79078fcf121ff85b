/*
 * Shows the user's cash-out history: onCreate sets the title and back button, attaches a vertical
 * list, then posts to the record-list endpoint. The reply's "data" array is mapped to CashRecord
 * objects with Gson. Depending on "code" and on the list size, the screen then shows the records,
 * an empty-state view with a toast, or the server message with a request to retry.
 */
package com.lannevel.box.home.redtask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannevel.box.BaseApplication;
import com.lannevel.box.base.AppBoxBaseActivity;
import com.lannevel.box.home.redtask.adapter.CashoutRecordAdapter;
import com.lannevel.box.home.redtask.entity.CashRecord;
import com.video.lzms.R;

import java.lang.reflect.Type;
import java.util.List;

import app.core.AppLog2;
import app.core.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashOutRecordActivity extends AppBoxBaseActivity {
    public RecyclerView cashOutRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_record);
        TextView title = findViewById(org.litepal.R.id.title);
        title.setText("提现记录");
        // Back only finishes the activity; no result is returned to the caller.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cashOutRecyclerView = findViewById(R.id.rv_cash_out_record);
        cashOutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        String url = "http://test-server.example/user/behaviors/extract_record_list";
        // The request is asynchronous, so the list has no adapter, and shows no rows, until
        // onSuccess sets one.
        RetrofitHttpManager.post(url).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AppLog2.logDebug("attentionVideoOnSucceed", result);
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    int code = object.optInt("code");
                    JSONArray jsonArray = object.optJSONArray("data");
                    Type type = new TypeToken<List<CashRecord>>() {
                    }.getType();
                    // Parsing runs before code is checked, so a reply without a "data" array
                    // throws here on jsonArray.toString(); the exception is only printed, and the
                    // user sees neither records nor an error toast.
                    List<CashRecord> list = new Gson().fromJson(jsonArray.toString(), type);
                    String msg = object.optString("msg");
                    // Only code 1 counts as success; for example, code 0 with msg "X" shows the
                    // toast "X,请重试".
                    if (code == 1) {
                        // An empty array reveals tv_no_data and leaves the list without an
                        // adapter.
                        if (list.size() < 1) {
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                            ToastUtils.showShortToast(CashOutRecordActivity.this, "暂无提现记录");
                        } else {
                            cashOutRecyclerView.setAdapter(new CashoutRecordAdapter(CashOutRecordActivity.this, list));
                        }
                    } else {
                        Toast.makeText(BaseApplication.getContext(), msg + ",请重试", Toast.LENGTH_SHORT).show();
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
    public String getPageId() {
        return "p_splash";
    }
}
