/*
 * Sets a fixed layout as the screen content when the activity starts, and holds static methods
 * that all print the same Hello line whatever their arguments are. The class has no fields, so
 * nothing links these methods to the activity's lifecycle, and calling one before or after
 * onCreate gives the same result.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class OutputMessageActivity extends Activity {

    /**
     * Each call adds exactly one line through System.out; for example, two calls give two Hello
     * lines.
     */
    public static void outputMessage(String[] args){
        System.out.println("Hello");
    }

    public static void repeatGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void shareHello(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastNotice(String[] args){
        System.out.println("Hello");
    }

    public static void repeatSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void speakHello(String[] args){
        System.out.println("Hello");
    }

    public static void echoGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void publishMessage(String[] args){
        System.out.println("Hello");
    }

    public static void printText(String[] args){
        System.out.println("Hello");
    }

    public static void showBanner(String[] args){
        System.out.println("Hello");
    }

    public static void displayNotice(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_faslrf5);
    }
}
