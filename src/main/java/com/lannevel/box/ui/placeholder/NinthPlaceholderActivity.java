package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class NinthPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Content is set after the superclass call so that the window the framework prepares is
        // the one that receives the inflated layout.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_tbsxvc2);
    }

    public static void printHello1 (String args[]){
                // args is never read, so a null or empty array makes no difference.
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
        // Output goes through System.out, which Android routes to the log at info level.
        System.out.println("Hello");
    }

public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

public static void printHello12(String[] args) {
        System.out.println("Hello");
    }

public static void printHello13(String[] args) {
        System.out.println("Hello");
    }

public static void printHello14(String[] args) {
        System.out.println("Hello");
    }

public static void printHello15(String[] args) {
        System.out.println("Hello");
    }

public static void printHello16(String[] args) {
        System.out.println("Hello");
    }

public static void printHello17(String[] args) {
        // The String[] form here has the same type as String args[] in the earlier helpers, so
        // both kinds are called the same way.
        System.out.println("Hello");
    }
}
