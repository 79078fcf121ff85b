/*
 * Inflates a single fixed layout when the activity is created and stores nothing. Six static
 * printHello methods each print Hello to standard output and need no instance.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SimpleActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_grqaab1);
    }
    
    /**
     * The output does not depend on the array; null is accepted since nothing dereferences it.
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
}
