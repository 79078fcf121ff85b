/*
 * Shows a single fixed layout when launched and keeps no fields. Its static print methods work
 * without any instance, and each sends one line to standard output.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerThreeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id resolves through the com.video.lzms R class, so the resource must exist
        // there at build time.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xxwmfq16_activity_vrzodd3);

    }

    /**
     * The method never reads args, so null or any array gives identical output.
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
     * On Android, standard output goes to logcat, so this line is not shown on the screen.
     */
    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

}
