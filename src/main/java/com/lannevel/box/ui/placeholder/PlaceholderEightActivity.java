/*
 * An Activity that, on creation, shows one fixed layout resource and holds no fields or state of
 * its own. Beside it sit eleven static helpers that each write the same greeting line to standard
 * output. The helpers and the lifecycle method do not call one another, so either side can be
 * changed alone.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderEightActivity extends Activity {
    /**
     * Each printHello method never reads its args array, so a null or empty array is fine; it
     * prints "Hello" plus a line break and returns nothing.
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
        // Activity requires the superclass call; without it the framework throws when the activity
        // starts.
        super.onCreate(savedInstanceState);
        // This runs on every creation, including recreation after a configuration change, because
        // savedInstanceState is never read here.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_nrpmti8);

    }
}
