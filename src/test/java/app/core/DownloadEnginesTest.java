package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Both download engines fetch a file from a local server to disk, and report a 404 as an error, as does
 * the ad video downloader.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEnginesTest {

    private final byte[] body = new byte[300_000];
    private HttpServer server;
    private String base;
    private File dir;
    private Application app;
    private boolean slow;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/video.mp4");
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // a range is answered as file servers do (206, Content-Range): the filedownloader's trial asks bytes=0-0
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = body.length - 1;
            boolean ranged = found && range != null && range.matches("bytes=\\d+-\\d*");
            if (ranged) {
                String[] ends = range.substring(6).split("-", -1);
                from = Integer.parseInt(ends[0]);
                to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            exchange.sendResponseHeaders(found ? (ranged ? 206 : 200) : 404, found ? to + 1 - from : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = from; i <= to; i += 10_000) {
                        out.write(body, i, Math.min(10_000, to + 1 - i));
                        out.flush();
                        if (slow) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "downloads");
        // room on the disk, as on a device (a known length is allocated before the download)
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 100_000, 100_000);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The filedownloader copy, its service bound as the system would bind it. */
    private static class Listener6 extends DownloadListener6 {
        final List<String> events = new ArrayList<>();
        int lastSoFar;
        int lastTotal;
        Throwable error;

        @Override
        public void pending(DownloadTask4 task, int soFarBytes, int totalBytes) {
            events.add("pending");
        }

        @Override
        public void progress(DownloadTask4 task, int soFarBytes, int totalBytes) {
            events.add("progress");
            lastSoFar = soFarBytes;
            lastTotal = totalBytes;
        }

        @Override
        public void completed(DownloadTask4 task) {
            events.add("completed");
        }

        @Override
        public void paused(DownloadTask4 task, int soFarBytes, int totalBytes) {
            events.add("paused");
        }

        @Override
        public void error(DownloadTask4 task, Throwable e) {
            events.add("error");
            error = e;
        }

        @Override
        public void warn(DownloadTask4 task) {
            events.add("warn");
        }
    }

    private Listener6 downloadWithServiceManager(String path, File target) throws Exception {
        return downloadWithServiceManager(path, target, new Listener6());
    }

    private Listener6 downloadWithServiceManager(String path, File target, Listener6 listener) throws Exception {
        ServiceManager.init(app);
        // One service per process, as on a device, the one the app's screens bind too: the connection stays
        // bound to it (a second instance would take over the library's message flow).
        IBinder binder = com.lannevel.box.AppDriver.binder(FileDownloadService.SeparateProcessService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        DownloadTask4 task = ServiceManager.getInstance().createRequest(base + path);
        task.setPath(target.getAbsolutePath(), false);
        task.setListener(listener);
        task.start();
        await(() -> listener.events.contains("completed") || listener.events.contains("error") || listener.events.contains("paused"));
        return listener;
    }

    @Test
    public void serviceManagerDownloadsToDiskWithProgress() throws Exception {
        File target = new File(dir, "fd.mp4");
        Listener6 listener = downloadWithServiceManager("/video.mp4", target);

        assertEquals("completed", listener.events.get(listener.events.size() - 1));
        assertEquals("pending", listener.events.get(0));
        assertTrue(listener.events.contains("progress"));
        assertEquals(body.length, listener.lastTotal);
        assertTrue(listener.lastSoFar > 0 && listener.lastSoFar <= body.length);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void serviceManagerPauseStopsTheTransferInTheService() throws Exception {
        slow = true;
        int[] id = new int[1];
        Listener6 listener = downloadWithServiceManager("/video.mp4", new File(dir, "paused.mp4"), new Listener6() {
            @Override
            public void progress(DownloadTask4 task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                id[0] = task.getId();
                ((DefaultRequest) task).pause();
            }
        });

        assertEquals("paused", listener.events.get(listener.events.size() - 1));
        Thread.sleep(500);
        assertEquals(com.liulishuo.filedownloader.model.FileDownloadStatus.paused, ConnectionManager.getInstance().handler.getStatus(id[0]));
    }

    @Test
    public void serviceManagerReportsA404AsError() throws Exception {
        File target = new File(dir, "missing.mp4");
        Listener6 listener = downloadWithServiceManager("/missing.mp4", target);

        assertEquals("error", listener.events.get(listener.events.size() - 1));
        assertFalse(listener.events.contains("completed"));
        assertTrue(String.valueOf(listener.error), String.valueOf(listener.error).contains("404"));
        assertFalse(target.exists());
    }

    /** The socialbase engine, started the way the app download manager starts it. */
    private static class Callback2 implements DownloadCallback2 {
        final List<String> events = new ArrayList<>();
        long lastCurBytes;
        BaseException error;

        @Override
        public void onPrepare(DownloadInfo info) {
            events.add("prepare");
        }

        @Override
        public void onProgress(DownloadInfo info) {
            events.add("progress");
            lastCurBytes = info.getCurBytes();
        }

        @Override
        public void onSuccess(DownloadInfo info) {
            events.add("success");
        }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) {
            events.add("failed");
            error = e;
        }
    }

    private Callback2 downloadWithSocialbase(String path, String name) throws Exception {
        DownloadManager.getInstance().init(app, dir.getAbsolutePath(), null, null, null);
        Callback2 listener = new Callback2();
        int id = DownloadManager.getInstance().addDownloadTask(new DownloadRequestBuilder(app, base + path)
                .setSavePath(dir.getAbsolutePath())
                .setFileName(name)
                .setBackupListener(listener));
        assertTrue(id != 0);
        await(() -> listener.events.contains("success") || listener.events.contains("failed"));
        return listener;
    }

    @Test
    public void socialbaseEngineDownloadsToDiskWithProgress() throws Exception {
        Callback2 listener = downloadWithSocialbase("/video.mp4", "ss.mp4");

        assertEquals("success", listener.events.get(listener.events.size() - 1));
        assertEquals("prepare", listener.events.get(0));
        assertTrue(listener.events.contains("progress"));
        assertTrue(listener.lastCurBytes > 0 && listener.lastCurBytes <= body.length);
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "ss.mp4").toPath()));
    }

    @Test
    public void socialbaseEngineReportsA404AsFailure() throws Exception {
        Callback2 listener = downloadWithSocialbase("/missing.mp4", "missing.mp4");

        assertEquals("failed", listener.events.get(listener.events.size() - 1));
        assertNotNull(listener.error);
        assertTrue(listener.error.getErrorMessage(), listener.error.getErrorMessage().contains("404"));
        assertFalse(new File(dir, "missing.mp4").exists());
    }

    /** The ad video downloader, started as VideoAdManager starts it: a missing creative is no ad. */
    @Test
    public void adVideoDownloaderReportsA404AsError() throws Exception {
        List<String> events = new ArrayList<>();
        new FileDownloader2(app, new DownloadCallback5() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onSuccess(String path) {
                events.add("success");
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }
        }).download(base + "/missing.mp4", "ad.mp4");
        await(() -> !events.isEmpty());

        assertEquals("[error -1]", events.toString());
    }
}
