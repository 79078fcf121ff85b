/*
 * Inflates a single layout when the activity is created and keeps no state. Eight static
 * printHello methods print one line each and are unrelated to the activity's lifecycle.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen8Activity extends Activity {
   /**
    * Writes through System.out, which on Android normally ends up in logcat, not on screen.
    */
   public static void printHello1(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello2(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello3(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello4(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello5(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello6(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello7(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello8(String[] args){
    System.out.println("Hello");
           }
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState is null on first creation and carries saved state on recreation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_dfaexi8);
    }
}
