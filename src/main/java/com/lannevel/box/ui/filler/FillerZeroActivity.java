/*
 * Presents one layout resource as a screen and holds no state. The system calls onCreate, which
 * lets Activity handle the saved bundle first and then sets the content view. Every other member
 * is a public static method that prints "Hello" and ignores its argument, so none of them interact
 * with each other or with the activity instance.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * No fields are declared, so recreation has nothing of this class's own to restore.
 */
public class FillerZeroActivity extends Activity {

	/**
	 * The array is never read, so any input, including null or an empty array, gives the same
	 * line.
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
	 * This is invoked again on every recreation, and the layout is inflated anew each time.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This call is required first, because the framework throws if a subclass does not call up
		// to Activity.onCreate.
		super.onCreate(savedInstanceState);
		// The resource is resolved at compile time through R, so a renamed layout breaks the
		// build.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_wkxjfa0);
	}

  public static void printHelloEleven(String[] args) {
    System.out.println("Hello");
  }

  public static void printHelloTwelve(String[] args) {
    System.out.println("Hello");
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
     * All print methods share the signature (String[]), so each name must be unique. Any caller
     * elsewhere binds to these exact names.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
