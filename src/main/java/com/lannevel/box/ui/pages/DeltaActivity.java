/*
 * Acts as an Android screen that only shows one layout: onCreate first lets the framework restore
 * saved state, then inflates the resource. Fourteen static methods print a greeting line each and
 * are independent of the screen's lifecycle.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DeltaActivity extends Activity {

    /**
     * Prints Hello followed by the platform line separator; calling it several times simply
     * repeats the line.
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

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // Must precede setContentView so the base activity finishes its setup; leaving it out
        // triggers SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Replaces the whole window content with this layout.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_vynohbb27_activity_oaioug6);
    }
}
