package com.lannevel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.core.AccountManager;
import app.core.AppConstants;
import app.core.BoxLogOpenHelper;
import app.core.ConfigLoader;
import app.core.EventBus;
import app.core.LoginHelper;
import app.core.LotteryDialogUtils;
import app.core.MarketUtils;
import app.core.NoteDatabase;
import app.core.NoteStore;
import app.core.ReadFloatWindowManager;
import app.core.ReadTaskManager;
import app.core.RiskChecker;
import app.core.ShareDialogHelper;
import app.core.VideoDownloadTask;
import cn.jzvd.Jzvd;
import com.lannevel.box.customview.SmallVideoPlayer;
import com.lannevel.box.home.HomeActivity;
import com.lannevel.box.lottery.CardMainFragment;
import com.lannevel.stat.boxtracker.core.BoxTracker;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app inside Robolectric the way a user does: starts activities that the app starts, drops
 * finished ones, clicks, types, presses back and waits while the app's background work (HTTP) comes back
 * to the main thread. Used by the launcher and by the jobs' tests.
 */
public class AppDriver {
    public static final String PACKAGE = "com.video.lzms";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app sent to other apps (install, share, browser ...), oldest first. */
    public final List<Intent> sentOutside = new ArrayList<>();

    public AppDriver() {
        // frames come as time passes (pump), as on a device; unpaused, each frame would move the clock
        // itself, and a view animation that repeats for ever would never let the main looper idle
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // as on a phone, the shared storage is there (Robolectric's starts out removed)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        bindServices();
    }

    /** One instance of each service per process, as on a device: their binders outlive a test's application. */
    private static final Map<String, IBinder> BINDERS = new HashMap<>();

