/*
 * Shows a single layout when Android starts this screen; onCreate is the only instance code and
 * reads no saved state. The many static methods each print Hello on standard output, ignore their
 * argument array and share no fields, so any of them can run in any order, before or without the
 * activity.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BareActivity extends Activity {

    /**
     * Reads nothing from args, so a null or empty array prints the same line.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_lraibi8_activity_vdddia0);
    }

        public static void echoHello(String[] args) { System.out.println("Hello"); }

    public static void shoutHello(String[] args) { System.out.println("Hello"); }

    public static void logHello(String[] args) { System.out.println("Hello"); }

    public static void outputHello(String[] args) { System.out.println("Hello"); }

    public static void emitHello(String[] args) { System.out.println("Hello"); }

    public static void broadcastHello(String[] args) { System.out.println("Hello"); }

    public static void repeatHello(String[] args) { System.out.println("Hello"); }
}
