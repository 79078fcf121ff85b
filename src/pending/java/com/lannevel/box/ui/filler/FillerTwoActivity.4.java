/*
 * Displays one fixed layout on creation and holds no state. Each of its static print methods
 * writes one line to standard output and returns nothing.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerTwoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must precede setContentView. The framework throws if it is skipped, and it restores
        // saved view state when the Activity is recreated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xxwmfq16_activity_wsskcc2);

    }

    /**
     * The method is static and ignores args, so it can be called with null and without an
     * Activity.
     */
    public static void printHello2(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello3(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello4(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello5(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello6(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello7(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello8(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * Each call appends one line to logcat on Android, and nothing else changes.
     */
    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

}
