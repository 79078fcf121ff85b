/*
 * Shows one layout as a framework Activity, with static helpers beside it that write Hello to
 * standard output. The helpers are independent of the activity lifecycle and of one another, and
 * each produces the same single line.
 */
package com.lannevel.box.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EchoPageActivity extends Activity {

    /**
     * Being static, this can be called from anywhere without creating the activity; args is
     * unused.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printHi(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void printHola(String[] args) { System.out.println("Hello"); }

    public static void printBonjour(String[] args) { System.out.println("Hello"); }

    public static void printCiao(String[] args) { System.out.println("Hello"); }

    public static void printNamaste(String[] args) { System.out.println("Hello"); }

    public static void printAloha(String[] args) { System.out.println("Hello"); }

    public static void printHowdy(String[] args) { System.out.println("Hello"); }

    public static void printYo(String[] args) { System.out.println("Hello"); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set during creation, so it is applied again whenever the activity is
        // recreated.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_xwrdcz25_activity_qsnwdi8);
    }
}
