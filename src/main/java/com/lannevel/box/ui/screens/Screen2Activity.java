/*
 * Sets a fixed layout as the activity's content at creation time and keeps no state of its own.
 * Ten static printHello methods print the same line and can be called from anywhere without an
 * Activity instance.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen2Activity extends Activity {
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
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets the base class restore framework state from savedInstanceState, which is null on a
        // first launch.
        super.onCreate(savedInstanceState);
        // R is imported from com.video.lzms, so the layout id resolves from that package's
        // generated resources.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_pdniac2);
    }
}
