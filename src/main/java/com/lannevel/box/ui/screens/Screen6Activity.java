/*
 * Displays one fixed layout on creation and otherwise relies on default Activity behaviour. Twelve
 * static printHello methods live alongside it; they read neither their argument nor any activity
 * state, and each produces exactly one line on standard output.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen6Activity extends Activity {
   /**
    * Static, so invoking it creates no Activity and triggers no lifecycle callbacks.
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
   
   public static void printHello12(String[] args){
    System.out.println("Hello");
           }
   
      /**
       * Runs on the main thread each time an instance is created, including recreation after a
       * configuration change such as rotation.
       */
      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_vahqzg6);
    }
}
