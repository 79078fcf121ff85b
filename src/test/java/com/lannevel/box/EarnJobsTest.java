package com.lannevel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.lannevel.box.home.redtask.RedTaskTabFragment;
import com.video.lzms.R;

import java.time.Duration;

import app.core.ReadFloatWindowManager;
import app.core.ReadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        AccountJobsTest.newProcess();
        // the reading task's state is static: a new process starts without the listeners of earlier screens
        ReadTaskManager.readListeners.clear();
        ReadTaskManager.rewardListeners.clear();
        ReadTaskManager.totalSuccessCount = 0;
        ReadTaskManager.lastSuccessCount = 0;
        ReadTaskManager.destroyed = false;
        ReadTaskManager.answerInfo = null;
        ReadFloatWindowManager.instance = null;
    }

    /** Launcher, consent, Home as a new tourist; the new-user hint tells how many red packets open a withdrawal. */
    private static AppDriver start() {
        AppDriver app = AccountJobsTest.start();
        assertShows(app, "[tv_count] 5个");
        app.click("tv_start");
        app.pump(500);
        return app;
    }

    /** Watches until the circle is full (the server's clock too): the red packet flies in. */
    private static void watchCircle(AppDriver app) {
        BackendServer.advanceClock(Duration.ofSeconds(31));
        app.skip(31000);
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

    /** A picture in the red packet's circle that is not the red packet. */
    private static void tapFruit(AppDriver app) {
        ViewGroup items = (ViewGroup) ((ViewGroup) app.top().findViewById(R.id.random_iv_layout)).getChildAt(1);
        items.getChildAt(0).performClick();
        app.pump(300);
    }

    private static int coins(AppDriver app) {
        return Integer.parseInt(((android.widget.TextView) app.require("tv_coin_num")).getText().toString());
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static void assertShows(AppDriver app, String... texts) {
        String screen = app.texts();
        for (String text : texts) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void watchingFillsTheCircleWhoseRedPacketPaysAndFiveOpenTheStepReward() {
        AppDriver app = start();
        assertNotNull("the float window", app.find("roundProgress"));
        assertShows(app, "[tv_coin_num] 0", "[tv_cash_num] 0.00元", "再领10个红包可抽奖");
        watchCircle(app);
        // before the first red packet, a wrong picture only tells where the money is
        tapFruit(app);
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
        // the fifth one's withdrawal chance went to the "my" tab: back to the videos
        ((ViewGroup) app.require("bottom_navigation")).getChildAt(0).performClick();
        app.pump(500);
        int coins = coins(app);
        // after the first red packet, one left for 10 s goes away unpaid
        watchCircle(app);
        app.skip(10500);
        assertEquals("10s内未点击红包则自动消失", toast());
        assertNull(app.find("hongbao"));
        // and a wrong picture closes it unpaid; the reward video due since a minute pops up then
        watchCircle(app);
        tapFruit(app);
        app.pump(1000);
        assertNull(app.find("hongbao"));
        assertEquals(coins + 100, coins(app));
    }
}
