/*
 * Presents a single layout as a plain Activity screen, alongside static print helpers that share
 * no state. Every helper, however named, writes Hello on its own line to standard output and
 * returns.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BravoPageActivity extends Activity {

    /**
     * Since args is ignored, passing null here does not throw.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void printHey(String[] args) { System.out.println("Hello"); }

    public static void printHola(String[] args) { System.out.println("Hello"); }

    public static void printBonjour(String[] args) { System.out.println("Hello"); }

    public static void printCiao(String[] args) { System.out.println("Hello"); }

    public static void printNamaste(String[] args) { System.out.println("Hello"); }

    public static void printAloha(String[] args) { System.out.println("Hello"); }

    public static void printHowdy(String[] args) { System.out.println("Hello"); }

    public static void printYo(String[] args) { System.out.println("Hello"); }

    public static void printSalutations(String[] args) { System.out.println("Hello"); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing savedInstanceState on lets the base class restore saved state; it is null on a
        // first launch.
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it this screen's whole content.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xwrdcz25_activity_nkvpac2);
    }
}
