/*
 * Presents one screen whose content view is a single layout resource set at creation; the static
 * methods each print one fixed line and keep no state.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DeltaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base call has to come first; without it the framework raises an error when the
        // activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_nxzkxe4);
    }
    /**
     * Prints "Hello" on its own line; the args array is not inspected.
     */
    public static void printHello4_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4_08(String[] args) {
        System.out.println("Hello");
    }
}
