/*
 * An Activity that displays one layout resource on creation and holds no state. Eight static
 * methods beside it each print the same fixed word, and the lifecycle method depends on none of
 * them.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderFourActivity extends Activity {
    /**
     * The args array is ignored, so any value, including null, gives the same single "Hello" line.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Activity lifecycle needs the parent onCreate to run; leaving it out causes a runtime
        // exception at launch.
        super.onCreate(savedInstanceState);
        // savedInstanceState is passed only to the superclass, so this layout always starts from
        // its resource defaults.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_jrlsze4);

    }
}