    /** As the system does, a bindService to one of the app's services reaches that service (Robolectric starts none). */
    private static void bindServices() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ServiceInfo service : info.services) {
            ComponentName name = new ComponentName(PACKAGE, service.name);
            // the filedownloader's in-process service is for process.non-separate, which the app does not set:
            // nothing binds it, and made here it would take the library's message flow from the one in use
            if (service.name.endsWith("FileDownloadService$SharedMainProcessService")) {
                continue;
            }
            if (binder(service.name) != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, BINDERS.get(service.name));
            }
        }
    }

    /** The binder of this process's one instance of the service (made on first use), or null where it cannot start here. */
    @SuppressWarnings("unchecked")
    public static IBinder binder(String serviceName) {
        try {
            if (!BINDERS.containsKey(serviceName)) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(serviceName);
                BINDERS.put(serviceName, Robolectric.buildService(cls).create().get().onBind(new Intent().setClassName(PACKAGE, serviceName)));
            }
        } catch (Exception | LinkageError e) {
            BINDERS.put(serviceName, null);
        }
        return BINDERS.get(serviceName);
    }

    public Activity launch(Intent intent) {
        startActivity(intent);
        pump(300);
        return top();
    }

    public Activity launchLauncher() {
        Context context = ApplicationProvider.getApplicationContext();
        return launch(context.getPackageManager().getLaunchIntentForPackage(PACKAGE));
    }

    /** Closes every screen and starts the app again from its launcher icon, as a new process (newProcess). */
    public Activity restart() {
        while (top() != null) {
            top().finish();
            pump(100);
        }
        newProcess();
        return launchLauncher();
    }

    /**
     * What a new process of the app starts with: these statics and the tracker's store outlive the
     * screens (and Robolectric's per-test application), so the launcher's restart and each test reset them.
     */
    public static void newProcess() {
        AccountManager.sInstance = null;
        AccountManager.yid = "yid_not_init";
        AccountManager.isTourists = false;
        AccountManager.phoneNumber = "";
        AccountManager.wechatOpenId = "";
        LoginHelper.guideDialog = null;
        LoginHelper.codeEnabled = true;
        AppConstants.emptyValue = "";
        RiskChecker.blackBox = "";
        MarketUtils.marketMode = MarketUtils.isMarketChannel();
        ConfigLoader.loading.set(false);
        ConfigLoader.tabList = new ArrayList<>();
        HomeActivity.currentPageIndex = 0;
        // the reading task starts without the listeners of earlier screens
        ReadTaskManager.readListeners.clear();
        ReadTaskManager.rewardListeners.clear();
        ReadTaskManager.totalSuccessCount = 0;
        ReadTaskManager.lastSuccessCount = 0;
        ReadTaskManager.retryCount = 0;
        ReadTaskManager.destroyed = false;
        ReadTaskManager.answerInfo = null;
        ReadFloatWindowManager.instance = null;
        CardMainFragment.luckyGuessStatus = 0;
        CardMainFragment.guessTimerSeconds = 0;
        LotteryDialogUtils.guessRulesLoading = false;
        Jzvd.CURRENT_JZVD = null;
        SmallVideoPlayer.startAllowed = true;
        ShareDialogHelper.animating = false;
        VideoDownloadTask.progressDialog = null;
        NoteDatabase.instance = null;
        NoteStore.instance = null;
        try {
            Field helper = BoxLogOpenHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
            // the event bus has none of the earlier screens among its subscribers
            Field subscribers = EventBus.class.getDeclaredField("subscriptionsBySubscriber");
            subscribers.setAccessible(true);
            ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
            // the file provider keeps its roots per authority for the process; each test has its own folders
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BoxTracker.init(ApplicationProvider.getApplicationContext(), null, false);
    }

    /** The tests' start: first launch, consent, Home as a tourist. */
    static AppDriver start() {
        AppDriver app = new AppDriver();
        app.launchLauncher();
        app.click("dialog_ok");
        app.pump(3000);
        assertEquals(HomeActivity.class, app.top().getClass());
        return app;
    }

    /** The tests' restart: a later start, so no consent dialog, and time for its requests. */
    static AppDriver restart(AppDriver app) {
        app.restart();
        assertNull("no consent dialog on a later start", app.find("dialog_ok"));
        app.pump(2000);
        return app;
    }

    /** In the login dialog: the phone form, a code for the phone, and the code the backend sent. */
    static void phoneLogin(AppDriver app, String phone) {
        app.click("phone_login");
        app.type("account_edit", phone);
        app.click("btn_get_validate");
        app.type("code_validate", backend.BackendServer.lastSmsCode(phone));
        app.click("goto_phone_login");
        app.pump(1000);
    }

    /** The text of the last toast shown. */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void assertShows(AppDriver app, String... texts) {
        String screen = app.texts();
        for (String text : texts) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
    }

    public Activity launch(String className) {
        Intent intent = new Intent();
        intent.setClassName(PACKAGE, className);
        return launch(intent);
    }

    /**
     * WeChat's answer to an authorization request (the user allowed it, WeChat gave this code), handed
     * to the SDK's entry screen as the WeChat app hands it: there is no WeChat app on these machines.
     */
    public Activity wechatAuth(String code) {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.code = code;
        return wechatAnswer(resp);
    }

    /** WeChat's answer to a share the app handed it: the message was sent. */
    public Activity wechatShared() {
        return wechatAnswer(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
    }

    private Activity wechatAnswer(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdk);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        return launch(new Intent().setClassName(PACKAGE, PACKAGE + ".wxapi.WXEntryActivity").putExtras(extras));
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
            System.out.println("(intent for another app: " + intent + ")");
            sentOutside.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("(no such activity here: " + intent.getComponent().getClassName() + ")");
            return;
        }
        ActivityController<? extends Activity> previous = stack.peek();
        // as on a device, the screen in front pauses before the next one is created, and stops after it shows
        boolean covered = previous != null && !previous.get().isFinishing();
        if (covered) {
            previous.pause();
        }
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
        stack.push(next);
        next.setup();
        // as on a device, the shown window gets the focus (screens that build their views then rely on it)
        next.get().onWindowFocusChanged(true);
        if (covered) {
            previous.stop();
        }
    }

    /** Starts what the app asked to start and drops what it finished, until nothing changes. */
    public void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null) {
                // the system takes a moment to start a screen too: a local answer comes first
                awaitRequests();
                startActivity(next);
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && (top.get().isFinishing() || top.get().isDestroyed())) {
                stack.pop();
                if (!top.get().isDestroyed()) {
                    top.pause().stop().destroy();
                }
                ActivityController<? extends Activity> below = stack.peek();
                // the system takes a moment to bring the screen below back: a local answer comes first
                awaitRequests();
                if (below != null && !below.get().isFinishing()) {
                    below.restart().resume();
                    below.get().onWindowFocusChanged(true);
                }
                continue;
            }
            return;
        }
    }

    /** Lets time pass, on the clock and for real, so that background work and timers come back. */
    public void pump(long ms) {
        long step = 50;
        for (long t = 0; t < ms; t += step) {
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle();
            // nothing draws here: what drawing would do for smooth scrolls (a pager's page change)
            for (View w : windows()) {
                computeScroll(w);
            }
        }
        settle();
        // the app's requests in flight come back before the user looks, however slow this machine is
        awaitRequests();
        settle();
    }

    private static void awaitRequests() {
        for (int i = 0; i < 500 && httpCallsInFlight() > 0; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int httpCallsInFlight() {
        try {
            Field client = com.appbox.retrofithttp.RetrofitHttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the app's clock on without waiting for real time (long timers such as a watch time); no HTTP comes back meanwhile. */
    public void skip(long ms) {
        for (long t = 0; t < ms; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, ms - t)));
            settle();
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        // a view animation moves on (and tells its listener when it ends) as drawing would make it
        if (v.getAnimation() != null && v.isShown()) {
            v.getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), new android.view.animation.Transformation());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public Activity top() {
        ActivityController<? extends Activity> top = stack.peek();
        return top == null ? null : top.get();
    }

    /** The windows the user sees: the top activity's and those without an activity, bottom first. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                Activity owner = activityOf(v.getContext());
                // an activity's own window has a context of the application: find its activity
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getWindow().peekDecorView() == v) {
                        owner = c.get();
                    }
                }
                if ((owner == null || owner == top()) && v.getVisibility() == View.VISIBLE) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (out.isEmpty() && top() != null) {
            out.add(top().getWindow().getDecorView());
        }
        // a dialog shown in onCreate is added before its activity's window: order by window type
        out.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        return out;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A view by resource id name or, failing that, by its text or its tag, top window first. */
    public View find(String idOrText) {
        List<View> windows = windows();
        Context context = ApplicationProvider.getApplicationContext();
        int id = context.getResources().getIdentifier(idOrText, "id", PACKAGE);
        for (int i = windows.size() - 1; i >= 0; i--) {
            // a pager's neighbouring page may hold a view of that id too: the one on screen first
            View found = id != 0 ? onScreen(windows.get(i), id) : null;
            found = found == null && id != 0 ? findShown(windows.get(i), id) : found;
            if (found == null) {
                found = findText(windows.get(i), idOrText);
            }
            if (found == null) {
                // a picture without id or text that the app tells apart by a tag
                found = windows.get(i).findViewWithTag(idOrText);
                found = found != null && found.isShown() ? found : null;
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view with that id: a hidden page or fragment may hold one too. */
    private static View findShown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View require(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new AssertionError("not on screen: " + idOrText + "\n" + texts());
        }
        return v;
    }

    public void click(String idOrText) {
        View v = require(idOrText);
        // a tap on a view that takes no clicks goes to the nearest one around it that does
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        pump(300);
    }

    /**
     * A finger put down and lifted at the middle of the view, for views that read touches; {@code ID#N} is
     * the N-th view inside ID, counted depth first from 0, for pictures with neither id nor text.
     */
    public void tap(String id) {
        String[] at = id.split("#", 2);
        View v = require(at[0]);
        if (at.length > 1) {
            List<View> inside = new ArrayList<>();
            inside(v, inside);
            v = inside.get(Integer.parseInt(at[1]));
        }
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        pump(300);
    }

    private static void inside(View v, List<View> out) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.add(((ViewGroup) v).getChildAt(i));
            inside(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A finger drawn up the view and lifted, as when moving a feed on to its next item. */
    public void swipeUp(String id) {
        View v = require(id);
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float from = v.getHeight() * 0.8f;
        float to = v.getHeight() * 0.2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, to, 0));
        pump(1000);
    }

    private static View onScreen(View v, int id) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags a finger over the whole view, row by row, as when rubbing off a scratch layer. */
    public void scratch(String id) {
        View v = require(id);
        long t = android.os.SystemClock.uptimeMillis();
        int step = 20;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= v.getHeight(); y += step) {
            for (int x = 0; x <= v.getWidth(); x += step) {
                int across = (y / step) % 2 == 0 ? x : v.getWidth() - x;
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, across, y, 0));
            }
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, v.getHeight(), 0));
        pump(300);
    }

    public void type(String id, String text) {
        ((EditText) require(id)).setText(text);
        pump(100);
    }

    /** Answers the permission dialog of the screen in front as the user would; allowing grants what it asked for. */
    public void answerPermissions(boolean allow) {
        Activity activity = top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission dialog on " + activity);
        }
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        pump(300);
    }

    public void back() {
        List<View> windows = windows();
        View topWindow = windows.get(windows.size() - 1);
        if (top() != null && topWindow == top().getWindow().getDecorView()) {
            top().onBackPressed();
        } else {
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        pump(300);
    }

    /**
     * Calls the JS bridge ({@code JSObj}) of the web view on screen as its page does: the
     * {@code @JavascriptInterface} method of that name and argument count, on a thread of its own
     * with a looper (the web view's JavaBridge thread), arguments converted to the parameter types.
     */
    public Object js(String method, String... args) throws Exception {
        android.webkit.WebView web = webView();
        Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("JSObj");
        if (bridge == null) {
            throw new AssertionError("no page with JSObj on screen\n" + texts());
        }
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    values[i] = type == boolean.class ? (Object) Boolean.parseBoolean(args[i])
                            : type == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
                }
                android.os.HandlerThread javaBridge = new android.os.HandlerThread("JavaBridge");
                javaBridge.start();
                java.util.concurrent.FutureTask<Object> call = new java.util.concurrent.FutureTask<>(() -> m.invoke(bridge, values));
                new android.os.Handler(javaBridge.getLooper()).post(call);
                Object result = call.get();
                javaBridge.quitSafely();
                pump(300);
                return result;
            }
        }
        throw new AssertionError("JSObj has no method " + method + " of " + args.length + " arguments");
    }

    /** The web view on screen (the system one that the X5 web view runs on here), or null. */
    public android.webkit.WebView webView() {
        return findWebView(windows());
    }

    /**
     * The words of the page a web view shows: Robolectric's web view draws nothing, so the page at its
     * last loaded URL is fetched (from the backend replacement) and its text taken from the HTML.
     */
    public static String pageText(android.webkit.WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) {
            return "(no page)";
        }
        try {
            java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            con.setConnectTimeout(2000);
            con.setReadTimeout(2000);
            try (java.io.InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
                String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                return html.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            }
        } catch (java.io.IOException e) {
            return "(page did not load: " + e + ")";
        }
    }

    private static android.webkit.WebView findWebView(List<View> views) {
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v instanceof android.webkit.WebView && v.isShown()) {
                return (android.webkit.WebView) v;
            }
            if (v instanceof ViewGroup) {
                List<View> children = new ArrayList<>();
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    children.add(((ViewGroup) v).getChildAt(c));
                }
                android.webkit.WebView found = findWebView(children);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen, one line each, bottom window first. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        for (View w : windows()) {
            collect(w, sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // the system web view that the X5 one runs on here is not laid out inside it: its page fills the X5 view
        if (v instanceof android.webkit.WebView && v.isShown()) {
            sb.append("  [page] ").append(pageText((android.webkit.WebView) v)).append('\n');
            return;
        }
        // views scrolled off the screen, such as a pager's neighbouring pages, are not seen
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                String id = v.getId() > 0 ? "[" + name(v) + "] " : "";
                sb.append("  ").append(id).append(t.toString().replace('\n', ' ')).append('\n');
            }
        }

        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** Draws the windows on one picture of the screen's size. */
    public File screenshot(File out) throws Exception {
        List<View> windows = windows();
        View base = top() != null ? top().getWindow().getDecorView() : windows.get(0);
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View v : windows) {
            Rect frame = new Rect();
            int gravity = Gravity.TOP | Gravity.START;
            int x = 0;
            int y = 0;
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                gravity = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
                x = lp.x;
                y = lp.y;
            }
            Gravity.apply(gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), x, y, frame, 0);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            v.draw(canvas);
            canvas.restore();
        }
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
