/*
 * Inflates one fixed layout resource in onCreate and does nothing else while the activity is
 * alive. Eleven static helpers print the same line and share no state with each other or with the
 * activity. Because none of them reads its parameter or any field, the helpers can be called in
 * any order, any number of times, from any thread.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BlankActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Skipping this super call makes the platform throw when onCreate returns, so it must stay
        // ahead of setContentView.
        super.onCreate(savedInstanceState);
        // The layout is passed by its generated resource ID, so this line compiles only while that
        // layout resource exists in the project.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_rxlits18_activity_bucbdb1);
    }

    /**
     * Prints the text plus a line separator; on Android, standard output normally ends up in the
     * device log rather than on screen.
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

}
