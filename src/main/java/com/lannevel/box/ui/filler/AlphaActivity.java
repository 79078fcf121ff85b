/*
 * Shows one fixed layout when the activity is created and keeps no state between calls. Its twelve
 * static methods each print Hello to standard output, whatever they are passed.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class AlphaActivity extends Activity {

	/**
	 * The args array is never read, so a null or empty array is accepted; being static, it needs
	 * no activity instance.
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
        // Must come first: Android fails an onCreate override that skips the super call.
        super.onCreate(savedInstanceState);
        // The layout id comes from the R class of the com.video.lzms package, not from this
        // class's own package.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_clyaph7);}

    public static void sayHello11(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello12(String[] args) {
        System.out.println("Hello");
    }
}
