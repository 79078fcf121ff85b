/*
 * An Android screen that inflates one layout on creation and holds no state of its own. Eighteen
 * static methods share the same one-line body: each prints the same text to standard output and
 * returns, with no ordering between calls and no effect on the activity. Any of them can run
 * before, during or without the activity's lifecycle.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ViewActivity extends Activity {
    /**
     * The args parameter is never read, so null, an empty array or any length gives identical
     * output.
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

    public static void broadcastHello(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void shoutHello(String[] args) {
        System.out.println("Hello");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void dumpHello(String[] args) {
        System.out.println("Hello");
    }

    public static void tellHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * One call prints one line; the method does not repeat anything itself.
     */
    public static void repeatHello(String[] args) {
        System.out.println("Hello");
    }

    public static void issueHello(String[] args) {
        System.out.println("Hello");
    }

    public static void postHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Nothing is forwarded anywhere: the method prints one line and returns.
     */
    public static void relayHello(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run before the activity sets its content.
        super.onCreate(savedInstanceState);
        // The id must name a layout in the generated R class of com.video.lzms; an unknown id
        // fails at compile time.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_juouwe4_activity_upjmlh7);
    }
}
