/*
 * Sets one fixed layout as the whole content of the activity on creation and keeps no fields. Ten
 * static printHello methods, independent of the activity and of each other, print Hello to
 * standard output.
 */
package com.lannevel.box.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlainActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ogkeny24_activity_fujjlg6);
    }
    
    /**
     * An empty array, null or any other value prints the same single line, since the body does not
     * read it.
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
    
    /**
     * Same body as the nine methods before it.
     */
    public static void printHello10(String[] s) {
        System.out.println("Hello");
    }
}
