/*
 * Displays a single fixed layout when Android creates the activity and holds no state between
 * calls. Ten static printHello methods sit beside it; each prints Hello to standard output and
 * shares nothing with the others or with onCreate.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DummyActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is a field of the app's generated R class, so removing that layout makes
        // this line fail to compile.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_siuvuh7);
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
    
    public static void printHello10(String[] s) {
        System.out.println("Hello");
    }
}
