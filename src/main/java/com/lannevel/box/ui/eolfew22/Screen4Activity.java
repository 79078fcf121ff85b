/*
 * Shows a single fixed layout when created, and holds ten static methods that each print "Hello"
 * to standard output. Those methods share no state with each other or with the activity, so
 * calling them has no effect on what is on screen.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen4Activity extends Activity {
    public static   void printHello1(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello2(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello3(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello4(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello5(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello6(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello7(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello8(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello9(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello10(String[] unused) {
        System.out.println("Hello");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into this activity's window, with the ID resolved through the R
        // class of com.video.lzms.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_grbfxh7);
    }
}
