package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Layout-only activity with no fields or callbacks beyond onCreate.
 */
public class SpareActivity extends Activity {
    /**
     * Prints to standard out (logcat on Android) and ignores args.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the superclass first is enforced by the framework through
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The id must match an existing layout in the generated R class.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_tvroug6);
    }
}
