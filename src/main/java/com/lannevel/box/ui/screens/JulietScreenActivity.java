/*
 * When created, the activity displays a single layout resource and does nothing further, and it
 * has no fields. Its twelve static printGreeting methods are each self-contained, printing "Hello"
 * and ignoring args. None of them calls another, and onCreate calls none of them.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class JulietScreenActivity extends Activity {
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting12(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is null on a first launch and non-null on recreation, and the base
        // class handles both cases.
        super.onCreate(savedInstanceState);
        // The layout is inflated after the super call so that the window is ready to hold content.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_ruvkmc2);
    }
}
