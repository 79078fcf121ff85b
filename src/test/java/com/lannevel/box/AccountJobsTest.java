package com.lannevel.box;

import static com.lannevel.box.AppDriver.newProcess;
import static com.lannevel.box.AppDriver.phoneLogin;
import static com.lannevel.box.AppDriver.restart;
import static com.lannevel.box.AppDriver.start;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.lannevel.box.account.AccountSafeActivity;
import com.lannevel.box.account.BindingPhoneActivity;
import com.lannevel.box.account.EditNickNameActivity;
import com.lannevel.box.account.FillRealNameInfoActivity;
import com.lannevel.box.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.PermissionRationaleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account jobs from the launcher's start: phone + SMS login in the login dialog, tourist and auto
 * login across a restart, WeChat login and binding (WeChat's answer handed to the SDK's entry screen),
 * binding a phone, real name, nickname, account safety and the ways to log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String PHONE = "13800000001";
    static final String OTHER_PHONE = "13800000002";

    @Before
    public void backend() {
        System.setProperty("api.host", BackendServer.start());
        BackendServer.reset();
        newProcess();
    }

    /** 我的 → 设置 → 登录: the login dialog, as a tourist opens it. */
    static void openLoginFromSettings(AppDriver app) {
        app.click("我的");
        app.click("tv_setting");
        app.click("cancel_login");
        assertNotNull("login dialog\n" + app.texts(), app.find("phone_login"));
    }

    static void wechatLoginFromDialog(AppDriver app, String code) {
        app.click("check_agree");
        app.click("wechat_login");
        app.wechatAuth(code);
        app.pump(1000);
    }

    static String wrongCode(String phone) {
        return "111111".equals(BackendServer.lastSmsCode(phone)) ? "222222" : "111111";
    }

    @Test
    public void touristBindsPhoneInTheLoginDialogAndMyTabShowsTheAccount() {
        AppDriver app = start();
        assertTrue(AccountManager.isTourists);
        openLoginFromSettings(app);
        phoneLogin(app, PHONE);
        assertEquals("绑定成功", toast());
        assertNull("the dialog closed", app.find("goto_phone_login"));
        assertFalse(AccountManager.isTourists);
        assertEquals(PHONE, AccountManager.getInstance().getPhoneNumber());
        app.back();
        // the new account's red packet
        assertTrue(app.texts(), app.texts().contains("[tv_money_total] 0.3"));
    }

    @Test
    public void loggedOutUserLogsInBySmsAfterTheDialogAndServerRefuseWhatIsWrong() {
        AppDriver app = start();
        openLoginFromSettings(app);
        phoneLogin(app, PHONE);
        String userId = AccountManager.getUserId();
        app.back();
        app.click("tv_setting");
        assertTrue(app.texts().contains("[cancel_login] 退出登录"));
        app.click("cancel_login");
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // logged out, 我的 opens the login dialog instead of the tab
        app.click("我的");
        app.click("phone_login");
        app.click("btn_get_validate");
        assertEquals("请输入手机号", toast());
        app.click("goto_phone_login");
        assertEquals("请输入手机号", toast());
        app.type("account_edit", PHONE);
        app.click("btn_get_validate");
        assertEquals("the server's wait between codes", "验证码已发送，请稍后再试", toast());
        BackendServer.advanceClock(Duration.ofSeconds(30));
        app.click("btn_get_validate");
        assertEquals("验证码已发送", toast());
        app.type("code_validate", wrongCode(PHONE));
        app.click("goto_phone_login");
        app.pump(500);
        assertEquals("验证码错误", toast());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        app.type("code_validate", BackendServer.lastSmsCode(PHONE));
        app.click("goto_phone_login");
        app.pump(1000);
        assertNull(app.find("goto_phone_login"));
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("the same account", userId, AccountManager.getUserId());
    }

    @Test
    public void restartLogsTheSameUserInAgain() {
        AppDriver app = start();
        String tourist = AccountManager.getUserId();
        String yid = AccountManager.getYid();
        assertTrue(AccountManager.isTourists);

        app = restart(app);
        assertEquals(tourist, AccountManager.getUserId());
        assertEquals(yid, AccountManager.getYid());
        assertTrue(AccountManager.isTourists);

        openLoginFromSettings(app);
        phoneLogin(app, PHONE);
        app = restart(app);
        assertEquals("the bound account, no longer a tourist", tourist, AccountManager.getUserId());
        assertFalse(AccountManager.isTourists);
        assertEquals(PHONE, AccountManager.getInstance().getPhoneNumber());
    }

    @Test
    public void touristWhoLogsInToARegisteredPhoneIsSwitchedToThatAccount() {
        AppDriver app = start();
        openLoginFromSettings(app);
        phoneLogin(app, PHONE);
        String owner = AccountManager.getUserId();
        app.back();
        app.click("tv_setting");
        app.click("cancel_login");
        app = restart(app);
        assertTrue("a new tourist", AccountManager.isTourists && !owner.equals(AccountManager.getUserId()));
        openLoginFromSettings(app);
        BackendServer.advanceClock(Duration.ofSeconds(30));
        phoneLogin(app, PHONE);
        assertEquals("该手机号已注册，已切换到该账号", toast());
        assertEquals(owner, AccountManager.getUserId());
        app.back();
        assertTrue(app.texts(), app.texts().contains("[tv_money_total] 0.3"));
        app = restart(app);
        assertEquals(owner, AccountManager.getUserId());
        assertFalse(AccountManager.isTourists);
    }

    @Test
    public void touristLogsInWithWechatThroughTheSdkEntryScreen() {
        AppDriver app = start();
        List<String> broadcast = new ArrayList<>();
        Context context = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcast.add(intent.getStringExtra("code"));
            }
        }, new IntentFilter("wx_login"));

        openLoginFromSettings(app);
        app.click("wechat_login");
        assertEquals("同意用户协议及隐私政策后，才可以登录哦~", toast());
        assertNotNull("blocked until the agreement is checked", app.find("wechat_login"));
        app.click("check_agree");
        app.click("wechat_login");
        assertEquals("no WeChat app here", "打开微信失败，请检查微信是否安装！", toast());
        app.wechatAuth("abc");
        app.pump(1000);
        assertEquals(List.of("abc"), broadcast);
        assertEquals("登录成功", toast());
        assertFalse(AccountManager.isTourists);
        assertEquals("wx_abc", AccountManager.getInstance().getWechatOpenId());
        app.back();
        assertTrue(app.texts(), app.texts().contains("[tv_money_total] 0.3"));

        // logged out, the same WeChat account logs in again (wechat_submit)
        String userId = AccountManager.getUserId();
        app.click("tv_setting");
        app.click("cancel_login");
        app.click("我的");
        wechatLoginFromDialog(app, "abc");
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(userId, AccountManager.getUserId());
    }

    @Test
    public void phoneUserBindsWechatInAccountSafetyAndMergesTheWechatAccount() {
        AppDriver app = start();
        openLoginFromSettings(app);
        wechatLoginFromDialog(app, "abc");
        app.back();
        app.click("tv_setting");
        app.click("cancel_login");
        app.click("我的");
        phoneLogin(app, PHONE);
        app.click("tv_setting");
        app.click("账号和安全");
        assertTrue(app.texts().contains("[data] 未绑定"));
        app.click("微信账号");
        app.wechatAuth("abc");
        app.pump(500);
        // the WeChat has an account of its own: both are shown, and keeping this one merges them
        assertEquals(BindingPhoneActivity.class, app.top().getClass());
        assertTrue(app.texts(), app.texts().contains("[total_balance] 0.6元"));
        app.click("btn_ok");
        assertEquals("绑定成功", toast());
        app.pump(500);
        app.click("账号和安全");
        String screen = app.texts();
        assertTrue(screen, screen.contains("[data] " + PHONE) && screen.contains("[data] 微信用户abc"));
        assertEquals(0.6, AccountManager.getInstance().getCashBalance(), 0.001);
    }

    @Test
    public void wechatUserBindsPhoneInAccountSafety() {
        AppDriver app = start();
        openLoginFromSettings(app);
        wechatLoginFromDialog(app, "abc");
        app.click("账号和安全");
        app.click("手机号");
        app.click("btn_binding");
        assertEquals("请输入手机号", toast());
        app.type("account_edit", PHONE);
        app.click("btn_get_validate");
        app.type("code_validate", wrongCode(PHONE));
        app.click("btn_binding");
        app.pump(500);
        assertEquals("验证码错误", toast());
        app.type("code_validate", BackendServer.lastSmsCode(PHONE));
        app.click("btn_binding");
        app.pump(500);
        assertEquals("绑定成功", toast());
        app.click("账号和安全");
        assertTrue(app.texts(), app.texts().contains("[data] " + PHONE));
        // a bound number opens nothing
        app.click(PHONE);
        assertEquals(AccountSafeActivity.class, app.top().getClass());
    }

    @Test
    public void wechatUserBindsARegisteredPhoneFromTheWithdrawDialogAndKeepsBoth() {
        AppDriver app = start();
        openLoginFromSettings(app);
        phoneLogin(app, OTHER_PHONE);
        app.back();
        app.click("tv_setting");
        app.click("cancel_login");
        app.click("我的");
        wechatLoginFromDialog(app, "abc");
        org.robolectric.Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(PermissionRationaleHelper.PERMISSIONS);
        app.launch("com.lannevel.box.account.WithDrawActivity");
        app.pump(1000);
        app.click("action_withdraw");
        // WeChat-only accounts bind a phone before cashing out
        app.type("account_edit", OTHER_PHONE);
        BackendServer.advanceClock(Duration.ofSeconds(30));
        app.click("btn_get_validate");
        app.type("code_validate", BackendServer.lastSmsCode(OTHER_PHONE));
        app.click("btn_binding");
        app.pump(500);
        assertEquals(BindingPhoneActivity.class, app.top().getClass());
        assertTrue(app.texts(), app.texts().contains("[tv_phone_name] " + OTHER_PHONE));
        app.click("btn_ok");
        app.pump(500);
        assertEquals("绑定成功", toast());
        assertEquals(OTHER_PHONE, AccountManager.getInstance().getPhoneNumber());
        assertEquals(0.6, AccountManager.getInstance().getCashBalance(), 0.001);
    }

    @Test
    public void realNameIsCheckedKeptAsDraftAndSaved() {
        AppDriver app = start();
        app.click("我的");
        app.click("tv_fill_in");
        app.click("tv_save");
        assertEquals("真实姓名未填写", toast());
        app.type("et_real_name", "张三");
        app.type("et_card", "11010119900101");
        app.type("et_phone", "13800000009");
        app.click("tv_save");
        assertEquals("请输入正确的身份证号", toast());
        app.back();
        // the draft comes back
        app.click("tv_fill_in");
        assertEquals(FillRealNameInfoActivity.class, app.top().getClass());
        assertTrue(app.texts(), app.texts().contains("[et_real_name] 张三"));
        app.type("et_card", "11010119900101123X");
        app.type("et_phone", "1380000");
        app.click("tv_save");
        assertEquals("请输入正确的手机号", toast());
        app.type("et_phone", "13800000009");
        app.click("tv_save");
        app.pump(500);
        assertEquals("保存成功", toast());
        assertEquals(HomeActivity.class, app.top().getClass());
        assertTrue(app.texts(), app.texts().contains("[tv_real_name] *三"));
    }

    @Test
    public void nicknameIsChangedFromSettings() {
        AppDriver app = start();
        openLoginFromSettings(app);
        wechatLoginFromDialog(app, "abc");
        app.back();
        app.click("tv_setting");
        app.click("微信用户abc");
        assertEquals(EditNickNameActivity.class, app.top().getClass());
        app.click("edit_nick_name_delete");
        app.click("save");
        app.pump(500);
        assertEquals("昵称需为1到16个字", toast());
        app.type("et_edit_nickname", "小厨神");
        app.click("save");
        app.pump(500);
        assertEquals("昵称修改成功", toast());
        app.back();
        app.click("tv_setting");
        assertTrue(app.texts(), app.texts().contains("[text] 小厨神"));
    }

    @Test
    public void touristsLogInWhereOthersLogOutFromSettingsFeedbackAndTheCancellationPage() throws Exception {
        AppDriver app = start();
        app.click("我的");
        app.click("tv_setting");
        assertTrue(app.texts().contains("[cancel_login] 登录"));
        app.click("联系客服");
        app.click("cancel_login");
        assertNotNull("a tourist is offered the login", app.find("wechat_login"));
        assertTrue(AccountManager.getInstance().isLoggedIn());
        wechatLoginFromDialog(app, "abc");
        app.click("cancel_login");
        assertFalse("logged out from feedback", AccountManager.getInstance().isLoggedIn());

        app.back();
        app.click("我的");
        wechatLoginFromDialog(app, "abc");
        app.click("tv_setting");
        app.click("账号和安全");
        app.click("账号注销");
        app.pump(500);
        app.js("logout");
        assertFalse("logged out by the page", AccountManager.getInstance().isLoggedIn());

        // a tourist logged out by the page logs in as after a restart (sms_submit)
        app = restart(app);
        app.launch("com.lannevel.box.account.AccountSafeActivity");
        app.click("账号注销");
        app.pump(500);
        app.js("logout");
        app.back();
        app.back();
        app.click("我的");
        phoneLogin(app, PHONE);
        assertTrue(AccountManager.getInstance().isLoggedIn() && !AccountManager.isTourists);
    }
}
