/*
 * Displays one screen whose content comes from a single layout resource applied at creation; its
 * static methods each print one fixed line, need no instance, and share no state.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class IotaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base call must precede setContentView; omitting it makes the framework throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kcqedt19_activity_xfewbj9);
    }
    /**
     * Writes "Hello" plus a newline to standard output; args is never read.
     */
    public static void printHello9_01(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_02(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_03(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_04(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_05(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_06(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_07(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_08(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello9_09(String[] args) {
        System.out.println("Hello");
    }
}
