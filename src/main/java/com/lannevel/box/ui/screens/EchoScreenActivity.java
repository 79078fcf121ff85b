/*
 * Shows one layout resource when the activity starts and keeps no state. Nine static printGreeting
 * methods each print "Hello", ignore their args array, and run only when a caller invokes them
 * directly.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EchoScreenActivity extends Activity {
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must precede setContentView, because the base onCreate sets up the activity before
        // any content is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_itgpxd3);
    }
}
