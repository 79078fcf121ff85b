/*
 * Sets one fixed layout as its content on creation and keeps no fields. Twelve static methods each
 * print Hello to standard output and read nothing from their argument.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class IotaActivity extends Activity {

	/**
	 * Static with no shared state, so it can be called from anywhere, at any time, with null or
	 * any array.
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

	public static void sayHello11(String[] args){
		System.out.println("Hello");
	}

	public static void sayHello12(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android fails an onCreate override that does not call the base method, so this line must
        // stay and run first.
        super.onCreate(savedInstanceState);
        // Resolved from the R class of com.video.lzms.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_wtbeqi8);}
}
