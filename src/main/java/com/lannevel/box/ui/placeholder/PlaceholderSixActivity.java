/*
 * An Activity that shows one layout resource when it is created and keeps no state of its own.
 * Eleven static helpers next to it each write the same greeting to standard output. The helpers
 * and onCreate never reference one another, so changes to one side do not reach the other.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderSixActivity extends Activity {
    /**
     * Each of these helpers ignores its args parameter, so null or any array gives the same
     * result: one "Hello" line.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent onCreate must run for the Activity to be valid, and omitting it makes the
        // framework throw at start.
        super.onCreate(savedInstanceState);
        // savedInstanceState goes only to the superclass, so the view always starts from this
        // resource's defaults.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_xdzuzg6);

    }
}
