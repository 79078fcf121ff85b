/*
 * Shows a fixed layout on creation; its eight static methods each print Hello to standard output.
 */
package com.lannevel.box.ui.bjiqch7;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Roqgnh7Activity extends Activity {
   /**
    * Calls are independent: args is ignored and no field is touched, so order and repetition do
    * not matter.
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

   /**
    * The layout comes from com.video.lzms.R. The super call must stay, because Activity checks
    * that it was made.
    */
   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_bjiqch7_activity_roqgnh7);
    }
}
