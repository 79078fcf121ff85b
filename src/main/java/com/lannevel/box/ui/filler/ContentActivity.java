/*
 * An Android screen that, once the system creates it, shows one fixed layout and keeps no fields.
 * Its thirteen static methods each print the same line to standard output, need no activity
 * instance, and share nothing with the activity or with each other.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ContentActivity extends Activity {
    /**
     * The args array is never read, so null, an empty array or any contents give the same output.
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

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void shoutHello(String[] args) {
        System.out.println("Hello");
    }

    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    public static void dumpHello(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, because Android throws when an activity's onCreate
        // skips it.
        super.onCreate(savedInstanceState);
        // The layout id comes from the generated R class of com.video.lzms, so the resource must
        // exist in that module's layouts or the build fails.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_juouwe4_activity_raljgd3);
    }
}
