package com.lannevel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.home.views.BottomNavigationView;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the information-protection dialog on the first launch, closing on refusal, the tourist
 * login and Home with its tabs and the backend's first video on acceptance, no dialog on the next launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        System.setProperty("api.host", backend.BackendServer.start());
        backend.BackendServer.reset();
    }

    @Test
    public void firstLaunchAsksConsentThenHomeShowsTheFeed() throws Exception {
        AppDriver app = new AppDriver();
        app.launchLauncher();
        assertEquals(WelcomeActivity.class, app.top().getClass());
        app.click("dialog_cancel");
        assertNull("declining closes the app", app.top());

        app.launchLauncher();
        app.click("dialog_ok");
        app.pump(3000);
        assertEquals(HomeActivity.class, app.top().getClass());
        assertTrue(AccountManager.isTourists && AccountManager.getInstance().isLoggedIn());
        // video, lottery, task, my: the bundled tabs, or the backend's when its config came first
        assertEquals(Arrays.asList("key_video_page", "key_h5_page", "key_task_page", "key_my_page"), tabKeys(app));
        String screen = app.texts();
        assertTrue("the first video of the feed\n" + screen, screen.contains(firstVideoTitle()));

        app.top().finish();
        app.pump(300);
        app.launchLauncher();
        assertNull("no dialog on the second launch", app.find("dialog_ok"));
        app.pump(1000);
        assertEquals(HomeActivity.class, app.top().getClass());
        // the tabs now follow the navigation config that the backend answered on the first start
        screen = app.texts();
        for (JsonElement tab : catalog().getAsJsonArray("navigation")) {
            String key = tab.getAsJsonObject().get("key").getAsString();
            String name = tab.getAsJsonObject().get("name").getAsString();
            // a waiting red packet shows the task tab as a picture instead of its name
            assertTrue(name + " tab\n" + screen, key.equals("key_task_page") || screen.contains("[tab_text] " + name));
        }
    }

    private static List<String> tabKeys(AppDriver app) {
        List<String> keys = new ArrayList<>();
        for (BottomNavigationView.TabItem tab : ((HomeActivity) app.top()).bottomNavigationView.getDatas()) {
            keys.add(tab.navigationKey);
        }
        return keys;
    }

    private static JsonObject catalog() throws Exception {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/backend/catalog.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static String firstVideoTitle() throws Exception {
        return catalog().getAsJsonArray("videos").get(0).getAsJsonObject().get("title").getAsString();
    }
}
