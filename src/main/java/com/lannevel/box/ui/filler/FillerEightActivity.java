/*
 * Shows one layout resource as an Android screen and keeps no fields or state of its own. The
 * system calls onCreate, which passes the saved bundle up to Activity and then installs the layout
 * as the content view. Every other member is a public static method that writes "Hello" to
 * standard output and never reads its argument, so none of them touch the activity or depend on
 * where it is in its lifecycle.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Extends the plain platform Activity, and the system can only launch it when the app manifest
 * declares it.
 */
public class FillerEightActivity extends Activity {
	/**
	 * The args array is never read, so null, an empty array or any length all give the same single
	 * line. On Android, System.out is routed to logcat and not to a console.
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

	public static void printHelloEleven(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwelve(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThirteen(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Runs on first launch, when savedInstanceState is null. It runs again each time the system
	 * recreates the screen, for example after rotation, and then the layout is inflated afresh.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This call has to come first. Activity throws if a subclass skips super.onCreate, and the
		// base class uses the bundle to restore window and view state.
		super.onCreate(savedInstanceState);
		// The layout comes from the app's generated R class, so a missing or renamed resource
		// fails the build instead of failing at runtime.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_ajqvri8);
	}

  public static void printHello1(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello5(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello6(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello7(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello8(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello9(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello10(String[] args) {
    System.out.println("Hello");
  }

    /**
     * All the print methods here share the parameter list (String[]), so they are told apart only
     * by name, and each name must stay unique for the class to compile.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
