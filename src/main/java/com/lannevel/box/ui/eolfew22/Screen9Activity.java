/*
 * Sets one fixed layout when the activity is created, and defines twelve static methods that each
 * print "Hello" to standard output. They hold no state, ignore their argument and do not touch the
 * activity, so call order and null arguments make no difference.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen9Activity extends Activity {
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

    public static   void printHello11(String[] unused) {
        System.out.println("Hello");
    }

    public static   void printHello12(String[] unused) {
        System.out.println("Hello");
    }


    /**
     * Overrides the lifecycle callback to do only the minimum: base setup first, then the content
     * view, with no extras or saved state inspected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_qnnydb1);
    }
}
