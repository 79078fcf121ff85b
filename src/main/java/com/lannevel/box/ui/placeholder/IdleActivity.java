/*
 * Shows a single fixed screen: when Android creates the activity, onCreate runs the base setup and
 * then inflates one layout resource as the whole content view. The twelve static helpers share no
 * state with the activity or with each other. Each one just prints the same line and can be called
 * without an instance.
 */
package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class IdleActivity extends Activity {
        /**
         * Each helper here ignores args, so null or an empty array gives the same output.
         */
        public static void showHello(String[] args) { System.out.println("Hello"); }
    public static void welcomeUser(String[] args) { System.out.println("Hello"); }
    public static void greetWorld(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void showGreeting(String[] args) { System.out.println("Hello"); }
    public static void displayGreeting(String[] args) { System.out.println("Hello"); }
    public static void sayGreeting(String[] args) { System.out.println("Hello"); }
    public static void writeGreeting(String[] args) { System.out.println("Hello"); }
    public static void logGreeting(String[] args) { System.out.println("Hello"); }
    public static void echoGreeting(String[] args) { System.out.println("Hello"); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, because Android fails the launch if it is skipped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_placeholder_activity_idle);
    }
}
