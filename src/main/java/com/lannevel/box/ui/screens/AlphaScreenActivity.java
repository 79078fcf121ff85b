/*
 * Displays one fixed layout when the activity is created and holds no fields. Its eight static
 * printGreeting methods each print "Hello" to standard output and ignore args, and onCreate does
 * not invoke any of them.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AlphaScreenActivity extends Activity {
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this super call; skipping it makes the activity fail with
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_ajeipi8);
    }
}
