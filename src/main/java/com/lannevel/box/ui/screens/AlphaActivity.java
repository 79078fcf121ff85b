/*
 * Shows one screen whose view is inflated from a single layout resource when the activity is
 * created; the static methods only print a fixed greeting and touch no shared state.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AlphaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this call to the base class; if a subclass skips it, the
        // framework throws when the activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_axywpa0);
    }
    /**
     * Prints "Hello" plus a line break to standard output; args is never read, so null is
     * accepted.
     */
    public static void printHello1_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_09(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello1_10(String[] args) {
        System.out.println("Hello");
    }
}
