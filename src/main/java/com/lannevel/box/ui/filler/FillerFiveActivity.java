/*
 * Presents one fixed layout as a screen and holds no instance state. onCreate is the only
 * lifecycle hook: it calls up to Activity with the saved bundle, then sets the content view. The
 * remaining public static methods each print one "Hello" line and ignore their argument, so they
 * can be called from anywhere, with or without an activity instance.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Declares no fields, so nothing here survives recreation except what the framework restores for
 * the view hierarchy.
 */
public class FillerFiveActivity extends Activity {
	/**
	 * The method needs no instance and reads no shared state, so calls from several threads only
	 * interleave their output lines.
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

	/**
	 * The savedInstanceState bundle is handed straight to the superclass and is not read here, so
	 * this class restores nothing of its own.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Skipping this call makes the framework throw when the activity starts, so it must stay
		// before any other setup.
		super.onCreate(savedInstanceState);
		// Called after super.onCreate so that the window exists. The layout id is resolved when
		// the code is compiled.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_bvjtcf5);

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

    /**
     * The argument is ignored, so null is accepted. The output appears in logcat at info level
     * under the tag System.out.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello10(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * This is the last of the print methods. Removing or renaming any of them breaks any caller
     * that refers to it by name, because they are all public.
     */
    public static void printHello11(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
