package com.lannevel.box;

import static com.lannevel.box.AppDriver.assertShows;
import static com.lannevel.box.AppDriver.phoneLogin;
import static com.lannevel.box.AppDriver.start;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.views.NineLuckPan;
import com.lannevel.box.lottery.CardMainFragment;
import com.lannevel.box.lottery.LotteryGuessActivity;
import com.lannevel.box.lottery.LotteryScratchActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Map;

import app.core.ReadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Lottery jobs, each from the launcher's start against the backend replacement: the scratch card,
 * the number guess and the nine-grid lucky draw.
 */
@RunWith(RobolectricTestRunner.class)
// the scratch layer counts the pixels rubbed off its bitmap
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", backend.BackendServer.start());
        backend.BackendServer.reset();
        AppDriver.newProcess();
    }

    @Test
    public void scratchCardRevealsItsPrizeAndTheFourthTakesAVideo() {
        // the server's clock is put at one o'clock of today, in the noon period of five cards (nine to noon deals four)
        ZonedDateTime now = ZonedDateTime.now();
        backend.BackendServer.advanceClock(Duration.between(now, now.toLocalDate().atTime(13, 0).atZone(now.getZone())));
        AppDriver app = start();
        // the cards of this period are dealt when the tab first asks for them
        backend.BackendServer.seed(1);
        app.click("抽奖");
        app.pump(1000);
        app.click("view_back");
        assertShows(app, "本时段还有5张刮刮卡，赢取现金奖励");
        // the rules of the period's cards (the list's hint, which the list keeps hidden)
        app.top().findViewById(com.video.lzms.R.id.img_hint).performClick();
        app.pump(500);
        assertShows(app, "刮刮卡规则", "每天分4个时段免费发放19张刮刮卡");
        app.click("tv_button");

        app.click("img_lottery");
        app.pump(500);
        LotteryScratchActivity card = (LotteryScratchActivity) app.top();
        assertShows(app, "[tv_reward] 2元现金", "[tv_flash_coin] 47金币", "集齐3个钻石即可赢得大奖！");
        app.click("img_hint");
        assertShows(app, "开始刮卡(5)");
        app.click("tv_button");
        app.scratch("scratch_top");
        app.scratch("scratch_bottom");
        app.pump(1000);
        // not three diamonds: the card pays its coins only
        assertShows(app, "[desc] 获得47金币", "看视频翻倍领取");
        app.click("go_wallet");
        app.pump(500);
        assertShows(app, "[tv_title] 恭喜获得");
        app.pump(3000);
        app.click("tv_time");
        assertEquals(HomeActivity.class, app.top().getClass());
        assertShows(app, "本时段还有4张刮刮卡");

        // a card scratched already is refused
        LotteryScratchActivity.startLotteryActivity(app.top(), card.cardNum, 2, "cash");
        app.pump(500);
        assertEquals("网络异常，请稍后再试", toast());
        assertFalse(app.texts().contains("[tv_reward]"));
        app.back();

        // two more are free, the fourth of the day takes a reward video first
        for (int i = 0; i < 2; i++) {
            app.click("img_lottery");
            app.pump(500);
            app.scratch("scratch_top");
            app.scratch("scratch_bottom");
            app.pump(3500);
            app.click("tv_time");
        }
        assertShows(app, "本时段还有2张刮刮卡");
        app.click("img_lottery");
        assertEquals("看完视频后即可进行刮卡", toast());
        app.pump(500);
        assertEquals(LotteryScratchActivity.class, app.top().getClass());
        app.scratch("scratch_top");
        app.scratch("scratch_bottom");
        app.pump(1000);
        assertShows(app, "看视频翻倍领取");
        app.pump(3000);
        app.click("tv_time");
        app.click("我的");
        app.pump(500);
        // what the four cards dealt under seed 1 paid, the first one twice
        assertShows(app, "[tv_coin_income_total] 10197", "[tv_money_total] 2.0");
    }

    @Test
    public void numberGuessIsDrawnAndItsPrizePaid() throws Exception {
        AppDriver app = start();
        // a minute into a half-hour round
        long round = Duration.ofMinutes(30).toMillis();
        backend.BackendServer.advanceClock(Duration.ofMillis(round - System.currentTimeMillis() % round + 60_000));
        app.click("抽奖");
        app.pump(1000);
        app.click("view_back");
        app.click("lottery_button");
        app.pump(500);
        assertEquals(LotteryGuessActivity.class, app.top().getClass());
        app.click("8");
        app.click("10");
        app.click("guess_buttom_right");
        // too few numbers are caught by the screen
        assertEquals("请选择一组号码", toast());
        for (String n : new String[] {"3", "5", "9"}) {
            app.click(n);
        }
        app.click("guess_buttom_right");
        app.pump(500);
        app.click("guess_buttom_right");
        assertEquals("请选择一个号码", toast());
        ((androidx.recyclerview.widget.RecyclerView) app.require("rlv_choose_small")).scrollToPosition(44);
        app.pump(300);
        app.click("44");
        app.click("guess_buttom_right");
        app.pump(1000);
        assertShows(app, "分钟后可再选一组", "[img_choose] 8\n  [img_choose] 10\n  [img_choose] 3\n  [img_choose] 5\n  [img_choose] 9\n  [img_choose] 44");
        app.click("rules");
        app.pump(500);
        assertShows(app, "从0-59中选5个红球和1个蓝球，每30分钟开奖一次", "[tv_left] 2+1\n  [tv_right] 最高500金币");
        app.back();

        // the round is drawn half an hour later
        backend.BackendServer.advanceClock(Duration.ofMinutes(30));
        app.back();
        app.pump(1000);
        backend.BackendServer.seed(1);
        app.click("lottery_button");
        app.pump(1500);
        // drawn 8 10 27 56 58 and blue 44: two reds and the blue
        assertShows(app, "开奖号码\n  [img_choose] 8\n  [img_choose] 10\n  [img_choose] 27\n  [img_choose] 56\n  [img_choose] 58\n  [img_choose] 44",
                "[tv_desc] 赢得500金币");
        app.click("btn_ok");
        app.click("guess_buttom");
        app.click("我的");
        app.pump(500);
        assertShows(app, "[tv_coin_income_total] 500");

        // leaving home leaves the lottery tab's receiver registered no more
        Object lotteryReceiver = null;
        for (Fragment tab : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof CardMainFragment) {
                lotteryReceiver = ((CardMainFragment) tab).homeReceiver;
            }
        }
        app.top().finish();
        app.settle();
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        Map<?, ?> left = (Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()));
        assertFalse(lotteryReceiver == null || left.containsKey(lotteryReceiver));
    }

    @Test
    public void luckyDrawPanStopsOnThePrizeTheBackendDrew() {
        AppDriver app = start();
        app.click("我的");
        app.pump(1000);
        // a tourist is asked to log in first
        app.tap("nineLuckPan");
        phoneLogin(app, "13800000001");
        app.tap("nineLuckPan");
        assertEquals("还差10个红包即可提现哦！", toast());
        redPackets(app);
        int coins = Integer.parseInt(((android.widget.TextView) app.require("tv_coin_income_total")).getText().toString());
        backend.BackendServer.seed(1);
        app.tap("nineLuckPan");
        app.pump(7000);
        // the pan stopped on the 50 coins cell, the prize drawn and paid
        assertEquals(7, ((NineLuckPan) app.require("nineLuckPan")).currentPosition);
        assertShows(app, "[tv_title] 获得金币奖励50个", "[tv_coin_income_total] " + (coins + 50));
        app.click("tv_btn_right");
        // the chance is spent
        app.tap("nineLuckPan");
        assertEquals("还差10个红包即可提现哦！", toast());
    }

    @Test
    public void luckyDrawDialogDrawsAndALapsedChanceIsRefused() {
        backend.BackendServer.setLuckyDrawLottery(1);
        AppDriver app = start();
        app.click("我的");
        app.pump(1000);
        app.click("0.3元");
        app.click("action_withdraw");
        phoneLogin(app, "13800000001");
        redPackets(app);
        app.click("抽取金额");
        backend.BackendServer.seed(1);
        app.tap("nineLuckPan");
        app.pump(7000);
        assertShows(app, "[tv_title] 获得金币奖励50.0个");
        app.click("tv_btn_right");

        redPackets(app);
        app.click("抽取金额");
        backend.BackendServer.advanceClock(Duration.ofDays(2));
        app.tap("nineLuckPan");
        assertEquals("暂无抽奖机会,请重试", toast());
    }

    /** Ten red packets for watching, half a minute apart, give a draw chance. */
    private static void redPackets(AppDriver app) {
        for (int i = 0; i < 10; i++) {
            backend.BackendServer.advanceClock(Duration.ofSeconds(31));
            ReadTaskManager.requestReward("reading", 30, "success");
            app.pump(300);
        }
        app.pump(700);
    }
}
