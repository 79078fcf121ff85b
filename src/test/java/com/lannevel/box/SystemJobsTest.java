package com.lannevel.box;

import static com.lannevel.box.AppDriver.newProcess;
import static com.lannevel.box.AppDriver.restart;
import static com.lannevel.box.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.appbox.baseutils.GlobalConfig;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.stat.boxtracker.core.BoxTracker;
import com.lannevel.stat.boxtracker.model.Event;
import com.lannevel.stat.boxtracker.model.KeyValueBean;
import com.video.lzms.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.core.AccountManager;
import app.core.EventTracker;
import app.core.MarketUtils;
import app.core.RiskChecker;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * System jobs from the launcher's start against the backend replacement: self-update, analytics,
 * risk checks, review mode and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", BackendServer.start());
        BackendServer.reset();
        newProcess();
    }

    @After
    public void defaultChannel() {
        LaunchApp.channel("unknown_channel");
    }

    /** The events in the tracker's store (boxlog), oldest first. */
    static List<Event> tracked() {
        return EventTracker.buildDataBlock().getEvent();
    }

    static Map<String, String> params(Event event) {
        Map<String, String> map = new HashMap<>();
        if (event.getParameter() != null) {
            for (KeyValueBean kv : event.getParameter()) {
                map.put(kv.getKey(), kv.getValue());
            }
        }
        return map;
    }

    /** The first event of that name (on that page, where one is given), or null. */
    static Event find(String name, String page) {
        for (Event e : tracked()) {
            if (e.getEvent_name().equals(name) && (page == null || page.equals(e.getAct_page()))) {
                return e;
            }
        }
        return null;
    }

    static List<String> tabKeys(AppDriver app) {
        List<String> names = new ArrayList<>();
        for (com.lannevel.box.home.views.BottomNavigationView.TabItem tab : ((HomeActivity) app.top()).bottomNavigationView.getDatas()) {
            names.add(tab.navigationKey);
        }
        return names;
    }

    /** The install intent the app sent out, or null. */
    static Intent installIntent(AppDriver app) {
        for (Intent intent : app.sentOutside) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && "application/vnd.android.package-archive".equals(intent.getType())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void homeOffersANewerReleaseAndItsDownloadGoesToTheInstaller() throws Exception {
        // the release this install already runs: Home asks and shows nothing
        BackendServer.publishRelease("suggest", "1.0.0", "当前版本");
        AppDriver app = start();
        app.pump(5500);
        assertNull("no dialog for the same version\n" + app.texts(), app.find("发现新版本"));

        BackendServer.publishRelease("suggest", "2.0.0", "修复了一些问题");
        app.top().finish();
        app.pump(300);
        app.launchLauncher();
        app.pump(6000);
        String screen = app.texts();
        assertTrue(screen, screen.contains("发现新版本") && screen.contains("修复了一些问题") && screen.contains("取消"));

        app.click("下载");
        for (int i = 0; i < 100 && installIntent(app) == null; i++) {
            app.pump(100);
        }
        Intent install = installIntent(app);
        // the file provider hands out the package downloaded from the backend
        android.content.Context context = ApplicationProvider.getApplicationContext();
        File apk = new File(context.getExternalCacheDir(), "lzms_2.0.0.apk");
        assertEquals(FileProvider.getUriForFile(context, "com.video.lzms.fileprovider", apk), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("META-INF/MANIFEST.MF", zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("Implementation-Version: 2.0.0"));
        }
    }

    @Test
    public void pagesEnteredAndLeftAndEventsAreRecordedInBoxlog() {
        AppDriver app = start();
        app.click("我的");
        app.click("tv_setting");
        app.back();

        // each page's entry, and its leave with the time spent there, in order
        List<Event> pages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Event e : tracked()) {
            if (e.getEvent_name().startsWith("page_")) {
                pages.add(e);
                names.add(e.getEvent_name() + " " + e.getAct_page());
            }
        }
        assertEquals(Arrays.asList("page_start p_splash", "page_end p_splash", "page_start p_feed_smallvideo", "page_end p_feed_smallvideo",
                "page_start p_user", "page_end p_user", "page_start p_user_setting", "page_end p_user_setting", "page_start p_user"), names);
        assertTrue(Long.parseLong(params(pages.get(3)).get("duration")) > 0);
        // an entry refers to the entry of the page before it
        assertEquals("p_feed_smallvideo$" + pages.get(2).getEvent_id(), pages.get(4).getRefer());
        // events carry the session, the device and the user who did them
        Event shown = find("cash_out_page_explosure", "p_user");
        assertEquals(BoxTracker.getSessionId(), shown.getSession_id());
        assertEquals(GlobalConfig.getInstance().getDeviceId(), params(shown).get("device_id"));
        assertEquals(AccountManager.getUserId(), params(shown).get("user_id"));
    }

    @Test
    public void riskChecksRunAfterConsentAndReportTheirVerdict() {
        String androidId = "5e1f0c2a9b7d4e63";
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        AppDriver app = new AppDriver();
        app.launchLauncher();
        assertEquals("no risk SDK before consent", "", RiskChecker.blackBox);
        app.click("dialog_ok");
        app.pump(3000);
        assertEquals(androidId, RiskChecker.blackBox);

        // the verdict on this device: no light sensor reads as an emulator, and a files directory outside
        // the app's data directory as a cloned or virtual install
        Map<String, String> verdict = params(find("cheating_user_status", null));
        assertEquals("true", verdict.get("isEmulator"));
        assertEquals("true", verdict.get("isRunningInVirtualApk"));
        assertEquals("false", verdict.get("isRoot"));
        assertEquals("false", verdict.get("isHook"));
        assertEquals("false", verdict.get("isUserUsbDebug"));
        String filesDir = ApplicationProvider.getApplicationContext().getFilesDir().getPath();
        assertEquals(filesDir, params(find("cheating_check_files", null)).get("filesDir"));
    }

    @Test
    public void reviewOfAMarketBuildHidesTheLotteryTabUntilAccepted() throws Exception {
        LaunchApp.channel("huawei");
        BackendServer.setReviewing("huawei", "1.0.0", true);
        AppDriver app = start();
        assertTrue("the market's config says review", MarketUtils.getMarketMode());
        // the tabs kept from that start's config: no lottery
        app = restart(app);
        assertEquals(Arrays.asList("key_video_page", "key_task_page", "key_my_page"), tabKeys(app));
        assertTrue(app.texts().contains("[tab_text] 首页"));

        BackendServer.setReviewing("huawei", "1.0.0", false);
        app = restart(app);
        assertFalse("accepted", MarketUtils.getMarketMode());
        app = restart(app);
        assertEquals(Arrays.asList("key_video_page", "key_h5_page", "key_task_page", "key_my_page"), tabKeys(app));
        // once accepted the install does not ask again, though the version goes back into review
        BackendServer.setReviewing("huawei", "1.0.0", true);
        restart(app);
        assertFalse(MarketUtils.getMarketMode());
    }

    @Test
    public void aSplashWithoutFillGoesHome() throws Exception {
        // a later start asks the splash ad at once: no fill, Home, before the 5 s fallback
        AppDriver app = restart(start());
        assertEquals(HomeActivity.class, app.top().getClass());
        Event splash = null;
        for (Event e : tracked()) {
            splash = e.getEvent_name().equals("e_open_ad_explosure") ? e : splash;
        }
        assertEquals("0", params(splash).get("success"));
        assertNull("not the timeout", params(splash).get("load"));
    }

    @Test
    public void theInvitePagesRewardVideoPaysItsReward() throws Exception {
        AppDriver app = start();
        app.click("我的");
        app.click("tv_setting");
        app.click("用户协议");
        app.js("gotoShareActivity");
        long coins = AccountManager.getInstance().getGoldCoins();
        // the invite page offers a video for more: the stand-in's ad is watched to its end and its reward verified
        app.js("showRewardDialog", "{\"desc\":\"邀请好友得现金\",\"button_desc\":\"看视频领奖励\",\"time\":3}");
        app.click("看视频领奖励");
        app.pump(1000);
        TextView reward = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_reward_gold);
        assertEquals("+200金币", reward.getText().toString());
        assertEquals(coins + 200, AccountManager.getInstance().getGoldCoins());
    }
}
