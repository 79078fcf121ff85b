/*
 * Displays one screen by inflating its layout resource in onCreate; the static print methods
 * beside it work alone, sharing no fields or call order with the activity.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BetaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the base first is required; the framework throws if a subclass leaves it out.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_ggkjgh7);
    }
    /**
     * Writes "Hello" and a newline to standard output, ignoring args, so any array or null gives
     * the same result.
     */
    public static void printHello2_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_09(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2_10(String[] args) {
        System.out.println("Hello");
    }
}
