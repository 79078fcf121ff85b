package com.lannevel.box;

import static com.lannevel.box.AppDriver.assertShows;
import static com.lannevel.box.AppDriver.phoneLogin;
import static com.lannevel.box.AppDriver.start;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lannevel.box.account.WithDrawActivity;
import com.lannevel.box.account.WithdrawForAliActivity;
import com.lannevel.box.account.WithdrawForWeixinActivity;
import com.lannevel.box.account.FillRealNameInfoActivity;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.income.IncomeActivity;
import com.lannevel.box.home.redtask.CashOutRecordActivity;

import java.time.Duration;

import app.core.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Money jobs, each from the launcher's start against the backend replacement: income and its details,
 * coins to cash, withdrawal (the withdraw screen with its Alipay and WeChat forms, and the "my" tab),
 * cash-out records.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", backend.BackendServer.start());
        backend.BackendServer.reset();
        AppDriver.newProcess();
    }

    /** From the launcher through the consent dialog (a tourist is logged in) to the "my" tab. */
    private static AppDriver myTab() {
        AppDriver app = start();
        app.click("我的");
        app.pump(1000);
        return app;
    }

    /** A tourist's withdrawal on the "my" tab opens the login dialog; the phone and its SMS code log in. */
    private static void withdrawalLogin(AppDriver app, String phone) {
        app.click("0.3元");
        app.click("action_withdraw");
        phoneLogin(app, phone);
    }

    @Test
    public void incomeShowsTheBalancesAndTheEntriesRecorded() {
        AppDriver app = myTab();
        withdrawalLogin(app, "13800000001");
        AccountManager.getInstance().requestAdReward("task_ad");
        app.pump(1000);

        IncomeActivity.enterIncomeActivity();
        app.pump(1500);
        assertEquals(IncomeActivity.class, app.top().getClass());
        assertShows(app, "[tv_coin_income_total] 300", "[tv_money_total] 0.3", "100000金币 = 1元", "看视频奖励", "+300.0");
        app.click("现金收益");
        app.pump(500);
        assertShows(app, "新人红包", "+0.3");
    }

    @Test
    public void coinsTurnIntoCashAtTheRateOrTheRefusalShows() {
        AppDriver app = myTab();
        app.click("兑换");
        assertShows(app, "你有0金币，其中0金币可兑换0.0元");
        app.click("right");
        assertEquals("兑换失败：至少兑换1000金币", toast());

        withdrawalLogin(app, "13800000001");
        for (int i = 0; i < 4; i++) {
            AccountManager.getInstance().requestAdReward("step_ad");
        }
        app.pump(1000);
        app.click("兑换");
        // only whole thousands are exchanged
        assertShows(app, "你有1200金币，其中1000金币可兑换0.01元");
        app.click("right");
        app.pump(500);
        assertEquals("兑换成功", toast());
        assertShows(app, "[tv_coin_income_total] 200", "[tv_money_total] 0.31");
    }

    @Test
    public void withdrawalWithinTheBalanceIsPaidAndAboveItRefused() {
        AppDriver app = myTab();
        withdrawalLogin(app, "13800000001");
        IncomeActivity.enterIncomeActivity();
        app.pump(500);
        app.click("tv_go_withdraw");
        app.pump(500);
        assertEquals(WithDrawActivity.class, app.top().getClass());

        app.click("1元");
        app.click("action_withdraw");
        app.answerPermissions(true);
        app.click("action_withdraw");
        assertEquals("余额不足", toast());
        app.click("0.3元");
        app.click("action_withdraw");
        // an account without WeChat is paid to Alipay; the name, ID number and account are asked for
        assertEquals(WithdrawForAliActivity.class, app.top().getClass());
        app.click("get_cash_btn");
        assertEquals("请输入姓名", toast());
        app.type("account_name_text", "张三");
        app.type("account_card_text", "110101199001011234");
        app.type("alipay_text", "zs@example.com");
        app.click("get_cash_btn");
        assertShows(app, "提现申请成功", "可在[提现记录]查看");
        app.click("btn_left");
        assertEquals(WithDrawActivity.class, app.top().getClass());
        assertShows(app, "[cash_num] 0.0");

        app.back();
        app.click("现金收益");
        app.pump(500);
        assertShows(app, "提现", "-0.3", "审核中");
    }

    @Test
    public void cashOutRecordsListTheWithdrawalsMadeFromTheMyTab() {
        AppDriver app = myTab();
        // the new user's amount, not yet withdrawn, carries the new-user tag
        View row = (View) app.require("0.3元").getParent().getParent();
        assertTrue(row.findViewById(com.video.lzms.R.id.iv_tag).isShown());
        app.click("tv_record");
        app.pump(500);
        assertEquals(CashOutRecordActivity.class, app.top().getClass());
        assertTrue(app.find("tv_no_data").isShown());
        assertEquals("暂无提现记录", toast());
        app.back();

        withdrawalLogin(app, "13800000001");
        app.click("0.3元");
        app.click("action_withdraw");
        // the tab asks for the real name first
        assertShows(app, "请完成微信提现信息填写");
        app.click("去填写");
        assertEquals(FillRealNameInfoActivity.class, app.top().getClass());
        app.type("et_real_name", "张三");
        app.type("et_card", "110101199001011234");
        app.type("et_phone", "13800000001");
        app.click("tv_save");
        app.pump(1000);
        assertEquals(HomeActivity.class, app.top().getClass());
        app.click("0.3元");
        app.click("action_withdraw");
        // then WeChat's authorization, and WeChat's answer binds it and the withdrawal goes on
        app.wechatAuth("wxu1");
        app.pump(1000);
        assertShows(app, "提现申请成功");
        app.click("btn_left");

        app.click("tv_record");
        app.pump(500);
        assertShows(app, "[tv_title] 新人提现", "[tv_amount] 0.3元", "[tv_state] 审核中");
        assertFalse(app.find("rv_cash_out_record") == null);
        app.back();
        backend.BackendServer.advanceClock(Duration.ofHours(2));
        app.click("tv_record");
        app.pump(500);
        assertShows(app, "[tv_state] 已到账");
    }

    @Test
    public void wechatAccountBindsAPhoneThenTheWechatFormAsksTheName() {
        AppDriver app = myTab();
        app.click("0.3元");
        app.click("action_withdraw");
        app.click("check_agree");
        app.click("wechat_login");
        app.wechatAuth("wxu2");
        app.pump(1000);
        IncomeActivity.enterIncomeActivity();
        app.pump(500);
        app.click("tv_go_withdraw");
        app.pump(500);
        app.click("0.3元");
        app.click("action_withdraw");
        app.answerPermissions(true);
        app.click("action_withdraw");
        // an account known only by WeChat binds a phone first
        app.type("account_edit", "13800000002");
        app.click("btn_get_validate");
        app.type("code_validate", backend.BackendServer.lastSmsCode("13800000002"));
        app.click("btn_binding");
        app.pump(1000);
        assertEquals("绑定成功", toast());

        app.click("action_withdraw");
        assertEquals(WithdrawForWeixinActivity.class, app.top().getClass());
        View nameRow = app.find("account_name_root");
        assertTrue("the account has no real name yet: the form asks it", nameRow != null && nameRow.isShown());
        app.click("get_cash_btn");
        assertEquals("请输入姓名", toast());
        app.type("account_name_text", "李四");
        app.type("account_card_text", "110101199001011235");
        app.click("get_cash_btn");
        assertShows(app, "提现申请成功");
        app.click("btn_left");

        // one withdrawal a day
        app.click("0.3元");
        app.click("action_withdraw");
        assertEquals("新人提现仅限一次", toast());
        app.click("1元");
        app.click("action_withdraw");
        assertEquals("每天只能提现一次，明天再来吧", toast());
    }
}
