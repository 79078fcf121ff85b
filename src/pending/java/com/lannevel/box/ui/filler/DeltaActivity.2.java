/*
 * Inflates a single fixed layout when created and does nothing further. Eight static methods,
 * unrelated to the activity's lifecycle, each print one line and return.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class DeltaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated views become the whole content of the window, replacing anything set
        // before.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_nkummg6_activity_gpkycf5);
    }

    /**
     * Static, so callers need no instance; args may be null or empty.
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

}
