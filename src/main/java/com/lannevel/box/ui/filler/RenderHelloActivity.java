/*
 * Displays one layout once the activity is created. Its static methods write Hello to standard
 * output and never look at their arguments. Because they touch no fields, they can run in any
 * order, independent of the activity's lifecycle.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class RenderHelloActivity extends Activity {

    /**
     * Calling this three times prints three separate Hello lines, since println adds a line break
     * after each one.
     */
    public static void renderHello(String[] args){
        System.out.println("Hello");
    }

    public static void presentGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastMessage(String[] args){
        System.out.println("Hello");
    }

    public static void repeatText(String[] args){
        System.out.println("Hello");
    }

    public static void speakBanner(String[] args){
        System.out.println("Hello");
    }

    public static void echoNotice(String[] args){
        System.out.println("Hello");
    }

    public static void publishSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void printHello(String[] args){
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void displayMessage(String[] args){
        System.out.println("Hello");
    }

    public static void writeText(String[] args){
        System.out.println("Hello");
    }

    public static void logBanner(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the base Activity setup, including saved-state handling, before the view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_gxrxqd3);
    }
}
