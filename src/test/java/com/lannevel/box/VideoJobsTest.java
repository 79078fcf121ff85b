package com.lannevel.box;

import static com.lannevel.box.AppDriver.assertShows;
import static com.lannevel.box.AppDriver.phoneLogin;
import static com.lannevel.box.AppDriver.start;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import cn.jzvd.Jzvd;

import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.category.VideoCategoryActcity;
import com.lannevel.box.home.category.search.SearchFoodActivity;
import com.lannevel.box.home.discover.VideoDiscoverActcity;
import com.lannevel.box.home.income.IncomeActivity;

import java.io.File;

import app.core.ConfigLoader;
import app.core.FileUtils;
import app.core.VideoDownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Video jobs from the launcher's start against the backend replacement: the recommend feed with its
 * player and paging, like and follow with the followed feed, share and save to album, the withdrawal
 * danmu, discover channels, food categories and search, and the autoplay list.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", BackendServer.start());
        BackendServer.reset();
        AppDriver.newProcess();
    }

    @After
    public void bundledTabs() {
        // the tabs a backend answered are kept in a static, which outlives Robolectric's application
        ConfigLoader.tabList.clear();
    }

    /** First launch with these bottom tabs from the backend: they show from the second start on. */
    private static AppDriver startWithTabs(String tabs) {
        BackendServer.setNavigation(tabs);
        AppDriver app = start();
        app.restart();
        app.pump(2000);
        return app;
    }

    /** The first bottom tab, the video tab: bundled "视频", or the name the backend's config gave it. */
    private static void videoTab(AppDriver app) {
        app.click(((HomeActivity) app.top()).bottomNavigationView.getDatas().get(0).title);
    }

    /** The player in front was set up with this video of the backend and started. */
    private static void assertPlays(String videoId) {
        assertNotNull("a player started", Jzvd.CURRENT_JZVD);
        assertTrue(String.valueOf(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()),
                Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString().endsWith("/media/video/" + videoId + ".mp4"));
        assertTrue("state " + Jzvd.CURRENT_JZVD.state, Jzvd.CURRENT_JZVD.state >= Jzvd.STATE_PREPARING);
    }

    @Test
    public void recommendFeedPlaysTheShownVideoAndPagesOnSwipe() {
        AppDriver app = start();
        assertShows(app, "[tv_desc] 三分钟学会红烧肉", "[user_nick_name] @厨房小当家", "[tv_like_count] 120", "[tv_share_count] 12");
        assertPlays("v001");
        // six videos a page: the seventh comes with the next one, and no ad page comes between (no fill)
        for (String title : new String[] {"番茄炒蛋的正确做法", "手擀面一次成功", "皮薄馅大的饺子", "零失败芒果布丁", "奶油蛋糕卷", "柴火灶炖大鹅"}) {
            app.swipeUp("small_video_recycler");
            assertShows(app, "[tv_desc] " + title);
        }
        assertPlays("v007");
    }

    @Test
    public void likesAndFollowsAreKeptAndTheFollowedFeedShowsTheAuthor() {
        AppDriver app = start();
        app.click("关注");
        assertShows(app, "还没有关注的人");
        app.click("推荐");
        app.click("layout_like");
        assertShows(app, "[tv_like_count] 121");
        app.click("tv_attention");
        assertEquals("关注成功", toast());
        assertShows(app, "[tv_your_attention] 已关注");

        // the followed feed holds the author's videos
        app.click("关注");
        assertShows(app, "[tv_desc] 三分钟学会红烧肉", "[tv_like_count] 121");
        // taking the like back
        app.click("layout_like");
        assertEquals("取消成功", toast());
        assertShows(app, "[tv_like_count] 120");
        app.swipeUp("small_video_recycler");
        app.swipeUp("small_video_recycler");
        assertShows(app, "[tv_desc] 麻辣小龙虾", "@厨房小当家");

        // logged out, liking asks for a login first
        AccountJobsTest.openLoginFromSettings(app);
        phoneLogin(app, AccountJobsTest.PHONE);
        app.back();
        app.click("tv_setting");
        app.click("cancel_login");
        app.back();
        videoTab(app);
        app.click("layout_like");
        assertNotNull("login dialog\n" + app.texts(), app.find("phone_login"));
    }

    @Test
    public void shareReachesWechatCopiesTheLinkAndSavesTheVideoToTheAlbum() {
        AppDriver app = start();
        app.click("layout_share");
        app.click("share_to_wx");
        // the WeChat SDK finds no WeChat app on this machine
        assertEquals("调起微信失败，请检查是否安装了最新版微信", toast());
        assertNull("the panel closed", app.find("share_to_wx"));

        app.click("layout_share");
        app.click("share_to_url");
        assertEquals("链接已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getUri().toString();
        assertTrue(link, link.contains("&video_id=v001&user_id="));

        // saving asks for the storage first, then downloads the backend's file into the camera folder
        app.click("layout_share");
        app.click("share_to_local");
        app.answerPermissions(true);
        app.click("layout_share");
        app.click("share_to_local");
        for (int i = 0; i < 20 && !toast().startsWith("视频已保存"); i++) {
            app.pump(500);
        }
        assertEquals("视频已保存至DCIM/Camera相册中", toast());
        File saved = new File(FileUtils.getCameraDirectory(), "v001.mp4");
        assertTrue(saved + " saved", saved.length() > 0);
        Intent chooser = app.sentOutside.get(app.sentOutside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // a file of tens of megabytes shows the share saved; a link the server left empty is refused
        VideoDownloadTask task = new VideoDownloadTask(app.top(), "");
        task.listener.progress(null, 30_000_000, 60_000_000);
        assertTrue("a second save shows its progress", VideoDownloadTask.progressDialog.isShowing());
        assertEquals("50%", VideoDownloadTask.progressDialog.percentageView.getText().toString());
        task.execute();
        app.pump(500);
        assertEquals("数据错误不能进行下载", toast());

        // a video the backend keeps from download has no save button
        app.swipeUp("small_video_recycler");
        app.swipeUp("small_video_recycler");
        app.click("layout_share");
        assertFalse(app.find("share_to_wx") == null);
        assertNull(app.find("share_to_local"));
    }

    @Test
    public void withdrawalsRunAsDanmuOverTheFeed() {
        AppDriver app = start();
        assertNull("no withdrawal yet", app.find("tv_money"));
        // a phone account withdraws its new-user red packet to Alipay
        AccountJobsTest.openLoginFromSettings(app);
        phoneLogin(app, AccountJobsTest.PHONE);
        app.back();
        IncomeActivity.enterIncomeActivity();
        app.pump(500);
        app.click("tv_go_withdraw");
        app.click("0.3元");
        app.click("action_withdraw");
        app.answerPermissions(true);
        app.click("action_withdraw");
        app.type("account_name_text", "张三");
        app.type("account_card_text", "110101199001011234");
        app.type("alipay_text", "zs@example.com");
        app.click("get_cash_btn");
        app.click("btn_left");
        app.back();
        app.back();

        videoTab(app);
        app.pump(1000);
        assertShows(app, "[tv_nick_name] 用户0001", "[tv_money] 0.3元");
    }

    @Test
    public void discoverChannelsOpenTheirVideos() {
        AppDriver app = startWithTabs("key_video_page:视频|key_discover:发现|key_my_page:我的");
        app.click("发现");
        assertShows(app, "美食", "搞笑", "生活", "旅行", "[user_like_count] ");
        app.click("搞笑");
        app.pump(500);
        assertShows(app, "[tv_desc] 猫咪偷吃鱼被抓");
        app.click("猫咪偷吃鱼被抓");
        assertEquals(VideoDiscoverActcity.class, app.top().getClass());
        assertShows(app, "[tv_desc] 猫咪偷吃鱼被抓", "@搞笑日常");
        assertPlays("v011");
    }

    @Test
    public void categoriesAndSearchFindTheFoodsVideos() {
        AppDriver app = startWithTabs("key_video_page:视频|key_category_page:分类|key_my_page:我的");
        app.click("分类");
        assertShows(app, "家常菜", "面食", "甜品", "[tv_food_name] 红烧肉");
        app.click("面食");
        app.click("饺子");
        assertEquals(VideoCategoryActcity.class, app.top().getClass());
        assertShows(app, "[tv_desc] 皮薄馅大的饺子");
        app.back();

        app.click("layout_search_title");
        assertEquals(SearchFoodActivity.class, app.top().getClass());
        app.click("tv_search_conform");
        assertEquals("请输入搜索关键字", toast());
        // suggestions for what is typed, a suggestion searches
        app.type("et_search_key", "面");
        app.pump(300);
        assertShows(app, "[tv_key_words] 手擀面", "[tv_key_words] 葱油拌面");
        app.type("et_search_key", "手擀面");
        app.pump(300);
        app.click("tv_search_conform");
        assertShows(app, "[tv_desc] 手擀面一次成功", "[user_nick_name] 面食王师傅");
        app.click("手擀面一次成功");
        assertEquals(VideoCategoryActcity.class, app.top().getClass());
        app.back();
        // the history keeps the search; nothing found shows so
        app.type("et_search_key", "");
        assertShows(app, "搜索历史", "手擀面");
        app.type("et_search_key", "火锅");
        app.click("tv_search_conform");
        assertShows(app, "没有找到相关视频");
    }

    @Test
    public void autoplayListPlaysItsFirstVideo() {
        AppDriver app = startWithTabs("key_youku:看点|key_my_page:我的");
        assertShows(app, "[tv_youku_title] 厨房小当家", "[tv_youku_time] 00:15", "[title] 番茄炒蛋的正确做法");
        assertPlays("v001");
    }
}
