/*
 * Loads one layout into the window when created; nothing in this class changes its views
 * afterwards, so they keep their XML defaults. Ten static printHello methods, each writing Hello
 * to standard output, complete the class and ignore their argument.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen3Activity extends Activity {
   /**
    * Passing null or an empty array behaves the same, since args is never dereferenced.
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
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_wuhhpd3);
    }
}
