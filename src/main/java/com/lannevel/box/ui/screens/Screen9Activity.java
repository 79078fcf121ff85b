/*
 * Shows one layout in onCreate and holds no fields. Six static printHello methods each print Hello
 * to standard output without reading args or touching the activity.
 */
package com.lannevel.box.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class Screen9Activity extends Activity {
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
   
      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so that the base class has finished its setup before the
        // layout is attached to the window.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_zgyzko14_activity_uhgckj9);
    }
}
