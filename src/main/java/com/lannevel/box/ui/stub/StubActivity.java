/*
 * Displays one fixed layout once Android creates the activity and keeps no state. Nine static
 * printHello methods sit alongside, each printing Hello to standard output regardless of its
 * argument, with no shared data and no call order.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class StubActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_qthvej9);
    }
    
    public static void printHello1(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello2(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello3(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello4(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello5(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello6(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello7(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello8(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello9(String[] s) {
        System.out.println("Hello");
    }
}
