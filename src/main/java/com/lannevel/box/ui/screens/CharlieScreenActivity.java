/*
 * Presents a single layout each time the activity is created, with no input handling or saved
 * fields. The fourteen printGreeting methods are static, so they can be called without an activity
 * instance; each prints "Hello" and none reads its args array.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class CharlieScreenActivity extends Activity {
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting13(String[] args) {System.out.println("Hello");}
    public static void printGreeting12(String[] args) {System.out.println("Hello");}
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting14(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing savedInstanceState on lets the base class restore framework state; it is null on
        // a first launch.
        super.onCreate(savedInstanceState);
        // Setting content inside onCreate means views with ids exist before the framework restores
        // their saved state later in the lifecycle.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_dctbch7);
    }
}
