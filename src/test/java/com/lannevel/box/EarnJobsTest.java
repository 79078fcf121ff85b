package com.lannevel.box;

import static com.lannevel.box.AppDriver.assertShows;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Earning jobs, each from the launcher's start against the backend replacement: watch time with the
 * float window's circle and its step reward, red packets and the reward videos that pop up on the
 * video tab, the new-user quiz, the task centre with the daily sign-in, and the share reward.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", BackendServer.start());
        BackendServer.reset();
        BackendServer.setNewUserPlan(true);
        AppDriver.newProcess();
    }

    /** Launcher, consent, Home as a new tourist; the new-user hint tells how many red packets open a withdrawal. */
    private static AppDriver start() {
        AppDriver app = AppDriver.start();
        assertShows(app, "[tv_count] 5个");
        app.click("tv_start");
        app.pump(500);
        return app;
    }

    /** Watches until the circle is full (the server's clock too): the red packet flies in. */
    private static void watchCircle(AppDriver app) {
        BackendServer.advanceClock(Duration.ofSeconds(31));
        // the circle starts again when the server has answered the last red packet, which takes real time
        for (int i = 0; i < 60 && app.find("hongbao") == null; i++) {
            app.skip(1000);
            app.pump(i % 5 == 0 ? 100 : 0);
        }
        app.pump(300);
        assertNotNull("the red packet\n" + app.texts(), app.find("hongbao"));
    }

    /** Watches a circle, taps its red packet and closes what it brings up. */
    private static void redPacket(AppDriver app) {
        watchCircle(app);
        app.click("hongbao");
        app.pump(500);
        app.skip(3000);
        // the question that comes 3 s after the reward, then the reward's dialog
        if (app.find("tv_commit_selected") != null) {
            app.click("iv_close");
        }
        if (app.find("tv_btn_right") != null) {
            app.click("tv_btn_right");
        }
    }

    /** A bottom tab by position (video, lottery, task, my), as the tab bar shows text or a picture. */
    private static void tab(AppDriver app, int index) {
        ((ViewGroup) app.require("bottom_navigation")).getChildAt(index).performClick();
        app.pump(1000);
    }

    private static int coins(AppDriver app) {
        return Integer.parseInt(((android.widget.TextView) app.require("tv_coin_num")).getText().toString());
    }

    @Test
    public void watchingFillsTheCircleWhoseRedPacketPaysAndFiveOpenTheStepReward() {
        AppDriver app = start();
        assertNotNull("the float window", app.find("roundProgress"));
        assertShows(app, "[tv_coin_num] 0", "[tv_cash_num] 0.00元", "再领10个红包可抽奖");
        watchCircle(app);
        // before the first red packet, a wrong picture (a fruit of the circle) only tells where the money is
        app.tap("random_iv_layout#2");
        assertEquals("点击红包才会有钱哦！", toast());
        app.click("hongbao");
        app.pump(1000);
        int first = coins(app);
        assertTrue("coins of the first red packet: " + first, first >= 30 && first <= 100);
        assertShows(app, "获得现金奖励0.1元", "还差4个红包可立即提现", "+" + first + "金币", "再领9个红包可抽奖");
        app.pump(2500);
        assertShows(app, "[tv_cash_num] 0.10元");
        app.click("iv_close");
        app.click("tv_btn_right");

        for (int i = 2; i <= 4; i++) {
            redPacket(app);
        }
        watchCircle(app);
        app.click("hongbao");
        app.pump(1000);
        assertShows(app, "获得新手提现机会", "当前账户余额0.50元", "领取200金币", "看视频再领300金币");
        int five = coins(app);
        // the step popup: its video pays 300 (step_ad) and closing it claims the step's 200
        app.click("tv_rewardButton");
        app.pump(1000);
        assertEquals(five + 500, coins(app));
    }

    @Test
    public void missedOrWrongRedPacketsPayNothingAndTheTimerVideoPopsUp() {
        AppDriver app = start();
        for (int i = 1; i <= 5; i++) {
            redPacket(app);
        }
        // the fifth one's step reward, and its withdrawal chance went to the "my" tab: back to the videos
        app.click("tv_rewardButton");
        tab(app, 0);
        int coins = coins(app);
        // after the first red packet, one left for 10 s goes away unpaid
        watchCircle(app);
        app.skip(10500);
        assertEquals("10s内未点击红包则自动消失", toast());
        assertNull(app.find("hongbao"));
        assertEquals(coins, coins(app));
        // and a wrong picture closes it unpaid; the reward video due a minute after the tab came back pops up
        // at the end of a red packet (within these two)
        for (int i = 0; i < 2; i++) {
            watchCircle(app);
            app.tap("random_iv_layout#2");
            app.pump(500);
            assertNull(app.find("hongbao"));
        }
        app.pump(500);
        assertEquals(coins + 100, coins(app));
    }

    @Test
    public void theNewUserQuizPaysARightAnswerAndTellsAWrongOne() {
        AppDriver app = start();
        watchCircle(app);
        app.click("hongbao");
        app.pump(500);
        app.skip(3000);
        assertShows(app, "一元等于多少角？", "5角", "10角", "100角", "[tv_cash_num] 0.10元");
        app.click("5角");
        app.click("tv_commit_selected");
        app.pump(300);
        assertEquals("回答错误,请重试", toast());
        app.click("10角");
        app.click("tv_commit_selected");
        app.pump(500);
        assertEquals("领取成功", toast());
        assertNull(app.find("tv_commit_selected"));
        app.skip(3000);
        assertShows(app, "[tv_cash_num] 0.40元");
    }

    @Test
    public void theTaskCentreSignsInOnceADayAndItsVideoTaskPays() {
        AppDriver app = start();
        tab(app, 2);
        assertShows(app, "[tv_sign_day] 0", "今日签到可领100金币", "待签");
        app.click("tv_sign_btn");
        assertShows(app, "签到成功，获得100金币", "看视频奖励翻3倍");
        // tapped again before the list shows it signed: the backend refuses a second sign-in the same day
        app.click("tv_sign_btn");
        app.click("layout_ok");
        app.pump(1000);
        assertShows(app, "[tv_fash_count] 300", "[tv_sign_day] 1", "已签");
        assertNull(app.find("tv_sign_btn"));

        // the task tab's red packet: a reward video, then the next one in ten minutes
        app.click("red_view_content");
        app.pump(500);
        assertShows(app, "[tv_fash_count] 400");
        app.click("red_view_content");
        assertTrue(toast(), toast().matches("红包9分5\\d秒后可领"));

        // the video task: a reward video, then the next one after a pause
        RecyclerView list = (RecyclerView) app.require("task_recycler");
        list.scrollToPosition(2);
        app.pump(300);
        assertShows(app, "看视频领金币", "（0/10）");
        app.click("去观看");
        app.pump(1000);
                assertShows(app, "[tv_fash_count] 700", "（1/10）", "00:04:5");
        // the pause runs out while the list stays on screen: the button comes back
        app.skip(300_000);
        assertShows(app, "去观看");

        BackendServer.advanceClock(Duration.ofDays(1));
        tab(app, 0);
        tab(app, 2);
        list.scrollToPosition(0);
        app.pump(300);
        assertShows(app, "今日签到可领200金币");
        assertNotNull(app.find("tv_sign_btn"));
    }

    @Test
    public void aSharedVideoPaysTheShareRewardThreeTimesADay() {
        AppDriver app = start();
        app.click("tv_share_count");
        app.click("share_to_wx");
        // no WeChat on this machine: it answers as after the message was sent
        app.wechatShared();
        app.pump(1000);
        assertShows(app, "[tv_coin_num] 100");
        for (int i = 0; i < 3; i++) {
            app.wechatShared();
        }
        app.pump(1000);
        // the fourth share of the day is refused
        assertShows(app, "[tv_coin_num] 300");
    }
}
