/*
 * Shows one fixed layout when created and keeps no instance state. Eleven static printGreeting
 * methods each print "Hello" and ignore args, and onCreate does not reach them.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class IndiaScreenActivity extends Activity {
    /**
     * On Android, output from System.out here typically appears in logcat rather than anywhere in
     * the UI.
     */
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If this call is left out, the framework throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The layout id is resolved through the imported R class.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_pjecyj9);
    }
}
