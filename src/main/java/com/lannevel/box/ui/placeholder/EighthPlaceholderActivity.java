package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Fixed-layout screen with no state. It uses the platform Activity rather than an AppCompat base.
 */
public class EighthPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The superclass call must come first; leaving it out makes the platform throw
        // SuperNotCalledException. The savedInstanceState argument may be null.
        super.onCreate(savedInstanceState);
        // The layout name is generated into com.video.lzms R, so renaming the file breaks this
        // line.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_ryzkui8);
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
    public static void printHello5 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello6 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello7 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello8 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello9 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello10 (String args[]){
                System.out.println("Hello");
        }
}
