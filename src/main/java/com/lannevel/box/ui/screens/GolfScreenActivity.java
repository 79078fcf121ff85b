/*
 * Displays a single layout once the activity is created and stores nothing. Fifteen static
 * printGreeting methods, numbered one to fifteen out of order, share one body that prints "Hello"
 * and ignores args. onCreate does not call them, and their order has no effect.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class GolfScreenActivity extends Activity {
    /**
     * Being static, these methods run without an activity instance and touch no activity state.
     */
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}
    public static void printGreeting13(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting14(String[] args) {System.out.println("Hello");}
    public static void printGreeting15(String[] args) {System.out.println("Hello");}
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting12(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call comes first, as the framework requires, before the view is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_lrtldb1);
    }
}
