package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Holds no fields. Its only work is setting the content view.
 */
public class DummyActivity extends Activity {
    /**
     * Does not read args, so any array, including null, is accepted. Output goes to standard out,
     * which is logcat on a device.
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

    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState may be null. It is handed straight to the superclass, which must run
        // before anything else.
        super.onCreate(savedInstanceState);
        // Renaming or deleting this layout resource breaks compilation here.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_qaxpwcb28_activity_mccmdf5);
    }
}
