package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Activity whose only behaviour is inflating its layout on creation; it stores nothing.
 */
public class FillerSevenActivity extends Activity {

	/**
	 * All printHello methods ignore args, so null is fine, and only print "Hello"; no instance is
	 * needed to call them.
	 */
	public static void printHelloOne(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwo(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThree(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFour(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFive(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSix(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSeven(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEight(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloNine(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTen(String[] args) {
		System.out.println("Hello");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first, or Android throws when the activity starts.
		super.onCreate(savedInstanceState);
		// The layout id is resolved through R at build time.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_qbchzh7);
	}
}
