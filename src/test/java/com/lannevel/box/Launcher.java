package com.lannevel.box;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the program: the app in Robolectric, its host. Arguments: an activity's class name (else the
 * manifest's launcher), then steps {@code click:ID}, {@code type:ID=TEXT}, {@code back}, {@code wait:MS},
 * {@code server:SETTING=A,B} (a setting of the backend replacement), {@code js:METHOD=ARG|ARG} (the page on
 * screen calls its JS bridge).
 * Ends with System.exit: Robolectric's non-daemon main thread would keep the JVM alive.
 */
public class Launcher {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // the test runs in Robolectric's own class loader: the arguments go over as a property
        System.setProperty("launch.args", String.join("\n", args));
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result result = core.run(LaunchApp.class);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
