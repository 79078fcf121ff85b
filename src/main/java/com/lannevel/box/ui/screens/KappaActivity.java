/*
 * Inflates one layout resource as the screen's content when the activity is created and keeps no
 * fields. The static methods alongside it each print the same greeting to standard output and can
 * run in any order without an instance.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class KappaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to come first; the framework raises an error if a subclass skips it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_zrysif5);
    }
    /**
     * Prints "Hello" then a line break; args, even null, does not change the output.
     */
    public static void printHello10_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_09(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello10_10(String[] args) {
        System.out.println("Hello");
    }
}
