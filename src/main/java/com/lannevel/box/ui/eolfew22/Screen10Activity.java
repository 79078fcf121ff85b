/*
 * Shows a single fixed layout when the activity is created, and adds nine static methods that each
 * print "Hello" to standard output without reading their argument. The printing methods share no
 * state with the activity or with each other, so they can be called in any order and need no
 * instance.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen10Activity extends Activity {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this super call, and activity startup throws if it is left out.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_yezlkg6);
    }
}
