package com.lannevel.box.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FourthPlaceholderActivity  extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Passing savedInstanceState up lets the framework restore view state after recreation;
        // the value is null on a first launch.
        super.onCreate(savedInstanceState);
        // The layout constant comes from the R class of com.video.lzms, not from this package.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_ivywtc2_activity_gryoxj9);
    }

    public static void printHello1 (String args[]){
                // Each call prints one line; repeated calls print repeated lines because nothing
                // is remembered.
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
        // args is ignored, so passing null changes nothing.
        System.out.println("Hello");
    }
}
