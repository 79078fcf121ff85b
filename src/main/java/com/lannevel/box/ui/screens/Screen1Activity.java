/*
 * Inflates one layout resource in onCreate and otherwise leaves the activity to framework
 * defaults. Eleven static printHello methods sit beside it; none reads its argument or any field,
 * so neither the order of calls among them nor the activity lifecycle matters.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen1Activity extends Activity {
   /**
    * Each call writes Hello and a line separator through System.out, which Android normally routes
    * to logcat rather than to the screen.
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
   
   public static void printHello10(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello11(String[] args){
    System.out.println("Hello");
           }
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; an Activity subclass that skips super.onCreate fails
        // with SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_oqpdnb1);
    }
}
