/*
 * Sets up an Android screen by restoring base state and inflating a single layout, with no further
 * interaction handled. Twelve static greeting methods print Hello and keep no fields, so calling
 * them in any order gives identical output.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EchoActivity extends Activity {

    /**
     * Does not look at args; a null or empty array still yields one Hello line.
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

    @Override
    public void onCreate( Bundle savedInstanceState) {
        // The saved bundle is null on a first launch; the base class accepts both null and a
        // restored bundle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_vynohbb27_activity_rrvtnh7);
    }
}
