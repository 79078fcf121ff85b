package com.lannevel.box;

import android.app.Activity;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Not picked up by Surefire (the name does not end in Test); run through {@link Launcher}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String joined = System.getProperty("launch.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        // the backend replacement answers the app's requests: its placeholder hosts point here
        System.setProperty("api.host", backend.BackendServer.start());
        AppDriver app = new AppDriver();
        int first = 0;
        if (args.length > 0 && !args[0].contains(":") && args[0].contains(".")) {
            app.launch(args[0]);
            first = 1;
        } else {
            app.launchLauncher();
        }
        show(app, 0, "start");
        for (int i = first; i < args.length; i++) {
            String step = args[i];
            if (step.startsWith("click:")) {
                app.click(step.substring(6));
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                String text = kv.length > 1 ? kv[1] : "";
                // {sms:PHONE} stands for the code the backend last "sent" to that phone (it prints it too)
                if (text.matches("\\{sms:\\d+}")) {
                    text = backend.BackendServer.lastSmsCode(text.substring(5, text.length() - 1));
                }
                app.type(kv[0], text);
            } else if (step.startsWith("tap:")) {
                app.tap(step.substring(4));
            } else if (step.startsWith("swipe:")) {
                app.swipeUp(step.substring(6));
            } else if (step.startsWith("scratch:")) {
                app.scratch(step.substring(8));
            } else if (step.startsWith("open:")) {
                // as the app's own starters do, for screens that only tabs or pages outside the default ones open
                app.top().startActivity(new android.content.Intent().setClassName(app.top(), step.substring(5)));
                app.pump(300);
            } else if (step.equals("allow") || step.equals("deny")) {
                app.answerPermissions(step.equals("allow"));
            } else if (step.equals("restart")) {
                app.restart();
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("js:")) {
                // the page on screen calls its bridge: js:METHOD or js:METHOD=ARG|ARG...
                String[] kv = step.substring(3).split("=", 2);
                Object result = app.js(kv[0], kv.length > 1 ? kv[1].split("\\|", -1) : new String[0]);
                System.out.println("   JSObj." + kv[0] + " returned " + result);
            } else if (step.startsWith("wait:")) {
                app.pump(Long.parseLong(step.substring(5)));
            } else if (step.equals("wechat-shared")) {
                app.wechatShared();
            } else if (step.startsWith("wechat:")) {
                app.wechatAuth(step.substring(7));
            } else if (step.startsWith("server:")) {
                server(step.substring(7));
            } else if (step.startsWith("channel:")) {
                channel(step.substring(8));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(app, i - first + 1, step);
        }
    }

    /** The install's channel, as a channel build carries it in its package (a market's build: huawei, xiaomi ...). */
    static void channel(String name) {
        app.core.ChannelUtils.channel = name;
        com.appbox.retrofithttp.CookieUtils.init();
    }

    private static int toastsSeen;
    private static String lastJs;

    /** A setting of the backend replacement, e.g. server:publishRelease=suggest,2.0,notes (BackendServer's static methods). */
    private static void server(String call) throws Exception {
        String[] kv = call.split("=", 2);
        String[] given = kv.length > 1 ? kv[1].split(",", -1) : new String[0];
        for (Method m : backend.BackendServer.class.getMethods()) {
            if (m.getName().equals(kv[0]) && m.getParameterCount() == given.length) {
                Object[] values = new Object[given.length];
                for (int i = 0; i < given.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    values[i] = type == boolean.class ? (Object) Boolean.parseBoolean(given[i])
                            : type == long.class ? (Object) Long.parseLong(given[i])
                            : type == Duration.class ? Duration.parse(given[i])
                            : "null".equals(given[i]) ? null : given[i];
                }
                m.invoke(null, values);
                return;
            }
        }
        throw new IllegalArgumentException("no such server setting: " + call);
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        Activity top = app.top();
        System.out.println("== step " + n + " (" + step + "): " + (top == null ? "no activity" : top.getClass().getName()));
        System.out.print(app.texts());
        // the last toast shown during the step
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
        // the last script the app ran in the page on screen (the bridge's callbacks to the page)
        android.webkit.WebView web = app.webView();
        String js = web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript();
        if (js != null && !js.equals(lastJs)) {
            lastJs = js;
            System.out.println("  (page script) " + js);
        }
        if (top != null) {
            File png = app.screenshot(new File("target/screens/step" + n + ".png"));
            System.out.println("   screen: " + png.getPath());
        }
    }
}
