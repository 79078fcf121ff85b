/*
 * Displays one static layout: onCreate does the base Activity setup and then sets a single layout
 * resource as the content view. No views are looked up and no listeners are attached afterward.
 * Seventeen static helpers sit beside it and share no fields. Each prints the line "Hello" to
 * standard output and never reads its argument.
 */
package com.lannevel.box.ui.spare;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SpareLayoutActivity extends Activity {
        /**
         * Because args is never read, null, an empty array or any other value all give the same
         * output.
         */
        public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void showHello(String[] args) { System.out.println("Hello"); }
    public static void displayHello(String[] args) { System.out.println("Hello"); }
    public static void announceHello(String[] args) { System.out.println("Hello"); }
    public static void echoHello(String[] args) { System.out.println("Hello"); }
    public static void shoutHello(String[] args) { System.out.println("Hello"); }
    public static void writeHello(String[] args) { System.out.println("Hello"); }
    public static void logHello(String[] args) { System.out.println("Hello"); }
    public static void outputHello(String[] args) { System.out.println("Hello"); }
    public static void emitHello(String[] args) { System.out.println("Hello"); }
    public static void broadcastHello(String[] args) { System.out.println("Hello"); }
    public static void repeatHello(String[] args) { System.out.println("Hello"); }
    public static void sayGreeting(String[] args) { System.out.println("Hello"); }
    public static void welcomeUser(String[] args) { System.out.println("Hello"); }
    public static void greetWorld(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android throws at launch if this base call is left out.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_spare_activity_spare_layout);
    }
}
