/*
 * Shows one layout as an Android screen; onCreate is the only lifecycle hook and does nothing
 * beyond base setup and inflation. Ten static methods print Hello to standard output without
 * reading their arguments.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class GolfActivity extends Activity {

    /**
     * Each call writes exactly one line and returns; there is no state, so repeated calls have no
     * cumulative effect.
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

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource id is resolved at build time through R.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_vynohbb27_activity_xcpeve4);
    }
}
