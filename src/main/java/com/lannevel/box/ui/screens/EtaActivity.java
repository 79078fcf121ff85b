/*
 * Shows one screen built from its layout resource at creation; the static methods each print a
 * single greeting line and share nothing.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EtaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Required first step; the framework throws if a subclass does not call through.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_rxxqsc2);
    }
    /**
     * Prints "Hello" with a newline; args is ignored, null included.
     */
    public static void printHello7_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7_07(String[] args) {
        System.out.println("Hello");
    }
}
