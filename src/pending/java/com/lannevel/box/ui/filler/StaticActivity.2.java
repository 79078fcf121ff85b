/*
 * An Android screen that shows a single layout when created and holds no state. Eight static
 * methods each print the same line to standard output, need no instance and share nothing.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class StaticActivity extends Activity {
    /**
     * The args array is never read, so its value or length does not matter.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, since Android throws if the superclass onCreate is skipped.
        super.onCreate(savedInstanceState);
        // The layout id must exist in com.video.lzms's generated R class or the build fails.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_juouwe4_activity_lwnmue4);
    }
}
