package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Holds no state; onCreate inflating one layout is its only behavior.
 */
public class SeventhPlaceholderActivity extends Activity {

    /**
     * args is unused, so null is accepted. Every sayHello method in this class prints the same
     * line to standard output, which appears in logcat on Android.
     */
    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello10(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello12(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView; skipping the super call makes the framework throw.
        super.onCreate(savedInstanceState);
        // Bound to the generated resource ID, so renaming the layout file fails compilation here.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qkkjsl11_activity_sqpfia0);
    }
}
