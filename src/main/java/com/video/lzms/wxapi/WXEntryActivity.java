package com.video.lzms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.AccountManager;
import app.core.AgreementUrls;
import app.core.AppConstants;
import app.core.EventBus;
import app.core.StatusCode;

/**
 * The screen the WeChat SDK calls back (<package>.wxapi.WXEntryActivity) with the answer to an
 * authorization request: the code goes out as the local broadcast "wx_login" (H5 pages read it), and
 * to the account as the request was meant, AppConstants.emptyValue "login_weChat" from the login
 * dialog, else a binding (account safety, withdrawal to WeChat). A share that WeChat reports sent is
 * StatusCode 4, which the screens answer with the share reward.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, AgreementUrls.getWxAppId(), false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new StatusCode(4));
        }
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("wx_login").putExtra("code", code));
        String scene = AppConstants.emptyValue;
        AppConstants.emptyValue = "";
        if ("login_weChat".equals(scene)) {
            if (AccountManager.isTourists) {
                AccountManager.getInstance().loginWithWechatByTourists(code, getApplicationContext());
            } else {
                AccountManager.getInstance().loginWithWeChat(code, getApplicationContext());
            }
        } else if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().bindWechat(code, "0", null);
        }
    }
}
