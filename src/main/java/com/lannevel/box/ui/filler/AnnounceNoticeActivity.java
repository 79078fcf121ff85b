/*
 * Inflates a single layout as the activity's content on creation. The static methods each write
 * Hello and a line break to standard output, and they are independent of the activity, its views
 * and each other.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AnnounceNoticeActivity extends Activity {

    /**
     * Output never depends on args, so a null array does not throw here.
     */
    public static void announceNotice(String[] args){
        System.out.println("Hello");
    }

    public static void emitSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void outputHello(String[] args){
        System.out.println("Hello");
    }

    public static void renderGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args){
        System.out.println("Hello");
    }

    public static void broadcastText(String[] args){
        System.out.println("Hello");
    }

    public static void repeatBanner(String[] args){
        System.out.println("Hello");
    }

    public static void speakNotice(String[] args){
        System.out.println("Hello");
    }

    public static void echoSalutation(String[] args){
        System.out.println("Hello");
    }

    public static void publishHello(String[] args){
        System.out.println("Hello");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling the superclass first lets Activity restore saved state and record that the call
        // was made; leaving it out makes the framework throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_kguwsf5_activity_swcwrb1);
    }
}
