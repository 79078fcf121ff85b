package com.lannevel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.lannevel.box.home.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AccountJobsTest.newProcess();
    }

    /** First launch, consent, Home. */
    static AppDriver start() {
        AppDriver app = new AppDriver();
        app.launchLauncher();
        app.click("dialog_ok");
        app.pump(3000);
        assertEquals(HomeActivity.class, app.top().getClass());
        return app;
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
}
