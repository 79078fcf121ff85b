package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * A layout-only screen. Lifecycle methods other than onCreate are inherited unchanged.
 */
public class FillerActivity extends Activity {
    /**
     * Prints a fixed line and touches no activity state. The args parameter is ignored, even when
     * null.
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

    public static void printHello10(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base setup has to run before the content view is set. Omitting it throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the resource named in the generated R class. A missing layout fails the build.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_gxwbjd3);
    }
}
