/*
 * Displays a single layout once the activity is created, while its static methods print Hello to
 * standard output whatever arguments they get. None of them keeps or reads state, and onCreate
 * calls none of them.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class WriteGreetingActivity extends Activity {

    /**
     * Each call produces one line, so n calls give n Hello lines.
     */
    public static void writeGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void logHello(String[] args){
        System.out.println("Hello");
    }

    public static void outputText(String[] args){
        System.out.println("Hello");
    }

    public static void renderBanner(String[] args){
        System.out.println("Hello");
    }

    public static void presentNotice(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void repeatGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void speakMessage(String[] args){
        System.out.println("Hello");
    }

    public static void echoText(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base setup runs first so that saved state is handled before the layout is applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_wcuiwj9);
    }
}
