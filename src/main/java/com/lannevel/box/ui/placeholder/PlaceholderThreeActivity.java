/*
 * An Activity that, on creation, inflates a single layout and keeps no fields. Eleven static
 * methods sit beside it, each printing one fixed word to standard output. None of them call each
 * other or touch onCreate, so each piece stands alone.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PlaceholderThreeActivity extends Activity {
    /**
     * The args array is never read, so null and empty input behave the same; each call emits
     * "Hello" followed by a newline.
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
        // Activity enforces that subclasses chain to this call; without it, starting the activity
        // fails with an exception.
        super.onCreate(savedInstanceState);
        // Nothing is restored from the bundle, so after recreation the screen shows the layout in
        // its initial state.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lrslya0_activity_rdcond3);

    }
}
