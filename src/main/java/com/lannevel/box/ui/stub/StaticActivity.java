/*
 * When Android creates this activity it only passes on its saved state and inflates one fixed
 * layout; there are no fields. Twelve static printHello methods each print Hello to standard
 * output, share nothing and can be called in any order.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class StaticActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource must exist in the com.video.lzms module, because a missing R field
        // is a compile error.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_ipvwmf5);
    }
    
    /**
     * Prints the same line for any argument, null included, since the body never touches it.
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
}
