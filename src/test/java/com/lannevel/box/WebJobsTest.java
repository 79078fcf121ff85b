package com.lannevel.box;

import static com.lannevel.box.AppDriver.start;
import static com.lannevel.box.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.appbox.baseutils.GlobalConfig;
import com.lannevel.box.activity.AboutActivity;
import com.lannevel.box.activity.FeedBackActivity;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.x5Webview.X5WebViewActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

import app.core.AccountManager;
import app.core.ConversationIntentBuilder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings, about, help and feedback, customer chat and the H5 pages with their JS bridge, from the
 * launcher's start. Robolectric's web view renders nothing: a page's words are read from what the
 * backend replacement serves at the URL the X5 web view loaded, and the page's calls to {@code JSObj}
 * are made as its JavaBridge thread makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void backend() {
        System.setProperty("api.host", BackendServer.start());
        BackendServer.reset();
        AppDriver.newProcess();
    }

    static AppDriver settings() {
        AppDriver app = start();
        app.click("我的");
        app.click("tv_setting");
        return app;
    }

    static String page(AppDriver app) {
        assertEquals(X5WebViewActivity.class, app.top().getClass());
        WebView web = app.webView();
        assertNotNull(web);
        return AppDriver.pageText(web);
    }

    @Test
    public void settingsRowsOpenAboutAgreementsSupportAndAccountSafety() throws Exception {
        AppDriver app = settings();
        app.click("关于我们");
        assertEquals(AboutActivity.class, app.top().getClass());
        Context context = ApplicationProvider.getApplicationContext();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertTrue(app.texts(), app.texts().contains("[setting_versionname] 版本：" + version));
        assertTrue(app.texts(), app.texts().contains("[setting_channel] 渠道：" + GlobalConfig.getInstance().getChannel()));
        app.back();

        app.click("用户协议");
        assertTrue(app.texts(), app.texts().contains("[title] 用户协议"));
        assertTrue(page(app).startsWith("用户协议 使用本应用即表示你同意"));
        app.back();
        app.click("隐私政策");
        assertTrue(page(app).startsWith("隐私政策 我们只收集提供服务所需的信息"));
        app.back();

        app.click("联系客服");
        assertEquals(FeedBackActivity.class, app.top().getClass());
        app.back();
        app.click("账号和安全");
        assertNotNull("a tourist is offered the login", app.find("phone_login"));
    }

    @Test
    public void feedbackCopiesTheSupportCodeAndItsQuestionsPageStartsTheCustomerChat() throws Exception {
        AppDriver app = settings();
        app.click("联系客服");
        app.click("联系客服");
        assertTrue(app.texts(), app.texts().contains("[tv_desc] 请添加客服微信：lzms_kefu"));
        app.click("btn_ok");
        assertEquals("已复制客服微信号：lzms_kefu", toast());
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lzms_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue("the dialog closed", app.find("btn_ok") == null);

        app.click("问题与建议");
        assertTrue(app.texts(), app.texts().contains("[title] 帮助与反馈"));
        // the address of user/app_config, loaded from the backend replacement
        assertTrue(shadowOf(app.webView()).getLastLoadedUrl().startsWith(System.getProperty("api.host") + "/h5/feedback/index.html"));
        assertTrue(page(app), page(app).startsWith("问题与建议 "));

        // the page's 联系在线客服
        app.js("startMQ", "{\"comment\":\"问题与建议\"}");
        assertEquals(MQConversationActivity.class, app.top().getClass());
        assertTrue(app.texts().contains(MQConversationActivity.NO_SERVICE));
        Intent chat = app.top().getIntent();
        assertEquals(AccountManager.getInstance().getUserIdValue(), chat.getStringExtra(ConversationIntentBuilder.EXTRA_CUSTOMIZED_ID));
        HashMap<?, ?> info = (HashMap<?, ?>) chat.getSerializableExtra(ConversationIntentBuilder.EXTRA_CLIENT_INFO);
        assertEquals("问题与建议", info.get("comment"));
        assertEquals(AccountManager.getInstance().getYidLogged(), info.get("email"));
        app.back();
        assertEquals(X5WebViewActivity.class, app.top().getClass());

        // the older form: a service group and the page's address
        app.js("startMQ", "group_7", "http://page.example/a");
        chat = app.top().getIntent();
        assertEquals("group_7", chat.getStringExtra(ConversationIntentBuilder.EXTRA_SCHEDULED_GROUP));
        assertEquals("http://page.example/a", ((HashMap<?, ?>) chat.getSerializableExtra(ConversationIntentBuilder.EXTRA_CLIENT_INFO)).get("comment"));
        assertEquals(AccountManager.getInstance().getYidLogged(), chat.getStringExtra(ConversationIntentBuilder.EXTRA_CUSTOMIZED_ID));
    }

    @Test
    public void pagesCallTheBridgeForTheUserRewardsPagesAndHome() throws Exception {
        AppDriver app = settings();
        app.click("用户协议");
        JSONObject info = new JSONObject((String) app.js("getClientInfo"));
        assertEquals(AccountManager.getInstance().getUserIdValue(), info.getString("user_id"));
        assertEquals(AccountManager.getInstance().getYidLogged(), info.getString("yid"));
        assertEquals(GlobalConfig.getInstance().getDeviceId(), info.getString("device_id"));
        assertEquals("com.video.lzms", info.getString("package_name"));
        assertEquals(AccountManager.getInstance().getGoldCoins(), app.js("getUserCoin"));

        app.js("showToast", "已领取", "false");
        assertEquals("已领取", toast());

        // a reward video: the stand-in ad is watched to its end and closed, and the page is told so
        app.js("setOnRewardAdListener");
        app.js("openRewardVideoAd", "task", "1", "");
        assertEquals("javascript:try{window.WatchAwardedVideoClosed('null');}catch(e){console.warn(e)}",
                shadowOf(app.webView()).getLastEvaluatedJavascript());

        // the invite page, from the account's share address, then a page the page names
        app.js("gotoShareActivity");
        assertTrue(page(app), page(app).contains("我的邀请码： " + AccountManager.getInstance().getUserIdValue()));
        app.js("goToPage", "{\"page\":\"x5_webview\",\"url\":\"http://static-video.example/video_app/privacy.html\"}");
        app.pump(500);
        assertTrue(page(app).startsWith("隐私政策"));
        app.js("closePage");
        assertTrue(page(app).startsWith("邀请好友"));

        app.js("jumpToHomeTab");
        assertEquals(HomeActivity.class, app.top().getClass());
    }

    @Test
    public void loggedOutPagesAskForLoginAndApkLinksGoToTheDownloadPath() throws Exception {
        AppDriver app = settings();
        app.click("用户协议");
        app.js("logout");
        assertEquals("user_not_login", app.js("getClientInfo"));
        app.js("goToPage", "{\"page\":\"with_draw_page\",\"need_login\":true}");
        assertEquals(X5WebViewActivity.class, app.top().getClass());
        assertNotNull("login dialog instead of the withdrawal", app.find("phone_login"));
        app.back();

        X5WebViewActivity screen = (X5WebViewActivity) app.top();
        android.webkit.WebViewClient client = shadowOf(app.webView()).getWebViewClient();
        String apk = System.getProperty("api.host") + "/media/apk/game.apk";
        assertTrue("not loaded in the page", client.shouldOverrideUrlLoading(app.webView(), apk));
        assertFalse(apk.equals(screen.pendingUrl));
        String link = System.getProperty("api.host") + "/h5/invite/index.html";
        assertFalse("loaded in the page", client.shouldOverrideUrlLoading(app.webView(), link));
        assertEquals(link, screen.pendingUrl);

        // a page opened with a download tag hands the package to the download path, then to the installer
        assertNull(SystemJobsTest.installIntent(app));
        app.js("goToPage", "{\"page\":\"x5_webview\",\"url\":\"" + link + "?sdhzinfo=%7B%22downloadTag%22%3A1%7D\"}");
        app.pump(500);
        assertTrue(shadowOf(app.webView()).getWebViewClient().shouldOverrideUrlLoading(app.webView(), apk));
        for (int i = 0; i < 100 && SystemJobsTest.installIntent(app) == null; i++) {
            app.pump(100);
        }
        assertTrue(SystemJobsTest.installIntent(app).getData().toString().endsWith("/game.apk"));
    }
}
