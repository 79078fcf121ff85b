/*
 * Starts the FMAgent SDK in production mode. When the SDK reports a black-box token, it stores the
 * token in a shared static and posts it with the caller's info string to a server endpoint.
 * Nothing happens when the info string is null or empty. Exceptions thrown during startup are
 * logged and swallowed, and the post's outcome is only logged on success.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.inter.FMCallback;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

public class RiskChecker {
    /**
     * Written from the SDK callback; until that callback runs, readers see the initial value.
     */
    public static String blackBox = "";

    public static void initRiskCheck(Context context,String tongdun_info){
        try {
            // TextUtils.isEmpty is true for both null and "", so either skips the SDK start
            // entirely.
            if(TextUtils.isEmpty(tongdun_info))
                return;
            AppLog2.logDebug("bobge","initWithCallback");
            FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, new FMCallback() {
                @Override
                public void onEvent(String black_box) {
                    blackBox = black_box;
                    AppLog2.logDebug("bobge","initFMAgent black_box="+black_box);
                    String url = "http://server.example/user/tongdun_risk_check";
                    RetrofitHttpManager.post(url)
                            .params("black_box",black_box)
                            .params("tongdun_info",tongdun_info)
                            .execute(new SimpleCallBack<String>() {
                                // Errors from the post are dropped without logging or retry.
                                @Override
                                public void onError(ApiException e) {
                                }

                                @Override
                                public void onSuccess(String info) {
                                    AppLog2.logDebug("bobge","initFMAgent onSuccess");
                                }
                            });
                }
            });
        } catch (Exception e) {
            AppLog2.logDebug("bobge","FMAgent.init"+e.getMessage());
            e.printStackTrace();
        }
    }
}
