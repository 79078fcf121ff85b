/*
 * An Activity that, when created, sets one layout as its content and keeps no instance state. Nine
 * static methods next to it each print one fixed word to standard output. None of them interact
 * with onCreate or with each other.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderOneActivity extends Activity {
    /**
     * Every printHello here behaves the same way: it ignores args, which may be null, and prints
     * "Hello" with a trailing newline.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity requires this superclass call before anything else, or the framework throws
        // when the activity starts.
        super.onCreate(savedInstanceState);
        // The bundle is not read, so a recreated instance shows the layout exactly as declared in
        // the resource.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_tjisab1);

    }
}
