/*
 * Shows one layout resource as a screen, with no fields or shared state. onCreate is the only hook
 * the system calls: it forwards the saved bundle to Activity and then installs the layout. Each
 * remaining public static method prints "Hello" once and ignores its argument.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Extends the platform Activity, and a manifest entry is needed before it can be launched.
 */
public class FillerTwoActivity extends Activity {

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
	 * The savedInstanceState bundle is passed up unread, so restoration covers only what the
	 * framework keeps for views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes after super.onCreate so that the window exists. A wrong layout name fails
		// when R is compiled.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_dycnlc2);
	}

  /**
   * Being static, this method runs without an instance. Its argument is ignored, so null is
   * accepted.
   */
  public static void printHelloEleven(String[] args) {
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

    /**
     * The output goes to logcat under the tag System.out on Android, one line per call.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
