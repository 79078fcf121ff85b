/*
 * Displays one fixed layout when the activity starts, and carries fourteen static methods that
 * each write "Hello" to standard output. Nothing links the two parts: the static methods hold no
 * state and read nothing from the activity, so calls need no instance and no particular order.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen1Activity extends Activity {
    /**
     * The argument is not read, so null, an empty array or any other array gives the same result:
     * one "Hello" line is printed.
     */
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

    public static   void printHello14(String[] unused) {
        System.out.println("Hello");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout ID comes from the R class of the com.video.lzms package, not this one, so the
        // resource must exist in that package's generated resources.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_bhwrfj9);
    }
}
