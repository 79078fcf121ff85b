/*
 * Displays one layout resource as its whole screen once Android creates the activity. It stores
 * nothing in the Bundle. Nine static printHello methods each write "Hello" to standard output
 * without touching any instance.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class TenthPlaceholderActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must be called first. Otherwise Android raises
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_rvsoub1_activity_xgyfyj9);
    }
/**
 * The same "Hello" is printed whatever args holds, null included.
 */
public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

public static void printHello9(String[] args) {
        System.out.println("Hello");
    }

}
