/*
 * An Android Activity that shows one fixed layout when created and carries eighteen static
 * methods, each printing the same greeting to standard output and callable without any Activity
 * instance.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class StaticActivity extends Activity {
    /**
     * sayHello1 through sayHello11 share one body: args is never read, so null or an empty array
     * works, and each call prints exactly one line.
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

    /**
     * super.onCreate runs before setContentView; the saved Bundle is only passed through, so a
     * restored instance shows the same layout as a fresh one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_maewxk10_activity_seluii8);
    }

        /**
         * These seven one-line methods behave like sayHello1, printing one line regardless of
         * args; only their names differ, not their output.
         */
        public static void logGreeting(String[] args) { System.out.println("Hello"); }

    public static void echoGreeting(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void sayHello(String[] args) { System.out.println("Hello"); }

    public static void showHello(String[] args) { System.out.println("Hello"); }

    public static void displayHello(String[] args) { System.out.println("Hello"); }

    public static void announceHello(String[] args) { System.out.println("Hello"); }
}
