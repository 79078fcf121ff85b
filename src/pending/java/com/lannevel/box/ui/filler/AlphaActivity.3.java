/*
 * Inflates a single layout when the system creates the activity, and twelve static methods print
 * "Hello" once per call and share no state. The statics are independent of onCreate and of each
 * other, so order, repetition and the args value never change what they print.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AlphaActivity extends Activity {
    /**
     * Each method prints the same text, so calling sayHello1 then sayHello12 yields two identical
     * lines.
     */
    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello9(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello10(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHello12(String[] args) {
        System.out.println("Hello");
    }
    /**
     * onCreate runs superclass setup and then sets the layout, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the content wholesale, so a later setContentView call would discard these
        // views.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_sjvbax23_activity_ctclef5);
    }
}
