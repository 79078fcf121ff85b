/*
 * Sets a fixed layout when the activity is created, and includes thirteen static methods that each
 * print "Hello" to standard output. No method reads its argument or changes any field, so each
 * call prints exactly one line; for example, three calls give three "Hello" lines.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen6Activity extends Activity {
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

    public static   void printHello13(String[] unused) {
        System.out.println("Hello");
    }


    /**
     * Nothing is read back from savedInstanceState here: the only per-instance work is handing it
     * to the base class and setting the view, so this method does the same thing on first launch
     * and on recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_keqfvc2);
    }
}
