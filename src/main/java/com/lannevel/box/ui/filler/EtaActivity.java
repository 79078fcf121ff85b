/*
 * Puts one fixed layout on screen when the activity is created and stores nothing. Nine static
 * methods each print Hello to standard output and ignore their argument.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class EtaActivity extends Activity {

	/**
	 * Ignores args, so a null or empty array is accepted; no activity instance is required.
	 */
	public static void sayHello1(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello2(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello3(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello4(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello5(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello6(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello7(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello8(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires this super call, and it must run before the view is set.
        super.onCreate(savedInstanceState);
        // The layout id is taken from the R class of com.video.lzms.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_qwfgje4);}

    public static void sayHello9(String[] args) {
        System.out.println("Hello");
    }
}
