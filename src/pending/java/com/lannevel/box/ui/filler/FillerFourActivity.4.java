/*
 * Shows one fixed layout on creation and keeps no fields, so recreating it after rotation needs no
 * extra saving. The static print methods have no tie to any instance, and each writes a single
 * line to standard output.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerFourActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs first so the base class can set up the window and restore saved view state. If
        // the call is left out, the framework throws.
        super.onCreate(savedInstanceState);
        // This inflates the layout and makes it the whole window content. The id resolves through
        // the com.video.lzms R class at build time.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xxwmfq16_activity_tirvfe4);

    }

    /**
     * The method is static, so it can be called without launching the Activity. The args parameter
     * is ignored, and null is accepted.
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
     * It behaves the same as the other print methods and returns nothing.
     */
    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello10(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello11(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello12(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello13(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * On Android, standard output goes to logcat, so callers see this line there and not on the
     * screen.
     */
    public static void printHello14(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

}
