/*
 * Builds its screen by inflating one layout in onCreate and otherwise holds no state. Twelve
 * static printGreeting methods each write "Hello" to standard output and ignore args, so the array
 * may be empty or null. onCreate does not invoke them.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class HotelScreenActivity extends Activity {
    public static void printGreeting6(String[] args) {System.out.println("Hello");}
    public static void printGreeting2(String[] args) {System.out.println("Hello");}
    public static void printGreeting1(String[] args) {System.out.println("Hello");}
    public static void printGreeting4(String[] args) {System.out.println("Hello");}
    public static void printGreeting7(String[] args) {System.out.println("Hello");}
    public static void printGreeting5(String[] args) {System.out.println("Hello");}
    public static void printGreeting9(String[] args) {System.out.println("Hello");}
    public static void printGreeting11(String[] args) {System.out.println("Hello");}
    public static void printGreeting8(String[] args) {System.out.println("Hello");}
    public static void printGreeting3(String[] args) {System.out.println("Hello");}
    public static void printGreeting10(String[] args) {System.out.println("Hello");}
    public static void printGreeting12(String[] args) {System.out.println("Hello");}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both a first launch and a recreation reach this line, so the layout is reinflated each
        // time; the framework applies restored view state afterwards.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qidpnu20_activity_palipe4);
    }
}
