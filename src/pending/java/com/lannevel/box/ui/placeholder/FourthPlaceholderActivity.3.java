package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Presents one screen by inflating a fixed layout resource in onCreate. It holds no fields and
 * handles no other lifecycle event. Ten static printHello methods each write "Hello" to standard
 * output, independently of the activity.
 */
public class FourthPlaceholderActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must precede setContentView, and Android throws SuperNotCalledException if it is
        // missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_rvsoub1_activity_vkjdfd3);
    }
/**
 * The args array is ignored here and in the other printHello methods, so even null produces
 * "Hello".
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

public static void printHello10(String[] args) {
        System.out.println("Hello");
    }

}
