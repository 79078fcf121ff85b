/*
 * Shows one layout resource when the system creates the activity and keeps no state between calls.
 * Nine static printHello methods, independent of that lifecycle, print one line each to standard
 * output.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen4Activity extends Activity {
   /**
    * Prints one line per call; repeated calls repeat the same line and accumulate nothing.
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
   
   public static void printHello9(String[] args){
    System.out.println("Hello");
           }
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing layout id fails at compile time, because R fields are generated constants.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_phzxhe4);
    }
}
