/*
 * Creates a screen that only inflates one fixed layout and keeps no fields. Next to it are
 * seventeen static printHello methods that each print Hello to standard output whatever argument
 * they get; none depends on another or on the activity, so they may be called in any order without
 * an instance.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_xearda0);
    }
    
    /**
     * On Android, standard output normally goes to the system log rather than to any visible
     * console.
     */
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
    
    public static void printHello10(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello11(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello12(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello13(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello14(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello15(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello16(String[] s) {
        System.out.println("Hello");
    }
    
    public static void printHello17(String[] s) {
        System.out.println("Hello");
    }
}
