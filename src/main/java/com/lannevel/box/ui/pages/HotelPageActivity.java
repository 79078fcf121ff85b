/*
 * Displays one fixed layout through a plain Activity and keeps static helpers that print Hello to
 * standard output. The helpers hold no state and read no input, so each call has the same effect
 * regardless of which helper or argument is used.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class HotelPageActivity extends Activity {

    /**
     * Writes Hello followed by the platform line separator via System.out.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printHi(String[] args) { System.out.println("Hello"); }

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
        super.onCreate(savedInstanceState);
        // The resource id must exist in the generated R class for this to compile.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xwrdcz25_activity_slwayh7);
    }
}
