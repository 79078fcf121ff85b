package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity that shows one layout and keeps nothing between launches.
 */
public class BlankActivity extends Activity {
    /**
     * Static helper that ignores its args. On Android the "Hello" appears in logcat, not on
     * screen.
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
        // Keep this first. The platform throws SuperNotCalledException if the superclass onCreate
        // is not invoked.
        super.onCreate(savedInstanceState);
        // The layout id is resolved at compile time from com.video.lzms.R.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_hmpyfa0);
    }
}
