/*
 * Shows one fixed layout on creation and holds no state. Thirteen static methods each print Hello
 * to standard output and leave their argument unread, so callers may pass null.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class ThetaActivity extends Activity {

	/**
	 * Static and independent of the activity, so calling it creates no screen and touches no
	 * activity state.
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

	public static void sayHello13(String[] args){
		System.out.println("Hello");
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base Activity setup must come first; Android fails an onCreate override that omits
        // this call.
        super.onCreate(savedInstanceState);
        // The layout id is looked up in the R class of the com.video.lzms package, and the
        // inflated view replaces any previous content.
        setContentView(R.layout.lzmsother_com_lannevel_box_ui_byxdadb29_activity_rjbzpf5);}
}
