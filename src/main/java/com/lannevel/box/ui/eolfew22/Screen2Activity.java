/*
 * Sets a fixed layout on creation and adds eight static methods that print "Hello" to standard
 * output without touching their argument or any shared state.
 */
package com.lannevel.box.ui.eolfew22;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen2Activity extends Activity {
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
        // This runs first so the base Activity can restore framework state from
        // savedInstanceState, which is null on a fresh launch, before the view is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_eolfew22_activity_cvspgi8);
    }
}
