/*
 * On creation the activity hands the framework its saved state, then inflates one fixed layout; it
 * has no fields. Twelve static printHello methods each write the line Hello to standard output,
 * with no shared state and no required call order.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EmptyActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes savedInstanceState on unchanged, which is null on a fresh launch; the superclass
        // must be called before anything else here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_alkthc2);
    }
    
    /**
     * The output is the same for any array passed in, null included, because the body never
     * touches it.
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
