/*
 * An Activity whose lifecycle code only sets one layout as its content, with no fields or saved
 * state. Fifteen static helpers beside it each print the same single word to standard output. The
 * helpers and onCreate share no data and never call each other, so each one can be edited or
 * removed without affecting the rest. Callers get identical output from every helper, whatever
 * array they pass.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderTwoActivity extends Activity {
    /**
     * Each printHello method discards args, so null is accepted, and each writes "Hello" plus a
     * line break with no return value.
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
    public static void printHello12(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello13(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello14(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello15(String[] args) {
        System.out.println("Hello");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the superclass first is required; without it the framework throws when the
        // activity is launched.
        super.onCreate(savedInstanceState);
        // Because savedInstanceState is ignored beyond the superclass call, this layout is
        // inflated from scratch on every creation, including after rotation.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_yrfvzc2);

    }
}
