/*
 * Sets a single layout as the screen when the activity starts and restores nothing from saved
 * state. Ten static methods each print Hello to standard output and ignore their argument.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class BetaActivity extends Activity {

	/**
	 * Static and stateless, so any caller may use it without an activity, and null args is fine
	 * since the array is not read.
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

	public static void sayHello9(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello10(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is handed only to the base class; it is null on a first launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_djwzrb1);}
}
