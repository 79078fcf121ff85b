package com.lannevel.box;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not picked up by Surefire (the name does not end in Test); run through {@link Launcher}. Besides the
 * steps of {@link Launcher}: {@code open:CLASS} starts an activity from the one in front, as the app's
 * own starters do (for screens that only tabs or pages outside the default ones open); in
 * {@code type:ID=TEXT}, {@code {sms:PHONE}} stands for the code that the backend "sent" to that phone.
 */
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
                java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(text);
                app.type(kv[0], sms.find() ? sms.replaceAll(String.valueOf(backend.BackendServer.lastSmsCode(sms.group(1)))) : text);
            } else if (step.startsWith("open:")) {
                app.top().startActivity(new android.content.Intent().setClassName(app.top(), step.substring(5)));
                app.pump(300);
            } else if (step.equals("back")) {
                app.back();
            } else if (step.startsWith("wait:")) {
                app.pump(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(app, i - first + 1, step);
        }
    }

    private static android.widget.Toast lastToast;

    private static void show(AppDriver app, int n, String step) throws Exception {
        Activity top = app.top();
        System.out.println("== step " + n + " (" + step + "): " + (top == null ? "no activity" : top.getClass().getName()));
        System.out.print(app.texts());
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  (toast) " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
        if (top != null) {
            File png = app.screenshot(new File("target/screens/step" + n + ".png"));
            System.out.println("   screen: " + png.getPath());
        }
    }
}
