/*
 * Inflates one layout for the activity on creation. Its static methods each print a single Hello
 * line on standard output, ignore their arguments and share nothing with the activity, so they can
 * be called without creating it.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SayHelloActivity extends Activity {

    /**
     * Output is fixed: any args, including null, produce exactly one Hello line.
     */
    public static void sayHello(String[] args){
        System.out.println("Hello");
    }

    public static void greetHello(String[] args){
        System.out.println("Hello");
    }

    public static void printMessage(String[] args){
        System.out.println("Hello");
    }

    public static void showText(String[] args){
        System.out.println("Hello");
    }

    public static void displayBanner(String[] args){
        System.out.println("Hello");
    }

    public static void writeNotice(String[] args){
        System.out.println("Hello");
    }

    public static void logSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void announceHello(String[] args){
        System.out.println("Hello");
    }

    public static void emitGreeting(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call must stay first, because Activity enforces that it is made.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_dxtucg6);
    }
}
