/*
 * When created, the activity displays one layout resource. Beside it sit static methods that each
 * print Hello on its own line, ignore their args, hold no state and are not reached from onCreate,
 * so they behave the same with or without a running activity.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class PrintGreetingActivity extends Activity {

    /**
     * Null, empty or filled args all give the same single Hello line.
     */
    public static void printGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void showMessage(String[] args){
        System.out.println("Hello");
    }

    public static void displayText(String[] args){
        System.out.println("Hello");
    }

    public static void writeBanner(String[] args){
        System.out.println("Hello");
    }

    public static void logNotice(String[] args){
        System.out.println("Hello");
    }

    public static void announceSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void emitHello(String[] args){
        System.out.println("Hello");
    }

    public static void outputGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void renderMessage(String[] args){
        System.out.println("Hello");
    }

    public static void presentText(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastBanner(String[] args){
        System.out.println("Hello");
    }

    public static void repeatNotice(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the app's generated R class, so the resource must exist there
        // or this class will not compile.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_toangi8);
    }
}
