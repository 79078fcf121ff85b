/*
 * Shows a fixed layout when the activity is created and offers static methods that each print the
 * word Hello followed by a newline. The methods share no fields with the activity or with each
 * other, so changing one has no effect on the others or on the screen.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class RepeatMessageActivity extends Activity {

    /**
     * Args is not read, so passing null works as well as passing any array.
     */
    public static void repeatMessage(String[] args){
        System.out.println("Hello");
    }

    public static void speakText(String[] args){
        System.out.println("Hello");
    }

    public static void echoBanner(String[] args){
        System.out.println("Hello");
    }

    public static void publishNotice(String[] args){
        System.out.println("Hello");
    }

    public static void printSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void showHello(String[] args){
        System.out.println("Hello");
    }

    public static void displayGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void writeMessage(String[] args){
        System.out.println("Hello");
    }

    public static void presentText(String[] args){
        System.out.println("Hello");
    }

    public static void announceBanner(String[] args){
        System.out.println("Hello");
    }

    public static void emitNotice(String[] args){
        System.out.println("Hello");
    }

    public static void outputSalutation(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set only after the base onCreate has run. The layout is inflated and becomes
        // the whole content view.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_gurgwc2);
    }
}
