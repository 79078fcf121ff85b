/*
 * Shows one screen from a single layout resource set during creation; its static methods each
 * print one greeting line and keep no state.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ThetaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the base first is required, or the framework throws when the activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_wbtjsd3);
    }
    /**
     * Prints "Hello" with a newline; args is not read.
     */
    public static void printHello8_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8_07(String[] args) {
        System.out.println("Hello");
    }
}
