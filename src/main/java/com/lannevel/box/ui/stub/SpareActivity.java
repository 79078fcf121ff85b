/*
 * Shows one fixed layout on creation and keeps no state; five static printHello methods each print
 * Hello to standard output for any argument.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SpareActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super.onCreate before this line is required; Activity throws if an override
        // skips it.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_yupxzi8);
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
}
