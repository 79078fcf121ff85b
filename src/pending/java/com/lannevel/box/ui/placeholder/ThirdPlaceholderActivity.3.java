/*
 * Shows one fixed layout when the activity is created and keeps no state between lifecycle calls.
 * Nine static printHello methods each print "Hello" to standard output, and each ignores its
 * argument.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ThirdPlaceholderActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate here and throws SuperNotCalledException if it
        // is skipped.
        super.onCreate(savedInstanceState);
        // This replaces any earlier content view with the inflated layout.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_rvsoub1_activity_dyuyrc2);
    }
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
