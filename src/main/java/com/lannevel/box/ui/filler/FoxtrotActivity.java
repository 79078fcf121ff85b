/*
 * Creates an activity whose only work is to show one fixed layout; it keeps no state and handles
 * no input. Fourteen static methods are independent of the activity and of each other, and all
 * print the same word followed by a line separator.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FoxtrotActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, as Android requires; skipping it makes the activity fail to start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkummg6_activity_mshzla0);
    }

    /**
     * On Android, text written to standard output is redirected to the system log, so this line
     * appears there rather than on any screen.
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

    public static void sayHello13(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello14(String[] args) {
        System.out.println("Hello");
    }

}
