/*
 * An Activity that only inflates one layout during onCreate and holds no fields. Ten static
 * helpers beside it each print the same single line. No shared state links the helpers to the
 * lifecycle method, so each can be edited without affecting the other.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderSevenActivity extends Activity {
    /**
     * None of these methods read args, so passing null is harmless; each prints "Hello" once and
     * returns.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This comes first because the Activity base class enforces that onCreate chains to super
        // and throws otherwise.
        super.onCreate(savedInstanceState);
        // The layout is applied fresh on each creation, since no saved values are restored here.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_svhmah7);

    }
}
