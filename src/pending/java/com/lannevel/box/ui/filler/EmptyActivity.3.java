package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity whose only job is to display one layout.
 */
public class EmptyActivity extends Activity {
    /**
     * Args are never read, so null or empty input is harmless. The text goes to logcat, not the
     * UI.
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
        // Keep as the first statement. Leaving it out triggers SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Bound at compile time to com.video.lzms.R. Removing the layout breaks the build.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_vqfzob1);
    }
}
