/*
 * Creates one screen from a single layout resource in onCreate and otherwise holds no fields. Its
 * static methods each write the same greeting to standard output; they do not depend on each other
 * or on the activity, so they can be called in any order and without an instance.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EpsilonActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the base implementation first is mandatory; the framework throws if it is
        // skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_pgqvhb1);
    }
    /**
     * Outputs "Hello" followed by a line separator; args is not read by the body, so passing null
     * is harmless.
     */
    public static void printHello5_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_09(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_10(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_11(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_12(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_13(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5_14(String[] args) {
        System.out.println("Hello");
    }
}
