/*
 * Builds one screen by setting a single layout resource as content in onCreate; the static methods
 * next to it each print one fixed greeting and share no state with the activity or each other.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ZetaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before the layout is set; the framework throws if a subclass does not call it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_qvkoli8);
    }
    /**
     * Outputs "Hello" and a line separator; args is ignored, so null works too.
     */
    public static void printHello6_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_09(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6_10(String[] args) {
        System.out.println("Hello");
    }
}
