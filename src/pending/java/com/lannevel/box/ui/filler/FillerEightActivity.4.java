/*
 * Shows one fixed screen layout when the Activity starts and keeps no fields or state of its own.
 * The static print methods run without any Activity instance, and each writes one line to standard
 * output.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerEightActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView. The framework throws if a subclass skips
        // super.onCreate, and on recreation it uses the bundle to restore the view state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xxwmfq16_activity_atmubi8);

    }

    /**
     * The method is static and stateless. It never reads args, so null or any array prints the
     * same single line.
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
     * On Android, standard output is sent to logcat, so this line shows up there rather than on
     * the screen.
     */
    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

}
