package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class SecondPlaceholderActivity  extends Activity{

    /**
     * The system calls this, never app code, when it creates the activity; the Bundle holds state
     * saved by a previous instance, if there was one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // R is imported from com.video.lzms, so this layout must be a resource of that package.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_ewcttf5);
    }

    public static void printHello1 (String args[]){
                // Every call prints exactly one line and leaves no trace besides it.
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
    public static void printHello11 (String args[]){
                System.out.println("Hello");
        }
    public static void printHello12 (String args[]){
                System.out.println("Hello");
        }

    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello10(String[] args) {
        // args may be null, since the body never dereferences it.
        System.out.println("Hello");
    }
}
