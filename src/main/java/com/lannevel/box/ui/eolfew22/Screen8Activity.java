/*
 * Displays a single fixed layout when the activity starts, and has eight static methods that each
 * print "Hello" to standard output, reading neither their argument nor any state.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen8Activity extends Activity {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource comes from the com.video.lzms R class, so renaming or removing it
        // there stops this line from compiling.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_prtfha0);
    }
}
