/*
 * Shows one fixed layout when the activity is created; its twelve static methods each print the
 * line Hello to standard output and share no state with the activity or with each other.
 */
package com.lannevel.box.ui.bjiqch7;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Cicunc2Activity extends Activity {
   /**
    * Every static method here ignores its args array, so any value, null included, works, and none
    * needs an activity instance.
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

   public static void echoHello(String[] args) {
       System.out.println("Hello");
   }

   public static void printHelloLine(String[] args) {
       System.out.println("Hello");
   }

   public static void greetConsole(String[] args) {
       System.out.println("Hello");
   }

   /**
    * Activity requires the super call; the layout is then inflated from the R class of
    * com.video.lzms.
    */
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_bjiqch7_activity_cicunc2);
    }
}
