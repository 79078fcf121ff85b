package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Shows one layout and nothing else. It takes no input from its Intent.
 */
public class SeventhPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Must run before setContentView or the platform throws SuperNotCalledException. A null
        // bundle is normal here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_pofcvb1);
    }

    public static void printHello1 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello2 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello3 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello4 (String args[]){
                System.out.println("Hello");
        }
}
