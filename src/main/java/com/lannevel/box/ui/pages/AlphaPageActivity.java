/*
 * Displays one fixed layout resource as a framework Activity and carries static helpers that write
 * Hello to standard output. The helpers touch no activity state, so they run without an instance,
 * and each prints the identical line whatever its name.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AlphaPageActivity extends Activity {

    /**
     * The args array is never read, so null, empty or any other array prints the same.
     */
    public static void printHowdy(String[] args) { System.out.println("Hello"); }


    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printHi(String[] args) { System.out.println("Hello"); }

    public static void printHey(String[] args) { System.out.println("Hello"); }

    public static void printHola(String[] args) { System.out.println("Hello"); }

    public static void printBonjour(String[] args) { System.out.println("Hello"); }

    public static void printCiao(String[] args) { System.out.println("Hello"); }

    public static void printNamaste(String[] args) { System.out.println("Hello"); }

    public static void printAloha(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void printYo(String[] args) { System.out.println("Hello"); }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires this call through to super before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xwrdcz25_activity_buwkfg6);
    }
}
