/*
 * Opens one screen from its layout resource; the static methods each print a greeting and hold no
 * state.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class GammaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must call the base first or the framework throws at launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_lufdng6);
    }
    /**
     * Prints "Hello" and a newline, ignoring args.
     */
    public static void printHello3_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3_05(String[] args) {
        System.out.println("Hello");
    }
}
