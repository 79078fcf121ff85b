/*
 * An Activity that inflates one layout resource when created and holds no state. Nine static
 * methods alongside it each print one fixed line to standard output. None of them depend on the
 * lifecycle code or on each other.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderZeroActivity extends Activity {
    /**
     * args is not read by any of these helpers, so null is safe; every call prints exactly one
     * "Hello" line.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Activity contract requires this superclass call, and the framework throws if it is
        // skipped.
        super.onCreate(savedInstanceState);
        // No saved values are read back, so each creation shows the layout exactly as the resource
        // declares it.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_fobida0);

    }
}
