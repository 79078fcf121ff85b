package com.lannevel.box;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
                // "sms:PHONE" types the code that the backend replacement last "sent" to PHONE
                app.type(kv[0], text.startsWith("sms:") ? backend.BackendServer.lastSmsCode(text.substring(4)) : text);
            } else if (step.startsWith("tap:")) {
                app.tap(step.substring(4));
            } else if (step.startsWith("scratch:")) {
                app.scratch(step.substring(8));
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

    private static void show(AppDriver app, int n, String step) throws Exception {
        Activity top = app.top();
        System.out.println("== step " + n + " (" + step + "): " + (top == null ? "no activity" : top.getClass().getName()));
        System.out.print(app.texts());
        if (top != null) {
            File png = app.screenshot(new File("target/screens/step" + n + ".png"));
            System.out.println("   screen: " + png.getPath());
        }
    }
}
