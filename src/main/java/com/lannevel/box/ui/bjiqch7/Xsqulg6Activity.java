/*
 * Shows a fixed layout when created; its nine static methods each print Hello to standard output.
 */
package com.lannevel.box.ui.bjiqch7;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Xsqulg6Activity extends Activity {
   /**
    * Each method ignores args and keeps no state, so any input, null included, prints the same
    * single line.
    */
   public static void printHello(String[] args) {
       System.out.println("Hello");
   }

   public static void sayHello(String[] args) {
       System.out.println("Hello");
   }

   public static void greet(String[] args) {
       System.out.println("Hello");
   }

   public static void printGreeting(String[] args) {
       System.out.println("Hello");
   }

   public static void writeHello(String[] args) {
       System.out.println("Hello");
   }

   public static void showHello(String[] args) {
       System.out.println("Hello");
   }

   public static void logHello(String[] args) {
       System.out.println("Hello");
   }

   public static void emitHello(String[] args) {
       System.out.println("Hello");
   }

   public static void outputHello(String[] args) {
       System.out.println("Hello");
   }

   /**
    * The layout comes from com.video.lzms.R; super.onCreate is called first because Activity
    * requires it.
    */
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_bjiqch7_activity_xsqulg6);
    }
}
