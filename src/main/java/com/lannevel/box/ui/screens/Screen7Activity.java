/*
 * Sets one layout as the activity content in onCreate, the only lifecycle method it overrides.
 * Seventeen static printHello methods make up the rest of the class; each writes Hello and a
 * newline to standard output, none takes part in the lifecycle, and none depends on the order of
 * calls.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen7Activity extends Activity {
   /**
    * The args array may be null or of any length; it is never accessed, so no exception can come
    * from it.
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
   
   public static void printHello13(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello14(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello15(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello16(String[] args){
    System.out.println("Hello");
           }
   
   public static void printHello17(String[] args){
    System.out.println("Hello");
           }
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Omitting this call makes the framework throw SuperNotCalledException once onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // Inflates the layout and attaches it as the window content; views can be looked up only
        // after this.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_obehhh7);
    }
}
